/*
 * Supplies rows for a list of fan messages, each with avatar, title, nickname with time, and
 * content text. getView recycles rows through a tagged ViewHolder and fills them from the bean at
 * that position. Content whose URL is non-empty is wrapped in an HTML font color tag, so it
 * renders in that color. Tapping the content passes the view, position and bean to the listener
 * set by setListener, if there is one.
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
import com.dallelin.pay.network.entity.FansMsgList;
import com.dallelin.pay.view.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

public class FanSpeakerAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private List<FansMsgList.DataBean> items = new ArrayList<>();
    private Context context;

    public FanSpeakerAdapter(Context context, List<FansMsgList.DataBean> items) {
        inflater = LayoutInflater.from(context);
        // The caller's list is kept by reference, so getCount and getView see later changes made
        // to it.
        this.items = items;
        this.context = context;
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
        return position;
    }

    /**
     * Click handlers read this field when tapped, not when bound, so a listener set later also
     * applies to rows already shown.
     */
    public void   setListener(OnItemPartClickListener listener){
        this.listener = listener;
    }

    private  OnItemPartClickListener listener;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_fan_speaker, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final FansMsgList.DataBean bean = items.get(position);
        if (bean != null) {
            // An empty avatar skips loading and shows the default avatar instead.
            if(!TextUtils.isEmpty(bean.getAvatar())){
                ImageLoaderHelper.displayImage(R.drawable.avatar,holder.imgAvatar,bean.getAvatar());
            } else {
                ImageLoaderHelper.displayImage(R.drawable.avatar,holder.imgAvatar,null);
            }
            // The side view is switched to a software layer each time a row is bound.
            holder.side.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            holder.tvTitle.setText(bean.getTitle());
            // Nickname and time are joined with a spaced bar, e.g. "nick" and "10:30" give "nick |
            // 10:30".
            holder.tvNicknameTime.setText(bean.getNickname() + " | " + bean.getCreatedTime());
            String content = "";
            // A null or empty URL leaves the content unwrapped, but it still goes through
            // Html.fromHtml, so markup inside the content is parsed either way.
            if (bean.getUrl() != null && !("").equals(bean.getUrl()))
                content = "<font color='#27a1f2'>" + bean.getContent() + "</font>";
            else
                content = bean.getContent();
            holder.tvContent.setText(Html.fromHtml(content));
            // Every bind sets a new listener, replacing the one from the row's previous position;
            // it captures this position and fetches the item again at tap time.
            holder.tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemPartClick(  v, position, items.get(position));
                    }
                }
            });

        }
        return convertView;
    }

    /**
     * Returns true only for a non-null string that is neither empty nor the literal text "null".
     */
    protected boolean isValid(String str) {
        if (str != null && !str.equals("") && !str.equals("null"))
            return true;
        return false;
    }

    static class ViewHolder {
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.img_close)
        ImageView imgClose;
        @Bind(R.id.tv_nickname_time)
        TextView tvNicknameTime;
        @Bind(R.id.side)
        View side;
        @Bind(R.id.img_avatar)
        ImageView imgAvatar;
        @Bind(R.id.tv_content)
        TextView tvContent;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback for a tap on part of a row; object is the list item at that position.
     */
    public interface OnItemPartClickListener{
        void onItemPartClick(View view, int position, Object object);
    }

}
