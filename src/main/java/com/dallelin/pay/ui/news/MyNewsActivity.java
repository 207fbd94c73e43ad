/*
 * Lists the user's private messages and opens a detail screen when one is tapped. onCreate shows a
 * progress dialog and loads the list once through loadMessages. loadMessages posts to the user
 * message endpoint and, on a successful reply with data, replaces the messages list it shares with
 * MyNewsAdapter and refreshes the list view. The click handler chooses the target screen from the
 * item's type and passes the item's id under an extra key that depends on that type.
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

public class MyNewsActivity extends BaseActivity {

    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;
    @Bind(R.id.lv_msg)
    ListView lvMsg;
    @Bind(R.id.tv_no_message)
    TextView tvNoMessage;

    /**
     * The same list instance that the adapter holds, so loadMessages changes it in place rather
     * than replacing it.
     */
    private ArrayList<MyNewsList.DataBean> messages = new ArrayList<>();
    private MyNewsAdapter adapter;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_my_news;
    }

    @Override
    protected void bindView() {
        txtCenterTitle.setVisibility(View.VISIBLE);
        txtCenterTitle.setText("私信");
        adapter = new MyNewsAdapter(this, messages);
        lvMsg.setAdapter(adapter);
        // The row's position is used to read the matching item back from the adapter.
        lvMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final MyNewsList.DataBean dataBean = (MyNewsList.DataBean) adapter.getItem(position);
                Intent intent = null;
                // Types 1 and 4 pass itemId under key_item_id, and type 2 passes it under
                // service_id. Example: itemType 2 with itemId 57 starts ServiceDetailActivity with
                // service_id set to 57.
                if (dataBean.getItemType() == 1) {
                    intent = new Intent(MyNewsActivity.this, DynamicDetailActivity.class);
                    intent.putExtra("key_item_id", dataBean.getItemId());
                } else if (dataBean.getItemType() == 2) {
                    intent = new Intent(MyNewsActivity.this, ServiceDetailActivity.class);
                    intent.putExtra("service_id", dataBean.getItemId());
                } else if (dataBean.getItemType() == 3) {
                    // For type 3, an itemId equal to the current user's id opens the user's own
                    // card screen with no extras. Any other id opens CardDetailActivity with that
                    // id under userid.
                    if(dataBean.getItemId() == getUserId()) {
                        intent = new Intent(MyNewsActivity.this, MyCardDetailActivity.class);
                    } else {
                        intent = new Intent(MyNewsActivity.this, CardDetailActivity.class);
                        intent.putExtra("userid", dataBean.getItemId());
                    }
                } else if (dataBean.getItemType() == 4) {
                    intent = new Intent(MyNewsActivity.this, InformationDetailActivity.class);
                    intent.putExtra("key_item_id", dataBean.getItemId());
                }
                // unknown item types have no detail screen
                if (intent != null) {
                    MyNewsActivity.this.startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        initLoginInfo();
        initUserAndCardInfo();
        showProgressDialog("正在加载中...");
        loadMessages();
    }

    private void loadMessages() {
        // When offline, it shows a toast and dismisses the dialog that onCreate showed, and sends
        // no request.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
            return;
        }
        JsonHashMap params = new JsonHashMap();
        // Every request asks for type 1.
        params.put("type",1);
        String url = ApiConfig.currentBaseUrl + "/msg/userMsg/list";

        netRequester.post(url, params, MyNewsList.class, null, new RequestListener<MyNewsList>() {
            @Override
            public void onSuccess(MyNewsList myNewsList) {
                super.onSuccess(myNewsList);
                if (myNewsList.getStatus() == 200) {
                    // A null or empty list only shows the no-message text. Any rows already in the
                    // list stay.
                    if (myNewsList.getData() == null || myNewsList.getData().size() <= 0) {
                        tvNoMessage.setVisibility(View.VISIBLE);
                    } else {
                        // Each successful load replaces the whole list. There is no paging here.
                        messages.clear();
                        messages.addAll(myNewsList.getData());
                        adapter.notifyDataSetChanged();
                    }
                } else if(myNewsList.getStatus() == 0) {
                    ToastUtil.showToastShort("加载系统消息列表失败，" + myNewsList.getMsg());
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
                // On a request error, it dismisses the dialog and shows the generic network error
                // toast.
                hideProgressDialog();
                ToastUtil.showToastShort(R.string.network_error);
            }

            @Override
            public boolean isValid() {
                // Once the activity is destroyed, the listener reports that it is no longer valid.
                return !destroyed;
            }
        });
    }
}
