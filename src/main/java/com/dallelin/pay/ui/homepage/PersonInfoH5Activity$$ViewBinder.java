/*
 * Looks up the BridgeWebView with id webview_wechat in the activity and stores it in webView,
 * failing with the quoted field name if the id is absent or the view has another type; unbind
 * clears the field.
 */
package com.dallelin.pay.ui.homepage;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.widget.jsbridge.BridgeWebView;

public class PersonInfoH5Activity$$ViewBinder<T extends PersonInfoH5Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.webView = (BridgeWebView) finder.castView((View) finder.findRequiredView(source, R.id.webview_wechat, "field 'webView'"), R.id.webview_wechat, "field 'webView'");
    }

    @Override
    public void unbind(final T target) {
        target.webView = null;
    }
}
