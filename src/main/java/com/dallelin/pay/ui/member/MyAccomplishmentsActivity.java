/*
 * Accomplishments screen built on BaseActivity: the layout id comes from getResLayoutId, and
 * bindView shows the centered title with its text and builds an adapter over the accomplishments
 * list, which starts empty.
 */
package com.dallelin.pay.ui.member;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.adapter.AccomplishmentsAdapter;
import com.dallelin.pay.network.entity.Accomplishments;
import com.dallelin.pay.ui.base.BaseActivity;

import java.util.ArrayList;

public class MyAccomplishmentsActivity extends BaseActivity {
    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.lv_accomplishments)
    ListView lvAccomplishments;

    /**
     * 成就数据列表
     */
    private ArrayList<Accomplishments.DataBean> accomplishments = new ArrayList<>();
    /**
     * Created in bindView from this activity and the accomplishments list; it stays null until
     * bindView has run.
     */
    private AccomplishmentsAdapter accomplishmentsAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected int getResLayoutId() {
        return R.layout.activity_my_accomplishments;
    }

    @Override
    protected void bindView() {
        txtCenterTitle.setVisibility(View.VISIBLE);
        txtCenterTitle.setText("我的成就");

        accomplishmentsAdapter = new com.dallelin.pay.adapter.AccomplishmentsAdapter(this,accomplishments);
    }

}
