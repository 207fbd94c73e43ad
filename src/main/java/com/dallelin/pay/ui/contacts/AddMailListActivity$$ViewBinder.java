/*
 * Binds eight required views of an AddMailListActivity by resource id into its fields, casting
 * each one to the field's type. A view missing from the layout makes findRequiredView fail during
 * binding. No click handlers are attached here, because the activity sets its own listeners.
 * unbind sets all eight fields back to null.
 */
package com.dallelin.pay.ui.contacts;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class AddMailListActivity$$ViewBinder<T extends com.dallelin.pay.ui.contacts.AddMailListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    target.txtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
    view = finder.findRequiredView(source, R.id.tv_add_friend, "field 'tvAddFriend'");
    target.tvAddFriend = finder.castView(view, R.id.tv_add_friend, "field 'tvAddFriend'");
    view = finder.findRequiredView(source, R.id.lv_add_friend, "field 'lvAddFriend'");
    target.lvAddFriend = finder.castView(view, R.id.lv_add_friend, "field 'lvAddFriend'");
    view = finder.findRequiredView(source, R.id.tv_invitation, "field 'tvInvitation'");
    target.tvInvitation = finder.castView(view, R.id.tv_invitation, "field 'tvInvitation'");
    view = finder.findRequiredView(source, R.id.lv_invitation, "field 'lvInvitation'");
    target.lvInvitation = finder.castView(view, R.id.lv_invitation, "field 'lvInvitation'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_no_message, "field 'tvNoMessage'");
    target.tvNoMessage = finder.castView(view, R.id.tv_no_message, "field 'tvNoMessage'");
  }

  /**
   * Must null exactly the fields that bind sets. A field added to bind but not cleared here would
   * keep its view reachable after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.txtCenterTitle = null;
    target.llSearch = null;
    target.tvAddFriend = null;
    target.lvAddFriend = null;
    target.tvInvitation = null;
    target.lvInvitation = null;
    target.scrollView = null;
    target.tvNoMessage = null;
  }
}
