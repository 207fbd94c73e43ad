/*
 * Binds DynamicFragment's list for ButterKnife: bind finds the required list_view in the source
 * and casts it into listView, and unbind sets the field back to null.
 */
package com.dallelin.pay.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class DynamicFragment$$ViewBinder<T extends com.dallelin.pay.ui.fragment.DynamicFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
    }
}
