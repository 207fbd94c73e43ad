package com.dallelin.pay.refactor.base.model;

/**
 * 功能 : 生命周期
 */

public interface Releasable {

    /**
     * 功能 : 释放持有的资源
     */
    void release() ;

}
