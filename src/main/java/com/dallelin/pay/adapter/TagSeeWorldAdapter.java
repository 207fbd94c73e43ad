/*
 * Builds each tag as a new TextView whose text colour and background both switch on the view's
 * selected state, so selecting the view is enough to make it look checked. Through
 * OnInitSelectedPosition it reports which positions start checked, reading each sub-category's own
 * flag. setList swaps the rows and redraws. The grow-in, love-life and significant adapters reuse
 * all of this unchanged.
 */
package com.dallelin.pay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hhl.library.OnInitSelectedPosition;

import com.dallelin.pay.network.entity.ProfessionThemeList;

import java.util.List;

/**
 * Tags of an interest theme (here see-world) for a FlowTagLayout: each sub-category name in a rounded tag that is
 * outlined normally and filled while checked.
 */
public class TagSeeWorldAdapter extends BaseListAdapter<ProfessionThemeList.DataBean.SubCategory>
        implements OnInitSelectedPosition {

    private static final int CHECKED_COLOR = 0xFFED4D4D;

    public TagSeeWorldAdapter(Context context) {
        super(context);
    }

    /**
     * Shows the given tags and refreshes the layout.
     */
    public void setList(List<ProfessionThemeList.DataBean.SubCategory> list) {
        setLists(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call builds a new tag rather than recycling one.
        TextView tag = new TextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (8 * density);
        tag.setPadding(padding * 2, padding, padding * 2, padding);
        tag.setGravity(Gravity.CENTER);
        tag.setTextSize(13);
        tag.setText(list.get(position).getSubName());
        // The first matching state wins: selected gives white text, and the empty set matches
        // every other state and gives gray.
        tag.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{Color.WHITE, Color.GRAY}));

        GradientDrawable normal = new GradientDrawable();
        normal.setCornerRadius(16 * density);
        normal.setColor(Color.WHITE);
        normal.setStroke(2, Color.GRAY);
        GradientDrawable checked = new GradientDrawable();
        checked.setCornerRadius(16 * density);
        checked.setColor(CHECKED_COLOR);
        StateListDrawable background = new StateListDrawable();
        // Order matters: the selected state must be added before the empty catch-all, which would
        // otherwise always match first.
        background.addState(new int[]{android.R.attr.state_selected}, checked);
        background.addState(new int[]{}, normal);
        tag.setBackgroundDrawable(background);

        // Margins are half the padding, 4dp on each side, so two neighbouring tags sit 8dp apart
        // when the parent applies them.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
        tag.setLayoutParams(params);
        return tag;
    }

    /**
     * A tag the user chose before starts checked.
     */
    @Override
    public boolean isSelectedPosition(int position) {
        // The position must lie within the list; the starting check comes straight from the item's
        // flag.
        return list.get(position).isSelectord();
    }
}
