/*
 * Base view contract giving every screen a loading indicator, error display and toast.
 */
package com.dallelin.pay.ui.views.base;

public interface LoadingToastView {

    void showLoading(String loadingHint);

    void hideLoading();

    void showError(String errHint);

    void showToast(String content);
}
