/*
 * Butter Knife's binder for PromptDialog: bind looks up ten views by resource id in the given
 * source and stores each in the dialog's package-visible field of the same name, and unbind sets
 * the same ten fields back to null. bind must run after the dialog's layout is inflated, because
 * every id is looked up as required.
 */
package com.dallelin.pay.view;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class PromptDialog$$ViewBinder<T extends com.dallelin.pay.view.PromptDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field name is the text Butter Knife puts in its error when a required id is
   * missing. castView casts to the field's declared type (TextView or LinearLayout), while plain
   * View fields are assigned directly.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.v_lucency_bg, "field 'vLucencyBg'");
    target.vLucencyBg = (View) view;
    view = (View) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = (View) finder.findRequiredView(source, R.id.viewBtnLine, "field 'viewBtnLine'");
    target.viewBtnLine = (View) view;
    view = (View) finder.findRequiredView(source, R.id.tvNo, "field 'tvNo'");
    target.tvNo = finder.castView(view, R.id.tvNo, "field 'tvNo'");
    view = (View) finder.findRequiredView(source, R.id.viewBtnLine2, "field 'viewBtnLine2'");
    target.viewBtnLine2 = (View) view;
    view = (View) finder.findRequiredView(source, R.id.tvYes, "field 'tvYes'");
    target.tvYes = finder.castView(view, R.id.tvYes, "field 'tvYes'");
    view = (View) finder.findRequiredView(source, R.id.ll_isok, "field 'llIsok'");
    target.llIsok = finder.castView(view, R.id.ll_isok, "field 'llIsok'");
    view = (View) finder.findRequiredView(source, R.id.tv_release, "field 'tvRelease'");
    target.tvRelease = finder.castView(view, R.id.tv_release, "field 'tvRelease'");
    view = (View) finder.findRequiredView(source, R.id.cid1, "field 'cid1'");
    target.cid1 = (View) view;
    view = (View) finder.findRequiredView(source, R.id.tv_Invitation, "field 'tvInvitation'");
    target.tvInvitation = finder.castView(view, R.id.tv_Invitation, "field 'tvInvitation'");
  }

  /**
   * After this, the dialog no longer holds its views, so calling any of its setters or hide
   * methods would throw a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.vLucencyBg = null;
    target.tvContent = null;
    target.viewBtnLine = null;
    target.tvNo = null;
    target.viewBtnLine2 = null;
    target.tvYes = null;
    target.llIsok = null;
    target.tvRelease = null;
    target.cid1 = null;
    target.tvInvitation = null;
  }
}
