package com.dallelin.pay.refactor.net.volley;

import com.dallelin.pay.refactor.entity.session.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * Headers of the refactored requests: the ticket saved from the last reply, as the older requests
 * send it.
 */
final class HeaderUtil {

    private HeaderUtil() {
    }

    static Map<String, String> getHeadMap() {
        Map<String, String> headers = new HashMap<>();
        String ticket = UserSession.getInstance().getTicket();
        // A missing ticket is sent as an empty value, so the header is always present.
        headers.put("ticket", ticket != null ? ticket : "");
        return headers;
    }
}
