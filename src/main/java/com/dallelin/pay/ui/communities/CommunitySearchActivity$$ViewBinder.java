/*
 * Connects the community search screen's search box, search label, results list and clear icon to
 * the views with matching ids in the given source. On unbind it sets each of those four fields
 * back to null.
 */
package com.dallelin.pay.ui.communities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class CommunitySearchActivity$$ViewBinder<T extends CommunitySearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found as required and cast to the declared field type. A missing or mistyped view
   * is reported with the quoted field name, for example 'etSearchBar' for the search box.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search_bar, "field 'etSearchBar'");
    target.etSearchBar = finder.castView(view, R.id.et_search_bar, "field 'etSearchBar'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.lv_community, "field 'lvCommunity'");
    target.lvCommunity = finder.castView(view, R.id.lv_community, "field 'lvCommunity'");
    view = finder.findRequiredView(source, R.id.img_close, "field 'imgClose'");
    target.imgClose = finder.castView(view, R.id.img_close, "field 'imgClose'");
  }

  @Override public void unbind(T target) {
    target.etSearchBar = null;
    target.tvSearch = null;
    target.lvCommunity = null;
    target.imgClose = null;
  }
}
