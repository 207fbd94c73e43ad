/*
 * Butter Knife binder for the comment screen: bind finds the title, the rating label, the rating
 * bar, the name line, the content editor and the submit button in the source view and assigns them
 * to the activity's fields; unbind sets all six back to null.
 */
package com.dallelin.pay.ui.card.comment;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with an error naming the quoted field when its id is absent, and
    // castView fails when the view's type does not match the field.
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    target.txtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.tv_comment_name, "field 'tvCommentName'");
    target.tvCommentName = finder.castView(view, R.id.tv_comment_name, "field 'tvCommentName'");
    view = finder.findRequiredView(source, R.id.edt_content, "field 'edtContent'");
    target.edtContent = finder.castView(view, R.id.edt_content, "field 'edtContent'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
  }

  @Override
  public void unbind(T target) {
    target.txtCenterTitle = null;
    target.tvComment = null;
    target.ratingBar = null;
    target.tvCommentName = null;
    target.edtContent = null;
    target.tvOk = null;
  }
}
