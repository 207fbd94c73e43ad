/*
 * Builds a multipart/form-data body in a byte buffer: each addText or addFile appends a boundary
 * line, part headers, a blank line and the content. toByteArray adds the closing boundary to a
 * copy, so it can be called repeatedly without growing the body.
 */
package com.dallelin.pay.network.base;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * A multipart/form-data body built in memory: text fields and file parts, in the order added.
 */
class MultipartForm {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Fixed for the life of the form, so contentType and every part must come from one instance.
     */
    private final String boundary = "----QSFormBoundary" + System.currentTimeMillis();
    private final ByteArrayOutputStream body = new ByteArrayOutputStream();

    void addText(String name, String value) {
        write("--" + boundary + "\r\n"
                + "Content-Disposition: form-data; name=\"" + name + "\"\r\n\r\n"
                + (value == null ? "" : value) + "\r\n");
    }

    void addFile(String name, String fileName, String contentType, byte[] data) {
        write("--" + boundary + "\r\n"
                + "Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + fileName + "\"\r\n"
                + "Content-Type: " + contentType + "\r\n\r\n");
        // File bytes go in raw, not as text; the CRLF after them ends the part before the next
        // boundary.
        body.write(data, 0, data.length);
        write("\r\n");
    }

    String contentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    /** The whole body, closed by the final boundary. */
    byte[] toByteArray() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            body.writeTo(out);
            out.write(("--" + boundary + "--\r\n").getBytes(UTF_8));
        } catch (IOException e) {
            // writing to memory does not fail
        }
        return out.toByteArray();
    }

    private void write(String text) {
        // All boundary and header text is encoded as UTF-8.
        byte[] bytes = text.getBytes(UTF_8);
        body.write(bytes, 0, bytes.length);
    }
}
