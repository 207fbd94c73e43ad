/*
 * Feeds a RecyclerView with contact rows for adding friends. Each row shows an avatar, a nickname,
 * certification and vip badges, a company or job line, and one relation-state label. The list, the
 * optional search string and the click listener are adapter state that onBindViewHolder reads on
 * every bind. The setters only replace that state, while refreshItemViewData changes one contact's
 * relation type and redraws. Clicks on a row or on its add label go to the listener with the bound
 * position and that position's contact.
 */
package com.dallelin.pay.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.callback.response.friend.ContactList.Contact;
import com.dallelin.pay.view.CircleImageView;
import com.dallelin.pay.view.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

public class AddFriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Starts as an empty list so getItemCount returns 0 before setDataList is called. setDataList
     * stores the caller's list reference rather than a copy.
     */
    private List<Contact> dataList = new ArrayList<>();
    private LayoutInflater inflater = null;
    private OnItemClickListener clickListener = null;

    /**
     * Null turns highlighting off. When set, its first occurrence in each nickname is drawn in
     * red.
     */
    private String searchStr = null;

    public AddFriendAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public String getSearchStr() {
        return searchStr;
    }

    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }

    public void setOnViewClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public List<Contact> getDataList() {
        return dataList;
    }

    /**
     * Only swaps the reference, so the caller must trigger a notify for the RecyclerView to
     * re-read the count and the rows.
     */
    public void setDataList(List<Contact> itemList) {
        this.dataList = itemList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row root's layout params resolve, but attachToRoot is false
        // because RecyclerView attaches the view itself.
        return new ItemViewHolder(inflater.inflate(R.layout.item_add_friend, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates only ItemViewHolder, whatever the view
        // type.
        ItemViewHolder itemHolder = (ItemViewHolder) holder;

        Contact mContact = dataList.get(position);

        ImageLoaderHelper.displayImage(R.drawable.default_avatar_icon, itemHolder.civAvatar, mContact.getAvatar());

        String name = mContact.getNickname();
        if (searchStr != null) {
            // highlight the searched text inside the nickname
            ForegroundColorSpan contactColor = new ForegroundColorSpan(Color.RED);
            SpannableStringBuilder style = new SpannableStringBuilder(name);
            // indexOf finds only the first match and is case-sensitive. For nickname "annabella"
            // and search "bel" it returns 4, so the span covers characters 4 to 7.
            int indexContactName = name.indexOf(searchStr);
            if (indexContactName != -1) {
                // EXCLUSIVE_EXCLUSIVE keeps the color from extending to text inserted at either
                // edge of the span.
                style.setSpan(contactColor, indexContactName, indexContactName + searchStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                itemHolder.tvNickName.setText(style);
            } else {
                itemHolder.tvNickName.setText(name);
            }
        } else {
            itemHolder.tvNickName.setText(name);
        }

        // privilegeLevel 1, 2 and 3 show the person, elite and boss certification icons, while 0
        // and any other value hide the icon.
        if (mContact.getPrivilegeLevel() == 0) {
            itemHolder.ivAuthenticationIc.setVisibility(View.GONE);
        } else if (mContact.getPrivilegeLevel() == 1) {
            itemHolder.ivAuthenticationIc.setVisibility(View.VISIBLE);
            itemHolder.ivAuthenticationIc.setImageResource(R.drawable.ic_certification_person);
        } else if (mContact.getPrivilegeLevel() == 2) {
            itemHolder.ivAuthenticationIc.setVisibility(View.VISIBLE);
            itemHolder.ivAuthenticationIc.setImageResource(R.drawable.ic_certification_elite);
        } else if (mContact.getPrivilegeLevel() == 3) {
            itemHolder.ivAuthenticationIc.setVisibility(View.VISIBLE);
            itemHolder.ivAuthenticationIc.setImageResource(R.drawable.ic_certification_boss);
        } else {
            itemHolder.ivAuthenticationIc.setVisibility(View.GONE);
            itemHolder.ivAuthenticationIc.setImageResource(R.drawable.ic_certification_boss);
        }

        // userLevel 1 shows the vip icon, 2 the svip icon, and 0 hides it.
        if (mContact.getUserLevel() == 0) {
            itemHolder.ivVipIc.setVisibility(View.GONE);
        } else if (mContact.getUserLevel() == 1) {
            itemHolder.ivVipIc.setVisibility(View.VISIBLE);
            itemHolder.ivVipIc.setImageResource(R.drawable.ic_vip);
        } else if (mContact.getUserLevel() == 2) {
            itemHolder.ivVipIc.setVisibility(View.VISIBLE);
            itemHolder.ivVipIc.setImageResource(R.drawable.ic_svip);
        }


        // Visibility is reset first because a recycled holder may still have this line hidden from
        // an earlier row.
        itemHolder.tvCompanyOffice.setVisibility(View.VISIBLE);
        // Corp name and position are joined with no separator, so "Corp" and "Lead" give
        // "CorpLead". The job text is used only when either of the two is empty.
        if (!TextUtils.isEmpty(mContact.getCorpName()) && !TextUtils.isEmpty(mContact.getPosition())) {
            itemHolder.tvCompanyOffice.setText(mContact.getCorpName() + mContact.getPosition());
        } else if (!TextUtils.isEmpty(mContact.getJob())) {
            itemHolder.tvCompanyOffice.setText(mContact.getJob());
        } else {
            // Neither source has text, so the line is emptied and removed from the layout.
            itemHolder.tvCompanyOffice.setText("");
            itemHolder.tvCompanyOffice.setVisibility(View.GONE);
        }

        // relationType -1 shows the add label, 0 the pending-confirmation label and 1 the added
        // label. For each of these values exactly one of the three is visible.
        if (mContact.getRelationType() == -1) {
            itemHolder.tvAddFriend.setVisibility(View.VISIBLE);
            itemHolder.tvBeConfirming.setVisibility(View.GONE);
            itemHolder.tvAdded.setVisibility(View.GONE);
        } else if (mContact.getRelationType() == 0) {
            itemHolder.tvAddFriend.setVisibility(View.GONE);
            itemHolder.tvBeConfirming.setVisibility(View.VISIBLE);
            itemHolder.tvAdded.setVisibility(View.GONE);
        } else if (mContact.getRelationType() == 1) {
            itemHolder.tvAddFriend.setVisibility(View.GONE);
            itemHolder.tvBeConfirming.setVisibility(View.GONE);
            itemHolder.tvAdded.setVisibility(View.VISIBLE);
        }

        // clickListener is read at click time, not at bind time, so a listener set after binding
        // still receives clicks.
        itemHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // position is the value captured when the row was bound, and the contact is
                    // fetched from the current dataList when the click happens.
                    clickListener.onItemClick(position, dataList.get(position));
                }
            }
        });

        // Only the add label forwards to onAddFriendClick. The pending and added labels get no
        // handler here.
        itemHolder.tvAddFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onAddFriendClick(position, dataList.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void refreshItemViewData(int position, int relationType) {
        // A position outside the list throws IndexOutOfBoundsException. notifyDataSetChanged
        // rebinds every visible row, not only the changed one.
        dataList.get(position).setRelationType(relationType);
        notifyDataSetChanged();
    }

    /**
     * Both callbacks receive the contact typed as Object, so implementations cast it back to
     * Contact.
     */
    public interface OnItemClickListener {
        void onAddFriendClick(int position, Object item);

        void onItemClick(int position, Object item);
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its enclosing adapter.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_item)
        LinearLayout llItem;

        @Bind(R.id.civ_avatar)
        CircleImageView civAvatar;

        @Bind(R.id.tv_nick_name)
        TextView tvNickName;

        @Bind(R.id.iv_authentication_ic)
        ImageView ivAuthenticationIc;

        @Bind(R.id.iv_vip_ic)
        ImageView ivVipIc;

        @Bind(R.id.tv_company_office)
        TextView tvCompanyOffice;

        @Bind(R.id.tv_add_friend)
        TextView tvAddFriend;

        @Bind(R.id.tv_be_confirming)
        TextView tvBeConfirming;

        @Bind(R.id.tv_added)
        TextView tvAdded;

        @Bind(R.id.v_line)
        View vLine;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView. This must happen before onBindViewHolder
            // reads any of them.
            ButterKnife.bind(this, itemView);
        }
    }
}
