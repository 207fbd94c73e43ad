/*
 * Attaches the seven views a WelfareRecordActivity reads and detaches them again: the title,
 * avatar, name, summary text, list, empty view and empty-view hint. bind finds each required id in
 * source and fails, naming the field, when an id is missing. It casts every view except emptyView,
 * and unbind sets all seven back to null.
 */
package com.dallelin.pay.ui.homepage;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.view.CircleImageView;
import com.dallelin.pay.view.MyListView;

public class WelfareRecordActivity$$ViewBinder<T extends WelfareRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mTxtCenterTitle = finder.castView(finder.findRequiredView(source, R.id.txtCenterTitle, "field 'mTxtCenterTitle'"), R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
        target.circleImageAvatar = finder.castView(finder.findRequiredView(source, R.id.circle_image_avatar, "field 'circleImageAvatar'"), R.id.circle_image_avatar, "field 'circleImageAvatar'");
        target.textName = finder.castView(finder.findRequiredView(source, R.id.text_name, "field 'textName'"), R.id.text_name, "field 'textName'");
        target.textHintMsg = finder.castView(finder.findRequiredView(source, R.id.text_hint_msg, "field 'textHintMsg'"), R.id.text_hint_msg, "field 'textHintMsg'");
        target.myListView = finder.castView(finder.findRequiredView(source, R.id.my_list_view, "field 'myListView'"), R.id.my_list_view, "field 'myListView'");
        // emptyView is declared as a plain View, so the found view is assigned without a cast.
        target.emptyView = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.textHint = finder.castView(finder.findRequiredView(source, R.id.text_hint, "field 'textHint'"), R.id.text_hint, "field 'textHint'");
    }

    @Override
    public void unbind(T target) {
        // Once unbind runs, any later use of these activity fields meets null.
        target.mTxtCenterTitle = null;
        target.circleImageAvatar = null;
        target.textName = null;
        target.textHintMsg = null;
        target.myListView = null;
        target.emptyView = null;
        target.textHint = null;
    }
}
