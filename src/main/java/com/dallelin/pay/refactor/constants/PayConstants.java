/*
 * Holds string constants for the pay module, grouped in nested interfaces: a base URL and keys for
 * the pay result, pay message and ticket, plus one class-name string.
 */
package com.dallelin.pay.refactor.constants;

import com.dallelin.pay.global.ApiConfig;

public interface PayConstants {

    interface PathConstants {
        /**
         * This is a static field read when the interface is first initialised, so later changes to
         * ApiConfig.currentBaseUrl do not reach it.
         */
        String BASE_URL = ApiConfig.currentBaseUrl + "/";
    }

    interface ReservedMarkerA {
    }

    interface ReservedMarkerB {
    }


    /**
     * 支付结果常量类
     */
    interface PayResultConstants {
        String PAY_RESULT_KEY = "payResult";
        String PAY_MESSAGE_KEY = "payMessage";
    }

    /**
     * 票据常量
     */
    interface TicketConstants {
        String TICKET_KEY = "ticket";
    }

    /**
     * 微信结果常量
     */
    interface WeixinResultConstants {
        String WEIXIN_RESULT_CLASS = "com.dallelin.pay.weixin.result";
    }

}
