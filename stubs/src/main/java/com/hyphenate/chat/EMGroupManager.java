// Plain stand-in for the Hyphenate chat SDK's EMGroupManager: no groups are known here.
package com.hyphenate.chat;

public class EMGroupManager {

    EMGroupManager() {
    }

    /** The group with that id; null, as no group is known. */
    public EMGroup getGroup(String groupId) {
        return null;
    }
}
