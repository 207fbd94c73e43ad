/*
 * Wires the eight view fields of ContactsSearchActivity to their layout views through ButterKnife
 * and lets go of them again: bind looks up each id in source and casts it into the matching field,
 * and unbind sets those same eight fields back to null.
 */
package com.dallelin.pay.ui.contacts;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.widget.expandtabview.ExpandTabView;

public class ContactsSearchActivity$$ViewBinder<T extends ContactsSearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout without one of these ids makes binding fail
   * with the quoted field description. castView fails the same way when the view is not of the
   * field's type. Fields are set in order, so one failure leaves every later field unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_input_box, "field 'etInputBox'");
    target.etInputBox = finder.castView(view, R.id.et_input_box, "field 'etInputBox'");
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear'");
    target.ivClear = finder.castView(view, R.id.iv_clear, "field 'ivClear'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.expandtab_view, "field 'expandTabView'");
    target.expandTabView = finder.castView(view, R.id.expandtab_view, "field 'expandTabView'");
    view = finder.findRequiredView(source, R.id.rl_container, "field 'rlContainer'");
    target.rlContainer = finder.castView(view, R.id.rl_container, "field 'rlContainer'");
    view = finder.findRequiredView(source, R.id.tv_nonentity, "field 'tvNonentity'");
    target.tvNonentity = finder.castView(view, R.id.tv_nonentity, "field 'tvNonentity'");
    view = finder.findRequiredView(source, R.id.tv_import_content_hint, "field 'tvImportContentHint'");
    target.tvImportContentHint = finder.castView(view, R.id.tv_import_content_hint, "field 'tvImportContentHint'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  /**
   * Clears exactly the fields that bind sets, so after this call any use of them in the activity
   * sees null.
   */
  @Override public void unbind(T target) {
    target.etInputBox = null;
    target.ivClear = null;
    target.tvSearch = null;
    target.expandTabView = null;
    target.rlContainer = null;
    target.tvNonentity = null;
    target.tvImportContentHint = null;
    target.mRecyclerView = null;
  }
}
