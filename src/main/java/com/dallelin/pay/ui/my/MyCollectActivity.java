/*
 * Hosts two favorite pages in a ViewPager, the information list and the dynamic list, with two tab
 * labels above them. Tab clicks move the pager, and page changes flow back through
 * PageChangeListener to updateTabSelection, which keeps exactly one label selected for pages 0 and
 * 1. The pager and the second label both start on index 1, so the dynamic page opens first.
 */
package com.dallelin.pay.ui.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.adapter.FragmentListPagerAdapter;
import com.dallelin.pay.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * 我的收藏界面
 */
public class MyCollectActivity extends BaseActivity {

    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;
    @Bind(R.id.tv_information)
    TextView tvInformation;
    @Bind(R.id.tv_dynamic)
    TextView tvDynamic;
    @Bind(R.id.ranking_list)
    ViewPager rankingList;

    private InformationCollectFragment informationFragment;
    private DynamicCollectFragment dynamicFragment;
    private FragmentListPagerAdapter pagerAdapter;
    private int cursorOffset;//图坐标偏移
    private int cursorWidth;//图坐标长度
    private int currentPosition;
    private ArrayList<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoginInfo();
        initUserAndCardInfo();
        initCardsTabView();
        // The tab labels get their listeners and initial selection before the pager is built, so
        // tvDynamic is already selected when page 1 is shown.
        initCardsFragmentPager();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void bindView() {
        txtCenterTitle.setVisibility(View.VISIBLE);
        txtCenterTitle.setText("我的收藏");
    }

    public void initCardsTabView() {
        tvInformation.setOnClickListener(new TabClickListener(0));
        tvDynamic.setOnClickListener(new TabClickListener(1));
        tvDynamic.setSelected(true);
    }

    public void initCardsFragmentPager() {
        fragments = new ArrayList<Fragment>();
        informationFragment = informationFragment.newInstance("乐享资讯");
        dynamicFragment = DynamicCollectFragment.newInstance("乐享动态");
        fragments.add(informationFragment);
        fragments.add(dynamicFragment);
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        rankingList.setAdapter(pagerAdapter);
        // Must match the tab preselected in initCardsTabView; the page listener is attached after
        // this call, so this initial jump does not go through onPageSelected.
        rankingList.setCurrentItem(1);
        rankingList.setOnPageChangeListener(new PageChangeListener());
        pagerAdapter.notifyDataSetChanged();
    }

    private void startCursorAnimation(int index) {
        int add = cursorOffset + (cursorWidth * 2);

        TranslateAnimation animation = new TranslateAnimation(add * (index - 1), add * index, 0, 0);
        animation.setFillAfter(true);// true:图片停在动画结束位置
        animation.setDuration(200);
        int next = index + 1;

    }

    //tab点击事件
    public class TabClickListener implements View.OnClickListener {
        private int position = 0;

        public TabClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            rankingList.setCurrentItem(position);
        }
    }


    //页卡切换监听
    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Captured once when the listener is constructed, so later changes to cursorOffset or
         * cursorWidth do not reach it.
         */
        private int stepWidth = cursorOffset + (cursorWidth * 2);

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int position) {
            // Built from the old currentPosition before it is overwritten on the next line; e.g.
            // with a step of 100, moving from page 1 to page 0 gives a translation from 100 to 0.
            Animation animation = new TranslateAnimation(stepWidth * currentPosition, stepWidth * position, 0, 0);
            currentPosition = position;
            animation.setFillAfter(true);// true:图片停在动画结束位置
            animation.setDuration(200);
            int next = currentPosition + 1;
            updateTabSelection(currentPosition);
        }
    }


    /**
     * Clears both labels first so that only the one for index stays selected; an index other than
     * 0 or 1 leaves neither selected.
     */
    private void updateTabSelection(int index) {
        tvInformation.setSelected(false);
        tvDynamic.setSelected(false);
        if (index == 0) {
            tvInformation.setSelected(true);
        } else if (index == 1) {
            tvDynamic.setSelected(true);
        }

    }

}
