/*
 * Lets the user pick one card template from a grid and returns it to the caller. onCreate shows a
 * progress dialog and calls loadTemplates, which posts to the template list endpoint. On success
 * it rebuilds the cards list that the grid adapter shares, and pull-to-refresh calls the same
 * method. Grid clicks keep one TemplateItem selected, tracked by selectedIndex. The right title
 * button puts the selected template's data into the result Intent with RESULT_OK and finishes.
 */
package com.dallelin.pay.ui.cards;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.adapter.TemplateCardsAdapter;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.http.RequestCallback;
import com.dallelin.pay.http.RequestParams;
import com.dallelin.pay.global.AppConfig;
import com.dallelin.pay.network.entity.CardTemplateList;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.view.CusPtrFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class TemplateCardsActivity extends BaseActivity {
    private static final String TAG = "TemplateCardsActivity";
    /**
     * Owned by this activity and handed to the adapter in bindView, so changes made here show in
     * the grid after a notify call.
     */
    List<TemplateItem> cards = new ArrayList<>();

    @Bind(R.id.gv_template_cards)
    GridView mGvTemplateCards;
    @Bind(R.id.ptrListViewLayout)
    CusPtrFrameLayout mPtrListViewLayout;
    @Bind(R.id.txtCenterTitle)
    TextView mTxtCenterTitle;
    @Bind(R.id.btnRight)
    TextView mBtnRight;
    TemplateCardsAdapter adapter;
    /**
     * Position of the selected item in cards, or -1 when nothing is selected.
     */
    int selectedIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showProgressDialog(getString(R.string.get_temp_carding));
        loadTemplates();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_template_card_list;
    }

    @Override
    protected void bindView() {
        mPtrListViewLayout.setPullToRefresh(false);
        mPtrListViewLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                loadTemplates();
            }

        });
        adapter = new TemplateCardsAdapter(cards);
        mGvTemplateCards.setAdapter(adapter);
        mGvTemplateCards.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears the previous selection first so at most one item is flagged. For example,
                // selecting 2 and then 5 leaves only item 5 selected with selectedIndex at 5, and
                // clicking 5 again keeps it selected.
                if (selectedIndex!=-1) {
                    cards.get(selectedIndex).selected = false;
                    adapter.notifyItemSelectedChanged(selectedIndex);
                }
                cards.get(position).selected = true;
                adapter.notifyItemSelectedChanged(position);
                selectedIndex = position;
            }

        });
        mTxtCenterTitle.setVisibility(View.VISIBLE);
        mTxtCenterTitle.setText(R.string.template_title);
        mBtnRight.setVisibility(View.VISIBLE);
        mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no selection a toast is shown and the activity stays open.
                if (selectedIndex==-1) {
                    ToastUtil.showToastShort(R.string.select_template);
                    return;
                }
                Intent i = new Intent();
                i.putExtra("template",cards.get(selectedIndex).data);
                setResult(RESULT_OK, i);
                finish();
            }
        });
        mBtnRight.setText(R.string.ok);
    }

    /**
     * Every path, whether offline, success or failure, hides the progress dialog and ends the
     * refresh indicator, so neither is left running.
     */
    final void loadTemplates() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
            mPtrListViewLayout.refreshComplete();
        } else {
            RequestParams params = new RequestParams<>();
            httpClient.post(AppConfig.BASE_URL + "/card/template/list", params, CardTemplateList.class, null, new RequestCallback<CardTemplateList>() {
                @Override
                public void onSuccess(CardTemplateList result) {
                    // Old positions no longer match the new list, so the selection is reset along
                    // with the items and the earlier choice is not restored.
                    cards.clear();
                    selectedIndex = -1;
                    for (CardTemplateList.DataBean data: result.data) {
                        cards.add(new TemplateItem(data));
                    }
                    adapter.notifyDataSetChanged();
                    hideProgressDialog();
                    mPtrListViewLayout.refreshComplete();
                }

                @Override
                public void onFailure(String status, String info) {
                    hideProgressDialog();
                    mPtrListViewLayout.refreshComplete();
                }
            });
        }
    }

    /**
     * Pairs a template with its selection flag, which the click handler sets for the adapter to
     * draw.
     */
    public static class TemplateItem {
        public CardTemplateList.DataBean data;
        public boolean selected = false;

        public TemplateItem(CardTemplateList.DataBean dto) {
            data = dto;
        }

        public TemplateItem(CardTemplateList.DataBean dto,boolean isselected) {
            data = dto;
            selected = isselected;
        }
    }
}
