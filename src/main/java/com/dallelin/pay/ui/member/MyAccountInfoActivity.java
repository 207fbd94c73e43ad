/*
 * Shows the user's account: the balance in ivLeft, a withdraw button, and a three-page ViewPager
 * of transaction lists with a sliding cursor under the tab labels. onCreate sizes the cursor,
 * builds the pager and its listeners, selects the tab given in the intent, and then requests
 * /user/account/info. The reply sets accountStatus, which the withdraw button and tab changes then
 * check. On a normal status the reply becomes accountInfo, is posted on the EventBus and its
 * balance is passed to the current page. An AccountRefreshEvent with needRefresh set starts the
 * same request again.
 */
package com.dallelin.pay.ui.member;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.adapter.FragmentListPagerAdapter;
import com.dallelin.pay.event.AccountRefreshEvent;
import com.dallelin.pay.event.BaseBean;
import com.dallelin.pay.global.AppConfig;
import com.dallelin.pay.http.RequestCallback;
import com.dallelin.pay.http.RequestParams;
import com.dallelin.pay.network.entity.AccountInfo;
import com.dallelin.pay.network.entity.AppBaseResult;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.util.StringUtil;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.utils.ValueUtils;
import com.dallelin.pay.view.ImageLoaderHelper;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public class MyAccountInfoActivity extends BaseActivity {
    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;
    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.iv_left)
    TextView ivLeft;
    @Bind(R.id.iv_withdraw)
    ImageView ivWithdraw;
    @Bind(R.id.tv_all_account)
    TextView mTvAllAccount;
    @Bind(R.id.tv_income_account)
    TextView mTvIncomeAccount;
    @Bind(R.id.tv_pay_account)
    TextView mTvPayAccount;
    @Bind(R.id.cursor)
    ImageView mCursor;
    @Bind(R.id.vp_acount_detail)
    ViewPager mVpAcountDetail;
    /**
     * The three TransactionListFragment pages in pager order, used as all, income and pay, in that
     * order; the index is the same as the tab index.
     */
    private ArrayList<Fragment> fragments;
    private FragmentListPagerAdapter pagerAdapter;
    /**
     * Width in pixels of the tab_line bitmap; together with cursorOffset it gives the step the
     * cursor moves per tab.
     */
    private int cursorWidth;
    private int cursorOffset;
    /**
     * Index of the page the cursor last moved to; the account reply passes its balance to
     * fragments.get(currentTab).
     */
    private int currentTab;
    private String ticket = null;
    private int userId = -1;
    private String avatarUrl;
    /**
     * Intent extra holding a TabType ordinal that picks the first page; without it the BASE page
     * is used.
     */
    public static final String TAB_INDEX = "tabindex";
    /**
     * Replaced with an empty AccountInfo in onCreate, so the withdraw button can read a balance
     * before any reply arrives.
     */
    AccountInfo accountInfo;

    // 1: normal, 0: frozen, -1: deleted
    int accountStatus = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Login and user data are read before super.onCreate, unlike the other screens; bindView
        // reads userInfo to load the avatar.
        initLoginInfo();
        initUserAndCardInfo();
        super.onCreate(savedInstanceState);
        // The cursor must be sized first, since the page listener built in initCardsFragmentPager
        // reads cursorOffset and cursorWidth when it is created.
        initCardsTabImage();
        initCardsFragmentPager();
        selectTab(getIntent().getIntExtra(TAB_INDEX, TabType.BASE.ordinal()));
        accountInfo = new AccountInfo();
        showProgressDialog(getString(R.string.account_info_geting));
        loadAccountInfo();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_my_acount;
    }

    @Override
    protected void bindView() {
        txtCenterTitle.setVisibility(View.VISIBLE);
        txtCenterTitle.setText(R.string.my_account_title);
        // A click on the avatar image closes this screen.
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyAccountInfoActivity.this.finish();
            }
        });
        ivWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Withdrawal is refused with a toast while the last reply said deleted (-1) or
                // frozen (0); any other status opens WithDrawActivity with the current balance.
                if(accountStatus==-1){
                    ToastUtil.showToastShort(R.string.account_delete);
                    return;
                }else if(accountStatus==0){
                    ToastUtil.showToastShort(R.string.account_frozen);
                    return;
                }
                Intent intent = new Intent(MyAccountInfoActivity.this, WithDrawActivity.class);
                intent.putExtra("balance",accountInfo.getBalance());
                startActivity(intent);
            }
        });
        if (userInfo != null && userInfo != null) {
            avatarUrl = userInfo.getAvatar();
        }
        if (isValid(avatarUrl)) {
            // A relative avatar path gets BASE_URL in front, so "/img/a.png" becomes BASE_URL +
            // "/img/a.png", and the default avatar drawable is shown until the image loads.
            if (!StringUtil.isHttpUrl(avatarUrl)) {
                avatarUrl = AppConfig.BASE_URL + avatarUrl;
            }
            ImageLoaderHelper.displayRoundImage(R.drawable.avatar,ivAvatar,avatarUrl);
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
        // The dialog is hidden before super.onDestroy, so a load still running doesn't leave it
        // showing.
        hideProgressDialog();
        super.onDestroy();
    }

    /**
     * Intent tab values; selectTab maps BASE, FOLLOW and FANS by ordinal to pages 0, 1 and 2.
     */
    public enum TabType {
        BASE, FOLLOW, FANS
    }

    public void initCardsTabImage() {
        cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.tab_line).getWidth();
        // 分辨率
        DisplayMetrics dm = new DisplayMetrics();
        // 以像素为单位
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        cursorOffset = (screenWidth / 4 - cursorWidth) / 2;
        // Centers the cursor in one of three tabs across the width left after two padding_30
        // margins. With a width of 1080, a 60 px margin and a 100 px bitmap: (1080 - 120) / 3 =
        // 320, and (320 - 100) / 2 = 110.
        cursorOffset = ((screenWidth - (int) getResources().getDimension(R.dimen.padding_30) * 2) / 3 - cursorWidth) / 2;
        Matrix matrix = new Matrix();
        // Shifts the cursor image right by cursorOffset so it starts centered under the first tab.
        matrix.postTranslate(cursorOffset, 0);
        mCursor.setImageMatrix(matrix);
    }


    public void initCardsFragmentPager() {
        fragments = new ArrayList<Fragment>();
        TransactionListFragment fragment1 = TransactionListFragment.newInstance(getString(R.string.all_acount));
        TransactionListFragment fragment2 = TransactionListFragment.newInstance(getString(R.string.income_acount));
        TransactionListFragment fragment3 = TransactionListFragment.newInstance(getString(R.string.pay_acount));
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);

        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        mVpAcountDetail.setAdapter(pagerAdapter);
        mVpAcountDetail.setOnPageChangeListener(new CursorPageListener());
        // Each tab label jumps the pager to its page; the page listener then moves the cursor and
        // updates the selection.
        mTvAllAccount.setOnClickListener(new TabClickListener(0));
        mTvIncomeAccount.setOnClickListener(new TabClickListener(1));
        mTvPayAccount.setOnClickListener(new TabClickListener(2));
        mVpAcountDetail.setSelected(true);
    }

    public class TabClickListener implements View.OnClickListener {
        private int position = 0;

        public TabClickListener(int i) {
            this.position = i;
        }

        @Override
        public void onClick(View v) {
            mVpAcountDetail.setCurrentItem(position);
        }
    }

    public class CursorPageListener implements ViewPager.OnPageChangeListener {

        /**
         * Read once when the listener is built. With the numbers above it is 110 * 2 + 100 = 320,
         * which is one tab's width.
         */
        private int tabWidth = cursorOffset * 2 + cursorWidth;

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Slides the cursor from the old tab to the new one over 200 ms. From tab 0 to tab 2
            // it goes from 0 to 640 px, and setFillAfter keeps it there.
            Animation animation = new TranslateAnimation(currentTab * tabWidth, tabWidth * position, 0, 0);
            currentTab = position;
            animation.setFillAfter(true);
            animation.setDuration(200);
            mCursor.startAnimation(animation);
            // The cursor always moves, but the tab labels are only highlighted while the status is
            // normal (1, its starting value); otherwise a frozen or deleted toast is shown.
            if(accountStatus==1){
                updateTabSelection(currentTab);
            }else if(accountStatus==0){
                ToastUtil.showToastShort(R.string.account_frozen);
            }else if(accountStatus==-1){
                ToastUtil.showToastShort(R.string.account_delete);
            }
        }
    }


    /**
     * Clears all three labels, then selects only the one for tabId; any value outside 0 to 2
     * leaves none selected.
     */
    private void updateTabSelection(int tabId) {
        mTvAllAccount.setSelected(false);
        mTvIncomeAccount.setSelected(false);
        mTvPayAccount.setSelected(false);
        if (tabId == 0) {
            mTvAllAccount.setSelected(true);
        } else if (tabId == 1) {
            mTvIncomeAccount.setSelected(true);
        } else if (tabId == 2) {
            mTvPayAccount.setSelected(true);
        }
    }

    /**
     * An index that matches no TabType ordinal leaves the pager on its current page.
     */
    private void selectTab(int index) {
        if (index == TabType.BASE.ordinal()) {
            mVpAcountDetail.setCurrentItem(0);
        } else if (index == TabType.FOLLOW.ordinal()) {
            mVpAcountDetail.setCurrentItem(1);
        } else if (index == TabType.FANS.ordinal()) {
            mVpAcountDetail.setCurrentItem(2);
        }
    }

    private void loadAccountInfo() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
            return;
        }
        // The ticket and user id are read again on every call, so a refresh uses the current login
        // data.
        if (loginData != null) {
            ticket = loginData.getTicket();
        }
        if (userInfo != null) {
            userId = userInfo.getId();
        }
        final RequestParams params = new RequestParams();
        params.put("ticket", ticket);
        params.put("userid", userId);
        httpClient.post(
                AppConfig.BASE_URL + "/user/account/info",
                params,
                AccountInfo.class,
                null,
                new RequestCallback() {
                    @Override
                    public void onSuccess(int statusCode, AppBaseResult responseData) {
                        AccountInfo result = (AccountInfo) responseData;
                        if (isSuccess(result.getReturnCode())) {
                            // The status is stored before the checks, so a deleted or frozen reply
                            // still blocks withdrawal and tab highlighting even though accountInfo
                            // is not replaced.
                            accountStatus = result.getStatusCode();
                            if(result.getStatusCode()==-1){
                                ToastUtil.showToastShort(R.string.account_delete);
                                // Returns before accountInfo is replaced, after hiding the
                                // progress dialog.
                                hideProgressDialog();
                                return;
                            }else if(result.getStatusCode()==0){
                                ToastUtil.showToastShort(R.string.account_frozen);
                                hideProgressDialog();
                                return;
                            }
                            accountInfo = result;
                            // The new account data is posted to EventBus subscribers before the
                            // balance is shown.
                            EventBus.getDefault().post(accountInfo);
                            String amount = ValueUtils.formatDoubleFix(accountInfo.getBalance(), 2);
                            // The balance is formatted with 2 decimal places for ivLeft, and the
                            // unformatted value is passed on to the page at currentTab.
                            ivLeft.setText(amount);
                            ((TransactionListFragment) fragments.get(currentTab)).setAccountBalance(accountInfo.getBalance());
                        } else {
                            ToastUtil.showToastShort(result.getMessage());
                        }
                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {
                        hideProgressDialog();
                        ToastUtil.ToastMessageV2(MyAccountInfoActivity.this, MyAccountInfoActivity.this.getResources().getString(R.string.server_error));
                    }
                });

    }

    @Override
    public void onEventMainThread(BaseBean eventBase) {
        if (eventBase instanceof AccountRefreshEvent) {
            AccountRefreshEvent event = (AccountRefreshEvent) eventBase;
            if (event.needRefresh) {
                loadAccountInfo();
            }
        }
    }
}
