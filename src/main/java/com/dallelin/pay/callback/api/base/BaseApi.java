package com.dallelin.pay.callback.api.base;

/**
 * Common type of the static request classes (CommonApi, InformationApi); they are used through
 * their static methods only.
 */
public abstract class BaseApi {

    /**
     * Abstract with a protected constructor, so no BaseApi itself can be created.
     */
    protected BaseApi() {
    }
}
