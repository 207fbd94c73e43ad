package com.dallelin.pay.listener2;

import android.content.DialogInterface;

/**
 * Click on a button of a dialog made by DialogUtils.
 */
public interface DialogClickListener extends DialogInterface.OnClickListener {
}
