/*
 * Swaps one of three pre-built status fragments into a container through the given fragment
 * manager, or removes them all for the normal state. It tracks the current Status, which starts at
 * NORMAL, and ignores requests for the status it already has. The error fragment gets the supplied
 * listener at construction. release drops the manager, listener and fragments, so later
 * changeStatus calls do nothing.
 */
package com.dallelin.pay.refactor.ui.base.state;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dallelin.pay.refactor.ui.base.fragment.status.EmptyFragment;
import com.dallelin.pay.refactor.ui.base.fragment.status.ErrorFragment;
import com.dallelin.pay.refactor.ui.base.fragment.status.LoadingFragment;
import com.dallelin.pay.refactor.ui.base.fragment.status.StatusFragment;

public class StatusController {
    private FragmentManager fragmentManager = null;
    public final int containerId;
    private StatusFragment.OnStatusClickListener statusClickListener = null;

    private StatusFragment loadingFragment = null;
    private StatusFragment emptyFragment = null;
    private StatusFragment errorFragment = null;

    /**
     * Starts as NORMAL, so a first changeStatus(NORMAL) commits nothing.
     */
    private Status status = Status.NORMAL;

    public StatusController(FragmentManager fragmentManager, int containerId, StatusFragment.OnStatusClickListener listener) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.statusClickListener = listener;

        initFragments();
    }

    /**
     * 初始化Fragments
     */
    private void initFragments() {
        loadingFragment = new LoadingFragment();
        emptyFragment = new EmptyFragment();
        errorFragment = new ErrorFragment();

        // Only the error screen has a click action, so only it gets the listener.
        errorFragment.setOnStatusClickListener(statusClickListener);
    }

    /**
     * 切换状态
     */
    public void changeStatus(final Status status, final String displayMsg) {
        // Repeating the current status does nothing, even with a new message: LOADING with "a"
        // followed by LOADING with "b" keeps "a" on screen. After release the manager is null and
        // every call is skipped.
        if (fragmentManager != null && this.status != status) {
            this.status = status;
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            if (status == Status.LOADING) {// loading状态
                if (loadingFragment != null) {
                    // The arguments are set before the replace, so the fragment's init reads this
                    // message when its view is created.
                    loadingFragment.setArguments(displayMsg);
                    // replace removes whatever fragment occupies the container, including another
                    // status screen, so only one status screen shows at a time.
                    transaction.replace(containerId, loadingFragment);
                }
            } else if (status == Status.EMPTY) {// Empty状态
                if (emptyFragment != null) {
                    emptyFragment.setArguments(displayMsg);
                    transaction.replace(containerId, emptyFragment);
                }
            } else if (status == Status.ERROR) {// Error状态
                if (errorFragment != null) {
                    errorFragment.setArguments(displayMsg);
                    transaction.replace(containerId, errorFragment);
                }
            } else if (status == Status.NORMAL) {// 正常状态
                // remove all other fragments
                if (loadingFragment != null) {
                    // NORMAL removes all three status fragments without checking which one is
                    // showing.
                    transaction.remove(loadingFragment);
                }
                if (emptyFragment != null) {
                    transaction.remove(emptyFragment);
                }
                if (errorFragment != null) {
                    transaction.remove(errorFragment);
                }
            }

            // commit is asynchronous: the transaction is applied later on the main thread, not
            // before this method returns.
            transaction.commit();
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        if (fragmentManager != null) {
            fragmentManager = null;
        }

        if (statusClickListener != null) {
            statusClickListener = null;
        }

        if (loadingFragment != null) {
            // Clears the fragment's click listener, so the error screen no longer calls back into
            // the host.
            loadingFragment.release();
            loadingFragment = null;
        }

        if (emptyFragment != null) {
            emptyFragment.release();
            emptyFragment = null;
        }

        if (errorFragment != null) {
            errorFragment.release();
            errorFragment = null;
        }
    }

    /**
     * NORMAL means no status screen. Each of the other three maps to one status fragment.
     */
    public enum Status {
        NORMAL,
        LOADING,
        EMPTY,
        ERROR,
    }
}
