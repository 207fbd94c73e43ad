/*
 * Extends ReleaseView with one callback that receives the city list as a CityFilter.
 */
package com.dallelin.pay.ui.release.contract;

import com.dallelin.pay.callback.response.CityFilter;

public interface RegionView extends ReleaseView{

    /** 获取城市列表 */
    void getRegionData(CityFilter cityFilter);

}
