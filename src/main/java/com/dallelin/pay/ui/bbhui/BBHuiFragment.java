/*
 * Hosts a four-tab pager whose tabs, in order, are a nearby page, a community list, the ranking
 * page and a hot page, each titled from the parallel titles array. Once onCreateView has bound the
 * views, initViews2 builds the child fragments, attaches the adapter and indicator, and hooks the
 * search icon to the card search screen; onDestroyView releases the bindings. It also answers the
 * buy-VIP dialog by sending logged-out users to login and others to the VIP screen.
 */
package com.dallelin.pay.ui.bbhui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.refactor.dialog.BuyVipDialog;
import com.dallelin.pay.ui.base.BaseFragment;
import com.dallelin.pay.ui.card.CardSearchActivity;
import com.dallelin.pay.ui.member.LoginActivity;
import com.dallelin.pay.ui.member.VipCoreActivity;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.widget.CusViewPager;
import com.dallelin.pay.widget.ViewPagerIndicator;

/**
 * BBHui fragment
 */
public class BBHuiFragment extends BaseFragment implements BuyVipDialog.OnBuyClickListener {
    private static final String LOG_TAG = BBHuiFragment.class.getSimpleName();

    @Bind(R.id.view_pager_indicator) ViewPagerIndicator mIndicator;
    @Bind(R.id.iv_search) ImageView ivSearch;
    @Bind(R.id.view_pager) CusViewPager viewPager;
    HotFragment hotFragment;
    NearbyFragment nearbyFragment;
    CommunityListFragment communityFragment;
    ClassifyFragment classifyFragment;
    private Fragment[] pages;
    private String[] titles;

    public static BBHuiFragment newInstance() {
        return new BBHuiFragment();
    }

    @Override
    public String getUmengId() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bbhui;
    }

    @Override
    protected void initViews2() {
        initRequester();
    }



    /**
     * Needs the bound views, so it can only run after ButterKnife.bind. pages[i] and titles[i]
     * must describe the same tab, because the adapter reads both arrays at the same position.
     */
    private void initRequester() {
        hotFragment = HotFragment.newInstance();
        nearbyFragment = NearbyFragment.newInstance();
        communityFragment = CommunityListFragment.newInstance();
        // The ranking page receives its title from a string resource, which its newInstance stores
        // in the fragment's arguments.
        classifyFragment = ClassifyFragment.newInstance(getString(R.string.classify));

        pages = new Fragment[4];
        pages[0] = nearbyFragment;
        pages[1] = communityFragment;
        pages[2] = classifyFragment;
        pages[3] = hotFragment;

        titles = new String[4];
        titles[0] = "附近";
        titles[1] = "圈子";
        titles[2] = "榜单";
        titles[3] = "靠谱会员";

        viewPager.setAdapter(new BBHuiPagerAdapter(getChildFragmentManager()));
        mIndicator.initViewPager(viewPager);
        mIndicator.setOnTabClickListener(new ViewPagerIndicator.OnTabClickListener() {
            @Override
            public boolean onTabClick(View v, int position) {
                return false;
            }
        });
        // With a limit of 4 and only four pages, the pager keeps every page alive on both sides of
        // the current one, so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(pages.length);
        viewPager.setScanScroll(false);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CardSearchActivity.start(getActivity());
            }
        });

    }

    class BBHuiPagerAdapter extends FragmentPagerAdapter {
        public BBHuiPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count comes from titles while getItem reads pages. Both arrays hold four
            // entries, and growing one without the other would produce an out-of-bounds position.
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return pages[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onBuyClick(View view) {
        // Login state is read from the stored boolean flag; logged-out users get the login screen
        // instead of the VIP screen.
        if (!PrefsStore.getBoolean("user_login")) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            VipCoreActivity.start((Activity) context);
        }
    }
}
