/*
 * Assigns and clears the five view fields of HasRecommendedListAdapter.ViewHolder: avatar, name,
 * job, cancel and date. Each view is found by resource id in the row when the holder's constructor
 * calls ButterKnife.bind.
 */
package com.dallelin.pay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class HasRecommendedListAdapter$ViewHolder$$ViewBinder<T extends HasRecommendedListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Field names differ from the ids here: image_avatar fills ivAvatar and text_name fills
    // tvName. The quoted strings name the fields in any lookup error.
    view = finder.findRequiredView(source, R.id.image_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.image_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.text_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_jobs, "field 'tvJobs'");
    target.tvJobs = finder.castView(view, R.id.tv_jobs, "field 'tvJobs'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
  }

  @Override public void unbind(T target) {
    target.ivAvatar = null;
    target.tvName = null;
    target.tvJobs = null;
    target.tvCancel = null;
    target.tvDate = null;
  }
}
