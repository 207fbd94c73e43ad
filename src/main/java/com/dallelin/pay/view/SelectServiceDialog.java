/*
 * A title-less dialog with three text buttons and two divider views, whose fields Butter Knife
 * fills from the dialog_select_service layout. Callers attach click handlers through the three
 * setters; the dialog adds no behaviour of its own to any button.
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

public class SelectServiceDialog extends Dialog {
    public SelectServiceDialog(Context context) {
        super(context);
        init();
    }

    public SelectServiceDialog(Context context, int theme) {
        super(context, theme);
        init();
    }

    protected SelectServiceDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    /**
     * ButterKnife.bind has to run after setContentView, because it finds the views in the content
     * already set; requestWindowFeature must come before both.
     */
    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_select_service);
        ButterKnife.bind(this);
    }

    /**
     * Bound fields are not private, so the binder in this package can assign them directly.
     */
    @Bind(R.id.viewBtnLine)
    View viewBtnLine;
    @Bind(R.id.viewBtnLine2)
    View viewBtnLine2;

    @Bind(R.id.tvReleaseService)
    TextView tvReleaseService;
    /**
     * Each setter can be called any time after construction, since the constructors bind the views
     * before returning.
     */
    public void setTvReleaseService(View.OnClickListener onClickListener) {
        tvReleaseService.setOnClickListener(onClickListener);
    }

    @Bind(R.id.tvReleaseDallelin)
    TextView tvReleaseDallelin;
    public void setTvReleaseDallelin(View.OnClickListener onClickListener) {
        tvReleaseDallelin.setOnClickListener(onClickListener);
    }

    @Bind(R.id.tvCancel)
    TextView tvCancel;
    public void setTvCancel(View.OnClickListener onClickListener) {
        tvCancel.setOnClickListener(onClickListener);
    }
}
