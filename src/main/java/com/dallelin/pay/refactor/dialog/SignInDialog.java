/*
 * Sign-in prompt dialog that looks up a layout and a button, gives both DrawableUtils backgrounds
 * built from the padding_10 size, and overrides the width ratio with 0.7. On a button click it
 * dismisses and notifies an optional listener. newInstance and setOnSignInClickListerner both
 * return the dialog, so they chain, and the listener is read only at click time.
 */
package com.dallelin.pay.refactor.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dallelin.pay.R;
import com.dallelin.pay.refactor.ui.base.dialog.BaseDialog;
import com.dallelin.pay.util.DrawableUtils;

public class SignInDialog extends BaseDialog implements View.OnClickListener {


    private LinearLayout signInLayout;
    private Button signInButton;
    /**
     * Null until setOnSignInClickListerner is called; until then a click only dismisses.
     */
    private OnSignInClickListener signInClickListener = null;

    public static SignInDialog newInstance(Context context) {
        return new SignInDialog(context);
    }


    public SignInDialog(Context context) {
        super(context);
    }

    public SignInDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SignInDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public int bindLayoutId() {
        return R.layout.dialog_sign_in;
    }

    @Override
    public void initViews() {
        signInLayout = (LinearLayout) findView(R.id.ll_sign_in);
        signInButton = (Button) findView(R.id.btn_sign_in);

    }

    @Override
    public void initEvents() {
        signInButton.setOnClickListener(this);
    }

    @Override
    public void init() {
        int strokeSize = getContext().getResources().getDimensionPixelSize(R.dimen.padding_10);
        // The padding_10 size in pixels fills the last four of the eight values passed to
        // DrawableUtils, and the first four stay 0.
        signInLayout.setBackgroundDrawable(DrawableUtils.getDrawable(new float[]{0, 0, 0, 0, strokeSize, strokeSize, strokeSize, strokeSize}, Color.WHITE));


        // Uses the overload taking a single size, with the top_bg_color colour resolved through
        // ResourcesCompat and a null theme.
        signInButton.setBackgroundDrawable(DrawableUtils.getDrawable(strokeSize, ResourcesCompat.getColor(getContext().getResources(), R.color.top_bg_color, null)));
    }

    @Override
    protected float getWidthRatio() {
        // Overrides the base class's width ratio with 0.7.
        return 0.7f;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_sign_in) {
            // Dismisses only while showing, then calls the listener if one was set.
            if (isShowing()) {
                dismiss();
            }
            if (signInClickListener != null) {
                signInClickListener.onSignInClick(v);
            }
        }

    }

    public SignInDialog setOnSignInClickListerner(OnSignInClickListener listener) {
        this.signInClickListener = listener;
        return this;
    }


    public interface OnSignInClickListener {
        void onSignInClick(View v);
    }
}
