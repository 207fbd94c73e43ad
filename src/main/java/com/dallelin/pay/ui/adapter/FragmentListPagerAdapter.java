/*
 * Pages a ViewPager over ColumnFragment instances supplied by setItems, taking titles by index
 * from a parallel ChannelItem list, or shows one dynamic page when showing is false. Both setters
 * call notifyDataSetChanged, and POSITION_NONE from getItemPosition makes the pager drop and
 * re-request every page afterwards.
 */
package com.dallelin.pay.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dallelin.pay.ui.fragment.ColumnFragment;
import com.dallelin.pay.ui.fragment.DynamicFragment;
import com.dallelin.pay.ui.homepage.bean.ChannelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPage 适配器
 */
public class FragmentListPagerAdapter extends FragmentStatePagerAdapter {
    private List<ColumnFragment> fragments = null;
    private List<ChannelItem> columnItems = null;
    private DynamicFragment dynamicFragment=null;
    private boolean showing=true;

    public FragmentListPagerAdapter(FragmentManager fm) {
        super(fm);
        // Starting with empty lists lets getCount return 0 before setItems is ever called.
        fragments = new ArrayList<>();
        columnItems = new ArrayList<>();
    }

    public boolean isShow(){
        return showing;
    }
    public void setShow(boolean show){
        showing=show;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        if (!showing){
            // This mode creates a new fragment on each request, and getDynamicFragment returns the
            // latest one.
            dynamicFragment = DynamicFragment.newInstance();
            fragment=dynamicFragment;
        }else {
            fragment=fragments.get(position);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // The count comes from fragments alone, so getPageTitle needs columnItems to hold at least
        // as many entries to find a title at every index.
        return showing?fragments.size():1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return showing?columnItems.get(position).getValue():"BOSS动态";
    }

    @Override
    public int getItemPosition(Object object) {
        //返回POSITION_NONE，notifyDataSetChanged 后重新创建所有页面
        return POSITION_NONE;
    }

    public void setItems(List<ColumnFragment> fragments, List<ChannelItem> columnItems) {
        this.fragments = fragments;
        this.columnItems = columnItems;
        notifyDataSetChanged();
    }

    public List<ColumnFragment> getFragments() {
        return fragments;
    }

    public DynamicFragment getDynamicFragment() {
        return dynamicFragment;
    }
}
