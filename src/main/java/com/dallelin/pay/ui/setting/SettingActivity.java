/*
 * Settings screen with a card-visibility checkbox, a password-change link and logout. bindView
 * reads the current visibility from UserSession and wires the three controls. The checkbox sends a
 * request through the presenter held by SettingViewImpl. onSettingSuccess, the SettingCallback
 * reply, then updates the box and the session. onDestroy releases settingView.
 */
package com.dallelin.pay.ui.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dallelin.pay.R;
import com.dallelin.pay.event.FlagTextBean;
import com.dallelin.pay.network.entity.baseBean.UserInfo;
import com.dallelin.pay.presenter.SettingViewImpl;
import com.dallelin.pay.presenter.callback.SettingCallback;
import com.dallelin.pay.refactor.contract.CardPermissionContract;
import com.dallelin.pay.refactor.entity.session.UserSession;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.ui.member.LoginActivity;
import com.dallelin.pay.ui.member.RePwdActivity;
import com.dallelin.pay.util.ActivityLauncher;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置: whether the user's card is shown to others, changing the password, and signing out.
 */
public class SettingActivity extends BaseActivity implements SettingCallback {

    private CheckBox cbCardShow;
    private SettingViewImpl settingView;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void bindView() {
        TextView title = (TextView) findViewById(R.id.txtCenterTitle);
        title.setText("设置");
        settingView = new SettingViewImpl(this, this);

        cbCardShow = (CheckBox) findViewById(R.id.cb_card_show);
        UserInfo user = UserSession.getInstance().getUserInfo();
        // Checked only when a user is in session and its contactCardShow is 1; no user, or any
        // other value, leaves the box unchecked.
        cbCardShow.setChecked(user != null && user.getContactCardShow() == 1);
        cbCardShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the box shows the stored state until the server has confirmed the change
                boolean show = cbCardShow.isChecked();
                // The click has already toggled the box, so isChecked gives the requested state.
                // E.g. clicking an unchecked box reads true, the box is set back to false, and
                // SHOW_CARD is sent.
                cbCardShow.setChecked(!show);
                ((CardPermissionContract.CardPermissionPresenter) settingView.getPresenter())
                        .settingShowCardPermission(show ? CardPermissionContract.SHOW_CARD : CardPermissionContract.HIDE_CARD);
            }
        });

        findViewById(R.id.tv_modify_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.startActivity(SettingActivity.this, RePwdActivity.class);
            }
        });

        findViewById(R.id.tv_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
    }

    @Override
    public void onSettingSuccess(boolean shown, String msg) {
        // The box and the session both take the confirmed state; the session stores 1 or 0, the
        // same values bindView checks.
        cbCardShow.setChecked(shown);
        UserSession.getInstance().updateUserInfo_ContactCardShow(shown ? 1 : 0);
        ToastUtil.showToastShort("设置成功");
    }

    /**
     * Clears the session, then runs logoutEase, opens the login screen, posts the event and closes
     * settings, in that order.
     */
    private void logout() {
        UserSession.getInstance().logout();
        logoutEase();
        LoginActivity.start(this, false);
        // the open tabs (the My tab) follow the logout as they follow a login
        EventBus.getDefault().post(new FlagTextBean(false, ""));
        finish();
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before bindView has run.
        if (settingView != null) {
            settingView.release();
        }
        super.onDestroy();
    }
}
