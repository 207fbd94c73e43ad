/*
 * RegionViewV2 adds getRegionData to ReleaseView; ReleasePresenterImpl2 calls it only when the
 * city list returns status 200.
 */
package com.dallelin.pay.ui.release.contract;

import com.dallelin.pay.callback.response.CityFilter;

public interface RegionViewV2 extends ReleaseView{

    /** 获取城市列表 */
    void getRegionData(CityFilter cityFilter);

}
