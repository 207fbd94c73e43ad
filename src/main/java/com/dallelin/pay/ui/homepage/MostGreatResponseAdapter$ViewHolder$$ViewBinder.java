/*
 * Connects each field of a MostGreatResponseAdapter row holder to the view with the matching id
 * inside an inflated row, and clears those fields again. ButterKnife.bind(this, view) in the
 * holder's constructor reaches bind with that row as source, so every field is set before getView
 * writes to it.
 */
package com.dallelin.pay.ui.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

/**
 * The type bound lets one binder fill the holder or any subclass, since it writes only fields
 * declared on ViewHolder.
 */
public class MostGreatResponseAdapter$ViewHolder$$ViewBinder<T extends MostGreatResponseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description if the id is missing from the
        // row, and castView names the same field if the view has another class. A layout change
        // that drops or retypes one of these ids therefore breaks when the holder is created, not
        // when the field is first used.
        target.imageAvatar = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_avatar, "field 'imageAvatar'"), R.id.image_avatar, "field 'imageAvatar'");
        target.imageReward = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_reward, "field 'imageReward'"), R.id.image_reward, "field 'imageReward'");
        target.textName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_name, "field 'textName'"), R.id.text_name, "field 'textName'");
        target.textAddTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_add_time, "field 'textAddTime'"), R.id.text_add_time, "field 'textAddTime'");
        target.textPraiseCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_praise_count, "field 'textPraiseCount'"), R.id.text_praise_count, "field 'textPraiseCount'");
        target.textMsgCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_msg_count, "field 'textMsgCount'"), R.id.text_msg_count, "field 'textMsgCount'");
        target.linearRespondItem = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_respond_item, "field 'linearRespondItem'"), R.id.linear_respond_item, "field 'linearRespondItem'");
        target.textRespondName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_respond_name, "field 'textRespondName'"), R.id.text_respond_name, "field 'textRespondName'");
        target.textRespondContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_respond_content, "field 'textRespondContent'"), R.id.text_respond_content, "field 'textRespondContent'");
        target.textContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_content, "field 'textContent'"), R.id.text_content, "field 'textContent'");
        target.textAlreadyReward = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_already_reward, "field 'textAlreadyReward'"), R.id.text_already_reward, "field 'textAlreadyReward'");
    }

    @Override
    public void unbind(final T target) {
        // Nulling every field lets the holder drop its references to the row's views; the holder
        // cannot be used to draw a row again until it is bound once more.
        target.imageAvatar = null;
        target.imageReward = null;
        target.textName = null;
        target.textAddTime = null;
        target.textPraiseCount = null;
        target.textMsgCount = null;
        target.linearRespondItem = null;
        target.textRespondName = null;
        target.textRespondContent = null;
        target.textContent = null;
        target.textAlreadyReward = null;
    }
}
