/*
 * Binds the five views of a community user row to CommunitySearchAdapter.ViewHolder and releases
 * them. bind finds each required view by id in the source and casts it to the field's type. A view
 * that is absent or of the wrong type makes it fail, naming the field from the quoted text. unbind
 * nulls the same five fields, and its ids must match the holder's @Bind annotations.
 */
package com.dallelin.pay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class CommunitySearchAdapter$ViewHolder$$ViewBinder<T extends CommunitySearchAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_identity, "field 'tvIdentity'");
    target.tvIdentity = finder.castView(view, R.id.tv_identity, "field 'tvIdentity'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName'");
    target.tvCompanyName = finder.castView(view, R.id.tv_company_name, "field 'tvCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_industry, "field 'tvIndustry'");
    target.tvIndustry = finder.castView(view, R.id.tv_industry, "field 'tvIndustry'");
  }

  @Override public void unbind(T target) {
    target.imgAvatar = null;
    target.tvNickname = null;
    target.tvIdentity = null;
    target.tvCompanyName = null;
    target.tvIndustry = null;
  }
}
