/*
 * Typed reply of the weather service: a status, a date and a list of results, each with a city
 * name and a list of WeatherData entries carrying one weather text. Unlike the server replies it
 * does not extend JsonEntity, so it has no msg or ticket.
 */
package com.dallelin.pay.privilege;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the Baidu weather service; status "success" when it has results.
 */
public class WeatherResponse implements Serializable {

    private String status;
    private String date;
    private List<Result> results;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<Result> getResults() {
        return results;
    }

    public void setResults(List<Result> results) {
        this.results = results;
    }

    public static class Result implements Serializable {

        private String currentCity;
        /**
         * The underscore name matches the reply's key weather_data; renaming the field or its
         * accessors would stop it from being filled.
         */
        private List<WeatherData> weather_data;

        public String getCurrentCity() {
            return currentCity;
        }

        public void setCurrentCity(String currentCity) {
            this.currentCity = currentCity;
        }

        public List<WeatherData> getWeather_data() {
            return weather_data;
        }

        public void setWeather_data(List<WeatherData> weather_data) {
            this.weather_data = weather_data;
        }
    }

    public static class WeatherData implements Serializable {

        private String weather;

        public String getWeather() {
            return weather;
        }

        public void setWeather(String weather) {
            this.weather = weather;
        }
    }
}
