/*
 * Opens a card's reviews screen through its static start method from a bare host activity, then
 * checks the whole review flow against the test server. This covers the empty summary, the write
 * screen's length and rating checks and the success toast. It also covers the listed review with
 * the updated summary and score, and the write button being disabled afterwards, hidden for the
 * owner, and leading logged-out visitors to login.
 */
package com.dallelin.pay.ui.card.comment;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dallelin.pay.CardsTestBase;
import com.dallelin.pay.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Reviews of a card: the summary and list (CommentDetailActivity) and writing one (CommentActivity). */
public class ReviewsTest extends CardsTestBase {

    /** The reviews screen as the card screens open it (CommentDetailActivity.start). */
    private static CommentDetailActivity openReviews(User owner) {
        // start needs an activity to launch from; the intent it starts is captured and launched,
        // so the screen gets the extras the card screens would pass.
        android.app.Activity from = launch(com.dallelin.pay.SocialSteps.Host.class);
        CommentDetailActivity.start(from, owner.id, owner.nickname, null);
        return launch(CommentDetailActivity.class, nextStarted(from));
    }

    @Test
    public void visitorReviewsACardOnceAndTheReviewIsListed() {
        User owner = newUserWithCard("秦被评");
        loggedInWithCard("尤点评人");
        CommentDetailActivity detail = openReviews(owner);
        final TextView count = (TextView) detail.findViewById(R.id.tv_comment_number);
        // A new card starts with no reviews, which also shows the summary has loaded before the
        // button tap.
        waitUntil("summary", () -> "0个人点评".equals(count.getText().toString()));
        detail.findViewById(R.id.tv_comment_btn).performClick();
        Intent toWrite = nextStarted(detail);
        assertEquals(CommentActivity.class.getName(), toWrite.getComponent().getClassName());

        final CommentActivity write = launch(CommentActivity.class, toWrite);
        assertEquals("给秦被评点评", ((TextView) write.findViewById(R.id.txtCenterTitle)).getText().toString());
        ((EditText) write.findViewById(R.id.edt_content)).setText("很好");
        // Content is checked before the rating: a short text fails with the length toast even
        // though no stars are chosen yet.
        write.findViewById(R.id.tv_ok).performClick();
        assertEquals("评论内容不能少于15个字", latestToast());
        ((EditText) write.findViewById(R.id.edt_content)).setText("服务专业，沟通顺畅，按时完成，值得推荐给朋友");
        write.findViewById(R.id.tv_ok).performClick();
        assertEquals("请选择评分星数", latestToast());
        ((RatingBar) write.findViewById(R.id.ratingBar)).setRating(4f);
        // Choosing four stars also sets the word label under the bar.
        assertEquals("很好", ((TextView) write.findViewById(R.id.tv_comment)).getText().toString());
        write.findViewById(R.id.tv_ok).performClick();
        // The write screen finishes on success, and only then is the success toast checked.
        waitFinished(write);
        assertEquals("评论成功", latestToast());

        CommentDetailActivity again = openReviews(owner);
        final TextView count2 = (TextView) again.findViewById(R.id.tv_comment_number);
        waitUntil("one review", () -> "1个人点评".equals(count2.getText().toString()));
        final AdapterView<?> list = (AdapterView<?>) again.findViewById(R.id.comment_list_view);
        waitUntil("the review listed", () -> rows(list).contains("服务专业，沟通顺畅，按时完成，值得推荐给朋友"));
        // After one review the same visitor cannot write another.
        assertFalse(again.findViewById(R.id.tv_comment_btn).isEnabled());
        // the score out of 10 that the rating bar halves into stars
        assertEquals("8.0", ((TextView) again.findViewById(R.id.tv_rating)).getText().toString());
    }

    @Test
    public void ownerCannotReviewTheirOwnCardAndVisitorsMustLogIn() {
        User owner = loggedInWithCard("许自评");
        CommentDetailActivity mine = openReviews(owner);
        // On their own card the owner sees no write button at all.
        assertEquals(android.view.View.GONE, mine.findViewById(R.id.tv_comment_btn).getVisibility());

        // Once logged out, the button is still tappable but leads to the login screen.
        logOut();
        CommentDetailActivity visitor = openReviews(owner);
        visitor.findViewById(R.id.tv_comment_btn).performClick();
        assertTrue(nextStarted(visitor).getComponent().getClassName().endsWith("LoginActivity"));
    }
}
