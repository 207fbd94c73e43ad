/*
 * Shows a preview grid of at most four group entries from CardsDetail, each with a logo and a
 * name. Cells are reused through a ViewHolder kept in the view's tag. A logo is loaded only when
 * its path is not empty.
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
import com.dallelin.pay.network.entity.CardsDetail;
import com.dallelin.pay.view.ImageLoaderHelper;

import java.util.List;

/*********************************************
 * 圈子适配器
 *********************************************/
public class GridviewCommunityAdapter extends BaseAdapter {
    private List<CardsDetail.DataBean.GroupInfo> groupInfos;
    private LayoutInflater inflater = null;
    private Context context;

    public GridviewCommunityAdapter(Context context, List<CardsDetail.DataBean.GroupInfo> groupInfos) {
        this.inflater = LayoutInflater.from(context);
        this.groupInfos = groupInfos;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Caps the grid at four cells: seven groups give 4, three groups give 3, and an empty list
        // gives 0.
        return groupInfos.size()<=4?groupInfos.size():4;
    }

    @Override
    public Object getItem(int position) {
        // The cap does not apply here, so any index within the full list is accepted.
        return groupInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 判断字符串是否非空
     */
    protected boolean isNotEmpty(String str) {
        if (str != null && !str.equals("")) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CardsDetail.DataBean.GroupInfo groupInfo;
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_grid_community, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        groupInfo = groupInfos.get(position);
        if (groupInfo != null) {
            // Because getCount caps the grid at four cells, only positions 0 to 3 are bound, so
            // the logo is loaded on either branch.
            if(groupInfos.size()>4) {
                if(position<4) {
                    loadImage(groupInfo.getLogo(),holder.imgCommunity);
                }
            }else{
                loadImage(groupInfo.getLogo(),holder.imgCommunity);
            }
            // The name is set even when the logo load is skipped.
            holder.tvCommunityNime.setText(groupInfo.getName());
        }
        return convertView;
    }

    /**
     * Skips null or empty paths and leaves the image view as it was; otherwise passes the path to
     * ImageLoaderHelper with R.drawable.avatar.
     */
    private void loadImage(String path,ImageView v){
        if (isNotEmpty(path)) {
            ImageLoaderHelper.displayImage(R.drawable.avatar, v, path);
        }
    }

    static class ViewHolder {
        @Bind(R.id.img_community)
        ImageView imgCommunity;
        @Bind(R.id.tv_community_nime)
        TextView tvCommunityNime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
