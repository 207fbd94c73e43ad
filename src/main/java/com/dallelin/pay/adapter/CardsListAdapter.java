/*
 * Shows a list of business cards, one row per entry of the held list, with avatar, nickname,
 * profession, distance, an optional wealth value and a boss mark. getView recycles rows through a
 * tagged ViewHolder and fills them from the card at the position. Two flags, set beforehand
 * through setDallelinType and setSearch, decide whether the wealth value and the distance are
 * written. Tapping the avatar opens a large picture screen with the avatar URL, and tapping the
 * boss mark opens a detail screen with the user's id, nickname and avatar.
 */
package com.dallelin.pay.adapter;

import android.app.Activity;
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
import com.dallelin.pay.network.entity.CardsList;
import com.dallelin.pay.ui.home.BossDetailActivity;
import com.dallelin.pay.ui.dallelin.BigPictureActivity;
import com.dallelin.pay.view.ImageLoaderHelper;

import java.util.ArrayList;

/**
 * 名片列表适配器
 */
public class CardsListAdapter extends BaseAdapter {

    private static final String TAG = "CardsListAdapter";
    /**
     * The list is held by reference. A null list gives a count of 0 and a null item.
     */
    private ArrayList<CardsList.DataBean> cards = null;
    private Context context = null;
    private LayoutInflater inflater = null;
    /**
     * Result of calculateCardWidth: the available width scaled by the resources' height-to-width
     * ratio, which is the height of a card that fills that width.
     */
    private float cardWidth;

    /**
     * The value is only compared with -1. Any other value makes every row it fills show the wealth
     * label.
     */
    private int dallelinType = -1;//不显示财富值
    /**
     * When true, getView does not write the distance text.
     */
    private boolean search = false;
    private Activity activity;

    public CardsListAdapter(Context context, ArrayList<CardsList.DataBean> cards) {
        this.inflater = LayoutInflater.from(context);
        this.cards = cards;
        this.context = context;
    }

    /**
     * 按名片资源的宽高比例计算显示尺寸
     */
    private void calculateCardWidth(Context context) {
        // 获取屏幕宽度
        int widSize = context.getResources().getDisplayMetrics().widthPixels;
        // 获取列表左右内边距
        float listPaddingLeft = context.getResources().getDimension(R.dimen.home_card_list_padding_left_30);
        float w = context.getResources().getDimension(R.dimen.card_width_660);
        float h = context.getResources().getDimension(R.dimen.card_height_270);
        // For example, if the resources resolve to a 1080 px screen, 30 px padding, 660 wide and
        // 270 high, the result is (1080 - 60) * 270 / 660 ≈ 417.3.
        cardWidth = (widSize - listPaddingLeft * 2) * h / w;
    }

    /**
     * Takes effect for rows drawn after the call, so set it before the list is shown or refreshed.
     */
    public void setDallelinType(int dallelinType) {
        this.dallelinType = dallelinType;
    }

    public void setSearch(boolean search) {
        this.search = search;
    }

    @Override
    public int getCount() {
        return cards == null ? 0 : cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards == null ? null : cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_card, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CardsList.DataBean card = cards.get(position);

        // The profession text is written only when a profession object is present.
        if (card.getProfession() != null)
            holder.tvIndustry.setText(card.getProfession().getName());
        // Outside search mode the distance is shown as the raw value followed by "km".
        if (!search)
            holder.tvDistance.setText(card.getDistance() + "km");

        if (dallelinType != -1) {
            // The label becomes visible with 财富值： followed by the card's wealth value.
            holder.tvWealthValue.setVisibility(View.VISIBLE);
            holder.tvWealthValue.setText("财富值：" + card.getWealth_value());
        }

        if (card.getUser_info() != null) {
            // A null nickname becomes an empty string so the recycled row's old name is replaced.
            holder.tvNickname.setText(card.getUser_info().getNickname() == null ? "" : card.getUser_info().getNickname());
            String avatarUrl = card.getUser_info().getAvatar();
            // A null avatar URL loads the gray placeholder instead, so a reused row does not keep
            // another card's picture.
            if (holder.imgIconAvatar != null && avatarUrl != null) {
                ImageLoaderHelper.displayImage(R.drawable.gray_avatar, holder.imgIconAvatar, avatarUrl);
            } else {
                ImageLoaderHelper.displayImage(R.drawable.gray_avatar, holder.imgIconAvatar, null);
            }
            //大老板标记
            if (card.getUser_info().getPrivilegeLevel() == 1) {
                // Privilege level 1 shows the mark. The listener captures this call's card, so
                // each rebind of the row points it at the current card's user.
                holder.imgBoss.setVisibility(View.VISIBLE);
                holder.imgBoss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, BossDetailActivity.class);
                        intent.putExtra("corp_userid", card.getUser_info().getId());
                        intent.putExtra("nick_name", card.getUser_info().getNickname());
                        intent.putExtra("avatar", card.getUser_info().getAvatar());
                        context.startActivity(intent);
                    }
                });
            } else {
                holder.imgBoss.setVisibility(View.GONE);
            }

            // Set only when user info exists; otherwise the row's listeners are cleared below.
            holder.imgIconAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The large picture screen receives the avatar URL, which may be null when the
                    // user has none.
                    Intent intent = new Intent(context, BigPictureActivity.class);
                    intent.putExtra("imgUrl", card.getUser_info().getAvatar());
                    context.startActivity(intent);
                }
            });
        } else {
            // With no user info, the name and avatar are blanked and the boss mark is hidden, so a
            // recycled row shows nothing of the previous card.
            holder.tvNickname.setText("");
            ImageLoaderHelper.displayImage(R.drawable.gray_avatar, holder.imgIconAvatar, null);
            holder.imgIconAvatar.setOnClickListener(null);
            holder.imgBoss.setVisibility(View.GONE);
            holder.imgBoss.setOnClickListener(null);
        }
        return convertView;
    }

    /**
     * Holds the seven views of a card row, looked up once when the row is inflated.
     */
    static class ViewHolder {
        @Bind(R.id.img_icon_avatar)
        ImageView imgIconAvatar;
        @Bind(R.id.tv_nickname)
        TextView tvNickname;
        @Bind(R.id.tv_industry)
        TextView tvIndustry;
        @Bind(R.id.tv_location)
        TextView tvLocation;
        @Bind(R.id.tv_distance)
        TextView tvDistance;
        @Bind(R.id.tv_wealth_value)
        TextView tvWealthValue;
        @Bind(R.id.img_boss)
        ImageView imgBoss;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
