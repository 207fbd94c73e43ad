/*
 * Wires a FocusListAdapter row's icon, title, date and second-title views into its ViewHolder and
 * releases them. bind resolves each id against the row view and casts it to the field's type,
 * failing if an id is missing. unbind nulls the same four fields.
 */
package com.dallelin.pay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class FocusListAdapter$ViewHolder$$ViewBinder<T extends FocusListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_focus_ico, "field 'mIvFocusIco'");
    target.mIvFocusIco = finder.castView(view, R.id.iv_focus_ico, "field 'mIvFocusIco'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_second_title, "field 'mTvSecondTitle'");
    target.mTvSecondTitle = finder.castView(view, R.id.tv_second_title, "field 'mTvSecondTitle'");
  }

  /**
   * After this the holder refers to no views and must be bound again before use.
   */
  @Override public void unbind(T target) {
    target.mIvFocusIco = null;
    target.mTvTitle = null;
    target.mTvDate = null;
    target.mTvSecondTitle = null;
  }
}
