/*
 * Shows the service results of SearchActivity's search in a list and opens a service's detail
 * screen when a row is tapped. The fragment keeps its own copy of the services. refreshAdapter
 * rebuilds that copy from the host's services list on each resume and on each RefreshEvent posted
 * over EventBus, so the host only changes its list and posts the event. The adapter is created
 * over the copy in initViews2, which must have run before the first refresh, because
 * refreshAdapter uses the adapter directly.
 */
package com.dallelin.pay.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dallelin.pay.R;
import com.dallelin.pay.adapter.ServiceListAdapter;
import com.dallelin.pay.event.RefreshEvent;
import com.dallelin.pay.network.entity.ServiceList;
import com.dallelin.pay.ui.base.BaseFragment;
import com.dallelin.pay.ui.service.ServiceDetailActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class ServiceListFragment extends BaseFragment {
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;
    private static final String TAG = "ServiceListFragment";
    private static final int DEFAULT_MODE = 1;
    int pageIndex;
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshList;
    ListView listView;
    ServiceListAdapter adapter;
    /**
     * Set in onAttach and cleared in onDetach; while it is null, onResume and refreshAdapter leave
     * the list alone.
     */
    Activity hostActivity;
    /**
     * The list object passed to the adapter in initViews2, so it is cleared and refilled in place
     * rather than replaced.
     */
    private ArrayList<ServiceList.DataBean> services = new ArrayList<>();

    @Override
    public String getUmengId() {
        return TAG;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pullrefreshlist;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hostActivity = null;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hostActivity != null) {
            // Keeps the keyboard hidden when this tab comes back, and makes the window pan instead
            // of resize if the keyboard opens.
            hostActivity.getWindow()
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                            | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

            refreshAdapter();
        }
    }

    private void refreshAdapter() {
        // Only a SearchActivity host carries search results; under any other host the rows stay as
        // they are. The copy replaces every row, so the empty services list posted when a search
        // starts clears this tab.
        if (hostActivity != null && hostActivity instanceof
                SearchActivity
                ) {
            services.clear();
            services.addAll((
                    (SearchActivity)
                            hostActivity).services);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 接收EventBus的事件，刷新adapter
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // EventBus calls this for each RefreshEvent posted while the fragment is registered; the
        // event's contents are not used.
        if (event instanceof RefreshEvent) {
            refreshAdapter();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initViews2() {
        listView = mPullRefreshList.getRefreshableView();
        // Pulling the list does not start a refresh; rows change only through refreshAdapter.
        mPullRefreshList.setMode(PullToRefreshBase.Mode.
                MANUAL_REFRESH_ONLY
        );
        adapter = new ServiceListAdapter(hostActivity, services, false,true);
        listView.setAdapter(adapter);
        mPullRefreshList.setOnItemClickListener(new ServiceItemClickListener(this));
    }

    public static ServiceListFragment newInstance() {
        return new ServiceListFragment();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Opens the detail of the tapped service.
     */
    static class ServiceItemClickListener implements AdapterView.OnItemClickListener {
        private final ServiceListFragment fragment;

        ServiceItemClickListener(ServiceListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions include the list's header rows, so these are subtracted: with one header,
            // position 1 is service 0. Taps on headers or beyond the list are ignored, and a valid
            // row opens its service by id under ServiceDetailActivity.EXTRA_SERVICE_ID.
            int index = position - fragment.listView.getHeaderViewsCount();
            if (index < 0 || index >= fragment.services.size()) return;
            Intent intent = new Intent(fragment.getActivity(), ServiceDetailActivity.class);
            intent.putExtra(ServiceDetailActivity.EXTRA_SERVICE_ID, fragment.services.get(index).getId());
            fragment.startActivity(intent);
        }
    }
}
