package com.dallelin.pay.adapter;

import android.content.Context;
import android.graphics.Color;

import com.dallelin.pay.network.entity.CardCoupons;

import java.util.List;

/**
 * Rows of the user's vouchers: the shop, what the voucher offers and where the shop is.
 */
public class VoucherListAdapter extends TextRowsAdapter<CardCoupons.DataBean> {

    public VoucherListAdapter(Context context, List<CardCoupons.DataBean> list) {
        // Three lines per row: shop name, offer, then address, with colours and sizes in that
        // order.
        super(context, list, new int[]{Color.BLACK, Color.DKGRAY, Color.GRAY}, new float[]{16, 14, 12});
    }

    @Override
    protected CharSequence[] texts(CardCoupons.DataBean coupon) {
        return new CharSequence[]{coupon.getShopName(), coupon.getCouponDesc(), coupon.getShopAddress()};
    }
}
