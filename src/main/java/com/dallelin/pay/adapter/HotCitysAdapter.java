/*
 * Shows hot cities as text cells built from SortModel names, with at most one cell highlighted.
 * setSeclection records the highlighted position. getView colors that cell pink with white text
 * and all others transparent with gray text. setData swaps the list and refreshes the grid.
 */
package com.dallelin.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.global.QSApplication;
import com.dallelin.pay.network.entity.SortModel;

import java.util.List;

/*******************************************
 * 热门城市
 *******************************************/
public class HotCitysAdapter extends BaseAdapter {
    private List<SortModel> sortModels;
    private LayoutInflater inflater = null;
    /**
     * -1 matches no position, so nothing is highlighted until setSeclection is called.
     */
    private int selectedPosition = -1;

    public HotCitysAdapter(Context context, List<SortModel> list) {
        inflater = LayoutInflater.from(context);
        this.sortModels = list;
    }

    public void setData(List<SortModel> list) {
        this.sortModels = list;
        // The refresh makes the grid read getCount again and rebind its cells from the new list.
        this.notifyDataSetChanged();
    }

    /**
     * Only stores the position and does not refresh the grid, so the old highlight stays on screen
     * until the cells are rebound. A value outside the list highlights nothing.
     */
    public void setSeclection(int position) {
        this.selectedPosition = position;
    }

    public int getCount() {
        return this.sortModels.size();
    }

    public Object getItem(int position) {
        return sortModels.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_hot_citys, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final SortModel mContent = sortModels.get(position);
        // Colors come from the application context returned by QSApplication.getContext; the
        // constructor's context is used only to get the inflater.
        Context context = QSApplication.getContext();
        // Both branches set the background and the text color, so a recycled cell never keeps the
        // highlight from a row it showed before.
        if (selectedPosition == position) {
            viewHolder.mTvName.setBackgroundColor(context.getResources().getColor(R.color.colorTextPink));
            viewHolder.mTvName.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            viewHolder.mTvName.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            viewHolder.mTvName.setTextColor(context.getResources().getColor(R.color.colorTextGray));
        }
        viewHolder.mTvName.setText(mContent.getName());
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView mTvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
