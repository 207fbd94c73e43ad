/*
 * Displays a read-only profile card from a CardsDetail passed as the "cardDetail" intent extra. It
 * shows the background image, the nickname, the id prefixed with "ID：QA", the registration date as
 * year-month-day followed by 加入, and the personal signature. bindView does all of this; if the
 * extra or its data is missing, the views keep their layout defaults. The back area finishes the
 * activity in either case.
 */
package com.dallelin.pay.ui.cards;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.network.entity.CardsDetail;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.util.DateUtils;
import com.dallelin.pay.view.ImageLoaderHelper;

/**
 * 个性签名
 */
public class PersonalSignatureActivity extends BaseActivity {


    @Bind(R.id.llBackView)
    LinearLayout llBackView;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.tv_qid)
    TextView tvQid;

    @Bind(R.id.tv_time)
    TextView tvTime;

    @Bind(R.id.tv_autograph)
    TextView tvAutograph;

    @Bind(R.id.img_bg)
    ImageView imgBg;

    public CardsDetail cardsDetail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_personal_signature;
    }

    @Override
    protected void bindView() {
        cardsDetail = (CardsDetail) getIntent().getSerializableExtra("cardDetail");

        if (cardsDetail != null && cardsDetail.getData() != null) {//背景
            // A null or empty background value shows the icon_default drawable; any other value is
            // handed to ImageLoaderHelper with icon_bg as its first argument.
            if (cardsDetail.getData().getCardBgp() == null || "".equals(cardsDetail.getData().getCardBgp())) {
                imgBg.setImageResource(R.drawable.icon_default);
            } else {
                String cardBgp = cardsDetail.getData().getCardBgp();
                ImageLoaderHelper.displayImage(R.drawable.icon_bg, imgBg, cardBgp);
            }
            // 昵称
            tvTitle.setText(cardsDetail.getData().getNickname());
            // id
            tvQid.setText("ID：QA" + cardsDetail.getData().getUserId());
            // 时间
            tvTime.setText(DateUtils.getTimeYMD(cardsDetail.getData().getRegisterTime()) + "加入");
            // 个性签名
            tvAutograph.setText(cardsDetail.getData().getIdentifySign());
        }

        llBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
