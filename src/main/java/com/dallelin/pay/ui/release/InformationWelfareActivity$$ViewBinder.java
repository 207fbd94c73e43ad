/*
 * Connects each view field of InformationWelfareActivity to its view in a layout source, and
 * releases those fields again. bind looks up every id through the finder, which requires the view
 * to exist, casts it to the field's declared type and stores it on the target. The network-anomaly
 * layout also gets a debounced click listener that calls refreshData, so that method works only
 * after bind has run. unbind nulls the same 32 fields that bind sets, so the activity stops
 * holding the views.
 */
package com.dallelin.pay.ui.release;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallelin.pay.R;
import com.dallelin.pay.view.MyGridView;
import com.dallelin.pay.widget.flowlayout.Flowlayout;

public class InformationWelfareActivity$$ViewBinder<T extends InformationWelfareActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The same finder and source are used for every lookup, and one local view variable is reused
   * for each id. Each call carries a description naming the field, so an error for a missing or
   * mistyped view points at the member involved.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, so every id bound here must exist in the
    // inflated layout, including ones the activity only toggles for visibility.
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    // castView converts the found view to the declared type of mTxtCenterTitle; the same
    // find-then-cast pair repeats for every field below.
    target.mTxtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    view = finder.findRequiredView(source, R.id.btnRight, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btnRight, "field 'btnRight'");
    // The description names both llNetworkAnomaly and refreshData because this single view is
    // stored in a field and also drives that method.
    view = finder.findRequiredView(source, R.id.ll_network_anomaly, "field 'llNetworkAnomaly' and method 'refreshData'");
    target.llNetworkAnomaly = finder.castView(view, R.id.ll_network_anomaly, "field 'llNetworkAnomaly'");
    // DebouncingOnClickListener ignores rapid repeat taps, so several quick taps on the error view
    // start refreshData only once. The listener captures target, which is why the parameter is
    // final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // refreshData reloads the presenter data on the activity; it is the only click behaviour
        // set up in this binder.
        target.refreshData();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_layout, "field 'mLinearLayout'");
    target.mLinearLayout = finder.castView(view, R.id.linear_layout, "field 'mLinearLayout'");
    view = finder.findRequiredView(source, R.id.mgv_number, "field 'mgvNumber'");
    target.mgvNumber = finder.castView(view, R.id.mgv_number, "field 'mgvNumber'");
    view = finder.findRequiredView(source, R.id.ll_stick, "field 'llStick'");
    target.llStick = finder.castView(view, R.id.ll_stick, "field 'llStick'");
    view = finder.findRequiredView(source, R.id.iv_stick, "field 'ivStick'");
    target.ivStick = finder.castView(view, R.id.iv_stick, "field 'ivStick'");
    view = finder.findRequiredView(source, R.id.tv_stick, "field 'tvStick'");
    target.tvStick = finder.castView(view, R.id.tv_stick, "field 'tvStick'");
    view = finder.findRequiredView(source, R.id.tv_stick_money, "field 'tvStickMoney'");
    target.tvStickMoney = finder.castView(view, R.id.tv_stick_money, "field 'tvStickMoney'");
    view = finder.findRequiredView(source, R.id.tv_stick_discount, "field 'tvStickDiscount'");
    target.tvStickDiscount = finder.castView(view, R.id.tv_stick_discount, "field 'tvStickDiscount'");
    view = finder.findRequiredView(source, R.id.tv_stick_discount_svip, "field 'tvStickDiscountSvip'");
    target.tvStickDiscountSvip = finder.castView(view, R.id.tv_stick_discount_svip, "field 'tvStickDiscountSvip'");
    view = finder.findRequiredView(source, R.id.ll_privilege, "field 'llPrivilege'");
    target.llPrivilege = finder.castView(view, R.id.ll_privilege, "field 'llPrivilege'");
    view = finder.findRequiredView(source, R.id.iv_privilege, "field 'ivPrivilege'");
    target.ivPrivilege = finder.castView(view, R.id.iv_privilege, "field 'ivPrivilege'");
    view = finder.findRequiredView(source, R.id.tv_popularize_money, "field 'tvPopularizeMoney'");
    target.tvPopularizeMoney = finder.castView(view, R.id.tv_popularize_money, "field 'tvPopularizeMoney'");
    view = finder.findRequiredView(source, R.id.tv_popularize_discount, "field 'tvPopularizeDiscount'");
    target.tvPopularizeDiscount = finder.castView(view, R.id.tv_popularize_discount, "field 'tvPopularizeDiscount'");
    view = finder.findRequiredView(source, R.id.tv_popularize_discount_svip, "field 'tvPopularizeDiscountSvip'");
    target.tvPopularizeDiscountSvip = finder.castView(view, R.id.tv_popularize_discount_svip, "field 'tvPopularizeDiscountSvip'");
    // The id rl_container is stored in the field llContainer, which is declared as a LinearLayout,
    // so the view behind that id must be castable to LinearLayout.
    view = finder.findRequiredView(source, R.id.rl_container, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.rl_container, "field 'llContainer'");
    view = finder.findRequiredView(source, R.id.ll_sex, "field 'llSex'");
    target.llSex = finder.castView(view, R.id.ll_sex, "field 'llSex'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.ll_distance, "field 'llDistance'");
    target.llDistance = finder.castView(view, R.id.ll_distance, "field 'llDistance'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.ll_age, "field 'llAge'");
    target.llAge = finder.castView(view, R.id.ll_age, "field 'llAge'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.ll_industry, "field 'llIndustry'");
    target.llIndustry = finder.castView(view, R.id.ll_industry, "field 'llIndustry'");
    view = finder.findRequiredView(source, R.id.tv_industry, "field 'tvIndustry'");
    target.tvIndustry = finder.castView(view, R.id.tv_industry, "field 'tvIndustry'");
    view = finder.findRequiredView(source, R.id.ll_reliable_value, "field 'llReliableValue'");
    target.llReliableValue = finder.castView(view, R.id.ll_reliable_value, "field 'llReliableValue'");
    view = finder.findRequiredView(source, R.id.tv_reliable_value, "field 'tvReliableValue'");
    target.tvReliableValue = finder.castView(view, R.id.tv_reliable_value, "field 'tvReliableValue'");
    // The flow layout holds the tag chips that the activity rebuilds from its tag list, so it is
    // bound like any other view here.
    view = finder.findRequiredView(source, R.id.flow_layout, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, R.id.flow_layout, "field 'mFlowLayout'");
    view = finder.findRequiredView(source, R.id.tv_need_money, "field 'tvNeedMoney'");
    target.tvNeedMoney = finder.castView(view, R.id.tv_need_money, "field 'tvNeedMoney'");
    view = finder.findRequiredView(source, R.id.tv_usable_promotion_gold, "field 'tvUsablePromotionGold'");
    target.tvUsablePromotionGold = finder.castView(view, R.id.tv_usable_promotion_gold, "field 'tvUsablePromotionGold'");
    view = finder.findRequiredView(source, R.id.ll_get_promotion_gold, "field 'llGetPromotionGold'");
    target.llGetPromotionGold = finder.castView(view, R.id.ll_get_promotion_gold, "field 'llGetPromotionGold'");
    view = finder.findRequiredView(source, R.id.tv_get_promotion_gold, "field 'tvGetPromotionGold'");
    target.tvGetPromotionGold = finder.castView(view, R.id.tv_get_promotion_gold, "field 'tvGetPromotionGold'");
  }

  /**
   * Clears the fields in the same order as bind assigns them, which makes it easy to check that
   * each bound field has a matching null here.
   */
  @Override public void unbind(T target) {
    target.mTxtCenterTitle = null;
    target.btnRight = null;
    target.llNetworkAnomaly = null;
    target.mLinearLayout = null;
    target.mgvNumber = null;
    target.llStick = null;
    target.ivStick = null;
    target.tvStick = null;
    target.tvStickMoney = null;
    target.tvStickDiscount = null;
    target.tvStickDiscountSvip = null;
    target.llPrivilege = null;
    target.ivPrivilege = null;
    target.tvPopularizeMoney = null;
    target.tvPopularizeDiscount = null;
    target.tvPopularizeDiscountSvip = null;
    target.llContainer = null;
    target.llSex = null;
    target.tvSex = null;
    target.llDistance = null;
    target.tvDistance = null;
    target.llAge = null;
    target.tvAge = null;
    target.llIndustry = null;
    target.tvIndustry = null;
    target.llReliableValue = null;
    target.tvReliableValue = null;
    target.mFlowLayout = null;
    target.tvNeedMoney = null;
    target.tvUsablePromotionGold = null;
    target.llGetPromotionGold = null;
    target.tvGetPromotionGold = null;
  }
}
