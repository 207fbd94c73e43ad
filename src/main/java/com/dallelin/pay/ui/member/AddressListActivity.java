/*
 * Shows the signed-in member's delivery addresses and lets the member delete several at once.
 * onCreate reads the ticket and member id and starts the first load only when both are present.
 * bindView wires the list, a delete button in the title bar, the add-address link and the OK
 * button. The addresses vector is shared with the adapter, so each load, removal or flag change
 * mutates it in place and then calls notifyDataSetChanged. A long press toggles delete mode; in
 * that mode taps mark items and the delete button sends one request per marked item.
 */
package com.dallelin.pay.ui.member;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.adapter.AddressListAdapter;
import com.dallelin.pay.event.BaseBean;
import com.dallelin.pay.event.TextBean;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.global.QSApplication;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.AddressList;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.ui.activitys.ActivitysDetailActivity;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.util.ActivityLauncher;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.view.LineTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class AddressListActivity extends BaseActivity {

    @Bind(R.id.txtCenterTitle)
    TextView mTxtCenterTitle;
    @Bind(R.id.lv_address_list)
    ListView mLvAddressList;
    @Bind(R.id.tv_add_address)
    LineTextView mTvAddAddress;
    @Bind(R.id.btn_ok)
    Button mBtnOk;
    @Bind(R.id.btnRight)
    TextView mBtnRight;

    /**
     * Handed to the adapter in bindView; every update in this class mutates this same instance and
     * then notifies the adapter.
     */
    private Vector<ActivitysDetailActivity.AddressItem> addresses = new Vector<>();
    /**
     * Items marked while in delete mode, kept in step with each item's selected flag; emptied on
     * entering delete mode.
     */
    private List<ActivitysDetailActivity.AddressItem> selectedAddresses = new ArrayList<>();
    private String ticket;
    /**
     * -1 means no user info was available, and onCreate then starts no load.
     */
    private int memberId = -1;
    private AddressListAdapter addressAdapter;
    /**
     * True while long-press delete mode is on; read by the item click listener and by finish.
     */
    private boolean deleteMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoginInfo();
        initUserAndCardInfo();
        // Either value may stay at its default if login or user data is missing, in which case
        // onCreate starts no load and the list stays empty.
        if (loginData != null) ticket = loginData.getTicket();
        if (userInfo != null) memberId = userInfo.getId();
        if(isValid(ticket) && memberId != -1){
            showProgressDialog("正在加载中...");
            loadAddresses(ticket,memberId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideProgressDialog();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void bindView() {
        mTxtCenterTitle.setText(R.string.address_list_title);
        mTxtCenterTitle.setVisibility(View.VISIBLE);
        addressAdapter = new AddressListAdapter(QSApplication.getContext(), addresses);
        addressAdapter.setNoIcoMode(false);
        mLvAddressList.setAdapter(addressAdapter);
        mLvAddressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In delete mode a tap toggles the row. Tapping an unselected item sets its flag
                // and appends it to selectedAddresses; tapping it again clears the flag and
                // removes it. The adapter is then refreshed so the mark shows.
                if (deleteMode) {
                    ActivitysDetailActivity.AddressItem item = addresses.get(position);
                    if (!item.isSelected()) {
                        item.setSelected(true);
                        selectedAddresses.add(item);
                    } else {
                        item.setSelected(false);
                        selectedAddresses.remove(item);
                    }
                    addressAdapter.notifyDataSetChanged();
                } else {
                    ActivitysDetailActivity.AddressItem item = addresses.get(position);
                }
            }
        });
        // A long press on any row toggles delete mode, and in both directions every item's
        // selected flag is cleared afterwards. Entering also empties selectedAddresses, so marks
        // from an earlier round are dropped. Returning true consumes the long press, so no
        // ordinary item click follows it.
        mLvAddressList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (!deleteMode) {
                    addressAdapter.setNoIcoMode(true);
                    selectedAddresses.clear();
                    enterDeleteMode();
                    deleteMode = true;
                } else {
                    addressAdapter.setNoIcoMode(false);
                    exitDeleteMode();
                    deleteMode = false;
                }
                clearSelection(addresses);
                return true;
            }
        });
        // The delete button starts hidden; enterDeleteMode shows it and exitDeleteMode hides it
        // again.
        mBtnRight.setText(R.string.del);
        mBtnRight.setVisibility(View.INVISIBLE);
        mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedAddresses.size() <= 0) {
                    ToastUtil.showToastShort(R.string.no_item_delete_remind);
                } else {
                    showProgressDialog(getResources().getString(R.string.address_deleting));
                    // One delete request is sent per selected item. The isSelected check skips any
                    // item whose flag was cleared while it stayed in the list.
                    for (ActivitysDetailActivity.AddressItem item : selectedAddresses) {
                        if (item.isSelected()) {//double check
                            deleteAddress(ticket, memberId, item.getId());
                        }
                    }
                }
            }
        });
        mTvAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.startActivity(AddressListActivity.this, AddAddressActivity.class);
            }
        });

        mTvAddAddress.setColor(R.color.colorTextPink);

        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden finish, so in delete mode this leaves delete mode
                // instead of closing the screen.
                AddressListActivity.this.finish();
            }
        });
    }

    /**
     * Fetches the address list and replaces the vector's contents. Without a network it only shows
     * a notice and hides the progress dialog, because no request callback will run to do so.
     */
    private void loadAddresses(String ticket, int memberId) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
        } else {
            JsonHashMap map = new JsonHashMap();

            netRequester.post(ApiConfig.BASE_URL + "/user/address/list", map, AddressList.class, null, new RequestListener<AddressList>() {

                @Override
                public void onSuccess(AddressList response) {
                    super.onSuccess(response);
                    // Status 200 rebuilds the list from the response with every item unselected.
                    // 900404 is passed to showOverdue(4), and status 0 shows the failure text
                    // followed by the server message. Any other status changes nothing.
                    if (response.getStatus() == 200) {//成功
                        addresses.clear();
                        for (AddressList.DataBean item : response.getData()) {
                            ActivitysDetailActivity.AddressItem add = new ActivitysDetailActivity.AddressItem();
                            add.setId(item.getId());
                            add.setAddress(item.getAddress());
                            add.setCity(item.getCity());
                            add.setConsignee(item.getConsignee());
                            add.setConsigneeCell(item.getConsigneeCell());
                            add.setDistrict(item.getDistrict());
                            add.setPostNum(item.getPostNum());
                            add.setProvince(item.getProvince());
                            add.setSelected(false);
                            addresses.add(add);
                        }
                        addressAdapter.notifyDataSetChanged();
                    } else if (response.getStatus() == 900404) {
                        showOverdue(4);
                    } else {
                        if (response.getStatus() == 0) {
                            ToastUtil.showToastShort(getResources().getString(R.string.order_fail) + "，" + response.getMsg());
                        }
                    }
                }

                // Hides the progress dialog opened in onCreate whether the request succeeded or
                // failed.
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

                // Tied to the activity's destroyed flag, so the listener reports itself invalid
                // after onDestroy.
                @Override
                public boolean isValid() {
                    return !destroyed;
                }
            });
        }
    }


    /**
     * Deletes one address by id. On status 200 the local entry is removed too, so the list updates
     * without a reload. Other statuses are handled the same way as in loadAddresses.
     */
    private void deleteAddress(String ticket, int memberId, final int addressId) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
        } else {
            JsonHashMap map = new JsonHashMap();
            map.put("id", addressId);
            netRequester.post(ApiConfig.BASE_URL + "/user/address/delete", map, JsonEntity.class, null, new RequestListener<JsonEntity>() {
                @Override
                public void onSuccess(JsonEntity response) {
                    super.onSuccess(response);
                    if (response.getStatus() == 200) {//成功
                        removeAddress(addressId);
                    } else if (response.getStatus() == 900404) {
                        showOverdue(4);
                    } else {
                        if (response.getStatus() == 0) {
                            ToastUtil.showToastShort(getResources().getString(R.string.delete_address_fail) + "，" + response.getMsg());
                        }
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

    /**
     * Any TextBean event reloads the list from the server; other BaseBean events are ignored.
     */
    @Override
    public void onEventMainThread(BaseBean event) {
        if (event instanceof TextBean) {
            loadAddresses(ticket,memberId);
        }
    }

    /**
     * Sets the delete flag on every current item, refreshes the adapter and reveals the delete
     * button.
     */
    private void enterDeleteMode() {
        for (ActivitysDetailActivity.AddressItem item : addresses) {
            item.setShouldDelete(true);
        }
        addressAdapter.notifyDataSetChanged();
        mBtnRight.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses enterDeleteMode: clears every item's delete flag, refreshes the adapter and hides
     * the delete button.
     */
    private void exitDeleteMode() {
        for (ActivitysDetailActivity.AddressItem item : addresses) {
            item.setShouldDelete(false);
        }
        addressAdapter.notifyDataSetChanged();
        mBtnRight.setVisibility(View.INVISIBLE);
    }

    /**
     * Finds the entry whose id matches addressId by index scan, removes it from the vector and
     * refreshes the adapter. If nothing matches, the list is left as it was.
     */
    private void removeAddress(int addressId) {
        for (int i = 0; i < addresses.size(); i++) {
            if (addresses.get(i).getId() == addressId) {
                addresses.remove(i);
            }
        }
        addressAdapter.notifyDataSetChanged();
    }

    /**
     * In delete mode, finish (including from the OK button) only leaves delete mode and shows a
     * notice, and a second call then closes the screen.
     */
    @Override
    public void finish() {
        if (deleteMode) {
            deleteMode = false;
            exitDeleteMode();
            ToastUtil.showToastShort(R.string.exit_mult_choose);
        } else {
            super.finish();
        }
    }

    /**
     * Clears only the selected flags; emptying selectedAddresses is left to the caller.
     */
    private void clearSelection(List<ActivitysDetailActivity.AddressItem> list) {
        for (ActivitysDetailActivity.AddressItem item : list) {
            item.setSelected(false);
        }
    }
}
