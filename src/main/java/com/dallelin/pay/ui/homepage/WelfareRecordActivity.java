/*
 * Shows who has claimed one welfare item. The screen has a header with the owner's avatar and name
 * from the launch intent, a summary of total and unclaimed counts, and a list of claimers. start
 * packs the item id, avatar URL, nickname and type into the intent. bindView sets the title, fills
 * the header, attaches a WelfareRecordAdapter and posts one request, whose response fills the
 * summary and list or shows the empty view with a message. Tapping a row opens either the current
 * user's own card screen or another user's card screen.
 */
package com.dallelin.pay.ui.homepage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.WelfareRecord;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.ui.cards.CardDetailActivity;
import com.dallelin.pay.ui.cards.MyCardDetailActivity;
import com.dallelin.pay.util.CryptoUtil;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.StringEncoder;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.view.CircleImageView;
import com.dallelin.pay.view.ImageLoaderHelper;
import com.dallelin.pay.view.MyListView;

/**
 * 福利领取记录界面
 *
 */
public class WelfareRecordActivity extends BaseActivity {
    private static final String TAG = WelfareRecordActivity.class.getSimpleName();

    /**
     * Intent extra keys shared by start and by the reads in initViews and loadRecords.
     */
    private static final String KEY_ITEM_ID = "key_item_id";
    private static final String KEY_AVATAR_URL = "key_avatar_url";
    private static final String KEY_NICK_NAME = "key_nick_name";
    private static final String KEY_TYPE = "key_type";
    @Bind(R.id.txtCenterTitle)
    TextView mTxtCenterTitle;
    @Bind(R.id.circle_image_avatar)
    CircleImageView circleImageAvatar;
    @Bind(R.id.text_name)
    TextView textName;
    @Bind(R.id.text_hint_msg)
    TextView textHintMsg;
    @Bind(R.id.my_list_view)
    MyListView myListView;
    @Bind(R.id.empty_view)
    View emptyView;
    @Bind(R.id.text_hint)
    TextView textHint;
    /**
     * Created in initViews before the request is sent, so the response callback finds it set.
     */
    WelfareRecordAdapter adapter;

