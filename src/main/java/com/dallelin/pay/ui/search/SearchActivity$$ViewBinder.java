/*
 * Looks up each of SearchActivity's bound views by its id and stores it in the matching field: the
 * search field and its controls, the two tab labels with their cursor, and the page container.
 * Each lookup fails with the quoted field name when the view is missing or is not of the declared
 * type, so a layout change that drops or retypes one of these ids stops the activity at bind time.
 * unbind sets every bound field back to null so the activity no longer holds the views.
 */
package com.dallelin.pay.ui.search;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_home_et_search, "field 'mIdHomeEtSearch'");
    target.mIdHomeEtSearch = finder.<EditText>castView(view, R.id.id_home_et_search, "field 'mIdHomeEtSearch'");
    view = finder.findRequiredView(source, R.id.id_home_iv_search, "field 'mIdHomeIvSearch'");
    target.mIdHomeIvSearch = finder.<ImageView>castView(view, R.id.id_home_iv_search, "field 'mIdHomeIvSearch'");
    view = finder.findRequiredView(source, R.id.search, "field 'mSearch'");
    target.mSearch = finder.<TextView>castView(view, R.id.search, "field 'mSearch'");
    view = finder.findRequiredView(source, R.id.ll_search_layout, "field 'mLlSearchLayout'");
    target.mLlSearchLayout = finder.<LinearLayout>castView(view, R.id.ll_search_layout, "field 'mLlSearchLayout'");
    view = finder.findRequiredView(source, R.id.search_card, "field 'mSearchCard'");
    target.mSearchCard = finder.<TextView>castView(view, R.id.search_card, "field 'mSearchCard'");
    view = finder.findRequiredView(source, R.id.search_service, "field 'mSearchService'");
    target.mSearchService = finder.<TextView>castView(view, R.id.search_service, "field 'mSearchService'");
    view = finder.findRequiredView(source, R.id.cursor, "field 'mCursor'");
    target.mCursor = finder.<ImageView>castView(view, R.id.cursor, "field 'mCursor'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.<ViewPager>castView(view, R.id.content, "field 'mContent'");
  }

  /**
   * The fields cleared here must match those bound above; a field added to bind but not here would
   * keep its view after unbind.
   */
  @Override public void unbind(T target) {
    target.mIdHomeEtSearch = null;
    target.mIdHomeIvSearch = null;
    target.mSearch = null;
    target.mLlSearchLayout = null;
    target.mSearchCard = null;
    target.mSearchService = null;
    target.mCursor = null;
    target.mContent = null;
  }
}
