// Plain stand-in for the Hyphenate chat SDK's EMMessage: a chat message with its kind, direction
// and extra attributes.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {

    public enum Type {
        TXT
    }

    public enum Direct {
        SEND, RECEIVE
    }

    private final Type type;
    private final Direct direct;
    private final Map<String, Object> attributes = new HashMap<>();

    public EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public void setAttribute(String name, int value) {
        attributes.put(name, value);
    }

    /**
     * No setter here stores a Boolean, so this always returns defaultValue; the SDK's message also
     * accepts boolean attributes.
     */
    public boolean getBooleanAttribute(String name, boolean defaultValue) {
        Object value = attributes.get(name);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }
}
