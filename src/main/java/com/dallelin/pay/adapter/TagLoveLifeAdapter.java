package com.dallelin.pay.adapter;

import android.content.Context;

/**
 * Tags of the love-life theme; shown like the other theme tags.
 */
public class TagLoveLifeAdapter extends TagSeeWorldAdapter {

    /**
     * Same look and check behaviour as TagSeeWorldAdapter; only the tags differ.
     */
    public TagLoveLifeAdapter(Context context) {
        super(context);
    }
}
