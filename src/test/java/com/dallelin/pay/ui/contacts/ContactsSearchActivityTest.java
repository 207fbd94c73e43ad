/*
 * Drives the user search screen through its text box and the ExpandTabView filters. search() types
 * a query and sends an Enter release. The filter tests open a tab, find the popup Robolectric
 * recorded last, and tap a row in it through pick(), with findList locating the list. A filter is
 * set before the next search. The tests check result counts, rows and pending applications against
 * the server, along with the blank-input toast, the nothing-found view and the search label that
 * finishes the screen.
 */
package com.dallelin.pay.ui.contacts;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.SocialSteps;
import com.dallelin.pay.widget.expandtabview.ExpandTabView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.dallelin.pay.SocialSteps.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

public class ContactsSearchActivityTest extends ServerTestBase {

    /**
     * Replaces the box text and sends only the Enter key release, which the tests expect to start
     * a search.
     */
    private static void search(ContactsSearchActivity activity, String text) {
        EditText box = (EditText) activity.findViewById(R.id.et_input_box);
        box.setText(text);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void findsUsersByNameWithinAnIndustryAndAppliesToOne() {
        SocialSteps.registerAndLogin();
        SocialSteps.User teacher = SocialSteps.register("搜王一", 3, 110100);
        SocialSteps.register("搜王二", 4, 110100);

        ContactsSearchActivity activity = launch(ContactsSearchActivity.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        search(activity, "搜王");
        // Both users match the name part, and the list only becomes visible once results arrive.
        waitUntil("both matches", () -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 2);

        ExpandTabView tabs = (ExpandTabView) activity.findViewById(R.id.expandtab_view);
        // Child 1 of the tab view is the industry filter, and its options appear in a popup
        // window.
        tabs.getChildAt(1).performClick();
        // The shadow application records popups as they are shown, so the latest one is the filter
        // just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pick(findList(popup.getContentView()), "教育");
        assertEquals("教育", tabs.getTitle(1));
        // The filter applies to the next search, so the same query is sent again and only the
        // profession type 3 user is expected.
        search(activity, "搜王");
        waitUntil("the teacher alone", () -> list.getAdapter().getItemCount() == 1);
        View only = row(list, 0);
        assertTrue(visibleTexts(only).contains("搜王一"));

        only.findViewById(R.id.tv_add_friend).performClick();
        // The row is read again inside the wait so the check sees the pending state after
        // rebinding.
        waitUntil("the application", () -> row(list, 0).findViewById(R.id.tv_be_confirming).getVisibility() == View.VISIBLE);
        assertEquals(1, SocialSteps.call(teacher.ticket, "/msg/waitHandleMsg/list").getJSONArray("data").size());
    }

    @Test
    public void allCitiesOfAProvinceFindUsersOfEachOfThem() {
        SocialSteps.registerAndLogin();
        SocialSteps.register("蜀地甲", 1, 510100);
        SocialSteps.register("蜀地乙", 1, 510700);
        SocialSteps.register("蜀地丙", 1, 330100);

        ContactsSearchActivity activity = launch(ContactsSearchActivity.class);
        ExpandTabView tabs = (ExpandTabView) activity.findViewById(R.id.expandtab_view);
        // Child 0 is the area filter, and its popup holds a province list and a city list.
        tabs.getChildAt(0).performClick();
        View cities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView provinces = (ListView) cities.findViewById(R.id.main_list_view);
        // Provinces load after the popup opens, so the wait needs more than one entry before
        // picking.
        waitUntil("the provinces", () -> provinces.getAdapter().getCount() > 1);
        pick(provinces, "四川省");
        // Picking a province fills the deputy list. Its 全部 entry selects every city of that
        // province, and the tab title joins the province and city texts.
        pick((ListView) cities.findViewById(R.id.deputy_list_view), "全部");
        assertEquals("四川省全部", tabs.getTitle(0));

        search(activity, "蜀地");
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // The test expects only the first two users, in registration order, because the third
        // user's area falls outside the chosen province.
        waitUntil("the users of Sichuan", () -> list.getAdapter().getItemCount() == 2);
        assertTrue(visibleTexts(row(list, 0)).contains("蜀地甲"));
        assertTrue(visibleTexts(row(list, 1)).contains("蜀地乙"));
    }

    /** Taps the row of the list that shows the text. */
    private static void pick(ListView list, String text) {
        // Each row is inflated fresh with a null convertView, and the click goes to its ll_item.
        // The match is exact because List.contains compares whole strings, so a partial text does
        // not match. When nothing matches, an AssertionError names the missing text.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View item = list.getAdapter().getView(i, null, list);
            if (visibleTexts(item).contains(text)) {
                item.findViewById(R.id.ll_item).performClick();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    @Test
    public void blankInputIsRefusedAndNoMatchShowsTheNothingFoundView() {
        SocialSteps.registerAndLogin();
        ContactsSearchActivity activity = launch(ContactsSearchActivity.class);
        search(activity, "   ");
        // Whitespace-only input is refused at once with a toast, checked without a wait.
        assertEquals("请输入搜索内容！", latestToast());
        search(activity, "查无此人XYZ");
        waitUntil("nothing found", () -> activity.findViewById(R.id.tv_nonentity).getVisibility() == View.VISIBLE);
        assertTrue(visibleTexts(activity.getWindow().getDecorView()).contains("没有找到相关内容"));
        // The search label finishes the screen here.
        activity.findViewById(R.id.tv_search).performClick();
        assertTrue(activity.isFinishing());
    }

    private static ListView findList(View view) {
        // Searches depth-first: the view itself is checked first, then each child in order. The
        // first ListView found is returned, or null if the tree has none.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A name typed into the field and the keyboard's Enter (pressed and released) finds the member. */
    @Test
    public void enterSearchesForTheTypedName() {
        SocialSteps.registerAndLogin();
        SocialSteps.register("回车搜人", 1, 110100);
        ContactsSearchActivity activity = launch(ContactsSearchActivity.class);
        EditText box = (EditText) activity.findViewById(R.id.et_input_box);
        box.setText("回车搜人");
        // Unlike search(), this sends both the press and the release. The test expects exactly one
        // matching row and the typed text left in place.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitUntil("the member", () -> list.getAdapter().getItemCount() == 1);
        assertTrue(visibleTexts(row(list, 0)).contains("回车搜人"));
        assertEquals("回车搜人", box.getText().toString());
    }
}
