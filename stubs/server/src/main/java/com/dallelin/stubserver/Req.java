package com.dallelin.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the app's server: one request as the handlers read it. Parameters come from the
 * query, a form body, a multipart body or a JSON body (postByJsonEntity); files from a multipart
 * body; the user from the ticket header or parameter.
 */
final class Req {
    final String method;
    final String path;
    /** Path segments after the route's prefix, e.g. the id of "/friend/delete/15". */
    String[] rest = new String[0];
    final Map<String, String> headers = new LinkedHashMap<>();
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, Part> files = new LinkedHashMap<>();
    JSONObject json;
    byte[] body = new byte[0];
    final Store store;
    final String baseUrl;

    static final class Part {
        final String fileName;
        final String type;
        final byte[] data;

        Part(String fileName, String type, byte[] data) {
            this.fileName = fileName;
            this.type = type;
            this.data = data;
        }
    }

    Req(String method, String path, String query, Map<String, String> headers, InputStream in,
        Store store, String baseUrl) throws IOException {
        this.method = method;
        this.path = path;
        this.store = store;
        this.baseUrl = baseUrl;
        this.headers.putAll(headers);
        parseForm(query);
        body = readAll(in);
        String type = header("Content-Type");
        if (type == null) {
            type = "";
        }
        if (type.startsWith("multipart/form-data")) {
            int b = type.indexOf("boundary=");
            if (b > 0) {
                parseMultipart(body, type.substring(b + 9).replace("\"", "").trim());
            }
        } else if (body.length > 0 && !type.startsWith("application/octet-stream")) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (type.contains("json") || text.startsWith("{")) {
                try {
                    json = JSON.parseObject(text);
                } catch (RuntimeException e) {
                    json = null;
                }
            } else if (type.startsWith("application/x-www-form-urlencoded") || text.contains("=")) {
                parseForm(text);
            }
        }
    }

    /** The JSON body read into the app's request class; null when the body is no JSON object. */
    <T> T body(Class<T> cls) {
        return json == null ? null : json.toJavaObject(cls);
    }

    String header(String name) {
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) {
                return e.getValue();
            }
        }
        return null;
    }

    /** The first of the names that the request carries with a value, or null. */
    String p(String... names) {
        for (String name : names) {
            String v = params.get(name);
            if ((v == null || v.isEmpty()) && json != null && json.get(name) != null) {
                v = json.getString(name);
            }
            if (v != null && !v.isEmpty() && !"null".equals(v)) {
                return v;
            }
        }
        return null;
    }

    String s(String name, String def) {
        String v = p(name);
        return v == null ? def : v;
    }

    /** A required text parameter; the request fails with msg when it is missing. */
    String must(String name, String msg) {
        String v = p(name);
        if (v == null || v.trim().isEmpty()) {
            throw Reply.fail(msg);
        }
        return v.trim();
    }

    int i(String name, int def) {
        String v = p(name);
        if (v == null) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    double d(String name, double def) {
        String v = p(name);
        if (v == null) {
            return def;
        }
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** An id sent plain or encoded the way the app encodes ids (Codec); 0 when there is none. */
    int id(String... names) {
        String v = p(names);
        return v == null ? 0 : Codec.decodeId(v);
    }

    /** The id in the path after the route's prefix, e.g. 15 of "/friend/delete/15". */
    int pathId(int index) {
        if (rest.length <= index) {
            return 0;
        }
        return Codec.decodeId(rest[index]);
    }

    int page() {
        return Math.max(1, i("pagecount", 1));
    }

    String ticket() {
        String t = header("ticket");
        if (t == null || t.isEmpty() || "null".equals(t)) {
            t = p("ticket");
        }
        return t;
    }

    /** The user the ticket belongs to, or null. */
    Store.User user() {
        String t = ticket();
        return t == null ? null : store.ticketUser(t);
    }

    /** The user the ticket belongs to; a missing or unknown ticket answers 900404. */
    Store.User need() {
        Store.User u = user();
        if (u == null) {
            throw Reply.notLogin();
        }
        return u;
    }

    /** The user named by the parameter (plain or encoded id), else the ticket's user. */
    Store.User userOr(String name) {
        int id = id(name);
        Store.User u = id > 0 ? store.users.get(id) : null;
        return u != null ? u : user();
    }

    double lat() {
        return d("latitude", 0);
    }

    double lon() {
        return d("longitude", 0);
    }

    private void parseForm(String text) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(k, v);
        }
    }

    private void parseMultipart(byte[] data, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(data, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(data, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(data, start, headEnd - start, StandardCharsets.UTF_8);
            int contentEnd = next - 2;
            byte[] content = new byte[Math.max(0, contentEnd - headEnd - 4)];
            System.arraycopy(data, headEnd + 4, content, 0, content.length);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (fileName != null) {
                String type = "application/octet-stream";
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        type = line.substring(13).trim();
                    }
                }
                files.put(name, new Part(fileName, type, content));
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        for (String piece : head.replace("\r\n", ";").split(";")) {
            String t = piece.trim();
            if (t.startsWith(key + "=")) {
                return t.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
