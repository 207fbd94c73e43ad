/*
 * Wires the four views of a community search-result row into
 * CommunitiesSearchResultAdapter.HoldView, and releases them. bind looks up each id in source and
 * casts it to ImageView or TextView, throwing on a missing id or a wrong type. unbind sets the
 * same four fields back to null.
 */
package com.dallelin.pay.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class CommunitiesSearchResultAdapter$HoldView$$ViewBinder<T extends CommunitiesSearchResultAdapter.HoldView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The field description in quotes is used only in the error message when the lookup or
        // cast fails.
        view = finder.findRequiredView(source, R.id.image_avatar, "field 'imageAvatar'");
        target.imageAvatar = finder.<ImageView>castView(view, R.id.image_avatar, "field 'imageAvatar'");
        view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
        target.textName = finder.<TextView>castView(view, R.id.text_name, "field 'textName'");
        view = finder.findRequiredView(source, R.id.text_info, "field 'textInfo'");
        target.textInfo = finder.<TextView>castView(view, R.id.text_info, "field 'textInfo'");
        view = finder.findRequiredView(source, R.id.text_content, "field 'textContent'");
        target.textContent = finder.<TextView>castView(view, R.id.text_content, "field 'textContent'");
    }

    @Override
    public void unbind(T target) {
        target.imageAvatar = null;
        target.textName = null;
        target.textInfo = null;
        target.textContent = null;
    }
}
