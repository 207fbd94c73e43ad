/*
 * Dialog promoting a VIP purchase. It looks up a layout, a hint text and a buy button, sets a
 * DrawableUtils background on the layout, fills a two-line hint whose second line has its own
 * colour, and forwards a buy-button click to an optional listener. Both newInstance and
 * setOnBuyClickListener return the dialog, so they chain, and the listener is read only at click
 * time. The dialog can be cancelled with back or by touching outside it.
 */
package com.dallelin.pay.refactor.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.pay.R;
import com.dallelin.pay.refactor.ui.base.dialog.BaseDialog;
import com.dallelin.pay.util.DrawableUtils;

public class BuyVipDialog extends BaseDialog implements View.OnClickListener {
    private Context context = null;
    private LinearLayout vipLayout = null;
    private TextView hintText = null;
    private Button buyButton = null;

    /**
     * Null unless setOnBuyClickListener was called; in that case a buy click only dismisses.
     */
    private OnBuyClickListener buyClickListener = null;

    public BuyVipDialog(Context context) {
        super(context);
        this.context = context;
    }


    public BuyVipDialog(Context context, int theme) {
        super(context, theme);
    }

    protected BuyVipDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static BuyVipDialog newInstance(Context context) {
        return new BuyVipDialog(context);
    }

    @Override
    public int bindLayoutId() {
        return R.layout.dialog_buy_vip;
    }

    @Override
    public void initViews() {
        vipLayout = (LinearLayout) findView(R.id.ll_buy_vip);
        hintText = (TextView) findView(R.id.tv_hint_txt);
        buyButton = (Button) findView(R.id.btn_buy);
    }

    @Override

    public void initEvents() {
        buyButton.setOnClickListener(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void init() {
        // The padding_10 size in pixels fills the last four of the eight values passed to
        // DrawableUtils, and the first four stay 0.
        int strokeSize = getContext().getResources().getDimensionPixelSize(R.dimen.padding_10);
        vipLayout.setBackgroundDrawable(DrawableUtils.getDrawable(new float[]{0, 0, 0, 0, strokeSize, strokeSize, strokeSize, strokeSize}, Color.WHITE));
        setHintText("行业精英、BOSS企业家", "随时随地与你做朋友");
    }

    private void setHintText(String text1, String text2) {
        String text = text1 + "\n" + text2;
        SpannableString spannableString = new SpannableString(text);
        // The span runs from text1.length(), which is the newline, to the end, so only the
        // separator and the second line are coloured; for example, parts of 5 and 4 characters
        // give a length of 10 and a span of 5 to 10.
        spannableString.setSpan(new ForegroundColorSpan(0xFF777777), text1.length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        hintText.setText(spannableString);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_buy) {
            // Dismisses only while showing and then notifies the listener, so the listener runs
            // after the dialog has closed.
            if (isShowing()) {
                dismiss();
            }
            if (buyClickListener != null) {
                buyClickListener.onBuyClick(v);
            }
        }


    }

    /**
     * Returns this so the call chains after newInstance.
     */
    public BuyVipDialog setOnBuyClickListener(OnBuyClickListener listener) {
        this.buyClickListener = listener;
        return this;
    }

    public interface OnBuyClickListener {
        void onBuyClick(View v);
    }
}
