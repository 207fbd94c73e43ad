/*
 * Turns DalleLin search results into list rows showing the item's user avatar, nickname and
 * description. getView inflates item_activity_search_result once per new row, keeps its HoldView
 * in the row's tag and rebinds that holder whenever the row is recycled. getCount caps the list at
 * three items unless setShowNum(false) is called.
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
import com.dallelin.pay.network.entity.DalleLinList;
import com.dallelin.pay.view.ImageLoaderHelper;

public class DalleLinSearchResultAdapter extends BaseListAdapter<DalleLinList.DataBean> {

    /**
     * When true, getCount reports at most 3; for example 25 loaded items give 3 rows with showNum
     * true and 25 rows with it false.
     */
    boolean showNum = true;

    public DalleLinSearchResultAdapter(Context context) {
        super(context);
    }
    public void setShowNum(boolean showNum){
        this.showNum=showNum;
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
            // The HoldView constructor binds the row's views once; later calls for this row get
            // the holder back through getTag.
            convertView.setTag(holdView);
        } else {
            holdView = (HoldView) convertView.getTag();
        }

        DalleLinList.DataBean item = list.get(position);
        // An item or its user info may be null; such a row shows empty text.
        if (item != null && item.getUserInfo() != null && item.getUserInfo().getAvatar() != null) {
            ImageLoaderHelper.displayImage(R.drawable.default_avatar_icon, holdView.imageAvatar, item.getUserInfo().getAvatar());
        } else {
            // With no avatar the placeholder is shown, so a recycled row does not keep the avatar
            // of an earlier item.
            ImageLoaderHelper.displayImage(R.drawable.default_avatar_icon, holdView.imageAvatar, null);
        }
        // Name and description are set on every bind, even to null, so a reused row never keeps
        // the previous item's text.
        holdView.textName.setText(item != null && item.getUserInfo() != null ? item.getUserInfo().getNickname() : null);
        holdView.textContent.setText(item != null ? item.getDesc() : null);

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
