/*
 * Assigns MyPrivilegeVoucherFragment's add-voucher layout and voucher list from views found by id
 * in the given source, failing if either view is missing, and sets both fields back to null in
 * unbind.
 */
package com.dallelin.pay.ui.privilege;

import android.view.View;

import com.dallelin.pay.R;

public class MyPrivilegeVoucherFragment$$ViewBinder<T extends com.dallelin.pay.ui.privilege.MyPrivilegeVoucherFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        target.llAddVoucher = finder.castView((View) finder.findRequiredView(source, R.id.ll_add_voucher, "field 'llAddVoucher'"), R.id.ll_add_voucher, "field 'llAddVoucher'");
        target.lvVoucher = finder.castView((View) finder.findRequiredView(source, R.id.lv_voucher, "field 'lvVoucher'"), R.id.lv_voucher, "field 'lvVoucher'");
    }

    @Override
    public void unbind(T target) {
        target.llAddVoucher = null;
        target.lvVoucher = null;
    }
}
