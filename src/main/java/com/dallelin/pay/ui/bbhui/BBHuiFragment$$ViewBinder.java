/*
 * Wires BBHuiFragment's three view fields to its inflated layout. bind looks up each required view
 * by id in source and casts it to the field's type, failing with the quoted field name if the id
 * is missing or the type does not match. unbind clears the same three fields so the fragment no
 * longer holds the views.
 */
package com.dallelin.pay.ui.bbhui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.widget.CusViewPager;
import com.dallelin.pay.widget.ViewPagerIndicator;

public class BBHuiFragment$$ViewBinder<T extends BBHuiFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager_indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.view_pager_indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.mIndicator = null;
    target.ivSearch = null;
    target.viewPager = null;
  }
}
