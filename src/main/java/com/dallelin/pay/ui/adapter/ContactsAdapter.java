/*
 * Supplies contact rows to a RecyclerView and draws a group heading over the first row of each
 * group. In letter mode, set through setSort, the list is sorted with LetterComparator, and a row
 * shows its letter heading when it is the first index whose letter starts with the same character.
 * Otherwise rows are grouped under the first index that shares their profession. Each bind fills
 * the avatar, name, certification and VIP icons and the company line, and wires the row and the
 * presented view to the optional OnContactClickListener with the row's position and contact.
 */
package com.dallelin.pay.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.callback.response.friend.ContactList;
import com.dallelin.pay.view.CircleImageView;
import com.dallelin.pay.view.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference: setSort and setDataList store the caller's list itself, so later changes
     * the caller makes to it show up here.
     */
    private List<ContactList.Contact> contacts = new ArrayList<>();
    private Context context = null;
    private LayoutInflater inflater = null;
    private OnContactClickListener clickListener = null;
    /**
     * Selects the grouping in onBindViewHolder: true groups by letter, false by profession.
     */
    private boolean letterSort = true;

    public ContactsAdapter(Context context){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public boolean isLetterSort() {
        return letterSort;
    }

    /**
     * Only switches the grouping flag. It neither resorts the list nor refreshes the views.
     */
    public void setLetterSort(boolean letterSort) {
        this.letterSort = letterSort;
    }

    public void setOnViewClickListener(OnContactClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<ContactList.Contact> getDataList() {
        return contacts;
    }

    /**
     * Replaces the list without notifyDataSetChanged, so the caller must refresh the views itself.
     */
    public void setDataList(List<ContactList.Contact> contacts) {
        this.contacts = contacts;
    }

    /**
     * 设置数据源
     *
     * @param infos
     */
    public void setSort(boolean letterSort, List<ContactList.Contact> infos){
        this.letterSort = letterSort;
        if (this.letterSort) {
            // Sorts the given list in place before it becomes the data, so headings placed on
            // first occurrences land on contiguous letter groups. With letterSort false, the order
            // is kept as given.
            Collections.sort(infos, new LetterComparator());
        }
        this.contacts = infos;
        this.notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder holder = new ItemViewHolder(inflater.inflate(R.layout.item_contacts, parent, false));
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ItemViewHolder holder = (ItemViewHolder)viewHolder;
        ContactList.Contact contact = contacts.get(position);
        // A row heads its group when no earlier row belongs to the same group. It then shows the
        // heading text and hides the divider line, and every other row does the reverse.
        if (letterSort) {
            int section = getSectionForPosition(position);
            if (position == getPositionForSection(section)) {
                holder.tvLetter.setVisibility(View.VISIBLE);
                holder.vLine.setVisibility(View.GONE);
                holder.tvLetter.setText(contact.getLetter());
            } else {
                holder.tvLetter.setVisibility(View.GONE);
                holder.vLine.setVisibility(View.VISIBLE);
            }
        } else {
            // Profession mode does not sort, so a profession scattered through the list gets its
            // heading only on its first row. Each call scans from index 0, so the cost of binding
            // grows with the list size.
            if (position == getPositionForIndustry(position)) {
                holder.tvLetter.setVisibility(View.VISIBLE);
                holder.vLine.setVisibility(View.GONE);
                holder.tvLetter.setText(contact.getProfession());
            } else {
                holder.tvLetter.setVisibility(View.GONE);
                holder.vLine.setVisibility(View.VISIBLE);
            }
        }
        ImageLoaderHelper.displayImage(R.drawable.default_avatar_icon, holder.civAvatar, contact.getAvatar());
        holder.tvNickName.setText(contact.getNickname());

        // Privilege levels 1, 2 and 3 choose the person, elite and boss certification icons. Level
        // 0, and any other value, hides the icon.
        if (contact.getPrivilegeLevel() == 0) {
            holder.ivAuthenticationIc.setVisibility(View.GONE);
        } else if (contact.getPrivilegeLevel() == 1) {
            holder.ivAuthenticationIc.setVisibility(View.VISIBLE);
            holder.ivAuthenticationIc.setImageResource(R.drawable.ic_certification_person);
        } else if (contact.getPrivilegeLevel() == 2) {
            holder.ivAuthenticationIc.setVisibility(View.VISIBLE);
            holder.ivAuthenticationIc.setImageResource(R.drawable.ic_certification_elite);
        } else if (contact.getPrivilegeLevel() == 3) {
            holder.ivAuthenticationIc.setVisibility(View.VISIBLE);
            holder.ivAuthenticationIc.setImageResource(R.drawable.ic_certification_boss);
        } else {
            holder.ivAuthenticationIc.setVisibility(View.GONE);
            holder.ivAuthenticationIc.setImageResource(R.drawable.ic_certification_boss);
        }

        if (contact.getUserLevel() == 0) {  // 0 普通
            holder.ivVipIc.setVisibility(View.GONE);
        } else if (contact.getUserLevel() == 1) {  // 1 VIP
            holder.ivVipIc.setVisibility(View.VISIBLE);
            holder.ivVipIc.setImageResource(R.drawable.ic_vip);
        } else if(contact.getUserLevel() == 2){ // 2 超级VIP
            holder.ivVipIc.setVisibility(View.VISIBLE);
            holder.ivVipIc.setImageResource(R.drawable.ic_svip);
        }

        holder.tvCompanyOffice.setVisibility(View.VISIBLE);
        // Company and position are joined with no separator: corp name "Corp" and position "CTO"
        // give "CorpCTO". Failing either, the job text is used, and with neither the line is
        // hidden.
        if(!TextUtils.isEmpty(contact.getCorpName()) && !TextUtils.isEmpty(contact.getPosition())){
            holder.tvCompanyOffice.setText(contact.getCorpName()+contact.getPosition());
        } else if (!TextUtils.isEmpty(contact.getJob())) {
            holder.tvCompanyOffice.setText(contact.getJob());
        } else {
            holder.tvCompanyOffice.setText("");
            holder.tvCompanyOffice.setVisibility(View.GONE);
        }

        // The position is captured when the row is bound, and each listener looks the contact up
        // again at that index when clicked.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(position, contacts.get(position));
                }
            }
        });
        holder.llItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (clickListener != null) {
                    clickListener.onViewLongClick(position, contacts.get(position));
                }
                // Returning true consumes the long press.
                return true;
            }
        });

        holder.tvPresented.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null){
                    clickListener.onPresentedClick(position, contacts.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    /**
     * Returns the character code of the first letter character: letter "B" gives 66. An empty
     * letter throws.
     */
    public int getSectionForPosition(int position) {
        return contacts.get(position).getLetter().charAt(0);
    }

    /**
     * Scans from the top for the first contact whose letter, upper-cased, starts with the
     * character given as section, and returns -1 if none does. Example: with letters A, B, B,
     * section 66 returns 1.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = contacts.get(i).getLetter();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the first index whose profession equals the one at position. Because the scan
     * reaches position itself, a valid position never yields -1. Scanned professions must be
     * non-null, since equals is called on them.
     */
    public int getPositionForIndustry(int position) {
        for (int i = 0; i < getItemCount(); i++) {
            if (contacts.get(i).getProfession().equals(contacts.get(position).getProfession())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * "@" always sorts first and "#" last; everything else compares by string order. Two contacts
     * that carry the same letter compare as equal.
     */
    class LetterComparator implements Comparator<ContactList.Contact> {
        @Override
        public int compare(ContactList.Contact o1, ContactList.Contact o2) {
            if (o1.getLetter().equals(o2.getLetter())) {
                return 0;
            } else if (o1.getLetter().equals("@") || o2.getLetter().equals("#")) {
                return -1;
            } else if (o1.getLetter().equals("#") || o2.getLetter().equals("@")) {
                return 1;
            } else {
                return o1.getLetter().compareTo(o2.getLetter());
            }
        }
    }


    /**
     * Holds the views of one item_contacts row. ButterKnife.bind in the constructor fills the
     * annotated fields from itemView.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.ll_item)
        LinearLayout llItem;
        @Bind(R.id.tv_letter)
        TextView tvLetter;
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
        @Bind(R.id.tv_presented)
        TextView tvPresented;
        @Bind(R.id.v_line)
        View vLine;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives row events. info is the Contact found at position in the adapter's list when the
     * event fires.
     */
    public interface OnContactClickListener {
        void onItemClick(int position, Object info);
        void onViewLongClick(int position, Object info);
        void onPresentedClick(int position, Object info);
    }
}
