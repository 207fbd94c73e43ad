/*
 * Connects PurchasePromotionDialog's annotated fields to the views in its content layout.
 * ButterKnife finds this class by its name beside the dialog class when the dialog calls
 * ButterKnife.bind(this), and bind then assigns each field from a lookup by resource id. The
 * assignments reach the dialog's package-private fields directly, which is why this class sits in
 * the same package. ButterKnife.unbind(dialog) later calls unbind, which sets every field back to
 * null. The dialog's dismiss relies on that null to tell that it has already closed.
 */
package com.dallelin.pay.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

/**
 * T is the dialog being bound; source is the object the views are looked up from.
 */
public class PurchasePromotionDialog$$ViewBinder<T extends PurchasePromotionDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView fails, quoting the given description such as "field 'vLucencyBg'", when
        // the id is not in the layout. A plain View needs no cast.
        target.vLucencyBg = (View) finder.findRequiredView(source, R.id.v_lucency_bg, "field 'vLucencyBg'");
        // castView converts the found view to the field's own type, here LinearLayout, and reports
        // the same description if the view is of another type.
        target.llContainer = finder.castView((View) finder.findRequiredView(source, R.id.rl_container, "field 'llContainer'"), R.id.rl_container, "field 'llContainer'");
        target.ivClose = finder.castView((View) finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'"), R.id.iv_close, "field 'ivClose'");

        // Nickname and promotion-gold texts, written by the dialog's setViewData.
        target.tvNickName = finder.castView((View) finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'"), R.id.tv_nick_name, "field 'tvNickName'");
        target.tvPromotionGold = finder.castView((View) finder.findRequiredView(source, R.id.tv_promotion_gold, "field 'tvPromotionGold'"), R.id.tv_promotion_gold, "field 'tvPromotionGold'");

        // Each option group is a layout plus three text views for coin amount, price and bonus.
        // Groups 1 to 5 match list indexes 0 to 4 in the dialog.
        target.llOption1 = finder.castView((View) finder.findRequiredView(source, R.id.ll_option1, "field 'llOption1'"), R.id.ll_option1, "field 'llOption1'");
        target.tvTGJ1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_tgj1, "field 'tvTGJ1'"), R.id.tv_tgj1, "field 'tvTGJ1'");
        target.tvMoney1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_money1, "field 'tvMoney1'"), R.id.tv_money1, "field 'tvMoney1'");
        target.tvGive1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_give1, "field 'tvGive1'"), R.id.tv_give1, "field 'tvGive1'");

        // Option 2, filled from list index 1.
        target.llOption2 = finder.castView((View) finder.findRequiredView(source, R.id.ll_option2, "field 'llOption2'"), R.id.ll_option2, "field 'llOption2'");
        target.tvTGJ2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_tgj2, "field 'tvTGJ2'"), R.id.tv_tgj2, "field 'tvTGJ2'");
        target.tvMoney2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_money2, "field 'tvMoney2'"), R.id.tv_money2, "field 'tvMoney2'");
        target.tvGive2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_give2, "field 'tvGive2'"), R.id.tv_give2, "field 'tvGive2'");

        // Option 3, filled from list index 2.
        target.llOption3 = finder.castView((View) finder.findRequiredView(source, R.id.ll_option3, "field 'llOption3'"), R.id.ll_option3, "field 'llOption3'");
        target.tvTGJ3 = finder.castView((View) finder.findRequiredView(source, R.id.tv_tgj3, "field 'tvTGJ3'"), R.id.tv_tgj3, "field 'tvTGJ3'");
        target.tvMoney3 = finder.castView((View) finder.findRequiredView(source, R.id.tv_money3, "field 'tvMoney3'"), R.id.tv_money3, "field 'tvMoney3'");
        target.tvGive3 = finder.castView((View) finder.findRequiredView(source, R.id.tv_give3, "field 'tvGive3'"), R.id.tv_give3, "field 'tvGive3'");

        // Option 4, filled from list index 3.
        target.llOption4 = finder.castView((View) finder.findRequiredView(source, R.id.ll_option4, "field 'llOption4'"), R.id.ll_option4, "field 'llOption4'");
        target.tvTGJ4 = finder.castView((View) finder.findRequiredView(source, R.id.tv_tgj4, "field 'tvTGJ4'"), R.id.tv_tgj4, "field 'tvTGJ4'");
        target.tvMoney4 = finder.castView((View) finder.findRequiredView(source, R.id.tv_money4, "field 'tvMoney4'"), R.id.tv_money4, "field 'tvMoney4'");
        target.tvGive4 = finder.castView((View) finder.findRequiredView(source, R.id.tv_give4, "field 'tvGive4'"), R.id.tv_give4, "field 'tvGive4'");

        // Option 5, filled from list index 4.
        target.llOption5 = finder.castView((View) finder.findRequiredView(source, R.id.ll_option5, "field 'llOption5'"), R.id.ll_option5, "field 'llOption5'");
        target.tvTGJ5 = finder.castView((View) finder.findRequiredView(source, R.id.tv_tgj5, "field 'tvTGJ5'"), R.id.tv_tgj5, "field 'tvTGJ5'");
        target.tvMoney5 = finder.castView((View) finder.findRequiredView(source, R.id.tv_money5, "field 'tvMoney5'"), R.id.tv_money5, "field 'tvMoney5'");
        target.tvGive5 = finder.castView((View) finder.findRequiredView(source, R.id.tv_give5, "field 'tvGive5'"), R.id.tv_give5, "field 'tvGive5'");

        // Payment button; its listener comes from the dialog's setBtnPayment.
        target.btnPayment = finder.castView((View) finder.findRequiredView(source, R.id.btn_payment, "field 'btnPayment'"), R.id.btn_payment, "field 'btnPayment'");
    }

    /**
     * Nulls each field assigned in bind, so the dialog no longer holds the views after it closes.
     */
    @Override
    public void unbind(T target) {
        // Once this is null, the dialog's dismiss returns at its first check.
        target.vLucencyBg = null;
        target.llContainer = null;
        target.ivClose = null;
        target.tvNickName = null;
        target.tvPromotionGold = null;
        target.llOption1 = null;
        target.tvTGJ1 = null;
        target.tvMoney1 = null;
        target.tvGive1 = null;
        target.llOption2 = null;
        target.tvTGJ2 = null;
        target.tvMoney2 = null;
        target.tvGive2 = null;
        target.llOption3 = null;
        target.tvTGJ3 = null;
        target.tvMoney3 = null;
        target.tvGive3 = null;
        target.llOption4 = null;
        target.tvTGJ4 = null;
        target.tvMoney4 = null;
        target.tvGive4 = null;
        target.llOption5 = null;
        target.tvTGJ5 = null;
        target.tvMoney5 = null;
        target.tvGive5 = null;
        target.btnPayment = null;
    }
}
