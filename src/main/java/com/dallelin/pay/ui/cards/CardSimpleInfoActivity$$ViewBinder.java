/*
 * Connects the card info screen's layout views to its ten fields and releases them again. bind
 * looks up each view by resource id in the source, fails with the quoted field name when a view is
 * missing or has the wrong type, and stores the cast view in the matching field of the target.
 * unbind sets the same ten fields back to null, so the screen must not use them after unbinding.
 */
package com.dallelin.pay.ui.cards;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class CardSimpleInfoActivity$$ViewBinder<T extends CardSimpleInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The view variable is reused for every lookup. Each pair of calls first requires the view to
   * exist, then casts it to the field's declared type before assigning it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_simple_info_icon, "field 'mCardSimpleInfoIcon'");
    target.mCardSimpleInfoIcon = finder.castView(view, R.id.card_simple_info_icon, "field 'mCardSimpleInfoIcon'");
    view = finder.findRequiredView(source, R.id.card_detail_layout, "field 'mCardDetailLayout'");
    target.mCardDetailLayout = finder.castView(view, R.id.card_detail_layout, "field 'mCardDetailLayout'");
    view = finder.findRequiredView(source, R.id.card_simple_info_tab_info, "field 'mCardSimpleInfoTabInfo'");
    target.mCardSimpleInfoTabInfo = finder.castView(view, R.id.card_simple_info_tab_info, "field 'mCardSimpleInfoTabInfo'");
    view = finder.findRequiredView(source, R.id.card_simple_info_tab_attention, "field 'mCardSimpleInfoTabAttention'");
    target.mCardSimpleInfoTabAttention = finder.castView(view, R.id.card_simple_info_tab_attention, "field 'mCardSimpleInfoTabAttention'");
    view = finder.findRequiredView(source, R.id.card_simple_info_tab_funs, "field 'mCardSimpleInfoTabFuns'");
    target.mCardSimpleInfoTabFuns = finder.castView(view, R.id.card_simple_info_tab_funs, "field 'mCardSimpleInfoTabFuns'");
    view = finder.findRequiredView(source, R.id.card_simple_info_content, "field 'mCardSimpleInfoContent'");
    target.mCardSimpleInfoContent = finder.castView(view, R.id.card_simple_info_content, "field 'mCardSimpleInfoContent'");
    view = finder.findRequiredView(source, R.id.cursor, "field 'mCursor'");
    target.mCursor = finder.castView(view, R.id.cursor, "field 'mCursor'");
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    target.mTxtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    view = finder.findRequiredView(source, R.id.llRightImage, "field 'mLlRightImage'");
    target.mLlRightImage = finder.castView(view, R.id.llRightImage, "field 'mLlRightImage'");
    view = finder.findRequiredView(source, R.id.card_simple_photo, "field 'mCardSimplePhoto'");
    target.mCardSimplePhoto = finder.castView(view, R.id.card_simple_photo, "field 'mCardSimplePhoto'");
  }

  /**
   * Only the target's references are cleared; the views themselves are left as they are, so they
   * can be collected once the screen is gone.
   */
  @Override public void unbind(T target) {
    target.mCardSimpleInfoIcon = null;
    target.mCardDetailLayout = null;
    target.mCardSimpleInfoTabInfo = null;
    target.mCardSimpleInfoTabAttention = null;
    target.mCardSimpleInfoTabFuns = null;
    target.mCardSimpleInfoContent = null;
    target.mCursor = null;
    target.mTxtCenterTitle = null;
    target.mLlRightImage = null;
    target.mCardSimplePhoto = null;
  }
}
