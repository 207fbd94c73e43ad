/*
 * Draws each label as a TextView built in code, reused when a recycled cell comes back. Text,
 * colours and a new rounded background are set on every call, because a recycled cell may last
 * have shown a label in the other state. The label's isSelected flag picks a filled or an outlined
 * style.
 */
package com.dallelin.pay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallelin.pay.network.entity.Label;

import java.util.List;

/**
 * Grid cells of personality labels; a selected label is shown filled, an unselected one outlined.
 */
public class GridviewLabelAdapter extends BaseListAdapter<Label.DataBean> {

    /**
     * ARGB fill of a selected label, with alpha FF so it is fully opaque.
     */
    private static final int SELECTED_COLOR = 0xFFED4D4D;

    public GridviewLabelAdapter(Context context, List<Label.DataBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell;
        if (convertView == null) {
            cell = new TextView(context);
            // 8dp of padding converted to pixels from screen density.
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            cell.setPadding(padding, padding, padding, padding);
            cell.setGravity(Gravity.CENTER);
            cell.setSingleLine(true);
            cell.setTextSize(13);
            convertView = cell;
        } else {
            cell = (TextView) convertView;
        }
        Label.DataBean label = list.get(position);
        cell.setText(label.getSubTag());
        GradientDrawable background = new GradientDrawable();
        // getTextSize returns pixels, so the corner radius tracks the scaled 13sp text; a scaled
        // density of 2 gives a 26px radius.
        background.setCornerRadius(cell.getTextSize());
        if (label.isSelected()) {
            background.setColor(SELECTED_COLOR);
            cell.setTextColor(Color.WHITE);
        } else {
            background.setColor(Color.WHITE);
            // Only unselected labels get an outline: a 2px gray stroke around a white fill.
            background.setStroke(2, Color.GRAY);
            cell.setTextColor(Color.GRAY);
        }
        cell.setBackgroundDrawable(background);
        return convertView;
    }
}
