/*
 * ButterKnife binder for one row holder of ActivitySearchResultAdapter. It finds the avatar image
 * and the name, info and content text views inside the row by id and stores them on the HoldView,
 * and unbind clears them. Every id is looked up as required, which throws when an id is missing,
 * so the row layout must contain all four views.
 */
package com.dallelin.pay.ui.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class ActivitySearchResultAdapter$HoldView$$ViewBinder<T extends ActivitySearchResultAdapter.HoldView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image_avatar, "field 'imageAvatar'");
        target.imageAvatar = finder.castView(view, R.id.image_avatar, "field 'imageAvatar'");
        view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
        target.textName = finder.castView(view, R.id.text_name, "field 'textName'");
        view = finder.findRequiredView(source, R.id.text_info, "field 'textInfo'");
        target.textInfo = finder.castView(view, R.id.text_info, "field 'textInfo'");
        view = finder.findRequiredView(source, R.id.text_content, "field 'textContent'");
        target.textContent = finder.castView(view, R.id.text_content, "field 'textContent'");
    }

    @Override
    public void unbind(T target) {
        target.imageAvatar = null;
        target.textName = null;
        target.textInfo = null;
        target.textContent = null;
    }
}
