package com.dallelin.pay.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dallelin.pay.global.QSApplication;
import com.dallelin.pay.network.entity.Loginfo;

/**
 * Facts about the app, the device and the login state that requests and screens read.
 */
public class AppInfoHelper {

    private static Context context() {
        return QSApplication.getContext();
    }

    /**
     * versionName of the installed package, "" when it cannot be read.
     */
    public static String getVersionName() {
        try {
            String name = context().getPackageManager().getPackageInfo(context().getPackageName(), 0).versionName;
            // versionName is null when the manifest sets none; "" keeps callers such as
            // isFirstLogin from meeting null.
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * True on the first start of this version: the version last saved under "appVersion" differs
     * from the installed one.
     */
    public static boolean isFirstLogin() {
        // getVersionName() is never null, so it is the receiver; this only reads "appVersion" and
        // stays true until the current version name is saved there.
        return !getVersionName().equals(PrefsStore.getString("appVersion"));
    }

    /**
     * The user has logged in on this device and not logged out.
     */
    public static boolean isUserLogin() {
        return PrefsStore.getBoolean("user_login");
    }

    /**
     * The login reply holds a user with a ticket, so requests that need a login can be made.
     */
    public static boolean isUserInfoValid(Loginfo loginfo) {
        // Checked in order so no step reads a null; an empty ticket counts as no login.
        return loginfo != null && loginfo.getData() != null && !TextUtils.isEmpty(loginfo.getData().getTicket());
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The device's IMEI when the phone permission allows reading it, else the Android id.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei() {
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // getDeviceId() can give null, e.g. on devices without telephony; that also falls
                // back to the Android id.
                imei = tm.getDeviceId();
            }
        } catch (SecurityException e) {
            LogUtils.w("AppInfoHelper", "no permission to read the IMEI");
        }
        // Never null: the fallback gives "" when there is no Android id either.
        return TextUtils.isEmpty(imei) ? getDeviceId() : imei;
    }

    /**
     * The Android id of this device and user.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    /**
     * The distribution channel from the UMENG_CHANNEL meta-data of the manifest, "" when none.
     */
    public static String getChannelName() {
        try {
            ApplicationInfo info = context().getPackageManager()
                    .getApplicationInfo(context().getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all.
            if (info.metaData != null) {
                Object channel = info.metaData.get("UMENG_CHANNEL");
                if (channel != null) {
                    // toString() because a purely numeric meta-data value is read as a number, not
                    // a String.
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.w("AppInfoHelper", "package not found");
        }
        return "";
    }
}
