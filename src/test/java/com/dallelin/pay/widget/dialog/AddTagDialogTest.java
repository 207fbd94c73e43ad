/*
 * Logs in a user with promotion gold, opens an article's welfare screen and adds a tag through the
 * new-tag dialog. A cancelled dialog adds nothing. An added tag is trimmed, shown before the add
 * chip and sent on with the article to the next screen.
 */
package com.dallelin.pay.widget.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.dallelin.pay.ContentSteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.ui.release.InformationWelfareActivity;
import com.dallelin.pay.ui.release.model.ReleaseInformationBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The new-tag dialog (AddTagDialog) of an article's welfare screen (InformationWelfareActivity). */
public class AddTagDialogTest extends ServerTestBase {

    private static Dialog openAddTag(InformationWelfareActivity welfare) {
        ViewGroup tags = (ViewGroup) welfare.findViewById(R.id.flow_layout);
        // The add chip is taken as the last child and checked by its label.
        View chip = tags.getChildAt(tags.getChildCount() - 1);   // the "+ 新标签" chip
        assertEquals("[+ 新标签]", visibleTexts(chip).toString());
        ContentSteps.tap(chip);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AddTagDialog && dialog.isShowing());
        return dialog;
    }

    @Test
    public void anAddedTagIsShownAndGoesWithTheArticle() {
        ContentSteps.User u = ContentSteps.registerAndLogin("写资讯");
        ContentSteps.buyPromotionGold(u, 6);
        ReleaseInformationBean bean = new ReleaseInformationBean();
        bean.setTitle("展会指南");
        InformationWelfareActivity welfare = launch(InformationWelfareActivity.class, new Intent()
                .setClassName("com.dallelin.pay", InformationWelfareActivity.class.getName())
                .putExtra("ReleaseInformationBeanKey", bean));
        View tags = welfare.findViewById(R.id.flow_layout);

        // Text typed and then cancelled must not become a tag.
        Dialog cancelled = openAddTag(welfare);
        ((EditText) cancelled.findViewById(R.id.et_tag)).setText("不要");
        ContentSteps.click(cancelled.getWindow().getDecorView(), "取消");
        waitUntil("closed", () -> !cancelled.isShowing());
        assertEquals("[+ 新标签]", visibleTexts(tags).toString());

        Dialog add = openAddTag(welfare);
        ((EditText) add.findViewById(R.id.et_tag)).setText(" 展会 ");
        add.findViewById(R.id.tv_add).performClick();
        waitUntil("the tag shown", () -> visibleTexts(tags).contains("展会"));
        // New tags go before the add chip.
        assertEquals("[展会, + 新标签]", visibleTexts(tags).toString());
        assertTrue(!add.isShowing());

        // The first value of the number grid is tapped before next is pressed.
        ContentSteps.tap(((GridView) welfare.findViewById(R.id.mgv_number)).getChildAt(0).findViewById(R.id.tv_attribute_value));
        welfare.findViewById(R.id.btnRight).performClick();
        ReleaseInformationBean next = (ReleaseInformationBean) nextStarted(welfare).getSerializableExtra("ReleaseInformationBeanKey");
        // The tag reaches the next screen inside the serialized bean, under the same key it came
        // in with.
        assertEquals("展会", next.getTags());
    }
}
