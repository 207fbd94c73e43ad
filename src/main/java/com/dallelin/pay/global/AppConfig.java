package com.dallelin.pay.global;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

/**
 * Settings the money packet and card screens read: the server's base address (the same setting as
 * {@link ApiConfig}) and the reply codes of the packet opening.
 */
public class AppConfig {

    /**
     * Read once when the class loads; ApiConfig.setServerUrl rewrites all three names afterwards,
     * so keep them in step.
     */
    public static String BASE_URL = ApiConfig.serverUrl();
    public static String baseUrl = BASE_URL;
    public static String SERVER_URL = BASE_URL;

    /**
     * 请求成功
     */
    public static final int Code_Success = JsonEntity.STATUS_OK;
    /**
     * 用户不存在
     */
    public static final int E_UserNofound = 400404;
    /**
     * 分享失败,不能领取
     */
    public static final int E_Share_Failed = 400401;
    /**
     * 领取失败
     */
    public static final int E_Receive_failed = 400402;
    /**
     * 还没有坨
     */
    public static final int NO_TALK = 400403;
    /**
     * 红包已领取完
     */
    public static final int RED_RINISHED = 400405;
}
