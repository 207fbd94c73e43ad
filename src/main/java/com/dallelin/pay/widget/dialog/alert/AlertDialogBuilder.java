/*
 * Builds and shows a dialog from an inflated layout whose title, message and two buttons all start
 * hidden. Calls must come in a fixed order: construct, then builder() to inflate the views and
 * create the dialog, then any setters, then show(). Each setter writes its text straight into a
 * view and raises a flag. show() reads those flags in applyState() to decide which parts become
 * visible and which button backgrounds to use. Setters return the same instance, so calls can be
 * chained.
 */
package com.dallelin.pay.widget.dialog.alert;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.pay.R;

/**
 * 自定义Dialog
 */
public class AlertDialogBuilder {
	private Context context;
	private Dialog alertDialog;

	private LinearLayout contentLayout; // 内容布局
	private TextView titleView; // 标题
	private TextView msgView; // 消息区
	private Button posButton; // 确定按钮
	private Button negButton; // 取消按钮
	private ImageView lineView; // 按钮分割线
	/**
	 * Default display from the window service, read once in the constructor and used only to size
	 * the dialog width.
	 */
	private Display display;

	/**
	 * Flags raised by the setters and read only by applyState(); no method lowers them, so they
	 * stay raised for the life of this instance.
	 */
	private boolean titleSet = false;
	private boolean msgSet = false;
	private boolean posSet = false;
	private boolean negSet = false;

	public AlertDialogBuilder(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	/**
	 * 创建Dialog
	 */
	public AlertDialogBuilder builder() {
		// 获取dialog视图
		View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);

		// 获取对象
		contentLayout = (LinearLayout) view.findViewById(R.id.lLayout_bg);
		// Every part starts hidden, so anything no setter touches stays out of view unless
		// applyState() picks a default for it.
		titleView = (TextView) view.findViewById(R.id.txt_title);
		titleView.setVisibility(View.GONE);
		msgView = (TextView) view.findViewById(R.id.txt_msg);
		msgView.setVisibility(View.GONE);
		negButton = (Button) view.findViewById(R.id.btn_neg);
		negButton.setVisibility(View.GONE);
		posButton = (Button) view.findViewById(R.id.btn_pos);
		posButton.setVisibility(View.GONE);
		lineView = (ImageView) view.findViewById(R.id.img_line);
		lineView.setVisibility(View.GONE);

		// The dialog exists only after this point; setCancelable() and the button handlers use it,
		// so builder() must run before them.
		alertDialog = new Dialog(context, R.style.AlertDialogStyle);
		alertDialog.setContentView(view);

		// The content width is 85% of the display width, truncated to int, and the height wraps
		// the content; a 1080-pixel-wide display gives 918 pixels.
		contentLayout.setLayoutParams(new FrameLayout.LayoutParams(
			(int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
		return this;
	}

	public AlertDialogBuilder setTitle(String title) {
		titleSet = true;
		// An empty string is replaced with a placeholder title; any other value, including null,
		// goes straight to the view.
		if ("".equals(title)) {
			titleView.setText("标题");
		} else {
			titleView.setText(title);
		}
		return this;
	}

	public AlertDialogBuilder setMsg(String msg) {
		msgSet = true;
		// Same empty-string rule as setTitle(), but with a placeholder message.
		if ("".equals(msg)) {
			msgView.setText("内容");
		} else {
			msgView.setText(msg);
		}
		return this;
	}

	public AlertDialogBuilder setCancelable(boolean cancel) {
		alertDialog.setCancelable(cancel);
		return this;
	}

	public AlertDialogBuilder setPositiveButton(String text, final View.OnClickListener listener) {
		posSet = true;
		if ("".equals(text)) {
			posButton.setText("确定");
		} else {
			posButton.setText(text);
		}
		// The wrapper runs the caller's listener first and then dismisses, so the listener runs
		// while the dialog is still open, and every click of this button closes it.
		posButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v);
				alertDialog.dismiss();
			}
		});
		return this;
	}

	public AlertDialogBuilder setNegativeButton(String text, final View.OnClickListener listener) {
		negSet = true;
		if ("".equals(text)) {
			negButton.setText("取消");
		} else {
			negButton.setText(text);
		}
		negButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v);
				alertDialog.dismiss();
			}
		});
		return this;
	}

	private void applyState() {
		// 默认状态，即全部为空，那么置为默认值
		if (!titleSet && !msgSet) {
			titleView.setText("提示");
			titleView.setVisibility(View.VISIBLE);
		}

		// title动态赋值
		if (titleSet) {
			titleView.setVisibility(View.VISIBLE);
		}

		// msg动态赋值
		if (msgSet) {
			msgView.setVisibility(View.VISIBLE);
		}

		// button为空，设置默认button，隐藏取消键，确定键设置为弹出框消失
		if (!posSet && !negSet) {
			posButton.setText("确定");
			posButton.setVisibility(View.VISIBLE);
			posButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
			posButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					alertDialog.dismiss();
				}
			});
		}

		// 确定键和取消键都设置了
		if (posSet && negSet) {
			posButton.setVisibility(View.VISIBLE);
			posButton.setBackgroundResource(R.drawable.alertdialog_right_selector);
			negButton.setVisibility(View.VISIBLE);
			negButton.setBackgroundResource(R.drawable.alertdialog_left_selector);
			lineView.setVisibility(View.VISIBLE);
		}

		// posSet=true,negSet=false 只有确定键
		if (posSet && !negSet) {
			posButton.setVisibility(View.VISIBLE);
			posButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
		}
		
		// When only the negative button is set, it takes the single-button background and the
		// positive button stays hidden.
		if (!posSet && negSet) {
			negButton.setVisibility(View.VISIBLE);
			negButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
		}
	}

	public void show() {
		// applyState() runs on every show(), so setters called between two show() calls take
		// effect on the next one.
		applyState();
		alertDialog.show();
	}
}
