/*
 * Shows an edit screen for company details whose four text fields start with fixed sample values.
 * The header title is set and the right-hand "提交" button is made visible.
 */
package com.dallelin.pay.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.ui.base.BaseActivity;

public class BossEditDetailsActivity extends BaseActivity{
    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;
    @Bind(R.id.btnRight)
    TextView btnRight;
    @Bind(R.id.edt_company_name)
    EditText edtCompanyName;
    @Bind(R.id.edt_position)
    EditText edtPosition;
    @Bind(R.id.edt_phone_number)
    EditText edtPhoneNumber;
    @Bind(R.id.edt_company_profile)
    EditText edtCompanyProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getResLayoutId(){ return R.layout.activity_boss_edit_details;}

    /**
     * Runs after the view fields are bound. The title and the right button are hidden until they
     * are made visible here.
     */
    @Override
    protected void bindView() {

        txtCenterTitle.setVisibility(View.VISIBLE);
        btnRight.setVisibility(View.VISIBLE);
        txtCenterTitle.setText("详情编辑");
        btnRight.setText("提交");

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // The fields start with fixed sample text, and the profile starts empty.
        edtCompanyName.setText("示例企业");
        edtPosition.setText("总经理");
        edtPhoneNumber.setText("0000-00000000");
        edtCompanyProfile.setText("");
    }
}
