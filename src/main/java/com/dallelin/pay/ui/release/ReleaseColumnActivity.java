/*
 * Shows a list of columns for an information release and submits the release once the user has
 * picked one. The release bean comes in through the intent extra written by start. bindView sets
 * up the title bar and then asks a presenter to load the columns. The presenter calls back through
 * the ColumnsView methods, which build the selectable list or switch between the list and a
 * network-anomaly panel; tapping that panel reloads. The right-hand button requires a selection,
 * copies the saved coordinates and the chosen column id into the bean, and posts it as JSON. A 200
 * status in the response closes the two earlier release screens and this one.
 */
package com.dallelin.pay.ui.release;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dallelin.pay.R;
import com.dallelin.pay.callback.response.ColumnEntity;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.ui.adapter.SelectableListAdapter;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.ui.presenter.impl.ReleaseColumnPresenter;
import com.dallelin.pay.ui.release.model.ReleaseInformationBean;
import com.dallelin.pay.ui.views.ColumnsView;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.ToastUtil;

import java.util.List;

public class ReleaseColumnActivity extends BaseActivity implements ColumnsView {

    private static final String TAG = ReleaseColumnActivity.class.getSimpleName();

    @Bind(R.id.list_view)
    ListView mListView;
    @Bind(R.id.btnRight)
    TextView btnRight;
    @Bind(R.id.txtCenterTitle)
    TextView mTxtCenterTitle;
    @Bind(R.id.ll_network_anomaly)
    LinearLayout llNetworkAnomaly;

    /**
     * Read from the intent in bindView and filled in by the publish button before it is submitted.
     */
    private ReleaseInformationBean releaseBean = null;
    private ReleaseColumnPresenter presenter;

    /**
     * Left null until showColumns runs; the publish handler treats null the same as having no
     * selection.
     */
    private SelectableListAdapter columnAdapter;


    /**
     * The extra key must match the one read in bindView, or the bean arrives as null.
     */
    public static void start(Activity activity, ReleaseInformationBean bean) {
        Intent intent = new Intent(activity, ReleaseColumnActivity.class);
        intent.putExtra("ReleaseInformationBeanKey", bean);
        activity.startActivity(intent);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_release_column;
    }

    @Override
    protected void bindView() {
        // initView runs before the presenter is created, so the list and title bar exist before
        // any presenter callback touches them.
        this.releaseBean = (ReleaseInformationBean) this.getIntent().getSerializableExtra("ReleaseInformationBeanKey");
        initView();
        presenter = new ReleaseColumnPresenter(this, this);
        presenter.initialized();
    }

