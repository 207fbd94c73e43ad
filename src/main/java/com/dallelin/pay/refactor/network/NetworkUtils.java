/*
 * Answers connectivity questions through the system ConnectivityManager, TelephonyManager and
 * LocationManager, using an application context captured when the class loads. The active
 * connected network is described either as a name (None, 2G, 3G, WIFI, or the access-point name
 * for getAccessPoint) or as a numeric level. Both mappings use the mobile subtype from
 * TelephonyManager. A single static receiver and listener pair reports connectivity broadcasts as
 * mobile, Wi-Fi or none. registerNetworkChangeReceiver must be paired with
 * unregisterNetworkChangeReceiver on the same context.
 */
package com.dallelin.pay.refactor.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dallelin.pay.global.QSApplication;

import java.util.List;

public class NetworkUtils {

    public static final String NETWORK_NONE = "None";
    public static final String NETWORK_3G = "3G";
    public static final String NETWORK_2G = "2G";
    public static final String NETWORK_WIFI = "WIFI";


    public static int LEVEL_WIFI = 1;
    public static int LEVEL_2G = 2;
    public static int LEVEL_3G = 3;
    public static int LEVEL_DEFAULT_A = 1;
    public static int LEVEL_DEFAULT_B = 2;


    /**
     * This is the same string as the platform's connectivity-change broadcast action; both the
     * filter and onReceive match on it.
     */
    public static final String ACTION_CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";

    /**
     * 网络变化监听器,区分移动网络/WiFi/无网络
     */
    public interface NetworkChangeListener {
        int CHANGE_MOBILE = 0;
        int CHANGE_WIFI = 1;
        int CHANGE_NONE = 2;

        /**
         * Called from onReceive, which runs on the main thread for a receiver registered without a
         * handler.
         */
        void onChange(int status);
    }

    /**
     * Static, so only one registration is tracked at a time; a second register call replaces both
     * fields.
     */
    private static ConnectivityReceiver networkReceiver;
    private static NetworkChangeListener changeListener;

