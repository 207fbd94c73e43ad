/*
 * Shows the current user's card: avatar, nickname, a gender icon, company with job or position,
 * and a QR code that encodes the user id with the app logo on it. onCreate loads login and user
 * info from the base activity before displayProfile reads userInfo. bindView only sets the title.
 */
package com.dallelin.pay.ui.setting;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.hyphenate.util.DensityUtil;
import com.dallelin.pay.R;
import com.dallelin.pay.tools.qrcode.QrCodeUtil;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.view.ImageLoaderHelper;

public class QrCodeActivity extends BaseActivity {

    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;
    @Bind(R.id.img_avatar)
    ImageView imgAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.img_sex)
    ImageView imgSex;
    @Bind(R.id.tv_company_position)
    TextView tvCompanyPosition;
    @Bind(R.id.img_qrcode)
    ImageView imgQrcode;
    @Bind(R.id.ly_qrcode)
    LinearLayout lyQrcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoginInfo();
        initUserAndCardInfo();
        displayProfile();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_qrcode;
    }

    @Override
    protected void bindView() {
        txtCenterTitle.setVisibility(View.VISIBLE);
        txtCenterTitle.setText("我的二维码");
    }

    private void displayProfile() {
        // Without userInfo the whole card block is hidden and no QR code is drawn.
        if (userInfo != null) {
            if (isValid(getUserAvatar())) {
                ImageLoaderHelper.displayImage(R.drawable.avatar, imgAvatar, getUserAvatar());
            }
            tvName.setText(userInfo.getNickname());

            // Gender 1 shows the male icon and 2 the female icon; any other value falls back to
            // the male icon.
            if (userInfo.getGender() == 1) {
                imgSex.setImageResource(R.drawable.icon_sex_male);
            } else if (userInfo.getGender() == 2) {
                imgSex.setImageResource(R.drawable.icon_sex_female);
            } else {
                imgSex.setImageResource(R.drawable.icon_sex_male);
            }
            String position = null;
            if (isValid(userInfo.getPosition())) {
                position = userInfo.getPosition();
            }
            // A valid job overrides position, so with both set only the job is shown. For example,
            // company "A" and job "B" give "A B".
            if (isValid(userInfo.getJob())) {
                position = userInfo.getJob();
            }
            if (isValid(userInfo.getCorpName())) {
                if (isValid(position)) {
                    tvCompanyPosition.setText(userInfo.getCorpName() + " " + position);
                } else {
                    tvCompanyPosition.setText(userInfo.getCorpName());
                }
            } else {
                // Without a company name the line is hidden, even when a job or position exists.
                tvCompanyPosition.setVisibility(View.GONE);
            }
            // The QR content is the user id written as a decimal string.
            showQrCode(getUserId() + "");
        } else {
            lyQrcode.setVisibility(View.GONE);
        }
    }

    private void showQrCode(String content) {
        // 500 dp converted to pixels for the screen density; on a 3x screen this is 1500 px. The
        // same value for width and height keeps the code square.
        int qrSize = DensityUtil.dip2px(this, 500);
        Bitmap bitmap = QrCodeUtil.createQRCode(content, qrSize, qrSize,
                BitmapFactory.decodeResource(getResources(), R.mipmap.logo));
        imgQrcode.setImageBitmap(bitmap);
    }
}
