/*
 * Connects the joined-communities screen's title text and list view to the views with matching ids
 * in the given source, and clears both fields on unbind.
 */
package com.dallelin.pay.ui.communities;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class CommunityMoreActivity$$ViewBinder<T extends CommunityMoreActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Both lookups are required, and the field name in quotes is what the finder reports if a view
   * is missing or has the wrong type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    target.txtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    view = finder.findRequiredView(source, R.id.lv_community, "field 'lvCommunity'");
    target.lvCommunity = finder.castView(view, R.id.lv_community, "field 'lvCommunity'");
  }

  @Override public void unbind(T target) {
    target.txtCenterTitle = null;
    target.lvCommunity = null;
  }
}
