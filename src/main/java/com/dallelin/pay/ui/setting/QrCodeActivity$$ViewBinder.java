/*
 * Binds the seven views of the QR code screen to QrCodeActivity's fields: title, avatar, name,
 * gender icon, company line, QR image and the block that holds the card. bind finds each required
 * view by id and casts it to the field's type. unbind nulls the same fields in the same order, so
 * the activity stops referring to the views after it is done with them.
 */
package com.dallelin.pay.ui.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class QrCodeActivity$$ViewBinder<T extends QrCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    target.txtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.img_sex, "field 'imgSex'");
    target.imgSex = finder.castView(view, R.id.img_sex, "field 'imgSex'");
    view = finder.findRequiredView(source, R.id.tv_company_position, "field 'tvCompanyPosition'");
    target.tvCompanyPosition = finder.castView(view, R.id.tv_company_position, "field 'tvCompanyPosition'");
    view = finder.findRequiredView(source, R.id.img_qrcode, "field 'imgQrcode'");
    target.imgQrcode = finder.castView(view, R.id.img_qrcode, "field 'imgQrcode'");
    // lyQrcode is the container the activity hides when there is no user info, so it must exist in
    // the layout like the others.
    view = finder.findRequiredView(source, R.id.ly_qrcode, "field 'lyQrcode'");
    target.lyQrcode = finder.castView(view, R.id.ly_qrcode, "field 'lyQrcode'");
  }

  @Override
  public void unbind(T target) {
    target.txtCenterTitle = null;
    target.imgAvatar = null;
    target.tvName = null;
    target.imgSex = null;
    target.tvCompanyPosition = null;
    target.imgQrcode = null;
    target.lyQrcode = null;
  }
}
