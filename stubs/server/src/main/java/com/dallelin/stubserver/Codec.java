package com.dallelin.stubserver;

import com.dallelin.pay.util.CryptoUtil;
import com.dallelin.pay.util.StringEncoder;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the app's server: reads ids, phones and passwords in the encodings the app sends
 * them in (StringEncoder, then CryptoUtil; some screens StringEncoder alone), through the app's
 * own classes. Passwords are kept and compared in their encoded form; phones and ids are matched
 * by encoding the known plain value the same way.
 */
final class Codec {
    private static final Map<String, Integer> IDS = new HashMap<>();
    private static int known;

    private Codec() {
    }

    /** The full encoding the app sends ids, phones and passwords in. */
    static String encode(String plain) {
        return CryptoUtil.encode(StringEncoder.encodeString(plain));
    }

    /** Whether sent is plain, or plain in one of the app's encodings. */
    static boolean matches(String sent, String plain) {
        if (sent == null || plain == null) {
            return false;
        }
        String s = sent.trim();
        return s.equals(plain) || s.equals(encode(plain)) || s.equals(StringEncoder.encodeString(plain));
    }

    /** An id sent plain or encoded; 0 when it is none of the ids handed out so far. */
    static synchronized int decodeId(String sent) {
        String s = sent.trim();
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            // encoded, looked up below
        }
        Integer id = IDS.get(s);
        int upTo = Store.maxIdSeen();
        while (id == null && known < upTo) {
            known++;
            String plain = String.valueOf(known);
            IDS.put(encode(plain), known);
            IDS.put(StringEncoder.encodeString(plain), known);
            id = IDS.get(s);
        }
        return id == null ? 0 : id;
    }
}
