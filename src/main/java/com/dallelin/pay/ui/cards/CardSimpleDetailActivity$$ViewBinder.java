/*
 * Connects each view field of a CardSimpleDetailActivity to its view in the inflated layout, and
 * lets go of them again. bind asks the finder for each id under source and requires that view to
 * exist, then casts it to the field's declared type. The quoted field name goes along with each
 * call, so a failed lookup or cast can report which field it was. unbind sets the same twenty-six
 * fields back to null and touches nothing else. bind must run before the activity reads any of
 * these fields, and after unbind each of them stays null until bind runs again.
 */
package com.dallelin.pay.ui.cards;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

/**
 * Generic in T, so the same binder serves CardSimpleDetailActivity and any subclass of it; it
 * writes directly into the activity's package-visible fields, which only code in this package may
 * do.
 */
public class CardSimpleDetailActivity$$ViewBinder<T extends CardSimpleDetailActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * The assignments run top to bottom; if one lookup or cast throws, the fields above it are
     * already set and those below keep their old values.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each line repeats one pattern: findRequiredView fetches the view with the given id from
        // source, and castView converts it to the field's type, here ImageView. Both calls receive
        // the id and the field label, so an error names the field.
        target.mCardDetailLike = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.card_detail_like, "field 'mCardDetailLike'"), R.id.card_detail_like, "field 'mCardDetailLike'");
        target.mCardDetailIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.card_detail_icon, "field 'mCardDetailIcon'"), R.id.card_detail_icon, "field 'mCardDetailIcon'");
        target.mCardDetailTop = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.card_detail_top, "field 'mCardDetailTop'"), R.id.card_detail_top, "field 'mCardDetailTop'");
        target.mCardDetailNickname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.card_detail_nickname, "field 'mCardDetailNickname'"), R.id.card_detail_nickname, "field 'mCardDetailNickname'");
        target.mCardDetailLocation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.card_detail_location, "field 'mCardDetailLocation'"), R.id.card_detail_location, "field 'mCardDetailLocation'");
        target.mCardDetailJob = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.card_detail_job, "field 'mCardDetailJob'"), R.id.card_detail_job, "field 'mCardDetailJob'");
        target.mCardDetailDiv2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.card_detail_div2, "field 'mCardDetailDiv2'"), R.id.card_detail_div2, "field 'mCardDetailDiv2'");
        target.mCardDetailFuns = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.card_detail_funs, "field 'mCardDetailFuns'"), R.id.card_detail_funs, "field 'mCardDetailFuns'");
        target.mCardDetailAttention = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.card_detail_attention, "field 'mCardDetailAttention'"), R.id.card_detail_attention, "field 'mCardDetailAttention'");
        target.mCardDetailLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.card_detail_layout, "field 'mCardDetailLayout'"), R.id.card_detail_layout, "field 'mCardDetailLayout'");
        target.mCardDetailSignTile = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.card_detail_sign_tile, "field 'mCardDetailSignTile'"), R.id.card_detail_sign_tile, "field 'mCardDetailSignTile'");
        target.mCardDetailSignTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.card_detail_sign_txt, "field 'mCardDetailSignTxt'"), R.id.card_detail_sign_txt, "field 'mCardDetailSignTxt'");
        target.mCardDetailMore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.card_detail_more, "field 'mCardDetailMore'"), R.id.card_detail_more, "field 'mCardDetailMore'");
        target.mCardDetailSign = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.card_detail_sign, "field 'mCardDetailSign'"), R.id.card_detail_sign, "field 'mCardDetailSign'");
        target.mCardDetailDiv1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.card_detail_div1, "field 'mCardDetailDiv1'"), R.id.card_detail_div1, "field 'mCardDetailDiv1'");
        target.mTxtCenterTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtCenterTitle, "field 'mTxtCenterTitle'"), R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
        // The field is typed TextView but bound to the id btnRight; the cast holds as long as that
        // view is a TextView or a subclass of it, Button included.
        target.mTvRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.btnRight, "field 'mTvRight'"), R.id.btnRight, "field 'mTvRight'");
        target.mCardDetailGender = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.card_detail_gender, "field 'mCardDetailGender'"), R.id.card_detail_gender, "field 'mCardDetailGender'");
        target.mCardDetailPhoto = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.card_detail_photo, "field 'mCardDetailPhoto'"), R.id.card_detail_photo, "field 'mCardDetailPhoto'");
        target.mBtnServiceList = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_service_list, "field 'mBtnServiceList'"), R.id.btn_service_list, "field 'mBtnServiceList'");
        // The photo pager is cast to the support-library ViewPager, so the layout must use that
        // class or a subclass for this line to succeed.
        target.mCardDetailHorPhotos = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.card_detail_hor_photos, "field 'mCardDetailHorPhotos'"), R.id.card_detail_hor_photos, "field 'mCardDetailHorPhotos'");
        target.mCardDetailHorPre = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.card_detail_hor_pre, "field 'mCardDetailHorPre'"), R.id.card_detail_hor_pre, "field 'mCardDetailHorPre'");
        target.mCardDetailHorNext = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.card_detail_hor_next, "field 'mCardDetailHorNext'"), R.id.card_detail_hor_next, "field 'mCardDetailHorNext'");
        target.mCardDetailHornLay = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.card_detail_horn_lay, "field 'mCardDetailHornLay'"), R.id.card_detail_horn_lay, "field 'mCardDetailHornLay'");
        target.mCardDetailHorTile = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.card_detail_hor_tile, "field 'mCardDetailHorTile'"), R.id.card_detail_hor_tile, "field 'mCardDetailHorTile'");
        // mSlide2 is the container that the activity's setupPhotos fills with one dot view per
        // photo.
        target.mSlide2 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.slide2, "field 'mSlide2'"), R.id.slide2, "field 'mSlide2'");
    }

    /**
     * Needs neither finder nor source: it only nulls the fields bind assigned, in the same order,
     * so the activity no longer holds references to those views.
     */
    @Override
    public void unbind(T target) {
        target.mCardDetailLike = null;
        target.mCardDetailIcon = null;
        target.mCardDetailTop = null;
        target.mCardDetailNickname = null;
        target.mCardDetailLocation = null;
        target.mCardDetailJob = null;
        target.mCardDetailDiv2 = null;
        target.mCardDetailFuns = null;
        target.mCardDetailAttention = null;
        target.mCardDetailLayout = null;
        target.mCardDetailSignTile = null;
        target.mCardDetailSignTxt = null;
        target.mCardDetailMore = null;
        target.mCardDetailSign = null;
        target.mCardDetailDiv1 = null;
        target.mTxtCenterTitle = null;
        target.mTvRight = null;
        target.mCardDetailGender = null;
        target.mCardDetailPhoto = null;
        target.mBtnServiceList = null;
        target.mCardDetailHorPhotos = null;
        target.mCardDetailHorPre = null;
        target.mCardDetailHorNext = null;
        target.mCardDetailHornLay = null;
        target.mCardDetailHorTile = null;
        target.mSlide2 = null;
    }
}
