/*
 * Binds the four view fields of a RobQusahngUserAdapter.ViewHolder to views in an inflated row and
 * clears them in unbind. Each field is looked up by its layout id and cast to its declared type.
 * findRequiredView fails with the quoted description if an id is absent from the row.
 */
package com.dallelin.pay.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class RobQusahngUserAdapter$ViewHolder$$ViewBinder<T extends RobQusahngUserAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.funs_icon, "field 'funsIcon'");
    target.funsIcon = finder.castView(view, R.id.funs_icon, "field 'funsIcon'");
    view = finder.findRequiredView(source, R.id.funs_name, "field 'funsName'");
    target.funsName = finder.castView(view, R.id.funs_name, "field 'funsName'");
    view = finder.findRequiredView(source, R.id.icon_gender, "field 'IconGender'");
    target.IconGender = finder.castView(view, R.id.icon_gender, "field 'IconGender'");
    view = finder.findRequiredView(source, R.id.tv_chat, "field 'tvChat'");
    target.tvChat = finder.castView(view, R.id.tv_chat, "field 'tvChat'");
  }

  @Override public void unbind(T target) {
    target.funsIcon = null;
    target.funsName = null;
    target.IconGender = null;
    target.tvChat = null;
  }
}
