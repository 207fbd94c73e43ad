/*
 * List adapter that shows one item_community row per community from the inherited list: its logo,
 * name, member count and a join button. getView reuses a recycled row through the ViewHolder
 * stored as its tag and fills the row from the item. The button forwards taps to the listener from
 * setListener, but only for items of type 2.
 */
package com.dallelin.pay.ui.bbhui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.adapter.BaseListAdapter;
import com.dallelin.pay.network.entity.CommunityList;
import com.dallelin.pay.view.ImageLoaderHelper;

public class CommunityAdapter extends BaseListAdapter<CommunityList.DataBean> {

    private BaseListAdapter.OnItemPartClickListener listener;

    public CommunityAdapter(Context context) {
        super(context);
    }

    public void setListener(BaseListAdapter.OnItemPartClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // A new row is inflated and bound once, and its holder is saved as the tag. For a recycled
        // row, the holder is read back from the tag instead of finding the views again.
        if (convertView==null){
            convertView=inflater.inflate(R.layout.item_community,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }

        final CommunityList.DataBean item = list.get(position);
        if (item!=null) {
            // The side view is hidden only on the first row and shown on every other row.
            if (position==0){
                holder.side.setVisibility(View.GONE);
            }else {
                holder.side.setVisibility(View.VISIBLE);
            }
            if (holder.imgCommunity != null) {
                if (item.getLogo()!=null) {
                    ImageLoaderHelper.displayImage(R.drawable.default_avatar_icon, holder.imgCommunity, item.getLogo());
                }
            }
            holder.tvCommunityName.setText(item.getName());
            // Shows the group count followed by the word for members; for example, 12 becomes
            // "12个成员".
            holder.tvCommunityNumber.setText(item.getGroupCount()+"个成员");
            // Type 0 gives a selected button reading "pending application", 2 an unselected button
            // reading "apply", and 1 a selected button reading "joined". Any other value leaves
            // the button's text and selected state as they were.
            if (item.getType()==0){
                holder.tvButton.setSelected(true);
                holder.tvButton.setText("申请中");
            }else if (item.getType()==2){
                holder.tvButton.setSelected(false);
                holder.tvButton.setText("申请");
            }else if (item.getType()==1){
                holder.tvButton.setSelected(true);
                holder.tvButton.setText("已加入");
            }
            holder.tvButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null) {
                        // Only type 2 items forward a tap. The item passed is read from the list
                        // at tap time, using the captured position.
                        if (item.getType()==2) {
                            listener.onItemPartClick(v, position,list.get(position));
                        }
                    }
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.side)
        View side;
        @Bind(R.id.img_community)
        ImageView imgCommunity;
        @Bind(R.id.tv_community_name)
        TextView tvCommunityName;
        @Bind(R.id.tv_community_number)
        TextView tvCommunityNumber;
        @Bind(R.id.tv_button)
        TextView tvButton;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
