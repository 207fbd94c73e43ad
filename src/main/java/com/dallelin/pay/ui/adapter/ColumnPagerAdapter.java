/*
 * Feeds a ViewPager one fragment page per ChannelItem, or a single dynamic page when showing is
 * false. setColumnBeens and setShow replace state and call notifyDataSetChanged. Because
 * getItemPosition answers POSITION_NONE, the pager then drops every existing page and getItem
 * builds fresh fragments from the current list or flag. getCount, getPageTitle and getItem all
 * branch on the same showing flag, so their answers stay in step.
 */
package com.dallelin.pay.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dallelin.pay.ui.base.BaseFragment;
import com.dallelin.pay.ui.fragment.ColumnFragment;
import com.dallelin.pay.ui.fragment.DynamicFragment;
import com.dallelin.pay.ui.homepage.bean.ChannelItem;
import com.dallelin.pay.util.LogUtils;

import java.util.List;

/**
 * 首页适配器
 */
public class ColumnPagerAdapter extends FragmentStatePagerAdapter {
    private List<ChannelItem> columnBeens = null;
    /**
     * Holds only the fragment built most recently by getItem, not one per page.
     */
    private ColumnFragment columnFragment = null;
    private DynamicFragment dynamicFragment = null;
    private boolean showing=true;
    public ColumnPagerAdapter(FragmentManager fm, List<ChannelItem> columnBeens) {
        super(fm);
        this.columnBeens = columnBeens;
    }

    public List<ChannelItem> getColumnBeens() {
        return columnBeens;
    }

    public void setColumnBeens(List<ChannelItem> columnBeens) {
        this.columnBeens = columnBeens;
        notifyDataSetChanged();
    }

    public boolean isShow(){
        return showing;
    }
    public void setShow(boolean show){
        showing=show;
        notifyDataSetChanged();
    }

    public ColumnFragment getColumnFragment() {
        return columnFragment;
    }

    public DynamicFragment getDynamicFragment() {
        return dynamicFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // In single-page mode the position is ignored and the fixed title is returned.
        return showing?columnBeens.get(position).getValue():"BOSS动态";
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment baseFragment = null;
        if (!showing) {
            dynamicFragment = DynamicFragment.newInstance();
            baseFragment = dynamicFragment;
        } else {
            // The position stays within columnBeens because getCount returns its size while
            // showing is true.
            ChannelItem item = columnBeens.get(position);
            LogUtils.d("HomePageAdapter", "" + item.getId());
            columnFragment = ColumnFragment.newInstance(item.getId());
            baseFragment = columnFragment;
        }
        return baseFragment;
    }

    @Override
    public int getCount() {
        return showing?columnBeens.size():1;
    }

    @Override
    public int getItemPosition(Object object) {
        //返回POSITION_NONE，notifyDataSetChanged 后重新创建所有页面
        return POSITION_NONE;
    }
}
