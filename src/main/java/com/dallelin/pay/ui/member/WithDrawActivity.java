/*
 * Collects a wx name and an amount and posts a withdrawal request, overriding callbacks of
 * BaseWithdrawCashActivity, which supplies loginData, userInfo, netRequester and the progress
 * dialog. Tapping the button runs loadWxOpenid, which validates input and hands off to
 * requestWithdraw; onAuthResult sends an authorisation code to bindWxOpenid, which fills in the wx
 * name. The fields wxName, balance, userId and ticket are shared by these paths, and userId and
 * ticket are re-read before each request. Each request listener's onFinish hides the progress
 * dialog.
 */
package com.dallelin.pay.ui.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.event.EnabledBean;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.AccountInfo;
import com.dallelin.pay.network.entity.WxDataResult;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.ui.base.BaseWithdrawCashActivity;
import com.dallelin.pay.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 提现界面
 */
public class WithDrawActivity extends BaseWithdrawCashActivity {

	/** 用户id */
	public static String KEY_USER_ID = "userid";
	/** 微信昵称 */
	public static String KEY_WX_NAME = "wx_name";

	@Bind(R.id.txtCenterTitle)
	TextView mTxtCenterTitle;//标题
	@Bind(R.id.et_wxname)
	EditText mEtWxname;//微信号
	@Bind(R.id.et_sum)
	EditText mEtSum;//提现金额
	@Bind(R.id.btn_withdraw)
	Button mBtnWithdraw;//提现按钮

	/**
	 * Set only by onAuthSuccess or a 200 reply from bindWxOpenid; requestWithdraw posts this
	 * value, not the edit text, and sends nothing while it is null.
	 */
	private String wxName;
	/**
	 * Upper limit for an amount in loadWxOpenid; starts from the intent's "balance" extra and is
	 * rewritten by loadAccountInfo.
	 */
	private double balance;
	
