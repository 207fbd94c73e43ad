/*
 * Shows the WeChat nickname and avatar handed over by the caller and offers two ways on: register
 * a new account or link a mobile number. Each button forwards the same WechatLoginInfo under the
 * "wechat" extra and starts its screen for a result. When either screen comes back with RESULT_OK
 * this screen closes; otherwise it stays so the user can choose again.
 */
package com.dallelin.pay.ui.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.network.entity.WechatLoginInfo;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.view.ImageLoaderHelper;

/**
 * Description:微信登录中转页面<br>
 */
public class TransferActivity extends BaseActivity {

    /**
     * Request codes let onActivityResult tell which child screen returned.
     */
    private static final int REQUEST_CODE_REGIST = 1;  // 注册request
    private static final int REQUEST_CODE_BIND_MOBILE = 2; // 手机关联request

    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;

    @Bind(R.id.img_wechat_avatar)
    ImageView imgWechatAvatar;

    @Bind(R.id.tv_wechat_nickname)
    TextView tvWechatNickname;

    @Bind(R.id.tv_regist)
    TextView tvRegist;

    @Bind(R.id.btn_relation)
    TextView btnRelation;

    /**
     * Read once from the intent and forwarded unchanged to both child screens; it may be null.
     */
    private WechatLoginInfo wechatLoginInfo;// 微信登陆信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_transfer;
    }

    @Override
    protected void bindView() {

        txtCenterTitle.setVisibility(View.VISIBLE);
        txtCenterTitle.setText("欢迎来到悦享");

        // If the extra is missing the field stays null, the nickname and avatar keep their layout
        // defaults, and both buttons pass null on.
        wechatLoginInfo = (WechatLoginInfo) getIntent().getSerializableExtra("wechat");

        if (wechatLoginInfo != null) {
            tvWechatNickname.setText(wechatLoginInfo.getNickname());
            String avatar = wechatLoginInfo.getAvatar();
            // Without an avatar URL the image view keeps what the layout gives it.
            if (avatar != null) {
                ImageLoaderHelper.displayImage(R.drawable.avatar, imgWechatAvatar, avatar);
            }
        }

        tvRegist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TransferActivity.this, RegistActivity.class);
                intent.putExtra("wechat", wechatLoginInfo);
                startActivityForResult(intent, REQUEST_CODE_REGIST);
            }
        });

        btnRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TransferActivity.this, BindingMobileActivity.class);
                intent.putExtra("wechat", wechatLoginInfo);
                startActivityForResult(intent, REQUEST_CODE_BIND_MOBILE);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other results leave this screen open; both known request codes finish it,
        // and unknown codes are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_REGIST:
                    finish();
                    break;
                case REQUEST_CODE_BIND_MOBILE:
                    finish();
                    break;
            }
        }
    }
}
