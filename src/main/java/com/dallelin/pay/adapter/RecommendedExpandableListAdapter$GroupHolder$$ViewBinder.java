/*
 * Binds the group header's single text view into GroupHolder.tvProName when GroupHolder's
 * constructor calls ButterKnife.bind, failing if the layout lacks that id, and nulls the field on
 * unbind.
 */
package com.dallelin.pay.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class RecommendedExpandableListAdapter$GroupHolder$$ViewBinder<T extends RecommendedExpandableListAdapter.GroupHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_proName, "field 'tvProName'");
    target.tvProName = (TextView) finder.castView(view, R.id.tv_proName, "field 'tvProName'");
  }

  @Override public void unbind(T target) {
    target.tvProName = null;
  }
}
