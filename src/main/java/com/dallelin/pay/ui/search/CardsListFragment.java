/*
 * Shows the card results of SearchActivity's search in a list and opens a card's detail screen
 * when a row is tapped. The fragment keeps its own list. refreshAdapter refills that list from the
 * host's cardsResult whenever the fragment resumes and whenever a RefreshEvent arrives over
 * EventBus, so the host only has to update its list and post the event. initViews2 creates the
 * adapter over this list, and it must run before any refresh, because refreshAdapter calls the
 * adapter directly.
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
import com.dallelin.pay.adapter.CardsListAdapter;
import com.dallelin.pay.event.RefreshEvent;
import com.dallelin.pay.network.entity.CardsList;
import com.dallelin.pay.ui.base.BaseFragment;
import com.dallelin.pay.ui.cards.CardDetailActivity;
import com.dallelin.pay.ui.cards.MyCardDetailActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class CardsListFragment extends BaseFragment {
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;
    private static final String TAG = "CardsListFragment";
    private static final int DEFAULT_MODE = 1;
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshList;
    int pageIndex;
    ListView listView;
    CardsListAdapter adapter;
    /**
     * Set in onAttach and cleared in onDetach; while it is null, onResume and refreshAdapter do
     * nothing.
     */
    Activity hostActivity;
    /**
     * This is the list object handed to the adapter in initViews2, so it is refilled in place and
     * never reassigned.
     */
    private ArrayList<CardsList.DataBean> cards = new ArrayList<>();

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
            // Keeps the keyboard hidden when this tab resumes, and makes the window pan rather
            // than resize when the keyboard does open.
            hostActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            refreshAdapter();
        }
    }

    private void refreshAdapter() {
        // Only a SearchActivity host has results to copy; under any other host the list keeps its
        // current rows. The copy replaces all rows, so the empty cardsResult posted at the start
        // of a search empties this list.
        if (hostActivity != null && hostActivity instanceof SearchActivity) {
            cards.clear();
            cards.addAll(((SearchActivity) hostActivity).cardsResult);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 接收EventBus的事件，刷新adapter
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent event){
        // EventBus calls this for each posted RefreshEvent while the fragment is registered; the
        // event's contents are not read.
        if(event instanceof RefreshEvent){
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
        // Pull gestures do not start a refresh; the rows change only through refreshAdapter.
        mPullRefreshList.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
        adapter = new CardsListAdapter(hostActivity, cards);
        adapter.setSearch(true);
        listView.setAdapter(adapter);
        mPullRefreshList.setOnItemClickListener(new CardItemClickListener(this));
    }

    public static CardsListFragment newInstance() {
        return new CardsListFragment();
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
     * Opens the tapped card: the user's own in the editable screen, anyone else's in the detail.
     */
    static class CardItemClickListener implements AdapterView.OnItemClickListener {
        private final CardsListFragment fragment;

        CardItemClickListener(CardsListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Item positions include the list's header rows, so these are subtracted: with one
            // header, position 1 is card 0. Taps on headers, on positions past the list and on
            // cards without user info are ignored.
            int index = position - fragment.listView.getHeaderViewsCount();
            if (index < 0 || index >= fragment.cards.size() || fragment.cards.get(index).getUser_info() == null) return;
            int cardUserId = fragment.cards.get(index).getUser_info().getId();
            // A card owned by the signed-in user, as given by getUserId, opens
            // MyCardDetailActivity, and any other card opens CardDetailActivity; both receive the
            // owner's id under CardDetailActivity.userIdKey.
            Intent intent = new Intent(fragment.getActivity(), cardUserId == fragment.getUserId() ? MyCardDetailActivity.class : CardDetailActivity.class);
            intent.putExtra(CardDetailActivity.userIdKey, cardUserId);
            fragment.startActivity(intent);
        }
    }
}
