/*
 * Wires the eight views of the industry-choice screen into a ChoiceIndustryActivity. bind finds
 * each view by resource id in the source, casts it to the field's type and assigns it. unbind sets
 * the same eight fields back to null. bind has to run before the target reads any of these fields.
 */
package com.dallelin.pay.ui.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class ChoiceIndustryActivity$$ViewBinder<T extends ChoiceIndustryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView treats each id as mandatory, and the quoted text names the target
        // field, so a failed lookup reports which binding broke. Every pair below follows the same
        // find-then-cast pattern.
        view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
        target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
        view = finder.findRequiredView(source, R.id.tv_title_content, "field 'tvTitleContent'");
        target.tvTitleContent = finder.castView(view, R.id.tv_title_content, "field 'tvTitleContent'");
        view = finder.findRequiredView(source, R.id.img_close, "field 'imgClose'");
        target.imgClose = finder.castView(view, R.id.img_close, "field 'imgClose'");
        view = finder.findRequiredView(source, R.id.tv_preservation, "field 'tvPreservation'");
        target.tvPreservation = finder.castView(view, R.id.tv_preservation, "field 'tvPreservation'");
        view = finder.findRequiredView(source, R.id.img_see_world, "field 'imgSeeWorld'");
        target.imgSeeWorld = finder.castView(view, R.id.img_see_world, "field 'imgSeeWorld'");
        view = finder.findRequiredView(source, R.id.img_love_life, "field 'imgLoveLife'");
        target.imgLoveLife = finder.castView(view, R.id.img_love_life, "field 'imgLoveLife'");
        view = finder.findRequiredView(source, R.id.img_grow_in, "field 'imgGrowIn'");
        target.imgGrowIn = finder.castView(view, R.id.img_grow_in, "field 'imgGrowIn'");
        view = finder.findRequiredView(source, R.id.img_significant, "field 'imgSignificant'");
        target.imgSignificant = finder.castView(view, R.id.img_significant, "field 'imgSignificant'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind set, so the activity holds no view references once
        // it is unbound.
        target.tvLeft = null;
        target.tvTitleContent = null;
        target.imgClose = null;
        target.tvPreservation = null;
        target.imgSeeWorld = null;
        target.imgLoveLife = null;
        target.imgGrowIn = null;
        target.imgSignificant = null;
    }
}
