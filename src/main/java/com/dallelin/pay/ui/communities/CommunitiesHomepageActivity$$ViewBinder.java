/*
 * Finds each of the eighteen views CommunitiesHomepageActivity uses by resource id in the given
 * source and stores it in the matching activity field, cast to that field's type. unbind sets the
 * same eighteen fields back to null.
 */
package com.dallelin.pay.ui.communities;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.widget.StickyNavLayout;
import com.yuyh.library.view.viewpager.indicator.ScrollIndicatorView;

public class CommunitiesHomepageActivity$$ViewBinder<T extends CommunitiesHomepageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view under rl_container is cast to the field's LinearLayout type, so it must be a
        // LinearLayout or the cast fails.
        view = finder.findRequiredView(source, R.id.rl_container, "field 'llContainer'");
        target.llContainer = finder.castView(view, R.id.rl_container, "field 'llContainer'");
        view = finder.findRequiredView(source, R.id.rl_top_title_bar, "field 'rlTopTitleBar'");
        target.rlTopTitleBar = finder.castView(view, R.id.rl_top_title_bar, "field 'rlTopTitleBar'");
        view = finder.findRequiredView(source, R.id.iv_go_back_btn, "field 'ivGoBackBtn'");
        target.ivGoBackBtn = finder.castView(view, R.id.iv_go_back_btn, "field 'ivGoBackBtn'");
        // The same txtCenterTitle id that NatureListActivity binds fills tvTitle here.
        view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.txtCenterTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.v_top_line, "field 'vTopLine'");
        // No cast is needed because the field is declared as a plain View, so any view type under
        // v_top_line fits.
        target.vTopLine = view;
        view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
        // This view must be the app's StickyNavLayout widget; the activity registers itself on it
        // as the stick-state listener after binding.
        view = finder.findRequiredView(source, R.id.sticky_nav_layout, "field 'mStickyNavLayout'");
        target.mStickyNavLayout = finder.castView(view, R.id.sticky_nav_layout, "field 'mStickyNavLayout'");
        view = finder.findRequiredView(source, R.id.rl_top_view, "field 'rlTopView'");
        target.rlTopView = finder.castView(view, R.id.rl_top_view, "field 'rlTopView'");
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
        target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
        view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
        target.tvNickName = finder.castView(view, R.id.tv_nick_name, "field 'tvNickName'");
        view = finder.findRequiredView(source, R.id.tv_member_number, "field 'tvMemberNumber'");
        target.tvMemberNumber = finder.castView(view, R.id.tv_member_number, "field 'tvMemberNumber'");
        view = finder.findRequiredView(source, R.id.tv_communities_status, "field 'tvCommunitiesStatus'");
        target.tvCommunitiesStatus = finder.castView(view, R.id.tv_communities_status, "field 'tvCommunitiesStatus'");
        view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
        target.tvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'tvCreateTime'");
        view = finder.findRequiredView(source, R.id.tv_creater, "field 'tvCreater'");
        target.tvCreater = finder.castView(view, R.id.tv_creater, "field 'tvCreater'");
        view = finder.findRequiredView(source, R.id.tv_communities_content, "field 'tvCommunitiesContent'");
        target.tvCommunitiesContent = finder.castView(view, R.id.tv_communities_content, "field 'tvCommunitiesContent'");
        // The indicator bound here and the ViewPager bound below are paired later by an
        // IndicatorViewPager in the activity's setupViewPager.
        view = finder.findRequiredView(source, R.id.scroll_indicator_view, "field 'mIndicator'");
        target.mIndicator = finder.castView(view, R.id.scroll_indicator_view, "field 'mIndicator'");
        view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
        target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
        view = finder.findRequiredView(source, R.id.vp_bottom_view, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.vp_bottom_view, "field 'mViewPager'");
    }

    @Override
    public void unbind(T target) {
        target.llContainer = null;
        target.rlTopTitleBar = null;
        target.ivGoBackBtn = null;
        target.tvTitle = null;
        target.vTopLine = null;
        target.mSwipeRefreshLayout = null;
        target.mStickyNavLayout = null;
        target.rlTopView = null;
        target.ivAvatar = null;
        target.tvNickName = null;
        target.tvMemberNumber = null;
        target.tvCommunitiesStatus = null;
        target.tvCreateTime = null;
        target.tvCreater = null;
        target.tvCommunitiesContent = null;
        target.mIndicator = null;
        target.ivSearch = null;
        target.mViewPager = null;
    }
}
