// Plain stand-in for the Baidu map SDK's GeoCoder: a geocoding search object (no map service
// behind it).
package com.baidu.mapapi.search.geocode;

public class GeoCoder {

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }
}
