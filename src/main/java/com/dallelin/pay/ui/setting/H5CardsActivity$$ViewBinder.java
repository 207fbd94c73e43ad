/*
 * Binds the title view, web view and right-hand image container of H5CardsActivity by resource id,
 * casting each to its declared field type. unbind clears the same three fields so the activity no
 * longer holds those views.
 */
package com.dallelin.pay.ui.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.view.QSWebView;

public class H5CardsActivity$$ViewBinder<T extends H5CardsActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The quoted field names appear only in the error raised when a view is missing or has the
		// wrong type.
		view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
		target.mTxtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
		view = finder.findRequiredView(source, R.id.webView, "field 'QSWebView'");
		// The web view field shares its name with its class, so this line reaches it through
		// target.
		target.QSWebView = finder.castView(view, R.id.webView, "field 'QSWebView'");
		view = finder.findRequiredView(source, R.id.llRightImage, "field 'mLlRightImage'");
		target.mLlRightImage = finder.castView(view, R.id.llRightImage, "field 'mLlRightImage'");
	}

	@Override
	public void unbind(T target) {
		target.mTxtCenterTitle = null;
		target.QSWebView = null;
		target.mLlRightImage = null;
	}
}
