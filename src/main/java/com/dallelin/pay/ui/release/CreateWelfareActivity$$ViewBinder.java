/*
 * Connects CreateWelfareActivity's declared view fields and click methods to the inflated layout.
 * bind looks up each view in source by resource id, casts it to the field's type and stores it on
 * target. It also attaches debouncing click listeners that call refreshData, btnConfirm and
 * btnCancel. unbind nulls the same view fields afterwards but does not touch the listeners, which
 * keep their reference to target for as long as the views hold them. bind must run before any of
 * those fields is read, since each starts out null.
 */
package com.dallelin.pay.ui.release;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallelin.pay.R;
import com.dallelin.pay.view.MyGridView;

/**
 * Typed on T so a subclass of the activity can reuse the same bindings; every field it writes must
 * be non-private on CreateWelfareActivity, because it is assigned directly from this class.
 */
public class CreateWelfareActivity$$ViewBinder<T extends CreateWelfareActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given description if source has no view with this id, so
        // a layout missing any of these ids breaks binding at once instead of leaving a null
        // field; castView then checks the view against the field's declared type.
        target.mTxtCenterTitle = finder.castView((View) finder.findRequiredView(source, R.id.txtCenterTitle, "field 'mTxtCenterTitle'"), R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
        View view;
        // One lookup serves both the field and the refreshData listener, which is why the
        // description names both.
        view = (View) finder.findRequiredView(source, R.id.ll_network_anomaly, "field 'llNetworkAnomaly' and method 'refreshData'");
        target.llNetworkAnomaly = finder.castView(view, R.id.ll_network_anomaly, "field 'llNetworkAnomaly'");
        // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on
        // the next posted frame, so a quick double tap runs refreshData once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.refreshData();
            }
        });
        // Each remaining field repeats the same lookup-and-cast pattern; the id and field name in
        // the description are only used in the failure message, so they must match the line they
        // sit on or the message points at the wrong field.
        target.mScrollView = finder.castView((View) finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'"), R.id.scroll_view, "field 'mScrollView'");
        target.mgvNumber = finder.castView((View) finder.findRequiredView(source, R.id.mgv_number, "field 'mgvNumber'"), R.id.mgv_number, "field 'mgvNumber'");
        target.tvSingleHead = finder.castView((View) finder.findRequiredView(source, R.id.tv_single_head, "field 'tvSingleHead'"), R.id.tv_single_head, "field 'tvSingleHead'");
        target.mgvMoney = finder.castView((View) finder.findRequiredView(source, R.id.mgv_money, "field 'mgvMoney'"), R.id.mgv_money, "field 'mgvMoney'");
        target.tvTotalMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'"), R.id.tv_total_money, "field 'tvTotalMoney'");
        target.tvWelfareStampsHint = finder.castView((View) finder.findRequiredView(source, R.id.tv_welfare_stamps_hint, "field 'tvWelfareStampsHint'"), R.id.tv_welfare_stamps_hint, "field 'tvWelfareStampsHint'");
        target.llPrivilege = finder.castView((View) finder.findRequiredView(source, R.id.ll_privilege, "field 'llPrivilege'"), R.id.ll_privilege, "field 'llPrivilege'");
        target.ivPrivilege = finder.castView((View) finder.findRequiredView(source, R.id.iv_privilege, "field 'ivPrivilege'"), R.id.iv_privilege, "field 'ivPrivilege'");
        target.llContainer = finder.castView((View) finder.findRequiredView(source, R.id.rl_container, "field 'llContainer'"), R.id.rl_container, "field 'llContainer'");
        target.llSex = finder.castView((View) finder.findRequiredView(source, R.id.ll_sex, "field 'llSex'"), R.id.ll_sex, "field 'llSex'");
        target.tvSex = finder.castView((View) finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'"), R.id.tv_sex, "field 'tvSex'");
        target.llDistance = finder.castView((View) finder.findRequiredView(source, R.id.ll_distance, "field 'llDistance'"), R.id.ll_distance, "field 'llDistance'");
        target.tvDistance = finder.castView((View) finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'"), R.id.tv_distance, "field 'tvDistance'");
        target.llAge = finder.castView((View) finder.findRequiredView(source, R.id.ll_age, "field 'llAge'"), R.id.ll_age, "field 'llAge'");
        target.tvAge = finder.castView((View) finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'"), R.id.tv_age, "field 'tvAge'");
        target.llIndustry = finder.castView((View) finder.findRequiredView(source, R.id.ll_industry, "field 'llIndustry'"), R.id.ll_industry, "field 'llIndustry'");
        target.tvIndustry = finder.castView((View) finder.findRequiredView(source, R.id.tv_industry, "field 'tvIndustry'"), R.id.tv_industry, "field 'tvIndustry'");
        target.llReliableValue = finder.castView((View) finder.findRequiredView(source, R.id.ll_reliable_value, "field 'llReliableValue'"), R.id.ll_reliable_value, "field 'llReliableValue'");
        target.tvReliableValue = finder.castView((View) finder.findRequiredView(source, R.id.tv_reliable_value, "field 'tvReliableValue'"), R.id.tv_reliable_value, "field 'tvReliableValue'");
        // The confirm and cancel buttons are looked up only to attach their listeners; no field
        // holds them, so unbind has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.btn_confirm, "method 'btnConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnConfirm();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_cancel, "method 'btnCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnCancel();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields assigned in bind, in the same order; a field added to bind
        // needs a matching line here.
        target.mTxtCenterTitle = null;
        target.llNetworkAnomaly = null;
        target.mScrollView = null;
        target.mgvNumber = null;
        target.tvSingleHead = null;
        target.mgvMoney = null;
        target.tvTotalMoney = null;
        target.tvWelfareStampsHint = null;
        target.llPrivilege = null;
        target.ivPrivilege = null;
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
    }
}
