/*
 * Turns the server's province and city list into two-level data for the options picker, with the
 * user's current city preselected when one is given.
 */
package com.dallelin.pay.refactor.picker;

import com.dallelin.pay.network.entity.AllCityVo;
import com.dallelin.pay.network.entity.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择Bean工厂
 */

public class PickerBeanFactory {

    /**
     * 获取省市区选择数据
     */
    public static PickerData<ProvinceBean> createPickerBean(AllCityVo allAddr, int cardCity){
        // An empty or null list yields null, so callers must check the result before building a
        // picker.
        PickerData<ProvinceBean> pickerData = null;
        List<AllCityVo.DataBean> all = allAddr.getData();
        if(all == null || all.isEmpty()){
            pickerData = null;
        }else {
            ArrayList<ProvinceBean> options1Items = new ArrayList<>();
            ArrayList<ArrayList<ProvinceBean>> options2Items = new ArrayList<>();
            // Left null, so the picker gets no third column, and position3 is fixed at 0 below.
            ArrayList<ArrayList<ArrayList<ProvinceBean>>> options3Items = null;

            int currentProvince = 0;
            int currentCity = 0;
            for (int i = 0, sizeI = all.size(); i < sizeI; i++) {
                AllCityVo.DataBean data = all.get(i);
                options1Items.add(new ProvinceBean(data.getCode(), data.getProvince_name()));
                ArrayList<ProvinceBean> city = new ArrayList<>();
                // 如果该省下面的城市列表为空
                if (data.getCties() == null||data.getCties().isEmpty()) {
                    // A province with no cities gets one placeholder with id -1 and an empty name,
                    // so every province keeps one city list at the same index.
                    city.add(new ProvinceBean(-1, ""));
                } else {
                    for (int j = 0, sizeJ = data.getCties().size(); j < sizeJ; j++) {
                        // cardCity of -1 means no preselection. Otherwise a matching city id
                        // records both indexes. For example, a match at province 2, city 1 gives
                        // positions (2, 1, 0). If several cities match, the last one wins.
                        if(cardCity != -1 && cardCity == data.getCties().get(j).getId()){
                            currentProvince = i;
                            currentCity = j;
                        }
                        city.add(new ProvinceBean(data.getCties().get(j).getId(), data.getCties().get(j).getCity_name()));
                    }
                }
                options2Items.add(city);
            }
            // With no match, the picker opens at the first province and city (0, 0, 0).
            pickerData = new PickerData<>(options1Items,options2Items,options3Items,currentProvince,currentCity,0);
        }
        return pickerData;
    }


}
