/*
 * Fills the four @Bind fields of StartPageActivity with the views of matching ids, and clears them
 * on unbind. findRequiredView fails with the given field description when an id has no view.
 * castView converts each found view to its field's type.
 */
package com.dallelin.pay.ui.slide;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class StartPageActivity$$ViewBinder<T extends com.dallelin.pay.ui.slide.StartPageActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_start_up, "field 'imgStartUp'");
    target.imgStartUp = finder.castView(view, R.id.img_start_up, "field 'imgStartUp'");
    view = finder.findRequiredView(source, R.id.img_skip, "field 'imgSkip'");
    target.imgSkip = finder.castView(view, R.id.img_skip, "field 'imgSkip'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.ly_prompt, "field 'lyPrompt'");
    target.lyPrompt = finder.castView(view, R.id.ly_prompt, "field 'lyPrompt'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views once they are unbound.
    target.imgStartUp = null;
    target.imgSkip = null;
    target.tvTime = null;
    target.lyPrompt = null;
  }
}
