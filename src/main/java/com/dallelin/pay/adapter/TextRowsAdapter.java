/*
 * Lets a subclass show an item as stacked text lines by supplying only the line texts. The first
 * call for a row builds a vertical LinearLayout with one TextView per colour entry. A recycled row
 * keeps those views and only gets new text, fetched by child index.
 */
package com.dallelin.pay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of plain text lines, one TextView a line, each with its own colour and size; the
 * subclass gives each item's texts in that order.
 */
public abstract class TextRowsAdapter<T> extends BaseListAdapter<T> {
    /**
     * colors and sizes are parallel arrays: entry i styles line i, so sizes needs at least as many
     * entries as colors.
     */
    private final int[] colors;
    private final float[] sizes;

    protected TextRowsAdapter(Context context, List<T> list, int[] colors, float[] sizes) {
        super(context, list);
        this.colors = colors;
        this.sizes = sizes;
    }

    protected abstract CharSequence[] texts(T item);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            // The number of lines is colors.length and is fixed when the row is built.
            for (int i = 0; i < colors.length; i++) {
                TextView line = new TextView(context);
                line.setTextColor(colors[i]);
                line.setTextSize(sizes[i]);
                row.addView(line);
            }
        }
        // texts(item) is matched to the children by index, so it should return no more entries
        // than there are colours.
        CharSequence[] texts = texts(list.get(position));
        for (int i = 0; i < texts.length; i++) {
            ((TextView) row.getChildAt(i)).setText(texts[i]);
        }
        return row;
    }
}
