/*
 * Lets the okhttp callback library turn a JSON response string into an instance of the requested
 * class, using one Gson.
 */
package com.dallelin.pay.global;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.IGenericsSerializator;

public class GsonSerializer implements IGenericsSerializator{
    Gson gson = new Gson();

    @Override
    public <T> T transform(String response, Class<T> classOfT) {
        return gson.fromJson(response, classOfT);
    }
}
