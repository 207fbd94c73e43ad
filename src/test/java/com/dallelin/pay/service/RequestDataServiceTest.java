/*
 * Clears four cached preference keys, creates and starts RequestDataService, and waits until every
 * key reads non-empty. It then checks each value's content.
 */
package com.dallelin.pay.service;

import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.util.PrefsStore;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

public class RequestDataServiceTest extends ServerTestBase {

    private static final String[] KEYS = {"CardClassifyData", "ServiceClassifyData", "WelfareMoneyData",
            "key_release_correlation_info"};

    @Test
    public void startingItCachesTheListsTheOtherScreensRead() {
        for (String key : KEYS) {
            // Clearing first means the wait can only pass on values the service writes during this
            // run.
            PrefsStore.putString(key, null);
        }
        // startCommand receives flags 0 and start id 1.
        Robolectric.buildService(RequestDataService.class).create().startCommand(0, 1);
        waitUntil("the cached lists", () -> {
            for (String key : KEYS) {
                if (PrefsStore.getString(key).isEmpty()) {
                    return false;
                }
            }
            return true;
        });
        assertTrue(PrefsStore.getString("CardClassifyData").contains("互联网"));
        assertTrue(PrefsStore.getString("ServiceClassifyData").contains("金融"));
        // The welfare list is stored as JSON array text.
        assertTrue(PrefsStore.getString("WelfareMoneyData").startsWith("["));
        assertTrue(PrefsStore.getString("key_release_correlation_info").contains("\"status\":200"));
    }
}
