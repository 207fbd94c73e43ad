/*
 * Lets the user write a star-rated review of another user and submit it. start passes the nickname
 * and target user id as extras. bindView reads them, labels the screen, caps the text at 500
 * characters and tracks the chosen star count in starRating. The submit button checks content,
 * length and rating, shows a progress dialog and calls requestReview, which posts the review. A
 * 200 reply broadcasts a "comment" event on the default EventBus and closes the screen.
 */
package com.dallelin.pay.ui.card.comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;

import org.greenrobot.eventbus.EventBus;

import com.dallelin.pay.R;
import com.dallelin.pay.listener2.MaxLengthTextWatcher;
import com.dallelin.pay.event.BundleHolderBean;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.util.ToastUtil;

public class CommentActivity extends BaseActivity {
    private String nickName;
    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;
    @Bind(R.id.tv_comment)
    TextView tvComment;
    @Bind(R.id.ratingBar)
    RatingBar ratingBar;
    @Bind(R.id.tv_comment_name)
    TextView tvCommentName;
    @Bind(R.id.edt_content)
    EditText edtContent;
    @Bind(R.id.tv_ok)
    TextView tvOk;
    /**
     * -1 means no target user: bindView uses it as the default when the extra is missing, and
     * submit then stops silently.
     */
    private int userId = -1;
    /**
     * 0 means no star has been chosen yet; whole values 1 to 5 come from the rating listener and
     * are sent as starType.
     */
    private int starRating = 0;
    private String content;

    public static void start(Activity activity, String nickName, int userId) {
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra("nickName", nickName);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void bindView() {
        userId = getIntent().getIntExtra("userId", -1);
        nickName = getIntent().getStringExtra("nickName");
        txtCenterTitle.setVisibility(View.VISIBLE);
        txtCenterTitle.setText("给" + nickName + "点评");
        tvCommentName.setText("综合点评" + nickName);
        // Limits the editor to 500 characters and passes the given message to the watcher for
        // longer input.
        edtContent.addTextChangedListener(new MaxLengthTextWatcher(this, edtContent, 500, "点评内容不能超过500个字!"));

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The callback's rating argument is replaced by the bar's current value. Only
                // exact whole values 1.0 to 5.0 set starRating and a label, so 0 or a half value
                // like 2.5 shows the prompt and leaves starRating as it was.
                rating = ratingBar.getRating();
                if (rating == 1.0f) {
                    starRating = 1;
                    tvComment.setText("很差");
                    tvComment.setTextColor(0xffED4D4D);
                } else if (rating == 2.0f) {
                    starRating = 2;
                    tvComment.setText("较差");
                    tvComment.setTextColor(0xffED4D4D);
                } else if (rating == 3.0f) {
                    starRating = 3;
                    tvComment.setText("一般");
                    tvComment.setTextColor(0xffED4D4D);
                } else if (rating == 4.0f) {
                    starRating = 4;
                    tvComment.setText("很好");
                    tvComment.setTextColor(0xffED4D4D);
                } else if (rating == 5.0f) {
                    starRating = 5;
                    tvComment.setText("非常好");
                    tvComment.setTextColor(0xffED4D4D);
                } else {
                    tvComment.setText("点击星星评分");
                    tvComment.setTextColor(0xff2B2B2B);
                }
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order (empty, too short, no rating, no user), and the first
                // failure stops the submit; for example, a 14-character trimmed text is rejected
                // and 15 characters pass.
                content = edtContent.getText().toString().trim();
                if (!isValid(content)) {
                    ToastUtil.showToastShort("评论内容不能为空");
                    return;
                }
                if (content.length() < 15) {
                    ToastUtil.showToastShort("评论内容不能少于15个字");
                    return;
                }
                if (starRating == 0) {
                    ToastUtil.showToastShort("请选择评分星数");
                    return;
                }

                if (userId == -1) {
                    return;
                }
                // The dialog is hidden again by requestReview when offline, on finish or on error.
                showProgressDialog("数据提交中...");
                requestReview(userId);
            }
        });

    }

    public void requestReview(int userId) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
        } else {
            JsonHashMap<String, String> params = new JsonHashMap<>();
            // The target id goes both into the body as destUserId and into the URL path.
            params.put("destUserId", userId);
            params.put("statement", content);
            params.put("starType", starRating);
            String url = ApiConfig.currentBaseUrl + "/card/review/add/" + userId;
            netRequester.post(url, params, JsonEntity.class, null, new RequestListener<JsonEntity>() {

                @Override
                public void onSuccess(JsonEntity entity) {
                    super.onSuccess(entity);
                    // Status 200 notifies listeners with a "comment" flag set to true, then closes
                    // the screen and toasts. Status 900404 calls the base class's showOverdue with
                    // 4, and status 0 toasts the server message. Other statuses do nothing beyond
                    // onFinish hiding the dialog.
                    if (entity.getStatus() == 200) {
                        EventBus.getDefault().post(BundleHolderBean.newInstance("comment", true));
                        finish();
                        ToastUtil.showToastShort("评论成功");
                    } else if (entity.getStatus() == 900404) {
                        showOverdue(4);
                    } else if (entity.getStatus() == 0) {
                        ToastUtil.showToastShort(entity.getMsg());
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideProgressDialog();
                }

                @Override
                public void onError(QSErrorResponse errorInfo) {
                    super.onError(errorInfo);
                    hideProgressDialog();
                    ToastUtil.showToastShort(R.string.network_error);
                }

                // Valid only while the activity's destroyed flag is false.
                @Override
                public boolean isValid() {
                    return !destroyed;
                }
            });
        }
    }
}
