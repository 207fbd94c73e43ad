/*
 * Supplies the fragments and tab views for an IndicatorViewPager, matching both lists by position.
 * The page count comes from the fragment list only, so the title list must have at least as many
 * entries. Each tab view gets a colour selector built once from the normal and current colours.
 */
package com.dallelin.pay.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallelin.pay.R;
import com.dallelin.pay.util.ColorStateUtils;
import com.yuyh.library.utils.DimenUtils;
import com.yuyh.library.view.viewpager.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装tab里面分页的展现
 */
public class FragmentTitleAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private Context context;
    /**
     * These initial lists are replaced by the constructor, which stores the caller's lists
     * directly rather than copying them.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private List<String> titles = new ArrayList<String>();
    private ColorStateList colorStateList = null;
    private LayoutInflater inflater;

    public FragmentTitleAdapter(FragmentManager fm, Context context,
                                List<Fragment> fragments, List<String> titles,
                                int commonColor, int curColor) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
        inflater = LayoutInflater.from(context);
        colorStateList = ColorStateUtils.CreateSelectorColor(commonColor, curColor);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager treat every page as changed on
        // notifyDataSetChanged, so its pages are rebuilt instead of kept.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public View getViewForTab(int position, View view, ViewGroup container) {
        if (view == null) {
            // A layout is inflated only when there is no reused view, and its root must be a
            // TextView because of the casts below.
            view = inflater.inflate(R.layout.tab_game_detail, container, false);
        }

        ((TextView) view).setText(titles.get(position));
        ((TextView) view).setTextColor(colorStateList);
        // The horizontal padding is 14dp converted to pixels for the current screen, with no
        // vertical padding.
        int padding = DimenUtils.dpToPxInt(14.0F);
        ((TextView) view).setPadding(padding, 0, padding, 0);
        return view;
    }

}
