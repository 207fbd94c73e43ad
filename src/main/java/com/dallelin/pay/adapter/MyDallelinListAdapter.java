/*
 * Shows a MyMoneyPacketList as ListView rows, one packet per row. Each row shows the sender's
 * avatar and nickname, the amount, an obtained/total count, a description and a formatted creation
 * time. getView inflates a row once and keeps its ViewHolder in the view tag, so recycled rows
 * skip the id lookups and only rebind data. Tapping a row's red icon starts
 * RobDallelinUserActivity for that packet's id. The list is fixed at construction, and there is no
 * setter to replace it.
 */
package com.dallelin.pay.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.network.entity.MyMoneyPacketList;
import com.dallelin.pay.ui.dallelin.RobDallelinUserActivity;
import com.dallelin.pay.util.DateUtils;
import com.dallelin.pay.view.ImageLoaderHelper;

public class MyDallelinListAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;

    private MyMoneyPacketList packetList;

    private Context context;

    public MyDallelinListAdapter(Context context, MyMoneyPacketList packetlist) {
        inflater = LayoutInflater.from(context);
        packetList = packetlist;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Returns 0 when the list or its data is null, so an empty or missing response shows no
        // rows instead of throwing.
        return packetList!=null&&packetList.getData()!=null?packetList.size():0;
    }

    @Override
    public Object getItem(int position) {
        return packetList!=null&&packetList.getData()!=null?packetList.getData().get(position):null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_dallelin, null);
            holder = new ViewHolder(convertView);
            // Stores the holder on the row so the else branch can recover it when the ListView
            // hands the view back for reuse.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The cast assumes packetList.get returns a DataEntity. A null entity skips all binding,
        // so the recycled row keeps its previous content.
        final MyMoneyPacketList.DataEntity entity = (MyMoneyPacketList.DataEntity) packetList.get(position);
        if(entity != null){
            MyMoneyPacketList.DataEntity.UserInfoEntity userInfo = entity.getUser_info();
            // Starts empty so that a missing user_info clears the nickname rather than leaving the
            // recycled row's old one.
            String nickname = "";
            if(userInfo != null){
                nickname = userInfo.getNickname();
                String avatarUrl = userInfo.getAvatar();
                // A null URL starts no load, so the ImageView keeps whatever image it already had.
                if(holder.mDallelinUserIcon != null && avatarUrl != null){
                    ImageLoaderHelper.displayRoundImage(R.drawable.user_icon,holder.mDallelinUserIcon,avatarUrl);
                }
            }
            // Prefixes the yen sign to the sum as given, so a sum of 5 shows as "￥5".
            String mony = "￥"+entity.getSum();
            holder.mDallelinNickname.setText(nickname);
            holder.mDallelinMoney.setText(mony);
            // Shows obtained over total; for example 3 obtained of 10 reads "3/10".
            holder.mDallelinNum.setText(entity.getObtained_num()+"/"+entity.getTotal_num());
            holder.mDallelinMsg.setText(entity.getDesc());
            holder.mDallelinTime.setText(DateUtils.getTimeYRSF(entity.getCreated_time()));
            // A new listener is set on every bind so the click uses this position's entity, not
            // the one the recycled view showed before.
            holder.mQqushangRedIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context,RobDallelinUserActivity.class);
                    intent.putExtra("id",entity.getId());
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }


    class ViewHolder{
        @Bind(R.id.dallelin_user_icon)
        ImageView mDallelinUserIcon;
        @Bind(R.id.dallelin_nickname)
        TextView mDallelinNickname;
        @Bind(R.id.dallelin_money)
        TextView mDallelinMoney;
        @Bind(R.id.dallelin_desc)
        TextView mDallelinMsg;
        @Bind(R.id.dallelin_time)
        TextView mDallelinTime;
        @Bind(R.id.dallelin_num)
        TextView mDallelinNum;
        @Bind(R.id.dallelin_red_icon)
        TextView mQqushangRedIcon;
        /**
         * ButterKnife.bind fills the annotated fields through the generated ViewBinder for this
         * class.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
