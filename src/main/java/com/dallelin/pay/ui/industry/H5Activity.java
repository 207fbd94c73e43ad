package com.dallelin.pay.ui.industry;

import android.os.Bundle;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.view.QSWebView;

/**
 * Shows the page given in the "webUrl" extra in a QSWebView.
 */
public class H5Activity extends BaseActivity{

    private String url;

    @Bind(R.id.webView)
    QSWebView webView;
    private int type = 0;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    protected void bindView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // type is read from the intent but nothing in this class uses it.
        type = getIntent().getIntExtra("type",0);
        url = getIntent().getStringExtra("webUrl");


        if(isValid(url)){
            if (!url.contains("http://") && !url.contains("https://")){
                url = "http://"+url;
            }
            webView.loadUrl(url);
        }
    }
}
