/*
 * Lets the user edit a personal signature and returns the edited text to the screen that opened
 * this one. bindView reads the starting text from the "identifySign" extra and puts it in the edit
 * box. The confirm button trims the box's text and returns it under "myprofile" with RESULT_OK.
 * The back area only finishes, so no result is set.
 */
package com.dallelin.pay.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.ui.cards.BasicDataEditActivity;

/**
 * 我的个性签名
 */
public class MyProfileActivity extends BaseActivity {
    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;
    @Bind(R.id.btnRight)
    TextView btnRight;
    @Bind(R.id.edt_my_profile)
    EditText edtMyProfile;
    @Bind(R.id.llBackView)
    LinearLayout llBackView;
    private String signature;
    private int cardId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoginInfo();
        initUserAndCardInfo();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_my_profile;
    }

    @Override
    protected void bindView() {
        signature = getIntent().getStringExtra("identifySign");
        cardId = getIntent().getIntExtra("cardid", -1);
        txtCenterTitle.setVisibility(View.VISIBLE);
        btnRight.setVisibility(View.VISIBLE);
        txtCenterTitle.setText("个性签名");
        btnRight.setText("确定");
        edtMyProfile.setText(signature);
        llBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trim removes leading and trailing spaces, so a blank entry is returned as an
                // empty string, not null.
                String sign = edtMyProfile.getText().toString().trim();
                // setResult sends only this intent's extras to the caller, so the class named here
                // does not choose who receives it.
                Intent dataIntent = new Intent(MyProfileActivity.this, BasicDataEditActivity.class);
                dataIntent.putExtra("myprofile" ,sign );
                setResult(RESULT_OK, dataIntent);
                finish();
            }
        });
    }
}
