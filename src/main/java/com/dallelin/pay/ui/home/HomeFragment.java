/*
 * Hosts the home screen's three card tabs in a ViewPager and shows the current location in a
 * header. Tab clicks only move the pager, and the pager's page-change listener then updates the
 * highlighted tab and the stored page index. Because of this, pages 0, 1 and 2 must match the tab
 * order in selectTab. onResume reads the location manager's last location and registers
 * locationListener, which keeps the newest address and repaints the header. A static SortModel
 * with a valid name then overrides the header text.
 */
package com.dallelin.pay.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.dallelin.pay.R;
import com.dallelin.pay.adapter.FragmentListPagerAdapter;
import com.dallelin.pay.event.BaseBean;
import com.dallelin.pay.event.LocationEvent;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.global.LocationManager;
import com.dallelin.pay.ui.base.BaseFragment;
import com.dallelin.pay.ui.cards.CardsListFragment;
import com.dallelin.pay.ui.cards.CircleFragment;
import com.dallelin.pay.network.entity.SortModel;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment {

    private static String TAG = "HomeFrament";

    public final static int TAB_RECOMMEND = 0;

    public final static int TAB_NEARBY = 1;

    /**
     * Request code for the city picker that the location row opens.
     */
    private final static int REQUEST_CODE = 19;

    @Bind(R.id.home_cards_tab_recommend)
    TextView mTabRecommend;

    @Bind(R.id.home_cards_tab_nearby)
    TextView mTabNearby;

    @Bind(R.id.home_cards_tab_circle)
    TextView mTabCircle;

    @Bind(R.id.home_cards_content)
    ViewPager mCardsFragmentPager;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.ll_location)
    LinearLayout llLocation;
    @Bind(R.id.img_down)
    ImageView imgDown;
    @Bind(R.id.rl_down)
    RelativeLayout rlDown;
    private String title;
    private CardsListFragment recommendFragment;
    private CardsListFragment nearbyFragment;
    private CircleFragment circleFragment;
    int currentTab;

    private ArrayList<Fragment> fragments;
    private FragmentListPagerAdapter pagerAdapter;
    public static final String EXTRA_TYPE = "dallelin_type";

    /**
     * Page index last reported by onPageSelected, used as the start point of the next indicator
     * animation.
     */
    private int currentIndex;
    /**
     * Written only by initCardsTabImage. Until it runs, both tabWidth and tabPadding are 0, and
     * every offset derived from them is 0.
     */
    private int tabWidth;
    private int tabPadding;

    /**
     * Static, so one value is shared by every HomeFragment instance. It is read in onResume and by
     * the classification menu item, where null means no selection.
     */
    private static SortModel sortModel;


    @Override
    public String getUmengId() {
        return "downloadTab";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * onResume dereferences locationManager, so this must have run before the first onResume. The
     * pager is built before bindListeners, and its page listener captures the tab offset at that
     * moment.
     */
    @Override
    protected void initViews2() {
        initCardsTabView();
        initCardsFragmentPager();
        bindListeners();
        locationManager = LocationManager.getManager();


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d(TAG, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.d(TAG, "onCreateView");
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d(TAG, "onResume");
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Re-registers the listener on each resume, then shows the last known location at once
        // instead of waiting for a callback.
        locationManager.setLocationListener(locationListener);
        location = locationManager.getBDLocation();
        updateLocationText();
        animateTabIndicator(currentIndex);
        // Runs after updateLocationText, so a valid sort name wins over the address in the header.
        applySortModel(sortModel);
    }

    /**
     * Picks one of three cases. A null location shows the fixed fallback text. A location without
     * an address starts a new locate and also shows the fallback. Any other location shows its
     * address.
     */
    private void updateLocationText() {

        if (location != null) {

            if (location.getAddrStr() == null) {

                locationManager.startLocation();
                tvLocation.setText("北京市朝阳区");
            } else {
                tvLocation.setText(location.getAddrStr());
                System.out.println("地址" + location.getAddrStr());
            }
        } else {
            tvLocation.setText("北京市朝阳区");
        }


    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The bitmap width is overwritten by the measured width of the label text, drawn at Paint's
     * default text size. tabPadding centers the indicator in a tab of width padding; for example,
     * padding 132 and text width 40 give (132 - 40) / 2 + 1 = 47.
     */
    public void initCardsTabImage() {
        Bitmap tabImg = BitmapFactory.decodeResource(getResources(), R.drawable.tab_line);
        tabWidth = tabImg.getWidth();
        int padding = (int) getResources().getDimension(R.dimen.padding_132);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        tabWidth = (int) paint.measureText("同城");
        tabPadding = (padding - tabWidth) / 2 + 1;
        Matrix matrix = new Matrix();
        matrix.postTranslate(tabPadding, 0);
    }

    public void initCardsTabView() {
        mTabRecommend.setOnClickListener(new TabClickListener(TAB_RECOMMEND));
        mTabNearby.setOnClickListener(new TabClickListener(TAB_NEARBY));
        // Index 2 is the circle page; recommend starts highlighted to match page 0 set in
        // initCardsFragmentPager.
        mTabCircle.setOnClickListener(new TabClickListener(2));
        mTabRecommend.setSelected(true);
    }

    public void initCardsFragmentPager() {
        // The add order fixes the page indices as recommend 0, nearby 1 and circle 2, which the
        // tab listeners and selectTab rely on.
        fragments = new ArrayList<Fragment>();
        recommendFragment = CardsListFragment.newInstance(getString(R.string.cards_tab_recommend));
        nearbyFragment = CardsListFragment.newInstance(getString(R.string.cards_tab_nearby));
        circleFragment = CircleFragment.newInstance(getString(R.string.cards_tab_circle));
        fragments.add(recommendFragment);
        fragments.add(nearbyFragment);
        fragments.add(circleFragment);
        pagerAdapter = new FragmentListPagerAdapter(getActivity().getSupportFragmentManager(), fragments);
        mCardsFragmentPager.setAdapter(pagerAdapter);
        mCardsFragmentPager.setCurrentItem(0);
        mCardsFragmentPager.setOnPageChangeListener(new TabPageChangeListener());
        pagerAdapter.notifyDataSetChanged();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.d(TAG, "onDestroyView");
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Computed once when the listener is built, so later changes to tabWidth or tabPadding are
         * not seen. With the numbers above, 47 * 2 + 40 = 134 pixels per tab.
         */
        private int offset = tabPadding * 2 + tabWidth;

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int pos) {
            // Moves from the old page's x to the new page's x; going from page 0 to page 2 with
            // offset 134 runs from 0 to 268. currentIndex is updated only after the start point is
            // read.
            Animation animation = new TranslateAnimation(currentIndex * offset, pos * offset, 0, 0);
            currentIndex = pos;
            animation.setFillAfter(true);
            animation.setDuration(200);
            final int offsetPixels = currentIndex + 1;
            selectTab(currentIndex);
        }
    }

    private void animateTabIndicator(int currentIndex) {
        final int offset = tabWidth + tabPadding * 2;
        // Starts one tab to the left of currentIndex; at index 1 with offset 134 it runs from 0 to
        // 134.
        Animation animation = new TranslateAnimation((currentIndex - 1) * offset, currentIndex * offset, 0, 0);
        animation.setFillAfter(true);
        animation.setDuration(200);
        final int offsetPixels = currentIndex + 1;
    }

    /**
     * Only moves the pager; the tab highlight changes through
     * TabPageChangeListener.onPageSelected.
     */
    public class TabClickListener implements View.OnClickListener {
        private int index = 0;

        public TabClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            mCardsFragmentPager.setCurrentItem(index);
        }
    }

    /**
     * All three tabs are cleared first so exactly one stays highlighted for indices 0 to 2, and
     * none is highlighted for any other value.
     */
    private void selectTab(int tab) {
        mTabRecommend.setSelected(false);
        mTabNearby.setSelected(false);
        mTabCircle.setSelected(false);
        // 判断是否选中
        if (tab == 0) {
            mTabRecommend.setSelected(true);
        } else if (tab == 1) {
            mTabNearby.setSelected(true);
        } else if (tab == 2) {
            mTabCircle.setSelected(true);
        }
    }

    private void bindListeners() {
        llLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), com.dallelin.pay.ui.setting.ProvinceAndCitySortSelectActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
       final View.OnClickListener dropListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupMenu();
            }
        };
        rlDown.setOnClickListener(dropListener);

    }

    /**
     * Builds a new PopupWindow on each call. Being focusable with a background drawable lets
     * touches outside the popup and the back key dismiss it, and 0x4C000000 is a translucent
     * black. The popup is anchored below the activity's ll_cursor view.
     */
    final void showPopupMenu() {
        LayoutInflater mLayoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View menuView = mLayoutInflater.inflate(R.layout.popupwindow_dowm, null);
        // create the popup window
        int windowWidth = LinearLayout.LayoutParams.MATCH_PARENT;
        int windowHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
        final PopupWindow mPopupWindow = new PopupWindow(menuView, windowWidth, windowHeight);
        mPopupWindow.setFocusable(true);
        ColorDrawable cd = new ColorDrawable(0x4C000000);
        mPopupWindow.setBackgroundDrawable(cd);

        // show the popup window
        mPopupWindow.showAsDropDown(getActivity().findViewById(R.id.ll_cursor));
        LinearLayout lsvSearch = (LinearLayout) menuView.findViewById(R.id.ll_search_down);
        LinearLayout lsvClassification = (LinearLayout) menuView.findViewById(R.id.ll_classification_down);
        View dialogbg = menuView.findViewById(R.id.dialogBg);

        lsvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();

            }
        });
        lsvClassification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                Intent intent = new Intent(getActivity(), com.dallelin.pay.ui.industry.IndustryActivity.class);
                // Passes the chosen sort name to IndustryActivity only when a SortModel exists;
                // otherwise the intent carries no name extra.
                if (sortModel != null) {
                    String name = sortModel.getName();
                    System.out.println("name" + name);
                    intent.putExtra("name", name);
                }
                getActivity().startActivity(intent);
            }

        });

        dialogbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    int lastIndex = 0;
    BDLocation location;
    LocationManager.LocationListener locationListener = new LocationManager.LocationListener() {

        @Override
        public void onCallBackLocation(BDLocation location) {

            // Fixes with no address are dropped, so the header only ever shows a real address or
            // the fallback.
            if (location != null && location.getAddrStr() != null) {
                // Equal addresses are ignored; the stored location may be null until onResume
                // finds a last known location.
                if (HomeFragment.this.location != null && location.getAddrStr().equals(HomeFragment.this.location.getAddrStr())) {
                    return;
                } else {
                    HomeFragment.this.location = location;
                    updateLocationText();
                }

            } else {
                return;
            }
            // 1 is the nearby page index, so only that list is refreshed after a location change.
            if (lastIndex == 1 && nearbyFragment != null)
                nearbyFragment.autoRefresh();
        }
    };
    LocationManager locationManager;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
    }

    private void applySortModel(SortModel model) {
        // Only a non-null model whose name passes isValidText replaces the header text; otherwise
        // the location text stays.
        if (model != null) {
            String name = model.getName();
            if (isValidText(name)) {
                tvLocation.setText(name);
            }
        }
    }

    @Override
    public void onEventMainThread(BaseBean event){
        if(event instanceof LocationEvent){

        }
    }

}
