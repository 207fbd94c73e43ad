/*
 * Shows each accomplishment as a two-line text row through TextRowsAdapter, which builds the row
 * and fills line i with entry i of texts.
 */
package com.dallelin.pay.adapter;

import android.content.Context;
import android.graphics.Color;

import com.dallelin.pay.network.entity.Accomplishments;

import java.util.List;

/**
 * Rows of the user's accomplishments: name and description.
 */
public class AccomplishmentsAdapter extends TextRowsAdapter<Accomplishments.DataBean> {

    public AccomplishmentsAdapter(Context context, List<Accomplishments.DataBean> list) {
        // Two colours and two sizes make two lines: the name in black at 16sp, the description in
        // gray at 13sp.
        super(context, list, new int[]{Color.BLACK, Color.GRAY}, new float[]{16, 13});
    }

    @Override
    protected CharSequence[] texts(Accomplishments.DataBean item) {
        return new CharSequence[]{item.getName(), item.getDesc()};
    }
}
