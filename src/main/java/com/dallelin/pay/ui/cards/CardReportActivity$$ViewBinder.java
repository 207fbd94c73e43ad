/*
 * Binds CardReportActivity's title, its seven report-category rows with their check images, and
 * the submit button. Clicks on the seven rows and on the button all go to the activity's single
 * onClick. bind finds each id in source, casts the view and assigns the field. For clickable views
 * it then attaches a listener that forwards the tapped view to target.onClick, where the view id
 * decides the action. unbind nulls all sixteen fields.
 */
package com.dallelin.pay.ui.cards;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallelin.pay.R;

public class CardReportActivity$$ViewBinder<T extends CardReportActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because each anonymous listener below captures it and calls onClick on it
   * later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    target.txtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    // The description names both the field and onClick, so if the id is missing, the thrown
    // message reports both bindings.
    view = finder.findRequiredView(source, R.id.rlObsceneLayout, "field 'mRlObsceneLayout' and method 'onClick'");
    target.mRlObsceneLayout = finder.castView(view, R.id.rlObsceneLayout, "field 'mRlObsceneLayout'");
    // DebouncingOnClickListener passes a click to doClick only when it is not a rapid repeat of an
    // earlier click. doClick then hands the tapped view to onClick, which tells the rows apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Check images are bound as plain fields with no listener. The activity shows or hides them to
    // mark the chosen category.
    view = finder.findRequiredView(source, R.id.imgObscene, "field 'mImgObscene'");
    target.mImgObscene = finder.castView(view, R.id.imgObscene, "field 'mImgObscene'");
    view = finder.findRequiredView(source, R.id.rlAdvertisingLayout, "field 'mRlAdvertisingLayout' and method 'onClick'");
    target.mRlAdvertisingLayout = finder.castView(view, R.id.rlAdvertisingLayout, "field 'mRlAdvertisingLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.imgAdvertising, "field 'mImgAdvertising'");
    target.mImgAdvertising = finder.castView(view, R.id.imgAdvertising, "field 'mImgAdvertising'");
    // The field name mRlInsultLayoutt must match the activity's declaration exactly, since bind
    // and unbind assign it directly.
    view = finder.findRequiredView(source, R.id.rlInsultLayout, "field 'mRlInsultLayoutt' and method 'onClick'");
    target.mRlInsultLayoutt = finder.castView(view, R.id.rlInsultLayout, "field 'mRlInsultLayoutt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.imgInsult, "field 'mImgInsult'");
    target.mImgInsult = finder.castView(view, R.id.imgInsult, "field 'mImgInsult'");
    view = finder.findRequiredView(source, R.id.rlFraudulentLayout, "field 'mRlFraudulentLayout' and method 'onClick'");
    target.mRlFraudulentLayout = finder.castView(view, R.id.rlFraudulentLayout, "field 'mRlFraudulentLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.imgFraudulent, "field 'mImgFraudulent'");
    target.mImgFraudulent = finder.castView(view, R.id.imgFraudulent, "field 'mImgFraudulent'");
    view = finder.findRequiredView(source, R.id.rlPoliticsLayout, "field 'mRlPoliticsLayout' and method 'onClick'");
    target.mRlPoliticsLayout = finder.castView(view, R.id.rlPoliticsLayout, "field 'mRlPoliticsLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.imgPolitics, "field 'mImgPolitics'");
    target.mImgPolitics = finder.castView(view, R.id.imgPolitics, "field 'mImgPolitics'");
    view = finder.findRequiredView(source, R.id.rlTortLayout, "field 'mRlTortLayout' and method 'onClick'");
    target.mRlTortLayout = finder.castView(view, R.id.rlTortLayout, "field 'mRlTortLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.imgTort, "field 'mImgTort'");
    target.mImgTort = finder.castView(view, R.id.imgTort, "field 'mImgTort'");
    view = finder.findRequiredView(source, R.id.rlOtherLayout, "field 'mRlOtherLayout' and method 'onClick'");
    target.mRlOtherLayout = finder.castView(view, R.id.rlOtherLayout, "field 'mRlOtherLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.imgOther, "field 'mImgOther'");
    target.mImgOther = finder.castView(view, R.id.imgOther, "field 'mImgOther'");
    // The submit button shares the same onClick, but its id sends control to setSubmit instead of
    // changing the selection.
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = finder.castView(view, R.id.btnSubmit, "field 'mBtnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls every bound field so the activity no longer holds its views after unbind. The click
   * listeners attached in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.txtCenterTitle = null;
    target.mRlObsceneLayout = null;
    target.mImgObscene = null;
    target.mRlAdvertisingLayout = null;
    target.mImgAdvertising = null;
    target.mRlInsultLayoutt = null;
    target.mImgInsult = null;
    target.mRlFraudulentLayout = null;
    target.mImgFraudulent = null;
    target.mRlPoliticsLayout = null;
    target.mImgPolitics = null;
    target.mRlTortLayout = null;
    target.mImgTort = null;
    target.mRlOtherLayout = null;
    target.mImgOther = null;
    target.mBtnSubmit = null;
  }
}
