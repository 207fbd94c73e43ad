/*
 * Declares callbacks for a load's start, success, failure and finish, plus three integer
 * display-state constants.
 */
package com.dallelin.pay.network;

public interface LoadStatus  {
    public int SHOW_FAILURE = 3;
    public int SHOW_LOADING = 2;
    public int DISMISS = 1;

    public void loadStart();

    void loadSuccess();

    void loadFailure();

    void loadFinish();

}
