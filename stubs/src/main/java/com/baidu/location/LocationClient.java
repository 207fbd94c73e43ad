// Plain stand-in for the Baidu location SDK's LocationClient: reports the device's last known
// location from android.location.LocationManager (with its address from android.location.Geocoder
// when the option asks for it), once per start() or requestLocation().
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
    }

    /** Looks the location up off the main thread and hands it to the listeners; 0 when asked, 1 when stopped. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        final boolean withAddress = option.isNeedAddress();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final BDLocation location = locate(withAddress);
                if (location == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (BDLocationListener listener : new ArrayList<>(listeners)) {
                            listener.onReceiveLocation(location);
                        }
                    }
                });
            }
        }).start();
        return 0;
    }

    /** The newest last known location of the enabled providers, without address; null when none. */
    public BDLocation getLastKnownLocation() {
        return locate(false);
    }

    private BDLocation locate(boolean withAddress) {
        Location best = lastKnown();
        if (best == null) {
            return null;
        }
        String addrStr = null;
        String city = null;
        if (withAddress && Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context, Locale.CHINA)
                        .getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    addrStr = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
                    city = address.getLocality();
                }
            } catch (Exception ignored) {
                // no address: the fix is reported without one
            }
        }
        return new BDLocation(best.getLatitude(), best.getLongitude(), addrStr, city);
    }

    private Location lastKnown() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException ignored) {
                // no location permission for this provider
            }
        }
        return best;
    }
}
