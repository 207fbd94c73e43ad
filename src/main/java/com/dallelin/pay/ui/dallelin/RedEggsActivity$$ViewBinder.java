/*
 * Connects RedEggsActivity to its layout: bind looks up the title text view and the egg image by
 * id and stores them in the activity's fields, failing with the quoted field name if a view is
 * absent or of the wrong type, and unbind clears both fields.
 */
package com.dallelin.pay.ui.dallelin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class RedEggsActivity$$ViewBinder<T extends RedEggsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    target.txtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    view = finder.findRequiredView(source, R.id.img_red_eggs, "field 'imgRedEggs'");
    target.imgRedEggs = finder.castView(view, R.id.img_red_eggs, "field 'imgRedEggs'");
  }

  @Override public void unbind(T target) {
    target.txtCenterTitle = null;
    target.imgRedEggs = null;
  }
}
