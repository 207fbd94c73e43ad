/*
 * Shows the user's circles as a single-choice list so one can be picked for posting. bindView sets
 * the title and asks a ShequnPresenterImpl for the list. The presenter answers through the
 * ShequnView callbacks, where showShequnListData builds the adapter. The selected row is held by
 * the adapter, and each tap updates it and redraws the list.
 */
package com.dallelin.pay.ui.release;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.callback.response.shequn.ShequnListResponse;
import com.dallelin.pay.ui.adapter.SelectableListAdapter;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.ui.release.impl.ShequnPresenterImpl;
import com.dallelin.pay.ui.release.contract.ShequnPresenter;
import com.dallelin.pay.ui.release.contract.ShequnView;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.List;

public class SelectReleaseShequnActivity extends BaseActivity implements ShequnView {

    private static final String TAG = SelectReleaseShequnActivity.class.getSimpleName();

    private ShequnPresenter presenter;

    @Bind(R.id.txtCenterTitle)
    TextView mTxtCenterTitle;
    @Bind(R.id.list_view)
    ListView mListView;

    private SelectableListAdapter adapter;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SelectReleaseShequnActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 返回核心布局文件ID
     */
    @Override
    protected int getResLayoutId() {
        return R.layout.activity_select_release_shequn;
    }

    /**
     * 子类实现绑定控件逻辑
     */
    @Override
    protected void bindView() {
        this.initTitle();

        this.initData();

        // The request starts as soon as the views are bound. Of the ShequnView callbacks, only
        // showShequnListData changes the screen.
        presenter = new ShequnPresenterImpl(this, this);
        presenter.getShequnListData();
    }

    private void initTitle() {
        mTxtCenterTitle.setText("选择发布圈子");
    }

    private void initData() {
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void showShequnListData(List<ShequnListResponse.ShequnItem> data) {
        // A new adapter is made for every list delivered, so any selection held by a previous
        // adapter is dropped when data arrives again.
        adapter = new SelectableListAdapter<ShequnListResponse.ShequnItem>(this, data, R.layout.adapter_select_release_shequn) {
            // convert fills one row; position is final so the row's click listener captures the
            // index the row was drawn for.
            @Override
            public void convert(EasyLVHolder helper, final int position, ShequnListResponse.ShequnItem item) {
                ImageView ivBanner = helper.getView(R.id.iv_banner);
                ivBanner.setImageResource(R.drawable.image_loader_default_bg);

                TextView tvTitle = helper.getView(R.id.tv_title);
                tvTitle.setText(item.getTitle());

                TextView tvMemberNumber = helper.getView(R.id.tv_member_number);
                tvMemberNumber.setText(item.getNumber() + "个成员");

                // Only the row equal to getSelectItem gets the selected button state and the '默认'
                // label. Every other row is reset to unselected with '设置默认', which matters because
                // ListView reuses row views. For example, after tapping row 2, rows 0, 1 and 3
                // show '设置默认'.
                if (position == adapter.getSelectItem()) {
                    TextView tvSelectBtn = helper.getView(R.id.tv_select_btn);
                    tvSelectBtn.setSelected(true);
                    TextView tvSetDefault = helper.getView(R.id.tv_set_default);
                    tvSetDefault.setText("默认");
                } else {
                    TextView tvSelectBtn = helper.getView(R.id.tv_select_btn);
                    tvSelectBtn.setSelected(false);
                    TextView tvSetDefault = helper.getView(R.id.tv_set_default);
                    tvSetDefault.setText("设置默认");
                }

                View rl = helper.getView(R.id.rl_item);
                rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the tapped row and redraws the whole list so the previously
                        // selected row is drawn as unselected.
                        adapter.setSelectItem(position);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };
        mListView.setAdapter(adapter);
    }
}
