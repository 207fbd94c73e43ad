/*
 * Feeds a list view with circle entries: each row shows an avatar, a name, a description line and
 * a number from one SocialCircleInfoVo.DataBean. getView inflates item_circle only when the list
 * has no view to recycle, and keeps a ViewHolder in that view's tag. Later calls reuse the bound
 * views and only rewrite their content. The list passed to the constructor is held by reference,
 * so changes the caller makes to it appear after the list is redrawn.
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
import com.dallelin.pay.network.entity.SocialCircleInfoVo;
import com.dallelin.pay.view.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

public class CircleAdapter extends BaseAdapter{
    private LayoutInflater inflater=null;
    private List<SocialCircleInfoVo.DataBean> dataList;
    private android.content.Context context;
    public CircleAdapter(android.content.Context context, ArrayList<SocialCircleInfoVo.DataBean> dataList) {
        inflater=LayoutInflater.from(context);
        this.dataList=dataList;
        this.context=context;
    }


    @Override
    public int getCount() {

        // Reads the held list directly, so the constructor must be given a non-null list.
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {



        return dataList==null?null:dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // A null convertView means there is no recycled row, so a new one is inflated and its
        // holder is stored as the tag; otherwise the tag set here is read back.
        if (convertView==null) {


            convertView = inflater.inflate(R.layout.item_circle, null);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        }else{

            viewHolder= (ViewHolder) convertView.getTag();

        }
        SocialCircleInfoVo.DataBean data = dataList.get(position);
        if (data!=null) {
            String imgurl = data.getImgurl();

            if ((viewHolder.imgIconAvatar!=null)&&(imgurl!=null)) {
                //地址如果不是网络就拼接静态路径
                if (!StringUtil.isHttpUrl(imgurl)) {
                    // For example, a relative imgurl of avatar/1.png is requested from
                    // AppConfig.baseUrl + "avatar/1.png", while urls that StringUtil.isHttpUrl
                    // accepts are used unchanged.
                    imgurl = AppConfig.baseUrl+imgurl;
                }
                ImageLoaderHelper.displayImage(R.drawable.gray_avatar, viewHolder.imgIconAvatar, imgurl);
            }
            viewHolder.tvNickname.setText(data.getName());
            viewHolder.tvDistance.setText(data.getDesc());
            // Appending an empty string turns the value into text before it reaches setText.
            viewHolder.tvVulgarTycoonNumber.setText(data.getNumber()+"");


        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.img_icon_avatar)
        ImageView imgIconAvatar;
        @Bind(R.id.tv_nickname)
        TextView tvNickname;
        @Bind(R.id.tv_distance)
        TextView tvDistance;
        @Bind(R.id.tv_vulgar_tycoon_number)
        TextView tvVulgarTycoonNumber;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
