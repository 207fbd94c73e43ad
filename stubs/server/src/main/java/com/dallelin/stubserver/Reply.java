package com.dallelin.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the app's server: the reply envelope (status, msg, data, ticket) every answer
 * comes in, as the app's JsonEntity reads it. 200 ok, 0 failure with a message, 900404 no valid
 * ticket, 201 the publish or purchase must be paid first.
 */
final class Reply {
    static final int OK = 200;
    static final int FAILED = 0;
    static final int PAY_FIRST = 201;
    static final int NOT_LOGIN = 900404;
    static final int PAGE_SIZE = 10;

    final int status;
    final String msg;
    final Object data;
    String ticket;
    private Object top;

    Reply(int status, String msg, Object data) {
        this.status = status;
        this.msg = msg;
        this.data = data;
    }

    static Reply ok(Object data) {
        return new Reply(OK, "成功", data);
    }

    static Reply ok(Object data, String msg) {
        return new Reply(OK, msg, data);
    }

    Reply ticket(String ticket) {
        this.ticket = ticket;
        return this;
    }

    /**
     * Further envelope fields (beside data) of the app's reply class, taken from an instance of
     * that class, e.g. the count of a list reply.
     */
    Reply top(JsonEntity reply) {
        this.top = reply;
        return this;
    }

    /** A failure the handler throws; the router turns it into the envelope. */
    static Fail fail(String msg) {
        return new Fail(FAILED, msg, null);
    }

    static Fail notLogin() {
        return new Fail(NOT_LOGIN, "登录已过期，请重新登录", null);
    }

    /** The order to pay before the publish or purchase goes through. */
    static Reply payFirst(Object order) {
        return new Reply(PAY_FIRST, "请先支付", order);
    }

    /** One page (1-based, PAGE_SIZE items) of a list; past the end it is empty. */
    static <T> List<T> page(List<T> all, int page) {
        int from = (Math.max(page, 1) - 1) * PAGE_SIZE;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    /** The newest first. */
    static <T> List<T> newest(Iterable<T> items) {
        List<T> list = new ArrayList<>();
        for (T t : items) {
            list.add(t);
        }
        Collections.reverse(list);
        return list;
    }

    byte[] toBytes() {
        JSONObject o = new JSONObject(true);
        o.put("status", status);
        o.put("msg", msg);
        o.put("data", data);
        if (ticket != null) {
            o.put("ticket", ticket);
        }
        if (top != null) {
            JSONObject base = (JSONObject) JSON.toJSON(new JsonEntity());
            for (Map.Entry<String, Object> e : ((JSONObject) JSON.toJSON(top)).entrySet()) {
                if (!base.containsKey(e.getKey()) && !"data".equals(e.getKey())) {
                    o.put(e.getKey(), e.getValue());
                }
            }
        }
        return JSONObject.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect)
                .getBytes(StandardCharsets.UTF_8);
    }

    static final class Fail extends RuntimeException {
        final int status;
        final Object data;

        Fail(int status, String msg, Object data) {
            super(msg);
            this.status = status;
            this.data = data;
        }
    }

    /** A reply that is not an envelope: a file, a page, or another service's JSON. */
    static final class Raw {
        final int code;
        final String type;
        final byte[] body;
        final String[] headers;

        Raw(int code, String type, byte[] body, String... headers) {
            this.code = code;
            this.type = type;
            this.body = body;
            this.headers = headers;
        }

        static Raw json(int code, Object o, String... headers) {
            return new Raw(code, "application/json; charset=utf-8",
                    JSONObject.toJSONString(o).getBytes(StandardCharsets.UTF_8), headers);
        }

        static Raw html(String title, String body) {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + esc(title)
                    + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
            return new Raw(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }

        static String esc(String s) {
            return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        }
    }
}
