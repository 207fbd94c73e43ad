/*
 * Connects a DallelinListAdapter row to its ViewHolder2. bind runs when the holder is created: it
 * resolves each id against the inflated row and casts the view to the field's declared type.
 * unbind sets the same fields back to null. The order of the lookups carries no meaning; each pair
 * of lines handles one field on its own.
 */
package com.dallelin.pay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

/**
 * Binds all twelve views of an item_dallelin row. Every id is required, so the layout needs each
 * one even though type 3 and 4 rows show only the red-eggs image.
 */
public class DallelinListAdapter$ViewHolder2$$ViewBinder<T extends DallelinListAdapter.ViewHolder2> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides where views are searched: source is the row view that the holder's constructor
   * passes to ButterKnife.bind. The description string is what the error names when an id is
   * absent or its view has another type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.img_photo, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.img_photo, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.ll_photo, "field 'llPhoto'");
    target.llPhoto = finder.castView(view, R.id.ll_photo, "field 'llPhoto'");
    view = finder.findRequiredView(source, R.id.tv_zambia_ash, "field 'tvZambiaAsh'");
    target.tvZambiaAsh = finder.castView(view, R.id.tv_zambia_ash, "field 'tvZambiaAsh'");
    view = finder.findRequiredView(source, R.id.tv_zambiano_ash, "field 'tvZambianoAsh'");
    target.tvZambianoAsh = finder.castView(view, R.id.tv_zambiano_ash, "field 'tvZambianoAsh'");
    view = finder.findRequiredView(source, R.id.tv_comment_ash, "field 'tvCommentAsh'");
    target.tvCommentAsh = finder.castView(view, R.id.tv_comment_ash, "field 'tvCommentAsh'");
    view = finder.findRequiredView(source, R.id.img_right_bg, "field 'imgRightBg'");
    target.imgRightBg = finder.castView(view, R.id.img_right_bg, "field 'imgRightBg'");
    // img_red_eggs and ly_red are the two views that getView toggles between, making one visible
    // and the other gone depending on the entry's type.
    view = finder.findRequiredView(source, R.id.img_red_eggs, "field 'imgRedEggs'");
    target.imgRedEggs = finder.castView(view, R.id.img_red_eggs, "field 'imgRedEggs'");
    view = finder.findRequiredView(source, R.id.ly_red, "field 'lyRed'");
    target.lyRed = finder.castView(view, R.id.ly_red, "field 'lyRed'");
  }

  /**
   * Leaves the target with only null view fields; the holder must be bound again before getView
   * uses it.
   */
  @Override public void unbind(T target) {
    target.imgAvatar = null;
    target.tvNickname = null;
    target.tvTime = null;
    target.tvContent = null;
    target.imgPhoto = null;
    target.llPhoto = null;
    target.tvZambiaAsh = null;
    target.tvZambianoAsh = null;
    target.tvCommentAsh = null;
    target.imgRightBg = null;
    target.imgRedEggs = null;
    target.lyRed = null;
  }
}
