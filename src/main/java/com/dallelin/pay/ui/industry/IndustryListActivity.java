/*
 * Shows the industry category screen. onCreate sets the title from R.string.industry_type after
 * the base class has bound the title view. The fragment transaction it commits contains no
 * operations.
 */
package com.dallelin.pay.ui.industry;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.ui.base.BaseActivity;

public class IndustryListActivity extends BaseActivity{

	@Bind(R.id.txtCenterTitle)
	TextView mTxtCenterTitle;

	@Override
	protected int getResLayoutId() {
		return R.layout.activity_industry_list;
	}

	@Override
	protected void bindView() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTxtCenterTitle.setText(R.string.industry_type);
		getSupportFragmentManager().beginTransaction().commit();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
