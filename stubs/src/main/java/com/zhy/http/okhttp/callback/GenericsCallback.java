// Stands in for zhy okhttputils' GenericsCallback: the body as a String when the callback's type
// argument is String, otherwise the body turned into that type by the serializator.
package com.zhy.http.okhttp.callback;

import java.lang.reflect.ParameterizedType;

import okhttp3.Response;

public abstract class GenericsCallback<T> extends Callback<T> {

    private final IGenericsSerializator serializator;

    public GenericsCallback(IGenericsSerializator serializator) {
        this.serializator = serializator;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T parseNetworkResponse(Response response, int id) throws Exception {
        String body = response.body().string();
        Class<T> entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        if (entityClass == String.class) {
            return (T) body;
        }
        return serializator.transform(body, entityClass);
    }
}
