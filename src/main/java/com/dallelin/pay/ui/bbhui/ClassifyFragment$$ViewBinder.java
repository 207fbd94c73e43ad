/*
 * Connects ClassifyFragment's six view fields to its layout. bind finds each required view by id
 * in source, including the draggable category list, the horizontal ranking list, its empty-state
 * hint and the more row, and casts it to the field's type, stopping with the quoted field name
 * when an id is absent or mismatched. unbind nulls the same six fields so the fragment drops its
 * view references.
 */
package com.dallelin.pay.ui.bbhui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ClassifyFragment$$ViewBinder<T extends ClassifyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.text_more, "field 'textMore'");
    target.textMore = finder.castView(view, R.id.text_more, "field 'textMore'");
    view = finder.findRequiredView(source, R.id.relative_more, "field 'relativeMore'");
    target.relativeMore = finder.castView(view, R.id.relative_more, "field 'relativeMore'");
    view = finder.findRequiredView(source, R.id.recycler_ranking, "field 'recyclerRanking'");
    target.recyclerRanking = finder.castView(view, R.id.recycler_ranking, "field 'recyclerRanking'");
    view = finder.findRequiredView(source, R.id.text_hint, "field 'textHint'");
    target.textHint = finder.castView(view, R.id.text_hint, "field 'textHint'");
  }

  /**
   * Must clear exactly the fields set in bind, otherwise a view reference outlives the unbind.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.textTitle = null;
    target.textMore = null;
    target.relativeMore = null;
    target.recyclerRanking = null;
    target.textHint = null;
  }
}
