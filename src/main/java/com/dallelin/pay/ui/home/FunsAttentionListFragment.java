/*
 * Shows a user's fans or followed users in a grid loaded from the server, refreshed by pulling
 * down. The root view is inflated once in onCreate and reused by onCreateView, which reads the
 * "type" and "userid" arguments set by newInstance and then wires the grid and refresh handler in
 * initRequester. onResume and a pull-down both go through requestDatas, which posts to the
 * follower or following endpoint. On success the result is written into the shared followList that
 * the grid adapter reads. A failed network check, a request error and a finished request each end
 * the refresh animation.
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
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.adapter.FunsAttenGridAdapter;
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
import com.dallelin.pay.view.CusPtrFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 粉丝、关注的列表界面
 */
public class FunsAttentionListFragment extends BaseFragment {

    public static final int TYPE_FUNS = 0;
    public static final int TYPE_ATTENTION = 1;
    private static final String TAG = "FunsAttentionListFragment";
    private static final int MSG_REFRESH = 1;
    int refreshType;//刷新类型
    @Bind(R.id.lvSearchRank)
    GridView mLvSearchRank;
    @Bind(R.id.ptrListViewLayout)
    CusPtrFrameLayout mPtrListViewLayout;
    private View rootView;
    /**
     * One FollowList object held for the fragment's life. The adapter keeps this same object, so
     * new results reach the grid by replacing its data and notifying the adapter.
     */
    private FollowList followList;
    private FunsAttenGridAdapter gridAdapter;
    private String type;
    private int userId;

    @Override
    public String getUmengId() {
        return "downloadTab";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_funs_attention;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated once per fragment instance rather than per onCreateView, so the same view
        // hierarchy is handed back whenever the view is recreated.
        rootView = View.inflate(getActivity(), getLayoutId(), null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A reused root view may still be attached to an earlier container. It is removed first
        // because a view that already has a parent cannot be added to another one.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding must come before initRequester, which uses mLvSearchRank and mPtrListViewLayout.
        ButterKnife.bind(this, rootView);
        // Expects the fragment to have been created through newInstance, since the arguments
        // bundle is read without a null check.
        type = getArguments().getString("type");
        userId = getArguments().getInt("userid");
        LogUtils.d("0000", "CardsListFragment onCreate" + type);
        initRequester();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the soft keyboard hidden on entry and pans the window instead of resizing it if
        // the keyboard opens.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Loads only while no data is held, so returning after a successful load does not fetch
        // again. followList is non-null here because initRequester already ran from onCreateView.
        if (followList == null || followList.getData() == null) {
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
     * type should be "funsFragment" or "attentionFragment" for requestDatas to send a request.
     * Both values go into the arguments bundle, which Android keeps when the fragment is
     * recreated.
     */
    public static FunsAttentionListFragment newInstance(String type, int userId) {
        FunsAttentionListFragment f = new FunsAttentionListFragment();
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
                // MSG_REFRESH only stops the pull-to-refresh header; it does not load data.
                mPtrListViewLayout.refreshComplete();
                break;
            default:

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound view references once the view hierarchy is destroyed.
        ButterKnife.unbind(this);
    }

    private void initRequester() {
        if (followList == null) {
            followList = new FollowList();
        }
        // Data is already present only when the view is rebuilt after an earlier load. Otherwise
        // the adapter is first created in onSuccess.
        if (followList.getData() != null) {
            gridAdapter = new FunsAttenGridAdapter(getActivity(), followList);
            mLvSearchRank.setAdapter(gridAdapter);
        }

        // With this off, a refresh starts when the user releases the pull, not as soon as the pull
        // distance is reached.
        mPtrListViewLayout.setPullToRefresh(false);
        mPtrListViewLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the grid is scrolled to its top, so ordinary scrolling
                // is not taken for a refresh.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                LogUtils.d(TAG, "onRefreshBegin");
                requestDatas(type);
            }
        });
        mLvSearchRank.setOnItemClickListener(itemClickListener);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
            Intent intent = new Intent(getActivity(), CardDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // pos indexes followList directly because the grid has no header views. The tapped
            // item's card id is passed on under "card_id".
            intent.putExtra("card_id", followList.getData().get(pos).getCardId());
            startActivity(intent);
        }
    };

    /**
     * Chooses the endpoint from type: "funsFragment" posts to the follower list and
     * "attentionFragment" to the following list. Null or any other value sends nothing. The user
     * id is sent as a string, so userId 42 becomes "42".
     */
    public void requestDatas(String type) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            // No request will run, so onFinish will not fire. The refresh header is closed here
            // instead.
            mPtrListViewLayout.refreshComplete();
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
                RequestListener<FollowList> listener = new RequestListener<FollowList>() {
                    @Override
                    public void onSuccess(FollowList response) {
                        super.onSuccess(response);
                        // Status 200 with a non-empty list replaces the shown data. Status 200
                        // with an empty or null list keeps the earlier items, status 0 shows a
                        // toast with the server message, and other statuses change nothing.
                        if (response != null && response.getStatus() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                followList.setData(response.getData());
                                // Once the adapter exists, new data is written into the shared
                                // followList and the adapter is notified of the change.
                                if (gridAdapter == null) {
                                    gridAdapter = new FunsAttenGridAdapter(getActivity(), followList);
                                    mLvSearchRank.setAdapter(gridAdapter);
                                }
                                gridAdapter.notifyDataSetChanged();
                            }
                        } else if (response != null && response.getStatus() == 0) {
                            ToastUtil.showToastShort(getString(R.string.get_datas_fail) + "，" + response.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes the refresh header once the request completes.
                        mPtrListViewLayout.refreshComplete();
                    }

                    @Override
                    public void onError(QSErrorResponse qsError) {
                        super.onError(qsError);
                        ToastUtil.showToastShort(R.string.network_error);
                        mPtrListViewLayout.refreshComplete();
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
