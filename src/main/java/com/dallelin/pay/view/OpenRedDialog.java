/*
 * Shows a title-less dialog with a sum text and a clickable message view. Every constructor calls
 * init, which inflates the layout and binds both views, so the two setters can be called right
 * after construction.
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

public class OpenRedDialog extends Dialog {
    @Bind(R.id.open_luck_sum)
    TextView openLuckSum;
    @Bind(R.id.open_luck_messag)
    TextView openLuckMessag;
    protected OpenRedDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    public OpenRedDialog(Context context) {
        super(context);
        init();
    }

    public OpenRedDialog(Context context, int theme) {
        super(context, theme);
        init();
    }
    private void init(){
        // Must come before setContentView, as the window requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_open_red);
        ButterKnife.bind(this);

    }

    /**
     * Replaces the sum text; a null string shows an empty view.
     */
    public void setOpenLuckSum(String openLuckSum) {
        this.openLuckSum.setText(openLuckSum);
    }

    /**
     * Installs the click listener on the message view, replacing any earlier one.
     */
    public void onOpenLuckMessag( View.OnClickListener listener) {
        this.openLuckMessag.setOnClickListener(listener);
    }
}
