/*
 * Runs a purchase screen for one activity item. It takes the item, total price and quantity from
 * the Intent, loads the user's saved addresses, and lets the user pick one or type a new one and
 * choose a payment type. It then places the order and starts payment. The buy button starts a
 * chain of server calls: for a typed address, submitAddress validates the form and addAddress
 * posts it, and its success calls submitOrder; for a picked address, submitOrder runs directly.
 * submitOrder's success calls payOrder with the new order id. addressChosen decides which branch
 * the button takes, and addressId carries the address from either branch into the order request.
 */
package com.dallelin.pay.ui.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.adapter.AddressListAdapter;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.global.QSApplication;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.ActivityList;
import com.dallelin.pay.network.entity.AddAddress;
import com.dallelin.pay.network.entity.AddOrder;
import com.dallelin.pay.network.entity.AddressList;
import com.dallelin.pay.network.entity.request.AddAddressReq;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.ui.base.BasePayActivity;
import com.dallelin.pay.ui.setting.ProvinceAndCitySortSelectActivity;
import com.dallelin.pay.util.AppInfoHelper;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.view.ImageLoaderHelper;
import com.dallelin.pay.view.LineEditText;
import com.dallelin.pay.view.LineTextView;
import com.dallelin.pay.network.entity.SortModel;

import java.util.ArrayList;
import java.util.List;

/**
 * loginData, userInfo, loginfo, netRequester and destroyed are inherited, not declared here, as
 * are the progress-dialog and payOrder helpers.
 */
public class ActivitysDetailActivity extends BasePayActivity {
    /**
     * Each view field below is set by the view binder from its matching id and nulled on unbind.
     * The fields are package-private so the binder can reach them.
     */
    @Bind(R.id.txtCenterTitle)
    TextView mTxtCenterTitle;
    @Bind(R.id.card_detail_photo)
    ImageView mCardDetailPhoto;
    @Bind(R.id.et_name)
    LineEditText mEtName;
    @Bind(R.id.et_phone)
    LineEditText mEtPhone;
    @Bind(R.id.et_province)
    LineTextView mEtProvince;
    @Bind(R.id.et_city)
    LineTextView mEtCity;
    @Bind(R.id.et_area)
    LineTextView mEtArea;
    @Bind(R.id.et_exact_address)
    LineEditText mEtExactAddress;
    @Bind(R.id.iv_weixin_ico)
    ImageView mIvWeixinIco;
    @Bind(R.id.tv_weixin)
    TextView mTvWeixin;
    @Bind(R.id.iv_zhifubao_ico)
    ImageView mIvZhifubaoIco;
    @Bind(R.id.tv_zhifubao)
    TextView mTvZhifubao;
    @Bind(R.id.tv_total_pre)
    TextView mTvTotalPre;
    @Bind(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @Bind(R.id.btn_buy)
    Button mBtnBuy;
    @Bind(R.id.ll_weixin)
    LinearLayout mLlWeixin;
    @Bind(R.id.ll_zhifubao)
    LinearLayout mLlZhifubao;
    @Bind(R.id.et_post_code)
    LineEditText mEtPostCode;
    @Bind(R.id.iv_close_addview)
    ImageView mIvCloseAddview;
    @Bind(R.id.rl_current_address_list)
    RelativeLayout mRlCurrentAddressList;
    @Bind(R.id.rl_all_address)
    RelativeLayout mRlAllAddress;
    @Bind(R.id.tv_add_address)
    LineTextView mTvAddAddress;
    @Bind(R.id.lv_address_list)
    ListView mLvAddressList;


    /**
     * Request codes that tell onActivityResult which picker answered; the three must stay
     * distinct.
     */
    private static final int REQUEST_PROVINCE = 18;
    private static final int REQUEST_CITY = 19;
    private static final int REQUEST_AREA = 20;

    private int maxAddresses = 100;

    private int quantity = 1; // 数量
    private int payType = 0; // 支付方式：0 未选择，1 微信，2 支付宝
    private double totalPrice = 0; // 总价格

    // 以下属性是用户登录信息和账户信息
    private String ticket = "";
    /**
     * Stays -1 unless onCreate finds user info; it is passed to payOrder as it stands.
     */
    private int userId = -1; // 用户ID

    // 以下属性是活动信息和购买参数信息
    private ActivityList.DataBean activityData; // 活动相关信息
    private AddOrder order; // 订单
    /**
     * -1 means no address. It is set by row clicks or the add-address response, reset by
     * submitAddress, and checked by the buy button.
     */
    private int addressId = -1; // 地址ID
    private int orderId;  // 订单ID
    private String consignee; // 收货人
    private String phone; // 联系方式
    private String postCode; // 邮政编号
    private String province; // 省
    /**
     * Sent as parentCode to the city picker, so the city list depends on the province picked
     * first.
     */
    private String provinceCode = ""; // 省代号
    private String city; // 市
    private String cityCode = ""; // 市代号
    private String district; // 区
    private String detailAddress; // 详细地址

    private int retryCount = 0;

    /**
     * The same list object is shared with addressAdapter. loadAddresses clears and refills it in
     * place, so the adapter needs no new list.
     */
    private List<AddressItem> addressItems = new ArrayList<>();
    private AddressListAdapter addressAdapter; // 地址列表的适配器

    /**
     * Index of the last clicked row, or -1 before any click. That row may since have been
     * deselected, so read the item's flag rather than trusting this index alone.
     */
    private int selectedIndex = -1; // 已经选择的地址序号

    /**
     * Picks the buy button's branch: true places the order with addressId, and false validates and
     * adds the typed address. A non-empty list load or any row click sets it to true, and
     * tv_add_address sets it to false.
     */
    private boolean addressChosen = false; // 用户是否选取了某一个地址

    private static final String TAG = "ActivitysDetailActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // These extras are read before super.onCreate. bindView reads activityData for the
        // thumbnail, so it must already be set. Absent extras give a price of 0 and a quantity of
        // 0.
        activityData = (ActivityList.DataBean) getIntent().getSerializableExtra("activitys");
        totalPrice = getIntent().getDoubleExtra("totalNum", 0);
        quantity = getIntent().getIntExtra("num", 0);
        super.onCreate(savedInstanceState);
        // Each step null-checks the one before, so without a login, ticket keeps its initial value
        // and userId stays -1.
        if (null != QSApplication.getmLoginfo()) {
            loginData = QSApplication.getmLoginfo().getData();
        }
        if (null != loginData) {
            ticket = loginData.getTicket();
            userInfo = loginData.getUserInfo();
        }
        if(null != userInfo) {
            userId = userInfo.getId();
        }

        // 开始加载地址列表
        showProgressDialog("正在加载中...");
        // loadAddresses closes this dialog, either at once when offline or in the request's
        // onFinish. The response handler uses addressAdapter, which bindView creates.
        loadAddresses();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_activitys_detail;
    }

