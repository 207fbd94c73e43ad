package com.dallelin.pay.ui.cards;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dallelin.pay.R;
import com.dallelin.pay.adapter.CardsListAdapter;
import com.dallelin.pay.http.RequestParams;
import com.dallelin.pay.utils.NetworkUtils;
import com.dallelin.pay.utils.PrefUtils;
import com.dallelin.pay.utils.ToastUtils;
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
    int page;
    private String title;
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
        page = 1;
        // Assumes bindView already ran inside super.onCreate, since loadCards needs the location
        // and type it sets.
        showProgressDialog("正在加载中...");
        loadCards();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_circle;
    }

    @Override
    protected void bindView() {
        // Defaults to type 0 when the extra is missing; the same value goes to the adapter and to
        // the request.
        type = getIntent().getIntExtra(TYPE_KEY, 0);
        title = getIntent().getStringExtra(NAME_KEY);
        txtCenterTitle.setVisibility(View.VISIBLE);
        txtCenterTitle.setText(title);
        locationManager = LocationManager.getManager();
        locationManager.setLocationListener(locationListener);
        location = locationManager.getBDLocation();
        listView = pullRefreshList.getRefreshableView();
        adapter = new CardsListAdapter(this, cards);
        adapter.setDallelinType(type);
        listView.setAdapter(adapter);
        pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshList.setOnRefreshListener(new CircleListRefreshListener(this));
        pullRefreshList.setOnItemClickListener(new CircleListItemClickListener(this));
    }

    final void loadCards() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
            return;
        }
        RequestParams<String, Object> params = new RequestParams<String, Object>();
        double lat = 0, lon = 0;
        if (location != null) {
            lat = location.getLatitude();
            lon = location.getLongitude();
        } else {
            String la = PrefUtils.getString("latitude");
            String lo = PrefUtils.getString("longitude");
            if (isValid(la) && isValid(lo)) {
                lat = Double.parseDouble(la);
                lon = Double.parseDouble(lo);
            }
        }
        // Double.MIN_VALUE is positive, so a fallback of 0/0 is still sent as coordinates.
        if (lat != Double.MIN_VALUE && lon != Double.MIN_VALUE) {
            params.put("latitude", lat);
            params.put("longitude", lon);
        }
        // Sends the current page; this class starts it at 1 in onCreate.
        params.put("pagecount", page);
        params.put("type", type);
        String url = AppConfig.baseUrl + "/circle/cardlist";
        CircleListCallback callback = new CircleListCallback(this);
        httpClient.post(url, params, CardsList.class, null, callback);
    }

    LocationManager.LocationListener locationListener = new CircleLocationListener(this);
}
