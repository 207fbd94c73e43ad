/*
 * Shows a grid of personal tags for the user whose id arrives in the "userid" intent extra. When
 * that id equals the signed-in user's id, the tags come from the cached card info; otherwise they
 * are posted to the getUserTags endpoint and filled in from the reply. Both paths turn each tag
 * string into a selected Label.DataBean, append it to the shared labels list and tell the grid
 * adapter to redraw. Both loaders depend on labelAdapter, which only bindView creates.
 */
package com.dallelin.pay.ui.cards;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.adapter.GridviewLabelAdapter;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.Label;
import com.dallelin.pay.network.entity.LabelUser;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.util.ToastUtil;

import java.util.ArrayList;

/**
 * 个性标签
 */
public class LabelActivity extends BaseActivity {



    @Bind(R.id.gv_label)
    GridView gvLabel;

    private int targetUserId;

    @Bind(R.id.tv_no_message)
    TextView tvNoMessage;

    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;

    private GridviewLabelAdapter labelAdapter;

    /**
     * Backing list handed to the adapter in bindView; both loaders append to this same list
     * instead of replacing it, so the adapter always reads the current contents.
     */
    private ArrayList<Label.DataBean> labels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // -1 stands for a missing extra; loadRemoteTags stops on it without sending a request.
        targetUserId = getIntent().getIntExtra("userid", -1);


        // The user's own tags are read from local data, so no request is sent and no progress
        // dialog is opened.
        if (targetUserId == getUserId()) {
            loadLocalTags();
        } else {
            // 加载用户标签
            showProgressDialog("正在加载中...");
            loadRemoteTags();
        }
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_label;
    }

    @Override
    protected void bindView() {
        txtCenterTitle.setVisibility(View.VISIBLE);
        txtCenterTitle.setText("个性标签");

        labelAdapter = new GridviewLabelAdapter(this, labels);
        gvLabel.setAdapter(labelAdapter);

    }

    private void loadLocalTags() {
        // A null or empty tag array returns before touching the list or the adapter, leaving the
        // grid empty.
        if (userInfo.getCardInfo().getTagArray() == null || userInfo.getCardInfo().getTagArray().length <= 0) {
            return;
        }

        int len = userInfo.getCardInfo().getTagArray().length;
        for (int i = 0; i < len; i++) {
            Label.DataBean dataBean = new Label.DataBean();
            dataBean.setSubTag(userInfo.getCardInfo().getTagArray()[i]);
            // Every tag is marked selected and kept in array order; for example tags [a, b] become
            // two selected beans, a then b.
            dataBean.setSelected(true);
            labels.add(dataBean);
        }
        labelAdapter.notifyDataSetChanged();
    }

    private void loadRemoteTags() {

        // Each early return hides the dialog opened in onCreate, because no request is sent and so
        // no listener callback will hide it.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
            return;
        }

        if (targetUserId == -1) {
            hideProgressDialog();
            return;
        }

        JsonHashMap<String, String> params = new JsonHashMap<>();
        params.put("userid", targetUserId);

        String url = ApiConfig.currentBaseUrl + "/card/getUserTags";

        RequestListener<LabelUser> listener = new RequestListener<LabelUser>() {
            @Override
            public void onSuccess(LabelUser result) {
                super.onSuccess(result);
                // Status 200 with a non-empty array hides the empty message and appends one
                // selected bean per tag. Status 200 with null or empty data shows the empty
                // message instead. Status 0 shows the server message, and any other status only
                // closes the dialog.
                if (result.getStatus() == 200) {
                    if (result.getData() != null && result.getData().length > 0) {
                        tvNoMessage.setVisibility(View.GONE);
                        int r = result.getData().length;
                        for (int i = 0; i < r; i++) {
                            Label.DataBean dataBean = new Label.DataBean();
                            dataBean.setSubTag(result.getData()[i]);
                            dataBean.setSelected(true);
                            labels.add(dataBean);
                        }
                        labelAdapter.notifyDataSetChanged();

                    } else {

                        tvNoMessage.setVisibility(View.VISIBLE);
                        ToastUtil.showToastShort("null");
                    }
                } else if (result.getStatus() == 0) {
                    ToastUtil.showToastShort("fail，" + result.getMsg());
                }
                // The dialog is hidden in each of onSuccess, onFinish and onError, so whichever of
                // them runs closes it.
                hideProgressDialog();
            }


            @Override
            public void onFinish() {
                super.onFinish();
                hideProgressDialog();
            }

            @Override
            public void onError(QSErrorResponse error) {
                super.onError(error);
                hideProgressDialog();
                ToastUtil.showToastShort(R.string.get_datas_fail);
            }

            @Override
            public boolean isValid() {
                // isValid turns false once the inherited destroyed flag is set.
                return !destroyed;
            }
        };

        netRequester.post(url, params, LabelUser.class, null, listener);

    }

}
