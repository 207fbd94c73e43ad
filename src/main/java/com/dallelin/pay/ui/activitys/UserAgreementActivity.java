/*
 * Shows the user agreement: bindView sets a fixed title and loads /userAgreement/detail.html,
 * under the current API base URL, into the QSWebView.
 */
package com.dallelin.pay.ui.activitys;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.view.QSWebView;

/**
 * 用户协议界面
 **/
public class UserAgreementActivity extends BaseActivity{

    @Bind(R.id.txtCenterTitle)
    TextView mTxtCenterTitle;
    @Bind(R.id.web_agreement)
    QSWebView mWebAgreement;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void bindView() {
        mTxtCenterTitle.setText("乐享用户协议");
        // The URL is built when bindView runs, so it follows whatever ApiConfig.currentBaseUrl
        // holds at that moment.
        mWebAgreement.loadUrl(ApiConfig.currentBaseUrl +"/userAgreement/detail.html");
    }
}
