/*
 * Declares what the find screen must display, on top of the loading and toast methods of
 * LoadingToastView: a page of dynamic items together with a maxPager limit, banner entries,
 * information items and a city's weather, plus two no-argument finish signals.
 */
package com.dallelin.pay.ui.find.contract;

import com.dallelin.pay.callback.response.DynamicListResponse;
import com.dallelin.pay.callback.response.InformationResponse;
import com.dallelin.pay.privilege.WeatherResponse;
import com.dallelin.pay.network.entity.ActivityList;
import com.dallelin.pay.ui.views.base.LoadingToastView;

import java.util.List;

public interface FindView extends LoadingToastView {

    void showDynamicListData(List<DynamicListResponse.Dynamic> dynamicList, long maxPager);

    void loadingFinish();

    void showBannerListData(List<ActivityList.DataBean> bannarList);

    void showInformationListData(List<InformationResponse.InformationItem> informationList);

    void refreshFinish();

    void showCityWeatherData(WeatherResponse weatherData);
}
