/*
 * Assigns and later clears the title and list views of SelectReleaseShequnActivity. bind requires
 * both ids and throws, naming the field, if one is missing or of the wrong type, while unbind
 * nulls both.
 */
package com.dallelin.pay.ui.release;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class SelectReleaseShequnActivity$$ViewBinder<T extends SelectReleaseShequnActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    target.mTxtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mTxtCenterTitle = null;
    target.mListView = null;
  }
}
