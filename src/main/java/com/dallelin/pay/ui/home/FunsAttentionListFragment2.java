/*
 * Lists a user's fans or followed users in a pull-to-refresh list, with an empty-data prompt and a
 * page counter. The layout is inflated once in onCreate and reused. onCreateView reads the "type"
 * and "userid" arguments from newInstance, then initRequester sets the prompt text, adapter,
 * refresh listener and item clicks. onResume on first show, and a pull in either direction, call
 * requestDatas, which posts to the follower or following endpoint. A non-empty result replaces the
 * data in the shared followList, hides the prompt and advances pageNo; an empty one shows the
 * prompt.
 */
package com.dallelin.pay.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dallelin.pay.R;
import com.dallelin.pay.adapter.FunsAttenListAdapter;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.FollowList;
import com.dallelin.pay.ui.base.BaseFragment;
import com.dallelin.pay.ui.cards.CardDetailActivity;
import com.dallelin.pay.ui.cards.MyCardDetailActivity;
import com.dallelin.pay.view.PromptDialog;

/**
 * 粉丝、关注的列表界面
 */
public class FunsAttentionListFragment2 extends BaseFragment {

    public static final int TYPE_FUNS = 0;
    public static final int TYPE_ATTENTION = 1;
    private static final String TAG = "FunsAttentionListFragment2";
    private static final int MSG_REFRESH = 1;
    int refreshType;//刷新类型
    @Bind(R.id.tv_no_news)
    TextView tvNoNews;
    @Bind(R.id.ly_no_news)
    LinearLayout lyNoNews;
    /**
     * The ListView inside mPullRefreshList, taken in initRequester. The adapter is set on it, and
     * its header count offsets click positions.
     */
    ListView listView;
    private View rootView;
    private FollowList followList;
    private FunsAttenListAdapter listAdapter;
    private PromptDialog promptDialog;
    /**
     * Set to 1 on the first load and on each pull-down, and raised by one after every load that
     * returned items.
     */
    private int pageNo;

    private String type;
    private int userId;

    @Override
    public String getUmengId() {
        return "downloadTab";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_funs_attention2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated once per instance so onCreateView can return the same hierarchy every time.
        rootView = View.inflate(getActivity(), getLayoutId(), null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Detaches the reused root from any earlier container, since a view that still has a
        // parent cannot be added to a new one.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Must run before initRequester, which reads tvNoNews and mPullRefreshList.
        ButterKnife.bind(this, rootView);
        type = getArguments().getString("type");
        userId = getArguments().getInt("userid");
        LogUtils.d("0000", "CardsListFragment onCreate" + type);
        initRequester();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // A first load starts from page 1.
        if (followList == null || followList.getData() == null) {
            pageNo = 1;
            requestDatas(type);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initViews2() {

    }

    /**
     * type should be "funsFragment" or "attentionFragment" for requestDatas to send anything. Both
     * values are read back in onCreateView.
     */
    static FunsAttentionListFragment2 newInstance(String type, int userId) {
        FunsAttentionListFragment2 f = new FunsAttentionListFragment2();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putInt("userid", userId);
        f.setArguments(args);
        LogUtils.d("0000", "CardsListFragment newInstance" + type);
        return f;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        switch (msg.what) {
            case MSG_REFRESH:
                mPullRefreshList.onRefreshComplete();
                break;
            default:

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Bound by ButterKnife like the fields above, so it is set before initRequester uses it.
     */
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshList;

    private void initRequester() {
        // Calling equals on the constant keeps a null type from throwing. A null or unknown type
        // leaves the text the layout defines.
        if ("attentionFragment".equals(type)) {
            tvNoNews.setText("暂无关注数据");
        } else if ("funsFragment".equals(type)) {
            tvNoNews.setText("暂无粉丝数据");
        }
        listView = mPullRefreshList.getRefreshableView();
        if (followList == null) {
            followList = new FollowList();
        }
        // An adapter is built here only when data remains from an earlier load; otherwise
        // onSuccess creates it. userInfo comes from the base class.
        if (followList.getData() != null) {
            listAdapter = new FunsAttenListAdapter(getActivity(), followList);
            listAdapter.setParameter(getActivity(), userId,userInfo,type);
            listView.setAdapter(listAdapter);
        }

        // BOTH allows pull-down at the top of the list and pull-up at the bottom.
        mPullRefreshList.setMode(PullToRefreshBase.Mode.BOTH); // 设置上下拉刷新
        mPullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Only a pull-down resets pageNo; a pull-up keeps the current count. Either way
                // requestDatas runs with the same type and user id.
                if (mPullRefreshList.isHeaderShown()) {// 下拉刷新
                    pageNo = 1;
                } else if (mPullRefreshList.isFooterShown()) {
                }
                requestDatas(type);
            }
        });

        mPullRefreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts the ListView's header views, so they are subtracted. With one
                // header, a tap at position 1 reads item 0. The item's id is used as a user id.
                int userid = followList.getData().get(position-listView.getHeaderViewsCount()).getId();
                Intent intent = null;
                // When the tapped id equals getUserId(), MyCardDetailActivity opens; otherwise
                // CardDetailActivity opens. Both get the id as "userid".
                if (getUserId()==userid){
                    intent = new Intent(getActivity(), MyCardDetailActivity.class);
                }else {
                    intent = new Intent(getActivity(), CardDetailActivity.class);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("userid", userid);
                startActivity(intent);
            }
        });
    }

