/*
 * A DialogFragment whose content comes from bindLayoutId() and whose dialog has no title and a
 * transparent window. onCreateDialog sets up the dialog. onCreateView inflates the layout into
 * rootView and runs initViews(), initEvents() and init() in that order. onStart clears the window
 * background once the dialog is showing.
 */
package com.dallelin.pay.refactor.ui.base.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dallelin.pay.refactor.ui.base.activity.ViewInitializer;
import com.dallelin.pay.util.ToastUtil;

/**
 * Dialog fragment built from bindLayoutId() on a transparent window without a title; isDismissable()
 * decides whether back and a touch outside close it.
 */
public abstract class BaseDialogFragment extends DialogFragment implements ViewInitializer {
    protected View rootView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Both flags read isDismissable(): the dialog's own flag covers touches outside, and the
        // fragment's cancelable flag covers the back key.
        dialog.setCanceledOnTouchOutside(isDismissable());
        setCancelable(isDismissable());
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is set before the hooks run, which findView relies on; attachToParent is false
        // because DialogFragment sets the view as the dialog's content itself.
        rootView = inflater.inflate(bindLayoutId(), container, false);
        initViews();
        initEvents();
        init();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // This is done after super.onStart, once the dialog's window is in use; the checks cover a
        // fragment that has no dialog.
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void init() {
    }

    public void showToast(@StringRes int resId) {
        ToastUtil.showToastShort(resId);
    }

    /**
     * This reads from rootView, so it only works from onCreateView on, and rootView is null before
     * that.
     */
    @SuppressWarnings("unchecked")
    protected <V extends View> V findView(@IdRes int viewId) {
        return (V) rootView.findViewById(viewId);
    }

    /**
     * Whether back and a touch outside close the dialog.
     */
    protected abstract boolean isDismissable();
}
