// Plain stand-in for the Baidu location SDK's LocationClientOption: how the client locates. Only
// the address flag changes what this stand-in reports.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    private boolean needAddress;

    /** No effect: the device's own fix is reported. */
    public void setLocationMode(LocationMode mode) {
    }

    /** No effect: coordinates are reported as the device gives them. */
    public void setCoorType(String coorType) {
    }

    /** No effect: one fix is reported per start() or requestLocation(). */
    public void setScanSpan(int scanSpan) {
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    boolean isNeedAddress() {
        return needAddress;
    }
}
