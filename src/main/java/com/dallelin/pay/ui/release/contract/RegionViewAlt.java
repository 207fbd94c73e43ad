/*
 * Adds to ReleaseView a single method that takes the fetched CityFilter for display.
 */
package com.dallelin.pay.ui.release.contract;

import com.dallelin.pay.callback.response.CityFilter;

public interface RegionViewAlt extends ReleaseView {

    /** 获取城市列表 */
    void getRegionData(CityFilter cityFilter);

}
