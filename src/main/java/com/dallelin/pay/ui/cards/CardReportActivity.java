/*
 * Lets the user report an item. start passes the item id and type as extras, and the screen shows
 * seven category rows. Tapping a row records its category code and shows only that row's check
 * image. The submit button posts item_id, item_type and tipOffs_type to the tipOffs endpoint while
 * a progress dialog is shown. selectedType is the state shared between row taps and submit;
 * bindView starts it at -1, so submitting without a choice only shows a prompt.
 */
package com.dallelin.pay.ui.cards;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dallelin.pay.R;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.util.ToastUtil;

public class CardReportActivity extends BaseActivity {
    private final static String TAG = CardReportActivity.class.getSimpleName();
    // 色情
    private final static int TYPE_OBSCENE = 1;
    //广告
    private final static int TYPE_ADVERTISING = 2;
    //辱骂
    private final static int TYPE_INSULT = 3;
    //欺诈
    private final static int TYPE_FRAUDULENT = 4;
    //政治
    private final static int TYPE_POLITICS = 5;
    //侵权
    private final static int TYPE_TORT = 6;
    //其他
    private final static int TYPE_OTHER = 7;

    /**
     * These extra keys are shared by start and onCreate, so both must use the same constants.
     */
    private final static String EXTRA_ITEM_ID = "item_id";
    private final static String EXTRA_ITEM_TYPE = "item_type";

    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;
    @Bind(R.id.rlObsceneLayout)
    RelativeLayout mRlObsceneLayout;
    @Bind(R.id.imgObscene)
    ImageView mImgObscene;
    @Bind(R.id.rlAdvertisingLayout)
    RelativeLayout mRlAdvertisingLayout;
    @Bind(R.id.imgAdvertising)
    ImageView mImgAdvertising;
    @Bind(R.id.rlInsultLayout)
    RelativeLayout mRlInsultLayoutt;
    @Bind(R.id.imgInsult)
    ImageView mImgInsult;
    @Bind(R.id.rlFraudulentLayout)
    RelativeLayout mRlFraudulentLayout;
    @Bind(R.id.imgFraudulent)
    ImageView mImgFraudulent;
    @Bind(R.id.rlPoliticsLayout)
    RelativeLayout mRlPoliticsLayout;
    @Bind(R.id.imgPolitics)
    ImageView mImgPolitics;
    @Bind(R.id.rlTortLayout)
    RelativeLayout mRlTortLayout;
    @Bind(R.id.imgTort)
    ImageView mImgTort;
    @Bind(R.id.rlOtherLayout)
    RelativeLayout mRlOtherLayout;
    @Bind(R.id.imgOther)
    ImageView mImgOther;
    @Bind(R.id.btnSubmit)
    Button mBtnSubmit;


    /**
     * itemId and itemType are -1 when the launching intent lacks the extras.
     */
    private int itemId;
    private int itemType;
    private int selectedType;


    public static void start(Activity activity,int itemId,int itemType){
        Intent intent=new Intent(activity,CardReportActivity.class);
        intent.putExtra(EXTRA_ITEM_ID,itemId);
        intent.putExtra(EXTRA_ITEM_TYPE,itemType);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so both fields are already set when the base
        // class's onCreate runs.
        itemId = getIntent().getIntExtra(EXTRA_ITEM_ID, -1);
        itemType = getIntent().getIntExtra(EXTRA_ITEM_TYPE, -1);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_card_report;
    }

    @Override
    protected void bindView() {
        txtCenterTitle.setVisibility(View.VISIBLE);
        txtCenterTitle.setText(R.string.name_report);
        // -1 marks that no category has been chosen; setSubmit checks for it before sending
        // anything.
        selectedType=-1;
    }


