/*
 * Shows one user's fans or followed-users list in a fragment and, when the viewer is on their own
 * fans tab, offers a broadcast button that sends a text or link message to their fans. Whether
 * publishing is possible depends on state fetched from the checkNum endpoint: canPublish, the
 * remaining count in fansCount, the price in balance and pendingMessage. A tap on the right button
 * uses that state to open the buy prompt, the upgrade prompt or the push-type picker. Buying runs
 * order creation, then the payment dialog, then the pay gateway, and each completed purchase adds
 * one to fansCount locally, while each successful publish subtracts one.
 */
package com.dallelin.pay.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.CheckNum;
import com.dallelin.pay.network.entity.OrderVas;
import com.dallelin.pay.network.entity.PayOrder;
import com.dallelin.pay.network.entity.WXOrder;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.ui.base.BasePayActivity;
import com.dallelin.pay.ui.member.VipCoreActivity;
import com.dallelin.pay.view.FanRadioDialog;
import com.dallelin.pay.view.PaymentOptionsDialog;
import com.dallelin.pay.view.PromptDialog;
import com.dallelin.pay.view.PushContentDialog;

/**
 * 我的粉丝和关注列表
 *
 */
public class FunsAttentionListActivity  extends BasePayActivity {

    /**
     * Log tag, used only in onPayResult.
     */
    private static final  String TAG = "FunsAttentionListActivity";
    /**
     * The generated view binder assigns these fields directly, which is why they are
     * package-visible rather than private.
     */
    @Bind(R.id.txtCenterTitle)
    TextView mTxtCenterTitle;
    @Bind(R.id.btnRight)
    TextView  btnRight;
    /** 数量 */
    private   int fansCount;
    /**
     * Container that bindView fills with the list fragment through a replace transaction.
     */
    @Bind(R.id. list)
    FrameLayout list;

    /**
     * Shared by showUpgradeDialog and showBuyPromptDialog, so each call overwrites the reference
     * held by the other.
     */
    private PromptDialog promptDialog3;

    private FanRadioDialog fanRadioDialog;


    private PushContentDialog pushContentDialog;

    /** 金额 */
    private double balance;

    /**
     * Final with a constant initializer, so it is a compile-time constant, which lets
     * onActivityResult use it as a case label.
     */
    private  final int vipRequestCode = 0x01;
    /** 发布类型 1,文本 2,链接*/
    private int pushType;
    /** 用户id*/
    private int userId;
    /** 查询条件*/
    private String tabTag;
    /** 标题*/
    private String title;
    /**
     * Intent extra keys read in onCreate; a caller must use these exact strings.
     */
    private final String userIdKey = "userid";
    private final String tabTagKey = "tabTag";
    private final String titleKey = "title";
    private PaymentOptionsDialog paymentOptionsDialog;

    /**
     * Set to true only by checkNum statuses 200 and 800801 and never set back to false in this
     * class.
     */
    private boolean canPublish = false;
    /**
     * Server message stored for status 800800 and shown by showBuyPromptDialog; it stays null
     * until such a response arrives.
     */
    private String pendingMessage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate so that userId, tabTag and title already hold
        // their values if the base class calls bindView from there. A missing user id becomes -1.
        userId = getIntent().getIntExtra(userIdKey,-1);
        tabTag = getIntent().getStringExtra(tabTagKey);
        title = getIntent().getStringExtra(titleKey);
        super.onCreate(savedInstanceState);
        initLoginInfo();
        initUserAndCardInfo();

