package com.dallelin.pay.global;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.dallelin.pay.event.LocationEvent;
import com.dallelin.pay.network.entity.SortModel;
import com.dallelin.pay.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * One shared locator over the application's LocationClient: it keeps the last fix, tells the one
 * registered screen when a new fix arrives and posts a LocationEvent for the others.
 */
public class LocationManager {
    private static final String TAG = "LocationManager";

    /**
     * Told that a new fix is ready; read it with getBDLocation().
     */
    public interface LocationCallback {
        void onLocationSuccess();
    }

    /**
     * Handed each new fix.
     */
    public interface LocationListener {
        void onCallBackLocation(BDLocation location);
    }

    /**
     * Created on first use; getManager is synchronized, so threads calling it at the same time
     * share one instance.
     */
    private static LocationManager manager;

    private BDLocation bdLocation;
    private LocationCallback locationCallback;
    private LocationListener locationListener;
    private List<SortModel> cityList;
    /**
     * Keeps repeated startLocation calls from registering the listener again.
     */
    private boolean registered = false;

    private final BDLocationListener bdLocationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            onLocation(location);
        }
    };

    private LocationManager() {
    }

    public static synchronized LocationManager getManager() {
        if (manager == null) {
            manager = new LocationManager();
        }
        return manager;
    }

    /**
     * The last fix, or null before the first one.
     */
    public BDLocation getBDLocation() {
        // Before any fix arrives, the client's last known location is used; the result can still
        // be null.
        if (bdLocation == null) {
            LocationClient client = QSApplication.getLocationClient();
            if (client != null) {
                bdLocation = client.getLastKnownLocation();
            }
        }
        return bdLocation;
    }

    public String getCityName() {
        BDLocation location = getBDLocation();
        return location != null ? location.getCity() : null;
    }

    public String getAddress() {
        BDLocation location = getBDLocation();
        return location != null ? location.getAddrStr() : null;
    }

    /**
     * Replaces the screen told of new fixes.
     */
    public void setLocationListener(LocationCallback callback) {
        // Only one callback is kept: a new one replaces the earlier one, and null clears it.
        this.locationCallback = callback;
    }

    /**
     * Replaces the screen handed new fixes.
     */
    public void setLocationListener(LocationListener listener) {
        this.locationListener = listener;
    }

    /**
     * The city list loaded at start, sorted for the city picker.
     */
    public void setCityList(List<SortModel> cityList) {
        this.cityList = cityList;
    }

    /**
     * Asks the location client for a fix; the result comes through the listeners.
     */
    public void startLocation() {
        LocationClient client = QSApplication.getLocationClient();
        if (client == null) {
            LogUtils.w(TAG, "no location client");
            return;
        }
        // Registered once; releaseLocation resets the flag so the next start registers again.
        if (!registered) {
            client.registerLocationListener(bdLocationListener);
            registered = true;
        }
        // A client that is already started is asked for another fix instead of being started
        // again.
        if (client.isStarted()) {
            client.requestLocation();
        } else {
            client.start();
        }
    }

    /**
     * Stops locating and forgets the listeners; the last fix is kept.
     */
    public void releaseLocation() {
        LocationClient client = QSApplication.getLocationClient();
        if (client != null) {
            if (registered) {
                client.unRegisterLocationListener(bdLocationListener);
                registered = false;
            }
            client.stop();
        }
        // Both listeners are cleared, so screens must set them again after the next startLocation.
        locationCallback = null;
        locationListener = null;
    }

    private void onLocation(BDLocation location) {
        // A null fix is dropped: the last fix stays and no one is told.
        if (location == null) {
            return;
        }
        // Stored before anyone is told, so getBDLocation() inside onLocationSuccess returns this
        // fix.
        bdLocation = location;
        LogUtils.d(TAG, "location: " + location.getLatitude() + "," + location.getLongitude());
        if (locationCallback != null) {
            locationCallback.onLocationSuccess();
        }
        if (locationListener != null) {
            locationListener.onCallBackLocation(location);
        }
        // Posted after both listeners, on the thread that delivered the fix.
        EventBus.getDefault().post(new LocationEvent(location));
    }
}