    @Override
    protected void bindView() {
        mTxtCenterTitle.setText(R.string.buy_title);
        mTxtCenterTitle.setVisibility(View.VISIBLE);

        // Each payment row only stores its type and restyles both rows; nothing is sent until buy
        // is pressed.
        mLlWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = 1;
                refreshPayTypeViews();
            }
        });

        mLlZhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = 2;
                refreshPayTypeViews();
            }
        });

        // For example, after a non-empty load with no row clicked, addressChosen is true and
        // addressId is -1, so a press only shows please_choose_address. After tv_add_address it
        // goes to submitAddress instead.
        mBtnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(AppInfoHelper.isUserLogin() && !AppInfoHelper.isUserInfoValid(loginfo)) {
                    showAlertInfoDialog();
                } else {
                    if(!addressChosen) {
                        submitAddress();
                    } else {
                        // The checks run in order: address first, then payment type. Only payType
                        // 1 reaches submitOrder, and payType 2 stops with a please_wait toast.
                        if(addressId == -1) {
                            ToastUtil.showToastShort(R.string.please_choose_address);
                        } else if(payType == 0) {
                            ToastUtil.showToastShort(R.string.hint_pay_type);
                        } else if(payType == 2) {
                            ToastUtil.showToastShort(R.string.please_wait);
                        } else {
                            showProgressDialog("订单生成中");
                            submitOrder();
                        }
                    }
                }
            }
        });

        mEtProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Level 1 asks for provinces with an empty parent code; the result comes back
                // under REQUEST_PROVINCE.
                Intent intent = new Intent(ActivitysDetailActivity.this,
                        ProvinceAndCitySortSelectActivity.class);
                intent.putExtra("level", 1);
                intent.putExtra("parentCode", "");
                startActivityForResult(intent, REQUEST_PROVINCE);
            }
        });
        mEtCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Level 2 uses provinceCode as the parent, so picking a province first narrows the
                // cities. This picker also gets the isFromActivitys flag.
                Intent intent = new Intent(ActivitysDetailActivity.this,
                        ProvinceAndCitySortSelectActivity.class);
                intent.putExtra("level", 2);
                intent.putExtra("parentCode", provinceCode);
                intent.putExtra("isFromActivitys",true);
                startActivityForResult(intent, REQUEST_CITY);
            }
        });
        mEtArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Level 3 uses cityCode as the parent; the picked area's name is kept, but not its
                // code.
                Intent intent = new Intent(ActivitysDetailActivity.this,
                        ProvinceAndCitySortSelectActivity.class);
                intent.putExtra("level", 3);
                intent.putExtra("parentCode", cityCode);
                startActivityForResult(intent, REQUEST_AREA);
            }
        });
        mIvCloseAddview.setVisibility(View.VISIBLE);
        // Only swaps the panels back to the saved list. addressChosen keeps its value, and so does
        // any row deselected by the add-address link.
        mIvCloseAddview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRlAllAddress.setVisibility(View.GONE);
                mRlCurrentAddressList.setVisibility(View.VISIBLE);
            }
        });
        mTvAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the choice and unmarks the selected row, so the next buy press validates
                // the form. The bounds check guards an index left over from a longer list.
                addressChosen = false;
                if(selectedIndex != -1 && selectedIndex < addressItems.size()) {
                    addressItems.get(selectedIndex).setSelected(false);
                }
                mRlAllAddress.setVisibility(View.VISIBLE);
                mRlCurrentAddressList.setVisibility(View.GONE);
            }
        });
        addressAdapter = new AddressListAdapter(QSApplication.getContext(), addressItems);
        mLvAddressList.setAdapter(addressAdapter);
        mLvAddressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Clicking the selected row toggles it. For example, clicking row 2 sets addressId
                // to row 2's id; clicking it again unmarks it and sets addressId to -1, while
                // selectedIndex stays 2. Clicking row 0 next marks row 0 and unmarks row 2.
                AddressItem item = addressItems.get(position);
                if(position == selectedIndex) {
                    if(item.isSelected()) {
                        item.setSelected(false);
                        addressId = -1;
                    } else {
                        item.setSelected(true);
                        addressId = item.getId();
                    }
                } else {
                    item.setSelected(true);
                    if(selectedIndex != -1 && selectedIndex < addressItems.size()) {
                        addressItems.get(selectedIndex).setSelected(false);
                    }
                    addressId = item.getId();
                }
                addressAdapter.notifyDataSetChanged();
                // The index is updated only after the old row is unmarked, because the code above
                // needs the previous index. addressChosen becomes true even when the click just
                // deselected a row.
                selectedIndex = position;
                addressChosen = true;
            }
        });

        refreshPayTypeViews();

        // Without activity data, or without a thumbnail URL, the photo keeps whatever the layout
        // gives it.
        if(activityData != null) {
            // 活动图片
            String imageUrl = activityData.getThumbnail();
            if (imageUrl != null) {
                ImageLoaderHelper.displayImage(R.drawable.card_detail_top_bg, mCardDetailPhoto, imageUrl);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Redraws the price on every resume, using the value read from the Intent in onCreate.
        refreshTotalPrice();
    }

    private void refreshTotalPrice() {
        // String.valueOf prints the raw double: 99.5 shows as "99.5", and 100 as "100.0".
        mTvTotalPrice.setText(String.valueOf(this.totalPrice));
    }

    private void refreshPayTypeViews() {
        // Only 0, 1 and 2 are handled; any other value leaves both rows as they were. The selected
        // row gets the select icon and pink text, and the other row gets dark gray.
        switch (payType)
        {
            case 0:
                mIvWeixinIco.setBackgroundResource(R.drawable.pay_type_unselect);
                mIvZhifubaoIco.setBackgroundResource(R.drawable.pay_type_unselect);
                mTvWeixin.setTextColor(getResources().getColor(R.color.colorTextDarkGray));
                mTvZhifubao.setTextColor(getResources().getColor(R.color.colorTextDarkGray));
                break;
            case 1:
                mIvWeixinIco.setBackgroundResource(R.drawable.pay_type_select);
                mIvZhifubaoIco.setBackgroundResource(R.drawable.pay_type_unselect);
                mTvWeixin.setTextColor(getResources().getColor(R.color.colorTextPink));
                mTvZhifubao.setTextColor(getResources().getColor(R.color.colorTextDarkGray));
                break;
            case 2:
                mIvWeixinIco.setBackgroundResource(R.drawable.pay_type_unselect);
                mIvZhifubaoIco.setBackgroundResource(R.drawable.pay_type_select);
                mTvWeixin.setTextColor(getResources().getColor(R.color.colorTextDarkGray));
                mTvZhifubao.setTextColor(getResources().getColor(R.color.colorTextPink));
                break;
        }
    }

    private void submitAddress() {
        // Reads every field fresh on each press, overwriting the values kept from the last
        // attempt.
        consignee = mEtName.getText().toString();
        phone = mEtPhone.getText().toString();
        postCode = mEtPostCode.getText().toString();
        province = mEtProvince.getText().toString();
        city = mEtCity.getText().toString();
        district = mEtArea.getText().toString();
        detailAddress = mEtExactAddress.getText().toString();
        // Only the first failing check shows its toast, in form order. The payment type is checked
        // here too, so no address is added when the order could not be placed.
        if(!isValid(consignee)) {
            ToastUtil.showToastShort(R.string.hint_name);
        } else if(!isValid(phone)) {
            ToastUtil.showToastShort(R.string.hint_phone);
        } else if(!isValid(postCode)) {
            ToastUtil.showToastShort(R.string.hint_post_code);
        } else if(!isValid(province)) {
            ToastUtil.showToastShort(R.string.hint_province);
        } else if(!isValid(city)) {
            ToastUtil.showToastShort(R.string.hint_city);
        } else if(district == null) {
            ToastUtil.showToastShort(R.string.hint_town);
        } else if(!isValid(detailAddress)) {
            ToastUtil.showToastShort(R.string.hint_address);
        } else if(payType == 0) {
            ToastUtil.showToastShort(R.string.hint_pay_type);
        } else if(payType == 2) {
            ToastUtil.showToastShort(R.string.please_wait);
        } else {
            // Cleared so that an earlier row selection is not sent if the add response carries no
            // address id.
            addressId = -1;
            showProgressDialog("正在提交中...");
            addAddress();
        }
    }

    /**
     * 增加一个新的地址
     */
    private void addAddress() {
        // When offline, the dialog opened by the caller is closed here, because no request
        // callback will close it.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
        } else {

            AddAddressReq req = new AddAddressReq();
            req.consignee = this.consignee;
            req.consigneecell = this.phone;
            req.province = this.province;
            req.city = this.city;
            req.district = this.district;
            req.address = this.detailAddress;
            req.postnum = this.postCode;
            // Only this map is posted. Its keys are the server's field names, filled from req.
            JsonHashMap map = new JsonHashMap();
            map.put("consignee", req.consignee);
            map.put("consigneecell", req.consigneecell);
            map.put("province", req.province);
            map.put("city", req.city);
            map.put("district", req.district);
            map.put("address", req.address);
            map.put("postnum", req.postnum);
            netRequester.post(ApiConfig.currentBaseUrl + "/user/address/add", map, AddAddress.class, null, new RequestListener<AddAddress>() {
                @Override
                public void onSuccess(AddAddress response) {
                    super.onSuccess(response);
                    // On status 200, the new address id is stored and the order request follows at
                    // once. 900404 and 0 are handled, and any other status shows nothing.
                    if (response.getStatus() == 200) {
                        if(response != null && response.getData() != null) {
                            addressId = response.getData().getId();
                        }
                        showProgressDialog(R.string.order_generate);
                        submitOrder();
                    } else if (response.getStatus() == 900404) {
                        showOverdue(4); // 用户登录已经过期
                    } else if (response.getStatus() == 0) {
                        ToastUtil.showToastShort(getResources().getString(R.string.add_address_fail) + "，" + response.getMsg());
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // onFinish closes the dialog. It runs from super.onSuccess, before submitOrder
                    // opens its own dialog, so that one stays open.
                    hideProgressDialog();
                }

                @Override
                public void onError(QSErrorResponse response) {
                    // Only a toast is shown; addressId and addressChosen stay as they were, so
                    // pressing buy again retries the add.
                    super.onError(response);
                    ToastUtil.showToastShort(R.string.network_error);
                }

                @Override
                public boolean isValid() {
                    return !destroyed;
                }
            });
        }
    }

    private void submitOrder() {
        // Reached either straight from the buy button or from a successful address add; both paths
        // open a progress dialog first.
        LogUtils.d(TAG, "addOrder");

        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
        } else {
            // 购买
            JsonHashMap map = new JsonHashMap();
            // The activity id is sent only when the Intent supplied activity data. num, addressid
            // and paytype are always sent, and addressid may be -1.
            if(activityData != null) {
                map.put("id", activityData.getId());
            }
            map.put("num", this.quantity);
            map.put("addressid", addressId);
            map.put("paytype", payType);

            netRequester.post(ApiConfig.currentBaseUrl + "/activity/order/add", map, AddOrder.class, null, new RequestListener<AddOrder>() {
                @Override
                public void onSuccess(AddOrder response) {
                    super.onSuccess(response);
                    if (response.getStatus() == 200) {

                        // The whole response is kept in order, and its id in orderId, before
                        // payment starts.
                        order = response;

                        AddOrder.DataBean bean = order.getData();
                        if (bean != null) {
                            orderId = bean.getId();
                            showProgressDialog(R.string.order_paying);
                            // Payment uses the ticket and userId read in onCreate and the payType
                            // chosen on this screen.
                            payOrder(orderId, ticket, userId, payType);
                        } else {
                            ToastUtil.showToastShort(getResources().getString(R.string.order_fail) + "没有获取订单信息");
                        }
                    } else if (response.getStatus() == 900404) {
                        showOverdue(4); // 用户登录已经过期
                    } else if (response.getStatus() == 0) {
                        ToastUtil.showToastShort(getResources().getString(R.string.order_fail) + "，" + response.getMsg());
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Closes the order dialog for every outcome of this request.
                    hideProgressDialog();
                }

                @Override
                public void onError(QSErrorResponse response) {
                    super.onError(response);
                    ToastUtil.showToastShort(R.string.network_error);
                }

                @Override
                public boolean isValid() {
                    return !destroyed;
                }
            });
        }
    }

    private void loadAddresses() {
        // Runs once from onCreate and sends an empty body.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
        } else {

            JsonHashMap map = new JsonHashMap();
            netRequester.post(ApiConfig.currentBaseUrl + "/user/address/list", map, AddressList.class, null, new RequestListener<AddressList>() {
                @Override
                public void onSuccess(AddressList response) {
                    super.onSuccess(response);
                    if (response.getStatus() == 200) {
                        // The old items are cleared before refilling, so a repeated load does not
                        // duplicate rows. Every new row starts unselected.
                        addressItems.clear();
                        List<AddressList.DataBean> list = response.getData();
                        // A non-empty list sets addressChosen and shows the saved-address panel.
                        // An empty or null list leaves the panels as they are.
                        if (list != null && list.size() > 0) {
                            addressChosen = true;
                            mRlAllAddress.setVisibility(View.GONE);
                            mRlCurrentAddressList.setVisibility(View.VISIBLE);
                        }
                        if (list != null) {
                            for (AddressList.DataBean bean : list) {
                                AddressItem item = new AddressItem();
                                item.setId(bean.getId());
                                item.setAddress(bean.getAddress());
                                item.setCity(bean.getCity());
                                item.setConsignee(bean.getConsignee());
                                item.setConsigneeCell(bean.getConsigneeCell());
                                item.setDistrict(bean.getDistrict());
                                item.setPostNum(bean.getPostNum());
                                item.setProvince(bean.getProvince());
                                item.setSelected(false);
                                addressItems.add(item);
                            }
                        }
                        addressAdapter.notifyDataSetChanged();
                    } else if (response.getStatus() == 900404) {
                        showOverdue(4); // 用户登录已经过期
                    } else if (response.getStatus() == 0) {
                        ToastUtil.showToastShort(getResources().getString(R.string.order_fail) + "，" + response.getMsg());
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideProgressDialog();
                }

                @Override
                public void onError(QSErrorResponse response) {
                    super.onError(response);
                    ToastUtil.showToastShort(R.string.network_error);
                }

                @Override
                public boolean isValid() {
                    return !destroyed;
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d(TAG, "resultCode=" + resultCode + ",requestCode=" + requestCode);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PROVINCE:
                    SortModel result = (SortModel) data.getSerializableExtra("result");
                    // The code is kept for the next picker level, and the name fills the field
                    // that submitAddress later reads.
                    provinceCode = result.getCode();
                    mEtProvince.setText(result.getName());
                    break;
                case REQUEST_CITY:
                    SortModel cityResult = (SortModel) data.getSerializableExtra("result");
                    cityCode = cityResult.getCode();
                    mEtCity.setText(cityResult.getName());
                    break;
                case REQUEST_AREA:
                    SortModel areaResult = (SortModel) data.getSerializableExtra("result");
                    // Only the name is shown here; no area code is kept, because no later picker
                    // needs one.
                    mEtArea.setText(areaResult.getName());
                    break;
            }
        }
    }

    @Override
    protected void onPayResult(int result, String message) {
        if (result == 0) {
            ToastUtil.showToastShort(message);
            finish();
        } else {
            ToastUtil.showToastShort(message);
        }
    }

    /**
     * An address row that adds UI flags to the server's address bean. Only selected is read or
     * changed on this screen.
     */
    public static class AddressItem extends AddressList.DataBean {
        private boolean selected = false;
        private boolean shouldDelete = false;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isShouldDelete() {
            return shouldDelete;
        }

        public void setShouldDelete(boolean shouldDelete) {
            this.shouldDelete = shouldDelete;
        }

    }

}
