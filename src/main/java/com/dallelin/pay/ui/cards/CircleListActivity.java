/*
 * Lists the cards of one circle with paging, using the circle id from the intent's TYPE_KEY and
 * the title from NAME_KEY. bindView reads the intent, takes the location and wires the adapter and
 * listeners. onCreate then shows a progress dialog and loads page 1. CircleListCallback replaces
 * or extends the cards list and advances page. Pulling down restarts from page 1, pulling up asks
 * for the next page, and taps open the card detail.
 */
package com.dallelin.pay.ui.cards;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dallelin.pay.R;
import com.dallelin.pay.adapter.CardsListAdapter;
import com.dallelin.pay.http.RequestCallback;
import com.dallelin.pay.http.RequestParams;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.global.AppConfig;
import com.dallelin.pay.global.LocationManager;
import com.dallelin.pay.network.entity.CardsList;
import com.dallelin.pay.ui.base.BaseActivity;

import java.util.ArrayList;

@SuppressWarnings("unchecked")
public class CircleListActivity extends BaseActivity {
    private static final String LOG_TAG = "CircleListActivity";
    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshList;
    ListView listView;
    CardsListAdapter adapter;
    /**
     * Next page to request: 1 at start and on pull-down, raised by one after each reply that
     * brought cards.
     */
    int page;
    private String title;
    /**
     * Circle id from the intent, 0 when the extra is missing; it is sent as "type" and handed to
     * the adapter.
     */
    private int type = 0;
    ArrayList<CardsList.DataBean> cards = new ArrayList<CardsList.DataBean>();
    public static final String TYPE_KEY = "dallelin_type";
    public static final String NAME_KEY = "name";
    BDLocation location;
    LocationManager locationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoginInfo();
        initUserAndCardInfo();
        // loadCards depends on bindView having set type, location and the adapter, because the
        // request and its callback use them.
        page = 1;
        // The progress dialog is closed by the offline branch of loadCards or by either branch of
        // the callback.
        showProgressDialog("正在加载中...");
        loadCards();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_circle;
    }

    @Override
    protected void bindView() {
        type = getIntent().getIntExtra(TYPE_KEY, 0);
        title = getIntent().getStringExtra(NAME_KEY);
        txtCenterTitle.setVisibility(View.VISIBLE);
        // The circle name from the intent becomes the visible title; a missing extra gives null.
        txtCenterTitle.setText(title);
        locationManager = LocationManager.getManager();
        locationManager.setLocationListener(locationListener);
        location = locationManager.getBDLocation();
        listView = pullRefreshList.getRefreshableView();
        adapter = new CardsListAdapter(this, cards);
        // Gives the adapter the circle id as well as the cards.
        adapter.setDallelinType(type);
        listView.setAdapter(adapter);
        pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshList.setOnRefreshListener(new CircleListRefreshListener(this));
        pullRefreshList.setOnItemClickListener(new CircleListItemClickListener(this));
    }

    final void loadCards() {
        // Offline it closes the progress dialog and shows a toast; it does not end a running pull
        // refresh.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
            return;
        }
        RequestParams<String, Object> params = new RequestParams<String, Object>();
        // Coordinates come from location, or from the saved strings when both pass isValid, and
        // stay 0 otherwise; for example, with no fix and nothing saved, 0 and 0 are sent.
        double lat = 0, lon = 0;
        if (location != null) {
            lat = location.getLatitude();
            lon = location.getLongitude();
        } else {
            String la = PrefsStore.getString("latitude");
            String lo = PrefsStore.getString("longitude");
            if (isValid(la) && isValid(lo)) {
                lat = Double.parseDouble(la);
                lon = Double.parseDouble(lo);
            }
        }
        if (lat != Double.MIN_VALUE && lon != Double.MIN_VALUE) {
            params.put("latitude", lat);
            params.put("longitude", lon);
        }
        params.put("pagecount", page);
        // Sends the circle id under "type" along with the page, so the server returns that
        // circle's cards.
        params.put("type", type);
        String url = AppConfig.baseUrl + "/circle/cardlist";
        CircleListCallback callback = new CircleListCallback(this);
        httpClient.post(url, params, CardsList.class, null, callback);
    }

    LocationManager.LocationListener locationListener = new CircleLocationListener(this);

    /**
     * Page 1 replaces the list, later pages are appended; the page only advances when cards came.
     */
    static class CircleListCallback extends RequestCallback<CardsList> {
        private final CircleListActivity activity;

        CircleListCallback(CircleListActivity activity) {
            this.activity = activity;
        }

        @Override
        protected void onSuccess(CardsList result) {
            // A reply that arrives after the activity is destroyed is dropped before it touches
            // the dialog or the views.
            if (activity.destroyed) return;
            activity.hideProgressDialog();
            // For example, with page 2 and 10 cards in the reply, the cards are appended and page
            // becomes 3; an empty reply leaves page at 2 and shows the no-more toast.
            if (activity.page == 1) {
                activity.cards.clear();
            }
            if (result.getData() != null && result.getData().size() > 0) {
                activity.cards.addAll(result.getData());
                activity.page++;
            } else if (activity.page > 1) {
                ToastUtil.showToastShort("没有更多了");
            }
            activity.adapter.notifyDataSetChanged();
            activity.pullRefreshList.onRefreshComplete();
        }

        @Override
        public void onFailure(String status, String info) {
            if (activity.destroyed) return;
            // cards and page stay unchanged, so the next pull-up asks for the same page again.
            activity.hideProgressDialog();
            activity.pullRefreshList.onRefreshComplete();
            ToastUtil.showToastShort(R.string.get_datas_fail);
        }
    }

    /**
     * Pulling down starts again from page 1, pulling up loads the next page.
     */
    static class CircleListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
        private final CircleListActivity activity;

        CircleListRefreshListener(CircleListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // A pull-down restarts at 1; a pull-up keeps page, which already points to the next
            // page.
            if (refreshView.isHeaderShown()) {
                activity.page = 1;
            }
            activity.loadCards();
        }
    }

    /**
     * Opens the tapped card: the user's own in the editable screen, anyone else's in the detail.
     */
    static class CircleListItemClickListener implements AdapterView.OnItemClickListener {
        private final CircleListActivity activity;

        CircleListItemClickListener(CircleListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Subtracts header rows, then ignores positions outside cards and cards without user
            // info.
            int index = position - activity.listView.getHeaderViewsCount();
            if (index < 0 || index >= activity.cards.size() || activity.cards.get(index).getUser_info() == null) return;
            int cardUserId = activity.cards.get(index).getUser_info().getId();
            // The owner's id is compared with getUserId to choose between the own-card screen and
            // the detail screen.
            Intent intent = new Intent(activity, cardUserId == activity.getUserId() ? MyCardDetailActivity.class : CardDetailActivity.class);
            intent.putExtra(CardDetailActivity.userIdKey, cardUserId);
            activity.startActivity(intent);
        }
    }

    /**
     * Keeps the newest fix for the next request.
     */
    static class CircleLocationListener implements LocationManager.LocationListener {
        private final CircleListActivity activity;

        CircleLocationListener(CircleListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCallBackLocation(BDLocation location) {
            // Null callbacks are ignored, so the last good fix stays in place for the next
            // loadCards.
            if (location != null) {
                activity.location = location;
            }
        }
    }
}
