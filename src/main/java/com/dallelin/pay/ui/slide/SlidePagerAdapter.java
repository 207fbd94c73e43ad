/*
 * Supplies slide pages to a pager: each position maps to a picture resource id in pages, and
 * getItem builds a new SlidePageFragment for that id.
 */
package com.dallelin.pay.ui.slide;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SlidePagerAdapter extends FragmentStatePagerAdapter {

    private List<Integer> pages = new ArrayList<>();

    public SlidePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Only index 3, the fourth page, gets the visible go button; with fewer than four pages,
        // no page shows it.
        if (position == 3) {
            return SlidePageFragment.newInstance(pages.get(position), true);
        }
        return SlidePageFragment.newInstance(pages.get(position), false);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    public void addAll(List<Integer> pages) {
        // Keeps the caller's list itself instead of copying or appending, so later changes to that
        // list show through.
        this.pages = pages;
    }
}
