/*
 * Runs a FragmentActivity whose swipe-back gesture is handled by a SwipeBackActivityHelper created
 * in onCreate and finished in onPostCreate. The layout methods use the helper without a null
 * check, so they only work after onCreate. findViewById searches the activity's own views first,
 * then the helper's. replaceFragment adds a tagged fragment to the back stack, or returns to it if
 * it is already present.
 */
package com.dallelin.pay.swipebacklib;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dallelin.pay.util.TranslucentActivityHelper;

/**
 * SwipeBack Activity
 *
 */
public class SwipeBackActivity extends FragmentActivity implements SwipeBackActivityBase {
    /**
     * Null until onCreate assigns it.
     */
    private SwipeBackActivityHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new SwipeBackActivityHelper(this);
        mHelper.onActivityCreate();

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mHelper.onPostCreate();
    }

    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // The null check covers lookups made before onCreate assigns mHelper.
        if (v == null && mHelper != null) {
            return mHelper.findViewById(id);
        }
        return v;
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        // The activity is made translucent before the scroll starts.
        TranslucentActivityHelper.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }

    /**
     * fragment的替换
     *
     * @param tag 被置换的fragment
     */
    protected void replaceFragment(int containerViewId, Fragment fragment, String tag) {
        if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(containerViewId, fragment, tag);
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            fragmentTransaction.addToBackStack(tag);
            fragmentTransaction.commit();
        } else {
            // Flag 0 pops only the entries above the one named tag: with stack A, B, C and tag B,
            // only C is popped and B shows.
            getSupportFragmentManager().popBackStack(tag, 0);
        }
    }
}