	/**
	 * Stays -1 until userInfo supplies an id.
	 */
	private int userId = -1;
	private String ticket;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Login and user data are loaded before super.onCreate, so userId is already resolved when
		// the base setup runs; without userInfo it stays -1.
		initLoginInfo();
    	initUserAndCardInfo();
		if (null != userInfo) {
    		userId = userInfo.getId();
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getResLayoutId() {
		return R.layout.activity_withdraw;
	}

	@Override
	protected void bindView() {
		// A missing "balance" extra gives 0, and then every amount of at least 1 fails the balance
		// check.
		balance =  getIntent().getDoubleExtra("balance", 0);
		mTxtCenterTitle.setText(R.string.withdraw);
		mEtSum.setHint(String.format(getString(R.string.withdraw_sum),balance));

		mBtnWithdraw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadWxOpenid();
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
	public void finish(){
		super.finish();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Runs after super.onDestroy, so a dialog left open by a request still in flight is
		// dismissed.
		hideProgressDialog();
	}

	@Override
	protected void onAuthFailure(int errorCode, String errorMessage) {

	}

	@Override
	protected void onAuthResult(int type, String msg, String code) {
		// The code is sent to bindWxOpenid, whose listener closes this dialog when the request
		// finishes.
		ToastUtil.showToastShort(msg);
		showProgressDialog("正在加载中...");
		bindWxOpenid(code);
	}

	@Override
	protected void onAuthCancelled(int errorCode, String errorMessage) {

	}

	@Override
	protected void onAuthSuccess(String screenName) {
		// Sets both the field that requestWithdraw posts and the visible text.
		wxName = screenName;
		mEtWxname.setText(wxName);
	}

	//校验输入后请求后台 申请提现
	private void loadWxOpenid() {
		String name_wx = mEtWxname.getText().toString();
		String sum = mEtSum.getText().toString();

		// Checks run as amount, name, minimum, then balance, and the first failure shows its toast
		// and returns. With a balance of 30, "0.5" fails the minimum, "50" fails the balance check
		// and "20" goes on to the request.
		if (!isValid(sum)) {
			ToastUtil.showToastShort(R.string.withdraw_hint_sum);
			return;
		}
		if(!isValid(name_wx)){
			ToastUtil.showToastShort(R.string.get_wx_fail);
			return;
		}
		double money = Double.parseDouble(sum);
		if (money < 1.00) {
			ToastUtil.showToastShort("亲，提现金额不能少于1元");
			return;
		}
		if (money > balance) {
			ToastUtil.showToastShort(R.string.get_money_fail);
			return;
		}

		// The dialog is hidden again by requestWithdraw when there is no network, or by the
		// listener's onFinish.
		showProgressDialog("正在提交中...");
		requestWithdraw(money);
	}

	private void requestWithdraw(double money) {

		if (!NetworkUtils.isNetworkAvailable()) {
			ToastUtil.showToastShort(R.string.network_unavaiLable);
			hideProgressDialog();
			return;
		}
		// ticket and userId are re-read on each call, so the request carries the current login.
		if (null != loginData) {
			ticket = loginData.getTicket();
		}

		if (null != userInfo) {
			userId = userInfo.getId();
		}

		if(this.wxName==null || money<0){
			return;
		}

		JsonHashMap jMap = new JsonHashMap();
		jMap.put("userid", userId);
		jMap.put("ticket", ticket);
		jMap.put("money", money);
		jMap.put("wxname", wxName);


		netRequester.post(ApiConfig.currentBaseUrl + "/common/getMoney",jMap,JsonEntity.class,null,new RequestListener<JsonEntity>(){
			@Override
			public void onSuccess(JsonEntity result) {
				super.onSuccess(result);
				int status = result.getStatus();
				// On 200 an EnabledBean(true) event is posted, the record screen opens with
				// isFromWithdraw set and this screen finishes; 900404 goes to showOverdue(4), and
				// a status other than 200, 900404, 400 or 0 shows nothing.
				if (status == 200) {
					EventBus.getDefault().post(new EnabledBean(true));

					ToastUtil.showToastShort(getResources().getString(R.string.get_money_succ));

					Intent intent = new Intent(WithDrawActivity.this, WithdrawRecordActivity.class);
					intent.putExtra("isFromWithdraw",true);
					startActivity(intent);
					finish();
				} else if(status == 900404){
					showOverdue(4);
				}else if (status == 400) {
					ToastUtil.showToastShort(getResources().getString(R.string.get_money_fail));
				} else if (status == 0) {
					ToastUtil.showToastShort(getResources().getString(R.string.get_money_fail) + "，" + result.getMsg());
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// Hides the dialog opened in loadWxOpenid on success and on error alike.
				hideProgressDialog();
			}

			@Override
			public void onError(QSErrorResponse err) {
				super.onError(err);
				ToastUtil.showToastShort(R.string.network_error);
			}

			// Ties delivery of these callbacks to this activity's destroyed flag.
			@Override
			public boolean isValid() {
				return !WithDrawActivity.this.destroyed;
			}
		});
	}

	private void bindWxOpenid(String code) {

		if (!NetworkUtils.isNetworkAvailable()) {
			ToastUtil.showToastShort(R.string.network_unavaiLable);
			hideProgressDialog();
			return;
		}
		if (null != loginData) {
			ticket = loginData.getTicket();
		}

		if (null != userInfo) {
			userId = userInfo.getId();
		}

		// An absent or empty code sends no request.
		if(code==null || code.equals("")){
			return;
		}

		JsonHashMap jMap = new JsonHashMap();
		jMap.put("userid", userId);
		jMap.put("ticket", ticket);
		jMap.put("code", code);

		netRequester.post(ApiConfig.currentBaseUrl + "/common/bindWxOpenid",jMap,WxDataResult.class,null,new RequestListener<WxDataResult>(){
			@Override
			public void onSuccess(WxDataResult result) {
				super.onSuccess(result);
				int status = result.getStatus();
				// A 200 reply carries the bound name in data, which becomes wxName and the edit
				// text.
				if (status == 200) {
					wxName = result.getData();
					mEtWxname.setText(wxName);
				} else if (status == 900404) {
					showOverdue(4);
				} else if (status == 0) {
					ToastUtil.showToastShort(result.getMsg());
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				hideProgressDialog();
			}

			@Override
			public void onError(QSErrorResponse err) {
				super.onError(err);
				ToastUtil.showToastShort(R.string.network_error);
			}

			@Override
			public boolean isValid() {
				return !WithDrawActivity.this.destroyed;
			}
		});
	}

	//获取后台账户信息 更新账户状态与余额
	private void loadAccountInfo() {
		// Account status -1 or 0 sets the balance to zero and shows the account_delete or
		// account_frozen toast, 1 takes the server balance, and any other value leaves balance and
		// hint unchanged.
		if (!NetworkUtils.isNetworkAvailable()) {
			ToastUtil.showToastShort(R.string.network_unavaiLable);
			hideProgressDialog();
			return;
		}
		if (null != loginData) {
			ticket = loginData.getTicket();
		}

		if (null != userInfo) {
			userId = userInfo.getId();
		}

		JsonHashMap jMap = new JsonHashMap();
		jMap.put("ticket", ticket);
		jMap.put("userid", userId);

		// Sends only ticket and userid; the status inside data, not the reply status, selects the
		// balance case.
		netRequester.post(ApiConfig.currentBaseUrl + "/account/info",jMap,AccountInfo.class,null,new RequestListener<AccountInfo>(){
			@Override
			public void onSuccess(AccountInfo result) {
				super.onSuccess(result);
				int status = result.getStatus();
				if (status == 200) {
					AccountInfo.DataBean data = result.getData();
					if (null != data) {
						switch (data.getStatus()) {
							case -1:
								balance = 0;
								mEtSum.setHint(String.format(getString(R.string.withdraw_sum),
										balance));
								ToastUtil.showToastShort(R.string.account_delete);
								break;

							case 0:
								balance = 0;
								mEtSum.setHint(String.format(getString(R.string.withdraw_sum),
										balance));
								ToastUtil.showToastShort(R.string.account_frozen);
								break;

							case 1:
								balance = data.getBalance();
								mEtSum.setHint(String.format(getString(R.string.withdraw_sum),
										balance));
								break;

							default:
								break;
						}
					}
				}else if (status == 0) {
					ToastUtil.showToastShort(getResources().getString(R.string.account_info_get_fail) + "，" + result.getMsg());
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				hideProgressDialog();
			}

			@Override
			public void onError(QSErrorResponse err) {
				super.onError(err);
				ToastUtil.showToastShort(R.string.network_error);
			}

			@Override
			public boolean isValid() {
				return !WithDrawActivity.this.destroyed;
			}
		});
	}
}
