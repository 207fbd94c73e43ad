/*
 * Shows a user's pool page: a title built from the caller's name, and a ViewPager holding one
 * DynamicPoolFragment for that user. onCreate reads the "userid" and "name" extras first, then
 * sets the title, wires the tab and builds the pager, so the fragment is created with those
 * values. The tab click listener and the page change listener both act on the same pager, and the
 * page change listener tracks the selection in currentIndex. Back also reports RESULT_OK to the
 * caller.
 */
package com.dallelin.pay.ui.dallelin;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.adapter.FragmentListPagerAdapter;
import com.dallelin.pay.ui.base.BaseActivity;

import java.util.ArrayList;

public class DallelinPoolActivity extends BaseActivity {
    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;
    @Bind(R.id.tv_dynamic)
    TextView tvDynamic;
    @Bind(R.id.ranking_list)
    ViewPager rankingList;

    private ArrayList<Fragment> fragmentList;
    private FragmentListPagerAdapter pagerAdapter;
    /**
     * Index of the page last reported as selected. onPageSelected reads it as the start offset,
     * then replaces it with the new page.
     */
    private int currentIndex;
    private int tabWidth;
    private int tabOffset;

    /**
     * -1 stands for a missing "userid" extra and is passed on to the fragment unchanged.
     */
    private int userId = -1;
    private String userName;
    private DynamicPoolFragment dynamicFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getIntent().getIntExtra("userid", -1);
        userName = getIntent().getStringExtra("name");
        initLoginInfo();
        initUserAndCardInfo();
        // This runs after super.onCreate, so it replaces any title set earlier. If the "name"
        // extra is missing, the text begins with "null", because Java string concatenation turns a
        // null reference into that word.
        txtCenterTitle.setText(userName + "的趣赏");
        initCardsTabView();
        initCardsFragmentPager();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_dallelin_pool;
    }

    @Override
    protected void bindView() {
        txtCenterTitle.setText("我的趣赏");
    }


    /**
     * 初始化Tab按钮
     */
    public void initCardsTabView() {
        // Index 0 is the only page the pager holds, so clicking the tab returns to the dynamic
        // list.
        tvDynamic.setOnClickListener(new DallelinPoolActivity.TabClickListener(0));
        tvDynamic.setSelected(true);
    }

    /**
     * 初始化ViewPager
     */
    public void initCardsFragmentPager() {
        //用于存放ViewPager中的fragment对象
        fragmentList = new ArrayList<>();
        //第一个fragment
        dynamicFragment = DynamicPoolFragment.newInstance(userName, userId);
        // The adapter takes this list as its pages, so the fragment has to be added before the
        // adapter is built and attached.
        fragmentList.add(dynamicFragment);
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragmentList);
        rankingList.setAdapter(pagerAdapter);
        //设置默认fragment
        rankingList.setCurrentItem(0);
        //设置监听页面事件
        rankingList.setOnPageChangeListener(new DallelinPoolActivity.PageChangeListener());
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * 移动指示标
     *
     * @param number
     */
    private void moveIndicator(int number) {
        int item = tabWidth + 2 * tabOffset;
        Animation animation = new TranslateAnimation(item * (number - 1), item * number, 0, 0);
        animation.setFillAfter(true);//True:图片停在动画结束位置
        animation.setDuration(200);
        int i = number + 1;
    }

    /**
     * Tab选中提示效果
     *
     * @param number
     */
    private void updateTabState(int number) {
        tvDynamic.setSelected(false);
        switch (number) {
            case 0:
                break;
            case 1:
                tvDynamic.setSelected(true);
                break;

            default:
                break;
        }
    }

    /**
     * 监听ViewPager的页面变更状态
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        private int item = (tabWidth + 2 * tabOffset);


        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            Animation mAnimation = new TranslateAnimation(currentIndex * item, arg0 * item, 0, 0);
            // currentIndex is updated only after the translation is built, so the translation
            // spans from the previous page's offset to the new one. For example, with an item of
            // 100 and a move from page 0 to page 1, it goes from 0 to 100.
            currentIndex = arg0;
            mAnimation.setFillAfter(true);
            mAnimation.setDuration(200);
            int i = currentIndex + 1;

        }
    }

    /**
     * Tab选项改变事件
     */
    public class TabClickListener implements View.OnClickListener {
        private int indexTemp = 0;

        public TabClickListener(int number) {
            // The page index to show on click, fixed when the listener is created.
            this.indexTemp = number;
        }

        @Override
        public void onClick(View arg0) {
            rankingList.setCurrentItem(indexTemp);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than Back go straight to the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // The Back key sets RESULT_OK before normal handling.
        setResult(RESULT_OK);
        return super.onKeyDown(keyCode, event);
    }
}
