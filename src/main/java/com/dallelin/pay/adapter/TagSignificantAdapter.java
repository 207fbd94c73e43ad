package com.dallelin.pay.adapter;

import android.content.Context;

/**
 * Tags of the significant theme; shown like the other theme tags.
 */
public class TagSignificantAdapter extends TagSeeWorldAdapter {

    /**
     * Same look and check behaviour as TagSeeWorldAdapter; only the tags differ.
     */
    public TagSignificantAdapter(Context context) {
        super(context);
    }
}
