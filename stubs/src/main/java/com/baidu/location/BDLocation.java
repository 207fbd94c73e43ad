// Plain stand-in for the Baidu location SDK's BDLocation: one fix of the device (coordinates as the
// device reports them, and the address when it was looked up).
package com.baidu.location;

public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final String addrStr;
    private final String city;

    BDLocation(double latitude, double longitude, String addrStr, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.addrStr = addrStr;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The street address, or null when no address was asked for or found. */
    public String getAddrStr() {
        return addrStr;
    }

    /** The city, or null when no address was asked for or found. */
    public String getCity() {
        return city;
    }
}
