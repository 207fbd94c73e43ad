/*
 * Shows the member's orders in a three-page pager with tabs for all, unpaid and paid orders, and a
 * line image that slides under the selected tab. Tab clicks only move the pager; its page-selected
 * callback then animates the line and updates the tab highlight, so taps and swipes share one
 * path. A pay request from a list page arrives through onPayOrder and goes to payOrder with the
 * cached ticket and user id.
 */
package com.dallelin.pay.ui.member;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.adapter.FragmentListPagerAdapter;
import com.dallelin.pay.network.entity.OrderList;
import com.dallelin.pay.ui.base.BasePayActivity;
import com.dallelin.pay.ui.cards.OrderListFragment;
import com.dallelin.pay.util.ToastUtil;

import java.util.ArrayList;

public class MyOrderActivity extends BasePayActivity implements OrderListFragment.OrderActionListener {

    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;
    @Bind(R.id.cursor)
    ImageView mCursor;
    @Bind(R.id.order_all)
    TextView mOrderAll;
    @Bind(R.id.order_unpaid)
    TextView mOrderUnpaid;
    @Bind(R.id.order_paid)
    TextView mOrderPaid;
    @Bind(R.id.order_content)
    ViewPager mOrderContent;

    //Cursor Width
    private int cursorWidth;
    //Cursor offset
    private int cursorOffset;
    private ArrayList<Fragment> fragments;
    private FragmentListPagerAdapter pagerAdapter;
    //Current Page
    private int currentPage;

    private String ticket = null;
    private int selectedId = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initLoginInfo();
        initUserAndCardInfo();
        // initCardsTabImage must run before initCardsFragmentPager, because the page-change
        // listener reads the cursor sizes once, when it is created.
        initCardsTabImage();
        initCardsFragmentPager();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void bindView() {
        txtCenterTitle.setVisibility(View.VISIBLE);
        txtCenterTitle.setText(R.string.my_order_title);
    }

    @Override
    protected void onPayResult(int isSucc, String payMsg) {

        if (isSucc == 0) {
            ToastUtil.showToastShort(payMsg);
        } else {
            ToastUtil.showToastShort(payMsg);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void finish() {
        super.finish();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        hideProgressDialog();
        super.onDestroy();
    }

    public void initCardsTabImage() {
        cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.tab_line).getWidth();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        cursorOffset = (dm.widthPixels / 4 - cursorWidth) / 2;

        cursorOffset = ((int) getResources().getDimension(R.dimen.padding_140) - cursorWidth) / 2;

        // The offset is half the space left beside the image within one tab width: for a 140 px
        // tab and a 40 px image it is (140 - 40) / 2 = 50, and the matrix draws the image 50 px to
        // the right.
        Matrix matrix = new Matrix();
        matrix.postTranslate(cursorOffset, 0);

        mCursor.setImageMatrix(matrix);
    }

    public void initCardsFragmentPager() {
        fragments = new ArrayList<Fragment>();

        // The order of the adds fixes page indices 0, 1 and 2, which TabClickListener and
        // updateTabSelection rely on to match the three tabs.
        fragments.add(OrderListFragment.newInstance(getString(R.string.order_all)));
        fragments.add(OrderListFragment.newInstance(getString(R.string.order_unpaid)));
        fragments.add(OrderListFragment.newInstance(getString(R.string.order_paid)));

        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        mOrderContent.setAdapter(pagerAdapter);
        mOrderContent.setOnPageChangeListener(new PageChangeListener());

        mOrderAll.setOnClickListener(new TabClickListener(0));
        mOrderUnpaid.setOnClickListener(new TabClickListener(1));
        mOrderPaid.setOnClickListener(new TabClickListener(2));

        // The pager starts on page 0 and onPageSelected does not fire for that first page, so the
        // first tab is marked selected here.
        mOrderAll.setSelected(true);
    }

    /**
     * Clears all three tabs, then selects the one at index; an index outside 0 to 2 leaves no tab
     * selected.
     */
    private void updateTabSelection(int index) {
        mOrderAll.setSelected(false);
        mOrderUnpaid.setSelected(false);
        mOrderPaid.setSelected(false);

        if (index == 0) {
            mOrderAll.setSelected(true);
        } else if (index == 1) {
            mOrderUnpaid.setSelected(true);
        } else if (index == 2) {
            mOrderPaid.setSelected(true);
        }
    }

    @Override
    public void onViewOrder(OrderList.DataEntity order) {
    }

    @Override
    public void onPayOrder(OrderList.DataEntity order) {
        // Only orders with status 0 are sent to payment; a null order or any other status is
        // ignored.
        if (order == null || order.getStatus() != 0) return;
        if (loginData != null) {
            ticket = loginData.getTicket();
        }
        if (userInfo != null) {
            selectedId = userInfo.getId();
        }
        payOrder(order.getId(), ticket, selectedId, order.getPay_type());
    }

    public class TabClickListener implements View.OnClickListener {

        private int index = 0;

        public TabClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            mOrderContent.setCurrentItem(index);
        }
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        // distance the cursor moves from one tab to the next
        private int tempMoveSize = cursorOffset * 2 + cursorWidth;

        @Override
        public void onPageScrollStateChanged(int arg) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg) {
            // The start position uses currentPage before it is updated, so moving from page 0 to
            // page 2 with a step of 140 animates from x = 0 to x = 280.
            Animation animation = new TranslateAnimation(tempMoveSize * currentPage, tempMoveSize * arg, 0, 0);

            currentPage = arg;

            // Keeps the cursor at its end position after the animation, since a view animation
            // does not move the view itself.
            animation.setFillAfter(true);
            animation.setDuration(200);
            mCursor.startAnimation(animation);

            updateTabSelection(currentPage);
        }
    }
}
