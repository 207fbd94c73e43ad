/*
 * Pull-to-refresh container that creates a CusPtrHeader in every constructor, installs it as the
 * header view, and registers it as a UI handler so it receives refresh state changes. The two
 * setters forward last-update-time settings to that header.
 */
package com.dallelin.pay.view;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CusPtrFrameLayout extends PtrFrameLayout {

	private CusPtrHeader mPtrClassicHeader;

	public CusPtrFrameLayout(Context context) {
		super(context);
		initViews();
	}

	public CusPtrFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public CusPtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews() {
		mPtrClassicHeader = new CusPtrHeader(getContext());
		setHeaderView(mPtrClassicHeader);
		// Registering the header through addPtrUIHandler is what delivers pull and refresh
		// callbacks to it; setHeaderView only places it in the layout.
		addPtrUIHandler(mPtrClassicHeader);

	}

	public CusPtrHeader getHeader() {
		return mPtrClassicHeader;
	}

	public void setLastUpdateTimeKey(String key) {
		if (mPtrClassicHeader != null) {
			mPtrClassicHeader.setLastUpdateTimeKey(key);
		}
	}

	public void setLastUpdateTimeRelateObject(Object object) {
		if (mPtrClassicHeader != null) {
			mPtrClassicHeader.setLastUpdateTimeRelateObject(object);
		}
	}
}
