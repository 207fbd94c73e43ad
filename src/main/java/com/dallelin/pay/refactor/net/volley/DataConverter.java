package com.dallelin.pay.refactor.net.volley;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

/**
 * 实现对数据的过滤等
 */
public interface DataConverter<T extends JsonEntity> {

    /***
     * @param originData 请求网络后解析的实体类
     * @return 经过过滤等操作后的实体类
     */
    public T dataConvert(T originData);
}
