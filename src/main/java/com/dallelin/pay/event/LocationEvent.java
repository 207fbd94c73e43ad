package com.dallelin.pay.event;

import com.baidu.location.BDLocation;

/**
 * Posted by the LocationManager with each new fix.
 */
public class LocationEvent extends BaseBean {
    public BDLocation location;

    /**
     * Never null when posted by LocationManager, which drops null fixes.
     */
    public LocationEvent(BDLocation location) {
        this.location = location;
    }
}
