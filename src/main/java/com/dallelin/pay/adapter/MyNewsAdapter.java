/*
 * Shows MyNewsList.DataBean messages as ListView rows. Each row shows an avatar, a nickname cut to
 * three characters, a prompt rendered from HTML, a description and a year-month-day date. The
 * adapter keeps the list reference it was given, not a copy made here. Changes to that same list
 * appear after notifyDataSetChanged. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.dallelin.pay.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.network.entity.MyNewsList;
import com.dallelin.pay.util.DateUtils;
import com.dallelin.pay.view.ImageLoaderHelper;

import java.util.List;

/**
 * Description:我的消息适配
 */
public class MyNewsAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;

    private List<MyNewsList.DataBean> items;

    private int mTypeA;
    private int mTypeB;
    private Context context;

    public MyNewsAdapter(Context context, List<MyNewsList.DataBean> list) {
        inflater = LayoutInflater.from(context);
        items = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // items must be non-null; there is no null guard here or in getItem.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids shift whenever entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_news, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null entry skips all binding, so the recycled row keeps what it showed before.
        MyNewsList.DataBean item = items.get(position);
        if(item != null) {
            // If the avatar URL is empty, the placeholder replaces the previous row's image.
            if (!TextUtils.isEmpty(item.getAvatar())) {
                ImageLoaderHelper.displayImage(R.drawable.avatar, holder.imgAvatar, item.getAvatar());
            } else {
                ImageLoaderHelper.displayImage(R.drawable.avatar, holder.imgAvatar, null);
            }
            String prompt = "";
            // For message type 2, every "<p" becomes the opening red bold tags and every "p>"
            // becomes the closing ones. Those tags are interpreted by Html.fromHtml below.
            if (item.getMsgType() == 2) {
                prompt = item.getContent().replace("<p", "<font color='#dc1c1c'><b>").replace("p>", "</b></font>");
            } else if (item.getMsgType() == 1) {
                // Type 1 content is used unchanged; any other type leaves the prompt empty.
                prompt = item.getContent();
            }

            //设置昵称长度
            String nickname = item.getNickname();
            // Nicknames longer than three characters are cut to three plus "...", so "abcdef"
            // shows as "abc...". A null nickname is shown as it is.
            if (nickname != null && nickname.length() > 3) {
                nickname = nickname.substring(0, 3) + "...";
            }

            holder.tvNickname.setText(nickname);
            // Html.fromHtml turns the font and bold tags into styled text, so they are not shown
            // as literal markup.
            holder.tvPrompt.setText(Html.fromHtml(prompt));
            holder.tvContent.setText(item.getDesc());
            // createdTime is formatted by DateUtils.getTimeYMD.
            holder.tvTime.setText(DateUtils.getTimeYMD(item.getCreatedTime()));
        }
        return convertView;
    }


    /**
     * viewhold
     */
    static class ViewHolder {
        @Bind(R.id.img_avatar)
        ImageView imgAvatar;
        @Bind(R.id.tv_nickname)
        TextView tvNickname;
        @Bind(R.id.tv_prompt)
        TextView tvPrompt;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_content)
        TextView tvContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
