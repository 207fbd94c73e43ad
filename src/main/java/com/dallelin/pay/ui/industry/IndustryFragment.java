/*
 * Shows the professions from the server in a grid and opens the browser page of a tapped
 * profession. onViewCreated builds the grid adapter over the shared professionList, and every
 * onResume reloads that list from /profession/list. The load's callback swaps in the server's
 * ProfessionList and passes its data to the adapter. The item listener reads the tapped entry back
 * from the adapter and starts H5Activity with a URL built from the login ticket, the user id and
 * the profession id.
 */
package com.dallelin.pay.ui.industry;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.adapter.IndusryGridAdapter;
import com.dallelin.pay.global.AppConfig;
import com.dallelin.pay.global.QSApplication;
import com.dallelin.pay.http.RawRequestCallback;
import com.dallelin.pay.http.RequestParams;
import com.dallelin.pay.network.entity.AppBaseResult;
import com.dallelin.pay.network.entity.ProfessionList;
import com.dallelin.pay.ui.base.BaseFragment2;
import com.dallelin.pay.ui.industry.H5Activity;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.util.ToastUtil;

public class IndustryFragment extends BaseFragment2 {
    @Bind(R.id.industry_type_grid)
    GridView mIndustryTypeGrid;
    IndusryGridAdapter gridAdapter;
    public static final String PROFESSION_TYPE = "professionType";
    /**
     * Starts as an empty ProfessionList handed to the adapter; a successful non-empty load
     * replaces it with the server's reply object.
     */
    ProfessionList professionList = new ProfessionList();
    int index;
    public static final int INDEX_FIRST = 0;
    public static final int INDEX_SECOND = 1;

    @Override
    public String getUmengId() {
        // Returns the fixed id "downloadTab".
        return "downloadTab";
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.fragment_industry;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupGrid runs after super.onViewCreated, which this code relies on to have bound
        // mIndustryTypeGrid, since setupGrid calls methods on it.
        setupGrid();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The soft keyboard is kept hidden and the window pans instead of resizing, then the
        // professions are fetched again on every resume, not only the first.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        loadProfessions();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void setupGrid() {
        gridAdapter = new IndusryGridAdapter(getActivity(), professionList);
        mIndustryTypeGrid.setAdapter(gridAdapter);
        mIndustryTypeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The entry is read from the adapter by position and is not checked for null
                // before profession.getId() is called.
                ProfessionList.DataBean profession = (ProfessionList.DataBean) gridAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), H5Activity.class);
                // The query is joined as in the activity: ticket, then &userid, then &professionid.
                String baseUrl = AppConfig.BASE_URL + "/profession/browser/list?";
                if (loginInfo != null) {
                    baseUrl = baseUrl + "ticket=" + loginInfo.getTicket();
                }
                if (userInfo != null) {
                    baseUrl += "&userid=" + userInfo.getId();
                }
                baseUrl += "&professionid=" + profession.getId();
                intent.putExtra("webUrl", baseUrl);
                startActivity(intent);
            }
        });
    }

    /**
     * Same request as the activity's loader, but through RawRequestCallback, whose callbacks also
     * receive the raw reply text in originData.
     */
    private void loadProfessions() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgress();
            return;
        }

        RequestParams<String, String> params = new RequestParams<>();
        String url = AppConfig.BASE_URL + "/profession/list";
        httpClient.post(url, params, ProfessionList.class, null,
                new RawRequestCallback() {
                    @Override
                    public void onSuccess(int statusCode, AppBaseResult responseData, String originData) {
                        ProfessionList result = (ProfessionList) responseData;
                        if (isSuccess(result.getReturnCode())) {
                            // The old list object's data is cleared first. If the reply has no
                            // data, professionList keeps that cleared object and the adapter is
                            // not notified, so the grid may still show the earlier entries.
                            professionList.setData(null);
                            if (result.getData() != null && result.getData().size() > 0) {
                                // The whole reply becomes professionList, so later reads of
                                // professionList see the server's object, and its data list goes
                                // to the adapter.
                                professionList = result;
                                gridAdapter.setProfessions(professionList.getData());
                                gridAdapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtil.showToastShort(result.getMessage());
                        }
                        hideProgress();
                    }

                    @Override
                    public void onFailure(int statusCode, String content, Throwable error, String originData) {
                        hideProgress();
                        // The text comes from the application, as the fragment may be detached by now.
                        ToastUtil.ToastMessageV2(IndustryFragment.this.getActivity(),
                                QSApplication.getContext().getString
                                        (R.string.server_error));
                    }
                });

    }
}
