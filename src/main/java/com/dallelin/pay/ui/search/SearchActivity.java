/*
 * Runs a keyword search and shows the results on two swipeable tabs: cards in CardsListFragment
 * and services in ServiceListFragment. The activity owns the result lists cardsResult and
 * services. performSearch empties them, requestList posts the keyword to the server, and
 * SearchCallback fills them from the reply; after each change, a RefreshEvent on EventBus makes
 * both fragments copy the lists again. A cursor image under the tab labels slides between two
 * positions computed once from the screen width, and tab taps and swipes both go through the
 * ViewPager.
 */
package com.dallelin.pay.ui.search;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.adapter.FragmentListPagerAdapter;
import com.dallelin.pay.http.RequestCallback;
import com.dallelin.pay.http.RequestParams;
import com.dallelin.pay.event.RefreshEvent;
import com.dallelin.pay.global.AppConfig;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.network.entity.ServiceList;
import com.dallelin.pay.network.entity.CardsList;
import com.dallelin.pay.network.entity.SearchList;
import com.dallelin.pay.ui.base.BaseActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SearchActivity extends BaseActivity {
    public static final String CITY_ID = "cityid";
    private static final String TAG = "SearchActivity";
    public static final String TARGET = "target";
    private String keyword;
    /**
     * Public so the card tab can read it; only SearchCallback fills it, and it is emptied when a
     * search starts.
     */
    public ArrayList<CardsList.DataBean> cardsResult;
    /**
     * The service tab's counterpart of cardsResult, cleared and filled at the same points.
     */
    public ArrayList<ServiceList.DataBean> services;
    @Bind(R.id.id_home_et_search)
    EditText mIdHomeEtSearch;
    @Bind(R.id.id_home_iv_search)
    ImageView mIdHomeIvSearch;
    @Bind(R.id.search)
    TextView mSearch;
    @Bind(R.id.ll_search_layout)
    LinearLayout mLlSearchLayout;

    @Bind(R.id.search_card)
    TextView mSearchCard;
    @Bind(R.id.search_service)
    TextView mSearchService;
    @Bind(R.id.cursor)
    ImageView mCursor;
    @Bind(R.id.content)
    ViewPager mContent;
    private ArrayList<Fragment> fragments;
    private FragmentListPagerAdapter pagerAdapter;
    private int cursorWidth;
    /**
     * Left inset of the cursor under the first tab, in pixels; PageChangeListener derives its step
     * from this value.
     */
    private int cursorOffset;
    int currentPage;


    private int searchType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The lists are created before super.onCreate so they already exist if anything run during
        // the base class's creation reaches them.
        cardsResult = new ArrayList<>();
        services = new ArrayList<>();
        super.onCreate(savedInstanceState);
        initLoginInfo();
        initUserAndCardInfo();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void bindView() {
        // The cursor sizes must be computed first, because PageChangeListener, created in
        // initCardsFragmentPager, reads cursorOffset and cursorWidth when it is constructed.
        initCardsTabImage();
        initCardsFragmentPager();
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performSearch();
            }
        });
    }

    /**
     * 执行和服务器交互，请求搜索响应
     */
    final void performSearch() {
        String s = mIdHomeEtSearch.getText().toString().trim();
        // The text is trimmed before the check, so a field holding only spaces counts as empty and
        // just shows the hint.
        if (s.equals("")) {
            ToastUtil.showToastShort(R.string.search_hint);
        } else {
            mSearch.setText(R.string.search_cancel);
            //并且清空服务和卡片的结果集合
            services.clear();
            cardsResult.clear();
            EventBus.getDefault().post(new RefreshEvent(true));
            keyword = mIdHomeEtSearch.getText().toString().trim();
            requestList();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void finish() {
        super.finish();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The progress dialog is closed before the activity goes away, in case a request is still
        // running.
        hideProgressDialog();
        super.onDestroy();
    }

    public void initCardsTabImage() {

        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.tab_line, options);
        cursorWidth = bmp.getWidth();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        int tmpOffset = screenW / 4 - cursorWidth;

        cursorOffset = tmpOffset / 2;
        int screenTwo = (int) getResources().getDimension(R.dimen.padding_25) * 2;
        // Centers the cursor under the first of two equal tabs that share the screen width minus
        // twice padding_25. With a 1080 px screen, a 75 px padding and a 100 px cursor: (1080 -
        // 150) / 2 = 465, 465 - 100 = 365, and 365 / 2 = 182 px after integer division.
        cursorOffset = ((screenW - screenTwo) / 2 - cursorWidth) / 2;
        Matrix matrix = new Matrix();
        matrix.postTranslate(cursorOffset, 0);
        mCursor.setImageMatrix(matrix);


    }

    public void initCardsFragmentPager() {
        fragments = new ArrayList<>();
        fragments.add(CardsListFragment.newInstance());
        fragments.add(ServiceListFragment.newInstance());
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        mContent.setAdapter(pagerAdapter);
        mContent.setOnPageChangeListener(new PageChangeListener());
        // Each tab label only moves the pager; the cursor and the selected label follow from
        // onPageSelected.
        mSearchCard.setOnClickListener(new TabClickListener(0));
        mSearchService.setOnClickListener(new TabClickListener(1));
        //默认选择的是 首个
        mSearchCard.setSelected(true);
    }

    /**
     * 选择tab方法
     *
     * @param pos 位置
     */
    private void updateTabSelection(int pos) {
        mSearchCard.setSelected(false);
        mSearchService.setSelected(false);
        if (pos == 0) {
            mSearchCard.setSelected(true);
        } else if (pos == 1) {
            mSearchService.setSelected(true);
        }
    }


    public class TabClickListener implements View.OnClickListener {
        private int tabIndex = 0;

        public TabClickListener(int i) {
            tabIndex = i;
        }

        @Override
        public void onClick(View v) {
            mContent.setCurrentItem(tabIndex);
        }
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Distance from the cursor's place under one tab to the next: one cursor width plus an
         * inset on each side. With the numbers from initCardsTabImage, 182 * 2 + 100 = 464 px. The
         * value is read once, when the listener is built.
         */
        private int pageOffset = cursorOffset * 2 + cursorWidth;


        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageSelected(int index) {

            // Slides from the old page's position to the new one; for example, page 0 to page 1
            // moves from 0 to 464 px. fillAfter keeps the cursor where the animation ends, since a
            // TranslateAnimation does not move the view itself. currentPage is updated only after
            // this line because the start point uses the old page.
            Animation animation = new TranslateAnimation(currentPage * pageOffset, index * pageOffset, 0, 0);
            currentPage = index;
            animation.setFillAfter(true);
            animation.setDuration(200);
            mCursor.startAnimation(animation);
            updateTabSelection(currentPage);

        }

    }


    /********下面是和服务器交互相关的*******/


    public void requestList() {
        boolean networkAvailable = NetworkUtils.isNetworkAvailable();
        if (!networkAvailable) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
        } else {
            // The progress dialog is shown only when a request is actually sent; the offline
            // branch just shows a toast.
            showProgressDialog(R.string.searching);
            RequestParams<String, String> requestParams = new RequestParams<>();
            requestParams.put(TARGET, keyword);
            String url = AppConfig.BASE_URL + "/common/search";
           LogUtils.d(TAG, "url:" + url);
            SearchCallback callback = new SearchCallback(this);
            httpClient.post(url, requestParams, SearchList.class, null, callback);
        }
    }

    /**
     * Puts the found cards and services into the lists the two tabs read and tells them to redraw.
     */
    static class SearchCallback extends RequestCallback<SearchList> {
        private final SearchActivity activity;

        SearchCallback(SearchActivity activity) {
            this.activity = activity;
        }

        @Override
        protected void onSuccess(SearchList result) {
            if (activity.destroyed) return;
            activity.hideProgressDialog();
            // The reply replaces both lists instead of adding to them, and a null cards or
            // services value in the data leaves that list empty.
            activity.cardsResult.clear();
            activity.services.clear();
            if (result.getData() != null) {
                if (result.getData().getCards() != null) {
                    activity.cardsResult.addAll(result.getData().getCards());
                }
                if (result.getData().getServices() != null) {
                    activity.services.addAll(result.getData().getServices());
                }
            }
            // The no-results toast appears only when both lists are empty; one non-empty tab is
            // enough to skip it.
            if (activity.cardsResult.isEmpty() && activity.services.isEmpty()) {
                ToastUtil.showToastShort("没有搜索到相关结果");
            }
            // Posted even when nothing was found, so both tabs end up showing exactly the reply's
            // results.
            EventBus.getDefault().post(new RefreshEvent(true));
        }

        @Override
        public void onFailure(String status, String info) {
            if (activity.destroyed) return;
            activity.hideProgressDialog();
            // The lists stay as performSearch left them, already emptied, so both tabs show
            // nothing after a failed search.
            ToastUtil.showToastShort(R.string.get_datas_fail);
        }
    }
}
