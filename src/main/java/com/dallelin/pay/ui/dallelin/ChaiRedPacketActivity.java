/*
 * Shows the outcome of opening a money packet on a screen built entirely in code, with no layout
 * file. gotoChaiRedPacketAct turns the DataEntity into a JSON string with fastjson and puts it in
 * the Intent with a show-amount flag. onCreate parses the string back and finishes at once when it
 * is missing. Otherwise it stacks centred text rows and an optional picture in a vertical
 * LinearLayout.
 */
package com.dallelin.pay.ui.dallelin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dallelin.pay.R;
import com.dallelin.pay.network.entity.MoneyOpenResult;
import com.dallelin.pay.view.ImageLoaderHelper;

import java.util.Locale;

/**
 * Result of opening a money packet: the amount the user got (not shown to the packet's author),
 * how many shares are taken, the sponsor's message and picture.
 */
public class ChaiRedPacketActivity extends Activity {

    private static final String EXTRA_DATA = "data";
    private static final String EXTRA_SHOW_AMOUNT = "showAmount";

    /**
     * @param showAmount false when the user is the packet's author
     * @param preview    whether the packet is only being previewed
     */
    public static void gotoChaiRedPacketAct(Activity activity, MoneyOpenResult.DataEntity data, boolean showAmount, boolean preview) {
        Intent intent = new Intent(activity, ChaiRedPacketActivity.class);
        intent.putExtra(EXTRA_DATA, JSON.toJSONString(data));
        // The stored flag is true only when showAmount is true and preview is false; e.g. a
        // preview call (true, true) stores false, so the amount row is left out.
        intent.putExtra(EXTRA_SHOW_AMOUNT, showAmount && !preview);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, which comes last in this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        String json = getIntent().getStringExtra(EXTRA_DATA);
        // A missing or empty extra gives null without parsing, so the finish-and-return below
        // leaves before any view is built.
        MoneyOpenResult.DataEntity data = TextUtils.isEmpty(json) ? null
                : JSON.parseObject(json, MoneyOpenResult.DataEntity.class);
        if (data == null) {
            finish();
            return;
        }
        // 16dp turned into pixels, e.g. 32 px at density 2.0; the top padding is twice this.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding * 2, padding, padding);
        root.setBackgroundColor(Color.WHITE);

        // The default true applies only when the extra is absent; gotoChaiRedPacketAct always puts
        // it.
        if (getIntent().getBooleanExtra(EXTRA_SHOW_AMOUNT, true)) {
            // Two decimals in the Chinese locale, e.g. 1.5 shows as ￥1.50.
            root.addView(text(String.format(Locale.CHINA, "￥%.2f", data.getMoney()), 32, 0xFFED4D4D));
        }
        // The taken count is total minus remain; e.g. total 10 and remain 3 give 已领取7/10.
        root.addView(text("已领取" + (data.getTotal() - data.getRemain()) + "/" + data.getTotal(), 14, Color.GRAY));
        if (!TextUtils.isEmpty(data.getCoupon_msg())) {
            root.addView(text(data.getCoupon_msg(), 16, Color.BLACK));
        }
        if (!TextUtils.isEmpty(data.getImgUrl())) {
            ImageView image = new ImageView(this);
            image.setAdjustViewBounds(true);
            // Full width with wrap_content height; with setAdjustViewBounds the height follows the
            // picture's aspect ratio.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = padding;
            root.addView(image, params);
            ImageLoaderHelper.displayImage(R.drawable.cards_default_bg, image, data.getImgUrl());
        }
        setContentView(root);
    }

    /**
     * Builds one centred row. setTextSize with a plain number takes sp, and the vertical padding
     * is 8dp in pixels.
     */
    private TextView text(String content, int sizeSp, int color) {
        TextView view = new TextView(this);
        view.setText(content);
        view.setTextSize(sizeSp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        return view;
    }
}
