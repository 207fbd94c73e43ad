/*
 * Popup list of filter titles anchored below a view. Titles are appended with addAction, which
 * refreshes the adapter. A tap closes the popup first, then passes the tapped title and its index
 * to the listener set by setItemOnClickListener, if there is one.
 */
package com.dallelin.pay.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dallelin.pay.adapter.FilterPopupAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of filter titles shown under an anchor view; a tap reports the title and its
 * position, then closes the popup.
 */
public class FilterPopup extends PopupWindow {

    public interface OnItemOnClickListener {
        void onItemClick(String title, int position);
    }

    private final List<String> actions = new ArrayList<>();
    private final FilterPopupAdapter adapter;
    private OnItemOnClickListener itemOnClickListener;

    public FilterPopup(Context context) {
        super(context);
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        adapter = new FilterPopupAdapter(context);
        // The adapter receives the list here, and addAction notifies it after each append.
        adapter.setLists(actions);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes before the listener runs, so it is already gone when the
                // listener is called.
                dismiss();
                if (itemOnClickListener != null) {
                    // The title is read from actions at the tapped index, so positions follow the
                    // order of the addAction calls.
                    itemOnClickListener.onItemClick(actions.get(position), position);
                }
            }
        });
        setContentView(listView);
        // Fixed width of 120dp, for example 240 px at density 2. The height follows the rows.
        setWidth((int) (120 * context.getResources().getDisplayMetrics().density));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with outside touches enabled, so a touch outside the popup or the back key
        // closes it. A transparent background drawable is set alongside these.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void addAction(String title) {
        actions.add(title);
        adapter.notifyDataSetChanged();
    }

    public void setItemOnClickListener(OnItemOnClickListener listener) {
        this.itemOnClickListener = listener;
    }

    /**
     * Shows the list below the anchor.
     */
    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
