/*
 * Alert dialog with a title, a message and up to two text buttons, configured through its Builder.
 * The Builder setters write into one AlertParams object. create hands that object to a new dialog
 * by reference and applies the cancelable flag. init later copies the texts, colour and listeners
 * onto the views, and hides the title, negative button and divider when their text is empty. A
 * button click first dismisses the dialog and then calls the matching listener.
 */
package com.dallelin.pay.refactor.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dallelin.pay.R;
import com.dallelin.pay.refactor.ui.base.dialog.BaseDialog;

public class IosAlertDialog extends BaseDialog implements View.OnClickListener {
    /**
     * These are public and overwritten from AlertParams in applyParams, so a value assigned before
     * init is replaced; null means the button only dismisses.
     */
    public OnAlertClickListener positiveListener;
    public OnAlertClickListener negativeListener;

    private TextView titleView;
    private TextView messageView;
    private TextView negativeView;
    private TextView positiveView;
    private View dividerView;

    /**
     * Stays null unless setParams was called, and in that case init leaves the texts from the
     * layout untouched.
     */
    private IosAlertDialog.AlertParams params = null;

    protected IosAlertDialog(Context context, int themeId) {
        super(context, themeId);
    }

    protected IosAlertDialog(Context context) {
        this(context, 0);
    }

