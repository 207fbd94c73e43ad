/*
 * Connects the reward-record screen's fields to views in its layout, and disconnects them again.
 * bind finds each of the eight ids through the Finder, which throws when a required view is
 * missing, and casts each view to its field's type. unbind nulls the same eight fields.
 */
package com.dallelin.pay.ui.homepage;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.view.CircleImageView;

public class RewardRecordActivity$$ViewBinder<T extends RewardRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    target.mTxtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    view = finder.findRequiredView(source, R.id.circle_image_avatar, "field 'circleImageAvatar'");
    target.circleImageAvatar = finder.castView(view, R.id.circle_image_avatar, "field 'circleImageAvatar'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
    target.textName = finder.castView(view, R.id.text_name, "field 'textName'");
    view = finder.findRequiredView(source, R.id.text_money, "field 'textMoney'");
    target.textMoney = finder.castView(view, R.id.text_money, "field 'textMoney'");
    view = finder.findRequiredView(source, R.id.text_number, "field 'textNumber'");
    target.textNumber = finder.castView(view, R.id.text_number, "field 'textNumber'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    // emptyView is declared as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.text_hint, "field 'textHint'");
    target.textHint = finder.castView(view, R.id.text_hint, "field 'textHint'");
  }

  /**
   * Nulls every field that bind set. This list and the one in bind must change together when the
   * activity's bound fields change.
   */
  @Override public void unbind(T target) {
    target.mTxtCenterTitle = null;
    target.circleImageAvatar = null;
    target.textName = null;
    target.textMoney = null;
    target.textNumber = null;
    target.listView = null;
    target.emptyView = null;
    target.textHint = null;
  }
}
