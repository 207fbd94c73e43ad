/*
 * Shows the about screen: the title, the installed version name prefixed with "v", and an image
 * that opens a password dialog after eight quick taps. Taps are counted in clickCount. Each tap
 * reposts a delayed MSG_RESET_CLICK, and handleActivityMessage zeroes the count when that message
 * arrives, that is, once a second passes without a tap. A password whose MD5 hex digest equals the
 * stored digest starts TestStatusActivity.
 */
package com.dallelin.pay.ui.setting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.util.CommonUtils;

public class AboutActivity extends BaseActivity {


    /**
     * The what value of the message that clears the tap counter; it is posted with a one second
     * delay on every tap.
     */
    private static final int MSG_RESET_CLICK = 0;
    @Bind(R.id.about_version)
    TextView aboutVersion;
    @Bind(R.id.ivAbout)
    ImageView mIvAbout;
    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;

    /**
     * Taps on the image in the current burst; reset to 0 by the eighth tap or by MSG_RESET_CLICK.
     */
    private int clickCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void bindView() {
        txtCenterTitle.setText(R.string.about_us_title);
        txtCenterTitle.setVisibility(View.VISIBLE);
        //返回版本号
        String version = null;
        try {
            PackageManager pm = getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(
                    getPackageName(), //getPackageName获取程序的包名
                    PackageManager.GET_META_DATA);
            version = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the package lookup fails, or versionName is null or empty, the version view keeps its
        // layout text.
        if (!TextUtils.isEmpty(version)) {
            aboutVersion.setText("v" + version);
        }
        mIvAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with taps at 0, 0.5, and so on up to 3.5 s, each tap cancels the
                // pending reset and reposts it, so the eighth tap reaches 8 and opens the dialog.
                // A gap of more than 1000 ms lets the reset fire, and counting starts again from
                // 0.
                clickCount++;
                if (clickCount >= 8) {
                    showDeveloperDialog();
                    clickCount = 0;
                }
                handler.removeMessages(MSG_RESET_CLICK);
                handler.sendEmptyMessageDelayed(MSG_RESET_CLICK, 1000);
            }
        });
    }

    /**
     * 开发者模式
     */
    protected void showDeveloperDialog() {
        // The dialog cannot be cancelled, so the confirm button is the only way it closes here,
        // and it dismisses whether or not the password matched.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_for_developer, null);
        builder.setView(view);
        builder.setCancelable(false);
        final Dialog dialog = builder.create();
        final EditText passwordEdit = (EditText) view.findViewById(R.id.etPassword);
        View btnConfirm = view.findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = passwordEdit.getText().toString();
                String realPassword = "14f39ea6e4003047ccf1bf4e0d4c8095";
                if (realPassword.equals(CommonUtils.getMD5Hex(password))) {
                    Intent intent = new Intent(AboutActivity.this, com.dallelin.pay.refactor.ui.test.TestStatusActivity.class);
                    startActivity(intent);
                }

                dialog.dismiss();
            }
        });
        dialog.show();
    }



    @Override
    protected void handleActivityMessage(Message msg) {
        super.handleActivityMessage(msg);
        switch (msg.what) {
            case MSG_RESET_CLICK:
                clickCount = 0;
                break;
        }
    }
}
