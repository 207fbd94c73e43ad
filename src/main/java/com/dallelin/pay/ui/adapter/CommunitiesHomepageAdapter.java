/*
 * Backs a list of community members, drawing each CommunityItem from the list inherited from
 * BaseListAdapter. Each row shows an avatar, nickname, profession and an optional role tag. Rows
 * are reused through convertView, with the holder stored in the view's tag, so view lookup runs
 * once per created row. The tag's text and rounded background depend on the item's type, and the
 * founder tag uses the color given to the two-argument constructor.
 */
package com.dallelin.pay.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.adapter.BaseListAdapter;
import com.dallelin.pay.callback.response.community.CommunityData.CommunityItem;
import com.dallelin.pay.util.DrawableUtils;
import com.dallelin.pay.view.ImageLoaderHelper;

public class CommunitiesHomepageAdapter extends BaseListAdapter<CommunityItem> {

    /**
     * Stays 0 when the one-argument constructor is used, and that 0 is then passed as the founder
     * tag's color.
     */
    private int tagColor;

    public CommunitiesHomepageAdapter(Context context) {
        super(context);
    }

    public CommunitiesHomepageAdapter(Context context, int color) {
        super(context);
        tagColor = color;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflated with a null parent, so layout params declared on the row's root are not
            // applied.
            convertView = inflater.inflate(R.layout.item_communities_homepage, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // A reused row carries its holder in the tag, so no lookup is repeated.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CommunityItem item = list.get(position);

        ImageLoaderHelper.displayImage(R.drawable.default_avatar_icon, viewHolder.ivAvatar, item.getAvatar());
        viewHolder.tvNickName.setText(item.getNickname());
        viewHolder.tvCompanyOffice.setText(item.getProfession());
        // type 0 hides the tag. Type 1 shows the first fixed label on a #bebebe background, and
        // type 2 shows the second label on tagColor.
        if (item.getType() == 0) {
            viewHolder.tvTag.setVisibility(View.GONE);
        } else if (item.getType() == 1) {
            viewHolder.tvTag.setText("管理员");
            viewHolder.tvTag.setVisibility(View.VISIBLE);
            viewHolder.tvTag.setBackgroundDrawable(createTagBackground(R.dimen.padding_10, Color.parseColor("#bebebe")));
        } else if (item.getType() == 2) {
            viewHolder.tvTag.setText("创始人");
            viewHolder.tvTag.setVisibility(View.VISIBLE);
            viewHolder.tvTag.setBackgroundDrawable(createTagBackground(R.dimen.padding_10, tagColor));
        }

        return convertView;
    }

    private Drawable createTagBackground(int dimenRes, int roundCornerColor) {
        // The corner size is read from the dimension resource in pixels via getDimension. The two
        // trailing zeros are passed unchanged to DrawableUtils.
        return DrawableUtils.getDrawable(context.getResources().getDimension(dimenRes), roundCornerColor, 0, 0);
    }

    class ViewHolder {

        @Bind(R.id.iv_avatar)
        ImageView ivAvatar;
        @Bind(R.id.tv_nick_name)
        TextView tvNickName;
        @Bind(R.id.tv_tag)
        TextView tvTag;
        @Bind(R.id.tv_company_office)
        TextView tvCompanyOffice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
