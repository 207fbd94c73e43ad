// Plain stand-in for the WeChat-style recorder library's recording settings (the longest recording).
package com.maiml.wechatrecodervideolibrary.recoder;

public class RecoderAttrs {

    private final int recoderTimeMax;

    private RecoderAttrs(Builder builder) {
        recoderTimeMax = builder.recoderTimeMax;
    }

    public static class Builder {
        private int recoderTimeMax = 10 * 1000;

        /** The longest recording, in milliseconds. */
        public Builder recoderTimeMax(int millis) {
            recoderTimeMax = millis;
            return this;
        }

        public RecoderAttrs build() {
            return new RecoderAttrs(this);
        }
    }
}
