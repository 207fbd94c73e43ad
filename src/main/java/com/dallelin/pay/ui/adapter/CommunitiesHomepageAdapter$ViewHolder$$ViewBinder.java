/*
 * Wires the four views of a community member row into CommunitiesHomepageAdapter.ViewHolder, and
 * releases them. bind finds each id in source and casts it to ImageView or TextView, throwing if
 * an id is missing or the view has another type. unbind nulls the same four fields, so the holder
 * no longer references the row's views.
 */
package com.dallelin.pay.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class CommunitiesHomepageAdapter$ViewHolder$$ViewBinder<T extends CommunitiesHomepageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted field description appears only in the error raised when the lookup or the
        // cast fails.
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
        target.ivAvatar = finder.<ImageView>castView(view, R.id.iv_avatar, "field 'ivAvatar'");
        view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
        target.tvNickName = finder.<TextView>castView(view, R.id.tv_nick_name, "field 'tvNickName'");
        view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
        target.tvTag = finder.<TextView>castView(view, R.id.tv_tag, "field 'tvTag'");
        view = finder.findRequiredView(source, R.id.tv_company_office, "field 'tvCompanyOffice'");
        target.tvCompanyOffice = finder.<TextView>castView(view, R.id.tv_company_office, "field 'tvCompanyOffice'");
    }

    @Override
    public void unbind(T target) {
        target.ivAvatar = null;
        target.tvNickName = null;
        target.tvTag = null;
        target.tvCompanyOffice = null;
    }
}
