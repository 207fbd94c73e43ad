/*
 * Recycler adapter that lays out nearby users as cards, each half the screen wide less a padding,
 * with a photo whose height follows the user's ratio. getLayoutId names the adapter_hot row
 * layout, and convert fills one row for one user. convert sizes and loads the photo, fills the
 * title and name, and sends taps on the card to the listener from setOnItemViewClickListener.
 */
package com.dallelin.pay.ui.bbhui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallelin.pay.R;
import com.dallelin.pay.callback.response.list.NearbyUsersResponse;
import com.dallelin.pay.view.ImageLoaderHelper;
import com.dallelin.pay.widget.recyclerview.adapter.AdapterViewHolder;
import com.dallelin.pay.widget.recyclerview.adapter.BaseRecyclerAdapter;

import java.util.List;

public class HotAdapter extends BaseRecyclerAdapter<NearbyUsersResponse.NearbyUser>{
    private int itemWidth;
    private HotItemClickListener itemClickListener  = null;

    public HotAdapter(Context context) {
        super(context);
        // The card width is half the screen minus the padding_2 offset. With a 1080 px screen and
        // a 16 px offset, that is 540 - 16 = 524 px. Both constructors compute the width the same
        // way.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int itemOffset = context.getResources().getDimensionPixelOffset(R.dimen.padding_2);
        itemWidth = screenWidth/2 - itemOffset;
    }

    public HotAdapter(Context context, List<NearbyUsersResponse.NearbyUser> list) {
        super(context, list);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int itemOffset = context.getResources().getDimensionPixelOffset(R.dimen.padding_2);
        itemWidth = screenWidth/2 - itemOffset;
    }

    public void setOnItemViewClickListener(HotItemClickListener listener){
        this.itemClickListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_hot;
    }

    @Override
    protected void convert(AdapterViewHolder holder, final NearbyUsersResponse.NearbyUser item) {
        ImageView ivPhoto = (ImageView) holder.getView(R.id.iv_photo);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);

        // ratio is a height-to-width string. For example, "1.5" with a width of 524 gives 786 px.
        // A null or non-numeric ratio leaves the height to wrap the image.
        int itemHeight;
        try {
            itemHeight = (int) (itemWidth * Double.parseDouble(item.getRatio()));
        } catch (RuntimeException e) {
            itemHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        ViewGroup.LayoutParams params = ivPhoto.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
        ivPhoto.setLayoutParams(params);

        // isNotEmpty also rejects the literal string "null", so a value like that counts as
        // missing.
        if (isNotEmpty(item.getImgUrl())) {
            ImageLoaderHelper.displayImage(R.color.colorTextGray, ivPhoto, item.getImgUrl());
        }

        // Missing parts become empty strings. A user with only a company therefore gets the
        // company followed by two spaces.
        String corpName = isNotEmpty(item.getCorpName())?item.getCorpName():"";
        String position = isNotEmpty(item.getPosition())?item.getPosition():"";
        tvTitle.setText(corpName+"  "+position);

        // Without user info, the name view is left as it was.
        if (item.getUserInfo() != null){
            tvName.setText(item.getUserInfo().getNickname());
        }

        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at tap time, so setting it after rows are bound still takes
                // effect. The item passed is the one this row was bound with.
                if (itemClickListener != null){
                    itemClickListener.onItemClick(view, item);
                }
            }
        });
    }

    protected boolean isNotEmpty(String content) {
        return content != null && !content.equals("") && !content.equals("null");
    }

    public interface HotItemClickListener{
        public void onItemClick(View v, NearbyUsersResponse.NearbyUser item);
    }
}
