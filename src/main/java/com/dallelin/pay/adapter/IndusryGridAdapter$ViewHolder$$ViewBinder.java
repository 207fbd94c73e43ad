/*
 * Connects an IndusryGridAdapter cell to its ViewHolder. bind resolves industry_icon and
 * industry_name in the cell view, casts them to the holder's field types and fails if either is
 * missing. unbind sets both fields back to null.
 */
package com.dallelin.pay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class IndusryGridAdapter$ViewHolder$$ViewBinder<T extends IndusryGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.industry_icon, "field 'mIndustryIcon'");
    target.mIndustryIcon = finder.castView(view, R.id.industry_icon, "field 'mIndustryIcon'");
    view = finder.findRequiredView(source, R.id.industry_name, "field 'mIndustryName'");
    target.mIndustryName = finder.castView(view, R.id.industry_name, "field 'mIndustryName'");
  }

  @Override public void unbind(T target) {
    target.mIndustryIcon = null;
    target.mIndustryName = null;
  }
}
