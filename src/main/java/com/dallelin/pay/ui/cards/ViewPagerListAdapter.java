/*
 * Serves a fixed list of prebuilt views as ViewPager pages. instantiateItem adds the view at the
 * given position to the pager, and destroyItem removes it again. The same view objects are reused
 * rather than recreated.
 */
package com.dallelin.pay.ui.cards;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

/**
 * 以View列表为页面的PagerAdapter
 * 
 * */
public class ViewPagerListAdapter extends PagerAdapter
{
	private ArrayList<View> views;

	public ViewPagerListAdapter(ArrayList<View> views)
	{
		this.views = views;
	}

	@Override
	public int getCount()
	{
		// A null list yields zero pages instead of failing.
		return views != null ? views.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}

	@Override
	public Object instantiateItem(View container, int position)
	{
		((ViewPager) container).addView(views.get(position), 0);
		// Returning the view itself as the page key is what lets isViewFromObject match by
		// identity.
		return views.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object)
	{
		((ViewPager) container).removeView(views.get(position));
	}
}
