/*
 * Status-switching view that also renders a typed result through data2View.
 */
package com.dallelin.pay.refactor.base.view;

/**
 * 功能 : 带有状态切换的数据View
 */

public interface StatusDataView<T> extends StatusView{

    void data2View(T data);

}
