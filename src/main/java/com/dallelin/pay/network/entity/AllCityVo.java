/*
 * Models a two-level tree: a list of provinces, each with a code, a name and its own list of
 * cities, each city an id and a name. Reaching a city means walking data and then each province's
 * cties, either of which can be null.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /common/city/allcities: every province with its cities.
 */
public class AllCityVo extends JsonEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * code identifies the province and CityList.id the city; they are separate numbers and
         * this class never checks one against the other.
         */
        private int code;
        private String province_name;
        /**
         * The field and its getter and setter keep the spelling cties, which is the property name
         * a JSON mapper would match.
         */
        private List<CityList> cties;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public List<CityList> getCties() {
            return cties;
        }

        public void setCties(List<CityList> cties) {
            this.cties = cties;
        }

        public static class CityList implements Serializable {
            /**
             * A city id that the reply leaves out reads as 0.
             */
            private int id;
            private String city_name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCity_name() {
                return city_name;
            }

            public void setCity_name(String city_name) {
                this.city_name = city_name;
            }
        }
    }
}
