/*
 * Lists the like messages the server returns and opens a detail screen for the item the user taps.
 * onCreate loads login and user data, opens the progress dialog and sends one request with type 2
 * and no page number. onSuccess replaces the contents of likeList, which bindView handed to the
 * adapter. The click listener chooses the target screen from the item's type and, for cards,
 * compares the item id with the current user id.
 */
package com.dallelin.pay.ui.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.adapter.MyNewsAdapter;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.MyNewsList;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.ui.cards.CardDetailActivity;
import com.dallelin.pay.ui.cards.MyCardDetailActivity;
import com.dallelin.pay.ui.dynamic.DynamicDetailActivity;
import com.dallelin.pay.ui.information.InformationDetailActivity;
import com.dallelin.pay.ui.service.ServiceDetailActivity;
import com.dallelin.pay.util.ToastUtil;

import java.util.ArrayList;

/**
 * 赞消息
 */
public class ZanMsgActivity extends BaseActivity {

    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;
    @Bind(R.id.lv_msg)
    ListView lvMsg;
    @Bind(R.id.tv_no_message)
    TextView tvNoMessage;

    /**
     * Shared with likeAdapter from bindView, so onSuccess refills it in place.
     */
    private ArrayList<MyNewsList.DataBean> likeList = new ArrayList<>();
    private MyNewsAdapter likeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoginInfo();
        initUserAndCardInfo();
        showProgressDialog("正在加载中...");
        loadLikeMessages();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_my_news;
    }

    @Override
    protected void bindView() {

        txtCenterTitle.setVisibility(View.VISIBLE);
        txtCenterTitle.setText("赞");

        likeAdapter = new MyNewsAdapter(this, likeList);
        lvMsg.setAdapter(likeAdapter);

        lvMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is used as is, because this plain ListView has no header views
                // added in the shown code.
                MyNewsList.DataBean dataBean = (MyNewsList.DataBean) likeAdapter.getItem(position);
                // Stays null for any item type other than 1 to 4, so tapping such an item does
                // nothing.
                Intent intent = null;
                if (dataBean.getItemType() == 1) {// 动态

                    intent = new Intent(ZanMsgActivity.this, DynamicDetailActivity.class);
                    // Types 1 and 4 pass the item id as key_item_id, while type 2 passes it as
                    // service_id.
                    intent.putExtra("key_item_id", dataBean.getItemId());
                } else if (dataBean.getItemType() == 2) {// 服务

                    intent = new Intent(ZanMsgActivity.this, ServiceDetailActivity.class);
                    intent.putExtra("service_id", dataBean.getItemId());
                } else if (dataBean.getItemType() == 3) {// 名片

                    // A card whose id equals the current user's id opens the own-card screen with
                    // no extras. Any other id opens the other card screen with that id as userid.
                    if (dataBean.getItemId() == getUserId()) {

                        intent = new Intent(ZanMsgActivity.this, MyCardDetailActivity.class);
                    } else {
                        intent = new Intent(ZanMsgActivity.this, CardDetailActivity.class);
                        intent.putExtra("userid", dataBean.getItemId());
                    }
                } else if (dataBean.getItemType() == 4) {// 资讯

                    intent = new Intent(ZanMsgActivity.this, InformationDetailActivity.class);
                    intent.putExtra("key_item_id", dataBean.getItemId());
                }
                if (intent != null) {
                    startActivity(intent);
                }
            }
        });
    }

    private void loadLikeMessages() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
        } else {
            JsonHashMap hashMap = new JsonHashMap();
            // No page number is sent, and this screen has no paging.
            hashMap.put("type", 2);// 赞
            Class<MyNewsList> clazz = MyNewsList.class;
            String url = ApiConfig.currentBaseUrl + "/msg/userMsg/list";
            netRequester.post(url, hashMap, clazz, null, new RequestListener<MyNewsList>() {

                @Override
                public void onFinish() {
                    super.onFinish();
                    // The dialog is closed here and also in onError, so it closes whichever of
                    // these callbacks runs.
                    hideProgressDialog();
                }

                @Override
                public void onError(QSErrorResponse response) {
                    super.onError(response);
                    hideProgressDialog();
                    ToastUtil.showToastShort(R.string.network_error);
                }

                @Override
                public boolean isValid() {
                    // Reports the listener as invalid once the activity's destroyed flag is set.
                    return !destroyed;
                }

                @Override
                public void onSuccess(MyNewsList data) {
                    super.onSuccess(data);
                    if (data.getStatus() == 200) {

                        // A null or empty result shows the empty-state text and leaves any earlier
                        // items in place.
                        if (data.getData() == null || data.getData().size() <= 0) {
                            tvNoMessage.setVisibility(View.VISIBLE);
                        } else {

                            // Clearing and adding keeps the list object the adapter holds. For
                            // example, 5 old items and 3 new ones leave exactly the 3 new ones.
                            likeList.clear();
                            likeList.addAll(data.getData());
                            likeAdapter.notifyDataSetChanged();
                        }
                    } else if (data.getStatus() == 0) {
                        // Status 0 shows the server message after a fixed prefix. Other statuses
                        // that are not 200 show nothing.
                        ToastUtil.showToastShort("加载系统消息列表失败，" + data.getMsg());
                    }
                }
            });
        }
    }
}
