/*
 * Binds and releases the three views that AboutActivity declares with @Bind. bind looks each one
 * up by resource id in source, casts it and stores it on the target, and unbind nulls the same
 * three fields.
 */
package com.dallelin.pay.ui.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// If the id is absent from source, findRequiredView fails and names the quoted field, so a
		// layout without this view cannot be bound.
		view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'");
		target.txtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'txtCenterTitle'");
		view = finder.findRequiredView(source, R.id.about_version, "field 'aboutVersion'");
		target.aboutVersion = finder.castView(view, R.id.about_version, "field 'aboutVersion'");
		view = finder.findRequiredView(source, R.id.ivAbout, "field 'mIvAbout'");
		target.mIvAbout = finder.castView(view, R.id.ivAbout, "field 'mIvAbout'");
	}

	@Override
	public void unbind(T target) {
		target.txtCenterTitle = null;
		target.aboutVersion = null;
		target.mIvAbout = null;
	}
}
