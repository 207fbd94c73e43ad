/*
 * Lists the communities one card's owner has joined and opens a community's home page when a row
 * is tapped. The card details, a display name and a user id arrive as intent extras. The group
 * list is copied out of the card details into a local list that the adapter and the click handler
 * share by index.
 */
package com.dallelin.pay.ui.communities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.adapter.CommunityMoreAdapter;
import com.dallelin.pay.network.entity.CardsDetail;
import com.dallelin.pay.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已经加入的圈子列表
 */
public class CommunityMoreActivity extends BaseActivity {

    @Override protected int getResLayoutId() {
        return R.layout.activity_community_more;
    }

    @Bind(R.id.txtCenterTitle) TextView txtCenterTitle;
    @Bind(R.id.lv_community) ListView lvCommunity;

    private CardsDetail cardsDetail;
    private String communityName;
    private int userId = -1;
    /**
     * Holds the rows the adapter shows. The click handler indexes into this same list, so row
     * positions match list indexes.
     */
    private List<CardsDetail.DataBean.GroupInfo> groupInfos = new ArrayList<>();
    private CommunityMoreAdapter adapter;

    @Override protected void bindView() {
        // Reads the card details saved under "cardDetail" and the name under "name". The title
        // becomes the name followed by "加入的圈子", and a missing name shows as "null" in that text.
        cardsDetail = (CardsDetail) getIntent().getSerializableExtra("cardDetail");
        communityName = getIntent().getStringExtra("name");
        userId = getIntent().getIntExtra("userid", -1);
        txtCenterTitle.setVisibility(View.VISIBLE);
        txtCenterTitle.setText(communityName + "加入的圈子");
        // The adapter is set only when the card details, their data and a group list with at least
        // one entry are all present. In any other case the list view keeps no adapter and shows
        // nothing.
        if (cardsDetail != null && cardsDetail.getData() != null && cardsDetail.getData().getGroupInfo() != null && cardsDetail.getData().getGroupInfo()
                .size() != 0) {
            groupInfos.addAll(cardsDetail.getData().getGroupInfo());
            adapter = new CommunityMoreAdapter(this, groupInfos);
            lvCommunity.setAdapter(adapter);
        }
        //添加item点击事件
        lvCommunity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without login info a tap calls showOverdue(4) and no page opens. With login info
                // the tapped row's group id and background colour are passed to the community home
                // page.
                if (userInfo == null) {
                    showOverdue(4);
                } else {
                    // There is no header view here, so position maps straight to the list index,
                    // with position 0 being the first group.
                    CardsDetail.DataBean.GroupInfo groupInfo = groupInfos.get(position);
                    if (groupInfo != null) {
                        CommunitiesHomepageActivity.start(CommunityMoreActivity.this, groupInfo.getId(), groupInfo.getBgColor());
                    }
                }
            }
        });
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoginInfo();
        initUserAndCardInfo();
    }
}
