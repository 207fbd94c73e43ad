/*
 * Fills the thirteen view fields of a HeatAdapter row holder from the row view by resource id, and
 * clears them again on unbind. Every lookup goes through findRequiredView, so a row layout missing
 * any of these ids makes binding fail with the quoted field name. castView then hands each view
 * over as the type of the field it is assigned to.
 */
package com.dallelin.pay.ui.card;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class HeatAdapter$ViewHolder$$ViewBinder<T extends HeatAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view passed to ButterKnife.bind in the holder's constructor, and finder
   * searches it for each id.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.imageAvatar = finder.castView((View) finder.findRequiredView(source, R.id.image_avatar, "field 'imageAvatar'"), R.id.image_avatar, "field 'imageAvatar'");
    target.textFansNumber = finder.castView((View) finder.findRequiredView(source, R.id.text_fans_number, "field 'textFansNumber'"), R.id.text_fans_number, "field 'textFansNumber'");
    target.textName = finder.castView((View) finder.findRequiredView(source, R.id.text_name, "field 'textName'"), R.id.text_name, "field 'textName'");
    target.imageSex = finder.castView((View) finder.findRequiredView(source, R.id.image_sex, "field 'imageSex'"), R.id.image_sex, "field 'imageSex'");
    target.imageBoss = finder.castView((View) finder.findRequiredView(source, R.id.image_boss, "field 'imageBoss'"), R.id.image_boss, "field 'imageBoss'");
    target.imageVip = finder.castView((View) finder.findRequiredView(source, R.id.image_vip, "field 'imageVip'"), R.id.image_vip, "field 'imageVip'");
    target.textIndustry = finder.castView((View) finder.findRequiredView(source, R.id.text_industry, "field 'textIndustry'"), R.id.text_industry, "field 'textIndustry'");
    target.textRemark = finder.castView((View) finder.findRequiredView(source, R.id.text_remark, "field 'textRemark'"), R.id.text_remark, "field 'textRemark'");
    target.textLocation = finder.castView((View) finder.findRequiredView(source, R.id.text_location, "field 'textLocation'"), R.id.text_location, "field 'textLocation'");
    // The recommendation area and its three avatar images are bound like the rest, although
    // HeatAdapter shows or hides them for each row.
    target.relativeRecommend = finder.castView((View) finder.findRequiredView(source, R.id.relative_recommend, "field 'relativeRecommend'"), R.id.relative_recommend, "field 'relativeRecommend'");
    target.circleImageOne = finder.castView((View) finder.findRequiredView(source, R.id.circle_image_one, "field 'circleImageOne'"), R.id.circle_image_one, "field 'circleImageOne'");
    target.circleImageTwo = finder.castView((View) finder.findRequiredView(source, R.id.circle_image_two, "field 'circleImageTwo'"), R.id.circle_image_two, "field 'circleImageTwo'");
    target.circleImageThree = finder.castView((View) finder.findRequiredView(source, R.id.circle_image_three, "field 'circleImageThree'"), R.id.circle_image_three, "field 'circleImageThree'");
  }

  /**
   * Sets all thirteen fields to null, so the holder no longer references the row's views, and
   * calling a method on any field after this throws NullPointerException.
   */
  @Override
  public void unbind(T target) {
    target.imageAvatar = null;
    target.textFansNumber = null;
    target.textName = null;
    target.imageSex = null;
    target.imageBoss = null;
    target.imageVip = null;
    target.textIndustry = null;
    target.textRemark = null;
    target.textLocation = null;
    target.relativeRecommend = null;
    target.circleImageOne = null;
    target.circleImageTwo = null;
    target.circleImageThree = null;
  }
}
