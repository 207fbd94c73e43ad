/*
 * Binds the seven header and pager views of the card screen to CardFragment's fields and nulls all
 * of them on unbind. Each view is looked up as required and cast to its field's type, so a missing
 * id or a view of the wrong class fails inside bind.
 */
package com.dallelin.pay.ui.card;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.bgaindicator.BGAFixedIndicator;

import com.dallelin.pay.R;

public class CardFragment$$ViewBinder<T extends CardFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    // ivRefresh is the icon that CardFragment spins during a location refresh, while llRefresh is
    // the row that receives the click that starts it.
    view = finder.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh'");
    target.ivRefresh = finder.castView(view, R.id.iv_refresh, "field 'ivRefresh'");
    view = finder.findRequiredView(source, R.id.ll_refresh, "field 'llRefresh'");
    target.llRefresh = finder.castView(view, R.id.ll_refresh, "field 'llRefresh'");
    view = finder.findRequiredView(source, R.id.text_search_bar, "field 'textSearchBar'");
    target.textSearchBar = finder.castView(view, R.id.text_search_bar, "field 'textSearchBar'");
    view = finder.findRequiredView(source, R.id.bga_fixed_indicator, "field 'bgaFixedIndicator'");
    target.bgaFixedIndicator = finder.castView(view, R.id.bga_fixed_indicator, "field 'bgaFixedIndicator'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.img_scan, "field 'imgScan'");
    target.imgScan = finder.castView(view, R.id.img_scan, "field 'imgScan'");
  }

  /**
   * CardFragment reaches this through ButterKnife.unbind in onDestroyView, so its view fields stay
   * null from then until the next bind.
   */
  @Override public void unbind(T target) {
    target.tvAddress = null;
    target.ivRefresh = null;
    target.llRefresh = null;
    target.textSearchBar = null;
    target.bgaFixedIndicator = null;
    target.viewPager = null;
    target.imgScan = null;
  }
}
