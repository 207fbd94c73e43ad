/*
 * Shows the member's privileges as a two-page pager, a privilege card list and a recommended list,
 * with two tabs and a line image that slides under the selected one. The cursor is sized first and
 * the pager built second. After that, tab clicks only move the pager, while the page-selected
 * callback animates the line and refreshes the tab highlight.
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
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.ui.privilege.HasRecommendedFragment;
import com.dallelin.pay.ui.privilege.MyPrivilegeCardFragment;

import java.util.ArrayList;

public class MyPrivilegeActivity extends BaseActivity {

    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;
    @Bind(R.id.privilege_card)
    TextView tvPrivilegeCard;
    @Bind(R.id.privilege_voucher)
    TextView tvPrivilegeVoucher;
    @Bind(R.id.cursor)
    ImageView ivCursor;
    @Bind(R.id.privilege_content)
    ViewPager vpPrivilegeContent;

    //Cursor Width
    private int cursorWidth;
    //Cursor offset
    private int cursorOffset;
    private ArrayList<Fragment> fragments;
    private FragmentListPagerAdapter pagerAdapter;
    //Current Page
    private int currentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoginInfo();
        initUserAndCardInfo();
        // The cursor must be sized before the pager is built, because PageChangeListener captures
        // cursorWidth and cursorOffset in its field initializer.
        initCardsTabImage();
        initCardsFragmentPager();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_my_privilege;
    }

    @Override
    protected void bindView() {
        txtCenterTitle.setVisibility(View.VISIBLE);
        txtCenterTitle.setText("我的特权");
    }

    public void initCardsTabImage() {
        cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.tab_line).getWidth();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        cursorOffset = (dm.widthPixels / 4 - cursorWidth) / 2;

        cursorOffset = ((int) getResources().getDimension(R.dimen.padding_140) - cursorWidth) / 2;

        // Places the line under the first tab: for a 140 px tab width and a 40 px image, the
        // offset is (140 - 40) / 2 = 50 px.
        Matrix matrix = new Matrix();
        matrix.postTranslate(cursorOffset, 0);

        ivCursor.setImageMatrix(matrix);
    }

    public void initCardsFragmentPager() {
        fragments = new ArrayList<Fragment>();

        // Index 0 is the card page and index 1 the recommended page; the two tab listeners and
        // updateTabSelection depend on this order.
        fragments.add(MyPrivilegeCardFragment.newInstance(getString(R.string.privilege_card)));
        fragments.add(HasRecommendedFragment.newInstance(getString(R.string.has_recommended)));

        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        vpPrivilegeContent.setAdapter(pagerAdapter);
        vpPrivilegeContent.setOnPageChangeListener(new PageChangeListener());

        tvPrivilegeCard.setOnClickListener(new TabClickListener(0));
        tvPrivilegeVoucher.setOnClickListener(new TabClickListener(1));

        // No page-selected callback fires for the initial page, so the first tab is highlighted by
        // hand.
        tvPrivilegeCard.setSelected(true);
    }

    private void updateTabSelection(int index) {
        tvPrivilegeCard.setSelected(false);
        tvPrivilegeVoucher.setSelected(false);

        // Any index other than 0 or 1 leaves both tabs unselected.
        if (index == 0) {
            tvPrivilegeCard.setSelected(true);
        } else if (index == 1) {
            tvPrivilegeVoucher.setSelected(true);
        }
    }

    public class TabClickListener implements View.OnClickListener {

        private int index = 0;

        public TabClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            vpPrivilegeContent.setCurrentItem(index);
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
            // Built before currentPage changes, so it runs from the old page's x to the new one's,
            // for example from 140 to 0 when going back from page 1.
            Animation animation = new TranslateAnimation(tempMoveSize * currentPage, tempMoveSize * arg, 0, 0);

            currentPage = arg;

            // Holds the line at its end position, since the animation only moves the drawing, not
            // the view.
            animation.setFillAfter(true);
            animation.setDuration(200);
            ivCursor.startAnimation(animation);

            updateTabSelection(currentPage);
        }
    }
}
