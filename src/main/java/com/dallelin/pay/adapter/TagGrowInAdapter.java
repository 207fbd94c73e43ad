package com.dallelin.pay.adapter;

import android.content.Context;

/**
 * Tags of the grow-in theme; shown like the other theme tags.
 */
public class TagGrowInAdapter extends TagSeeWorldAdapter {

    /**
     * Same look and check behaviour as TagSeeWorldAdapter; only the tags differ.
     */
    public TagGrowInAdapter(Context context) {
        super(context);
    }
}
