/*
 * Fills and clears the view fields of a contacts list row holder. bind looks up each of the nine
 * row views by id inside source through the finder, casts it to the declared field type and stores
 * it on target. unbind sets the same nine fields back to null, so the holder no longer references
 * the row's views.
 */
package com.dallelin.pay.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class ContactsAdapter$ItemViewHolder$$ViewBinder<T extends ContactsAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView insists that the id exists inside source. The quoted text names the field
    // in the failure message when it does not.
    view = finder.findRequiredView(source, R.id.ll_item, "field 'llItem'");
    target.llItem = finder.castView(view, R.id.ll_item, "field 'llItem'");
    view = finder.findRequiredView(source, R.id.tv_letter, "field 'tvLetter'");
    target.tvLetter = finder.castView(view, R.id.tv_letter, "field 'tvLetter'");
    view = finder.findRequiredView(source, R.id.civ_avatar, "field 'civAvatar'");
    target.civAvatar = finder.castView(view, R.id.civ_avatar, "field 'civAvatar'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_nick_name, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.iv_authentication_ic, "field 'ivAuthenticationIc'");
    target.ivAuthenticationIc = finder.castView(view, R.id.iv_authentication_ic, "field 'ivAuthenticationIc'");
    view = finder.findRequiredView(source, R.id.iv_vip_ic, "field 'ivVipIc'");
    target.ivVipIc = finder.castView(view, R.id.iv_vip_ic, "field 'ivVipIc'");
    view = finder.findRequiredView(source, R.id.tv_company_office, "field 'tvCompanyOffice'");
    target.tvCompanyOffice = finder.castView(view, R.id.tv_company_office, "field 'tvCompanyOffice'");
    view = finder.findRequiredView(source, R.id.tv_presented, "field 'tvPresented'");
    target.tvPresented = finder.castView(view, R.id.tv_presented, "field 'tvPresented'");
    view = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
    // vLine is declared as a plain View, so it is stored without a cast.
    target.vLine = view;
  }

  @Override
  public void unbind(T target) {
    // Meant to follow bind. From here on, the holder's view fields stay null until it is bound
    // again.
    target.llItem = null;
    target.tvLetter = null;
    target.civAvatar = null;
    target.tvNickName = null;
    target.ivAuthenticationIc = null;
    target.ivVipIc = null;
    target.tvCompanyOffice = null;
    target.tvPresented = null;
    target.vLine = null;
  }
}
