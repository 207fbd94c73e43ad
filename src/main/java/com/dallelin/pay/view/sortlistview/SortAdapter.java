/*
 * Feeds a ListView from a list of SortModel, building each row in code as a letter header above a
 * name. It implements SectionIndexer, using the char value of a letter as the section. getView
 * compares a row with the first row of its section to decide whether to show the header, so each
 * letter heads one group only when the list is sorted by letter, for example with
 * PinyinComparator. updateListView swaps in a whole new list, for example after filtering.
 */
package com.dallelin.pay.view.sortlistview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dallelin.pay.network.entity.SortModel;

import java.util.List;

/**
 * Rows of a letter-sorted list; the first row of each letter shows the letter above its name.
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {

    private final Context context;
    private List<SortModel> list;

    public SortAdapter(Context context, List<SortModel> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Shows the given (filtered) list.
     */
    public void updateListView(List<SortModel> list) {
        // Only the reference is replaced; later changes to the passed list show up at the next
        // refresh.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change whenever updateListView reorders or filters
        // the rows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows are built once and their two TextViews are kept in a ViewHolder tag, so
        // recycled rows reuse them.
        if (convertView == null) {
            holder = new ViewHolder();
            // 12 dp padding, e.g. 24 px at density 2; the header uses a third of it at the top and
            // bottom.
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            holder.tvLetter = new TextView(context);
            holder.tvLetter.setBackgroundColor(0xffefefef);
            holder.tvLetter.setTextColor(Color.GRAY);
            holder.tvLetter.setPadding(padding, padding / 3, padding, padding / 3);
            holder.tvTitle = new TextView(context);
            holder.tvTitle.setTextColor(Color.BLACK);
            holder.tvTitle.setTextSize(16);
            holder.tvTitle.setPadding(padding, padding, padding, padding);
            row.addView(holder.tvLetter, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            row.addView(holder.tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            convertView = row;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SortModel model = list.get(position);
        int section = getSectionForPosition(position);
        // Only the first row of a letter shows its header. With rows "Anna", "Alex", "Bob", row 1
        // maps to 'A', whose first row is 0, so its header is hidden.
        if (position == getPositionForSection(section)) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(model.getFirstLetter());
        } else {
            // GONE rather than INVISIBLE, so a recycled row that had a header no longer keeps its
            // space.
            holder.tvLetter.setVisibility(View.GONE);
        }
        holder.tvTitle.setText(model.getName());
        return convertView;
    }

    /**
     * The section of a row is the char value of its first letter.
     */
    @Override
    public int getSectionForPosition(int position) {
        String letter = list.get(position).getFirstLetter();
        return letter == null || letter.isEmpty() ? '#' : letter.charAt(0);
    }

    /**
     * First row whose letter is the given section, or -1 when there is none.
     */
    @Override
    public int getPositionForSection(int section) {
        // A linear scan on each call, so getView can do a full pass of the list for every row it
        // shows.
        for (int i = 0; i < getCount(); i++) {
            String letter = list.get(i).getFirstLetter();
            // The stored letter is upper-cased before the comparison, so 'a' and 'A' match the
            // section 'A'.
            if (letter != null && !letter.isEmpty() && Character.toUpperCase(letter.charAt(0)) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
    }
}
