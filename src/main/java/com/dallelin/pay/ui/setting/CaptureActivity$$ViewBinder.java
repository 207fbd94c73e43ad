/*
 * Binds the title view of CaptureActivity by its resource id and nulls it again on unbind; the
 * activity's other views are looked up by hand in its onCreate.
 */
package com.dallelin.pay.ui.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class CaptureActivity$$ViewBinder<T extends CaptureActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'");
		target.txtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'txtCenterTitle'");
	}

	@Override
	public void unbind(T target) {
		target.txtCenterTitle = null;
	}
}
