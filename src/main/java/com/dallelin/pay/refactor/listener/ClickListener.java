/*
 * Callback for a click on an Android View.
 */
package com.dallelin.pay.refactor.listener;

import android.view.View;

public interface ClickListener {
    void onClick(View view);
}
