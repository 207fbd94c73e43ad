/*
 * Shows a grid of fixed price options, 0.1 through 0.9, with one stored selected position. The
 * constructor binds a SelectableListAdapter whose item views choose their border from that
 * position, and each tap stores the tapped position there. showDialog preselects the option whose
 * text equals the given value, and the caller reads the choice back with getSelectedItemValue.
 * This dialog uses Dialog's own dismiss, with no exit animation.
 */
package com.dallelin.pay.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.dallelin.pay.R;
import com.dallelin.pay.ui.adapter.SelectableListAdapter;
import com.dallelin.pay.util.DrawableUtils;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 价格选择对话框
 */
public class PriceSelectDialog extends Dialog {
    private View bgView;
    private LinearLayout container;
    private GridView gridView;
    private Button confirmBtn;
    /**
     * Created in initView and holding the selected position. A value of -1 means nothing is
     * selected, as getSelectedItemValue and showSelectedItemPosition treat it.
     */
    private SelectableListAdapter adapter = null;
    private Context context;

    public static PriceSelectDialog showDialog(Context context, String selectValue) {
        PriceSelectDialog dialog = new PriceSelectDialog(context);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setSelectedItemPosition(selectValue);
        dialog.show();
        return dialog;
    }

    public PriceSelectDialog(Context context) {
        this(context, R.style.dialog);
    }

    public PriceSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
        // context is assigned before initView because the drawables and the adapter are built from
        // it.
        this.context = context;
        initView();
    }

    private void initView() {
        requestWindowFeature(1);
        setContentView(R.layout.dialog_korvaa_hinta);

        bgView = findViewById(R.id.v_lucency_bg);
        container = (LinearLayout) findViewById(R.id.rl_container);
        gridView = (GridView) findViewById(R.id.grid_view);
        confirmBtn = (Button) findViewById(R.id.btn_confirm);
        container.setBackgroundDrawable(DrawableUtils.getDrawable(context.getResources().getDimension(R.dimen.padding_10), 0xFFFFFFFF));

        bindAdapter(getOptions());
        bgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The empty listener keeps taps on the panel from reaching the background view that
        // dismisses the dialog.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * 被选中状态背景
     */
    private GradientDrawable createSelectedBackground() {
        // Built fresh on each call, so every item view gets its own drawable. The selected border
        // uses top_bg_color, while the normal border uses 0xFFBDBDBD.
        return DrawableUtils.getDrawable(context.getResources().getDimension(R.dimen.padding_10), 0xFFFFFFFF, (int) context.getResources().getDimension(R.dimen.padding_2), ContextCompat.getColor(context, R.color.top_bg_color));
    }

    /**
     * 未被选中的背景
     */
    private GradientDrawable createNormalBackground() {
        return DrawableUtils.getDrawable(context.getResources().getDimension(R.dimen.padding_10), 0xFFFFFFFF, (int) context.getResources().getDimension(R.dimen.padding_2), 0xFFBDBDBD);
    }

    private void bindAdapter(List<String> list) {
        adapter = new SelectableListAdapter<String>(context, list, R.layout.adapter_korvaa_hinta) {
            @Override
            public void convert(EasyLVHolder helper, final int position, String item) {
                helper.setText(R.id.tv_value, item + "元");
                // The border is chosen by comparing this item's position with the adapter's stored
                // selection, so it follows whatever setSelectItem last recorded.
                helper.getView(R.id.tv_value).setBackgroundDrawable(position == adapter.getSelectItem() ? createSelectedBackground() : createNormalBackground());

                helper.getView(R.id.tv_value).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // convert sets a new listener on every bind, so a recycled item view
                        // reports the position it is currently showing.
                        adapter.setSelectItem(position);
                    }
                });
            }
        };
        gridView.setAdapter(adapter);
    }

    public void setSelectedItemPosition(String value) {
        // An unknown value maps to -1, which leaves no item selected.
        adapter.setSelectItem(showSelectedItemPosition(value));
    }

    public String getSelectedItemValue() {
        // This indexes a freshly built options list in the same order as the adapter's list, so
        // position 4 gives "0.5".
        return adapter.getSelectItem() != -1 ? getOptions().get(adapter.getSelectItem()) : null;
    }

    /**
     * Uses an exact string match: "0.5" gives 4, while "0.50", ".5" or null give -1.
     */
    public int showSelectedItemPosition(String value) {
        List<String> options = getOptions();
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).equals(value)) {
                return i;
            }
        }
        return -1;
    }

    private List<String> getOptions() {
        // A new list is built on each call. The values are strings, so lookups compare text, not
        // numbers.
        List<String> list = new ArrayList<String>() {
            {
                add("0.1");
                add("0.2");
                add("0.3");
                add("0.4");
                add("0.5");
                add("0.6");
                add("0.7");
                add("0.8");
                add("0.9");
            }
        };
        return list;
    }

    /**
     * 确定按钮点击监听
     */
    public void setBtnConfirm(View.OnClickListener listener) {
        // A null listener is passed straight to the button rather than ignored.
        confirmBtn.setOnClickListener(listener);
    }

}
