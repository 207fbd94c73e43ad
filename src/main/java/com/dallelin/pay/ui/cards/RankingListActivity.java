/*
 * Shows the spending ranking screen: a ViewPager holding one total-ranking fragment, a row of
 * tabs, and a share action in the title bar. onCreate wires the total tab and the pager, then
 * requests the ranking data. The reply is used only to store share details in shareInfo, which the
 * share action reads. Page changes go through PageChangeListener, which records currentPage and
 * updates the tab selection, and onResume passes currentPage to moveCursorTo.
 */
package com.dallelin.pay.ui.cards;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.adapter.FragmentListPagerAdapter;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.AddCardInfo;
import com.dallelin.pay.network.entity.RankingList;
import com.dallelin.pay.network.entity.WxShare;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.view.CommonBottomDialog;
import com.dallelin.pay.view.ShareDialog;

import java.util.ArrayList;

/**
 * @desc 土豪排行榜
 */

public class RankingListActivity extends BaseActivity {

    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;
    @Bind(R.id.llRightMoreImage)
    LinearLayout llRightMoreImage;
    @Bind(R.id.tv_on_day_list)
    TextView tvOnDayList;
    @Bind(R.id.tv_weekly_chart_list)
    TextView tvWeeklyChartList;
    @Bind(R.id.tv_total_list)
    TextView tvTotalList;
    @Bind(R.id.ranking_list)
    ViewPager rankingList;
    private FragmentListPagerAdapter fragmentPagerAdapter;
    private ArrayList<Fragment> fragmentList;
    private RankingListDayFragment dayFragment;
    private RankingListWeeklyFragment weeklyFragment;
    private RankingListTotalFragment totalFragment;
    private int currentPage;
    private int tabSpacing;
    private int tabItemWidth;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_ranking_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoginInfo();
        initUserAndCardInfo();
        initCardsTabView();
        initCardsFragmentPager();
        requestCardsList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The soft keyboard starts hidden, and the window pans rather than resizes when the
        // keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