    protected IosAlertDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener listener) {
        this(context, 0);
        this.setCancelable(cancelable);
        this.setOnCancelListener(listener);
    }

    @Override
    public int bindLayoutId() {
        return R.layout.dialog_ios_alert;
    }

    @Override
    public void initViews() {
        titleView = (TextView) findView(R.id.tv_title);
        messageView = (TextView) findView(R.id.tv_message);
        negativeView = (TextView) findView(R.id.tv_negative);
        positiveView = (TextView) findView(R.id.tv_positive);
        dividerView = findView(R.id.v_middle_line);
    }


    @Override
    public void initEvents() {
        negativeView.setOnClickListener(this);
        positiveView.setOnClickListener(this);
    }

    @Override
    public void init() {
        // Only the Builder path sets params, so a dialog built directly through a subclass
        // constructor keeps the layout's defaults.
        if (this.params != null) {
            this.applyParams(this.params);
        }
    }

    /**
     * Each view is null-checked in case initViews did not find it, while both listeners are copied
     * in every case.
     */
    protected void applyParams(IosAlertDialog.AlertParams params) {
        if (this.titleView != null) {
            this.titleView.setText(params.title);
        }

        if (this.messageView != null) {
            this.messageView.setText(params.message);
        }

        if (this.negativeView != null) {
            this.negativeView.setText(params.negativeText);
            // 0 is the int default when setButtonColor was never called, and then the layout's
            // text colour is kept; a fully transparent colour of 0 therefore cannot be applied.
            if (params.buttonColor != 0) {
                this.negativeView.setTextColor(params.buttonColor);
            }
        }

        this.negativeListener = params.negativeListener;

        if (this.positiveView != null) {
            this.positiveView.setText(params.positiveText);
            if (params.buttonColor != 0) {
                this.positiveView.setTextColor(params.buttonColor);
            }
        }

        this.positiveListener = params.positiveListener;

        // TextUtils.isEmpty treats null and empty text alike. The message and the positive button
        // are never hidden, and the divider follows the negative text, so a dialog with only a
        // positive button has no divider.
        setViewVisibility(titleView, TextUtils.isEmpty(params.title) ? View.GONE : View.VISIBLE);
        setViewVisibility(negativeView, TextUtils.isEmpty(params.negativeText) ? View.GONE : View.VISIBLE);
        setViewVisibility(dividerView, TextUtils.isEmpty(params.negativeText) ? View.GONE : View.VISIBLE);
    }

    private void setViewVisibility(View view, int visible) {
        // Skips setVisibility when the view already has that state, and does nothing for a view
        // that was not found.
        if (view != null && view.getVisibility() != visible) {
            view.setVisibility(visible);
        }
    }

    protected void setParams(IosAlertDialog.AlertParams params) {
        this.params = params;
    }

    @Override
    protected int getAnimationStyle() {
        // Overrides the base class's animation style with 0.
        return 0;
    }

    @Override
    public void onClick(View v) {
        // Dismisses before dispatching, so listeners run with this dialog already closed.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_negative:
                if (this.negativeListener != null) {
                    this.negativeListener.onClick(v);
                }
                break;
            case R.id.tv_positive:
                if (this.positiveListener != null) {
                    this.positiveListener.onClick(v);
                }
            default:
                break;

        }
    }


    /**
     * Mutable holder filled by Builder and read by create and applyParams; the dialog keeps this
     * same instance rather than a copy.
     */
    protected static class AlertParams {
        public final Context context;
        public final LayoutInflater layoutInflater;

        /**
         * The constructor overwrites this false with true, so a fresh Builder produces a
         * cancelable dialog.
         */
        public boolean cancelable = false;
        public CharSequence title;
        public CharSequence message;

        public CharSequence negativeText;
        public IosAlertDialog.OnAlertClickListener negativeListener;

        public CharSequence positiveText;
        public IosAlertDialog.OnAlertClickListener positiveListener;

        /**
         * 0 means unset; see applyParams.
         */
        public int buttonColor;

        public AlertParams(Context context) {
            this.context = context;
            this.cancelable = true;
            // The string service name equals Context.LAYOUT_INFLATER_SERVICE.
            this.layoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
        }
    }

    public interface OnAlertClickListener {
        void onClick(View v);
    }

    /**
     * Each setter returns the Builder for chaining. The resource-id overloads resolve text through
     * the context at call time, so later locale or resource changes do not affect an already
     * stored value.
     */
    public static class Builder {
        private final IosAlertDialog.AlertParams params;

        public Builder(@NonNull Context context) {
            this.params = new IosAlertDialog.AlertParams(context);
        }

        @NonNull
        public Context getContext() {
            return this.params.context;
        }

        public IosAlertDialog.Builder setTitle(@StringRes int titleId) {
            this.params.title = this.params.context.getText(titleId);
            return this;
        }

        public IosAlertDialog.Builder setTitle(CharSequence title) {
            this.params.title = title;
            return this;
        }

        public IosAlertDialog.Builder setMessage(@StringRes int messageId) {
            this.params.message = this.params.context.getText(messageId);
            return this;
        }

        public IosAlertDialog.Builder setMessage(CharSequence message) {
            this.params.message = message;
            return this;
        }

        public Builder setButtonColor(@ColorInt int color) {
            this.params.buttonColor = color;
            return this;
        }

        public IosAlertDialog.Builder setPositiveButton(@StringRes int textId, IosAlertDialog.OnAlertClickListener listener) {
            this.params.positiveText = this.params.context.getText(textId);
            this.params.positiveListener = listener;
            return this;
        }

        public IosAlertDialog.Builder setPositiveButton(CharSequence text, IosAlertDialog.OnAlertClickListener listener) {
            this.params.positiveText = text;
            this.params.positiveListener = listener;
            return this;
        }

        public IosAlertDialog.Builder setNegativeButton(@StringRes int textId, IosAlertDialog.OnAlertClickListener listener) {
            this.params.negativeText = this.params.context.getText(textId);
            this.params.negativeListener = listener;
            return this;
        }

        public IosAlertDialog.Builder setNegativeButton(CharSequence text, IosAlertDialog.OnAlertClickListener listener) {
            this.params.negativeText = text;
            this.params.negativeListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.params.cancelable = cancelable;
            return this;
        }

        /**
         * Uses the single-argument constructor, so the theme id is 0.
         * setCanceledOnTouchOutside(true) is called only when cancelable is true.
         */
        public IosAlertDialog create() {
            IosAlertDialog dialog = new IosAlertDialog(this.params.context);
            dialog.setParams(this.params);
            dialog.setCancelable(this.params.cancelable);
            if (this.params.cancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }


            return dialog;
        }

        /**
         * Builds a new dialog on every call, so two calls give two dialogs sharing one
         * AlertParams.
         */
        public IosAlertDialog show() {
            IosAlertDialog dialog = this.create();

            dialog.show();

            return dialog;
        }


    }
}
