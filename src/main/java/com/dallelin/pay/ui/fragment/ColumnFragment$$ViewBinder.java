/*
 * Binds ColumnFragment's list for ButterKnife: bind finds the required list_view in the source and
 * casts it into mListView, and unbind sets the field back to null.
 */
package com.dallelin.pay.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class ColumnFragment$$ViewBinder<T extends com.dallelin.pay.ui.fragment.ColumnFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
    }
}
