/*
 * Shows a vertical list of contacts to add as friends, filled by a RecommendedUsersPresenterImpl
 * that reports back through the FriendsView methods implemented here. bindView sets the title,
 * builds the RecyclerView and its adapter, wires the click listeners, then creates the presenter
 * and calls initialized to load data. An add tap sends the row position and contact id to the
 * presenter, and the success callback refreshes that row by position. A load error swaps the list
 * for the network-anomaly layout, and tapping that layout reloads through refreshData.
 */
package com.dallelin.pay.ui.contacts;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dallelin.pay.R;
import com.dallelin.pay.callback.response.friend.ContactList;
import com.dallelin.pay.ui.adapter.AddFriendAdapter;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.ui.cards.CardDetailActivity;
import com.dallelin.pay.ui.cards.MyCardDetailActivity;
import com.dallelin.pay.ui.presenter.AddFriendsPresenter;
import com.dallelin.pay.ui.presenter.impl.RecommendedUsersPresenterImpl;
import com.dallelin.pay.ui.views.FriendsView;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.ToastUtil;

import java.util.List;

/**
 * 添加好友
 */
public class AddFriendActivity extends BaseActivity implements FriendsView {

    private static final String TAG = AddFriendActivity.class.getSimpleName();

    @Bind(R.id.txtCenterTitle)
    TextView tvTitle;

    @Bind(R.id.ll_search)
    LinearLayout llSearch;

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Bind(R.id.ll_network_anomaly)
    LinearLayout llNetworkAnomaly;

    private LinearLayoutManager layoutManager = null;

    private AddFriendAdapter adapter = null;

    private AddFriendsPresenter presenter = null;

    public static void start(Activity context) {

        Intent intent = new Intent(context, AddFriendActivity.class);

        context.startActivity(intent);

    }

    @Override
    protected int getResLayoutId() {

        return R.layout.activity_add_friend;
    }

    @Override
    protected void bindView() {

        initTitle();

        initRecyclerView();

        initListeners();

        // The presenter is created only after the adapter and listeners exist, because callbacks
        // such as showListData write straight into the adapter.
        presenter = new RecommendedUsersPresenterImpl(this, this);

        presenter.initialized();

    }

    private void initTitle() {

        tvTitle.setText("添加好友");

    }

    private void initRecyclerView() {

        layoutManager = new LinearLayoutManager(this);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Fixed size tells the RecyclerView that changes in adapter content do not change its own
        // size, so data updates need no relayout of the view itself.
        mRecyclerView.setHasFixedSize(true);

        adapter = new AddFriendAdapter(this);

        mRecyclerView.setAdapter(adapter);

    }

    private void initListeners() {

        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ContactsSearchActivity.start(AddFriendActivity.this);

            }
        });

        // Must run after initRecyclerView, because it sets the listener on the adapter created
        // there.
        adapter.setOnViewClickListener(new AddFriendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {

                Intent intent = null;
                ContactList.Contact contact = (ContactList.Contact) data;
                // Tapping your own entry opens your card page with no extra. Any other contact
                // opens the generic card page with its id under "userid".
                if (contact.getId() == getUserId()) {
                    intent = new Intent(AddFriendActivity.this, MyCardDetailActivity.class);
                } else {
                    intent = new Intent(AddFriendActivity.this, CardDetailActivity.class);
                    intent.putExtra("userid", contact.getId());
                }
                startActivity(intent);

            }

            @Override
            public void onAddFriendClick(int position, Object data) {

                ContactList.Contact contact = (ContactList.Contact) data;
                // The position is sent along so that showAddFriendsSucceedView can later update
                // this same row.
                presenter.submitAddFriendsData(position, contact.getId());

            }
        });

    }

    /**
     * The view binder also calls this on taps of the network-anomaly layout. It recreates the
     * presenter if none exists, then reloads the list.
     */
    @OnClick(R.id.ll_network_anomaly)
    public void refreshData() {

        if (presenter == null) {
            presenter = new RecommendedUsersPresenterImpl(this, this);
        }

        presenter.initialized();

    }

    @Override
    public void showListData(List<ContactList.Contact> dataList) {

        // The error layout and the list are shown one at a time, and showError does the reverse of
        // these two lines.
        llNetworkAnomaly.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);

        adapter.setDataList(dataList);

        adapter.notifyDataSetChanged();

    }

    @Override
    public void showToast(String msg) {

        ToastUtil.showToastShort(msg);

    }

    @Override
    public void showAddFriendsSucceedView(int position) {

        // Receives the position that was given to submitAddFriendsData, so the tapped row is
        // updated in place without reloading the list.
        adapter.refreshItemViewData(position, 0);

    }

    @Override
    public void showLoading(String msg) {

        showProgressDialog(msg);

    }

    @Override
    public void hideLoading() {

        hideProgressDialog();

    }

    @Override
    public void showError(String msg) {

        // Only logs the message; the user sees the network-anomaly layout instead of a toast.
        LogUtils.d(TAG,"showError==>" + msg);

        llNetworkAnomaly.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

}
