package com.dallelin.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Plain stand-in for the weather service the home tab asks (its address is the app's setting
 * dallelin.weather): /telematics/v3/weather with location and output=json answers today's date and
 * the weather of that city from the table "weather" of data.json, in the service's reply shape
 * (status "success", date, results with currentCity and weather_data). A city is found with or
 * without its trailing "市"; one not in the table gets the service's "No result available". The
 * key the app sends is not checked.
 */
final class WeatherApi {
    private WeatherApi() {
    }

    static void routes(StubServer s) {
        s.on("/telematics/v3/weather", WeatherApi::weather);
    }

    static Object weather(Req r) {
        Date now = new Date();
        JSONObject reply = new JSONObject(true);
        String location = r.s("location", "").trim();
        String city = location.endsWith("市") ? location.substring(0, location.length() - 1) : location;
        JSONObject today = r.store.data.getJSONObject("weather").getJSONObject(city);
        if (today == null) {
            reply.put("error", -3);
            reply.put("status", "No result available");
            reply.put("date", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now));
            return Reply.Raw.json(200, reply);
        }
        JSONObject day = new JSONObject(true);
        day.put("date", new SimpleDateFormat("EEE MM月dd日", Locale.CHINA).format(now));
        day.putAll(today);
        JSONObject result = new JSONObject(true);
        result.put("currentCity", city);
        result.put("weather_data", new JSONArray().fluentAdd(day));
        reply.put("error", 0);
        reply.put("status", "success");
        reply.put("date", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now));
        reply.put("results", new JSONArray().fluentAdd(result));
        return Reply.Raw.json(200, reply);
    }
}
