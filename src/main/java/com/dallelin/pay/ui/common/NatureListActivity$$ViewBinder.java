/*
 * Binds the two views NatureListActivity works with, the centre title text and the list, onto its
 * fields by resource id, and clears both fields again on unbind.
 */
package com.dallelin.pay.ui.common;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class NatureListActivity$$ViewBinder<T extends NatureListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView raises an error when the id is absent from the source, so both ids must
        // exist in the layout; the quoted text names the field in that error.
        view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
        target.mTxtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        target.mTxtCenterTitle = null;
        target.listView = null;
    }
}
