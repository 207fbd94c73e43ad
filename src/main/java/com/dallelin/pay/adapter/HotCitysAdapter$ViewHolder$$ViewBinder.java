/*
 * Assigns the one city-name TextView of HotCitysAdapter.ViewHolder from id tvName when the holder
 * binds, and clears it in unbind.
 */
package com.dallelin.pay.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class HotCitysAdapter$ViewHolder$$ViewBinder<T extends HotCitysAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tvName, "field 'mTvName'");
  }

  @Override public void unbind(T target) {
    target.mTvName = null;
  }
}
