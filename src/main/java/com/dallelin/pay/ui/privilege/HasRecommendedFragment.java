/*
 * Shows a paged list of the users this user has recommended, loaded from the queryRecommendedUser
 * endpoint, and lets an item action cancel one of those recommendations. The root view is inflated
 * once in onCreate and reused; views are bound in onCreateView, and initRequester then sets up the
 * adapter, footer labels and listeners. Every load goes through loadRecommendedUsers, which reads
 * the shared pageCount: page 1 replaces dataList, later pages append to it, and a failed load
 * steps pageCount back. A successful cancel resets to page 1 and reloads.
 */
package com.dallelin.pay.ui.privilege;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dallelin.pay.R;
import com.dallelin.pay.adapter.BaseListAdapter;
import com.dallelin.pay.adapter.HasRecommendedListAdapter;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.HasRecommended;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.ui.base.BaseFragment;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HasRecommendedFragment extends BaseFragment {

    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshList;
    /**
     * The inner ListView taken from mPullRefreshList in initRequester; the adapter is attached to
     * it, not to the wrapper.
     */
    ListView listView;
    /**
     * Inflated once per fragment instance in onCreate and returned again from each onCreateView,
     * so it outlives destruction of the fragment's view.
     */
    private View rootView;
    private HasRecommendedListAdapter adapter;
    /**
     * Rows gathered across all loaded pages; the same list object is handed to the adapter after
     * each successful load.
     */
    private List<HasRecommended.DataBean> dataList = new ArrayList<HasRecommended.DataBean>();
    /**
     * One-based page number sent as pagecount; it is set to 1 for a full reload and grows only
     * through footer pulls.
     */
    private int pageCount;

    @Override
    public String getUmengId() {
        return null;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_has_recommended;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = View.inflate(getActivity(), getLayoutId(), null);
        pageCount = 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused rootView may still sit in the container from an earlier view creation, and a
        // view with a parent cannot be added again, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (null != parent) {
            parent.removeView(rootView);
        }
        // Binding has to come before initRequester, which dereferences mPullRefreshList.
        ButterKnife.bind(this, rootView);
        initRequester();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the soft keyboard hidden when the screen appears and pans the window instead of
        // resizing it if the keyboard opens.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The list reloads from page 1 on every resume, so it is cleared and not appended to.
        pageCount = 1;
        // The progress dialog is closed in the listener's onFinish, or directly in the offline
        // path of loadRecommendedUsers.
        showProgress("数据加载中...");
        loadRecommendedUsers();
    }

    @Override
    protected void initViews2() {
    }

    public static HasRecommendedFragment newInstance(String param1) {
        HasRecommendedFragment fragment = new HasRecommendedFragment();
        return fragment;
    }

    private void initRequester() {
        // Only pulling up at the end of the list starts a refresh, which is how further pages are
        // fetched.
        mPullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView = mPullRefreshList.getRefreshableView();
        adapter = new HasRecommendedListAdapter(getActivity());
        listView.setAdapter(adapter);

        // The (false, true) arguments select only the end loading layout, matching the
        // pull-from-end mode set above.
        ILoadingLayout loadingLayoutProxy = mPullRefreshList.getLoadingLayoutProxy(false, true);
        loadingLayoutProxy.setPullLabel("上拉获取更多 ...");
        loadingLayoutProxy.setRefreshingLabel("正在载入...");
        loadingLayoutProxy.setReleaseLabel("放开加载数据...");

        adapter.setOnItemPartClickListener(new BaseListAdapter.OnItemPartClickListener() {
            @Override
            public void onItemPartClick(View itemView, int action, Object object) {
                // The adapter passes the row's DataBean as object; its user id names the user to
                // stop recommending, and the progress shown here is closed inside cancelRecommend.
                HasRecommended.DataBean data = (HasRecommended.DataBean) object;
                showProgress("数据提交中...");
                cancelRecommend(data.getUserInfo().getId());
            }
        });
        // 设置下拉刷新监听器
        mPullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A header pull restarts from page 1, so the next success clears dataList before
                // adding rows.
                if (mPullRefreshList.isHeaderShown()) { // 头部显示
                    pageCount = 1;
                    showProgress("数据加载中...");
                    loadRecommendedUsers();
                } else if (mPullRefreshList.isFooterShown()) { // 尾部显示
                    // The page is advanced before the request and stepped back if the request
                    // fails.
                    pageCount++;
                    showProgress("数据加载中...");
                    loadRecommendedUsers();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls mPullRefreshList through the binder; rootView itself is kept for the next
        // onCreateView.
        ButterKnife.unbind(this);
    }

    private void loadRecommendedUsers() {
        // When offline no request is sent, so the progress and pull indicator are closed here.
        // Stepping pageCount back undoes a footer pull's increment, e.g. 3 back to 2, so the next
        // pull asks for page 3 again; page 1 is never lowered.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            dismissProgress();
            if (pageCount > 1) {
                pageCount--;
            }
            mPullRefreshList.onRefreshComplete();
        } else {
            JsonHashMap<String, String> params = new JsonHashMap<String, String>();
            params.put("userid", getUserId());
            // Sends whatever pageCount the caller set; this method never resets it.
            params.put("pagecount", pageCount);
            String url = ApiConfig.currentBaseUrl + "/user/privilige/queryRecommendedUser";
            RequestListener<HasRecommended> listener = new RequestListener<HasRecommended>() {
                @Override
                public void onSuccess(HasRecommended s) {
                    super.onSuccess(s);
                    if (s.getStatus() == 200) {
                        List<HasRecommended.DataBean> list = s.getData();
                        // Page 1 replaces the list and any other page appends, so a null or empty
                        // result on page 1 leaves the list empty.
                        if (pageCount == 1) {
                            dataList.clear();
                        }

                        if (null != list && list.size() != 0) {
                            dataList.addAll(s.getData());
                        }
                        adapter.setLists(dataList);
                        adapter.notifyDataSetChanged();
                    } else if (s.getStatus() == 0) {
                        ToastUtil.showToastShort("数据加载失败，" + s.getMsg());
                    }
                    mPullRefreshList.onRefreshComplete();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // The progress dialog is closed here rather than in onSuccess or onError.
                    dismissProgress();
                    mPullRefreshList.onRefreshComplete();
                }

                @Override
                public void onError(QSErrorResponse response) {
                    super.onError(response);
                    ToastUtil.showToastShort(R.string.network_error);
                    // Same step-back as the offline path, so a failed footer pull does not skip a
                    // page.
                    if (pageCount > 1) {
                        pageCount--;
                    }
                    mPullRefreshList.onRefreshComplete();
                }

                @Override
                public boolean isValid() {
                    // The listener counts as valid only while the inherited destroyed flag is
                    // false.
                    return !destroyed;
                }
            };

            requester.post(url, params, HasRecommended.class, null, listener);
        }
    }

    /**
     * Removes deuserid from this user's recommendations. On success the list is reloaded from
     * page 1.
     */
    private void cancelRecommend(int deuserid) {
        // When offline nothing is sent and only the progress shown by the item click is closed;
        // the list stays as it was.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            dismissProgress();
        } else {
            String ticket = PrefsStore.getString("ticket");
            JsonHashMap<String, String> params = new JsonHashMap<>();
            params.put("deuserid", deuserid);

            String url = ApiConfig.currentBaseUrl + "/user/privilige/cancelRecommend";

            RequestListener<JsonEntity> listener = new RequestListener<JsonEntity>() {
                        @Override
                        public void onSuccess(JsonEntity s) {
                            super.onSuccess(s);
                            if (s.getStatus() == 200) {
                                ToastUtil.showToastShort("数据提交成功！");
                                showProgress("数据更新中...");
                                // The reload starts at page 1 so dataList is cleared and rebuilt
                                // without the removed user, under a new progress message.
                                pageCount = 1;
                                loadRecommendedUsers();
                            } else if (s.getStatus() == 0) {
                                // On status 0 the server message is shown and the list is not
                                // reloaded.
                                ToastUtil.showToastShort("数据提交失败！" + s.getMsg());
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            dismissProgress();
                        }

                        @Override
                        public void onError(QSErrorResponse response) {
                            super.onError(response);
                            ToastUtil.showToastShort(R.string.network_error);
                        }

                        @Override
                        public boolean isValid() {
                            return !destroyed;
                        }
                    };

            requester.post(url, params, JsonEntity.class, null, listener);
        }

    }
}
