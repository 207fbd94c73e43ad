/*
 * Builds a dialog window from bindLayoutId() and runs the ViewInitializer hooks. onCreate drops
 * the title and sets the content. It then makes the window transparent, sizes it from
 * getWidthRatio() with the height fitting the content, and applies getAnimationStyle() if that is
 * not 0. Only after that does it call initViews(), initEvents() and init(), in that order, which
 * are empty here.
 */
package com.dallelin.pay.refactor.ui.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dallelin.pay.refactor.ui.base.activity.ViewInitializer;

/**
 * Dialog built from bindLayoutId(), without a title, on a transparent window whose width is
 * getWidthRatio() of the screen width.
 */
public abstract class BaseDialog extends Dialog implements ViewInitializer {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BaseDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView adds content, or the window
        // rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(bindLayoutId());

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // On a 1080-pixel-wide screen with the default ratio of 0.8 this gives 864 pixels; the
            // cast drops any fraction.
            params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * getWidthRatio());
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            if (getAnimationStyle() != 0) {
                window.setWindowAnimations(getAnimationStyle());
            }
        }

        // The hooks run after setContentView, so findView can reach the layout's views from
        // initViews().
        initViews();
        initEvents();
        init();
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

    /**
     * Window width as a share of the screen width.
     */
    protected float getWidthRatio() {
        return 0.8f;
    }

    /**
     * Window animation style resource, 0 for the default.
     */
    protected int getAnimationStyle() {
        return 0;
    }

    /**
     * The cast is unchecked, so a wrong V only fails as a ClassCastException where the caller
     * stores the result.
     */
    @SuppressWarnings("unchecked")
    protected <V extends View> V findView(@IdRes int viewId) {
        return (V) findViewById(viewId);
    }
}
