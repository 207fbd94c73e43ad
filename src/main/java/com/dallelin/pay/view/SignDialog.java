/*
 * A dialog with no title whose views are bound by ButterKnife; its setters fill the day and
 * content texts and attach the OK listener, and tapping the background closes it.
 */
package com.dallelin.pay.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class SignDialog extends Dialog {

    @Bind(R.id.v_lucency_bg)
    View viewLucencyBg;
    @Bind(R.id.tv_days)
    TextView tvDays;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_ok)
    TextView tvOk;

    public SignDialog(Context context) {
        super(context, R.style.dialog);
        init();
    }

    public SignDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected SignDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sign);
        // Binding must follow setContentView, because the bound views are looked up in that
        // layout; viewLucencyBg is null until this call.
        ButterKnife.bind(this);
        viewLucencyBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setTvDays(String days) {
        tvDays.setText(days);
    }

    public void setTvContent(String content) {
        tvContent.setText(content);
    }

    /**
     * Only installs the caller's listener; nothing shown here dismisses the dialog on OK.
     */
    public void onTvOk(View.OnClickListener listener) {
        tvOk.setOnClickListener(listener);
    }
}
