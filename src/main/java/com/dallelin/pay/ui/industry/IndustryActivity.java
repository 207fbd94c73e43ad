/*
 * Shows the list of professions fetched from the server in a pull-to-refresh list, and either
 * returns the tapped profession to the caller or opens its browser page. onCreate shows a progress
 * dialog and calls loadProfessions, whose callback fills the shared professions list and tells the
 * adapter. bindView wires the list, the adapter and the listeners, and the pull-down listener
 * calls loadProfessions again after a delay. The item listener picks its path from the launching
 * intent: with AddCardActivity.PROFESSION_TYPE_KEY set it finishes with a result, otherwise it
 * starts H5Activity with a built URL.
 */
package com.dallelin.pay.ui.industry;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dallelin.pay.R;
import com.dallelin.pay.adapter.IndusryGridAdapter;
import com.dallelin.pay.global.AppConfig;
import com.dallelin.pay.global.QSApplication;
import com.dallelin.pay.http.RequestCallback;
import com.dallelin.pay.http.RequestParams;
import com.dallelin.pay.network.entity.AppBaseResult;
import com.dallelin.pay.network.entity.ProfessionList;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.ui.cards.AddCardActivity;
import com.dallelin.pay.ui.industry.H5Activity;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class IndustryActivity extends BaseActivity {
    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshList;
    /**
     * Extra key under which the chosen profession is put into the result intent when this screen
     * is used as a picker.
     */
    public static final String PROFESSION_TYPE = "professionType";
    /**
     * Set to true only when a successful reply carried at least one profession; an empty or failed
     * reply leaves it as it was.
     */
    protected boolean loaded = false;
    /**
     * Starts empty and is handed to the adapter in bindView, then replaced by the server's list on
     * each non-empty successful load.
     */
    List<ProfessionList.DataBean> professions = new ArrayList<>();
    IndusryGridAdapter adapter;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Login and user data are loaded here because the item listener later reads loginData and
        // userInfo to build the browser URL.
        initLoginInfo();
        initUserAndCardInfo();
        showProgressDialog("正在加载中...");
        loadProfessions();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_industry;
    }

    @Override
    protected void bindView() {
        txtCenterTitle.setVisibility(View.VISIBLE);
        txtCenterTitle.setText("行业分类");
        listView = pullRefreshList.getRefreshableView();
        adapter = new IndusryGridAdapter(this, professions);
        listView.setAdapter(adapter);
        // BOTH enables pulling at either end, but only the pull-down gesture reloads; the pull-up
        // handler just ends the refresh.
        pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
                // After 2000 ms the refresh indicator is closed and stamped with the current date
                // and time, and then the list is requested again. No progress dialog is shown for
                // this reload.
                QSApplication.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshView.onRefreshComplete();
                        refreshView.setLastUpdatedLabel(DateUtils.formatDateTime(IndustryActivity.this, System.currentTimeMillis(),
                                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL));
                        loadProfessions();
                    }
                }, 2000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView.onRefreshComplete();
            }
        });
        pullRefreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the parent view rather than the professions field, so
                // positions follow what the list view reports; a null item is ignored.
                ProfessionList.DataBean profession = (ProfessionList.DataBean) parent.getItemAtPosition(position);
                if (profession == null) {
                    return;
                }
                // Picker mode: when the caller asked for a profession type, the chosen DataBean
                // goes back as the result and no page is opened.
                if (getIntent().getBooleanExtra(AddCardActivity.PROFESSION_TYPE_KEY, false)) {
                    setResult(RESULT_OK, new Intent().putExtra(PROFESSION_TYPE, profession));
                    finish();
                    return;
                }
                Intent intent = new Intent(IndustryActivity.this, H5Activity.class);
                // Each part of the query is added only if its source is present. With ticket
                // "abc", user id 7 and profession id 3 the extra is BASE_URL +
                // "/profession/browser/list?ticket=abc&userid=7&professionid=3".
                String baseUrl = AppConfig.BASE_URL + "/profession/browser/list?";
                if (loginData != null) {
                    baseUrl = baseUrl + "ticket=" + loginData.getTicket();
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
     * Posts an empty parameter set to /profession/list. Without a network it only shows a toast
     * and hides the dialog, so nothing is requested.
     */
    final void loadProfessions() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
            return;
        }

        RequestParams<String, String> params = new RequestParams<>();
        String url = AppConfig.BASE_URL + "/profession/list";
        httpClient.post(url, params, ProfessionList.class, null,
                new RequestCallback() {
                    @Override
                    public void onSuccess(int statusCode, AppBaseResult responseData) {
                        ProfessionList result = (ProfessionList) responseData;
                        if (isSuccess(result.getReturnCode())) {
                            // The list is cleared before the data check, so a successful reply
                            // with no data leaves professions empty while loaded keeps its earlier
                            // value.
                            professions.clear();
                            if (result.getData() != null && result.getData().size() > 0) {
                                // The field is pointed at the reply's own list and the adapter is
                                // given the same reference, so later changes to professions reach
                                // the adapter.
                                professions = result.getData();
                                adapter.setProfessions(professions);
                                loaded = true;
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToastShort(result.getMessage());
                        }
                        // The dialog is hidden on both the success and the error-code paths, and
                        // onFailure hides it too, so every answer closes it.
                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {
                        hideProgressDialog();
                        ToastUtil.ToastMessageV2(IndustryActivity.this,
                                IndustryActivity.this.getResources().getString
                                        (R.string.server_error));
                    }
                });

    }
}
