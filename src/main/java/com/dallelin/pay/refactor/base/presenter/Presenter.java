/*
 * Smallest contract any presenter offers: whether a request is in flight, plus a release hook.
 */
package com.dallelin.pay.refactor.base.presenter;

/**
 * 功能 : 约定Presenter的抽象提供的方法
 */

public interface Presenter {

    boolean isLoading();

    void release();

}
