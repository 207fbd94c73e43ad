/*
 * Binds the phone-login, WeChat-login and about text views of RegistLoginActivity into its fields
 * and sends all three clicks to the activity's single onClick method. The unbind method later
 * clears those same fields. The binder is used by calling bind once the view hierarchy exists and
 * unbind when the activity tears down.
 */
package com.dallelin.pay.ui.member;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallelin.pay.R;

public class RegistLoginActivity$$ViewBinder<T extends RegistLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView treats a missing id as an error, and the quoted text names the field and
    // method in that error, so this id must exist in whichever layout is bound.
    view = finder.findRequiredView(source, R.id.tv_login_phone, "field 'tvLoginPhone' and method 'onClick'");
    target.tvLoginPhone = finder.castView(view, R.id.tv_login_phone, "field 'tvLoginPhone'");
    // ButterKnife's debouncing listener drops a click that follows another too quickly. All three
    // views call the same onClick, so the activity has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_weixin, "field 'tvLoginWeixin' and method 'onClick'");
    target.tvLoginWeixin = finder.castView(view, R.id.tv_login_weixin, "field 'tvLoginWeixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_about, "field 'tvAbout' and method 'onClick'");
    target.tvAbout = finder.castView(view, R.id.tv_about, "field 'tvAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay attached to
   * the views.
   */
  @Override public void unbind(T target) {
    target.tvLoginPhone = null;
    target.tvLoginWeixin = null;
    target.tvAbout = null;
  }
}
