/*
 * Looks up seventeen views by resource id in a source layout, stores each in the matching field of
 * the target activity, and nulls those fields again on unbind. bind must run after the layout
 * containing these ids exists and before the activity reads any of the fields. Each lookup goes
 * through the Butter Knife finder, which both locates the view and casts it to the field's
 * declared type.
 */
package com.dallelin.pay.ui.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

/**
 * T is bounded by the activity so the binder can assign its fields directly, which requires those
 * fields to be visible from this package rather than private.
 */
public class EditAvatorActivity$$ViewBinder<T extends com.dallelin.pay.ui.setting.EditAvatorActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required. If an id is absent from source, findRequiredView throws, and the
   * quoted text names the field in the error. Binding then stops partway, with the earlier fields
   * already assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, since each found view is handed straight to
    // castView.
    View view;
    view = finder.findRequiredView(source, R.id.tv_icon_avatar, "field 'tvIconAvatar'");
    // castView fails if the view found under this id is not compatible with the field's declared
    // type.
    target.tvIconAvatar = finder.castView(view, R.id.tv_icon_avatar, "field 'tvIconAvatar'");
    view = finder.findRequiredView(source, R.id.iv_take_phone, "field 'ivTakePhone'");
    target.ivTakePhone = finder.castView(view, R.id.iv_take_phone, "field 'ivTakePhone'");
    view = finder.findRequiredView(source, R.id.rl_take_phone, "field 'rlTakePhone'");
    target.rlTakePhone = finder.castView(view, R.id.rl_take_phone, "field 'rlTakePhone'");
    view = finder.findRequiredView(source, R.id.tv_text_nivname, "field 'tvTextNivname'");
    target.tvTextNivname = finder.castView(view, R.id.tv_text_nivname, "field 'tvTextNivname'");
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'etNickname'");
    target.etNickname = finder.castView(view, R.id.et_nickname, "field 'etNickname'");
    view = finder.findRequiredView(source, R.id.tv_text_sex, "field 'tvTextSex'");
    target.tvTextSex = finder.castView(view, R.id.tv_text_sex, "field 'tvTextSex'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.img_sex_right, "field 'imgSexRight'");
    target.imgSexRight = finder.castView(view, R.id.img_sex_right, "field 'imgSexRight'");
    view = finder.findRequiredView(source, R.id.rl_sex_layout, "field 'rlSexLayout'");
    target.rlSexLayout = finder.castView(view, R.id.rl_sex_layout, "field 'rlSexLayout'");
    view = finder.findRequiredView(source, R.id.tv_text_position, "field 'tvTextPosition'");
    target.tvTextPosition = finder.castView(view, R.id.tv_text_position, "field 'tvTextPosition'");
    view = finder.findRequiredView(source, R.id.et_position, "field 'etPosition'");
    target.etPosition = finder.castView(view, R.id.et_position, "field 'etPosition'");
    view = finder.findRequiredView(source, R.id.rl_position_layout, "field 'rlPositionLayout'");
    target.rlPositionLayout = finder.castView(view, R.id.rl_position_layout, "field 'rlPositionLayout'");
    view = finder.findRequiredView(source, R.id.tv_text_address, "field 'tvTextAddress'");
    target.tvTextAddress = finder.castView(view, R.id.tv_text_address, "field 'tvTextAddress'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.img_address_right, "field 'imgAddressRight'");
    target.imgAddressRight = finder.castView(view, R.id.img_address_right, "field 'imgAddressRight'");
    view = finder.findRequiredView(source, R.id.rl_address_layout, "field 'rlAddressLayout'");
    target.rlAddressLayout = finder.castView(view, R.id.rl_address_layout, "field 'rlAddressLayout'");
    view = finder.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep'");
    target.tvNextStep = finder.castView(view, R.id.tv_next_step, "field 'tvNextStep'");
  }

  /**
   * Clears exactly the fields bind assigned. A field added to bind also needs a null here, or the
   * activity keeps holding that view after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvIconAvatar = null;
    target.ivTakePhone = null;
    target.rlTakePhone = null;
    target.tvTextNivname = null;
    target.etNickname = null;
    target.tvTextSex = null;
    target.tvSex = null;
    target.imgSexRight = null;
    target.rlSexLayout = null;
    target.tvTextPosition = null;
    target.etPosition = null;
    target.rlPositionLayout = null;
    target.tvTextAddress = null;
    target.tvAddress = null;
    target.imgAddressRight = null;
    target.rlAddressLayout = null;
    target.tvNextStep = null;
  }
}
