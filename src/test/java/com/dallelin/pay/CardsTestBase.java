package com.dallelin.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.location.Location;
import android.location.LocationManager;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;
import com.dallelin.pay.global.QSApplication;
import com.dallelin.pay.util.CryptoUtil;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.StringEncoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Preconditions for the card screens' tests: users registered (and given a card) through the
 * server's HTTP API, and a user logged in through the app's own LoginActivity.
 */
public abstract class CardsTestBase extends AccountSteps {

    /** Drops the stored login, as a fresh install of the app has none (a visitor's view). */
    protected static void logOut() {
        // Clears the stored login keys and then the application's in-memory login info, so neither
        // still holds the previous user.
        PrefsStore.putBoolean("user_login", false);
        PrefsStore.putString("userCardInfo", "");
        PrefsStore.putString("ticket", "");
        PrefsStore.putString("username", "");
        PrefsStore.putString("password", "");
        QSApplication.setmLoginfo(null);
    }

    /** A registered user as the server knows it. */
    protected static final class User {
        public String phone;
        /**
         * Every user gets the same password, so a login needs only the user's phone.
         */
        public String password = PASSWORD;
        public String nickname;
        public int id;
        public String ticket;
    }

    /**
     * The text is encoded in two steps: StringEncoder first, then CryptoUtil over its output.
     * ContentSteps.enc does the same.
     */
    protected static String enc(String plain) {
        return CryptoUtil.encode(StringEncoder.encodeString(plain));
    }

    /** Registers a user with a complete profile (avatar, nickname, Beijing) over HTTP. */
    protected static User newUser(String nickname) {
        User u = new User();
        u.phone = newPhone();
        u.nickname = nickname;
        // The server's reply carries the SMS code itself, so registration needs no phone. call
        // fails the test unless the status is 200.
        String code = call("/user/smscode/get", "cellnum", u.phone, "type", "1")
                .getJSONObject("data").getString("code");
        JSONObject reply = call("/user/regist", "username", enc(u.phone), "password", enc(u.password),
                "smscode", code, "nickname", nickname, "settingAddressId", "110100",
                "imageurl", baseUrl() + "/files/avatar.png", "professionTypeId", "1");
        // The ticket from registration is the user's HTTP session for calls made on their behalf.
        // It is separate from the app's own login.
        u.id = reply.getJSONObject("data").getIntValue("userid");
        u.ticket = reply.getString("ticket");
        return u;
    }

    /** Registers a user and gives them a card (profession 1, 互联网) over HTTP. */
    protected static User newUserWithCard(String nickname) {
        User u = newUser(nickname);
        JSONObject card = new JSONObject();
        card.put("nickname", nickname);
        card.put("professiontype", 1);
        card.put("desc", nickname + "的介绍");
        card.put("identifySign", nickname + "的签名");
        card.put("tags", "靠谱,专业");
        // The card is sent as a JSON body under the new user's ticket; a reply other than 200
        // fails the test.
        callJson("/user/card/register", card.toJSONString(), u.ticket);
        return u;
    }

    /** A form POST to the server; fails the test unless it answers status 200. */
    protected static JSONObject call(String path, String... keyValues) {
        return callAs(null, path, keyValues);
    }

    /**
     * A null ticket sends the request as no user.
     */
    protected static JSONObject callAs(String ticket, String path, String... keyValues) {
        return send(path, "application/x-www-form-urlencoded", form(keyValues), ticket);
    }

    protected static JSONObject callJson(String path, String json, String ticket) {
        return send(path, "application/json; charset=utf-8", json, ticket);
    }

    private static JSONObject send(String path, String type, String body, String ticket) {
        JSONObject reply = post(path, ticket, type, body);
        // The message names the path and the server's msg, so a failed precondition shows which
        // call broke.
        assertEquals(path + ": " + reply.getString("msg"), 200, reply.getIntValue("status"));
        return reply;
    }

    /** Logs the user in through the app's own login screen, as a person would. */
    protected static void loginThroughApp(User u) {
        login(u.phone, u.password);
    }

    /** Shows the fragment in a plain host screen, as the app's tab screens hold theirs. */
    protected static FragmentActivity host(Fragment fragment) {
        return SocialSteps.show(fragment).getActivity();
    }

    /** The texts of every row of the list, header rows included. */
    protected static List<String> rows(AdapterView<?> list) {
        List<String> texts = new ArrayList<>();
        // With no convertView, the adapter is asked for a new view at every position, so rows not
        // laid out count too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // A position whose view is null adds no text.
            if (row != null) {
                texts.addAll(visibleTexts(row));
            }
        }
        return texts;
    }

    /** The position of the first row of the list that shows the text, or -1. */
    protected static int rowOf(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // This needs an exact match with one visible text, unlike ContentSteps.rowWith. The
            // position counts header rows.
            if (row != null && visibleTexts(row).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the list or grid row at the position, as a finger on it would. */
    protected static void clickItem(AdapterView<?> list, int position) {
        Adapter adapter = list.getAdapter();
        // The view passed is a new one from the adapter, not the one on screen; the position and
        // id are the real ones.
        list.performItemClick(adapter.getView(position, null, list), position, adapter.getItemId(position));
    }

    /** The device's last known position (Beijing), which the app's location client reads. */
    protected static void placeDevice() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The provider is enabled so that a reader checking it does not skip the last known fix.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9);
        here.setLongitude(116.4);
        // A current time makes the fix recent rather than stale.
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /**
     * Taps the picture view, chooses the gallery in the bottom dialog and picks a picture (the
     * screens that take it uncropped); then waits for its upload.
     */
    protected static void pickFromGallery(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtThirdBtn).performClick();
        // Lets the looper run so the gallery request started by the tap can be read.
        settle(50);
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // nanoTime makes a new file for each pick, so no earlier test's path is reused.
        File picked = new File(activity.getCacheDir(), "picked" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // Flag 0 is Base64.DEFAULT. The decoded picture bytes become the picked file.
            out.write(android.util.Base64.decode(PNG, 0));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // Answers the gallery request as a pick, with the file's Uri as the result data.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        settle(50);
        // The dialog shown after the pick is taken as the upload's; the wait ends when it closes.
        final Dialog upload = ShadowDialog.getLatestDialog();
        waitUntil("the picture's upload", () -> !upload.isShowing());
    }

    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==";

    /** A new user with a card, logged in through the app. */
    protected static User loggedInWithCard(String nickname) {
        User u = newUserWithCard(nickname);
        // The account must exist on the server before the app logs in with it.
        loginThroughApp(u);
        return u;
    }
}
