/*
 * Binds the three views that InformationPoolFragment uses: the no-news text, the no-news layout
 * and the pull-to-refresh list. Each one is looked up by id in the source and cast to its field's
 * type. unbind sets the same three fields back to null.
 */
package com.dallelin.pay.ui.dallelin;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dallelin.pay.R;

public class InformationPoolFragment$$ViewBinder<T extends InformationPoolFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails here, naming the field, rather than leaving it null.
    view = finder.findRequiredView(source, R.id.tv_no_news, "field 'tvNoNews'");
    target.tvNoNews = finder.castView(view, R.id.tv_no_news, "field 'tvNoNews'");
    view = finder.findRequiredView(source, R.id.ly_no_news, "field 'lyNoNews'");
    target.lyNoNews = finder.castView(view, R.id.ly_no_news, "field 'lyNoNews'");
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'pullRefreshList'");
    target.pullRefreshList = finder.castView(view, R.id.pull_refresh_list, "field 'pullRefreshList'");
  }

  @Override public void unbind(T target) {
    target.tvNoNews = null;
    target.lyNoNews = null;
    target.pullRefreshList = null;
  }
}
