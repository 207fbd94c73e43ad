/*
 * Shows the reliability ranking screen with a single total-ranking page in a ViewPager, three tab
 * labels and a share action. onCreate builds the tab and pager, then requests the total ranking
 * from the server, and the only use made of that reply here is to keep the share details in
 * shareInfo. The more button in the title bar opens a bottom dialog whose action turns shareInfo,
 * the user's ID and the user's avatar into a share payload. Page changes flow through
 * PageChangeListener into currentPage and the tab highlight, while tab clicks go back into the
 * pager.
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
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.AddCardInfo;
import com.dallelin.pay.network.entity.RankingList;
import com.dallelin.pay.network.entity.WxShare;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.view.CommonBottomDialog;
import com.dallelin.pay.view.ShareDialog;

import java.util.ArrayList;

/**
 * 靠谱消费榜
 */
public class ExpenditureListActivity extends BaseActivity {

    /**
     * Filled in from the layout's IDs by the matching ViewBinder; like any Java field they are
     * null until that binding runs, and unbind sets them to null again.
     */
    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;
    @Bind(R.id.tv_on_day_list)
    TextView tvOnDayList;
    @Bind(R.id.tv_weekly_chart_list)
    TextView tvWeeklyChartList;
    @Bind(R.id.tv_total_list)
    TextView tvTotalList;
    @Bind(R.id.expenditure_list)
    ViewPager expenditureList;
    @Bind(R.id.llRightMoreImage)
    LinearLayout llRightMoreImage;

    /**
     * Index of the page currently shown; it starts at 0 and changes only in onPageSelected, and
     * onResume reads it to rebuild the indicator step.
     */
    private int currentPage;
    private int indicatorWidth;// indicator的宽度
    private FragmentListPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;
    //日周总榜fragment
    private ExpenditureListDayFragment dayFragment;//日
    private ExpenditureListWeeklyFragment weeklyFragment;//周
    private ExpenditureListTotalFragment totalFragment;//总
    /**
     * Together with indicatorWidth it gives the per-tab step indicatorOffset + 2 * indicatorWidth,
     * used by both PageChangeListener and moveIndicator; with a width of 40 and an offset of 10
     * the step is 90.
     */
    private int indicatorOffset;// 坐标偏移

