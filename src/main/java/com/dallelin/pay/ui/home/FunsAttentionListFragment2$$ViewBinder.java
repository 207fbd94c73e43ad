/*
 * Wires FunsAttentionListFragment2 to its layout. bind finds the pull-to-refresh list, the
 * empty-prompt text and its container by id in source, casts each to its field type and assigns it
 * to the target. unbind nulls all three fields so the fragment no longer references the views once
 * its view is destroyed.
 */
package com.dallelin.pay.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dallelin.pay.R;

public class FunsAttentionListFragment2$$ViewBinder<T extends FunsAttentionListFragment2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'mPullRefreshList'");
    target.mPullRefreshList = finder.castView(view, R.id.pull_refresh_list, "field 'mPullRefreshList'");
    view = finder.findRequiredView(source, R.id.tv_no_news, "field 'tvNoNews'");
    target.tvNoNews = finder.castView(view, R.id.tv_no_news, "field 'tvNoNews'");
    view = finder.findRequiredView(source, R.id.ly_no_news, "field 'lyNoNews'");
    target.lyNoNews = finder.castView(view, R.id.ly_no_news, "field 'lyNoNews'");
  }

  @Override
  public void unbind(T target) {
    target.mPullRefreshList = null;
    target.tvNoNews = null;
    target.lyNoNews = null;
  }
}
