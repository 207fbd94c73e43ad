package com.dallelin.pay.widget.signin;

/**
 * Steps of the seven-day sign-in streak, in order; the value is the label drawn under each step.
 */
public enum SignInStatus {
    ONE_DATE("1天"),
    TWO_DATE("2天"),
    THREE_DATE("3天"),
    FOUR_DATE("4天"),
    FIVE_DATE("5天"),
    SIX_DATE("6天"),
    SEVEN_DATE("7天");

    private final String value;

    SignInStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
