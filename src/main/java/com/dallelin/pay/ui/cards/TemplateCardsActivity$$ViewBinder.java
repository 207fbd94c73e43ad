/*
 * Binds the template grid, the pull-to-refresh layout, the center title and the right button of
 * TemplateCardsActivity to its fields. bind finds each required view by id in source and casts it
 * to the field's type. The description string appears in the error if a view is missing or has the
 * wrong type.
 */
package com.dallelin.pay.ui.cards;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dallelin.pay.R;
import com.dallelin.pay.view.CusPtrFrameLayout;

public class TemplateCardsActivity$$ViewBinder<T extends TemplateCardsActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_template_cards, "field 'mGvTemplateCards'");
    target.mGvTemplateCards = finder.castView(view, R.id.gv_template_cards, "field 'mGvTemplateCards'");
    view = finder.findRequiredView(source, R.id.ptrListViewLayout, "field 'mPtrListViewLayout'");
    target.mPtrListViewLayout = finder.castView(view, R.id.ptrListViewLayout, "field 'mPtrListViewLayout'");
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    target.mTxtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    view = finder.findRequiredView(source, R.id.btnRight, "field 'mBtnRight'");
    target.mBtnRight = finder.castView(view, R.id.btnRight, "field 'mBtnRight'");
  }

  /**
   * Nulls the four fields bound above so the activity drops its view references.
   */
  @Override
  public void unbind(T target) {
    target.mGvTemplateCards = null;
    target.mPtrListViewLayout = null;
    target.mTxtCenterTitle = null;
    target.mBtnRight = null;
  }
}
