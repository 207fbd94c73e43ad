/*
 * Lets the user search contacts by text, narrowed by a city filter and an industry filter, and
 * lists the matches; a row opens a card screen or sends a friend request. bindView builds the two
 * filter panels and the list, registers listeners, then creates the presenter. The presenter calls
 * back through the FilterView methods to fill the filters, show results or the empty view, and
 * show or hide loading. The panels store the chosen positions in cityIndex and industryIndex, and
 * both are sent with each search, which runs when Enter is released in the input box.
 */
package com.dallelin.pay.ui.contacts;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.callback.response.CityFilter;
import com.dallelin.pay.callback.response.friend.ContactList;
import com.dallelin.pay.ui.adapter.AddFriendAdapter;
import com.dallelin.pay.ui.presenter.SearchFriendsPresenter;
import com.dallelin.pay.ui.presenter.impl.FriendSearchPresenter;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.ui.views.FilterView;
import com.dallelin.pay.ui.cards.CardDetailActivity;
import com.dallelin.pay.ui.cards.MyCardDetailActivity;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.widget.expandtabview.CityFilterView;
import com.dallelin.pay.widget.expandtabview.CommonFilterView;
import com.dallelin.pay.widget.expandtabview.ExpandTabView;
import com.dallelin.pay.widget.expandtabview.FilterItem;

import java.util.ArrayList;
import java.util.List;

public class ContactsSearchActivity extends BaseActivity implements FilterView {

