/*
 * Binds and releases the three views of a ClassifyAdapter.ViewHolder: the tag image, the tag text
 * and the MyGridView. bind finds each view by id in the source, which must contain all three, and
 * casts it to its field's type. unbind nulls the same fields.
 */
package com.dallelin.pay.ui.bbhui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.view.MyGridView;

public class ClassifyAdapter$ViewHolder$$ViewBinder<T extends ClassifyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image_tag, "field 'imageTag'");
        target.imageTag = finder.castView(view, R.id.image_tag, "field 'imageTag'");
        view = finder.findRequiredView(source, R.id.text_tag, "field 'textTag'");
        target.textTag = finder.castView(view, R.id.text_tag, "field 'textTag'");
        view = finder.findRequiredView(source, R.id.my_grid_view, "field 'myGridView'");
        target.myGridView = finder.castView(view, R.id.my_grid_view, "field 'myGridView'");
    }

    @Override public void unbind(T target) {
        target.imageTag = null;
        target.textTag = null;
        target.myGridView = null;
    }
}
