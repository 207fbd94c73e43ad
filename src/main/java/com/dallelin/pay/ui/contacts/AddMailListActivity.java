/*
 * Matches the phone's contacts against the server and offers two lists: the users the server
 * returns, who can get a friend request, and the remaining contacts, who can be invited by SMS.
 * onCreate reads the device contacts, turns them into JSON, URL-encodes it and posts it in
 * requestReview. The reply fills addFriendList and smsContent, and refreshContactLists builds
 * invitationList from phoneContacts minus the numbers in addFriendList, then rebuilds both
 * adapters. A friend request goes through requestAdd, whose success calls markAsAdded to flag the
 * entry and redraw the list.
 */
package com.dallelin.pay.ui.contacts;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.dallelin.pay.R;
import com.dallelin.pay.adapter.InvitationFriendAdapter;
import com.dallelin.pay.adapter.ModelFriendAdapter;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.ModelFriend;
import com.dallelin.pay.network.entity.SortModel;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.ui.cards.CardDetailActivity;
import com.dallelin.pay.ui.cards.MyCardDetailActivity;
import com.dallelin.pay.util.StringEncoder;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.view.MyListView;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class AddMailListActivity extends BaseActivity {

    /**
     * These constants give the cursor positions of the display name and the number in
     * CONTACT_PROJECTION.
     */
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;
    private static final int PHONES_NUMBER_INDEX = 1;
    @Bind(R.id.lv_add_friend)
    MyListView lvAddFriend;
    @Bind(R.id.tv_invitation)
    TextView tvInvitation;
    @Bind(R.id.lv_invitation)
    MyListView lvInvitation;
    @Bind(R.id.tv_no_message)
    TextView tvNoMessage;
    /**
     * Column order matters, because the contact loaders read column 0 as the display name and
     * column 1 as the number.
     */
    private final static String[] CONTACT_PROJECTION = new String[]{
            Phone.DISPLAY_NAME, Phone.NUMBER,
            Photo.PHOTO_ID, Phone.CONTACT_ID
    };
    @Bind(R.id.ll_search)
    LinearLayout llSearch;
    @Bind(R.id.tv_add_friend)
    TextView tvAddFriend;
    @Bind(R.id.scroll_view)
    ScrollView scrollView;
    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;
    private ModelFriendAdapter addFriendAdapter;
    /**
     * Users returned by the server. The list is cleared and refilled in place rather than
     * replaced, so the object handed to addFriendAdapter stays the same one.
     */
    private List<ModelFriend.DataBean.DataEntity> addFriendList = new ArrayList<>();
    /**
     * Filled once in onCreate from the device. refreshContactLists iterates it, so it must be set
     * before any server reply is handled.
     */
    private List<SortModel> phoneContacts;
    private InvitationFriendAdapter invitationAdapter;
    /**
     * Phone contacts whose number matches no entry of addFriendList. It is rebuilt on every call
     * to refreshContactLists.
     */
    private List<SortModel> invitationList = new ArrayList<>();
    /**
     * Invitation text from the server reply, used as the SMS body when an invitation is tapped.
     */
    private String smsContent;


    public static void start(Activity context) {
        Intent intent = new Intent(context, AddMailListActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoginInfo();    //初始化登录信息
        initUserAndCardInfo();  //初始化用户和名片信息

        phoneContacts = loadPhoneContacts();    //加载手机联系人
        // With no contacts, only the empty-state text is shown and no request is sent, so neither
        // list is ever built.
        if (phoneContacts == null || phoneContacts.size() == 0) {
            tvNoMessage.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            return;
        }
        String dataJson = JSON.toJSONString(phoneContacts);
        // URLEncoder.encode with a charset name can throw UnsupportedEncodingException, which is
        // an IOException. If it does, the JSON goes on to requestReview without URL encoding.
        try {
            dataJson = URLEncoder.encode(dataJson, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        requestReview(dataJson);    //请求联系人审查
    }


    @Override
    protected int getResLayoutId() {
        return R.layout.activity_add_mail_list;
    }

    @Override
    protected void bindView() {
        txtCenterTitle.setVisibility(View.VISIBLE);
        txtCenterTitle.setText("添加好友");

        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactsSearchActivity.start(AddMailListActivity.this);
            }
        });
    }


    /**
     * Rebuilds invitationList by comparing every phone contact's number with every returned user's
     * number, using an exact string match. Example: contacts A "5550100" and B "5550199" with only
     * "5550199" returned gives invitationList [A]. The headers then read "1个好友待添加" and "1个好友可邀请".
     * New adapters and listeners are attached on each call.
     */
    private void refreshContactLists() {
        invitationList.clear();


        for (SortModel sortModel : phoneContacts) {
            boolean isAddFriend = false;
            for (int i = 0; i < addFriendList.size(); i++) {
                if (sortModel.getCellphone().equals(addFriendList.get(i).getCellphone())) {
                    isAddFriend = true;
                }
            }
            if (!isAddFriend) {
                invitationList.add(sortModel);
            }
        }

        //添加好友
        addFriendAdapter = new ModelFriendAdapter(this, addFriendList);
        tvAddFriend.setText(addFriendList.size() + "个好友待添加");
        lvAddFriend.setAdapter(addFriendAdapter);
        addFriendAdapter.setListener(new ModelFriendAdapter.AddFriendListener() {
            @Override
            public void onAddFriendClick(int position, Object data) {
                ModelFriend.DataBean.DataEntity dataEntity = (ModelFriend.DataBean.DataEntity) data;
                // This dialog is closed by requestAdd's onFinish or onError, or right away when
                // there is no network.
                showProgressDialog("数据提交中...");
                requestAdd(dataEntity.getId());
            }
        });
        //点击条目
        lvAddFriend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ModelFriend.DataBean.DataEntity dataEntity = addFriendList.get(position);
                Intent intent;
                // Your own entry opens your card page. Any other user opens the generic card page
                // with its id under "userid".
                if (dataEntity.getId() == getUserId()) {
                    intent = new Intent(AddMailListActivity.this, MyCardDetailActivity.class);
                } else {
                    intent = new Intent(AddMailListActivity.this, CardDetailActivity.class);
                    intent.putExtra("userid", dataEntity.getId());
                }
                startActivity(intent);
            }
        });

        //邀请好友
        invitationAdapter = new InvitationFriendAdapter(this, invitationList);
        tvInvitation.setText(invitationList.size() + "个好友可邀请");
        lvInvitation.setAdapter(invitationAdapter);

        lvInvitation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                SortModel sortModel = invitationList.get(position);

                // Only numbers that PhoneNumberUtils accepts as global phone numbers open the SMS
                // composer. Taps on other numbers do nothing.
                if (PhoneNumberUtils.isGlobalPhoneNumber(sortModel.getCellphone())) {
                    Intent it = new Intent(Intent.ACTION_SENDTO, Uri
                            .parse("smsto:" + sortModel.getCellphone()));

                    // The "sms_body" extra fills the composer with the invitation text from the
                    // server.
                    it.putExtra("sms_body", smsContent);
                    startActivity(it);
                }
            }
        });
    }

    /**
     * 标记为已添加
     *
     * @param id 用户id
     */
    private void markAsAdded(int id) {
        // The copy holds the same entry objects, so setAdd changes the entries of addFriendList
        // itself. Every entry with a matching id is flagged. The list is then refilled in place
        // before addFriendAdapter is notified. That adapter is set by refreshContactLists, which
        // runs before any add tap can lead here.
        List<ModelFriend.DataBean.DataEntity> tempList = new ArrayList<>();
        tempList.addAll(addFriendList);

        for (ModelFriend.DataBean.DataEntity dataEntity : tempList) {
            if (dataEntity.getId() == id) {
                dataEntity.setAdd(true);
            }
        }
        addFriendList.clear();
        addFriendList.addAll(tempList);

        addFriendAdapter.notifyDataSetChanged();
    }


    /**
     * Reads one row per phone number from the contacts provider, so a contact with two numbers
     * gives two entries.
     */
    private List<SortModel> loadPhoneContacts() {
        List<SortModel> phoneContacts = new ArrayList<>();
        ContentResolver resolver = getContentResolver();

        Cursor phoneCursor = resolver.query(Phone.CONTENT_URI,
                CONTACT_PROJECTION, null, null, null);

        // A null cursor gives an empty list, which onCreate treats as having no contacts.
        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) {
                // Column 1 is Phone.NUMBER per CONTACT_PROJECTION. Spaces are removed, so "555
                // 0100" becomes "5550100", and rows whose number is missing or empty are skipped.
                String phoneNum = phoneCursor.getString(1);
                if (phoneNum != null) {
                    phoneNum = phoneNum.replace(" ", "");
                }
                if (phoneNum == null || "".equals(phoneNum)) {

                } else {
                    String contactName = phoneCursor.getString(0);
                    SortModel sortModel = new SortModel();
                    sortModel.setCellphone(phoneNum);
                    sortModel.setName(contactName);
                    phoneContacts.add(sortModel);
                }

            }
            phoneCursor.close();
        }

        System.out.println("手机联系人++++++++++" + phoneContacts.size());

        return phoneContacts;
    }

    /**
     * 得到手机SIM卡联系人人信息
     **/
    private List<SortModel> loadSimContacts() {
        List<SortModel> simContacts = new ArrayList<>();

        // 查询SIM卡联系人
        Uri uri = Uri.parse("content://icc/adn");
        Cursor cursor = getContentResolver().query(uri, CONTACT_PROJECTION, null, null, null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                // 取得电话号码
                String phoneNum = cursor.getString(1);
                if (phoneNum == null || "".equals(phoneNum)) {

                } else {
                    String contactName = cursor.getString(0);
                    SortModel sortModel = new SortModel();
                    sortModel.setCellphone(phoneNum);
                    sortModel.setName(contactName);
                    simContacts.add(sortModel);
                }
            }
            cursor.close();
        }

        System.out.println(" SIM 卡联系人++++++++++" + simContacts.size());
        return simContacts;
    }


    public void requestReview(String dataJson) {
        // When offline, the request is skipped after a toast, and the progress dialog is closed in
        // case one is open.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
        } else {
            // The URL-encoded JSON goes through StringEncoder before it is sent as the dataJson
            // parameter.
            String dataJsonStr = StringEncoder.encodeStr(dataJson);
            JsonHashMap<String, String> params = new JsonHashMap<>();
            params.put("dataJson", dataJsonStr);
            params.put("platformType", 2);

            final String requestUrl = ApiConfig.currentBaseUrl + "/friend/contactList";
            netRequester.post(requestUrl, params, ModelFriend.class, null,
                    new RequestListener<ModelFriend>() {
                        @Override
                        public boolean isValid() {
                            // Reports the listener as no longer valid once the activity has been
                            // destroyed.
                            return !destroyed;
                        }

                        @Override
                        public void onSuccess(ModelFriend response) {
                            super.onSuccess(response);

                            // Status 200 with non-null data and list replaces the server data,
                            // while null data or a null list leaves everything as it was. Status
                            // 900404 goes to showOverdue(4), status 0 shows the server's message,
                            // and any other status is ignored.
                            if (response.getStatus() == 200) {
                                if (response.getData() != null && response.getData().getList() != null) {
                                    if (response.getData().getList().size() > 0) {
                                        // The add section is hidden when the server returns no
                                        // users, but the invitation list below is still rebuilt.
                                        tvAddFriend.setVisibility(View.VISIBLE);
                                        lvAddFriend.setVisibility(View.VISIBLE);
                                    } else {
                                        tvAddFriend.setVisibility(View.GONE);
                                        lvAddFriend.setVisibility(View.GONE);
                                    }

                                    addFriendList.clear();
                                    addFriendList.addAll(response.getData().getList());
                                    smsContent = response.getData().getSmsContent();
                                    refreshContactLists();//更新视图
                                }
                            } else if (response.getStatus() == 900404) {
                                showOverdue(4);
                            } else if (response.getStatus() == 0) {
                                ToastUtil.showToastShort(response.getMsg());
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Both onFinish and onError hide the dialog, so it closes however the
                            // call ends.
                            hideProgressDialog();
                        }

                        @Override
                        public void onError(QSErrorResponse error) {
                            super.onError(error);
                            hideProgressDialog();
                            ToastUtil.showToastShort(R.string.network_error);
                        }
                    });
        }
    }


    public void requestAdd(int id) {
        // This final copy of the id lets the anonymous listener below capture it for markAsAdded.
        final int contactId = id;


        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
        } else {
            JsonHashMap<String, String> params = new JsonHashMap<>();
            // Only the target user's id is sent, under "destUserId".
            params.put("destUserId", contactId);

            final String requestUrl = ApiConfig.currentBaseUrl + "/friend/apply";
            netRequester.post(requestUrl, params, JsonEntity.class, null, new RequestListener<JsonEntity>() {


                @Override
                public boolean isValid() {
                    return !destroyed;
                }

                @Override
                public void onSuccess(JsonEntity response) {
                    super.onSuccess(response);
                    if (response.getStatus() == 200) {
                        // Only a 200 reply marks the user as added. Other statuses leave the list
                        // unchanged.
                        markAsAdded(contactId);
                        ToastUtil.showToastShort("添加好友申请发送成功");
                    } else if (response.getStatus() == 900404) {
                        showOverdue(4);
                    } else if (response.getStatus() == 0) {
                        ToastUtil.showToastShort(response.getMsg());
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
                    hideProgressDialog();
                    ToastUtil.showToastShort(R.string.network_error);
                }
            });
        }
    }
}