        moveCursorTo(currentPage);
    }

    @Override
    protected void bindView() {
        txtCenterTitle.setVisibility(View.VISIBLE);
        llRightMoreImage.setVisibility(View.VISIBLE);
        txtCenterTitle.setText("土豪榜");
        // The title bar's more button builds a bottom dialog whose single action shares the
        // ranking page. While shareInfo is null, because no reply has arrived or it was not a 200
        // with data, that action only dismisses the dialog.
        llRightMoreImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final CommonBottomDialog dialog = new CommonBottomDialog(RankingListActivity.this);
                dialog.setTxtReport("分享");
                dialog.setReportButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (shareInfo != null) {
                            AddCardInfo.DataBean.H5TemplateBean shareBean = new AddCardInfo.DataBean.H5TemplateBean();
                            // A URL without "?" gets "?cid=" and the user id appended. Otherwise
                            // "&cid=" and the user id are appended.
                            shareBean.setUrl(shareInfo.getHtmlUrl().lastIndexOf("?") == -1 ? shareInfo.getHtmlUrl() + "?cid=" + getUserId() : shareInfo.getHtmlUrl() + "&cid=" + getUserId());
                            shareBean.setTitle(shareInfo.getTitle());
                            shareBean.setText(shareInfo.getContent());
                            // The share thumbnail is the current user's avatar.
                            shareBean.setThumbnail(getUserAvatar());
                            share(ShareDialog.ORIENTATION_VERTICAL, shareBean);
                        }
                        dialog.dismiss();
                    }
                });
            }
        });



    }

    public void initCardsTabView() {
        // The total tab opens pager page 0, the only page, and is selected from the start.
        tvTotalList.setOnClickListener(new TabClickListener(0));
        tvTotalList.setSelected(true);
    }

    public void initCardsFragmentPager() {
        // The pager holds only the total-ranking fragment, so 0 is its only page index.
        fragmentList = new ArrayList<>();
        totalFragment = RankingListTotalFragment.newInstance(getString(R.string.total_list));
        fragmentList.add(totalFragment);
        fragmentPagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragmentList);

        rankingList.setAdapter(fragmentPagerAdapter);
        rankingList.setCurrentItem(0);
        // setOnPageChangeListener replaces any earlier listener instead of adding another.
        rankingList.setOnPageChangeListener(new PageChangeListener());
        fragmentPagerAdapter.notifyDataSetChanged();
    }

    /**
     * 设置导航条变换
     */
    private void moveCursorTo(int to) {
        // One tab step covers the tab width plus spacing on both sides. For example, width 100 and
        // spacing 10 give 120, so to = 1 builds a move from 0 to 120.
        int padding = tabSpacing * 2 + tabItemWidth;

        TranslateAnimation translate = new TranslateAnimation(padding * (to - 1), padding * to, 0, 0);

        translate.setFillAfter(true);
        translate.setDuration(200);
        int position = to + 1;
    }

    /**
     * 变化标题样式
     */
    private void updateTabSelection(int position) {
        // All three tabs are cleared first so that at most one stays selected. Index 0 selects the
        // day tab, 1 the weekly tab and 2 the total tab; any other index leaves none selected.
        tvOnDayList.setSelected(false);
        tvWeeklyChartList.setSelected(false);
        tvTotalList.setSelected(false);
        if (position == 0) {
            tvOnDayList.setSelected(true);
        } else if (position == 1) {
            tvWeeklyChartList.setSelected(true);
        } else if (position == 2) {
            tvTotalList.setSelected(true);
        }
    }

    /**
     * tab导航内容点击
     */
    public class TabClickListener implements View.OnClickListener {

        /**
         * Page index this tab opens. Clicking moves the pager there, which fires onPageSelected
         * when the page actually changes.
         */
        private int position = 0;

        public TabClickListener(int pos) {
            this.position = pos;
        }

        @Override
        public void onClick(View v) {
            rankingList.setCurrentItem(position);
        }
    }

    /**
     * 导航内容切换页面
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * The step width is fixed when initCardsFragmentPager builds the listener, so later
         * changes to tabSpacing or tabItemWidth do not reach it.
         */
        private int one = tabSpacing * 2 + tabItemWidth;

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // The animation starts from the old currentPage, so it must be built before
            // currentPage is updated. For example, going from page 0 to 1 with a step of 120
            // builds 0 to 120.
            Animation anim = new TranslateAnimation(currentPage * one, one * arg0, 0, 0);
            currentPage = arg0;
            anim.setFillAfter(true);
            anim.setDuration(200); // 滚动时间
            int position = currentPage + 1;
            updateTabSelection(currentPage);
        }
    }


    /**
     * Share details from the latest successful ranking reply, or null until one arrives.
     */
    private WxShare shareInfo;

    /**
     * 请求total-list
     */

    public void requestCardsList() {

        // Offline, only a toast is shown and nothing is requested.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
        } else {
            JsonHashMap jsHashMap = new JsonHashMap();
            jsHashMap.put("type", 3);
            String url = ApiConfig.currentBaseUrl + "/rank/costList";
            System.out.println("url:" + url + " params:" + jsHashMap.toString());
            RequestListener<RankingList> listener = new RequestListener<RankingList>() {
                @Override
                public void onSuccess(RankingList rankingList) {
                    super.onSuccess(rankingList);
                    // Only a non-null reply with status 200 and data updates shareInfo; any other
                    // reply keeps the earlier value.
                    if (rankingList != null) {
                        if (rankingList.getStatus() == 200) {
                            if (rankingList.getData() != null) {
                                //保存分享信息
                                shareInfo = rankingList.getData().getWxShare();
                            }
                        }
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

                @Override
                public void onError(QSErrorResponse error) {
                    super.onError(error);
                    ToastUtil.showToastShort(R.string.network_error);
                }

                @Override
                public boolean isValid() {
                    return !destroyed;
                }
            };
            netRequester.post(url, jsHashMap, RankingList.class, null, listener);
        }
    }
}
