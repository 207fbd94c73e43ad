/*
 * Connects the home page fragment's view fields to the views in its inflated layout and clears
 * them again. bind looks up each id through the finder, casts the result to the field's type and
 * stores it on the target; unbind sets the same seventeen fields back to null. Both methods cover
 * the same field set, so adding a bound field means editing both. The fragment's listeners and
 * callbacks read these fields after bind, and LampTextHandler relies on textSwitcher being null
 * after unbind.
 */
package com.dallelin.pay.ui.homepage;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGAStickyNavLayout;

import com.dallelin.pay.R;

public class HomePageFragment$$ViewBinder<T extends HomePageFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each found view is cast and stored before the next
        // lookup overwrites it.
        View view;
        view = (View) finder.findRequiredView(source,R.id.iv_sign_in,"field 'ivSignIn'");
        target.ivSignIn = (ImageView) finder.castView(view,R.id.iv_sign_in,"field 'ivSignIn'");

        view = (View) finder.findRequiredView(source,R.id.iv_h5_entrance,"field 'ivH5Entrance'");
        target.ivH5Entrance = (ImageView) finder.castView(view,R.id.iv_h5_entrance,"field 'ivH5Entrance'");

        view = (View) finder.findRequiredView(source,R.id.bga_refresh_layout,"field 'bgaRefreshLayout'");
        target.bgaRefreshLayout = (BGARefreshLayout) finder.castView(view,R.id.bga_refresh_layout,"field 'bgaRefreshLayout'");

        view = (View) finder.findRequiredView(source,R.id.bga_sticky_nav_layout,"field 'bgaStickyNavLayout'");
        target.bgaStickyNavLayout = (BGAStickyNavLayout) finder.castView(view,R.id.bga_sticky_nav_layout,"field 'bgaStickyNavLayout'");

        view = (View) finder.findRequiredView(source,R.id.iv_search,"field 'ivSearch'");
        target.ivSearch = (ImageView) finder.castView(view,R.id.iv_search,"field 'ivSearch'");

        view = (View) finder.findRequiredView(source,R.id.tv_information,"field 'tvInformation'");
        target.tvInformation = (TextView) finder.castView(view,R.id.tv_information,"field 'tvInformation'");

        // vInformation and vDynamic are declared as plain View, so the found view is assigned
        // without a cast; they serve as tab underlines toggled by updateTabStyle.
        view = (View) finder.findRequiredView(source,R.id.v_information,"field 'vInformation'");
        target.vInformation = view;

        view = (View) finder.findRequiredView(source,R.id.tv_dynamic,"field 'tvDynamic'");
        target.tvDynamic = (TextView) finder.castView(view,R.id.tv_dynamic,"field 'tvDynamic'");

        view = (View) finder.findRequiredView(source,R.id.v_dynamic,"field 'vDynamic'");
        target.vDynamic = view;

        view = (View) finder.findRequiredView(source,R.id.tv_circle,"field 'tvCircle'");
        target.tvCircle = (TextView) finder.castView(view,R.id.tv_circle,"field 'tvCircle'");

        view = (View) finder.findRequiredView(source,R.id.ll_column,"field 'llColumn'");
        target.llColumn = (LinearLayout) finder.castView(view,R.id.ll_column,"field 'llColumn'");

        view = (View) finder.findRequiredView(source,R.id.vice_navigation_bar,"field 'viceNavigationBar'");
        target.viceNavigationBar = (RecyclerView) finder.castView(view,R.id.vice_navigation_bar,"field 'viceNavigationBar'");

        view = (View) finder.findRequiredView(source,R.id.ll_more_column,"field 'llMoreColumn'");
        target.llMoreColumn = (LinearLayout) finder.castView(view,R.id.ll_more_column,"field 'llMoreColumn'");

        view = (View) finder.findRequiredView(source,R.id.linear_layout,"field 'linearLayout'");
        target.linearLayout = (LinearLayout) finder.castView(view,R.id.linear_layout,"field 'linearLayout'");

        view = (View) finder.findRequiredView(source,R.id.image_time_icon,"field 'imageTimeIcon'");
        target.imageTimeIcon = (ImageView) finder.castView(view,R.id.image_time_icon,"field 'imageTimeIcon'");

        view = (View) finder.findRequiredView(source,R.id.text_switcher,"field 'textSwitcher'");
        target.textSwitcher = (TextSwitcher) finder.castView(view,R.id.text_switcher,"field 'textSwitcher'");

        // The pager is bound last, but no step in bind depends on order; the fragment only uses
        // these fields after bind returns.
        view = (View) finder.findRequiredView(source,R.id.view_pager,"field 'viewPager'");
        target.viewPager = (ViewPager) finder.castView(view,R.id.view_pager,"field 'viewPager'");
    }

    @Override
    public void unbind(T target) {
        target.ivSignIn = null;
        target.ivH5Entrance = null;
        target.bgaRefreshLayout = null;
        target.bgaStickyNavLayout = null;
        target.ivSearch = null;
        target.tvInformation = null;
        target.vInformation = null;
        target.tvDynamic = null;
        target.vDynamic = null;
        target.tvCircle = null;
        target.llColumn = null;
        target.viceNavigationBar = null;
        target.llMoreColumn = null;
        target.linearLayout = null;
        target.imageTimeIcon = null;
        target.textSwitcher = null;
        target.viewPager = null;
    }
}
