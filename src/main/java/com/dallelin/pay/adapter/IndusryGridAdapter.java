/*
 * Fills a grid with professions, one cell per ProfessionList.DataBean showing a round icon and a
 * name. Data can come as a whole ProfessionList or as a bare list, which setProfessions wraps in a
 * ProfessionList created on first use. getCount and getItem guard against missing data. getView
 * inflates item_industry for new cells and reuses the ViewHolder kept in the view tag.
 */
package com.dallelin.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.util.StringUtil;
import com.dallelin.pay.global.AppConfig;
import com.dallelin.pay.network.entity.ProfessionList;
import com.dallelin.pay.view.ImageLoaderHelper;

import java.util.List;

public class IndusryGridAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;

    private ProfessionList professionList;

    public IndusryGridAdapter(Context context, ProfessionList professionList) {
        inflater = LayoutInflater.from(context);
        this.professionList = professionList;
    }

    public IndusryGridAdapter(Context context, List<ProfessionList.DataBean> professions) {
        // Starts with no ProfessionList, so that setProfessions creates one and stores the list in
        // it.
        this(context, (ProfessionList) null);
        setProfessions(professions);
    }

    /**
     * Shows the given professions; the caller refreshes the view.
     */
    public void setProfessions(List<ProfessionList.DataBean> professions) {
        // The wrapper is created only when absent. An existing one, such as one passed to the
        // first constructor, has its data replaced in place, so the caller's ProfessionList sees
        // the change too.
        if (professionList == null) {
            professionList = new ProfessionList();
        }
        professionList.setData(professions);
    }

    @Override
    public int getCount() {
        // A missing wrapper or missing data list counts as zero cells, so the grid can be shown
        // before data arrives.
        if (professionList != null && professionList.getData()!=null) {
            return professionList.getData().size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (professionList != null && professionList.getData()!=null) {
            return professionList.getData().get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_industry, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Unlike getCount, this reads the data without a check; getView is reached only for
        // positions that getCount reported, and getCount reports any only when the data is
        // non-null.
        ProfessionList.DataBean dataBean = professionList.getData().get(position);
        viewHolder.mIndustryName.setText(dataBean.getName());
        String icon = dataBean.getIcon();

        // A missing icon url sets i12 directly, so a recycled cell does not keep the icon of the
        // profession it showed before.
        if ((viewHolder.mIndustryIcon!=null)&&(icon!=null)) {

            //地址如果不是网络就拼接静态路径
            if (!StringUtil.isHttpUrl(icon)) {
                // For example, icon "ind/3.png" becomes AppConfig.baseUrl + "ind/3.png", while
                // urls that StringUtil.isHttpUrl accepts stay as they are.
                icon = AppConfig.baseUrl + icon;
            }
            ImageLoaderHelper.displayRoundImage(R.drawable.i12, viewHolder.mIndustryIcon, icon);
        }else {
            viewHolder.mIndustryIcon.setImageResource(R.drawable.i12);
        }

        return convertView;

    }


    static class ViewHolder {
        @Bind(R.id.industry_icon)
        ImageView mIndustryIcon;
        @Bind(R.id.industry_name)
        TextView mIndustryName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
