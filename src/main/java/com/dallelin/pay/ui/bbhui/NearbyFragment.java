/*
 * Shows a pull-to-refresh, pageable list of nearby users fetched by location, above which sits a
 * header with a horizontal RecyclerView, a "more" button and an empty/error panel. initViews2
 * wires the views, creates a NearbyPresenterImpl and fires the first refresh. The presenter then
 * calls back into showNearbyListData, showError, refreshFinish and loadingFinish. The fields page
 * and totalCount are shared by the refresh listener, the load-more listener and
 * showNearbyListData: refresh resets page to 1, each non-empty result advances it, and load-more
 * stops once page exceeds totalCount.
 */
package com.dallelin.pay.ui.bbhui;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.adapter.BaseListAdapter;
import com.dallelin.pay.callback.response.list.NearbyUsersResponse;
import com.dallelin.pay.ui.base.BaseFragment;
import com.dallelin.pay.ui.base.ContentState;
import com.dallelin.pay.ui.bbhui.adapter.BBHuiKongsiAdapter;
import com.dallelin.pay.ui.bbhui.contract.KongsiNearbyPresenter;
import com.dallelin.pay.ui.bbhui.contract.KongsiNearbyView;
import com.dallelin.pay.ui.bbhui.impl.NearbyPresenterImpl;
import com.dallelin.pay.ui.card.HeatAdapter;
import com.dallelin.pay.ui.cards.CardDetailActivity;
import com.dallelin.pay.ui.cards.MyCardDetailActivity;
import com.dallelin.pay.ui.home.RecommendedActivity;
import com.dallelin.pay.util.DisplayInfo;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.view.recyclerview.RecycleViewDivider;
import com.dallelin.pay.widget.PagingListView;

import java.util.ArrayList;
import java.util.List;

public class NearbyFragment extends BaseFragment implements KongsiNearbyView {

    public static final String TAG = NearbyFragment.class.getSimpleName();

