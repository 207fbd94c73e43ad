/*
 * Turns a list of UserInfo into rows that show an avatar and a nickname, reusing inflated rows
 * through a holder kept in each row's tag. The showNum flag is on by default and caps the row
 * count at three, while setShowNum(false) lets every item show. The list view only asks getView
 * for positions below getCount, so only the first three items are drawn while the cap is on.
 */
package com.dallelin.pay.ui.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.adapter.BaseListAdapter;
import com.dallelin.pay.network.entity.baseBean.UserInfo;
import com.dallelin.pay.view.CircleImageView;
import com.dallelin.pay.view.ImageLoaderHelper;

public class CardSearchResultAdapter extends BaseListAdapter<UserInfo> {

    boolean showNum = true;

    public CardSearchResultAdapter(Context context) {
        super(context);
    }

    public void setShowNum(boolean showNum) {
        this.showNum = showNum;
    }

    @Override
    public int getCount() {
        // With showNum on, five items give 3 rows and two items give 2; with it off, the count is
        // the list size.
        int count = 3;
        if (showNum) {
            if (list.size() > 3) {
                count = 3;
            } else {
                count = list.size();
            }
        }else {
            count = list.size();
        }
        return count;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HoldView holdView;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_card_search_result, null);
            holdView = new HoldView(convertView);
            convertView.setTag(holdView);
        } else {
            holdView = (HoldView) convertView.getTag();
        }
        final UserInfo bean = list.get(position);
        // A missing avatar shows the default picture, so a recycled row does not keep the previous
        // user's picture.
        if (bean != null && bean.getAvatar() != null) {
            ImageLoaderHelper.displayImage(R.drawable.default_avatar_icon, holdView.circleImageAvatar, bean.getAvatar());
        } else {
            ImageLoaderHelper.displayImage(R.drawable.default_avatar_icon, holdView.circleImageAvatar, null);
        }
        holdView.textName.setText(bean.getNickname());

        return convertView;
    }

    /**
     * As a non-static inner class, each holder also keeps a reference to the adapter; one holder
     * is made per inflated row.
     */
    class HoldView {
        @Bind(R.id.circle_image_avatar)
        CircleImageView circleImageAvatar;
        @Bind(R.id.text_name)
        TextView textName;

        public HoldView(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
