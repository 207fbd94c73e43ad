/*
 * Butter Knife binder for the ranking fragment: bind finds the title, the "more" area and its
 * text, the empty-state hint and the list view in the source view and assigns them to the
 * fragment's fields; unbind sets each back to null.
 */
package com.dallelin.pay.ui.card;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class TodayRankingListFragment$$ViewBinder<T extends TodayRankingListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.relative_more, "field 'relativeMore'");
    target.relativeMore = finder.castView(view, R.id.relative_more, "field 'relativeMore'");
    view = finder.findRequiredView(source, R.id.text_more, "field 'textMore'");
    target.textMore = finder.castView(view, R.id.text_more, "field 'textMore'");
    // The field textNoData takes the view with id text_hint; as with each lookup here, a missing
    // id makes findRequiredView fail with an error naming the field.
    view = finder.findRequiredView(source, R.id.text_hint, "field 'textNoData'");
    target.textNoData = finder.castView(view, R.id.text_hint, "field 'textNoData'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.textTitle = null;
    target.relativeMore = null;
    target.textMore = null;
    target.textNoData = null;
    target.recyclerView = null;
  }
}