        // The broadcast button is shown only on the fans tab of the logged-in user's own list;
        // otherwise it keeps the visibility set in the layout.
        if("funsFragment".equals(tabTag)&&getUserId()==userId){//判断是否是粉丝
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText("粉丝广播");
        }
        // Until this response arrives, canPublish is false, so a tap on the button goes to the buy
        // prompt with a null message.
        requestCheckNum();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_funs_list;
    }

    @Override
    protected void bindView() {
        // The title comes from the intent extra and may be null.
        mTxtCenterTitle.setVisibility(View.VISIBLE);
        mTxtCenterTitle.setText(title);
        // The list fragment is added only when both the user id and the tab tag came with the
        // intent; otherwise the container stays empty.
        if(userId!=-1&&tabTag!=null){
            FunsAttentionListFragment2 fragment2 = FunsAttentionListFragment2.newInstance(tabTag,userId);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.list,fragment2);
            transaction.commit();
        }
          btnRight.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // With canPublish false, a tap shows the buy prompt. With canPublish true and a
                  // count of 0, it shows the upgrade dialog. Any other count opens the type
                  // picker. For example, status 800801 sets canPublish but leaves fansCount
                  // unchanged, so on a fresh activity the count is still 0 and the upgrade dialog
                  // appears.
                  if(canPublish){//判断是否能发布信息
                      if(fansCount==0){
                          showUpgradeDialog();
                      }else{
                          showPushTypeDialog();
                      }
                  }else{
                      showBuyPromptDialog(pendingMessage);
                  }

              }
          });

    }

    @Override
    protected void onPayResult(int code, String result) {
        // Code 0 counts as a completed purchase and adds one to fansCount, as the local-success
        // branch of requestPayVas does. Any other code shows result as the toast text.
        if(code==0){
            fansCount++;
            ToastUtil.showToastShort("购买成功");
            LogUtils.d(TAG,"===>"+result);
        }else{
            ToastUtil.showToastShort(result);
        }
    }

    /**
     * The "No" button opens VipCoreActivity without a request code, so coming back from it does
     * not re-run requestCheckNum. The buy prompt differs here. The "Yes" button starts a type 1
     * order priced at the balance from the last checkNum response.
     */
    private void showUpgradeDialog(){
        promptDialog3 = new PromptDialog(this);
        promptDialog3.setTvContentText("您的当前发布次数为0");
        promptDialog3.setTvNoText("升级会员");
        promptDialog3.setTvYesText("购买喇叭");
        promptDialog3.onTvNo(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FunsAttentionListActivity.this,VipCoreActivity.class));
                dismiss(promptDialog3);
            }
        });
        promptDialog3.onTvYes(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requestOrderAdd shows its own progress dialog as well. This one is shown first,
                // before the prompt is dismissed.
                showProgressDialog("数据提交中..");
                requestOrderAdd(1,balance);
                dismiss(promptDialog3);
            }
        });
        promptDialog3.show();
    }
    /**
     * Each option stores pushType before it opens the content dialog, because requestAdd sends
     * pushType as the "type" field. Per the field doc, 1 means text and 2 means link.
     */
    private void showPushTypeDialog(){
        fanRadioDialog = new FanRadioDialog(this);
        fanRadioDialog.onTvPushMessage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(fanRadioDialog);
                // The picker is dismissed before the content dialog opens, so only one of these
                // dialogs is on screen at a time.
                pushType = 1;
                showPushContentDialog(pushType);

            }
        });
        fanRadioDialog.onTvPushLink(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(fanRadioDialog);
                pushType = 2;
                showPushContentDialog(pushType);
            }
        });
        fanRadioDialog.show();
    }

    /**
     * 点购买
     * @param balance
     */
    private void showPaymentDialog(final double balance, final  int type, final int id) {


        // The constructor gets the balance field from checkNum, while setBalance gets the order's
        // balance passed in from requestOrderAdd.
        paymentOptionsDialog = new PaymentOptionsDialog(this,this.balance);
        paymentOptionsDialog.hideVirBalance();
        paymentOptionsDialog.setBalance(balance);

        paymentOptionsDialog.setOkPayment(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paymentOptionsDialog.getType();

                // The type, id and payment choice go to requestPayVas, which opens the payment
                // flow that matches the chosen option.
                showProgressDialog("数据提交中...");
               dismiss(paymentOptionsDialog);
               requestPayVas(paymentOptionsDialog.getType(),type,id);

            }
        });




    }
    /**
     * Type 1 hides the link field and type 2 hides the content field. Any other value leaves both
     * visible. The remaining count is shown so the user sees how many broadcasts are left.
     */
    private void showPushContentDialog(final int type){
        pushContentDialog = new PushContentDialog(this);
        if(type==1){
            pushContentDialog.hideLink();
        }else if(type==2){
            pushContentDialog.hideContent();
        }
        pushContentDialog.setNumberText(fansCount);
        pushContentDialog.onTvRelease(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String titleText = pushContentDialog.getTitleText();
                String content = pushContentDialog.getContentText();
                String describe = pushContentDialog.getDescribe();
                String link = pushContentDialog.getLinkText();
                // Fields are checked in order: title first, then content for text, or description
                // and then link for a link. The first empty field shows a toast and leaves the
                // dialog open with the input kept.
                if(!isValid(titleText)){
                    ToastUtil.showToastLong("请输入标题");
                }else{
                    if(type==1){
                        if(!isValid(content)){
                            ToastUtil.showToastLong("请输入内容");

                        }else{
                            dismiss(promptDialog3);
                            // Text broadcasts send an empty url.
                            requestAdd(titleText,content,"", pushContentDialog);
                        }
                    }
                    if(type==2){
                          if(!isValid(describe)){
                            ToastUtil.showToastLong("请输入描述");
                          }else if(!isValid(link)){
                            ToastUtil.showToastLong("请输入链接");
                          }else{
                              dismiss(promptDialog3);
                              // Link broadcasts send the description in the content field
                              // alongside the url.
                              requestAdd(titleText,describe,link, pushContentDialog);
                              }

                    }
                }

            }
        });
        pushContentDialog.show();

    }

    /**
     * Shows only the confirm button, so the user's one way forward is VipCoreActivity. That screen
     * is started for a result, so returning with RESULT_OK refreshes the publish state.
     */
    private void showBuyPromptDialog( String message){
        promptDialog3 = new PromptDialog(this);
        promptDialog3.hideTvNo();
        promptDialog3.setTvContentText(message);
        promptDialog3.onTvYes(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(promptDialog3);
                startActivityForResult(new Intent(FunsAttentionListActivity.this, VipCoreActivity.class),vipRequestCode);
            }
        });
        promptDialog3.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK with vipRequestCode triggers a refresh. Other results and codes leave the
        // state unchanged.
        if(resultCode==RESULT_OK){
            switch (requestCode){
                case  vipRequestCode://vip 的
                    requestCheckNum();
                    break;
            }
        }

    }
    /***
     * 查询发布条数
     */
     public void requestCheckNum(){

           // When there is no network it only shows a toast, and all publish state keeps its
           // previous values.
           if(!NetworkUtils.isNetworkAvailable()){
               ToastUtil.showToastShort(R.string.network_unavaiLable);
               hideProgressDialog();

           }else{
               // When userInfo is null no request is sent and nothing is shown to the user.
               if(userInfo!=null) {
                   // The request body is empty. The server works out the count for the logged-in
                   // user without any parameters here.
                   final JsonHashMap<String , String> map = new JsonHashMap<>();
                   String requestUrl = ApiConfig.BASE_URL+ "/msg/userFansMsg/checkNum";
                   RequestListener<CheckNum> listener = new RequestListener<CheckNum>() {
                       @Override
                       public void onSuccess(CheckNum checkNum) {
                           super.onSuccess(checkNum);
                           // Status 200 enables publishing and, when data is present, takes both
                           // the count and the price. Status 800801 enables publishing and takes
                           // only the price. Status 800800 takes the price and the message for the
                           // buy prompt but leaves canPublish as it was. Status 0 only shows the
                           // message, and any other status is ignored.
                           if(checkNum.getStatus()==200){
                             canPublish = true;
                               if(checkNum.getData()!=null){
                                   fansCount = checkNum.getData().getCount();
                                   balance  = checkNum.getData().getAmount();
                               }

                           }else if(checkNum.getStatus()==800801){
                               canPublish = true;
                               if(checkNum.getData()!=null){
                                   balance  = checkNum.getData().getAmount();
                               }

                           }else if(checkNum.getStatus()==800800){
                              if(checkNum.getData()!=null){
                                  balance  = checkNum.getData().getAmount();
                              }
                               pendingMessage = checkNum.getMsg();

                           }else if(checkNum.getStatus()==0){
                               ToastUtil.showToastShort(checkNum.getMsg());
                           }

                       }

                       @Override
                       public void onFinish() {
                           super.onFinish();
                           hideProgressDialog();
                       }

                       @Override
                       public void onError(QSErrorResponse error) {
                           super.onError(error);
                           ToastUtil.showToastShort(R.string.network_error);
                           hideProgressDialog();
                       }
                       // Returns false once the activity's destroyed flag is set, the same as in
                       // the other three listeners.
                       @Override
                       public boolean isValid(){
                           return !destroyed;
                       }
                   };
         netRequester.post(requestUrl,map,CheckNum.class,null,listener);
               }
           }
      }

    /**
     * 粉丝广播
     */
    public void requestAdd(String title, String content, String url, final Dialog dialog){
        // The progress dialog is shown before the network check, so the offline branch has to hide
        // it again.
        showProgressDialog("提交数据中...");
        if(!NetworkUtils.isNetworkAvailable()){
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();

        }else{
            if(userInfo!=null) {
                final JsonHashMap<String , String> map = new JsonHashMap<>();
                // pushType is the value chosen last in the type picker, not the type parameter of
                // showPushContentDialog.
                map.put("type",pushType);
                map.put("title",title);
                map.put("content",content);
                map.put("url",url);
                String requestUrl = ApiConfig.BASE_URL+ "/msg/userFansMsg/add";
                RequestListener<JsonEntity> listener = new RequestListener<JsonEntity>() {
                    @Override
                    public void onSuccess(JsonEntity checkNum) {
                        super.onSuccess(checkNum);
                        // Only status 200 closes the content dialog, so a failed publish leaves
                        // the user's input in place. The count drops locally without a re-check,
                        // so 3 becomes 2 and the next content dialog shows 2. At 0, the button
                        // leads to the upgrade dialog.
                        if(checkNum.getStatus()==200){
                          dismiss(dialog);
                              fansCount --;
                              ToastUtil.showToastShort("发布成功");
                        }else if(checkNum.getStatus()==0){
                            ToastUtil.showToastShort(checkNum.getMsg());
                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(QSErrorResponse error) {
                        super.onError(error);
                        ToastUtil.showToastShort(R.string.network_error);
                        hideProgressDialog();
                    }
                    @Override
                    public boolean isValid(){
                        return !destroyed;
                    }
                };
                netRequester.post(requestUrl,map,JsonEntity.class,null,listener);
            }
        }
    }

    /**
     * 喇叭购买
     * @param type
     * @param balance
     */
    public void requestOrderAdd(final int type, double balance){
        showProgressDialog("购买中...");
        if(!NetworkUtils.isNetworkAvailable()){
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();

        }else{
            if(userInfo!=null) {
                final JsonHashMap<String , String> map = new JsonHashMap<>();
                map.put("type",type);
                map.put("amount",balance);
                String requestUrl = ApiConfig.BASE_URL+ "/order/vas/add";
                RequestListener<OrderVas> listener = new RequestListener<OrderVas>() {
                    @Override
                    public void onSuccess(OrderVas checkNum) {
                        super.onSuccess(checkNum);
                        // A successful order opens the payment dialog with the order's own
                        // balance, type and id. Those values are later sent to the pay gateway.
                        if(checkNum.getStatus()==200){
                            if (checkNum.getData()!=null){
                                showPaymentDialog(checkNum.getData().getBalance(),checkNum.getData().getType(),checkNum.getData().getId());
                            }

                        }else if(checkNum.getStatus()==0){
                            ToastUtil.showToastShort(checkNum.getMsg());
                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(QSErrorResponse error) {
                        super.onError(error);
                        ToastUtil.showToastShort(R.string.network_error);
                        hideProgressDialog();
                    }
                    @Override
                    public boolean isValid(){
                        return !destroyed;
                    }
                };
                netRequester.post(requestUrl,map,OrderVas.class,null,listener);
            }
        }
    }

    /**
     * 付款接口
     */
    public void requestPayVas(final int payType, final int type, final int id){
        showProgressDialog("购买中...");
        if(!NetworkUtils.isNetworkAvailable()){
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();

        }else{
            if(userInfo!=null) {
                final JsonHashMap<String , String> map = new JsonHashMap<>();
                map.put("id",id);
                map.put("payType",payType);
                map.put("type",type);
                String requestUrl = ApiConfig.BASE_URL+ "/pay/gateway";
                RequestListener<PayOrder> listener = new RequestListener<PayOrder>() {
                    @Override
                    public void onSuccess(PayOrder checkNum) {
                        super.onSuccess(checkNum);
                        if(checkNum.getStatus()==200){
                            if (checkNum.getData()!=null){
                                // payType 1 passes the order string to startAliPay, and payType 2
                                // passes the WXOrder to startWXPay. Any other payType is treated
                                // as already complete on the server side, so one is added to the
                                // count at once. The two payment paths leave that update to
                                // onPayResult.
                                if(payType==1){
                                    startAliPay(checkNum.getData().getAlipay().getOrderInfo());

                                }else   if(payType==2){
                                    PayOrder.DataBean data = checkNum.getData();
                                    if (data != null) {
                                        WXOrder order = data.getWxpay();
                                        if (order != null) {
                                            startWXPay(order);
                                        } else {
                                            // A success status without WXOrder data is reported to
                                            // the user instead of starting the payment.
                                            ToastUtil.showToastShort("微信支付数据为空");

                                        }
                                    }

                                }else{
                                    fansCount++;
                                    ToastUtil.showToastShort("购买成功");

                                }

                            }

                        }else if(checkNum.getStatus()==0){
                            ToastUtil.showToastShort(checkNum.getMsg());
                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(QSErrorResponse error) {
                        super.onError(error);
                        ToastUtil.showToastShort(R.string.network_error);
                        hideProgressDialog();
                    }
                    @Override
                    public boolean isValid(){
                        return !destroyed;
                    }
                };
                netRequester.post(requestUrl,map,PayOrder.class,null,listener);
            }
        }
    }

}