    private void initView() {
        mTxtCenterTitle.setText("投放专栏");
        btnRight.setText("发布");
        btnRight.setTextColor(getResources().getColor(R.color.color_subtopic));
        btnRight.setVisibility(View.VISIBLE);

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A selection index of -1 means no row is picked, so the release is not sent.
                if (columnAdapter == null || columnAdapter.getSelectItem() == -1) {
                    ToastUtil.showToastShort("请选择要投放的专栏！");
                    return;
                }

                // 获取保存的经纬度
                String longitudeStr = PrefsStore.getString("longitude");
                String latitudeStr = PrefsStore.getString("latitude");
                // A missing or empty preference becomes "0", so the coordinates default to 0.0
                // rather than failing to parse.
                double longitude = Double.parseDouble(TextUtils.isEmpty(longitudeStr) ? "0" : longitudeStr);
                double latitude = Double.parseDouble(TextUtils.isEmpty(latitudeStr) ? "0" : latitudeStr);

                releaseBean.setLongitude(longitude);
                releaseBean.setLatitude(latitude);
                // The cast holds because showColumns fills the adapter with ColumnBean items; the
                // selected position indexes into that list.
                releaseBean.setThemeId(((ColumnEntity.ColumnBean) columnAdapter.getItem(columnAdapter.getSelectItem())).getId());
                submitRelease(releaseBean);
            }
        });
    }

    @OnClick(R.id.ll_network_anomaly)
    public void refreshData() {
        // refreshData can be triggered from the anomaly panel, so it creates the presenter itself
        // if bindView has not set one yet.
        if (presenter == null) {
            presenter = new ReleaseColumnPresenter(this, this);
        }

        presenter.initialized();
    }

    @Override
    public void showColumns(List<ColumnEntity.ColumnBean> data) {
        // A new adapter is built on every load, replacing the old one and dropping any earlier
        // selection.
        columnAdapter = new SelectableListAdapter<ColumnEntity.ColumnBean>(this, data, R.layout.item_release_column) {
            @Override
            public void convert(com.yuyh.easyadapter.abslistview.EasyLVHolder helper, final int position, ColumnEntity.ColumnBean item) {
                TextView textView = (TextView) helper.getView(R.id.tv_column);
                textView.setText(item.getSubName());

                // Each row is recoloured as it is drawn, so only the row at the selected position
                // shows the highlight colour.
                if (position == columnAdapter.getSelectItem()) {
                    textView.setTextColor(0xffed4d4d);
                } else {
                    textView.setTextColor(getResources().getColor(R.color.text_color_2b2b2b));
                }

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row's position is captured when the row is bound, so a tap selects
                        // that exact row.
                        columnAdapter.setSelectItem(position);
                    }
                });
            }
        };
        mListView.setAdapter(columnAdapter);
    }

    /**
     * Called after a successful load; it reverses the visibility set by showError.
     */
    @Override
    public void showSuccess() {
        // 显示列表数据
        mListView.setVisibility(View.VISIBLE);
        // 隐藏网络异常
        llNetworkAnomaly.setVisibility(View.GONE);
    }

    @Override
    public void showLoading(String content) {
        showProgressDialog(content);
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    /**
     * Left empty, so toast requests from the presenter show nothing.
     */
    @Override
    public void showToast(String info) {
    }

    @Override
    public void showError(String message) {
        ToastUtil.showToastShort(message);
        // 隐藏列表数据
        mListView.setVisibility(View.GONE);
        // 显示网络异常
        llNetworkAnomaly.setVisibility(View.VISIBLE);
    }

    /**
     * The progress dialog opened here is closed in onFinish, so it is dismissed after both success
     * and error.
     */
    private void submitRelease(ReleaseInformationBean bean) {
        showProgressDialog("资讯发布中...");

        // fastjson turns the whole bean, coordinates and theme id included, into the request body.
        String topic = JSON.toJSONString(bean);
        String url = ApiConfig.currentBaseUrl + "/release/industryInfo";
        netRequester.postByJsonEntity(url, topic, JsonEntity.class, new RequestListener<JsonEntity>() {

            @Override
            public void onSuccess(JsonEntity result) {
                super.onSuccess(result);
                // Success depends on the status field in the response body, not only on the
                // request reaching the server. Any other status keeps the screen open and shows
                // the server's message.
                if (result.getStatus() == 200) {
                    // The earlier screens are reached through static instance fields and are
                    // closed only when those fields are set.
                    if (ReleaseInformationActivity.instance != null) {
                        ReleaseInformationActivity.instance.finish();
                    }
                    if (InformationWelfareActivity.instance !=null){
                        InformationWelfareActivity.instance.finish();
                    }
                    finish();
                } else {
                    ToastUtil.showToastShort("资讯发布失败，" + result.getMsg());
                }
            }

            @Override
            public boolean isValid() {
                // Reports the listener as no longer valid once the activity's destroyed flag is
                // set.
                return !destroyed;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgressDialog();
            }

            @Override
            public void onError(QSErrorResponse errorResponse) {
                super.onError(errorResponse);
                // A network failure shows a generic error and leaves the screen open so the user
                // can retry.
                ToastUtil.showToastShort(R.string.network_error);
            }
        });

    }

}
