/*
 * Feeds AddMailListActivity a fake address book. PhoneBook is a content provider registered under
 * the contacts authority, and open() fills its shared entry list before launching the screen. The
 * screen is expected to split the entries in two: numbers of registered users, offered as friends
 * to add, and other numbers, offered an SMS invitation. The first test drives both lists end to
 * end against the server, and the second checks the label shown when the book is empty.
 */
package com.dallelin.pay.ui.contacts;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.SocialSteps;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AddMailListActivityTest extends ServerTestBase {

    /** The phone's address book: name and number of each entry. */
    public static class PhoneBook extends ContentProvider {
        /**
         * Static, so the test and the provider instance created by Robolectric share it; open()
         * clears it before each launch.
         */
        static final List<String[]> ENTRIES = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Each row carries the name, the number, 0 and the entry's 1-based position, in the
            // order of the projection the screen asks for. MatrixCursor.addRow throws
            // IllegalArgumentException unless the projection has exactly four columns. Selection,
            // arguments and sort order are ignored, so the entries come back in insertion order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < ENTRIES.size(); i++) {
                cursor.addRow(new Object[]{ENTRIES.get(i)[0], ENTRIES.get(i)[1], 0, i + 1});
            }
            return cursor;
        }

        /**
         * Only queries are served; the other operations return null or 0 and change nothing.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static AddMailListActivity open(String[]... entries) {
        // Cleared first so the book holds exactly the given entries and none left from an earlier
        // test.
        PhoneBook.ENTRIES.clear();
        for (String[] e : entries) {
            PhoneBook.ENTRIES.add(e);
        }
        // com.android.contacts is the authority of the platform's contacts provider, so the
        // screen's address-book queries reach PhoneBook.
        Robolectric.setupContentProvider(PhoneBook.class, "com.android.contacts");
        return launch(AddMailListActivity.class);
    }

    private static String text(AddMailListActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void splitsTheAddressBookIntoUsersToAddAndNumbersToInvite() {
        SocialSteps.User me = SocialSteps.registerAndLogin();
        SocialSteps.User classmate = SocialSteps.register("小同");
        // The classmate's registered number is split into groups of 3, 4 and the rest, so
        // 13812345678 becomes 138 1234 5678. The test expects the screen to still match it to the
        // registered user.
        String spaced = classmate.phone.substring(0, 3) + " " + classmate.phone.substring(3, 7) + " " + classmate.phone.substring(7);
        // The second number is expected to belong to no registered user, so it lands in the invite
        // list.
        AddMailListActivity activity = open(new String[]{"老同学", spaced}, new String[]{"表哥", "13800000001"});

        waitUntil("the lists", () -> "1个好友待添加".equals(text(activity, R.id.tv_add_friend)));
        assertEquals("1个好友可邀请", text(activity, R.id.tv_invitation));
        ListView toAdd = (ListView) activity.findViewById(R.id.lv_add_friend);
        View user = toAdd.getAdapter().getView(0, null, toAdd);
        // The row shows both the address-book name and the registered nickname.
        assertTrue(visibleTexts(user).toString(), visibleTexts(user).contains("老同学") && visibleTexts(user).contains("小同"));
        user.findViewById(R.id.tv_add_friend).performClick();
        waitUntil("the application", () -> "添加好友申请发送成功".equals(latestToast()));
        View added = toAdd.getAdapter().getView(0, null, toAdd);
        assertEquals(View.GONE, added.findViewById(R.id.tv_add_friend).getVisibility());
        assertEquals(View.VISIBLE, added.findViewById(R.id.tv_be_confirming).getVisibility());
        assertEquals(1, SocialSteps.call(classmate.ticket, "/msg/waitHandleMsg/list").getJSONArray("data").size());

        ListView toInvite = (ListView) activity.findViewById(R.id.lv_invitation);
        // Tapping an invite row starts an SMS compose intent addressed as smsto: plus the number.
        // Its body must contain the invitation code phrase.
        toInvite.performItemClick(toInvite.getAdapter().getView(0, null, toInvite), 0, 0);
        Intent sms = nextStarted(activity);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13800000001", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").contains("邀请码"));
    }

    @Test
    public void anEmptyAddressBookShowsTheNoContactsLabel() {
        SocialSteps.registerAndLogin();
        // With no entries the labels are checked right after launch, without a wait.
        AddMailListActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_message).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.scroll_view).getVisibility());
    }
}
