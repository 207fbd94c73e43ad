/*
 * Shows card templates in a grid, one cell per TemplateItem, each with the template's thumbnail
 * and title. Selection lives in each item's selected flag, not in the adapter, so after a caller
 * changes a flag it calls notifyItemSelectedChanged, which redraws every cell. getView then colors
 * the title pink for selected items and with the separator color otherwise. setData replaces the
 * whole list and redraws.
 */
package com.dallelin.pay.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.util.StringUtil;
import com.dallelin.pay.global.AppConfig;
import com.dallelin.pay.global.QSApplication;
import com.dallelin.pay.network.entity.CardTemplateList;
import com.dallelin.pay.ui.cards.TemplateCardsActivity;
import com.dallelin.pay.view.ImageLoaderHelper;

import java.util.List;

public class TemplateCardsAdapter extends BaseAdapter {
    private List<TemplateCardsActivity.TemplateItem> items;

    public TemplateCardsAdapter(List<TemplateCardsActivity.TemplateItem> items) {
        this.items = items;
    }

    public void setData(List<TemplateCardsActivity.TemplateItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * The item at position changed its selected state; the grid redraws its rows.
     */
    public void notifyItemSelectedChanged(int position) {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever setData changes the list's order.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // Inflates with the application context from QSApplication, so the adapter needs no
            // activity or context passed in.
            view = View.inflate(QSApplication.getContext(), R.layout.item_template_card, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        TemplateCardsActivity.TemplateItem item = items.get(position);
        if(item!=null){
            CardTemplateList.DataBean template = item.data;
            String thumbnail = template.getThumbnail();
            if (thumbnail != null) {
                if (!StringUtil.isHttpUrl(thumbnail)){
                    thumbnail = AppConfig.BASE_URL + thumbnail;
                }
                // Relative thumbnail paths get AppConfig.BASE_URL in front, and login_bg is the
                // placeholder handed to the loader along with a first-display listener.
                ImageLoaderHelper.displayImage(R.drawable.login_bg,holder.mIvItemIcon, thumbnail, new ImageLoaderHelper.AnimateFirstDisplayListener());
            }
            // Both branches set the background, so a recycled cell never keeps the previous item's
            // highlight.
            if(item.selected){
                holder.mTvTitle.setBackgroundResource(R.color.colorTextPink);
            }else{
                holder.mTvTitle.setBackgroundResource(R.color.separate);
            }
            holder.mTvTitle.setText(template.getTitle());
        }
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.rl_temp_card)
        RelativeLayout rlTempCard;
        @Bind(R.id.ivItemIcon)
        ImageView mIvItemIcon;
        @Bind(R.id.tv_title)
        TextView mTvTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
