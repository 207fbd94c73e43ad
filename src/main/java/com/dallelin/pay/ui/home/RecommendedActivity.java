/*
 * Shows, in a list, the users recommended under a given user id. onCreate reads the id, runs the
 * base login and user/card setup, shows a progress dialog and posts one request to the
 * recommended-list endpoint. bindView sets the title, attaches a HeatAdapter and makes each row
 * open a card detail screen. Results are copied into recommendedItems, which the click handler
 * reads by the same positions the adapter shows.
 */
package com.dallelin.pay.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.callback.response.list.NearbyUsersResponse;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.ui.card.HeatAdapter;
import com.dallelin.pay.ui.cards.CardDetailActivity;
import com.dallelin.pay.ui.cards.MyCardDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐人列表
 */
public class RecommendedActivity extends BaseActivity {
    @Bind(R.id.tv_no_message)
    TextView tvNoMessage;
    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;
    @Bind(R.id.lv_recommended)
    ListView lvRecommended;

    private HeatAdapter adapter;
    private int userId;
    /**
     * Backing list for the rows. Clicks index it by position, so it must hold the same items, in
     * the same order, that were given to the adapter.
     */
    private List<NearbyUsersResponse.NearbyUser> recommendedItems = new ArrayList<>();

    public static void start(Activity activity, int userId) {
        Intent intent = new Intent(activity, RecommendedActivity.class);
        intent.putExtra(MyCardDetailActivity.USER_ID_KEY, userId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the field is already set while the base class's onCreate
        // runs. The value is -1 when the extra is absent.
        userId = getIntent().getIntExtra("userid", -1);
        super.onCreate(savedInstanceState);
        initLoginInfo();
        initUserAndCardInfo();
        // The dialog stays up until onFinish, or until the network check below fails.
        showProgressDialog("正在加载中...");
        loadRecommendedList();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_recommended;
    }

    @Override
    protected void bindView() {
        txtCenterTitle.setText("推荐人");
        txtCenterTitle.setVisibility(View.VISIBLE);
        adapter = new HeatAdapter(this);
        lvRecommended.setAdapter(adapter);
        lvRecommended.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position maps straight into recommendedItems, since no header views are added to
                // this ListView.
                NearbyUsersResponse.NearbyUser nearbyUser = recommendedItems.get(position);
                Intent intent;
                // A row for the current user opens MyCardDetailActivity with no extra. Any other
                // row opens CardDetailActivity with that user's id as "userid".
                if (nearbyUser.getUserInfo().getId() == getUserId()) {
                    intent = new Intent(RecommendedActivity.this, MyCardDetailActivity.class);
                } else {
                    intent = new Intent(RecommendedActivity.this, CardDetailActivity.class);
                    intent.putExtra("userid", nearbyUser.getUserInfo().getId());
                }
                startActivity(intent);
            }
        });
    }

    private void loadRecommendedList() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
            return;
        }
        final JsonHashMap params = new JsonHashMap();
        // Unlike the fan and following requests, the id is put here as an int, not a string.
        params.put("userid", userId);
        String url = ApiConfig.currentBaseUrl + "/card/recommended/list";
        netRequester.post(url, params, NearbyUsersResponse.class, null, new RequestListener<NearbyUsersResponse>() {

            @Override
            public void onSuccess(NearbyUsersResponse response) {
                super.onSuccess(response);
                // Status 200 with no users shows the empty text and keeps any earlier rows. With
                // users, the list is cleared and refilled, so its order matches what the adapter
                // receives.
                if (response.getStatus() == 200) {
                    List<NearbyUsersResponse.NearbyUser> nearbyUsers = response.getData();
                    if (nearbyUsers == null || nearbyUsers.size() == 0) {
                        tvNoMessage.setVisibility(View.VISIBLE);
                    } else {
                        tvNoMessage.setVisibility(View.GONE);
                        recommendedItems.clear();
                        recommendedItems.addAll(nearbyUsers);
                        adapter.updateLists(recommendedItems);
                    }
                } else if (response.getStatus() == 0) {
                    // Status 0 shows the server's message; other statuses change nothing.
                    ToastUtil.showToastShort(response.getMsg());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Hides the progress dialog shown in onCreate once the request completes.
                hideProgressDialog();
            }

            @Override
            public void onError(QSErrorResponse qsError) {
                super.onError(qsError);
                ToastUtil.showToastShort(R.string.network_error);
            }

            @Override
            public boolean isValid() {
                // Ties the listener's validity to the destroyed flag from the base activity.
                return !destroyed;
            }
        });
    }

}
