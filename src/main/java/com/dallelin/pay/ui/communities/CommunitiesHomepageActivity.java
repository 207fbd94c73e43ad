/*
 * Runs a community home screen. It reads a group id and an "r,g,b" background colour from the
 * intent, themes the header, tabs and status button with that colour, and asks a
 * CommunityPresenter for the group's details, which come back through the CommunitiesInfoView
 * callbacks. A two-page ViewPager holds fragments for the same group. Pull-to-refresh asks for the
 * details again and posts an event with the current page. This screen and other parts of the app
 * exchange BundleHolderBean events on the default EventBus, told apart by tag. Scrolling the
 * sticky header fades the title bar in and turns pull-to-refresh off.
 */
package com.dallelin.pay.ui.communities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.callback.response.community.CommunityDetail;
import com.dallelin.pay.event.BaseBean;
import com.dallelin.pay.event.BundleHolderBean;
import com.dallelin.pay.util.DateUtils;
import com.dallelin.pay.util.DrawableUtils;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.ui.bbhui.CommunityListFragment;
import com.dallelin.pay.ui.fragment.CommunitiesHomepageFragment;
import com.dallelin.pay.ui.presenter.CommunityPresenter;
import com.dallelin.pay.ui.presenter.impl.CommunityPresenterImpl;
import com.dallelin.pay.ui.views.CommunitiesInfoView;
import com.dallelin.pay.view.ImageLoaderHelper;
import com.dallelin.pay.widget.FragmentTitleAdapter;
import com.dallelin.pay.widget.StickyNavLayout;
import com.dallelin.pay.widget.TabIndicatorAdapter;
import com.yuyh.library.utils.DimenUtils;
import com.yuyh.library.view.viewpager.indicator.ScrollIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommunitiesHomepageActivity extends BaseActivity implements CommunitiesInfoView,
        StickyNavLayout.OnStickStateChangeListener {
    public static final String GROUP_ID_KEY = "key_group_id";
    public static final String BG_COLOR_KEY = "key_bg_color";

    public static final String TAG = CommunitiesHomepageActivity.class.getSimpleName();
    /**
     * Holds the last stick state StickyNavLayout reported; only isStick writes it.
     */
    private boolean stuck;

    @Bind(R.id.rl_container)
    LinearLayout llContainer;
    @Bind(R.id.rl_top_title_bar)
    RelativeLayout rlTopTitleBar;
    @Bind(R.id.iv_go_back_btn)
    ImageView ivGoBackBtn;
    @Bind(R.id.txtCenterTitle)
    TextView tvTitle;
    @Bind(R.id.v_top_line)
    View vTopLine;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.sticky_nav_layout)
    StickyNavLayout mStickyNavLayout;
    @Bind(R.id.rl_top_view)
    RelativeLayout rlTopView;
    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.tv_nick_name)
    TextView tvNickName;
    @Bind(R.id.tv_member_number)
    TextView tvMemberNumber;
    @Bind(R.id.tv_communities_status)
    TextView tvCommunitiesStatus;
    @Bind(R.id.tv_create_time)
    TextView tvCreateTime;
    @Bind(R.id.tv_creater)
    TextView tvCreater;
    @Bind(R.id.tv_communities_content)
    TextView tvCommunitiesContent;

    @Bind(R.id.scroll_indicator_view)
    ScrollIndicatorView mIndicator;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.vp_bottom_view)
    ViewPager mViewPager;

    private FragmentTitleAdapter pagerAdapter;

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private com.yuyh.library.view.viewpager.indicator.IndicatorViewPager indicatorHelper;

    /**
     * Stays 0 when the intent has no group id extra.
     */
    private int groupId = 0;

    private int bgColor;
    private String bgColorText = null;

    private CommunityPresenter presenter = null;
    private CommunityDetail.CommunityInfo communityInfo = null;
    /**
     * Holds the membership state from the last loaded details. It is -1 before any load, then the
     * type value that showCommunitiesInfo maps to the status button.
     */
    private int status = -1;

    /**
     * Kept in a field so scrollPercent can detach the same listener and attach it again.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            presenter.getCommunitiesInfo(groupId);

            int index = mViewPager.getCurrentItem();

            // Posts this activity's TAG with the current page index. onEventMainThread stops the
            // spinner when a BundleHolderBean carrying this same TAG arrives.
            EventBus.getDefault().post(BundleHolderBean.newInstance(TAG, index));
        }
    };

    /**
     * The caller passes the colour as three comma-separated decimal parts, for example
     * "255,87,34". Any other form falls back to the default colour in readArguments.
     */
    public static void start(Activity context, int groupId, String bgColor) {
        Intent intent = new Intent(context, CommunitiesHomepageActivity.class);
        intent.putExtra(GROUP_ID_KEY, groupId);
        intent.putExtra(BG_COLOR_KEY, bgColor);
        context.startActivity(intent);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_communities_homepage;
    }

    @Override
    protected void bindView() {
        // The order matters. readArguments sets groupId and bgColor, which the title bar, tabs and
        // fragments read, and the presenter must exist before the first request.
        readArguments();
        setupTitleBar();
        setupViewPager();
        setupClickListeners();
        presenter = new CommunityPresenterImpl(this, this);
        presenter.getCommunitiesInfo(groupId);
    }

    private void readArguments() {
        groupId = getIntent().getIntExtra(GROUP_ID_KEY, 0);
        bgColorText = getIntent().getStringExtra(BG_COLOR_KEY);
        // Example: "255,87,34" gives Color.rgb(255,87,34). "255,87", which has two parts, or
        // "a,b,c", which fails Integer.parseInt, gets the color_subtopic colour instead.
        if (!TextUtils.isEmpty(bgColorText) && bgColorText.split(",").length == 3) {
            String[] strs = bgColorText.split(",");
            int red = 0;
            int green = 0;
            int blue = 0;
            try {
                red = Integer.parseInt(strs[0]);
                green = Integer.parseInt(strs[1]);
                blue = Integer.parseInt(strs[2]);
                bgColor = Color.rgb(red, green, blue);
            } catch (Exception e) {
                bgColor = ContextCompat.getColor(this, R.color.color_subtopic);
            }
        } else {
            bgColor = ContextCompat.getColor(this, R.color.color_subtopic);
        }
    }

    private void setupTitleBar() {
        llContainer.setBackgroundColor(bgColor);
        // The bar starts transparent so the container colour shows through; scrollPercent later
        // raises its alpha.
        rlTopTitleBar.setBackgroundColor(Color.TRANSPARENT);

        ivGoBackBtn.setImageResource(R.drawable.btn_go_back_white);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setText("圈子主页");
        vTopLine.setVisibility(View.GONE);
    }

    private void setupViewPager() {
        mIndicator.setScrollBar(new TabIndicatorAdapter(getApplicationContext(), bgColor, DimenUtils.dpToPxInt(2F)));
        indicatorHelper = new com.yuyh.library.view.viewpager.indicator.IndicatorViewPager(mIndicator, mViewPager);

        // 监听滑动状态
        mStickyNavLayout.setOnStickStateChangeListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.refresh_color);
        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);

        tvCommunitiesStatus.setBackgroundDrawable(createStatusBackground(R.dimen.padding_10, bgColor,
                R.dimen.padding_2, R.color.white));

        // Both pages show the same group. The first page gets 0,0 and the second 1,1, in the same
        // order as the titles added below, so each page lines up with its tab title.
        fragments.add(CommunitiesHomepageFragment.newInstance(groupId, 0, 0, bgColor));
        fragments.add(CommunitiesHomepageFragment.newInstance(groupId, 1, 1, bgColor));

        titles.add("成员");
        titles.add("主理人");

        pagerAdapter = new FragmentTitleAdapter(getSupportFragmentManager(), this, fragments, titles,
                ContextCompat.getColor(this, R.color.text_color_979797), bgColor);
        indicatorHelper.setAdapter(pagerAdapter);
    }

    /**
     * Turns the corner and stroke dimension ids into pixels and the stroke colour id into a colour
     * before building the drawable. fillColor is passed as a ready colour value, not an id.
     */
    private Drawable createStatusBackground(int cornerResId, int fillColor, int strokeWidth, int strokeColor) {
        float corner = getResources().getDimension(cornerResId);
        int border = (int) getResources().getDimension(strokeWidth);
        return DrawableUtils.getDrawable(corner, fillColor, border, ContextCompat.getColor(this, strokeColor));
    }

    private void setupClickListeners() {
        tvCommunitiesStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens on a tap before the details load, or while status is 0, since 0
                // matches neither branch below.
                if (status == -1) {
                    return;
                }
                // Status 1 asks the presenter to leave the group, and success lands in
                // showExitCommunities. Status 2 opens the apply screen for this group.
                if (status == 1) {
                    // 退出圈子
                    presenter.requestExitCommunitiesData(groupId);
                } else if (status == 2) {
                    // 申请加入
                    CommunityApplyActivity.start(CommunitiesHomepageActivity.this, groupId);
                }
            }
        });
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommunitySearchActivity.start(CommunitiesHomepageActivity.this, groupId);
            }
        });
    }

    @Subscribe
    @Override
    public void onEventMainThread(BaseBean baseBean) {
        // Two tags are handled. This activity's own TAG ends the refresh spinner.
        // CommunityApplyActivity's TAG reloads the details so the status button follows the new
        // state. Other beans and tags are ignored.
        if (baseBean instanceof BundleHolderBean) {
            BundleHolderBean mBean = (BundleHolderBean) baseBean;
            if (mBean.getCommonBean().tag.equals(TAG)) {
                mSwipeRefreshLayout.setRefreshing(false);
            } else if (mBean.getCommonBean().tag.equals(CommunityApplyActivity.TAG)) {
                presenter.getCommunitiesInfo(groupId);
            }
        }
    }

    @Override
    public void isStick(boolean stick) {
        if (stuck != stick) {
            stuck = stick;
        }
    }

    @Override
    public void scrollPercent(float percent) {
        // A percent of 0 gives a transparent bar and 1 gives the full bgColor. For example, 0.5
        // gives alpha (int)127.5 = 127 over the same red, green and blue.
        int alpha = (int) (255 * percent);
        int finalColor = Color.argb(alpha, Color.red(bgColor), Color.green(bgColor), Color.blue(bgColor));
        rlTopTitleBar.setBackgroundColor(finalColor);
        // Pull-to-refresh works only with the header fully expanded. Any value other than exactly
        // 0 disables it and removes the listener, and a return to 0 restores both.
        if (percent == 0F) {
            mSwipeRefreshLayout.setEnabled(true);
            mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
        } else {
            mSwipeRefreshLayout.setEnabled(false);
            mSwipeRefreshLayout.setOnRefreshListener(null);
        }
    }

    @Override
    public void showCommunitiesInfo(CommunityDetail.CommunityInfo mInfo) {
        communityInfo = mInfo;
        // The type decides the button: 0 shows a disabled pending label, 1 an enabled leave label
        // and 2 an enabled apply label. Any other value leaves the button's text and enabled state
        // as they were.
        status = mInfo.getType();
        ImageLoaderHelper.displayImage(R.drawable.default_avatar_icon, ivAvatar, mInfo.getLogo());
        tvNickName.setText(mInfo.getName());
        tvMemberNumber.setText(mInfo.getGroupCount() + "成员");
        if (status == 0) {
            tvCommunitiesStatus.setText("申 请 中");
            tvCommunitiesStatus.setEnabled(false);
        } else if (status == 1) {
            tvCommunitiesStatus.setText("退出圈子");
            tvCommunitiesStatus.setEnabled(true);
        } else if (status == 2) {
            tvCommunitiesStatus.setText("申请加入");
            tvCommunitiesStatus.setEnabled(true);
        }
        tvCreateTime.setText(DateUtils.getTimeYMD(mInfo.getCreatedTime()));
        tvCreater.setText(mInfo.getAdminNickname());
        tvCommunitiesContent.setText(mInfo.getDesc());
    }

    @Override
    public void showExitCommunities() {
        // After leaving, the local status becomes 2 without reloading the details, so the button
        // offers to apply again.
        status = 2;
        tvCommunitiesStatus.setText("申请加入");
        tvCommunitiesStatus.setEnabled(true);

        // Posts TAG once with page index 0 and once with 1, then an event tagged for
        // CommunityListFragment with no payload.
        EventBus.getDefault().post(BundleHolderBean.newInstance(TAG, 0));
        EventBus.getDefault().post(BundleHolderBean.newInstance(TAG, 1));
        EventBus.getDefault().post(BundleHolderBean.newInstance(CommunityListFragment.TAG, null));
    }

    @Override
    public void showToast(String mToast) {
        ToastUtil.showToastShort(mToast);
    }

    @Override
    public void showLoading(String title) {
        showProgressDialog(title);
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showError(String error) {

    }
}
