/*
 * Runs a combined search screen. On open it loads hot words from the server into a list. The
 * header of that list holds a grid of past searches restored from preferences. Pressing Enter in
 * the text box posts the keyword together with the type chosen in a filter popup. A successful
 * reply swaps the hot-word list for a scroll view of six result sections, each a list with a label
 * header and a "more" footer, and adds the term to the front of the stored history. filterType is
 * written by the popup and read by the search, currentKeyword is written by a successful search
 * and read by every footer, and historyList is saved by both the search and the clear button.
 */
package com.dallelin.pay.ui.card;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.dallelin.pay.R;
import com.dallelin.pay.callback.response.InformationResponse;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.ActivityList;
import com.dallelin.pay.network.entity.CardSearch;
import com.dallelin.pay.network.entity.CommunityList;
import com.dallelin.pay.network.entity.HotSearch;
import com.dallelin.pay.network.entity.DalleLinList;
import com.dallelin.pay.network.entity.ServiceList;
import com.dallelin.pay.network.entity.baseBean.UserInfo;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.ui.activitys.H5BuyActivity;
import com.dallelin.pay.ui.adapter.CommunitiesSearchResultAdapter;
import com.dallelin.pay.ui.adapter.InformationSearchResultAdapter;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.ui.cards.CardDetailActivity;
import com.dallelin.pay.ui.cards.MyCardDetailActivity;
import com.dallelin.pay.ui.communities.CommunitiesHomepageActivity;
import com.dallelin.pay.ui.dynamic.DynamicDetailActivity;
import com.dallelin.pay.ui.information.InformationDetailActivity;
import com.dallelin.pay.ui.member.LoginActivity;
import com.dallelin.pay.ui.service.ServiceDetailActivity;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.view.FilterPopup;
import com.dallelin.pay.view.MyGridView;
import com.dallelin.pay.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class CardSearchActivity extends BaseActivity {

    /**
     * Used as the log tag when the history size is logged after a search.
     */
    protected final static String simpleName = CardSearchActivity.class.getSimpleName();

    /**
     * Opens this screen from activity with no extras, so the screen always starts on the hot-word
     * view.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CardSearchActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_card_search;
    }

    @Bind(R.id.text_all_condition)
    TextView textAllCondition;

    @Bind(R.id.et_content)
    EditText editContent;

    @Bind(R.id.image_clear)
    ImageView imageClear;

    @Bind(R.id.text_cancel)
    TextView textCancel;

    @Bind(R.id.list_view)
    ListView listView;

    @Bind(R.id.scroll_view)
    ScrollView scrollView;

    @Bind(R.id.my_list_view_card)
    MyListView myListViewCard;

    @Bind(R.id.mlv_information)
    MyListView mlvInformation;

    @Bind(R.id.my_list_view_service)
    MyListView myListViewService;

    @Bind(R.id.my_list_view_dallelin)
    MyListView myListViewDalleLin;

    @Bind(R.id.my_list_view_activity)
    MyListView myListViewActivity;

    @Bind(R.id.my_list_view_communities)
    MyListView myListViewCommunities;

    /**
     * Each section keeps its header and footer views as fields so that searchAll can show or hide
     * the footer after a reply arrives.
     */
    View cardHeader;
    View cardFooter;

    View informationHeader;
    View informationFooter;

    View serviceHeader;
    View serviceFooter;

    View dynamicHeader;
    View dynamicFooter;

    View activityHeader;
    View activityFooter;

    View communitiesHeader;
    View communitiesFooter;

    /**
     * hotSearchAdapter feeds the rows of listView with hot words, while historySearchAdapter feeds
     * the grid inside the list header with past searches.
     */
    HotSearchAdapter hotSearchAdapter;
    HistorySearchAdapter historySearchAdapter;

    /**
     * One adapter per result section. searchAll replaces the list of each non-empty section on
     * every successful reply.
     */
    CardSearchResultAdapter cardSearchResultAdapter;
    ServiceSearchResultAdapter serviceSearchResultAdapter;
    InformationSearchResultAdapter informationSearchResultAdapter;
    DalleLinSearchResultAdapter dalleLinSearchResultAdapter;
    ActivitySearchResultAdapter activitySearchResultAdapter;
    CommunitiesSearchResultAdapter communitiesSearchResultAdapter;

    FilterPopup filterPopup;

    /**
     * Views found inside the inflated list header. historyLayout wraps the history grid and is
     * hidden whenever the history is empty.
     */
    View hotHeadView;
    RelativeLayout historyLayout;
    TextView clearHistoryText;
    MyGridView hotGridView;
    RelativeLayout hotLayout;

    /**
     * In-memory search history, newest first. It is the list written to preferences under
     * HistorySearchData on each successful search and on each clear.
     */
    List<String> historyList = new ArrayList<>();

    /**
     * Search type sent as the type parameter. It starts at 0, the value the popup assigns to its
     * first entry, and keeps that value until the user picks another entry.
     */
    int filterType = 0;
    /**
     * Keyword of the last successful search. It stays empty until then, and every "more" footer
     * passes it on as ContentKey.
     */
    String currentKeyword = "";

    /**
     * Setup order matters: initListViews creates hotSearchAdapter, which the hot-word callback
     * fills, so initListViews must run before loadHotWords.
     */
    @Override
    protected void bindView() {
        initInputMethodManager();
        initListViews();
        loadHotWords();
    }

    /**
     * Builds every list with its adapter, header, footer and listeners, and wires up the text box,
     * buttons and touch handlers. The screen starts on the hot-word list with the result scroll
     * view hidden.
     */
    private void initListViews() {
        initFilterPopup();
        listView.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        myListViewCard.setVisibility(View.VISIBLE);
        mlvInformation.setVisibility(View.VISIBLE);
        myListViewService.setVisibility(View.VISIBLE);
        myListViewDalleLin.setVisibility(View.VISIBLE);
        myListViewActivity.setVisibility(View.VISIBLE);
        myListViewCommunities.setVisibility(View.VISIBLE);

        // The header is inflated without a parent and then added to listView, so the history grid
        // scrolls together with the hot-word rows.
        hotHeadView = View.inflate(this, R.layout.list_head_hot_search, null);
        historyLayout = (RelativeLayout) hotHeadView.findViewById(R.id.relative_history);
        clearHistoryText = (TextView) hotHeadView.findViewById(R.id.text_clear);
        hotGridView = (MyGridView) hotHeadView.findViewById(R.id.my_grid_view);
        hotLayout = (RelativeLayout) hotHeadView.findViewById(R.id.relative_hot);
        historySearchAdapter = new HistorySearchAdapter(this);
        hotGridView.setAdapter(historySearchAdapter);
        // Restores history saved as a JSON string array. An empty or missing value skips parsing,
        // and a parse error is caught and printed, so the screen starts with no history.
        String historyJson = PrefsStore.getString("HistorySearchData");
        if (!TextUtils.isEmpty(historyJson)) {
            try {
                List<String> historySearchList = JSON.parseArray(historyJson, String.class);
                // historyList receives a copy of the entries while the adapter keeps the parsed
                // list. The adapter switches to historyList on the first successful search or
                // clear.
                historyList.addAll(historySearchList);
                historySearchAdapter.setLists(historySearchList);
                historySearchAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Hides the history block when nothing was restored. The same check is repeated after
        // every change to the history.
        if (historySearchAdapter.getCount() == 0) {
            historyLayout.setVisibility(View.GONE);
        } else {
            historyLayout.setVisibility(View.VISIBLE);
        }

        // Tapping a past search only fills the box. The text watcher just toggles visibility, so
        // no search runs until Enter is pressed.
        hotGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String hotWord = (String) parent.getItemAtPosition(position);
                editContent.setText(hotWord);
                hideKeyboard();
                showKeyboard();
            }
        });

        // The header is added before setAdapter, an order older platform versions require. It
        // shifts row positions by one.
        listView.addHeaderView(hotHeadView);
        hotSearchAdapter = new HotSearchAdapter(this);
        listView.setAdapter(hotSearchAdapter);
        // Positions count the header row, so the word is read through parent.getItemAtPosition,
        // which goes through the list's wrapping adapter rather than hotSearchAdapter. As with the
        // grid, this only fills the box.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String hotWord = (String) parent.getItemAtPosition(position);
                editContent.setText(hotWord);
                hideKeyboard();
                showKeyboard();
            }
        });

        // Empties the in-memory history and saves the empty array, so the history stays cleared on
        // the next launch, then hides the history block.
        clearHistoryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                historyList.clear();
                PrefsStore.putString("HistorySearchData", JSONArray.toJSONString(historyList));
                historySearchAdapter.setLists(historyList);
                historySearchAdapter.notifyDataSetChanged();
                if (historySearchAdapter.getCount() == 0) {
                    historyLayout.setVisibility(View.GONE);
                } else {
                    historyLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // The six result sections below repeat one pattern: a label header, a footer whose "more"
        // text opens a per-category result screen with currentKeyword, an adapter, and a row click
        // handler.
        cardHeader = View.inflate(this, R.layout.list_head_textview, null);
        TextView tvHeaderCard = (TextView) cardHeader.findViewById(R.id.text_tag);
        tvHeaderCard.setText("名片");
        // The header view is disabled, and the row click handlers also ignore any row whose view
        // id is not linear_item, so only rows with that id reach the casts.
        cardHeader.setEnabled(false);
        myListViewCard.addHeaderView(cardHeader);
        cardFooter = View.inflate(this, R.layout.list_footer_more, null);
        TextView tvFooterCard = (TextView) cardFooter.findViewById(R.id.text_more);
        tvFooterCard.setText("查看更多名片");
        // The listener sits on the text_more view itself rather than on the whole footer, so only
        // that text opens the card result screen.
        cardFooter.findViewById(R.id.text_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CardSearchActivity.this, CardSearchResultActivity.class);
                intent.putExtra("ContentKey", currentKeyword);
                startActivity(intent);
            }
        });
        myListViewCard.addFooterView(cardFooter);
        cardSearchResultAdapter = new CardSearchResultAdapter(this);
        myListViewCard.setAdapter(cardSearchResultAdapter);
        // Card rows hold UserInfo objects, and the target screen depends on whose card was tapped.
        myListViewCard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only rows whose view id is linear_item are treated as results; any other row
                // falls through with no action.
                if (view.getId() == R.id.linear_item) {
                    UserInfo userInfo = (UserInfo) parent.getItemAtPosition(position);
                    Intent intent;
                    // The user's own card goes to MyCardDetailActivity with no extra. Any other
                    // user's card goes to CardDetailActivity with the id passed as userid.
                    if (userInfo.getId() == getUserId()) {
                        intent = new Intent(CardSearchActivity.this, MyCardDetailActivity.class);
                    } else {
                        intent = new Intent(CardSearchActivity.this, CardDetailActivity.class);
                        intent.putExtra("userid", userInfo.getId());
                    }
                    startActivity(intent);
                }
            }
        });

        informationHeader = View.inflate(this, R.layout.list_head_textview, null);
        TextView tvHeaderInformation = (TextView) informationHeader.findViewById(R.id.text_tag);
        tvHeaderInformation.setText("资讯");
        informationHeader.setEnabled(false);
        mlvInformation.addHeaderView(informationHeader);
        informationFooter = View.inflate(this, R.layout.list_footer_more, null);
        TextView tvFooterInformation = (TextView) informationFooter.findViewById(R.id.text_more);
        tvFooterInformation.setText("查看更多资讯");
        informationFooter.findViewById(R.id.text_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CardSearchActivity.this, InformationSearchResultActivity.class);
                intent.putExtra("ContentKey", currentKeyword);
                startActivity(intent);
            }
        });
        mlvInformation.addFooterView(informationFooter);
        informationSearchResultAdapter = new InformationSearchResultAdapter(this);
        mlvInformation.setAdapter(informationSearchResultAdapter);
        mlvInformation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (view.getId() == R.id.linear_item) {
                    // Information items open their detail screen by id, with null as the third
                    // argument.
                    InformationResponse.InformationItem informationItem = (InformationResponse.InformationItem) parent.getItemAtPosition(position);
                    InformationDetailActivity.start(CardSearchActivity.this, informationItem.getId(), null);
                }
            }
        });

        serviceHeader = View.inflate(this, R.layout.list_head_textview, null);
        TextView tvHeaderService = (TextView) serviceHeader.findViewById(R.id.text_tag);
        tvHeaderService.setText("服务");
        myListViewService.addHeaderView(serviceHeader);
        serviceHeader.setEnabled(false);
        serviceFooter = View.inflate(this, R.layout.list_footer_more, null);
        TextView tvFooterService = (TextView) serviceFooter.findViewById(R.id.text_more);
        tvFooterService.setText("查看更多服务");
        serviceFooter.findViewById(R.id.text_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CardSearchActivity.this, ServiceSearchResultActivity.class);
                intent.putExtra("ContentKey", currentKeyword);
                startActivity(intent);
            }
        });
        myListViewService.addFooterView(serviceFooter);
        serviceSearchResultAdapter = new ServiceSearchResultAdapter(this);
        myListViewService.setAdapter(serviceSearchResultAdapter);
        // Service rows open ServiceDetailActivity with the item id under service_id.
        myListViewService.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (view.getId() == R.id.linear_item) {
                    ServiceList.DataBean data = (ServiceList.DataBean) parent.getItemAtPosition(position);
                    Intent intent = new Intent(CardSearchActivity.this, ServiceDetailActivity.class);
                    intent.putExtra("service_id", data.getId());
                    startActivity(intent);
                }
            }
        });

        dynamicHeader = View.inflate(this, R.layout.list_head_textview, null);
        TextView tvHeaderDynamic = (TextView) dynamicHeader.findViewById(R.id.text_tag);
        tvHeaderDynamic.setText("动态");
        dynamicHeader.setEnabled(false);
        myListViewDalleLin.addHeaderView(dynamicHeader);
        dynamicFooter = View.inflate(this, R.layout.list_footer_more, null);
        TextView tvFooterDynamic = (TextView) dynamicFooter.findViewById(R.id.text_more);
        tvFooterDynamic.setText("查看更多动态");
        dynamicFooter.findViewById(R.id.text_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CardSearchActivity.this, DalleLinSearchResultActivity.class);
                intent.putExtra("ContentKey", currentKeyword);
                startActivity(intent);
            }
        });
        myListViewDalleLin.addFooterView(dynamicFooter);
        dalleLinSearchResultAdapter = new DalleLinSearchResultAdapter(this);
        myListViewDalleLin.setAdapter(dalleLinSearchResultAdapter);
        // Rows here come from the reply's dynamic list and open DynamicDetailActivity by id, with
        // null as the third argument.
        myListViewDalleLin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (view.getId() == R.id.linear_item) {
                    DalleLinList.DataBean data = (DalleLinList.DataBean) parent.getItemAtPosition(position);
                    DynamicDetailActivity.start(CardSearchActivity.this, data.getId(), null);
                }
            }
        });

        activityHeader = View.inflate(this, R.layout.list_head_textview, null);
        TextView tvHeaderActivity = (TextView) activityHeader.findViewById(R.id.text_tag);
        tvHeaderActivity.setText("活动");
        activityHeader.setEnabled(false);
        myListViewActivity.addHeaderView(activityHeader);
        activityFooter = View.inflate(this, R.layout.list_footer_more, null);
        TextView tvFooterActivity = (TextView) activityFooter.findViewById(R.id.text_more);
        tvFooterActivity.setText("查看更多活动");
        activityFooter.findViewById(R.id.text_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CardSearchActivity.this, ActivitySearchResultActivity.class);
                intent.putExtra("ContentKey", currentKeyword);
                startActivity(intent);
            }
        });
        myListViewActivity.addFooterView(activityFooter);
        activitySearchResultAdapter = new ActivitySearchResultAdapter(this);
        myListViewActivity.setAdapter(activitySearchResultAdapter);
        myListViewActivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (view.getId() == R.id.linear_item) {
                    ActivityList.DataBean data = (ActivityList.DataBean) parent.getItemAtPosition(position);
                    // Only entries whose expired flag is 0 open H5BuyActivity, with the whole item
                    // passed as the activitys extra. For any other value the tap does nothing.
                    if (data.getExpired() == 0) {
                        Intent intent = new Intent(CardSearchActivity.this, H5BuyActivity.class);
                        intent.putExtra("activitys", data);
                        startActivity(intent);
                    }
                }
            }
        });

        communitiesHeader = View.inflate(this, R.layout.list_head_textview, null);
        TextView tvHeaderCommunities = (TextView) communitiesHeader.findViewById(R.id.text_tag);
        tvHeaderCommunities.setText("圈子");
        communitiesHeader.setEnabled(false);
        myListViewCommunities.addHeaderView(communitiesHeader);
        communitiesFooter = View.inflate(this, R.layout.list_footer_more, null);
        TextView tvFooterCommunities = (TextView) communitiesFooter.findViewById(R.id.text_more);
        tvFooterCommunities.setText("查看更多圈子");
        communitiesFooter.findViewById(R.id.text_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CardSearchActivity.this, CommunitiesSearchResultActivity.class);
                intent.putExtra("ContentKey", currentKeyword);
                startActivity(intent);
            }
        });
        myListViewCommunities.addFooterView(communitiesFooter);
        communitiesSearchResultAdapter = new CommunitiesSearchResultAdapter(this);
        myListViewCommunities.setAdapter(communitiesSearchResultAdapter);
        myListViewCommunities.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The login flag is checked before the row id, so a signed-out user tapping any
                // row of this list is sent to LoginActivity.
                boolean isLogin = PrefsStore.getBoolean("user_login");
                if (!isLogin) {
                    startActivity(new Intent(CardSearchActivity.this, LoginActivity.class));
                } else {
                    if (view.getId() == R.id.linear_item) {
                        CommunityList.DataBean data = (CommunityList.DataBean) parent.getItemAtPosition(position);
                        // A signed-in tap on a result row opens the community homepage with its id
                        // and background colour.
                        CommunitiesHomepageActivity.start(CardSearchActivity.this, data.getId(), data.getBgColor());
                    }
                }
            }
        });

        // Only emptying the box changes screens. Clearing the text hides the clear icon and
        // returns to the hot-word list, while typing just shows the clear icon and leaves any
        // results visible.
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String tempCode = s.toString();
                if (tempCode.length() > 0) {
                    imageClear.setVisibility(View.VISIBLE);
                } else {
                    imageClear.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                }
            }
        });

        imageClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting null fires the watcher with empty text, which also switches back to the
                // hot-word list. The hide on the next line repeats what the watcher already did.
                editContent.setText(null);
                imageClear.setVisibility(View.GONE);
            }
        });

        // Enter is the only way to start a search. There is no search button.
        editContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on key release runs one search per Enter press instead of one for
                // the down event and one for the up event. false is returned on every path, so the
                // key event is never consumed here.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    hideKeyboard();
                    // The emptiness check uses the raw text, so input of only spaces passes and is
                    // searched as an empty string after trim.
                    if (TextUtils.isEmpty(editContent.getText())) {
                        ToastUtil.showToastShort("请输入搜索内容！");
                        return false;
                    }
                    // filterType is read at this moment, so changing the popup later only affects
                    // the next search.
                    searchAll(editContent.getText().toString().trim(), filterType);
                    return false;
                }
                return false;
            }
        });

        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CardSearchActivity.this.finish();
            }
        });

        // Any touch on the lists or the scroll view dismisses the keyboard. Returning false leaves
        // the event to scrolling and row clicks.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });
        myListViewCard.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });
        myListViewService.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });
        myListViewDalleLin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });
        myListViewActivity.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });
        myListViewCommunities.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });

        // Shows the filter popup anchored to the condition text.
        textAllCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterPopup.show(textAllCondition);
            }
        });
    }

    /**
     * Adds seven entries in display order. The listener turns the tapped position into filterType
     * and shows the tapped title on the condition text.
     */
    private void initFilterPopup() {
        filterPopup = new FilterPopup(this);
        filterPopup.addAction("全部");
        filterPopup.addAction("名片");
        filterPopup.addAction("资讯");
        filterPopup.addAction("动态");
        filterPopup.addAction("活动");
        filterPopup.addAction("服务");
        filterPopup.addAction("圈子");
        // Positions and type values differ after the second entry. For example, position 5 (the
        // sixth entry) sends type 2, and position 2 (the third entry) sends type 3. Any position
        // outside 0 to 6 falls back to 0.
        filterPopup.setItemOnClickListener(new FilterPopup.OnItemOnClickListener() {
            @Override
            public void onItemClick(String title, int position) {
                // Maps the popup position to the search type sent to the server
                if (position == 0) {
                    filterType = 0;
                } else if (position == 1) {
                    filterType = 1;
                } else if (position == 2) {
                    filterType = 3;
                } else if (position == 3) {
                    filterType = 4;
                } else if (position == 4) {
                    filterType = 5;
                } else if (position == 5) {
                    filterType = 2;
                } else if (position == 6) {
                    filterType = 6;
                } else {
                    filterType = 0;
                }
                textAllCondition.setText(title);
            }
        });
    }

    /**
     * Fetches hot words with an empty parameter map. With no network it only shows a toast and
     * leaves the list empty.
     */
    private void loadHotWords() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
        } else {
            showProgressDialog("数据加载中...");
            JsonHashMap<String, String> params = new JsonHashMap<String, String>();
            String loadHotWordUrl = ApiConfig.BASE_URL + "/search/get/hotWords";
            netRequester.post(loadHotWordUrl, params, HotSearch.class, null, new RequestListener<HotSearch>() {
                @Override
                public void onSuccess(HotSearch response) {
                    super.onSuccess(response);
                    // Status 200 fills the hot-word rows from the reply's data, and status 0 shows
                    // the server message. A null reply or any other status changes nothing.
                    if (response != null && response.getStatus() == 200) {
                        hotSearchAdapter.setLists(response.getData().getHot_words());
                        hotSearchAdapter.notifyDataSetChanged();
                    } else if (response != null && response.getStatus() == 0) {
                        ToastUtil.showToastShort("获取数据失败，" + response.getMsg());
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideProgressDialog();
                }

                @Override
                public void onError(QSErrorResponse errorResponse) {
                    super.onError(errorResponse);
                    // A transport error shows a generic network toast and leaves the screen
                    // unchanged.
                    ToastUtil.showToastShort(R.string.network_error);
                }

                // Reports whether the screen still exists, using the inherited destroyed flag.
                @Override
                public boolean isValid() {
                    return !destroyed;
                }
            });
        }
    }

    /**
     * Posts the keyword as target and the type as type. With no network nothing is sent and only a
     * toast appears.
     */
    private void searchAll(final String keyword, int type) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
        } else {
            showProgressDialog("正在搜索...");
            JsonHashMap<String, String> params = new JsonHashMap<String, String>();
            params.put("target", keyword);
            params.put("type", type);
            String searchAllUrl = ApiConfig.BASE_URL + "/search/get";
            netRequester.post(searchAllUrl, params, CardSearch.class, null, new RequestListener<CardSearch>() {
                @Override
                public void onSuccess(CardSearch response) {
                    super.onSuccess(response);
                    // The screen only changes when the reply has status 200 and non-null data.
                    // Then the result scroll view replaces the hot-word list and the keyword is
                    // recorded for the footers. A failed search keeps the previous keyword and
                    // screen.
                    if (response != null && response.getStatus() == 200 && response.getData() != null) {
                        listView.setVisibility(View.GONE);
                        scrollView.setVisibility(View.VISIBLE);
                        currentKeyword = keyword;

                        // Each of the six sections follows one rule. A null or empty list hides
                        // the whole section; otherwise the section is shown with the new list, and
                        // its footer appears only when more than 3 items came back. So 3 items
                        // hide the footer and 4 show it.
                        if (response.getData().getCards() != null && response.getData().getCards().size() > 0) {
                            myListViewCard.setVisibility(View.VISIBLE);
                            if (response.getData().getCards().size() > 3) {
                                cardFooter.setVisibility(View.VISIBLE);
                            } else {
                                cardFooter.setVisibility(View.GONE);
                            }
                            cardSearchResultAdapter.setLists(response.getData().getCards());
                            cardSearchResultAdapter.notifyDataSetChanged();
                        } else {
                            myListViewCard.setVisibility(View.GONE);
                        }

                        if (response.getData().getInfo() != null && response.getData().getInfo().size() > 0) {
                            mlvInformation.setVisibility(View.VISIBLE);
                            if (response.getData().getInfo().size() > 3) {
                                // The information footer toggles its inner ll_footer view instead
                                // of the footer root, unlike the other sections.
                                informationFooter.findViewById(R.id.ll_footer).setVisibility(View.VISIBLE);
                            } else {
                                informationFooter.findViewById(R.id.ll_footer).setVisibility(View.GONE);
                            }
                            informationSearchResultAdapter.setLists(response.getData().getInfo());
                            informationSearchResultAdapter.notifyDataSetChanged();
                        } else {
                            mlvInformation.setVisibility(View.GONE);
                        }

                        if (response.getData().getServices() != null && response.getData().getServices().size() > 0) {
                            myListViewService.setVisibility(View.VISIBLE);
                            if (response.getData().getServices().size() > 3) {
                                serviceFooter.setVisibility(View.VISIBLE);
                            } else {
                                serviceFooter.setVisibility(View.GONE);
                            }
                            serviceSearchResultAdapter.setLists(response.getData().getServices());
                            serviceSearchResultAdapter.notifyDataSetChanged();
                        } else {
                            myListViewService.setVisibility(View.GONE);
                        }

                        // The dynamic section is filled from the reply's dynamic list into the
                        // DalleLin adapter.
                        if (response.getData().getDynamic() != null && response.getData().getDynamic().size() > 0) {
                            myListViewDalleLin.setVisibility(View.VISIBLE);
                            if (response.getData().getDynamic().size() > 3) {
                                dynamicFooter.setVisibility(View.VISIBLE);
                            } else {
                                dynamicFooter.setVisibility(View.GONE);
                            }
                            dalleLinSearchResultAdapter.setLists(response.getData().getDynamic());
                            dalleLinSearchResultAdapter.notifyDataSetChanged();
                        } else {
                            myListViewDalleLin.setVisibility(View.GONE);
                        }

                        if (response.getData().getActivities() != null && response.getData().getActivities().size() > 0) {
                            myListViewActivity.setVisibility(View.VISIBLE);
                            if (response.getData().getActivities().size() > 3) {
                                activityFooter.setVisibility(View.VISIBLE);
                            } else {
                                activityFooter.setVisibility(View.GONE);
                            }
                            activitySearchResultAdapter.setLists(response.getData().getActivities());
                            activitySearchResultAdapter.notifyDataSetChanged();
                        } else {
                            myListViewActivity.setVisibility(View.GONE);
                        }

                        // The communities section is filled from the reply's groupInfos list.
                        if (response.getData().getGroupInfos() != null && response.getData().getGroupInfos().size() > 0) {
                            myListViewCommunities.setVisibility(View.VISIBLE);
                            if (response.getData().getGroupInfos().size() > 3) {
                                communitiesFooter.setVisibility(View.VISIBLE);
                            } else {
                                communitiesFooter.setVisibility(View.GONE);
                            }
                            communitiesSearchResultAdapter.setLists(response.getData().getGroupInfos());
                            communitiesSearchResultAdapter.notifyDataSetChanged();
                        } else {
                            myListViewCommunities.setVisibility(View.GONE);
                        }

                        // History takes the box's current trimmed text, not keyword, and inserts
                        // it at index 0 so the newest term comes first. Each successful search
                        // adds one entry, so a repeated term appears once per search.
                        historyList.add(0, editContent.getText().toString().trim());
                        LogUtils.d(simpleName, "historySearchList.size()==>" + historyList.size());
                        // The whole list is saved as a JSON array, the same format initListViews
                        // parses on the next launch. The adapter is then pointed at historyList so
                        // the grid and storage match.
                        PrefsStore.putString("HistorySearchData", JSONArray.toJSONString(historyList));
                        historySearchAdapter.setLists(historyList);
                        historySearchAdapter.notifyDataSetChanged();
                        if (historySearchAdapter.getCount() == 0) {
                            historyLayout.setVisibility(View.GONE);
                        } else {
                            historyLayout.setVisibility(View.VISIBLE);
                        }
                    } else if (response != null && response.getStatus() == 0) {
                        ToastUtil.showToastShort("搜索数据失败，" + response.getMsg());
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideProgressDialog();
                }

                @Override
                public void onError(QSErrorResponse errorResponse) {
                    super.onError(errorResponse);
                    ToastUtil.showToastShort(R.string.network_error);
                }

                // Like the hot-word request, this reports through the destroyed flag whether the
                // screen still exists.
                @Override
                public boolean isValid() {
                    return !destroyed;
                }
            });
        }
    }
}
