/*
 * Fills a DallelinListAdapter.ViewHolder1 with the red-eggs image from a row and clears it on
 * unbind; the lookup is required, so the source view must contain img_red_eggs.
 */
package com.dallelin.pay.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class DallelinListAdapter$ViewHolder1$$ViewBinder<T extends DallelinListAdapter.ViewHolder1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_red_eggs, "field 'imgRedEggs'");
    target.imgRedEggs = finder.castView(view, R.id.img_red_eggs, "field 'imgRedEggs'");
  }

  @Override public void unbind(T target) {
    target.imgRedEggs = null;
  }
}
