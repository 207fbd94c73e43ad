/*
 * Shows community search results, one row per DataBean in the list held by BaseListAdapter, with
 * logo, name and member-count text. getCount caps the rows at three while showNum is true and
 * lists every result once setShowNum(false) is called. Rows are reused through convertView, with
 * the HoldView kept in the view's tag.
 */
package com.dallelin.pay.ui.adapter;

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

/**
 * 社群搜索结果适配
 */
public class CommunitiesSearchResultAdapter extends BaseListAdapter<CommunityList.DataBean> {

    /**
     * Defaults to true, so a new adapter shows at most three rows.
     */
    boolean showNum = true;

    public CommunitiesSearchResultAdapter(Context context) {
        super(context);
    }

    public void setShowNum(boolean showNum) {
        this.showNum = showNum;
    }

    @Override
    public int getCount() {
        // when showNum is set, at most three items are shown
        if (showNum) {
            // For example, 5 results give 3 rows, and 2 results give 2.
            return list.size() > 3 ? 3 : list.size();
        } else {
            return list.size();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HoldView holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_activity_search_result, null);
            holder = new HoldView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HoldView) convertView.getTag();
        }
        CommunityList.DataBean bean = list.get(position);
        // Null entries skip setting the image and all text.
        if (bean != null) {
            ImageLoaderHelper.displayImage(R.drawable.default_avatar_icon, holder.imageAvatar, bean.getLogo());
            holder.textName.setText(bean.getName());
            // The member count is placed before the fixed suffix text, so 12 gives "12" followed
            // by that suffix.
            holder.textContent.setText(bean.getGroupCount() + "个成员");
        }
        return convertView;
    }

    class HoldView {

        @Bind(R.id.image_avatar)
        ImageView imageAvatar;
        @Bind(R.id.text_info)
        TextView textInfo;
        @Bind(R.id.text_name)
        TextView textName;
        @Bind(R.id.text_content)
        TextView textContent;

        public HoldView(View root) {
            ButterKnife.bind(this, root);
        }

    }

}
