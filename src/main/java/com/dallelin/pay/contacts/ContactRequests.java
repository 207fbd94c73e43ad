/*
 * Sends the contact requests: the friend list, recommended users to add, a user search, a friend
 * application, a friend deletion and a call that presents a point value to another user. Each
 * static method builds its own NetRequester and JsonHashMap and joins an endpoint path onto
 * ApiConfig.currentBaseUrl. It posts the map with the class the reply is parsed into, then relays
 * the parsed result, or a fixed failure message, to its ResultCallback. Both list calls and the
 * search return ContactList, while the other three calls return only a JsonEntity. The class keeps
 * no state of its own, so the methods can be called in any order.
 */
package com.dallelin.pay.contacts;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.api.CommonApi;
import com.dallelin.pay.callback.response.friend.ContactList;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.NetRequester;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;

/**
 * 联系人相关请求接口
 *
 */
public class ContactRequests extends CommonApi {

    private static final String TAG = ContactRequests.class.getSimpleName();

    /**
     * 通讯录列表
     */
    public static void requestContactsListData(final ResultCallback<ContactList> callback) {
        NetRequester requester = new NetRequester();
        // The friend list sends an empty parameter map; the post still carries that map, not null.
        JsonHashMap params = new JsonHashMap();
        // The endpoint is read from currentBaseUrl at each call, so with base B this posts to B
        // followed by /friend/list.
        final String requestUrl = ApiConfig.currentBaseUrl + "/friend/list";
        requester.post(requestUrl, params, ContactList.class, null,
                new RequestListener<ContactList>() {
                    @Override
                    public void onSuccess(ContactList data) {
                        super.onSuccess(data);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFinish() {
                        // Finishing reports nothing to the caller; only success or failure reach
                        // the callback.
                        super.onFinish();
                    }

                    @Override
                    public void onError(QSErrorResponse response) {
                        super.onError(response);
                        // Any failure reaches the caller as this one fixed string, and the details
                        // in response stay with the parent listener's onError.
                        callback.onFailure("网络连接不可用");
                    }
                }
        );
    }

    /**
     * 送福利
     */
    public static void requestGiverWelfareData(int destUserId, String point, final ResultCallback<JsonEntity> callback) {
        NetRequester requester = new NetRequester();
        JsonHashMap params = new JsonHashMap();
        params.put("destUserId", destUserId);
        // point is a String and goes into the parameters as given, with no parsing or range check
        // here, so any format the server expects must be produced by the caller.
        params.put("point", point);
        // Unlike the other calls in this class, this one posts under /account rather than /friend
        // or /search.
        final String requestUrl = ApiConfig.currentBaseUrl + "/account/redpacketPoint/present";
        requester.post(requestUrl, params, JsonEntity.class, null,
                new RequestListener<JsonEntity>() {
                    @Override
                    public void onSuccess(JsonEntity data) {
                        super.onSuccess(data);
                        // Only a generic JsonEntity comes back for the point call, and it is
                        // forwarded unchanged after the parent's handling.
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onError(QSErrorResponse response) {
                        super.onError(response);
                        callback.onFailure("网络连接不可用");
                    }
                }
        );
    }

    /**
     * 添加好友列表
     */
    public static void requestAddFriendsListData(final ResultCallback<ContactList> callback) {
        NetRequester requester = new NetRequester();
        JsonHashMap params = new JsonHashMap();
        // Same request shape as the friend list, with empty parameters and a ContactList result;
        // only the path differs.
        final String requestUrl = ApiConfig.currentBaseUrl + "/friend/recommendList";
        requester.post(requestUrl, params, ContactList.class, null,
                new RequestListener<ContactList>() {
                    @Override
                    public void onSuccess(ContactList data) {
                        super.onSuccess(data);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onError(QSErrorResponse response) {
                        super.onError(response);
                        callback.onFailure("网络连接不可用");
                    }
                }
        );
    }

    /**
     * 搜索用户
     */
    public static void requestContactsSearchListData(String cartId, int cityId, int proId,
                                                     final ResultCallback<ContactList> callback) {
        NetRequester requester = new NetRequester();
        JsonHashMap params = new JsonHashMap();
        // cartId is sent under the key target, while cityId and proId keep their own names; all
        // three are added on every call, so the server always receives them.
        params.put("target", cartId);
        params.put("cityId", cityId);
        params.put("proId", proId);
        final String requestUrl = ApiConfig.currentBaseUrl + "/search/users";
        // Search results use the same ContactList type as the two list calls, so callers can
        // handle all three replies the same way.
        requester.post(requestUrl, params, ContactList.class, null,
                new RequestListener<ContactList>() {
                    @Override
                    public void onSuccess(ContactList data) {
                        super.onSuccess(data);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onError(QSErrorResponse response) {
                        super.onError(response);
                        callback.onFailure("网络连接不可用");
                    }
                }
        );
    }

    /**
     * 添加好友
     */
    public static void requestAddFriendsData(int destUserId, final ResultCallback<JsonEntity> callback) {
        NetRequester requester = new NetRequester();
        JsonHashMap params = new JsonHashMap();
        // destUserId uses the same key as the point call, so both requests name the other user in
        // the same way.
        params.put("destUserId", destUserId);
        final String requestUrl = ApiConfig.currentBaseUrl + "/friend/apply";
        requester.post(requestUrl, params, JsonEntity.class, null,
                new RequestListener<JsonEntity>() {
                    @Override
                    public void onSuccess(JsonEntity data) {
                        super.onSuccess(data);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onError(QSErrorResponse response) {
                        super.onError(response);
                        callback.onFailure("网络连接不可用");
                    }
                }
        );
    }

    /**
     * 删除好友
     */
    public static void requestDeleteFriendsData(int id, final ResultCallback<JsonEntity> callback) {
        NetRequester requester = new NetRequester();
        JsonHashMap params = new JsonHashMap();
        // The friend id travels in the path, not the body: id 7 gives /friend/delete/7, and a
        // negative id is concatenated as is, so -7 gives /friend/delete/-7; the posted map stays
        // empty.
        final String requestUrl = ApiConfig.currentBaseUrl + "/friend/delete/" + id;
        requester.post(requestUrl, params, JsonEntity.class, null, new RequestListener<JsonEntity>() {
                    @Override
                    public void onSuccess(JsonEntity data) {
                        super.onSuccess(data);
                        // The deletion reply is a generic JsonEntity, passed on unchanged after
                        // the parent's handling.
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onError(QSErrorResponse response) {
                        super.onError(response);
                        // As in every method here, the error detail is dropped and the caller sees
                        // only the fixed message.
                        callback.onFailure("网络连接不可用");
                    }
                }
        );
    }
}
