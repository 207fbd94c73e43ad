/*
 * List adapter that renders activity search results, with each row showing an image, the title and
 * a start-to-end time line. Rows are recycled through a HoldView stored as the view's tag, and
 * showNum can cap the row count at three.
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
import com.dallelin.pay.network.entity.ActivityList;
import com.dallelin.pay.util.DateUtils;
import com.dallelin.pay.view.ImageLoaderHelper;

public class ActivitySearchResultAdapter extends BaseListAdapter<ActivityList.DataBean> {

    public ActivitySearchResultAdapter(Context context) {
        super(context);
    }

    /**
     * Defaults to true, which caps the list at three rows; callers that show full result pages
     * turn it off.
     */
    boolean showNum = true;

    public void setShowNum(boolean showNum) {
        this.showNum = showNum;
    }

    @Override
    public int getCount() {
        if (showNum) {
            // With showNum on, a list of 5 items reports 3 rows and a list of 2 items reports 2,
            // so getView only ever sees positions below that count.
            return list.size() <= 3 ? list.size() : 3;
        } else {
            return list.size();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HoldView holdView = null;
        // A new row is inflated and its HoldView is bound once. Recycled rows reuse the holder
        // stored in the tag and skip the lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_activity_search_result, null);
            holdView = new HoldView(convertView);
            convertView.setTag(holdView);
        } else {
            holdView = (HoldView) convertView.getTag();
        }
        ActivityList.DataBean item = list.get(position);
        // Without an image URL the placeholder is shown, so a recycled row does not keep the
        // previous item's image.
        if(item != null && item.getImgUrl() != null) {
            ImageLoaderHelper.displayImage(R.drawable.default_avatar_icon, holdView.imageAvatar, item.getImgUrl());
        } else {
            ImageLoaderHelper.displayImage(R.drawable.default_avatar_icon, holdView.imageAvatar, null);
        }
        holdView.textName.setText(item.getTitle());
        // Both times are converted with the pattern yyyy-MM-dd HH:mm. If a conversion throws, the
        // exception is printed and the content text keeps its previous value.
        try {
            DateUtils.getTimestampOfDateString(item.getCreatedTime(), "yyyy-MM-dd HH:mm");
            holdView.textContent.setText("活动时间  "
                    + DateUtils.getTimestampOfDateString(item.getCreatedTime(), "yyyy-MM-dd HH:mm")
                    + "  至  "
                    + DateUtils.getTimestampOfDateString(item.getEndTime(), "yyyy-MM-dd HH:mm")
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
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
