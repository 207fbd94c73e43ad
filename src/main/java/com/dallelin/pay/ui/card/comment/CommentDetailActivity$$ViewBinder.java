/*
 * Wires the comment detail screen's views into the activity's fields. bind looks up each required
 * view by resource id in the source and casts it to the field's type. unbind nulls the same six
 * fields so the activity no longer holds those views.
 */
package com.dallelin.pay.ui.card.comment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.widget.paginglistview.CommentListView;

public class CommentDetailActivity$$ViewBinder<T extends com.dallelin.pay.ui.card.comment.CommentDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so every id
    // bound here must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.rl_top_title_bar, "field 'rlTopTitleBar'");
    target.rlTopTitleBar = finder.castView(view, R.id.rl_top_title_bar, "field 'rlTopTitleBar'");
    view = finder.findRequiredView(source, R.id.iv_go_back_btn, "field 'ivGoBackBtn'");
    target.ivGoBackBtn = finder.castView(view, R.id.iv_go_back_btn, "field 'ivGoBackBtn'");
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.txtCenterTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.v_top_line, "field 'vTopLine'");
    // vTopLine is declared as a plain View, so it is assigned without a cast.
    target.vTopLine = view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.comment_list_view, "field 'mCommentListView'");
    target.mCommentListView = finder.castView(view, R.id.comment_list_view, "field 'mCommentListView'");
  }

  /**
   * Clears exactly the fields set in bind, so a field added there needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.rlTopTitleBar = null;
    target.ivGoBackBtn = null;
    target.tvTitle = null;
    target.vTopLine = null;
    target.mSwipeRefreshLayout = null;
    target.mCommentListView = null;
  }
}
