/*
 * Coach entry screen with three entries. Each tap asks the identity presenter to check the user's
 * identity for that entry, passing "1", "2" or "3" as the action. The presenter then calls back
 * one of two ways. data2View opens the coach web page for that action. showDialog instead shows
 * the activation dialog.
 */
package com.dallelin.pay.refactor.ui.coach.activity;

import android.view.View;

import com.dallelin.pay.R;
import com.dallelin.pay.refactor.base.presenter.Presenter;
import com.dallelin.pay.refactor.contract.IdentityContract;
import com.dallelin.pay.refactor.dialog.ActivateDialog;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.refactor.presenter.IdentityPresenter;
import com.dallelin.pay.refactor.ui.base.activity.BaseMvpActivity;
import com.dallelin.pay.ui.member.CoachWebActivity;

public class CoachHomeActivity extends BaseMvpActivity implements View.OnClickListener, IdentityContract.IdentityView {

    @Override
    public int bindLayoutId() {
        return R.layout.activity_coach_home;
    }

    @Override
    protected Presenter createPresenter() {
        return createIdentityPresenter();
    }

    @Override
    protected boolean hasHeadView() {
        return true;
    }

    @Override
    public void initEvents() {
        super.initEvents();
        findView(R.id.tv_enter_into1).setOnClickListener(this);
        findView(R.id.tv_enter_into2).setOnClickListener(this);
        findView(R.id.tv_enter_into3).setOnClickListener(this);
    }

    @Override
    public void init() {
        super.init();
        setHeadTitle(R.string.coach_home);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The action code is fixed by which entry was tapped and is later handed back to
            // data2View. Nothing happens if no presenter exists.
            case R.id.tv_enter_into1: {
                if (presenter != null) {
                    ((IdentityContract.IdentityPresenter) presenter).checkIdentity("1");
                }
            }
            break;
            case R.id.tv_enter_into2: {
                if (presenter != null) {
                    ((IdentityContract.IdentityPresenter) presenter).checkIdentity("2");
                }
            }
            break;
            case R.id.tv_enter_into3: {
                if (presenter != null) {
                    ((IdentityContract.IdentityPresenter) presenter).checkIdentity("3");
                }
            }
            break;
        }
    }

    /**
     * Factory hook used by createPresenter; a subclass can override it to supply another
     * IdentityPresenter.
     */
    protected IdentityContract.IdentityPresenter createIdentityPresenter() {
        return new IdentityPresenter(this);
    }

    @Override
    public void data2View(JsonEntity jsonEntity, String action) {
        CoachWebActivity.start(this, action);
    }

    @Override
    public void showDialog() {
        ActivateDialog dialog = new ActivateDialog();
        // Shown with no tag, so each call adds a new dialog instance.
        dialog.show(getSupportFragmentManager(), null);
    }
}
