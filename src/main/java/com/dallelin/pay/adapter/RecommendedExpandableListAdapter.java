/*
 * Feeds a two-level list in which each group is a recommendation DataBean shown by its project
 * name, and its children are the RecommendCorpList entries stored under that group's index in
 * childrenByGroup. The list widget asks for counts and then calls getGroupView and getChildView.
 * These reuse a passed-in row's tagged holder, or inflate a new row when none is given. Child rows
 * load the avatar through ImageLoaderHelper and give the boss mark a BossClickListener, which
 * starts BossDetailActivity with the entry's id, nickname and avatar.
 */
package com.dallelin.pay.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.util.StringUtil;
import com.dallelin.pay.global.AppConfig;
import com.dallelin.pay.network.entity.RecommendedList;
import com.dallelin.pay.ui.home.BossDetailActivity;
import com.dallelin.pay.view.ImageLoaderHelper;

import java.util.List;
import java.util.Map;

/**
 * 推荐人,二级列表适配器
 */
public class RecommendedExpandableListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<RecommendedList.DataBean> groups;
    /**
     * Keyed by group position, not by any id in the bean. Every index from 0 to groups.size()-1
     * needs a non-null list, because getChildrenCount, getChild and getChildView read it without a
     * check.
     */
    private Map<Integer, List<RecommendedList.DataBean.RecommendCorpList>> childrenByGroup;

    Activity activity;

    public RecommendedExpandableListAdapter(Context context, List<RecommendedList.DataBean> groups,
                                            Map<Integer, List<RecommendedList.DataBean.RecommendCorpList>> childrenByGroup) {
        this.context = context;
        this.groups = groups;
        this.childrenByGroup = childrenByGroup;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childrenByGroup.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childrenByGroup.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Group and child ids are plain positions, so after the lists change the same id can name a
     * different item; stable ids are therefore not claimed.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row already carries its holder as the tag set below, so only new rows pay for
        // inflation and view lookup.
        GroupHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.groupitem_recommended, null);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        RecommendedList.DataBean bean = groups.get(groupPosition);
        if (bean != null) holder.tvProName.setText(bean.getProName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.childitem_recommended, null);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();

        }
        RecommendedList.DataBean.RecommendCorpList bean = childrenByGroup.get(groupPosition).get(childPosition);
        if (bean != null) {

            String url = bean.getAvatar();
            // A relative avatar path gets AppConfig.BASE_URL in front, so "/a.png" becomes
            // BASE_URL + "/a.png". A null avatar still calls displayImage, with a null url and the
            // gray_avatar drawable, so this row's image view is updated either way.
            if (holder.imgIconAvatar != null && url != null) {
                if (!StringUtil.isHttpUrl(url)) url = AppConfig.BASE_URL + url;
                ImageLoaderHelper.displayImage(R.drawable.gray_avatar, holder.imgIconAvatar, url);
            } else if (holder.imgIconAvatar != null) {
                ImageLoaderHelper.displayImage(R.drawable.gray_avatar, holder.imgIconAvatar, null);
            }

            holder.tvNickname.setText(bean.getNickname());
            holder.tvCorpName.setText(bean.getCorpName());
            holder.tvPosition.setText(bean.getPosition());
            // A new listener on every bind ties the click to this row's current bean, so a
            // recycled row opens the entry it now shows.
            holder.imgBoss.setOnClickListener(new BossClickListener(this,bean));
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class GroupHolder {
        @Bind(R.id.tv_proName)
        TextView tvProName;

        GroupHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ChildHolder {

        @Bind(R.id.img_icon_avatar)
        ImageView imgIconAvatar;
        @Bind(R.id.tv_nickname)
        TextView tvNickname;
        @Bind(R.id.tv_position)
        TextView tvPosition;
        @Bind(R.id.tv_corpName)
        TextView tvCorpName;
        @Bind(R.id.img_boss)
        ImageView imgBoss;

        ChildHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * The boss mark opens the recommended boss's company page, as the card list's mark does.
     */
    static class BossClickListener implements View.OnClickListener {
        /**
         * The adapter is kept only to reach its context for building and starting the intent.
         */
        private final RecommendedExpandableListAdapter adapter;
        private final RecommendedList.DataBean.RecommendCorpList bean;

        BossClickListener(RecommendedExpandableListAdapter adapter, RecommendedList.DataBean.RecommendCorpList bean) {
            this.adapter = adapter;
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            // The detail screen gets the entry's id as EXTRA_CORP_USERID, plus nickname and
            // avatar. The avatar is passed as stored, without the BASE_URL prefix that
            // getChildView adds for display.
            Intent intent = new Intent(adapter.context, BossDetailActivity.class);
            intent.putExtra(BossDetailActivity.EXTRA_CORP_USERID, bean.getId());
            intent.putExtra(BossDetailActivity.EXTRA_NICK_NAME, bean.getNickname());
            intent.putExtra(BossDetailActivity.EXTRA_AVATAR, bean.getAvatar());
            adapter.context.startActivity(intent);
        }
    }
}