    /**
     * type selects the endpoint in loadRecords: 0 uses the dynamic list path and any other value
     * uses the info list path.
     */
    public static void start(Activity activity, int itemId, String avatarUrl, String nickName, int type) {
        Intent intent = new Intent(activity, WelfareRecordActivity.class);
        intent.putExtra(KEY_ITEM_ID, itemId);
        intent.putExtra(KEY_AVATAR_URL, avatarUrl);
        intent.putExtra(KEY_NICK_NAME, nickName);
        intent.putExtra(KEY_TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_welfare_record;
    }

    @Override
    protected void bindView() {
        initTitle();
        initViews();
        setItemClickListener();
    }

    private void initTitle() {
        mTxtCenterTitle.setText("福利记录");
    }

    private void initViews() {
        // When an extra is absent, that header field keeps its layout default.
        if (getIntent().getStringExtra(KEY_AVATAR_URL) != null) {
            ImageLoaderHelper.displayImage(R.drawable.default_avatar_icon, circleImageAvatar, getIntent().getStringExtra(KEY_AVATAR_URL));
        }
        if (getIntent().getStringExtra(KEY_NICK_NAME) != null) {
            textName.setText(getIntent().getStringExtra(KEY_NICK_NAME));
        }
        adapter = new WelfareRecordAdapter(this);
        myListView.setAdapter(adapter);
        // A missing item id reads as 0 and is still sent.
        loadRecords(getIntent().getIntExtra(KEY_ITEM_ID, 0));
    }

    private void setItemClickListener() {
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                // Only clicks whose row view has the id linear_item are handled; clicks on other
                // rows are ignored.
                if (v.getId() == R.id.linear_item) {
                    Object item = l.getItemAtPosition(position);
                    WelfareRecord.DataBean.UserInfo userInfo = (WelfareRecord.DataBean.UserInfo) item;
                    Intent intent = null;
                    // When the claimer is the current user, the own-card screen opens with no
                    // extra. Otherwise the other user's id goes into the userid extra.
                    if (userInfo.getId() == getUserId()) {
                        intent = new Intent(WelfareRecordActivity.this, MyCardDetailActivity.class);
                    } else {
                        intent = new Intent(WelfareRecordActivity.this, CardDetailActivity.class);
                        intent.putExtra("userid", userInfo.getId());
                    }
                    startActivity(intent);
                }
            }
        });
    }

    private void showRecordSummary(WelfareRecord.DataBean data) {
        // With 10 total and 3 remaining, the text says 10 welfare items with 3 still unclaimed.
        // Null data leaves the previous text in place.
        if (data != null) {
            int totalNum = data.getTotalNum();
            int remainNum = data.getRemainNum();
            textHintMsg.setText(totalNum + "个福利，剩下" + remainNum + "个未领取！");
        }
    }

    //加载福利领取记录
    private void loadRecords(int welfareId) {
        // Without a network only a toast is shown: no progress dialog opens and the list stays
        // empty.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
        } else {
            showProgressDialog("数据加载中...");
            PrefsStore.getString("ticket");
            // The id is passed through StringEncoder and then CryptoUtil, and the result is sent
            // as the id parameter.
            String general = CryptoUtil.encode(StringEncoder.encodeString(String.valueOf(welfareId)));
            JsonHashMap<String, String> params = new JsonHashMap<String, String>();
            params.put("id", general);
            params.put("platformType", 2);
            String url = null;
            int type = getIntent().getIntExtra(KEY_TYPE, 0);
            if (type == 0) {
                url = ApiConfig.currentBaseUrl + "/dynamic/opened/list";
            } else {
                url = ApiConfig.currentBaseUrl + "/info/opened/list";
            }
            netRequester.post(url, params, WelfareRecord.class, null, new RequestListener<WelfareRecord>() {
                @Override
                public void onSuccess(WelfareRecord response) {
                    super.onSuccess(response);
                    // Only status 200 with data reaches the list. expired 0 shows the claimers, or
                    // the no-data hint when the list is empty, and expired 1 shows the all-claimed
                    // hint. Any other expired value leaves the empty view as it was.
                    if (response != null && response.getStatus() == 200 && response.getData() != null) {
                        showRecordSummary(response.getData());
                        if (response.getData().getExpired() == 0) {
                            if (response.getData().getUserInfo() != null && response.getData().getUserInfo().size() > 0) {
                                adapter.setLists(response.getData().getUserInfo());
                                adapter.notifyDataSetChanged();
                                emptyView.setVisibility(View.GONE);
                            } else {
                                emptyView.setVisibility(View.VISIBLE);
                                textHint.setText("暂无数据！");
                            }
                        } else if (response.getData().getExpired() == 1) {
                            //全部领取了
                            emptyView.setVisibility(View.VISIBLE);
                            textHint.setText("该福利已全部被领取！");
                        }
                    } else if (response != null && response.getStatus() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        textHint.setText("服务器连接异常！");
                        ToastUtil.showToastShort("获取数据失败，" + response.getMsg());
                    } else if (response != null) {
                        emptyView.setVisibility(View.VISIBLE);
                        textHint.setText("服务器连接异常！");
                        ToastUtil.showToastShort("获取数据失败，" + response.getMsg());
                    }
                }

                @Override
                public boolean isValid() {
                    // Returns false once the inherited destroyed flag is set, which ties the
                    // request's validity to the activity's lifetime.
                    return !destroyed;
                }

                @Override
                public void onFinish() {
                    // Closes the progress dialog that loadRecords opened before the post.
                    super.onFinish();
                    hideProgressDialog();
                }

                @Override
                public void onError(QSErrorResponse error) {
                    // A failed request shows the empty view with the connection hint and a
                    // network-error toast.
                    super.onError(error);
                    emptyView.setVisibility(View.VISIBLE);
                    textHint.setText("服务器连接异常！");
                    ToastUtil.showToastShort(R.string.network_error);
                }
            });
        }
    }

}
