/*
 * Shows the signed-in user's account balance above a three-tab pager of transaction lists (all,
 * income, withdrawals), and starts a withdrawal from the right title button. onCreate builds the
 * tab cursor, the tab click handlers and the pager, jumps to the tab named by the TAB_INDEX_EXTRA
 * extra, then fetches account info from the server. That reply fills accountInfo and
 * accountStatus, which the withdraw button and the page listener read later. Tab clicks and swipes
 * both go through the ViewPager, whose page listener slides the cursor image and highlights the
 * matching tab. A withdrawal first checks the mobile-binding flag and the balance, then makes a
 * server call, and opens WithDrawActivity only when that call succeeds.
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
import com.dallelin.pay.event.BaseBean;
import com.dallelin.pay.event.EnabledBean;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.adapter.FragmentListPagerAdapter;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.AccountInfo;
import com.dallelin.pay.network.entity.WxData;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.view.CircleImageView;
import com.dallelin.pay.view.ImageLoaderHelper;

import java.util.ArrayList;

public class WithdrawalsAdministrationActivity extends BaseActivity {
	/**
	 * 页卡类型
	 */
	public enum TabPage {
		/**
		 * The ordinals 0, 1 and 2 are what TAB_INDEX_EXTRA carries and what selectPage maps to
		 * pager pages 0, 1 and 2.
		 */
		BASE, FOLLOW, FANS
	}

	/**
	 * Intent extra holding a TabPage ordinal; when it is absent, onCreate falls back to BASE, the
	 * first page.
	 */
	public static final String TAB_INDEX_EXTRA = "tabindex";

	@Bind(R.id.txtCenterTitle)
	TextView txtCenterTitle;
	@Bind(R.id.btnRight)
	TextView btnRight;

	@Bind(R.id.iv_avatar)
	CircleImageView ivAvatar;
	@Bind(R.id.tv_nickname)
	TextView tvNickname;
	@Bind(R.id.tv_sum)
	TextView tvSum;

	@Bind(R.id.tv_all_account)
	TextView tvAllAccount;
	@Bind(R.id.tv_income_account)
	TextView tvIncomeAccount;
	@Bind(R.id.tv_pay_account)
	TextView tvPayAccount;
	@Bind(R.id.cursor)
	ImageView cursor;

	@Bind(R.id.vp_acount_detail)
	ViewPager vpAcountDetail;
	private FragmentListPagerAdapter pagerAdapter;
	private ArrayList<Fragment> fragments;// 所有的Frgment的数组
	private TransactionListFragment allFragment;
	private TransactionListIncomeFragment incomeFragment;
	private TransactionListWithrawFragment withdrawFragment;

	private int cursorOffset;// 动画图片偏移量
	private int cursorWidth;// 动画图片宽度
	private int currentPage;// 当前页卡索引

	/**
	 * 用户信息
	 */
	private String avatarUrl;
	private String userNickname;

	/**
	 * A successful account reply replaces this object wholesale; the withdraw button treats a null
	 * getData() as account info not loaded.
	 */
	private AccountInfo accountInfo;

	private String ticket = null;
	private int userId = -1;

	/**
	 * Starts at 1 so tab highlighting works before the account reply arrives; the reply overwrites
	 * it with the server's status.
	 */
	private int accountStatus = 1;// 账户状态

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initLoginInfo();// 初始化用户信息
		initUserAndCardInfo();
		initCardsTabImage();
		initCardsTabView();
		initCardsFragmentPager();
		// Runs after the pager is built so setCurrentItem has an adapter; an index matching no
		// TabPage leaves the pager on page 0.
		this.selectPage(getIntent().getIntExtra(TAB_INDEX_EXTRA,
				TabPage.BASE.ordinal()));

		accountInfo = new AccountInfo();
		// The dialog stays up until loadAccountInfo's request finishes, or is hidden at once there
		// when there is no network.
		showProgressDialog(getString(R.string.account_info_geting));
		loadAccountInfo();
		if (null != userInfo) {
			if (null != userInfo) {
				avatarUrl = userInfo.getAvatar();
				userNickname = userInfo.getNickname();
			}
		}
		if (isValid(avatarUrl)) {
			ImageLoaderHelper.displayImage(R.drawable.avatar, ivAvatar,
					avatarUrl);
		}
		tvNickname.setText(userNickname + "账户余额");
	}

	@Override
	protected int getResLayoutId() {
		return R.layout.activity_withdrawals_administration;
	}

	@Override
	protected void bindView() {

		txtCenterTitle.setVisibility(View.VISIBLE);
		btnRight.setVisibility(View.VISIBLE);

		txtCenterTitle.setText("提现管理");
		btnRight.setText("提现");

		ivAvatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		btnRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Withdrawal needs three things in order: the stored BindingMobile flag equal to
				// 1, loaded account data, and a balance of at least 1. For example, a balance of
				// 0.5 only shows the under-1 toast and sends no request.
				if (PrefsStore.getInt("BindingMobile") == 1) {
					if (accountInfo.getData() != null) {
						if (accountInfo.getData().getBalance() < 1) {
							ToastUtil.showToastShort("亲，余额少于1元不能提现");
						} else {
							checkWithdrawal();
						}
					} else {
						ToastUtil.showToastShort(getResources().getString(
								R.string.account_info_get_fail));
					}
				} else {
					ToastUtil.showToastShort( "您未绑定手机，暂不能提现，请绑定手机");
				}

			}
		});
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
		// Hides any dialog a request left showing before the activity goes away.
		hideProgressDialog();
		super.onDestroy();
	}

	/**
	 * 初始化动画
	 */
	public void initCardsTabImage() {
		cursorWidth = BitmapFactory.decodeResource(getResources(),
				R.drawable.tab_line).getWidth();// 获取图片宽度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度
		cursorOffset = (screenW / 4 - cursorWidth) / 2; // 计算偏移量
		// Splits the width inside two padding_30 margins into three tab slots and centres the
		// cursor in the first. For example, with a 1080-pixel screen, 45-pixel padding and a
		// 100-pixel image: (1080 - 90) / 3 = 330, then (330 - 100) / 2 = 115.
		cursorOffset = ((screenW - (int) this.getResources().getDimension(
				R.dimen.padding_30) * 2) / 3 - cursorWidth) / 2; // 计算偏移量
		Matrix matrix = new Matrix();
		// Sets the cursor's resting start point in the first slot; the later TranslateAnimations
		// move the view relative to this position.
		matrix.postTranslate(cursorOffset, 0);
		// 设置动画初始位置
		cursor.setImageMatrix(matrix);
	}

	public void initCardsTabView() {
		// Indexes 0 to 2 match the fragment order in initCardsFragmentPager; a click only moves
		// the pager, and the page listener then does the highlighting.
		tvAllAccount.setOnClickListener(new TabClickListener(0));
		tvIncomeAccount.setOnClickListener(new TabClickListener(1));
		tvPayAccount.setOnClickListener(new TabClickListener(2));
		// Marks the first tab by hand because no page-selected event has fired yet for the
		// starting page.
		tvAllAccount.setSelected(true);
	}

	public void initCardsFragmentPager() {
		fragments = new ArrayList<Fragment>();
		allFragment = TransactionListFragment
				.newInstance(getString(R.string.all_acount));
		incomeFragment = TransactionListIncomeFragment
				.newInstance(getString(R.string.income_acount));
		withdrawFragment = TransactionListWithrawFragment
				.newInstance(getString(R.string.pay_acount));

		// The order added here fixes the page indexes: 0 all, 1 income, 2 withdrawals, matching
		// the tab listeners and updateTabSelection.
		fragments.add(allFragment);
		fragments.add(incomeFragment);
		fragments.add(withdrawFragment);

		pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(),
				fragments);
		vpAcountDetail.setAdapter(pagerAdapter);
		vpAcountDetail.setCurrentItem(0);
		// The listener is built here, so its step width uses cursorOffset and cursorWidth as they
		// are now; onCreate calls initCardsTabImage before this, so both are already set.
		vpAcountDetail.setOnPageChangeListener(new TabPageChangeListener());
		pagerAdapter.notifyDataSetChanged();
	}

	/**
	 * Clears all three tabs first, so exactly one is marked for positions 0 to 2 and none for any
	 * other position.
	 */
	private void updateTabSelection(int position) {
		tvAllAccount.setSelected(false);
		tvIncomeAccount.setSelected(false);
		tvPayAccount.setSelected(false);
		if (position == 0) {
			tvAllAccount.setSelected(true);
		} else if (position == 1) {
			tvIncomeAccount.setSelected(true);
		} else if (position == 2) {
			tvPayAccount.setSelected(true);
		}
	}

	/**
	 * 选中指定Item
	 * 
	 * @param index
	 */
	private void selectPage(int index) {
		if (index == TabPage.BASE.ordinal()) {
			vpAcountDetail.setCurrentItem(0);
		} else if (index == TabPage.FOLLOW.ordinal()) {
			vpAcountDetail.setCurrentItem(1);
		} else if (index == TabPage.FANS.ordinal()) {
			vpAcountDetail.setCurrentItem(2);
		}
	}

	/**
	 * 页卡点击监听器
	 * 
	 */
	public class TabClickListener implements View.OnClickListener {
		private int tabIndex = 0;

		public TabClickListener(int tabIndex) {
			this.tabIndex = tabIndex;
		}

		@Override
		public void onClick(View v) {
			vpAcountDetail.setCurrentItem(tabIndex);
		}
	}

	/**
	 * 响应CardTab的变化
	 */
	public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * One cursor step is the gap on both sides plus the image, which is one tab slot; with the
		 * numbers above, 2 * 115 + 100 = 330.
		 */
		private int stepWidth = cursorOffset * 2 + cursorWidth;

		@Override
		public void onPageScrollStateChanged(int position) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Slides from the old page's slot to the new one; for example, page 0 to page 2 moves
			// from 0 to 660 pixels with a 330 step. currentPage is updated right after, so the
			// next move starts where this one ended.
			Animation animation = new TranslateAnimation(currentPage
					* stepWidth, position * stepWidth, 0, 0);
			currentPage = position;
			// setFillAfter keeps the cursor at the end position once the 200 ms animation stops,
			// instead of letting it jump back.
			animation.setFillAfter(true);
			animation.setDuration(200);
			cursor.startAnimation(animation);
			// Tabs are re-highlighted only for statuses 1 and 0. Status -1 shows the
			// deleted-account toast and keeps the old highlight, and any other status does
			// neither.
			if (accountStatus == 1 || accountStatus == 0) {
				updateTabSelection(currentPage);
			} else if (accountStatus == -1) {
				ToastUtil.showToastShort(R.string.account_delete);
			}

		}
	}

	/**
	 * 从服务器获取账户信息
	 */
	private void loadAccountInfo() {
		// With no network the request is skipped, so the dialog shown in onCreate is hidden here
		// directly.
		if (!NetworkUtils.isNetworkAvailable()) {
			ToastUtil.showToastShort(R.string.network_unavaiLable);
			hideProgressDialog();
		} else {
			if (null != loginData) {
				ticket = loginData.getTicket();
			}
			if (null != userInfo) {
				userId = userInfo.getId();
			}
			JsonHashMap params = new JsonHashMap<>();
			netRequester.post(ApiConfig.currentBaseUrl + "/account/info",
					params, AccountInfo.class, null,
					new RequestListener<AccountInfo>() {
						@Override
						public void onSuccess(AccountInfo rs) {
							super.onSuccess(rs);
							// Only status 200 updates accountInfo. 900404 goes to showOverdue(4),
							// 0 shows the failure text with the server's msg, and other codes
							// change nothing.
							if (rs.getStatus() == 200) {
								accountInfo = rs;
								if (accountInfo.getData() != null) {
									accountStatus = accountInfo.getData()
											.getStatus();// 账户状态
									// Status -1 shows a zero balance, 0 and 1 show the real
									// balance, and any other status leaves tvSum as it was.
									switch (accountStatus) {
									case -1:// 删除的
										tvSum.setText("0");
										ToastUtil
												.showToastShort(R.string.account_delete);
										break;
									case 0:
										tvSum.setText(String
												.valueOf(accountInfo.getData()
														.getBalance()));
										break;
									case 1:

										tvSum.setText(String
												.valueOf(accountInfo.getData()
														.getBalance()));
										break;

									}
								}
							} else if (rs.getStatus() == 900404) {// 登录超时
								showOverdue(4);
							} else if (rs.getStatus() == 0) {
								ToastUtil
										.showToastShort(getResources()
												.getString(
														R.string.account_info_get_fail)
												+ "，" + rs.getMsg());
							}
						}

						@Override
						public void onFinish() {
							super.onFinish();
							// Hides the progress dialog whether the call succeeded or failed.
							hideProgressDialog();
						}

						@Override
						public void onError(QSErrorResponse errorResponse) {
							super.onError(errorResponse);
							ToastUtil.showToastShort(R.string.network_error);
						}

						@Override
						public boolean isValid() {
							// The listener reports itself invalid once the activity is destroyed.
							return !destroyed;
						}
					});
		}
	}

	@Override
	public void onEventMainThread(BaseBean response) {
		// Reloads the balance only when the event is an EnabledBean with enabled set; other events
		// are ignored.
		if (response instanceof EnabledBean) {
			if ((response != null) && ((EnabledBean) response).enabled) {
				loadAccountInfo();
			}
		}
	}

	/**
	 * 检查，是否需要微信认证
	 */
	private void checkWithdrawal() {
		if (!NetworkUtils.isNetworkAvailable()) {
			ToastUtil.showToastShort(R.string.network_unavaiLable);
			hideProgressDialog();
		} else {
			JsonHashMap params = new JsonHashMap<>();
			// Only a 200 reply from the getWxOpenid call opens WithDrawActivity; 900404 goes to
			// showOverdue(4), and 0 shows the server's message.
			netRequester.post(ApiConfig.currentBaseUrl + "/common/getWxOpenid",
					params, WxData.class, null,
					new RequestListener<WxData>() {
						@Override
						public void onSuccess(WxData rs) {
							super.onSuccess(rs);
							if (rs.getStatus() == 200) {
								Intent intent = new Intent(
										WithdrawalsAdministrationActivity.this,
										WithDrawActivity.class);
								if (accountInfo != null) {
									// The balance extra is the value from loadAccountInfo; the
									// button only calls checkWithdrawal after confirming getData()
									// is non-null.
									intent.putExtra("balance", accountInfo
											.getData().getBalance());
								}
								startActivity(intent);
							} else if (rs.getStatus() == 900404) {// 登录超时
								showOverdue(4);
							} else if (rs.getStatus() == 0) {
								ToastUtil.showToastShort(rs.getMsg());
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

						@Override
						public boolean isValid() {
							return !destroyed;
						}
					});
		}
	}
}