    @OnClick({R.id.rlObsceneLayout, R.id.rlAdvertisingLayout, R.id.rlInsultLayout, R.id.rlFraudulentLayout
    , R.id.rlPoliticsLayout, R.id.rlTortLayout, R.id.rlOtherLayout, R.id.btnSubmit})
    public void onClick(View v) {
        // For example, a tap on rlTortLayout sets selectedType to 6 and leaves only mImgTort
        // visible. A later tap on another row overwrites both, so only the last choice is
        // submitted.
        switch (v.getId()) {
            case R.id.rlObsceneLayout:
                selectedType=TYPE_OBSCENE;
                setViewVisibility(mImgObscene);
                break;
            case R.id.rlAdvertisingLayout:
                selectedType=TYPE_ADVERTISING;
                setViewVisibility(mImgAdvertising);
                break;
            case R.id.rlInsultLayout:
                selectedType=TYPE_INSULT;
                setViewVisibility(mImgInsult);
                break;
            case R.id.rlFraudulentLayout:
                selectedType=TYPE_FRAUDULENT;
                setViewVisibility(mImgFraudulent);
                break;
            case R.id.rlPoliticsLayout:
                selectedType=TYPE_POLITICS;
                setViewVisibility(mImgPolitics);
                break;
            case R.id.rlTortLayout:
                selectedType=TYPE_TORT;
                setViewVisibility(mImgTort);
                break;
            case R.id.rlOtherLayout:
                selectedType=TYPE_OTHER;
                setViewVisibility(mImgOther);
                break;
            case R.id.btnSubmit:
                setSubmit();
                break;
            default:
                break;
        }

    }


    /**
     * All seven check images are hidden first and then img is shown. Exactly one is visible after
     * each call, which makes the rows behave as a single choice.
     */
    public void setViewVisibility(ImageView img){
        mImgObscene.setVisibility(View.GONE);
        mImgAdvertising.setVisibility(View.GONE);
        mImgInsult.setVisibility(View.GONE);
        mImgFraudulent.setVisibility(View.GONE);
        mImgPolitics.setVisibility(View.GONE);
        mImgTort.setVisibility(View.GONE);
        mImgOther.setVisibility(View.GONE);
        img.setVisibility(View.VISIBLE);
    }




    public void setSubmit(){
        // With no category chosen, a toast asks for one, and no dialog or request is started.
        if (selectedType ==-1){
            ToastUtil.showToastShort("请选择举报类别");
            return;
        }

        showProgressDialog("正在提交中...");
        JsonHashMap params = new JsonHashMap();
        params.put("item_id", itemId);
        params.put("item_type", itemType);
        params.put("tipOffs_type", selectedType);
        // The request goes to ApiConfig.baseUrl plus /common/tipOffs, and the reply is parsed as
        // JsonEntity for the callbacks below.
        netRequester.post(ApiConfig.baseUrl + "/common/tipOffs",
                params, JsonEntity.class, null, new RequestListener<JsonEntity>() {
                    @Override
                    public void onSuccess(JsonEntity response) {
                        super.onSuccess(response);
                        // Status 200 shows a success toast and closes the screen, and 900404 calls
                        // showOverdue(4). Status 0 shows a failure toast with the server message.
                        // Any other status shows nothing.
                        if (response.getStatus() == 200) {
                            ToastUtil.showToastShort("举报成功");
                            finish();
                        } else if (response.getStatus() == 900404) {
                            showOverdue(4);
                        } else if (response.getStatus() == 0) {
                            ToastUtil.showToastShort("举报失败，" + response.getMsg());

                        }
                    }

                    @Override
                    public void onError(QSErrorResponse error) {
                        super.onError(error);
                        ToastUtil.showToastShort(R.string.network_error);
                    }

                    @Override
                    public void onFinish() {
                        // Hides the progress dialog that setSubmit showed before sending the
                        // request.
                        super.onFinish();
                        hideProgressDialog();
                    }

                    @Override
                    public boolean isValid() {
                        // Returns false once the activity's destroyed flag is set.
                        return !destroyed;
                    }
                });

    }


}
