/*
 * Supplies rows for a ranking list, each showing a rank, round avatar, nickname, a label and one
 * value. getView reuses a recycled row through the ViewHolder stored in its tag, then fills it
 * from the bean at that position. setType picks the value: type 1 shows the bean's trust value and
 * hides the money icon and currency text, and any other type shows the amount. Positions 0 to 2
 * show a medal image, and later positions show the rank number as text.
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
import com.dallelin.pay.network.entity.RankingList;
import com.dallelin.pay.view.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

public class ExpenditureListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Replaced by the constructor's list, which is kept by reference, so later changes to the
     * caller's list are what getCount and getView read.
     */
    private List<RankingList.DataBean.Bean> beans = new ArrayList<>();
    private LayoutInflater inflater = null;
    /**
     * Starts at -1, which getView treats like any value other than 1, so rows show the amount
     * until setType(1) is called.
     */
    private int type = -1;

    public ExpenditureListAdapter(Context context, List<RankingList.DataBean.Bean> beans) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.beans = beans;
    }

    /**
     * Only rows bound after this call use the new type; rows already on screen keep their labels
     * until the list binds them again.
     */
    public void setType(int type){
        this.type = type;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the bean in it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row gets a holder stored in its tag, and a recycled row reuses that holder, so the
        // view lookups run once per row view.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_ranking_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        final RankingList.DataBean.Bean bean = beans.get(position);
        // A null bean skips all binding, leaving whatever a recycled row last showed.
        if(bean!=null){
            String avatar = bean.getAvatar();
            // When avatar is null no load happens, so the placeholder is set to keep a recycled
            // row from showing the previous row's image.
            if (holder.imgAvatar != null && avatar != null) {
                ImageLoaderHelper.displayRoundImage(R.drawable.gray_avatar, holder.imgAvatar, avatar);
            } else if (holder.imgAvatar != null) {
                ImageLoaderHelper.displayRoundImage(R.drawable.gray_avatar, holder.imgAvatar, null);
            }

            holder.tvNickname.setText(bean.getNickname());

            // Type 1 converts the trust value to text, e.g. 85 becomes "85"; the other branch does
            // the same with the amount.
            if(type == 1){
                holder.imgMoney.setVisibility(View.GONE);
                holder.tvYuan.setVisibility(View.GONE);
                holder.tvType.setText("靠谱值");
                holder.tvMoney.setText(bean.getTrustValue()+"");
            }else{
                holder.tvType.setText("收入");
                holder.tvMoney.setText(bean.getAmount()+"");
            }

            // Medal positions call showRankingImage first so a recycled row that showed a text
            // rank hides it before the drawable is set.
            if(position == 0){
                showRankingImage(holder.imgRanking,holder.tvRanking);
                holder.imgRanking.setImageResource(R.drawable.icon_champion);
            }else if(position == 1){
                showRankingImage(holder.imgRanking,holder.tvRanking);
                holder.imgRanking.setImageResource(R.drawable.icon_runner_up);
            }else if(position == 2){
                showRankingImage(holder.imgRanking,holder.tvRanking);
                holder.imgRanking.setImageResource(R.drawable.icon_third);
            }else{
                // From position 3 on, the shown rank is one more than the position, e.g. position
                // 3 shows "4", and the medal image is hidden.
                holder.tvRanking.setVisibility(View.VISIBLE);
                holder.imgRanking.setVisibility(View.GONE);
                holder.tvRanking.setText((position + 1)+"");
            }

        }
        return convertView;
    }

    /**
     * Shows the medal image and hides the rank text; the caller then chooses which medal drawable
     * to set.
     */
    private void showRankingImage(ImageView imageView1 , TextView textView){
        imageView1.setVisibility(View.VISIBLE);
        textView.setVisibility(View.GONE);
    }

    static class ViewHolder {
        @Bind(R.id.img_ranking)
        ImageView imgRanking;
        @Bind(R.id.tv_ranking)
        TextView tvRanking;
        @Bind(R.id.img_avatar)
        ImageView imgAvatar;
        @Bind(R.id.tv_nickname)
        TextView tvNickname;
        @Bind(R.id.tv_type)
        TextView tvType;
        @Bind(R.id.img_money)
        ImageView imgMoney;
        @Bind(R.id.tv_money)
        TextView tvMoney;
        @Bind(R.id.tv_yuan)
        TextView tvYuan;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
