package com.dallelin.pay.adapter;

import android.content.Context;

import com.dallelin.pay.network.entity.ActivityList;
import com.dallelin.pay.ui.card.ActivitySearchResultAdapter;

import java.util.List;

/**
 * Full list of activities (picture, title and time span), over the caller's list.
 */
public class ActivityListAdapter extends ActivitySearchResultAdapter {

    /**
     * Same rows as the search results, with numbering off and the caller's activities as the rows.
     */
    public ActivityListAdapter(Context context, List<ActivityList.DataBean> activities) {
        super(context);
        setShowNum(false);
        setLists(activities);
    }
}
