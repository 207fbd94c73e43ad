/*
 * Builds the message tab in code: a 48dp title above a list with one fixed row per message kind.
 * TITLES and SCREENS are parallel arrays. The position of a tapped row indexes SCREENS to pick the
 * Activity to start.
 */
package com.dallelin.pay.ui.news;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Message tab of the main screen: one row for each kind of message, opening its list.
 */
public class NewsFragment extends Fragment {

    /**
     * TITLES and SCREENS must keep the same length and order, because row i opens SCREENS[i]. A
     * title without a matching screen throws ArrayIndexOutOfBoundsException when its row is
     * tapped.
     */
    private static final String[] TITLES = {"私信", "赞", "粉丝广播", "待处理事项", "官方消息"};
    private static final Class<?>[] SCREENS = {MyNewsActivity.class, ZanMsgActivity.class,
            FanSpeakerActivity.class, PendingTreatmentMatterActivity.class, SystemMessageActivity.class};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView title = new TextView(getActivity());
        title.setText("消息");
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        // 48dp in pixels, e.g. 96 px at density 2.0.
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        ListView listView = new ListView(getActivity());
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, TITLES));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position matches the TITLES index because the adapter lists TITLES in order
                // and the list has no header.
                startActivity(new Intent(getActivity(), SCREENS[position]));
            }
        });
        // Height 0 with weight 1 lets the list take all the space left under the title.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }
}
