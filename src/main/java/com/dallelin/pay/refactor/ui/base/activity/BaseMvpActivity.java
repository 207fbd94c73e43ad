/*
 * Base screen for the MVP screens. onCreate inflates the subclass layout, wraps it under a head
 * bar when asked, builds and checks the presenter, then runs initViews, initEvents and init in
 * that order. Shared state is the presenter, the optional head views and a single loading dialog
 * that displayLoading replaces and that cancelLoading and onDestroy close. Umeng analytics are
 * told of every resume and pause.
 */
package com.dallelin.pay.refactor.ui.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallelin.pay.refactor.base.presenter.BasePresenter;
import com.dallelin.pay.refactor.base.presenter.Presenter;
import com.dallelin.pay.refactor.base.view.BaseView;
import com.dallelin.pay.ui.member.LoginActivity;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.view.CommonProgressDialog;
import com.dallelin.pay.widget.HeadLayout;
import com.umeng.analytics.MobclickAgent;

/**
 * Screen with a presenter and, when hasHeadView() says so, a head bar above the layout with the
 * title in the middle; its left button closes the screen. The presenter is made before the views
 * are initialized and released when the screen is destroyed.
 */
public abstract class BaseMvpActivity extends FragmentActivity implements ViewInitializer, BaseView, HeadLayout.OnHeadClickListener {
    protected Presenter presenter = null;
    protected HeadLayout headLayout = null;
    private TextView headTitleView = null;

    private CommonProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindLayoutId must return a positive layout id; 0 or below fails fast with
        // IllegalStateException naming the subclass.
        int layoutId = bindLayoutId();
        if (layoutId <= 0) {
            throw new IllegalStateException("please bindLayoutId(),in:" + getClass().getSimpleName());
        }
        // Inflated with no parent, so the layout root's own layout_ attributes are dropped.
        // withHead gives it new layout params, and without a head setContentView uses match-parent
        // defaults.
        View content = getLayoutInflater().inflate(layoutId, null);
        // hasHeadView runs before the presenter exists, so it must not depend on it.
        if (hasHeadView()) {
            setContentView(withHead(content));
        } else {
            setContentView(content);
        }

        // The presenter is built after the content is set and before the three hooks, so the hooks
        // can use it; a null one or one not extending BasePresenter throws IllegalStateException.
        presenter = createPresenter();
        if (presenter == null || !(presenter instanceof BasePresenter)) {
            throw new IllegalStateException("this createPresenter() cannot be null and must extends BasePresenter,"
                    + " in:" + getClass().getSimpleName());
        }

        initViews();
        initEvents();
        init();
    }

    /**
     * The content below a head bar 48dp high.
     */
    private View withHead(View content) {
        // The bar is 48dp converted to pixels by screen density and cut to an int; for example,
        // density 3.0 gives 144 pixels.
        float density = getResources().getDisplayMetrics().density;
        headLayout = new HeadLayout(this);
        headTitleView = new TextView(this);
        headTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        headTitleView.setGravity(Gravity.CENTER);
        headTitleView.setSingleLine(true);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        headLayout.addView(headTitleView, titleParams);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(headLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
        // Height 0 with weight 1 makes the content take all the height left under the bar.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initEvents() {
        // headLayout is null on screens without a head, so only screens with one get the click
        // listener; subclasses overriding initEvents keep it only by calling super.
        if (headLayout != null) {
            headLayout.setOnHeadClickListener(this);
        }
    }

    @Override
    public void init() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed and the presenter released before super.onDestroy, and presenter is
        // set to null so later calls see it gone.
        cancelLoading();
        if (presenter != null) {
            presenter.release();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
    }

    public void setHeadTitle(CharSequence title) {
        // Sets the activity title as well, so screens without a head bar still get it; the bar's
        // text is set only when the bar exists.
        setTitle(title);
        if (headTitleView != null) {
            headTitleView.setText(title);
        }
    }

    public void setHeadTitle(@StringRes int resId) {
        setHeadTitle(getString(resId));
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V findView(@IdRes int viewId) {
        // The cast is unchecked, so a view of a different type than the caller declares throws
        // ClassCastException at the assignment, and a missing id gives null.
        return (V) findViewById(viewId);
    }

    @Override
    public void showToast(String text) {
        ToastUtil.showToastShort(text);
    }

    public void showToast(@StringRes int resId) {
        showToast(getString(resId));
    }

    @Override
    public void displayLoading(String message) {
        // Any dialog already shown is closed first, so at most one loading dialog is held at a
        // time.
        cancelLoading();
        progressDialog = new CommonProgressDialog(this, message);
        progressDialog.show();
    }

    @Override
    public void displayLoading(@StringRes int resId) {
        displayLoading(getString(resId));
    }

    @Override
    public void cancelLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next displayLoading starts fresh.
        progressDialog = null;
    }

    /**
     * Sends the user to the login screen; this screen stays open.
     */
    @Override
    public void checkTokenFailed() {
        showToast("ticket invalid");
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void onFailed(String message) {
        showToast(message);
    }

    /**
     * The screen's presenter; it must extend BasePresenter.
     */
    protected abstract Presenter createPresenter();

    /**
     * Whether the screen shows the head bar.
     */
    protected abstract boolean hasHeadView();
}
