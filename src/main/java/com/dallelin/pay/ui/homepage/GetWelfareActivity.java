/*
 * Shows a welfare result screen: the avatar, name and amount passed in as launch intent extras,
 * under a fixed title. bindView sets the title, then the data, then the click handler. Tapping the
 * message text returns RESULT_OK to the caller and closes the screen.
 */
package com.dallelin.pay.ui.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.view.CircleImageView;
import com.dallelin.pay.view.ImageLoaderHelper;

/**
 * 领取福利
 */
public class GetWelfareActivity extends BaseActivity {
    private static final String TAG = GetWelfareActivity.class.getSimpleName();

    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;
    @Bind(R.id.img_cover)
    ImageView imgCover;
    @Bind(R.id.circle_image_avatar)
    CircleImageView circleImageAvatar;
    @Bind(R.id.text_name)
    TextView textName;
    @Bind(R.id.ly_red)
    LinearLayout lyRed;
    @Bind(R.id.text_money)
    TextView textMoney;
    @Bind(R.id.text_message)
    TextView textMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_get_welfare;
    }

    @Override
    protected void bindView() {
        initTitle();
        initData();
        initListeners();
    }

    /**
     * 标题栏
     */
    private void initTitle() {
        txtCenterTitle.setText("获得福利");
    }
    private void initData() {
        // The avatar and name are applied only when their extra is present, so a missing extra
        // leaves the layout's default. The keys must match exactly, including their leading space.
        if (getIntent().getStringExtra(" AvatarKey")!=null){
            ImageLoaderHelper.displayImage(R.drawable.default_avatar_icon, circleImageAvatar, getIntent().getStringExtra(" AvatarKey"));
        }
        if (getIntent().getStringExtra(" NameKey")!=null){
            textName.setText(getIntent().getStringExtra(" NameKey"));
        }
        // The amount defaults to 0.00 and is shown through string concatenation of the double, so
        // an absent amount displays as "0.0" and 12.5 as "12.5", with no fixed decimal format.
        textMoney.setText(""+getIntent().getDoubleExtra(" MoneyKey",0.00));
    }

    /**
     * 在此处理点击事件
     */
    private void initListeners() {
        textMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result intent carries no extras, so the caller learns only that RESULT_OK
                // was set.
                Intent intent = new Intent();
                setResult(RESULT_OK,intent);
                finish();
            }
        });

    }
}
