/*
 * Lists the user's saved items, one row per FocusList.DataBean. Each row shows a label picked by
 * item type, the creation time, the item's title and an optional thumbnail. getView inflates
 * item_focus_view for new rows and keeps a ViewHolder in the tag, so recycled rows only have their
 * content rewritten. The list comes from the constructor or from notifyDateSetChanged and is held
 * by reference.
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
import com.dallelin.pay.util.DateUtils;
import com.dallelin.pay.util.StringUtil;
import com.dallelin.pay.global.AppConfig;
import com.dallelin.pay.network.entity.FocusList;
import com.dallelin.pay.view.ImageLoaderHelper;

import java.util.List;

public class FocusListAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private List<FocusList.DataBean> dataList;

    public FocusListAdapter(Context context, List<FocusList.DataBean> businessDatas) {
        inflater = LayoutInflater.from(context);
        this.dataList = businessDatas;
    }

    /**
     * Takes the list the screen now holds; the caller redraws.
     */
    public void notifyDateSetChanged(List<FocusList.DataBean> businessDatas) {
        this.dataList = businessDatas;
    }


    @Override
    public int getCount() {

        // Needs a non-null list; unlike the other adapters there is no fallback to zero here.
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {

        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {


            convertView = inflater.inflate(R.layout.item_focus_view, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {

            viewHolder = (ViewHolder) convertView.getTag();

        }
        //解析获取得数据 进行显示



        FocusList.DataBean businessData = dataList.get(position);
        // A null entry leaves the recycled row's old content in place.
        if (businessData != null) {
            String title = businessData.getTitle();
            long created_time = businessData.getCreated_time();
            // Type 1 and any type the switch does not list keep this first label, while types 2
            // and 3 replace it; for example, type 5 shows the same label as type 1.
            String mContentType="收藏的名片";
            switch (businessData.getType()){
                case 1:
                    mContentType="收藏的名片";
                    break;
                case 2:
                    mContentType="收藏的服务";
                    break;
                case 3:
                    mContentType="收藏的活动";
                    break;
            }


            String thumbnail = businessData.getThumbnail();
            // mTvTitle gets the type label, while the item's own title goes to mTvSecondTitle.
            viewHolder.mTvTitle.setText(mContentType);
            viewHolder.mTvDate.setText(DateUtils.getTimeYRSF(created_time));
            viewHolder.mTvSecondTitle.setText(title);

            // StringUtil.isStringEmpty guards the load, so without a thumbnail the icon view is
            // not touched.
            if (!StringUtil.isStringEmpty(thumbnail)) {
                if (!StringUtil.isHttpUrl(thumbnail)) {
                    // For example, "t/1.jpg" becomes AppConfig.baseUrl + "t/1.jpg", while urls
                    // that StringUtil.isHttpUrl accepts stay as given.
                    thumbnail = AppConfig.baseUrl + thumbnail;
                }

                ImageLoaderHelper.displayImage(R.drawable.gray_avatar, viewHolder.mIvFocusIco, thumbnail, null);

            }


        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.iv_focus_ico)
        ImageView mIvFocusIco;
        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.tv_date)
        TextView mTvDate;
        @Bind(R.id.tv_second_title)
        TextView mTvSecondTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
