/*
 * Shows who rewarded an item and the total amount and count received. start packs the item id,
 * avatar URL, nickname and type into the Intent. bindView sets the title, reads those extras,
 * creates the list adapter, posts the item id to one of two endpoints chosen by type, and finally
 * attaches the row click handler. The reply fills the totals and the list. No data or a failure
 * switches to the empty view with a hint. Tapping a row opens that user's card detail, or the
 * viewer's own card when the ids match.
 */
package com.dallelin.pay.ui.homepage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.RewardRecord;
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

public class RewardRecordActivity extends BaseActivity {

    private static final String TAG = RewardRecordActivity.class.getSimpleName();
    @Bind(R.id.txtCenterTitle)
    TextView mTxtCenterTitle;
    @Bind(R.id.circle_image_avatar)
    CircleImageView circleImageAvatar;
    @Bind(R.id.text_name)
    TextView textName;
    @Bind(R.id.text_money)
    TextView textMoney;
    @Bind(R.id.text_number)
    TextView textNumber;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.empty_view)
    View emptyView;
    @Bind(R.id.text_hint)
    TextView textHint;

    /**
     * start and initViews share these extra keys, so a key renamed in one place must be renamed in
     * the other.
     */
    private static final String KEY_ITEM_ID = "key_item_id";
    private static final String KEY_AVATAR_URL = "key_avatar_url";
    private static final String KEY_NICK_NAME = "key_nick_name";
    private static final String KEY_TYPE = "key_type";
    /**
     * Type 0 selects the dynamic reward endpoint and type 1 the info endpoint. It defaults to 0
     * when the extra is absent.
     */
    private int type = 0;

    /**
     * context must be an Activity because it starts the screen directly. avatarUrl and nickName
     * may be null; the header then keeps its layout defaults.
     */
    public static void start(Activity context, int id, String avatarUrl, String nickName, int type) {
        Intent starter = new Intent(context, RewardRecordActivity.class);
        starter.putExtra(KEY_ITEM_ID, id);
        starter.putExtra(KEY_AVATAR_URL, avatarUrl);
        starter.putExtra(KEY_NICK_NAME, nickName);
        starter.putExtra(KEY_TYPE, type);
        context.startActivity(starter);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_reward_record;
    }

    /**
     * initViews already starts the network load, so the title is set first and the click listener
     * is attached after the request has been sent.
     */
    @Override
    protected void bindView() {
        initTitle();
        initViews();
        initListeners();
    }

    private void initTitle() {
        mTxtCenterTitle.setText("打赏记录");
    }

    RewardRecordAdapter adapter;

    private void initViews() {
        // type must be read before loadRewardRecords runs at the end of this method, because that
        // call builds the URL from it.
        type = getIntent().getIntExtra(KEY_TYPE, 0);
        if (getIntent().getStringExtra(KEY_AVATAR_URL) != null) {
            ImageLoaderHelper.displayImage(R.drawable.default_avatar_icon, circleImageAvatar, getIntent().getStringExtra(KEY_AVATAR_URL));
        }
        if (getIntent().getStringExtra(KEY_NICK_NAME) != null) {
            // The nickname is shown with a fixed suffix appended.
            textName.setText(getIntent().getStringExtra(KEY_NICK_NAME) + "共收到");
        }
        adapter = new RewardRecordAdapter(this);
        listView.setAdapter(adapter);
        // A missing item id extra is sent as 0.
        loadRewardRecords(getIntent().getIntExtra(KEY_ITEM_ID, 0));
    }

    private void initListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only row views whose id is linear_item react to a tap, so this depends on the id
                // of the adapter's row root.
                if (view.getId() == R.id.linear_item) {
                    // The adapter's items must be RewardRecord UserInfo objects, or this cast
                    // fails.
                    RewardRecord.DataBean.UserInfo info = (RewardRecord.DataBean.UserInfo) parent.getItemAtPosition(position);
                    Intent intent = null;
                    // The viewer's own id opens MyCardDetailActivity with no extra. Any other id
                    // opens CardDetailActivity with the id under "userid".
                    if (info.getId() == getUserId()) {
                        intent = new Intent(RewardRecordActivity.this, MyCardDetailActivity.class);
                    } else {
                        intent = new Intent(RewardRecordActivity.this, CardDetailActivity.class);
                        intent.putExtra("userid", info.getId());
                    }
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * A null bean leaves the totals as they were. Concatenating with "" turns the numbers into
     * text for setText.
     */
    private void showRewardSummary(RewardRecord.DataBean recordBean) {
        if (recordBean != null) {
            textMoney.setText(recordBean.getAmount() + "");
            textNumber.setText(recordBean.getNumber() + "");
        }
    }

    private void loadRewardRecords(int itemId) {
        // When offline, only a toast appears. No request is sent and the empty view is not shown.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
        } else {
            showProgressDialog("数据加载中...");
            PrefsStore.getString("ticket");
            // The item id is converted to text, passed through StringEncoder.encodeString and then
            // CryptoUtil.encode, and sent as "id".
            String id = CryptoUtil.encode(StringEncoder.encodeString(String.valueOf(itemId)));
            JsonHashMap<String, String> params = new JsonHashMap<>();
            params.put("id", id);
            params.put("platformType", 2);

            // A type other than 0 or 1 leaves url empty.
            String url = "";
            if (type == 0) { //动态
                url = ApiConfig.currentBaseUrl + "/dynamic/rewardNote";
            } else if (type == 1) {
                url = ApiConfig.currentBaseUrl + "/info/rewardNote";
            }
            netRequester.post(url, params, RewardRecord.class, null, new RequestListener<RewardRecord>() {
                @Override
                public void onSuccess(RewardRecord rewardRecord) {
                    super.onSuccess(rewardRecord);
                    if (rewardRecord != null && rewardRecord.getStatus() == 200 && rewardRecord.getData() != null) {
                        showRewardSummary(rewardRecord.getData());
                        if (rewardRecord.getData().getUserInfo() != null && rewardRecord.getData().getUserInfo().size() > 0) {
                            // The reply's list replaces the adapter's content, and
                            // notifyDataSetChanged redraws the rows.
                            adapter.setLists(rewardRecord.getData().getUserInfo());
                            adapter.notifyDataSetChanged();
                            emptyView.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                            textHint.setText("暂无数据！");
                        }
                    } else if (rewardRecord != null && rewardRecord.getStatus() == 900404) {
                        showOverdue(4);
                    } else if (rewardRecord != null && rewardRecord.getStatus() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        textHint.setText("服务器连接异常！");
                        ToastUtil.showToastShort("获取数据失败，" + rewardRecord.getMsg());
                    } else if (rewardRecord != null) {
                        emptyView.setVisibility(View.VISIBLE);
                        textHint.setText("服务器连接异常！");
                        ToastUtil.showToastShort("获取数据失败，" + rewardRecord.getMsg());
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideProgressDialog();
                }

                @Override
                public void onError(QSErrorResponse response) {
                    super.onError(response);
                    emptyView.setVisibility(View.VISIBLE);
                    textHint.setText("服务器连接异常！");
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