    protected static final String TAG = ContactsSearchActivity.class.getSimpleName();
    @Bind(R.id.et_input_box)
    EditText etInputBox;
    @Bind(R.id.iv_clear)
    ImageView ivClear;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.expandtab_view)
    ExpandTabView expandTabView;
    @Bind(R.id.rl_container)
    FrameLayout rlContainer;
    @Bind(R.id.tv_nonentity)
    TextView tvNonentity;
    @Bind(R.id.tv_import_content_hint)
    TextView tvImportContentHint;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Tab 0 and tab 1 of expandTabView; the select listeners pass these exact instances to
     * updateFilterTitle so it can find which tab title to change.
     */
    private CityFilterView cityFilterView;
    private CommonFilterView industryFilterView;
    /**
     * filterViews and filterTitles are parallel lists: the same index is the tab position in
     * expandTabView, and indexOfFilterView depends on that order.
     */
    private ArrayList<View> filterViews = new ArrayList<View>();
    private ArrayList<String> filterTitles = new ArrayList<String>();

    private LinearLayoutManager layoutManager = null;
    private AddFriendAdapter adapter = null;
    private SearchFriendsPresenter presenter = null;

    /**
     * Positions last picked in each filter panel, 0 until a pick is made. They are read only when
     * a search is submitted, so changing a filter does not rerun the current search.
     */
    private int cityIndex = 0;
    private int industryIndex = 0;

    /**
     * Opens this screen from the given activity with no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ContactsSearchActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_contacts_search;
    }

    /**
     * Views and the adapter must exist before initListeners attaches to them. The presenter is
     * created afterwards, which works because the listeners read it only when an event fires.
     */
    @Override
    protected void bindView() {
        initInputMethodManager();

        initViews();
        initListeners();

        presenter = new FriendSearchPresenter(this, this);
        presenter.initialized();
    }

    private void initViews() {
        cityFilterView = new CityFilterView(this);
        industryFilterView = new CommonFilterView(this);
        filterViews.add(cityFilterView);
        filterViews.add(industryFilterView);

        filterTitles.add("全部城市");
        filterTitles.add("全部行业");

        expandTabView.setValue(filterTitles, filterViews);
        expandTabView.setTitle(filterTitles.get(0), 0);
        expandTabView.setTitle(filterTitles.get(1), 1);

        layoutManager = new LinearLayoutManager(this);
        // 设置布局管理器
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // 如果可以确定每个item的高度是固定的，设置这个选项可以提高性能
        mRecyclerView.setHasFixedSize(true);

        adapter = new AddFriendAdapter(this);
        mRecyclerView.setAdapter(adapter);
    }

    private void initListeners() {
        // Each pick stores its position and relabels the tab that owns the panel.
        cityFilterView.setOnSelectListener(new CityFilterView.OnCityValueListener() {
            @Override
            public void getValue(int position, String showText) {
                cityIndex = position;
                updateFilterTitle(cityFilterView, showText);
            }
        });
        industryFilterView.setOnSelectListener(new CommonFilterView.OnFilterValueListener() {
            @Override
            public void getValue(int position, String showText) {
                industryIndex = position;
                updateFilterTitle(industryFilterView, showText);
            }
        });

        etInputBox.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the box holds text. Emptying the box hides it
                // again, including when the clear icon itself sets null text.
                if (s.toString().length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etInputBox.setText(null);
                ivClear.setVisibility(View.GONE);
            }
        });
        etInputBox.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter sends both a down and an up event; checking ACTION_UP submits once per
                // press. Returning false lets the key go on to the box's default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    hideKeyboard();
                    // Emptiness is judged on the trimmed text, but the untrimmed text is what gets
                    // searched: "  ab " passes the check and is sent with its spaces.
                    if (TextUtils.isEmpty(etInputBox.getText().toString().trim())) {
                        ToastUtil.showToastShort("请输入搜索内容！");
                    } else {
                        String searchStr = etInputBox.getText().toString();
                        adapter.setSearchStr(searchStr);
                        presenter.submitSearchData(searchStr, cityIndex, industryIndex);
                    }
                }
                return false;
            }
        });
        // Tapping this view closes the screen; searches start only from the Enter key.
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        expandTabView.setOnButtonClickListener(new ExpandTabView.OnButtonClickListener() {
            @Override
            public void onClick(int selectPosition) {
                // Only the city tab (position 0) refreshes its secondary list when clicked; every
                // tab click hides the keyboard.
                if (selectPosition == 0) {
                    cityFilterView.refreshDeputyList();
                }
                hideKeyboard();
            }
        });
        etInputBox.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the input box closes any open filter panel. Returning false still lets
                // the box take focus and place the cursor.
                expandTabView.onPressBack();
                return false;
            }
        });
        rlContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches on the container and on the list hide the keyboard but return false, so
                // the list still scrolls and rows still get clicks.
                hideKeyboard();
                return false;
            }
        });
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });
        adapter.setOnViewClickListener(new AddFriendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                ContactList.Contact entity = (ContactList.Contact) data;
                Intent intent;
                // Tapping one's own entry opens the own-card screen with no extras. Any other
                // contact opens the card screen with its id under the "userid" key.
                if (entity.getId() == getUserId()) {// 自己
                    intent = new Intent(ContactsSearchActivity.this, MyCardDetailActivity.class);
                } else {
                    intent = new Intent(ContactsSearchActivity.this, CardDetailActivity.class);
                    intent.putExtra("userid", entity.getId());
                }
                startActivity(intent);
            }

            @Override
            public void onAddFriendClick(int position, Object data) {
                ContactList.Contact entity = (ContactList.Contact) data;
                // The row position is passed along so showAddFriendsSucceedView can refresh that
                // same row.
                presenter.submitAddFriendsData(position, entity.getId());
            }
        });
    }

    /**
     * Closes the open panel first, then finds the tab that owns v by identity. An index of -1 or
     * an unchanged title leaves the tab alone. The equality check runs before the "全国全国" mapping,
     * so that text still calls setTitle even when the tab already reads "全部城市".
     */
    private void updateFilterTitle(View v, String title) {
        expandTabView.onPressBack();
        int position = indexOfFilterView(v);
        if (position >= 0 && !expandTabView.getTitle(position).equals(title)) {
            if (title.equals("全国全国")) {
                title = "全部城市";
            }
            expandTabView.setTitle(title, position);
        }
    }

    /**
     * Linear scan by reference, returning the tab index or -1.
     */
    private int indexOfFilterView(View v) {
        for (int i = 0; i < filterViews.size(); i++) {
            if (filterViews.get(i) == v) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Back first tries to close an open filter panel; the screen finishes only when onPressBack
     * returns false.
     */
    @Override
    public void onBackPressed() {
        if (!expandTabView.onPressBack()) {
            finish();
        }
    }


    /**
     * Results and the empty state exclude each other: this shows the list and hides both hint
     * texts, and showNonentityView hides the list and shows the empty text.
     */
    @Override
    public void showSearchResultListData(List<ContactList.Contact> list) {
        tvImportContentHint.setVisibility(View.GONE);
        tvNonentity.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);

        adapter.setDataList(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCityFilterListData(List<CityFilter.CityGroup> mainDataBeen) {
        LogUtils.d("mainPosition", "mainDataBeen.size()==>" + mainDataBeen.size());
        cityFilterView.setCityListData(mainDataBeen);
    }

    @Override
    public void showIndustryFilterListData(List<FilterItem> list) {
        industryFilterView.setFilterListData(list);
    }

    /**
     * Refreshes only the row whose add request succeeded, at the position that onAddFriendClick
     * passed to the presenter.
     */
    @Override
    public void showAddFriendsSucceedView(int position) {
        adapter.refreshItemViewData(position, 0);
    }

    @Override
    public void showNonentityView() {
        tvImportContentHint.setVisibility(View.GONE);
        tvNonentity.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToastShort(msg);
    }

    /**
     * Loading state maps straight onto the base activity's progress dialog.
     */
    @Override
    public void showLoading(String message) {
        showProgressDialog(message);
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

}