    private static class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), ACTION_CONNECTIVITY_CHANGE)
                    && changeListener != null) {
                // Order matters: no connected network is checked first, then an active mobile
                // network, then available Wi-Fi. Because Wi-Fi is tested by availability rather
                // than by being active, mobile is reported when both are up. When none of the
                // three checks passes, no callback is made.
                if (!isNetworkAvailable()) {
                    changeListener.onChange(NetworkChangeListener.CHANGE_NONE);
                } else if (isMobileNetworkActive()) {
                    changeListener.onChange(NetworkChangeListener.CHANGE_MOBILE);
                } else if (isWifiActive()) {
                    changeListener.onChange(NetworkChangeListener.CHANGE_WIFI);
                }
            }
        }
    }

    /**
     * Read once at class load, so QSApplication must already have its context when any method here
     * is first used.
     */
    private static Context appContext = QSApplication.getContext();

    /**
     * Returns NETWORK_NONE unless the active network is connected. Wi-Fi is reported by its type
     * name. For other types, a non-empty extra-info string, such as the mobile APN, replaces the
     * type name. A null type name is returned as null.
     */
    public static String getAccessPoint() {
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        String ap = NETWORK_NONE;
        if (activeNetwork != null && activeNetwork.getState() == NetworkInfo.State.CONNECTED) {
            String _apTemp = activeNetwork.getTypeName();
            ap = _apTemp;
            if (_apTemp != null) {
                if (!_apTemp.equalsIgnoreCase("WIFI")) {
                    String _apExtra = activeNetwork.getExtraInfo();
                    if (_apExtra != null && !_apExtra.equals(""))
                        ap = _apExtra;
                }
            }
            return ap;
        }

        return NETWORK_NONE;
    }

    /**
     * True only when the active network is of mobile type and available, so an active Wi-Fi
     * network makes it false.
     */
    public static boolean isMobileNetworkActive() {
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null
                && activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE ?
                activeNetwork.isAvailable() : false;
    }

    /**
     * Checks Wi-Fi availability rather than whether Wi-Fi is connected or active, so it can be
     * true while traffic goes over mobile.
     */
    public static boolean isWifiActive() {
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifiInfo != null ? wifiInfo.isAvailable() : false;
    }

    /**
     * Counts any enabled location provider, not only GPS, so a network-based provider alone makes
     * this true.
     */
    public static boolean isGpsEnabled() {
        LocationManager locationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        List<String> accessibleProviders = locationManager.getProviders(true);
        return accessibleProviders != null && accessibleProviders.size() > 0;
    }

    /**
     * Also true on LTE, since toNetworkTypeName groups LTE with 3G.
     */
    public static boolean is3G() {

        return NETWORK_3G.equals(getNetworkType());
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable() {
        // Scans every network the system knows about, not just the active one, and returns true at
        // the first one in the CONNECTED state; a null array counts as no network.
        ConnectivityManager connectivity = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] info = connectivity.getAllNetworkInfo();
        if (info != null) {
            for (int i = 0; i < info.length; i++) {
                if (info[i].getState() == NetworkInfo.State.CONNECTED)
                    return true;
            }
        }
        return false;
    }

    /**
     * 获取当前网络类型
     */
    public static String getNetworkType() {
        // The telephony network type is read even on Wi-Fi, but it only matters when the active
        // type is mobile.
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.getState() == NetworkInfo.State.CONNECTED) {
            TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            return toNetworkTypeName(activeNetwork.getType(), tm.getNetworkType());
        }
        return NETWORK_NONE;
    }

    /**
     * Returns 0 when no active network is connected; otherwise it returns the 1-to-4 level from
     * getNetworkLevel.
     */
    public static int getNetwork() {
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.getState() == NetworkInfo.State.CONNECTED) {
            TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            return getNetworkLevel(activeNetwork.getType(), tm.getNetworkType());
        }
        return 0;
    }

    /**
     * Any type that is neither Wi-Fi nor mobile keeps the 2G default. Mobile subtypes that are not
     * listed, such as NETWORK_TYPE_UMTS, reach default and also give 2G.
     */
    private static String toNetworkTypeName(int type, int subType) {
        String typeName = NETWORK_2G;
        if (type == ConnectivityManager.TYPE_WIFI) {
            typeName = NETWORK_WIFI;
        } else {
            if (type == ConnectivityManager.TYPE_MOBILE) {
                switch (subType) {
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0: // 3G
                    case TelephonyManager.NETWORK_TYPE_EVDO_A: // 3G
                    case TelephonyManager.NETWORK_TYPE_EVDO_B: // 3G
                    case TelephonyManager.NETWORK_TYPE_EHRPD: // 3G
                    case TelephonyManager.NETWORK_TYPE_HSPAP: // 3G
                    case TelephonyManager.NETWORK_TYPE_LTE: // LTE
                        typeName = NETWORK_3G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_1xRTT: // 2G
                    case TelephonyManager.NETWORK_TYPE_IDEN: // 2G
                    default:
                        typeName = NETWORK_2G;
                        break;
                }
            }
        }
        return typeName;
    }

    // 1: WiFi, 2: mobile (3G class), 3: LTE, 4: any other network
    private static int getNetworkLevel(int type, int subType) {
        // Starts at 4, so non-Wi-Fi, non-mobile types and unlisted mobile subtypes such as
        // NETWORK_TYPE_UMTS end at 4. Unlike toNetworkTypeName, this gives LTE its own level.
        int level = 4;
        if (type == ConnectivityManager.TYPE_WIFI) {
            level = 1;
        } else {
            if (type == ConnectivityManager.TYPE_MOBILE) {
                switch (subType) {
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0: // 3G
                    case TelephonyManager.NETWORK_TYPE_EVDO_A: // 3G
                    case TelephonyManager.NETWORK_TYPE_EVDO_B: // 3G
                    case TelephonyManager.NETWORK_TYPE_EHRPD: // 3G
                    case TelephonyManager.NETWORK_TYPE_HSPAP: // 3G
                        level = 2;
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        level = 3;
                        break;
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_1xRTT: // 2G
                    case TelephonyManager.NETWORK_TYPE_IDEN: // 2G
                    default:
                        level = 4;
                        break;
                }
            }
        }
        return level;
    }

    /**
     * Registers a new receiver on each call, so unregisterNetworkChangeReceiver can only remove
     * the one from the latest call, and it must be given the same context.
     */
    public static void registerNetworkChangeReceiver(Context context,
                                                     NetworkChangeListener listener) {

        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_CONNECTIVITY_CHANGE);
        filter.setPriority(1000);

        networkReceiver = new ConnectivityReceiver();
        changeListener = listener;

        context.registerReceiver(networkReceiver, filter);
    }

    /**
     * Does nothing if no receiver is registered. Otherwise it also clears the listener, after
     * which onReceive makes no calls.
     */
    public static void unregisterNetworkChangeReceiver(Context context) {
        if (networkReceiver != null) {
            context.unregisterReceiver(networkReceiver);
            networkReceiver = null;
            changeListener = null;
        }

    }


}
