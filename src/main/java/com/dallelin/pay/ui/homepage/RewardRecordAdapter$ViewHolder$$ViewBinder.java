/*
 * Copies the four row views of a reward record item into a RewardRecordAdapter.ViewHolder, and
 * clears them again. bind looks up each id in source through the finder, which fails and names the
 * quoted field when the id is absent, then casts the view to the field's type. unbind sets the
 * same four fields back to null.
 */
package com.dallelin.pay.ui.homepage;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.view.CircleImageView;

public class RewardRecordAdapter$ViewHolder$$ViewBinder<T extends RewardRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.circleImageAvatar = finder.castView(finder.findRequiredView(source, R.id.circle_image_avatar, "field 'circleImageAvatar'"), R.id.circle_image_avatar, "field 'circleImageAvatar'");
        target.textName = finder.castView(finder.findRequiredView(source, R.id.text_name, "field 'textName'"), R.id.text_name, "field 'textName'");
        target.textTime = finder.castView(finder.findRequiredView(source, R.id.text_time, "field 'textTime'"), R.id.text_time, "field 'textTime'");
        target.textMoney = finder.castView(finder.findRequiredView(source, R.id.text_money, "field 'textMoney'"), R.id.text_money, "field 'textMoney'");
    }

    @Override
    public void unbind(T target) {
        // After this point, any access to these holder fields gets null.
        target.circleImageAvatar = null;
        target.textName = null;
        target.textTime = null;
        target.textMoney = null;
    }
}
