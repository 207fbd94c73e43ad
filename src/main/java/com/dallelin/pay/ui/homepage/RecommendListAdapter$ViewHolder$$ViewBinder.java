/*
 * Wires each field of the adapter's row holder to its view in an inflated row layout, and clears
 * those fields again. bind looks up every id through ButterKnife's Finder, which throws when a
 * required view is missing, and casts the view to the field's declared type. unbind nulls the same
 * seventeen fields. ButterKnife.bind in the holder's constructor runs this binder, so every field
 * is set before getView reads it.
 */
package com.dallelin.pay.ui.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.view.ninegrid.NineGridView;

public class RecommendListAdapter$ViewHolder$$ViewBinder<T extends RecommendListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row's root view. Each pair of calls first finds the view by id, then casts it to
   * the field's type. The quoted description names the field in the error ButterKnife raises when
   * the id is absent or the type does not match.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.relative_head, "field 'relativeHead'");
    target.relativeHead = finder.castView(view, R.id.relative_head, "field 'relativeHead'");
    view = finder.findRequiredView(source, R.id.text_hot, "field 'textHot'");
    target.textHot = finder.castView(view, R.id.text_hot, "field 'textHot'");
    view = finder.findRequiredView(source, R.id.image_avatar, "field 'imageAvatar'");
    target.imageAvatar = finder.castView(view, R.id.image_avatar, "field 'imageAvatar'");
    view = finder.findRequiredView(source, R.id.img_red_packet, "field 'imgRedPacket'");
    target.imgRedPacket = finder.castView(view, R.id.img_red_packet, "field 'imgRedPacket'");
    view = finder.findRequiredView(source, R.id.text_industry, "field 'textIndustry'");
    target.textIndustry = finder.castView(view, R.id.text_industry, "field 'textIndustry'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
    target.textName = finder.castView(view, R.id.text_name, "field 'textName'");
    view = finder.findRequiredView(source, R.id.text_red_packet, "field 'textRedPacket'");
    target.textRedPacket = finder.castView(view, R.id.text_red_packet, "field 'textRedPacket'");
    view = finder.findRequiredView(source, R.id.text_content, "field 'textContent'");
    target.textContent = finder.castView(view, R.id.text_content, "field 'textContent'");
    view = finder.findRequiredView(source, R.id.relative_video, "field 'relativeVideo'");
    target.relativeVideo = finder.castView(view, R.id.relative_video, "field 'relativeVideo'");
    view = finder.findRequiredView(source, R.id.image_video, "field 'imageVideo'");
    target.imageVideo = finder.castView(view, R.id.image_video, "field 'imageVideo'");
    view = finder.findRequiredView(source, R.id.nine_grid_view, "field 'nineGridView'");
    target.nineGridView = finder.castView(view, R.id.nine_grid_view, "field 'nineGridView'");
    view = finder.findRequiredView(source, R.id.relative_bottom, "field 'relativeBottom'");
    target.relativeBottom = finder.castView(view, R.id.relative_bottom, "field 'relativeBottom'");
    view = finder.findRequiredView(source, R.id.text_amusing_sum, "field 'textAmusingSum'");
    target.textAmusingSum = finder.castView(view, R.id.text_amusing_sum, "field 'textAmusingSum'");
    view = finder.findRequiredView(source, R.id.text_vapidness_sum, "field 'textVapidnessSum'");
    target.textVapidnessSum = finder.castView(view, R.id.text_vapidness_sum, "field 'textVapidnessSum'");
    // The id text_read_num fills the field textReadSum. The two names differ, so a search for one
    // name will not find the other.
    view = finder.findRequiredView(source, R.id.text_read_num, "field 'textReadSum'");
    target.textReadSum = finder.castView(view, R.id.text_read_num, "field 'textReadSum'");
    view = finder.findRequiredView(source, R.id.text_comment_sum, "field 'textCommentSum'");
    target.textCommentSum = finder.castView(view, R.id.text_comment_sum, "field 'textCommentSum'");
    // viewSplitLine is declared as a plain View, so it needs no cast. getView later changes its
    // height through its layout params.
    view = finder.findRequiredView(source, R.id.view_split_line, "field 'viewSplitLine'");
    target.viewSplitLine = view;
  }

  /**
   * Nulls every field that bind assigned, so the holder stops referring to the row's views. When a
   * bound field is added or removed, bind and unbind must change together.
   */
  @Override public void unbind(T target) {
    target.relativeHead = null;
    target.textHot = null;
    target.imageAvatar = null;
    target.imgRedPacket = null;
    target.textIndustry = null;
    target.textName = null;
    target.textRedPacket = null;
    target.textContent = null;
    target.relativeVideo = null;
    target.imageVideo = null;
    target.nineGridView = null;
    target.relativeBottom = null;
    target.textAmusingSum = null;
    target.textVapidnessSum = null;
    target.textReadSum = null;
    target.textCommentSum = null;
    target.viewSplitLine = null;
  }
}
