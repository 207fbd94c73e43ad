/*
 * Payment methods, each paired with a fixed integer code.
 */
package com.dallelin.pay.refactor.paytype;

/**
 * 支付方式
 */

public enum PayType {
    /**
     * The codes run 0 to 3 in declaration order.
     */
    OTHER(0), ALIPAY(1), WECHAT(2), DALLELIN(3);

    private int type;

    PayType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

}