    /**
     * Stays null until requestCardsList gets a usable reply, and while it is null the share action
     * in the more dialog only closes the dialog.
     */
    private WxShare shareInfo;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_expenditure_list;
    }

    /**
     * Runs on every return to the screen: keeps the soft keyboard hidden and panning instead of
     * resizing, then rebuilds the indicator step for the saved page.
     */
    @Override
    public void onResume() {
        super.onResume();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        moveIndicator(currentPage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoginInfo();
        initUserAndCardInfo();//名片
        initCardsTabView();//名片tab
        initCardsFragmentPager();
        requestCardsList();//网络
    }


    /**
     * 当前活动所有需要绑定的View都放在这里
     */
    @Override
    protected void bindView() {

        txtCenterTitle.setVisibility(View.VISIBLE);
        llRightMoreImage.setVisibility(View.VISIBLE);
        txtCenterTitle.setText("靠谱榜");

        // The more button's dialog relabels its report entry as a share entry; the inner listener
        // reads shareInfo at click time, so share data that arrives after the dialog opens is
        // still used.
        llRightMoreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CommonBottomDialog dialog = new CommonBottomDialog(ExpenditureListActivity.this);
                dialog.setTxtReport("分享");
                dialog.setReportButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Nothing is shared until the ranking reply has filled shareInfo, and the
                        // dialog is dismissed in both cases.
                        if (shareInfo != null) {
                            AddCardInfo.DataBean.H5TemplateBean h5TemplateBean = new AddCardInfo.DataBean
                                    .H5TemplateBean();
                            String url;
                            // When the URL has no "?", "?cid=<user id>" is appended. When it has
                            // one, "&cid=<user id>" is appended. For example, "a?x=1" becomes
                            // "a?x=1&cid=42".
                            if (shareInfo.getHtmlUrl().lastIndexOf("?") == -1) {
                                url = shareInfo.getHtmlUrl() + "?cid=" + getUserId();
                            } else {
                                url = shareInfo.getHtmlUrl() + "&cid=" + getUserId();
                            }
                            h5TemplateBean.setUrl(url);
                            h5TemplateBean.setTitle(shareInfo.getTitle());
                            h5TemplateBean.setText(shareInfo.getContent());
                            // The thumbnail is the current user's avatar, not an image taken from
                            // the server's share data.
                            h5TemplateBean.setThumbnail(getUserAvatar());
                            share(ShareDialog.ORIENTATION_VERTICAL, h5TemplateBean);
                        }
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Only the total tab gets a click handler, which maps it to pager index 2. The total tab starts
     * out highlighted, matching the only page shown.
     */
    public void initCardsTabView() {
        tvTotalList.setOnClickListener(new TabClickListener(2));
        tvTotalList.setSelected(true);
    }

    /**
     * Builds the pager with one page, the total ranking fragment titled from R.string.total_list,
     * through a FragmentListPagerAdapter backed by the fragments list.
     */
    public void initCardsFragmentPager() {
        fragments = new ArrayList<>();

        totalFragment = ExpenditureListTotalFragment.newInstance(getString(R.string.total_list));
        fragments.add(totalFragment);

        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        expenditureList.setAdapter(pagerAdapter);

        // With only one page, the ViewPager clamps index 2 to the last valid index, 0, so the
        // total page is the one shown.
        expenditureList.setCurrentItem(2);

        // The listener is registered after the initial positioning, so that first setCurrentItem
        // never reaches onPageSelected and currentPage stays 0.
        PageChangeListener pageChangeListener = new PageChangeListener();
        expenditureList.setOnPageChangeListener(pageChangeListener);

        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * 对PageChangeListener进行实现，来监听ViewPager中页面的改变
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Computed once when the listener is built, from indicatorWidth and indicatorOffset as
         * they are at that moment; later changes to either field do not reach this listener.
         */
        private int offset = indicatorWidth * 2 + indicatorOffset;

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        public void onPageScrollStateChanged(int state) {
        }

        /**
         * Builds a slide from currentPage * offset to position * offset, then records the new page
         * and moves the tab highlight to it. For example, with a step of 90, moving from page 0 to
         * page 1 gives a slide from 0 to 90.
         */
        public void onPageSelected(int position) {
            Animation animation = new TranslateAnimation(currentPage * offset,
                    position * offset, 0, 0);

            currentPage = position;

            animation.setFillAfter(true);
            animation.setDuration(200);

            updateTabSelection(currentPage);
        }
    }

    /**
     * tab点击
     */
    public class TabClickListener implements View.OnClickListener {
        /**
         * Pager index this tab selects; the default of 0 is always replaced by the constructor
         * argument.
         */
        private int position = 0;

        public TabClickListener(int i) {
            this.position = i;
        }

        public void onClick(View v) {
            // Selecting the page lets the pager's listener update currentPage and the highlight;
            // clicking the tab of the page already shown changes nothing.
            expenditureList.setCurrentItem(position);
        }
    }


    /**
     * 构建下划线移动动画（未应用到视图）
     */
    private void moveIndicator(int i) {
        // Step per page, as in PageChangeListener; for page i the slide runs from one * (i - 1) to
        // one * i, so with a step of 90, page 2 gives a slide from 90 to 180.
        int one = indicatorOffset + indicatorWidth * 2;

        Animation animation = new TranslateAnimation(one * (i - 1), one * i, 0, 0);

        animation.setFillAfter(true);
        animation.setDuration(200);
        int id = i + 1;
    }

    /**
     * 重置tab选中状态
     *
     * @param position position
     */
    private void updateTabSelection(int position) {
        // All three tabs are cleared first so that at most one stays highlighted; a position
        // outside 0 to 2 leaves none highlighted.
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

    //请求榜单数据，取得分享信息
    public void requestCardsList() {
        // Without a network only a short toast is shown and no request is made, so shareInfo stays
        // as it was.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
        } else {
            String url;
            JsonHashMap params = new JsonHashMap();
            params.put("type", 3);//1：日榜，2：周榜，3：总榜
            url = ApiConfig.currentBaseUrl + "/rank/reliabilityList";

            // Prints the request URL and parameters to standard output.
            System.out.println("url:" + url + " params:" + params.toString());
            RequestListener listListener = new RequestListener<RankingList>() {

                @Override
                public void onSuccess(RankingList jsonBean) {
                    super.onSuccess(jsonBean);
                    // From a 200 reply with data, only the share details are kept and the ranking
                    // list is not read here; any other status leaves shareInfo untouched.
                    if (jsonBean.getStatus() == 200 && jsonBean.getData() != null) {

                        shareInfo = jsonBean.getData().getWxShare();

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
                    // Marks the listener invalid once the activity's destroyed flag is set.
                    return !destroyed;
                }
            };
            // Posts through the inherited netRequester, parsing the reply as RankingList.
            netRequester.post(url, params, RankingList.class, null, listListener);
        }
    }
}
