/*
 * Attaches the avatar, name and time views of a welfare record row to a
 * WelfareRecordAdapter.ViewHolder, and clears them on unbind. Each lookup goes through
 * findRequiredView, which fails and names the field when the id is missing, then through castView
 * to the field's type.
 */
package com.dallelin.pay.ui.homepage;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.view.CircleImageView;

public class WelfareRecordAdapter$ViewHolder$$ViewBinder<T extends WelfareRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.circleImageAvatar = finder.castView(finder.findRequiredView(source, R.id.circle_image_avatar, "field 'circleImageAvatar'"), R.id.circle_image_avatar, "field 'circleImageAvatar'");
        target.textName = finder.castView(finder.findRequiredView(source, R.id.text_name, "field 'textName'"), R.id.text_name, "field 'textName'");
        target.textTime = finder.castView(finder.findRequiredView(source, R.id.text_time, "field 'textTime'"), R.id.text_time, "field 'textTime'");
    }

    @Override
    public void unbind(T target) {
        target.circleImageAvatar = null;
        target.textName = null;
        target.textTime = null;
    }
}
