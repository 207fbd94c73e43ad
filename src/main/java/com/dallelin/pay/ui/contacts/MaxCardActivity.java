/*
 * Shows a user's card from scanned text. The "result" extra is parsed as a numeric user id, and
 * that id drives a request to /friend/info/{id}. On success the data is kept in userInfo2 and
 * drawn by bindUserInfo, after which tvAdd can send a friend request to /friend/apply when the
 * relation allows it. Both requests report through toasts, close the progress dialog when done,
 * and tie their listeners to the destroyed flag.
 */
package com.dallelin.pay.ui.contacts;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.UserFrienf;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.view.ImageLoaderHelper;

public class MaxCardActivity extends BaseActivity {

    private static String TAG = "MaxCardActivity";

    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;
    @Bind(R.id.img_avatar)
    ImageView imgAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.img_privilege_level)
    ImageView imgPrivilegeLevel;
    @Bind(R.id.tv_company_position)
    TextView tvCompanyPosition;
    @Bind(R.id.tv_add)
    TextView tvAdd;
    /**
     * Raw scanned text, the id parsed from it (-1 when absent or not an integer), and the loaded
     * user data, which stays null until the info request succeeds.
     */
    private String resultIdText;
    private int userId = -1;
    private UserFrienf.DataBean userInfo2;
    @Bind(R.id.img_sex)
    ImageView imgSex;

    @Bind(R.id.img_user_level)
    ImageView imgUserLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestUser reads userId after super.onCreate returns; if no id has been parsed by then
        // it is still -1, and the dialog is merely shown and hidden.
        super.onCreate(savedInstanceState);
        // 请求加载用户详情
        requestUser();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_max_card;
    }

    @Override
    protected void bindView() {
        txtCenterTitle.setVisibility(View.VISIBLE);
        txtCenterTitle.setText("二维码名片");
        resultIdText = getIntent().getStringExtra("result");
        // 解析用户ID
        if (isValid(resultIdText)) {

            // Text that is not a plain integer (a scanned web address, say) leaves no user id.
            try {
                userId = Integer.parseInt(resultIdText);
            } catch (NumberFormatException e) {
                userId = -1;
            }
        }
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until user data has loaded. A request goes out only when
                // relationType is -1 and the id parsed; every other case, including an unparsable
                // id, shows the already-applied toast.
                if (userInfo2 != null) {
                    if (userInfo2.getRelationType() == -1 && userId!=-1) {
                        showProgressDialog("数据提交中...");
                        requestAdd(userId);
                    } else {
                        ToastUtil.showToastShort("您已发送过申请或已添加该好友");
                    }
                }
            }
        });

    }

    /**
     * 绑定用户信息
     */
    private void bindUserInfo() {
        // Without loaded data, all views stay as the layout defines them.
        if (userInfo2 != null) {
            if (isValid(userInfo2.getAvatar())) {
                // 加载头像
                ImageLoaderHelper.displayImage(R.drawable.avatar, imgAvatar, userInfo2.getAvatar());
            }
            // 设置名称
            tvName.setText(userInfo2.getNickname());
            // 设置性别
            if (userInfo2.getGender() == 1) {
                // Gender 1 and every value other than 2 show the male icon; only 2 shows the
                // female icon.
                imgSex.setImageResource(R.drawable.icon_sex_male);
            } else if (userInfo2.getGender() == 2) {
                imgSex.setImageResource(R.drawable.icon_sex_female);
            } else {
                imgSex.setImageResource(R.drawable.icon_sex_male);
            }

            // 设置认证图标
            if (userInfo2.getPrivilegeLevel() == 1) {
                // Privilege levels outside 1 to 3, and user levels other than 1 and 2, set no
                // image, so the layout's own drawable stays.
                imgPrivilegeLevel.setImageResource(R.drawable.ic_certification_person);
            } else if (userInfo2.getPrivilegeLevel() == 2) {
                imgPrivilegeLevel.setImageResource(R.drawable.ic_certification_elite);
            } else if (userInfo2.getPrivilegeLevel() == 3) {
                imgPrivilegeLevel.setImageResource(R.drawable.ic_certification_boss);
            }
            // 设置VIP图片
            if (userInfo2.getUserLevel() == 1) {
                imgUserLevel.setImageResource(R.drawable.ic_vip);
            } else if (userInfo2.getUserLevel() == 2) {
                imgUserLevel.setImageResource(R.drawable.ic_svip);
            }
            // 设置公司和职务
            String jobTitle = null;
            // Job wins over position when both are valid. With corp name C and job J the line
            // reads "C/J", with no job it reads "C", and without a corp name the line is hidden
            // even if a job exists.
            if (isValid(userInfo2.getPosition())) {
                jobTitle = userInfo2.getPosition();
            }
            if (isValid(userInfo2.getJob())) {
                jobTitle = userInfo2.getJob();
            }

            if (isValid(userInfo2.getCorpName())) {
                if (isValid(jobTitle)) {
                    tvCompanyPosition.setText(userInfo2.getCorpName() + "/" + jobTitle);
                } else {
                    tvCompanyPosition.setText(userInfo2.getCorpName());
                }

            } else {
                tvCompanyPosition.setVisibility(View.GONE);
            }
        }
    }

    public void requestUser() {
        showProgressDialog("获取数据中");
        // Without a parsed id no request is made, and the dialog just opened is closed again.
        if (userId == -1) {
            hideProgressDialog();
        } else {
            JsonHashMap<String, String> map = new JsonHashMap<String, String>();
            map.put("destUserId", userId);
            // The id travels both in the URL path and as destUserId in the body.
            String API_URL = ApiConfig.currentBaseUrl + "/friend/info/" + userId;

            LogUtils.d(TAG, "url:" + API_URL);
            netRequester.post(API_URL, map, UserFrienf.class, null, new RequestListener<UserFrienf>() {


                @Override
                public void onSuccess(UserFrienf userFrienf) {
                    super.onSuccess(userFrienf);
                    // Status 200 with non-null data binds the card. Status 0 shows the server
                    // message after the card-detail prefix. Any other status shows nothing.
                    if (userFrienf.getStatus() == 200) {
                        if (userFrienf.getData() != null) {
                            userInfo2 = userFrienf.getData();

                            bindUserInfo();

                        }

                    } else if (userFrienf.getStatus() == 0) {
                        ToastUtil.showToastShort(getString(R.string.get_card_detail) + "，" + userFrienf.getMsg());

                    }

                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideProgressDialog();
                }

                @Override
                public void onError(QSErrorResponse errorResponse) {
                    super.onError(errorResponse);
                    ToastUtil.showToastShort(R.string.network_error);

                    hideProgressDialog();
                }

                @Override
                public boolean isValid() {
                    return !destroyed;
                }
            });
        }
    }


    /**
     * The parameter shadows the userId field; the click handler passes that field's value.
     */
    public void requestAdd(int userId) {

        // With no network the request is skipped, and the dialog opened by the click handler is
        // closed here.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
        } else {

            JsonHashMap<String, String> map = new JsonHashMap<String, String>();
            map.put("destUserId", userId);

            final String API_URL = ApiConfig.currentBaseUrl + "/friend/apply";

            netRequester.post(API_URL, map, JsonEntity.class, null, new RequestListener<JsonEntity>() {


                @Override
                public void onSuccess(JsonEntity s) {
                    super.onSuccess(s);
                    // 200 confirms the request was sent, 900404 calls showOverdue(4), and 0 shows
                    // the server message; other codes give no feedback.
                    if (s.getStatus() == 200) {
                        ToastUtil.showToastShort("添加好友申请发送成功");


                    } else if (s.getStatus() == 900404) {
                        showOverdue(4);
                    } else if (s.getStatus() == 0) {
                        ToastUtil.showToastShort(s.getMsg());
                    }

                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideProgressDialog();
                }

                @Override
                public void onError(QSErrorResponse errorResponse) {
                    super.onError(errorResponse);
                    // The error path closes the dialog here as well as in onFinish.
                    hideProgressDialog();
                    ToastUtil.showToastShort(R.string.network_error);
                }

                @Override
                public boolean isValid() {
                    return !destroyed;
                }
            });
        }
    }
}
