/*
 * Hosts the card tab: a header with the current address, a location refresh button, search and
 * scan shortcuts, and a pager of five card lists. initViews2 takes the last location from the
 * shared LocationManager, saves its coordinates, address and city to PrefsStore for other screens,
 * then builds the pages. The refresh button spins an icon and asks the manager for a new fix, and
 * the registered callback shows the new address and stops the spin. The fragments and titles
 * arrays are filled together, and the pager adapter reads them by index.
 */
package com.dallelin.pay.ui.card;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgaindicator.BGAFixedIndicator;

import com.baidu.location.BDLocation;
import com.dallelin.pay.R;
import com.dallelin.pay.global.LocationManager;
import com.dallelin.pay.ui.base.BaseFragment;
import com.dallelin.pay.ui.bbhui.ClassifyFragment;
import com.dallelin.pay.ui.bbhui.CommunityListFragment;
import com.dallelin.pay.ui.bbhui.NearbyFragment;
import com.dallelin.pay.ui.setting.CaptureActivity;
import com.dallelin.pay.util.ActivityLauncher;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.PrefsStore;

public class CardFragment extends BaseFragment {
    private static final String TAG = CardFragment.class.getSimpleName();
    HeatFragment heatFragment;
    NearbyFragment nearbyFragment;
    CommunityListFragment communityFragment;
    BossFragment bossFragment;
    ClassifyFragment classifyFragment;

    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.iv_refresh)
    ImageView ivRefresh;
    @Bind(R.id.ll_refresh)
    LinearLayout llRefresh;
    @Bind(R.id.text_search_bar)
    TextView textSearchBar;
    @Bind(R.id.bga_fixed_indicator)
    BGAFixedIndicator bgaFixedIndicator;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.img_scan)
    ImageView imgScan;

    /**
     * fragments and titles are parallel arrays: fragments[i] is shown under titles[i].
     */
    private Fragment[] fragments;
    private String[] titles;
    /**
     * Last location read from LocationManager; it is replaced on each successful fix.
     */
    private BDLocation location;
    private LocationManager locationManager;
    private Animation refreshAnimation = null;

    @Override
    public String getUmengId() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_card;
    }

    @Override
    protected void initViews2() {

        locationManager = LocationManager.getManager();
        // The listener is registered before the current location is read, so a fix that arrives
        // later still reaches the header.
        locationManager.setLocationListener(locationListener);
        location = locationManager.getBDLocation();
        if (location != null) {
            // Coordinates are saved only when neither one equals Double.MIN_VALUE, so an unset
            // value never overwrites the keys BossFragment reads. Address and city are saved for
            // any non-null location.
            if (location.getLatitude() != Double.MIN_VALUE && location.getLongitude() != Double.MIN_VALUE) {
                PrefsStore.putString("latitude", "" + location.getLatitude());
                PrefsStore.putString("longitude", "" + location.getLongitude());
            }

            LogUtils.d(TAG, "getLatitude==>" + location.getLatitude() + "getLongitude==>" + location.getLongitude());
            PrefsStore.putString("address", location.getAddrStr());
            PrefsStore.putString("cityName", location.getCity());

        }

        LogUtils.d(TAG, "bindView");

        refreshAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.set_location_rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator keeps the rotation at a constant speed instead of easing in and
        // out.
        refreshAnimation.setInterpolator(lin);

        initRequester();
    }

    private void initRequester() {

        if (location != null) {
            tvAddress.setText(location.getAddrStr());
        }

        // The order of these five pages sets the tab order, and it must match the order of titles
        // below.
        heatFragment = HeatFragment.newInstance(getString(R.string.heat));
        nearbyFragment = NearbyFragment.newInstance();
        bossFragment = BossFragment.newInstance(getString(R.string.boss));
        classifyFragment = ClassifyFragment.newInstance(getString(R.string.classify));
        communityFragment = CommunityListFragment.newInstance();

        fragments = new Fragment[5];
        fragments[0] = heatFragment;
        fragments[1] = nearbyFragment;
        fragments[2] = bossFragment;
        fragments[3] = classifyFragment;
        fragments[4] = communityFragment;

        titles = new String[5];
        titles[0] = "热度";
        titles[1] = "附近";
        titles[2] = "Boss";
        titles[3] = "分类";
        titles[4] = "圈子";

        // The pages use the child fragment manager, so they are nested under this fragment; the
        // indicator starts on page 0.
        viewPager.setAdapter(new CardPagerAdapter(getChildFragmentManager()));
        bgaFixedIndicator.initData(0, viewPager);

        llRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spin started here is cleared in onLocationSuccess once a new fix arrives.
                if (refreshAnimation != null) {
                    ivRefresh.startAnimation(refreshAnimation);
                }

                // The manager is fetched again if the field is null, so the click still works in
                // that case.
                if (locationManager == null) {
                    locationManager = LocationManager.getManager();
                }

                locationManager.startLocation();
            }
        });


        textSearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ActivityLauncher.startActivity(getActivity(), CardSearchActivity.class);
            }
        });
        imgScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ActivityLauncher.startActivity(getActivity(), CaptureActivity.class);
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after the base class has created the view fills the @Bind fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view field.
        ButterKnife.unbind(this);
    }

    /**
     * Hands out the prebuilt page instances by position. FragmentPagerAdapter calls getItem only
     * for a position that has no fragment yet.
     */
    class CardPagerAdapter extends FragmentPagerAdapter {

        public CardPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count comes from titles, so fragments must be at least as long, or getItem fails
            // for the extra positions.
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    /**
     * Switches the pager to the page index given at construction when its view is clicked.
     */
    public class TabClickListener implements View.OnClickListener {
        private int tabIndex = 0;

        public TabClickListener(int index) {
            this.tabIndex = index;
        }

        @Override
        public void onClick(View v) {
            viewPager.setCurrentItem(tabIndex);
        }
    }

    /**
     * The null checks on ivRefresh and tvAddress guard against views being unbound before the
     * callback comes.
     */
    LocationManager.LocationCallback locationListener = new LocationManager.LocationCallback() {
        @Override
        public void onLocationSuccess() {
            location = locationManager.getBDLocation();
            if (location != null && tvAddress != null) {
                tvAddress.setText(location.getAddrStr());
            }
            // The animation is cleared only if it has started, as it does for a fix requested
            // through the refresh button.
            if (refreshAnimation != null && ivRefresh!=null && refreshAnimation.hasStarted()) {
                ivRefresh.clearAnimation();
            }
        }
    };
}
