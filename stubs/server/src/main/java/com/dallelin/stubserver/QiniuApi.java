package com.dallelin.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;

/**
 * Stands in for the Qiniu upload host the app's Qiniu zone is pointed to (this server): the form
 * upload (POST "/" with token, key and file) and the resumable one (mkblk, bput, mkfile) for large
 * files, accepting only the upload tokens /common/getUploadToken issued. The files are kept and
 * served like the other uploads, under their key.
 */
final class QiniuApi {
    private static final long TOKEN_LIFE_SECONDS = 3600;
    private final Map<String, ByteArrayOutputStream> blocks = new HashMap<>();

    private QiniuApi() {
    }

    static void routes(StubServer s) {
        QiniuApi q = new QiniuApi();
        s.on("/", q::form);
        s.on("/mkblk/", q::makeBlock);
        s.on("/bput/", q::putChunk);
        s.on("/mkfile/", q::makeFile);
    }

    /**
     * An upload token in Qiniu's form (access key : signature : Base64 put policy) whose policy
     * names the bucket and the deadline; the token is remembered for the uploads.
     */
    static Object token(Req r) {
        r.need();
        JSONObject policy = new JSONObject(true);
        policy.put("scope", "dallelin");
        policy.put("deadline", Store.now() / 1000 + TOKEN_LIFE_SECONDS);
        policy.put("fileType", r.i("fileType", 1));
        String encoded = Base64.getUrlEncoder().encodeToString(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
        // Unlike Qiniu, whose token signature is an HMAC-SHA1 of the encoded policy under the
        // account's secret key, this one is a SHA-1 of a random UUID behind the fixed word stub,
        // and valid accepts a token only by finding it among those issued.
        String sign = Base64.getUrlEncoder().encodeToString(
                sha1(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8)));
        String token = "stub:" + sign + ":" + encoded;
        r.store.uploadTokens.add(token);
        return Reply.ok(token);
    }

    private static boolean valid(Store s, String token) {
        if (token == null || !s.uploadTokens.contains(token)) {
            return false;
        }
        String[] parts = token.split(":");
        JSONObject policy = JSONObject.parseObject(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8));
        // Only the deadline is enforced here: the scope and fileType in the policy are never
        // checked, while Qiniu also holds an upload to the scope's bucket.
        return policy.getLongValue("deadline") >= Store.now() / 1000;
    }

    private static String upToken(Req r) {
        String auth = r.header("Authorization");
        return auth != null && auth.startsWith("UpToken ") ? auth.substring(8).trim() : null;
    }

    private static Reply.Raw answer(int code, JSONObject body) {
        return Reply.Raw.json(code, body, "X-Reqid", UUID.randomUUID().toString().replace("-", ""));
    }

    private static Reply.Raw error(int code, String msg) {
        JSONObject o = new JSONObject();
        o.put("error", msg);
        return answer(code, o);
    }

    private static Reply.Raw stored(Store s, String key, byte[] data, String type) {
        if (key == null || key.isEmpty()) {
            // Without a key, Qiniu names the file by its etag, which is not this plain hex SHA-1;
            // the hash field below differs from Qiniu's etag too.
            key = hex(sha1(data));
        }
        s.files.put(key, new Req.Part(key, type, data));
        s.fileTypes.put(key, 0);
        JSONObject o = new JSONObject(true);
        o.put("key", key);
        o.put("hash", Base64.getUrlEncoder().encodeToString(sha1(data)));
        return answer(200, o);
    }

    Object form(Req r) {
        if (!"POST".equals(r.method)) {
            return CommonApi.page(r);
        }
        if (!valid(r.store, r.p("token"))) {
            return error(401, "bad token");
        }
        Req.Part file = r.files.get("file");
        if (file == null) {
            return error(400, "file is missing");
        }
        return stored(r.store, r.p("key"), file.data, file.type);
    }

    private static JSONObject blockReply(Req r, String ctx, byte[] chunk, int offset) {
        CRC32 crc = new CRC32();
        crc.update(chunk);
        JSONObject o = new JSONObject(true);
        o.put("ctx", ctx);
        o.put("checksum", hex(sha1(chunk)));
        o.put("crc32", crc.getValue());
        o.put("offset", offset);
        o.put("host", r.baseUrl);
        o.put("expired_at", Store.now() / 1000 + TOKEN_LIFE_SECONDS);
        return o;
    }

    /** "/mkblk/{blockSize}": opens a block with its first chunk. */
    Object makeBlock(Req r) {
        if (!valid(r.store, upToken(r))) {
            return error(401, "bad token");
        }
        // The block size given in the path is never read here.
        String ctx = UUID.randomUUID().toString().replace("-", "");
        ByteArrayOutputStream block = new ByteArrayOutputStream();
        block.write(r.body, 0, r.body.length);
        blocks.put(ctx, block);
        return answer(200, blockReply(r, ctx, r.body, block.size()));
    }

    /** "/bput/{ctx}/{offset}": adds a chunk to the block. */
    Object putChunk(Req r) {
        if (!valid(r.store, upToken(r))) {
            return error(401, "bad token");
        }
        ByteArrayOutputStream block = r.rest.length > 1 ? blocks.get(r.rest[0]) : null;
        if (block == null || block.size() != Integer.parseInt(r.rest[1])) {
            return error(701, "bad ctx or offset");
        }
        block.write(r.body, 0, r.body.length);
        return answer(200, blockReply(r, r.rest[0], r.body, block.size()));
    }

    /** "/mkfile/{size}[/key/{Base64 key}][/...]": joins the blocks named in the body into the file. */
    Object makeFile(Req r) {
        if (!valid(r.store, upToken(r))) {
            return error(401, "bad token");
        }
        String key = null;
        String type = "application/octet-stream";
        for (int i = 1; i + 1 < r.rest.length; i += 2) {
            if ("key".equals(r.rest[i])) {
                key = new String(Base64.getUrlDecoder().decode(r.rest[i + 1]), StandardCharsets.UTF_8);
            } else if ("mimeType".equals(r.rest[i])) {
                type = new String(Base64.getUrlDecoder().decode(r.rest[i + 1]), StandardCharsets.UTF_8);
            }
        }
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        for (String ctx : new String(r.body, StandardCharsets.UTF_8).split(",")) {
            ByteArrayOutputStream block = blocks.remove(ctx.trim());
            if (block == null) {
                return error(701, "bad ctx");
            }
            file.write(block.toByteArray(), 0, block.size());
        }
        if (r.rest.length > 0 && file.size() != Long.parseLong(r.rest[0])) {
            return error(400, "size mismatch");
        }
        return stored(r.store, key, file.toByteArray(), type);
    }

    private static byte[] sha1(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
