/*
 * Holds the province and city tree of a JSON reply: data lists the provinces, each with its own
 * cities. The field names are written as the reply's keys, including cties, so renaming a field
 * would stop a reflective parser such as Gson from filling it. All nested types are Serializable,
 * so a province and its cities can travel in a Bundle together.
 */
package com.dallelin.pay.callback.response;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /common/city/allcities: every province with its cities.
 */
public class CityFilter extends JsonEntity {

    /**
     * Stays null until set.
     */
    private List<CityGroup> data;

    public List<CityGroup> getData() {
        return data;
    }

    public void setData(List<CityGroup> data) {
        this.data = data;
    }

    /**
     * One province with its id, code and name, and its cities in cties; the int fields stay 0 when
     * not set.
     */
    public static class CityGroup implements Serializable {

        private int id;
        private int code;
        private String province_name;
        private List<CityInfo2> cties;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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

        public List<CityInfo2> getCties() {
            return cties;
        }

        public void setCties(List<CityInfo2> cties) {
            this.cties = cties;
        }
    }

    /**
     * One city with its id, upper_level_code and city_name; the ints stay 0 when not set.
     */
    public static class CityInfo2 implements Serializable {

        private int id;
        private int upper_level_code;
        private String city_name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUpper_level_code() {
            return upper_level_code;
        }

        public void setUpper_level_code(int upper_level_code) {
            this.upper_level_code = upper_level_code;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }
    }
}
