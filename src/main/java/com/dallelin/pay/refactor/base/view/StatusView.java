/*
 * View whose display switches between StatusController states, with the message given as either a
 * string resource or plain text.
 */
package com.dallelin.pay.refactor.base.view;

import android.support.annotation.StringRes;

import com.dallelin.pay.refactor.ui.base.state.StatusController.Status;

/**
 * 功能 : 带有状态切换的View
 */

public interface StatusView extends BaseView{

    void changeStatus(Status status, @StringRes int resId);

    void changeStatus(Status status, String message);

}
