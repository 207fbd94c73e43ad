/*
 * Wires the views of one add-friend row into the fields of an AddFriendAdapter.ItemViewHolder, and
 * releases them again. bind looks up each view by its resource id in source through the
 * ButterKnife finder, casts it to the field's type and stores it on target. unbind sets the same
 * ten fields back to null. ItemViewHolder's constructor reaches this class through
 * ButterKnife.bind, so every id listed here must exist in the row layout that the adapter
 * inflates.
 */
package com.dallelin.pay.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.view.CircleImageView;

/**
 * T is bounded by ItemViewHolder, so the binder also serves subclasses of the holder and can write
 * its package-private fields.
 */
public class AddFriendAdapter$ItemViewHolder$$ViewBinder<T extends AddFriendAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from source, and the quoted text names
        // the field in that error. A layout that drops one of these ids therefore fails here, at
        // bind time, rather than later with a null field.
        view = finder.findRequiredView(source, R.id.ll_item, "field 'llItem'");
        // castView checks the found view against the declared field type, LinearLayout here, and
        // reports a mismatch using the same field description.
        target.llItem = finder.<LinearLayout>castView(view, R.id.ll_item, "field 'llItem'");
        view = finder.findRequiredView(source, R.id.civ_avatar, "field 'civAvatar'");
        target.civAvatar = finder.<CircleImageView>castView(view, R.id.civ_avatar, "field 'civAvatar'");
        view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
        target.tvNickName = finder.<TextView>castView(view, R.id.tv_nick_name, "field 'tvNickName'");
        view = finder.findRequiredView(source, R.id.iv_authentication_ic, "field 'ivAuthenticationIc'");
        target.ivAuthenticationIc = finder.<ImageView>castView(view, R.id.iv_authentication_ic, "field 'ivAuthenticationIc'");
        view = finder.findRequiredView(source, R.id.iv_vip_ic, "field 'ivVipIc'");
        target.ivVipIc = finder.<ImageView>castView(view, R.id.iv_vip_ic, "field 'ivVipIc'");
        view = finder.findRequiredView(source, R.id.tv_company_office, "field 'tvCompanyOffice'");
        target.tvCompanyOffice = finder.<TextView>castView(view, R.id.tv_company_office, "field 'tvCompanyOffice'");
        view = finder.findRequiredView(source, R.id.tv_add_friend, "field 'tvAddFriend'");
        target.tvAddFriend = finder.<TextView>castView(view, R.id.tv_add_friend, "field 'tvAddFriend'");
        view = finder.findRequiredView(source, R.id.tv_be_confirming, "field 'tvBeConfirming'");
        target.tvBeConfirming = finder.<TextView>castView(view, R.id.tv_be_confirming, "field 'tvBeConfirming'");
        view = finder.findRequiredView(source, R.id.tv_added, "field 'tvAdded'");
        target.tvAdded = finder.<TextView>castView(view, R.id.tv_added, "field 'tvAdded'");
        view = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
        // vLine is declared as a plain View, so no cast is needed and the found view is assigned
        // directly.
        target.vLine = view;
    }

    @Override
    public void unbind(T target) {
        // After these assignments every view field on the holder reads null until bind runs again.
        target.llItem = null;
        target.civAvatar = null;
        target.tvNickName = null;
        target.ivAuthenticationIc = null;
        target.ivVipIc = null;
        target.tvCompanyOffice = null;
        target.tvAddFriend = null;
        target.tvBeConfirming = null;
        target.tvAdded = null;
        target.vLine = null;
    }
}
