/*
 * Connects the view fields of a SelectServiceDialog to views found by id, and clears them again.
 * bind looks up each required view in source and stores it on the target, casting the TextView
 * fields; unbind sets all five fields back to null.
 */
package com.dallelin.pay.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class SelectServiceDialog$$ViewBinder<T extends SelectServiceDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with a message naming the field when the id is not found, so every
    // listed id must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tvReleaseService, "field 'tvReleaseService'");
    target.tvReleaseService = finder.castView(view, R.id.tvReleaseService, "field 'tvReleaseService'");
    view = finder.findRequiredView(source, R.id.viewBtnLine, "field 'viewBtnLine'");
    target.viewBtnLine = view;
    view = finder.findRequiredView(source, R.id.tvReleaseDallelin, "field 'tvReleaseDallelin'");
    target.tvReleaseDallelin = finder.castView(view, R.id.tvReleaseDallelin, "field 'tvReleaseDallelin'");
    view = finder.findRequiredView(source, R.id.viewBtnLine2, "field 'viewBtnLine2'");
    target.viewBtnLine2 = view;
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
  }

  @Override public void unbind(T target) {
    target.tvReleaseService = null;
    target.viewBtnLine = null;
    target.tvReleaseDallelin = null;
    target.viewBtnLine2 = null;
    target.tvCancel = null;
  }
}