    public void requestDatas(String type) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            // No request will run, so the refresh indicator is closed here rather than by
            // onFinish.
            mPullRefreshList.onRefreshComplete();
            return;
        }
        if (type != null) {
            JsonHashMap params = new JsonHashMap();
            params.put("userid", userId + "");
            String reqApi = null;
            if (type.equals("funsFragment")) {
                reqApi = "/user/follower/list";
            } else if (type.equals("attentionFragment")) {
                reqApi = "/user/following/list";
            }
            if (reqApi != null) {
                String url = ApiConfig.currentBaseUrl + reqApi;
                LogUtils.d(TAG, "url:" + url);
                // Final copy of type so the anonymous listener can pass it to setParameter.
                final String finalType = type;
                RequestListener<FollowList> listener = new RequestListener<FollowList>() {
                    @Override
                    public void onSuccess(FollowList response) {
                        super.onSuccess(response);
                        if (response != null && response.getStatus() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                // Replaces the held list rather than appending to it. The adapter
                                // reads the same followList, so notifyDataSetChanged shows the new
                                // items.
                                followList.setData(response.getData());
                                lyNoNews.setVisibility(View.GONE);
                                if (listAdapter == null) {
                                    listAdapter = new FunsAttenListAdapter(getActivity(), followList);
                                    listAdapter.setParameter(getActivity(), userId, userInfo, finalType);
                                    listView.setAdapter(listAdapter);
                                    listAdapter.notifyDataSetChanged();
                                } else {
                                    listAdapter.notifyDataSetChanged();
                                }
                                // A pull-down sets this to 1, and a successful load then makes it
                                // 2.
                                pageNo++;
                            } else {
                                // The empty prompt is shown here and hidden again by a later
                                // successful load.
                                lyNoNews.setVisibility(View.VISIBLE);
                            }
                        } else if (response != null && response.getStatus() == 0) {
                            // Status 0 shows the empty prompt and a toast with the server's
                            // message. Other statuses change nothing.
                            lyNoNews.setVisibility(View.VISIBLE);
                            ToastUtil.showToastShort(getString(R.string.get_datas_fail) + "，" + response.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes the refresh indicator once the request completes.
                        mPullRefreshList.onRefreshComplete();
                    }

                    @Override
                    public void onError(QSErrorResponse qsError) {
                        super.onError(qsError);
                        ToastUtil.showToastShort(R.string.network_error);
                        mPullRefreshList.onRefreshComplete();
                    }


                    @Override
                    public boolean isValid() {
                        // Ties the listener's validity to the destroyed flag inherited from
                        // BaseFragment.
                        return !destroyed;
                    }
                };
                requester.post(url, params, FollowList.class, null, listener);
            }
        }
    }
}
