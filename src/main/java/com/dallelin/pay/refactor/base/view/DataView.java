/*
 * View that also receives a typed result to render, beyond the base callbacks.
 */
package com.dallelin.pay.refactor.base.view;

/**
 * 功能 : 所有通用的数据View拥有此方法
 */

public interface DataView<T> extends BaseView{

    void data2View(T data) ;

}
