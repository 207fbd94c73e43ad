/*
 * Lets a signed-in user change their password. bindView sets the title and makes the OK button
 * validate the three inputs locally; when they pass, it shows a progress dialog and calls
 * changePassword. That method encodes both passwords and posts them to the change-password
 * endpoint, and the listener acts on the reply's status code. On success it stores the new ticket
 * in the cached login info, clears the saved password and ticket, and opens the login screen. The
 * progress dialog is hidden when the request finishes, when the network is down, and on destroy.
 */
package com.dallelin.pay.ui.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.global.QSApplication;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.util.CryptoUtil;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.StringEncoder;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.Loginfo;
import com.dallelin.pay.network.entity.RePwd;
import com.dallelin.pay.ui.base.BaseActivity;

/**
 * 修改密码界面
 */
public class RePwdActivity extends BaseActivity {
    private static final String TAG = "RePwdActivity";
    @Bind(R.id.txtCenterTitle)
    TextView mTxtCenterTitle;
    @Bind(R.id.et_old_pwd)
    EditText mEtOldPwd;
    @Bind(R.id.et_pwd)
    EditText mEtPwd;
    @Bind(R.id.et_pwd_confirm)
    EditText mEtPwdConfirm;
    String newPassword;
    String oldPassword;
    String confirmPassword;
    @Bind(R.id.btn_ok)
    Button mBtnOk;

    String ticket;

    int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_repwd;
    }

    @Override
    protected void bindView() {
        mTxtCenterTitle.setVisibility(View.VISIBLE);
        mTxtCenterTitle.setText("修改密码");
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newPassword = mEtPwd.getText().toString();
                oldPassword = mEtOldPwd.getText().toString();
                confirmPassword = mEtPwdConfirm.getText().toString();

                // Checks run in a fixed order and stop at the first failure, each with its own
                // toast, so only one problem is reported per tap.
                if (!isValid(oldPassword)) { // 检查原密码是否为空
                    ToastUtil.showToastShort(R.string.hint_old_pwd);
                } else if (!isValid(newPassword)) { // 检查新密码是否为空
                    ToastUtil.showToastShort(R.string.hint_new_pwd);
                } else if (newPassword.length() < 6 || newPassword.length() > 20) {
                    ToastUtil.showToastLong(R.string.pwd_too_short);
                } else if (!isValid(confirmPassword)) { // 检查确认密码是否为空
                    ToastUtil.showToastShort(R.string.hint_confirm_pwd);
                } else if (!newPassword.equals(confirmPassword)) { // 检查新密码与确认密码是否一致
                    ToastUtil.showToastShort(R.string.pwd_not_same);
                } else {
                    // The dialog shown here is hidden by changePassword's network check or by the
                    // request listener's onFinish.
                    showProgressDialog(getString(R.string.unloading));
                    changePassword();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Hides the dialog in case the screen is destroyed while a request is still running.
        hideProgressDialog();
        super.onDestroy();
    }

    // 修改密码
    private void changePassword() {
        // When offline, returns before building the request and hides the dialog the click handler
        // just opened, so it does not stay on screen.
        if (!NetworkUtils.isNetworkAvailable()) { // 检查当前网络是否可用
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
            return;
        }
        JsonHashMap map = new JsonHashMap();
        if (userInfo != null) {
            userId = userInfo.getId();
        } else {
            LogUtils.e(TAG, "changePassword::userInfo null error!");
        }
        // Overwrites the plain fields with encoded values; a later tap reads the EditTexts again,
        // so each attempt encodes the raw text rather than encoding twice. StringEncoder runs
        // first and CryptoUtil encodes its result.
        oldPassword = CryptoUtil.encode(StringEncoder.encodeString(oldPassword));
        newPassword = CryptoUtil.encode(StringEncoder.encodeString(newPassword));
        ticket = PrefsStore.getString("ticket");
        map.put("oldpwd", oldPassword);
        map.put("newpwd", newPassword);
        map.put("platformType", 2);

        // The body carries the two encoded passwords and platformType 2; the reply is parsed into
        // RePwd and handed to the listener below.
        netRequester.post(ApiConfig.BASE_URL + "/user/changepwd",
                map, RePwd.class, null, new RequestListener<RePwd>() {
                    @Override
                    public boolean isValid() {
                        return !destroyed;
                    }

                    @Override
                    public void onSuccess(RePwd response) {
                        super.onSuccess(response);
                        // On status 200, the ticket from the response replaces the one in the
                        // cached login info, but only when both the info and its data are
                        // non-null.
                        if (response.getStatus() == 200) { // 成功
                            ToastUtil.showToastShort(R.string.hint_repwd_suc);
                            Loginfo mLoginfo = QSApplication.getmLoginfo();
                            if (mLoginfo!=null){
                                if (mLoginfo.getData()!=null){
                                    mLoginfo.getData().setTicket(response.getData().getTicket());
                                }
                            }
                            // Clearing the stored password and ticket means the user must sign in
                            // again with the new password on the login screen opened next.
                            PrefsStore.putString("password", "");//清除密码
                            PrefsStore.putString("ticket", "");//清除ticket
                            Intent intent = new Intent(RePwdActivity.this, LoginActivity.class);
                            startActivity(intent);
                            RePwdActivity.this.finish();
                        } else if (response.getStatus() == 900404) {
                            showOverdue(4);
                        } else if (response.getStatus() == 0) {//提醒用户密码修改失败并说明失败原因
                            PrefsStore.putBoolean("user_login", false);
                            ToastUtil.showToastShort(getResources().getString(R.string.hint_repwd_fail)
                                    + "，" + response.getMsg());
                        }else{
                            // Any other status also marks the user as logged out but shows no
                            // message.
                            PrefsStore.putBoolean("user_login", false);

                        }
                    }

                    @Override
                    public void onError(QSErrorResponse error) {
                        super.onError(error);
                        // Errors show only a generic network error toast.
                        ToastUtil.showToastShort(R.string.network_error);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success or error, so the progress dialog is hidden in both
                        // cases.
                        hideProgressDialog();
                    }
                });
    }
}
