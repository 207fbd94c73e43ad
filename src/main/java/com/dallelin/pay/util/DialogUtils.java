package com.dallelin.pay.util;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.dallelin.pay.listener2.DialogClickListener;

/**
 * Message dialogs; the caller shows the returned dialog.
 */
public class DialogUtils {

    /**
     * A dialog with the message and up to two buttons; a null or empty title or button text leaves
     * that part out, a null listener just closes the dialog.
     */
    public static AlertDialog showMessageDialog(Context context, String title, String message,
                                                String positiveText, DialogClickListener positiveListener,
                                                String negativeText, DialogClickListener negativeListener) {
        // Only builds the dialog; nothing is shown here.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        // A button is added only when it has text; its listener is unused otherwise.
        if (!TextUtils.isEmpty(positiveText)) {
            builder.setPositiveButton(positiveText, positiveListener);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        return builder.create();
    }
}
