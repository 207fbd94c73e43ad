/*
 * Turns service search results into list rows showing an image, the service title, the provider's
 * nickname and a price line. getView inflates item_activity_search_result for new rows, stores the
 * HoldView in the row's tag and rebinds it on reuse. getCount limits the list to three entries
 * while showNum is true.
 */
package com.dallelin.pay.ui.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.adapter.BaseListAdapter;
import com.dallelin.pay.network.entity.ServiceList;
import com.dallelin.pay.view.ImageLoaderHelper;

public class ServiceSearchResultAdapter extends BaseListAdapter<ServiceList.DataBean> {

    /**
     * Defaults to true; ServiceSearchResultActivity turns it off to list every item, so 8 items
     * give 8 rows instead of 3.
     */
    boolean showNum = true;

    public ServiceSearchResultAdapter(Context context) {
        super(context);
    }

    public void setShowNum(boolean showNum) {
        this.showNum = showNum;
    }

    @Override
    public int getCount() {
        if (showNum) {
            return list.size() > 3 ? 3 : list.size();
        } else {
            return list.size();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HoldView holdView;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_activity_search_result, null);
            holdView = new HoldView(convertView);
            convertView.setTag(holdView);
        } else {
            holdView = (HoldView) convertView.getTag();
        }

        ServiceList.DataBean item = list.get(position);
        // A null image URL shows the placeholder on a recycled row; a null item is not guarded
        // on the lines below.
        if (item != null && item.getImgUrl() != null) {
            ImageLoaderHelper.displayImage(R.drawable.default_avatar_icon, holdView.imageAvatar, item.getImgUrl());
        } else {
            ImageLoaderHelper.displayImage(R.drawable.default_avatar_icon, holdView.imageAvatar, null);
        }
        holdView.textName.setText(item.getTitle());
        holdView.textContent.setText(item.getUserInfo().getNickname());
        // Builds the price line from price and unit; a price of 50 with unit "hour" gives
        // "—¥50/hour".
        holdView.textInfo.setText("—¥" + item.getPrice() + "/" + item.getUnit());
        // Made visible on every bind, so the price line shows whatever visibility the row layout
        // starts with.
        holdView.textInfo.setVisibility(View.VISIBLE);

        return convertView;
    }

    class HoldView {
        @Bind(R.id.image_avatar)
        ImageView imageAvatar;
        @Bind(R.id.text_name)
        TextView textName;
        @Bind(R.id.text_info)
        TextView textInfo;
        @Bind(R.id.text_content)
        TextView textContent;

        public HoldView(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
