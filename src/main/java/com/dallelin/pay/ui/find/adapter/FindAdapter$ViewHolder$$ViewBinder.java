/*
 * Looks up each view of one list row by resource id and stores it in the matching field of a
 * FindAdapter.ViewHolder, and later clears those fields. In bind, each field goes through the same
 * two-step pattern on the ButterKnife Finder: findRequiredView resolves the id inside source, then
 * castView converts the result to the field's declared type. The quoted "field '...'" text names
 * the holder field for the Finder's error reporting when a lookup or cast does not succeed. unbind
 * sets to null the same nineteen fields that bind assigned, so the holder stops referencing the
 * row's views.
 */
package com.dallelin.pay.ui.find.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.view.MyListView;
import com.dallelin.pay.view.ninegrid.NineGridView;

public class FindAdapter$ViewHolder$$ViewBinder<T extends FindAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Fills every holder field from source. Nothing is reset first, so calling bind again on the
     * same target replaces each reference with the newly found view.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup. Each value is consumed by the very next
        // assignment, before the variable is overwritten.
        View view;
        view = (View) finder.findRequiredView(source, R.id.ll_item, "field 'llItem'");
        target.llItem = (LinearLayout) finder.castView(view, R.id.ll_item, "field 'llItem'");
        // vLine is declared as a plain View, so the found view is assigned directly without a
        // castView step.
        view = (View) finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
        target.vLine = view;
        view = (View) finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
        target.ivAvatar = (ImageView) finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
        view = (View) finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
        target.tvNickName = (TextView) finder.castView(view, R.id.tv_nick_name, "field 'tvNickName'");
        view = (View) finder.findRequiredView(source, R.id.iv_authentication_ic, "field 'ivAuthenticationIc'");
        target.ivAuthenticationIc = (ImageView) finder.castView(view, R.id.iv_authentication_ic, "field 'ivAuthenticationIc'");
        view = (View) finder.findRequiredView(source, R.id.iv_vip_ic, "field 'ivVipIc'");
        target.ivVipIc = (ImageView) finder.castView(view, R.id.iv_vip_ic, "field 'ivVipIc'");
        view = (View) finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
        target.tvType = (TextView) finder.castView(view, R.id.tv_type, "field 'tvType'");
        view = (View) finder.findRequiredView(source, R.id.tv_duty, "field 'tvDuty'");
        target.tvDuty = (TextView) finder.castView(view, R.id.tv_duty, "field 'tvDuty'");
        view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = (View) finder.findRequiredView(source, R.id.iv_red_packet, "field 'ivRedPacket'");
        target.ivRedPacket = (ImageView) finder.castView(view, R.id.iv_red_packet, "field 'ivRedPacket'");
        view = (View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = (View) finder.findRequiredView(source, R.id.rl_video_play, "field 'rlVideoPlay'");
        target.rlVideoPlay = (RelativeLayout) finder.castView(view, R.id.rl_video_play, "field 'rlVideoPlay'");
        view = (View) finder.findRequiredView(source, R.id.iv_first_picture, "field 'ivFirstPicture'");
        target.ivFirstPicture = (ImageView) finder.castView(view, R.id.iv_first_picture, "field 'ivFirstPicture'");
        // The field name mNineGridView does not follow the id's name, so the description string
        // carries the field name rather than one derived from the id.
        view = (View) finder.findRequiredView(source, R.id.nine_grid_view, "field 'mNineGridView'");
        target.mNineGridView = (NineGridView) finder.castView(view, R.id.nine_grid_view, "field 'mNineGridView'");
        view = (View) finder.findRequiredView(source, R.id.tv_praise_number, "field 'tvPraiseNumber'");
        target.tvPraiseNumber = (TextView) finder.castView(view, R.id.tv_praise_number, "field 'tvPraiseNumber'");
        view = (View) finder.findRequiredView(source, R.id.tv_reply_number, "field 'tvReplyNumber'");
        target.tvReplyNumber = (TextView) finder.castView(view, R.id.tv_reply_number, "field 'tvReplyNumber'");
        view = (View) finder.findRequiredView(source, R.id.tv_look_over_number, "field 'tvLookOverNumber'");
        target.tvLookOverNumber = (TextView) finder.castView(view, R.id.tv_look_over_number, "field 'tvLookOverNumber'");
        // mlvComment is typed as the app's MyListView, so castView must yield that subclass, not a
        // generic ListView.
        view = (View) finder.findRequiredView(source, R.id.mlv_comment, "field 'mlvComment'");
        target.mlvComment = (MyListView) finder.castView(view, R.id.mlv_comment, "field 'mlvComment'");
        view = (View) finder.findRequiredView(source, R.id.tv_comment_total, "field 'tvCommentTotal'");
        target.tvCommentTotal = (TextView) finder.castView(view, R.id.tv_comment_total, "field 'tvCommentTotal'");
    }

    /**
     * Releases the holder's references to the row's views. After this call, any use of a field on
     * target sees null until bind runs again.
     */
    @Override
    public void unbind(T target) {
        // The fields are cleared in the same order bind assigned them, which makes it easy to
        // check that no field is missed.
        target.llItem = null;
        target.vLine = null;
        target.ivAvatar = null;
        target.tvNickName = null;
        target.ivAuthenticationIc = null;
        target.ivVipIc = null;
        target.tvType = null;
        target.tvDuty = null;
        target.tvTime = null;
        target.ivRedPacket = null;
        target.tvContent = null;
        target.rlVideoPlay = null;
        target.ivFirstPicture = null;
        target.mNineGridView = null;
        target.tvPraiseNumber = null;
        target.tvReplyNumber = null;
        target.tvLookOverNumber = null;
        target.mlvComment = null;
        target.tvCommentTotal = null;
    }
}
