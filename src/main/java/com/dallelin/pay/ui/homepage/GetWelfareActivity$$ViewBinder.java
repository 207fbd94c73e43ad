/*
 * Looks up seven views of a GetWelfareActivity in the given source by resource id and assigns them
 * to its package-visible fields, then clears them again on unbind. Each lookup goes through
 * findRequiredView, so a layout lacking any of these ids fails during bind with the quoted field
 * name in the message. castView then converts each found view to the declared type of its field.
 */
package com.dallelin.pay.ui.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.view.CircleImageView;

public class GetWelfareActivity$$ViewBinder<T extends com.dallelin.pay.ui.homepage.GetWelfareActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    target.txtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    view = finder.findRequiredView(source, R.id.img_cover, "field 'imgCover'");
    target.imgCover = finder.castView(view, R.id.img_cover, "field 'imgCover'");
    view = finder.findRequiredView(source, R.id.circle_image_avatar, "field 'circleImageAvatar'");
    target.circleImageAvatar = finder.castView(view, R.id.circle_image_avatar, "field 'circleImageAvatar'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
    target.textName = finder.castView(view, R.id.text_name, "field 'textName'");
    view = finder.findRequiredView(source, R.id.ly_red, "field 'lyRed'");
    target.lyRed = finder.castView(view, R.id.ly_red, "field 'lyRed'");
    view = finder.findRequiredView(source, R.id.text_money, "field 'textMoney'");
    target.textMoney = finder.castView(view, R.id.text_money, "field 'textMoney'");
    view = finder.findRequiredView(source, R.id.text_message, "field 'textMessage'");
    target.textMessage = finder.castView(view, R.id.text_message, "field 'textMessage'");
  }

  /**
   * The same seven fields are nulled here, so the activity keeps no view references after
   * unbinding, and any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.txtCenterTitle = null;
    target.imgCover = null;
    target.circleImageAvatar = null;
    target.textName = null;
    target.lyRed = null;
    target.textMoney = null;
    target.textMessage = null;
  }
}
