/*
 * Lists information search results as rows of avatar, title and abstract, reusing recycled rows
 * through the HoldView tag. While showNum is true, which it is by default, getCount limits the
 * list to its first three items. The list asks getView only for positions below that count.
 * setShowNum(false) lifts the limit, but it does not notify the list itself.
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
import com.dallelin.pay.callback.response.InformationResponse;
import com.dallelin.pay.view.ImageLoaderHelper;

public class InformationSearchResultAdapter extends BaseListAdapter<InformationResponse.InformationItem> {
    boolean showNum = true;

    public InformationSearchResultAdapter(Context mContext) {
        super(mContext);
    }

    public void setShowNum(boolean showNum) {
        this.showNum = showNum;
    }

    //showNum为true时最多显示3条
    @Override
    public int getCount() {
        // For example, five results with showNum true give 3, and two give 2. With showNum false,
        // five give 5. An empty list gives 0 either way.
        if (showNum) {
            if (list.size() <= 3) {
                return list.size();
            } else {
                return 3;
            }
        } else {
            return list.size();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HoldView holdView = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_activity_search_result, null);
            holdView = new HoldView(convertView);
            convertView.setTag(holdView);
        } else {
            holdView = (HoldView) convertView.getTag();
        }
        InformationResponse.InformationItem item = list.get(position);
        // The avatar loads when present, otherwise the default avatar is shown.
        // If item is null, the title lookup below throws.
        if (item != null && item.getUserInfo().getAvatar() != null) {
            ImageLoaderHelper.displayImage(R.drawable.default_avatar_icon, holdView.imageAvatar, item.getUserInfo().getAvatar());
        } else {
            // Through the loader, so a pending load of the row's previous avatar is cancelled.
            ImageLoaderHelper.displayImage(R.drawable.default_avatar_icon, holdView.imageAvatar, null);
        }
        // Title and abstract are set on every bind, so a recycled row shows the current item's
        // text.
        holdView.textName.setText(item.getTitle());
        holdView.textContent.setText(item.getAbstractContent());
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

        /**
         * Binds the four fields through the generated binder, so a layout missing any of the ids
         * fails here, when the row is first inflated.
         */
        public HoldView(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