    public static NearbyFragment newInstance(){
        return new NearbyFragment();
    }

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.list_view)
    PagingListView mListView;
    // 头部视图
    View headerView= null;
    /**
     * Header views, looked up from headerView in initHeaderView rather than from the fragment
     * layout.
     */
    RelativeLayout moreButtonLayout;
    RecyclerView recyclerView;
    TextView emptyDataText;
    /**
     * Outer panel shown for both the empty and the error state; updateViewState toggles
     * emptyLayout and networkAnomalyLayout together with it.
     */
    RelativeLayout emptyOrErrorLayout;
    LinearLayout emptyLayout;
    LinearLayout networkAnomalyLayout;


    /**
     * Set in initRequester before initHeaderView runs, because initKongsiList uses it to size the
     * empty/error panel.
     */
    private int screenHeight = 0;
    /**
     * Read from PrefsStore on each refresh and reused unchanged by every load-more request until
     * the next refresh.
     */
    private String longitude;
    private String latitude;
    /**
     * Holds every page loaded since the last refresh; the same list object is handed to
     * heatAdapter after each result.
     */
    private List<NearbyUsersResponse.NearbyUser> nearbyList =  new ArrayList<>();
    /**
     * Number of the next page to request; it starts at 1 and is reset to 1 by each refresh.
     */
    private int page = 1;
    /**
     * Taken from the last response's count and compared with page in onLoad. Starting at 1 means
     * page 1 > 1 is false, so a load before any response is not blocked.
     */
    private long totalCount = 1;
    private HeatAdapter heatAdapter;
    private BBHuiKongsiAdapter kongsiAdapter;
    private KongsiNearbyPresenter presenter;

    @Override
    public String getUmengId() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nearby;
    }

    /**
     * The order matters: the views and listeners come first, and the presenter must exist before
     * onRefresh calls it. setRefreshing(true) shows the indicator without invoking the listener,
     * so onRefresh is called directly to start the first request.
     */
    @Override
    protected void initViews2() {
        // 初始化请求适配器
        initRequester();
        // Presenter
        presenter = new NearbyPresenterImpl(getContext(),this);
        // 初始请求视图显示刷新
        mSwipeRefreshLayout.setRefreshing(true);
        // 初始请求数据
        onRefreshListener.onRefresh();
    }

    /**
     * 初始化请求适配器
     */
    private void initRequester(){
        // 获取屏幕高度
        screenHeight = DisplayInfo.getNewInstance(getActivity()).height;
        // 设置下拉刷新
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);//设置背景色
        // The refresh listener and the load listener are registered here, but both use presenter,
        // which initViews2 creates right after this method returns.
        mSwipeRefreshLayout.setColorSchemeResources(R.color.refresh_color);
        //设置下拉监听
        mSwipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        //设置ListView加载更多
        mListView.setOnLoadListener(onLoadListener);

        // 初始化列表头视图
        initHeaderView();
        // 设置适配器
        heatAdapter = new HeatAdapter(getActivity());
        // The header was already added in initHeaderView, so list positions include it; the click
        // handler below relies on getItemAtPosition to map positions to users.
        mListView.setAdapter(heatAdapter);
        mListView.setSwipeRefreshLayout(mSwipeRefreshLayout);
        // 子Item点击事件
        heatAdapter.setOnItemPartClickListener(new BaseListAdapter.OnItemPartClickListener() {
            @Override
            public void onItemPartClick(View view, int position, Object obj) {
                // This is a click on part of a row, which opens RecommendedActivity with the user
                // id under MyCardDetailActivity.USER_ID_KEY; it does not check whether the user is
                // the current one.
                NearbyUsersResponse.NearbyUser user = (NearbyUsersResponse.NearbyUser) obj;
                Intent intent = new Intent(getActivity(), RecommendedActivity.class);
                intent.putExtra(MyCardDetailActivity.USER_ID_KEY,user.getUserInfo().getId());
                startActivity(intent);
            }
        });
        // Item 点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition accounts for the header offset. The header was added without
                // data, so tapping it yields null and the method returns.
                NearbyUsersResponse.NearbyUser user = (NearbyUsersResponse.NearbyUser) parent.getItemAtPosition(position);
                if (user == null) {
                    return;
                }
                Intent intent;
                // The comparison uses getUserId(). Your own card opens MyCardDetailActivity with
                // no extra; anyone else opens CardDetailActivity with the id under the "userid"
                // key.
                if (user.getUserInfo().getId() == getUserId()){
                    intent = new Intent(getActivity(), MyCardDetailActivity.class);
                }else{
                    intent = new Intent(getActivity(), CardDetailActivity.class);
                    intent.putExtra("userid", user.getUserInfo().getId());
                }
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化列表头视图
     */
    private void initHeaderView(){
        // Inflated with no parent, so ListView supplies the layout params once it is added as a
        // header.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.list_head_nearby, null);
        mListView.addHeaderView(headerView);
        moreButtonLayout = (RelativeLayout) headerView.findViewById(R.id.rl_more_btn);
        recyclerView = (RecyclerView) headerView.findViewById(R.id.recycler_view);
        emptyDataText = (TextView) headerView.findViewById(R.id.tv_empty_data);
        emptyOrErrorLayout = (RelativeLayout) headerView.findViewById(R.id.rl_empty_or_network_anomaly);
        emptyLayout = (LinearLayout)  headerView.findViewById(R.id.ll_empty);
        networkAnomalyLayout = (LinearLayout) headerView.findViewById(R.id.ll_network_anomaly);

        // 初始化横向空间列表
        initKongsiList();

    }

    /**
     * 初始化横向空间列表
     */
    private void initKongsiList(){
        // 水平排列的管理器
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // 设置列表管理器和适配器
        recyclerView.setLayoutManager(layoutManager);
        // Filled from getSampleSizes below rather than from the presenter.
        kongsiAdapter = new BBHuiKongsiAdapter(getContext());

        // 以下适用于横向列表
        recyclerView.addItemDecoration(new RecycleViewDivider(
                getContext(), LinearLayoutManager.HORIZONTAL,
                (int)getContext().getResources().getDimension(R.dimen.padding_20),
                getResources().getColor(R.color.white)));
        recyclerView.setAdapter(kongsiAdapter);
        kongsiAdapter.setDataList(getSampleSizes());
        kongsiAdapter.notifyDataSetChanged();
        // 动态设置
        ViewGroup.LayoutParams params = emptyOrErrorLayout.getLayoutParams();
        // Example: a screen height of 1920, padding_98 of 294 and a status bar of 75 give 1920 −
        // 294 − 294 − 75 = 1257 for the panel.
        int padding_98 = (int)getActivity().getResources().getDimension(R.dimen.padding_98);
        // 空数据视图高度 = 屏幕高度 - 两个padding_98 - 状态栏高度
        params.height = screenHeight
                -padding_98
                - padding_98
                - DisplayInfo.getStatusBarHeight(getActivity());
        emptyOrErrorLayout.setLayoutParams(params);
        // 默认隐藏
        emptyOrErrorLayout.setVisibility(View.GONE);

        // 设置点击事件
        moreButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "more" button only shows a toast.
                showToast("点击了更多");
            }
        });
        // Tapping the network-error view retries through the same path as pulling to refresh,
        // indicator included.
        networkAnomalyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 刷新
                mSwipeRefreshLayout.setRefreshing(true);
                onRefreshListener.onRefresh();
            }
        });
    }


    /**
     * 模拟数据
     */
    private List<String> getSampleSizes(){
        // Fourteen fixed strings for the horizontal list, some repeated.
        List<String> sizes = new ArrayList<>();
        sizes.add("300*600");
        sizes.add("300*500");
        sizes.add("300*400");
        sizes.add("300*300");
        sizes.add("300*700");
        sizes.add("300*300");
        sizes.add("300*700");
        sizes.add("300*300");
        sizes.add("300*700");
        sizes.add("300*600");
        sizes.add("300*700");
        sizes.add("300*600");
        sizes.add("300*400");
        sizes.add("300*300");
        return sizes;
    }

    /**
     * Called only when the response has status 200 and non-null data. On page 1 it replaces the
     * list; on later pages it appends.
     */
    @Override
    public void showNearbyListData(List<NearbyUsersResponse.NearbyUser> list, long count) {

        // Stored before the empty check, so onLoad compares against the latest count even when
        // nothing is shown.
        totalCount = count;
        if(page==1){
            nearbyList.clear();
        }

        nearbyList.addAll(list);
        // When the combined list is empty the adapter is emptied and the method returns before
        // advancing page, so the next request asks for the same page.
        if(nearbyList.size()<=0){
            heatAdapter.setLists(nearbyList);
            heatAdapter.notifyDataSetChanged();
            updateViewState(ContentState.SHOW_EMPTY);
            return;
        }else {
            // Any rows at all, including ones kept from earlier pages, hide the empty/error panel.
            updateViewState(ContentState.SHOW_NORMAL);
        }
        heatAdapter.setLists(nearbyList);
        heatAdapter.notifyDataSetChanged();
        // Example with count 3: refresh loads page 1 and page becomes 2. Loads then fetch pages 2
        // and 3, and page becomes 4, so the next onLoad sees 4 > 3.
        page+=1;
    }

    @Override
    public void showBBHuiKongsiListData(List<String> list) {

    }

    @Override
    public void refreshFinish() {
        // Both fields can be null after unbind when a network callback arrives late, hence the
        // checks here and in loadingFinish.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void loadingFinish() {
        if ( mListView != null) {
            mListView.loadingFinish();
        }
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {
        // The adapter's count excludes the header. A failed refresh or load therefore switches to
        // the error panel only when no users are loaded, and rows already loaded stay visible.
        if(heatAdapter.getCount()==0){
            updateViewState(ContentState.SHOW_ERROR);
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtil.showToastShort(message);
    }

    // 下拉刷新监听
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener(){

        @Override
        public void onRefresh() {
            // page is reset before the location check, so a refresh that fails for lack of
            // location still makes the next request start at page 1.
            page = 1;
            longitude = PrefsStore.getString("longitude");
            latitude = PrefsStore.getString("latitude");
            // With no stored location, the indicator is stopped and the error panel is shown if
            // the list is empty; its retry view calls this method again.
            if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)){
                ToastUtil.showToastShort("定位信息获取失败，请重新获取！");
                refreshFinish();
                showError(null);
            }else {
                // Passing true makes the presenter stop the refresh indicator when the request
                // ends.
                presenter.getNearbyListData(true,longitude,latitude,page);
            }
        }
    };

    // 上拉加载监听
    private PagingListView.OnLoadListener onLoadListener = new PagingListView.OnLoadListener(){

        @Override
        public void onLoad() {

            // The boolean page > totalCount is passed to showNoMoreDataView, and a request goes
            // out only when the call returns false. The coordinates come from the last refresh.
            if(mListView==null || !mListView.showNoMoreDataView(page>totalCount)){
                presenter.getNearbyListData(false,longitude,latitude,page);
            }
        }
    };

    /**
     * 加载状态
     * @param targetState
     */
    private void updateViewState(ContentState targetState) {

        // NORMAL hides all three views, EMPTY shows the panel with emptyLayout, and ERROR shows
        // the panel with networkAnomalyLayout; any other state hides all three.
        if (ContentState.SHOW_NORMAL == targetState) {
            isShowView(emptyOrErrorLayout,false);
            isShowView(emptyLayout,false);
            isShowView(networkAnomalyLayout,false);
        } else if (ContentState.SHOW_EMPTY == targetState) {
            isShowView(emptyOrErrorLayout,true);
            isShowView(emptyLayout,true);
            isShowView(networkAnomalyLayout,false);
        } else if (ContentState.SHOW_ERROR == targetState) {
            isShowView(emptyOrErrorLayout,true);
            isShowView(emptyLayout,false);
            isShowView(networkAnomalyLayout,true);
        }else{
            isShowView(emptyOrErrorLayout,false);
            isShowView(emptyLayout,false);
            isShowView(networkAnomalyLayout,false);
        }

    }


}
