/*
 * Fills AddVoucherActivity's view fields from its layout and clears them again. bind looks up each
 * view by resource id in the given source, casts it to the field's type and stores it on the
 * target. unbind sets the same fourteen fields back to null. Both methods must list the same
 * fields, so a field added to one must also be added to the other.
 */
package com.dallelin.pay.ui.privilege;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

/**
 * AddVoucherActivity ButterKnife与类的绑定
 *
 */
public class AddVoucherActivity$$ViewBinder<T extends AddVoucherActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView throws if the id is missing from the source, and castView throws if the
     * view's type does not match the field. In both cases the quoted field description names the
     * failing field in the error.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.txtCenterTitle = finder.castView((View) finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'"), R.id.txtCenterTitle, "field 'txtCenterTitle'");
        target.edtShopName = finder.castView((View) finder.findRequiredView(source, R.id.edt_shop_name, "field 'edtShopName'"), R.id.edt_shop_name, "field 'edtShopName'");
        target.rlShopName = finder.castView((View) finder.findRequiredView(source, R.id.rl_shop_name, "field 'rlShopName'"), R.id.rl_shop_name, "field 'rlShopName'");
        target.edtShopPhone = finder.castView((View) finder.findRequiredView(source, R.id.edt_shop_phone, "field 'edtShopPhone'"), R.id.edt_shop_phone, "field 'edtShopPhone'");
        target.rlShopPhone = finder.castView((View) finder.findRequiredView(source, R.id.rl_shop_phone, "field 'rlShopPhone'"), R.id.rl_shop_phone, "field 'rlShopPhone'");
        target.edtShopAddress = finder.castView((View) finder.findRequiredView(source, R.id.edt_shop_address, "field 'edtShopAddress'"), R.id.edt_shop_address, "field 'edtShopAddress'");
        target.rlShopAddress = finder.castView((View) finder.findRequiredView(source, R.id.rl_shop_address, "field 'rlShopAddress'"), R.id.rl_shop_address, "field 'rlShopAddress'");
        target.edtShopDesc = finder.castView((View) finder.findRequiredView(source, R.id.edt_shop_desc, "field 'edtShopDesc'"), R.id.edt_shop_desc, "field 'edtShopDesc'");
        target.rlShopDesc = finder.castView((View) finder.findRequiredView(source, R.id.rl_shop_desc, "field 'rlShopDesc'"), R.id.rl_shop_desc, "field 'rlShopDesc'");
        target.imgShopLogo = finder.castView((View) finder.findRequiredView(source, R.id.img_shop_logo, "field 'imgShopLogo'"), R.id.img_shop_logo, "field 'imgShopLogo'");
        target.rlShopLogo = finder.castView((View) finder.findRequiredView(source, R.id.rl_shop_logo, "field 'rlShopLogo'"), R.id.rl_shop_logo, "field 'rlShopLogo'");
        target.btnShopSave = finder.castView((View) finder.findRequiredView(source, R.id.btn_shop_save, "field 'btnShopSave'"), R.id.btn_shop_save, "field 'btnShopSave'");
        target.condi1 = finder.castView((View) finder.findRequiredView(source, R.id.condi1, "field 'condi1'"), R.id.condi1, "field 'condi1'");
        // The spinner starts empty here; AddVoucherActivity fills its items later, once the
        // validity-period options arrive from the server.
        target.vouvherTime = finder.castView((View) finder.findRequiredView(source, R.id.vouvher_time, "field 'vouvherTime'"), R.id.vouvher_time, "field 'vouvherTime'");
    }

    /**
     * Dropping every reference lets the views be released once the activity is done with them,
     * even though the activity object itself may live on.
     */
    @Override
    public void unbind(T target) {
        target.txtCenterTitle = null;
        target.edtShopName = null;
        target.rlShopName = null;
        target.edtShopPhone = null;
        target.rlShopPhone = null;
        target.edtShopAddress = null;
        target.rlShopAddress = null;
        target.edtShopDesc = null;
        target.rlShopDesc = null;
        target.imgShopLogo = null;
        target.rlShopLogo = null;
        target.btnShopSave = null;
        target.condi1 = null;
        target.vouvherTime = null;
    }
}
