/*
 * Fetches a card's review detail and one page of its review list, each by a single static POST
 * whose identifiers go in the URL path rather than the body. Both methods create their own
 * NetRequester and post an empty JsonHashMap. They then pass the parsed CommentDetailResponse or
 * UserList, or a fixed failure message, to the caller's ResultCallback.
 */
package com.dallelin.pay.review;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.api.CommonApi;
import com.dallelin.pay.user.CommentDetailResponse;
import com.dallelin.pay.user.UserList;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.NetRequester;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;

/**
 * 评论相关请求接口
 *
 */
public class ReviewRequests extends CommonApi {

    private static final String TAG = ReviewRequests.class.getSimpleName();

    /**
     * @param cardId 卡片ID
     */
    public static void requestCommentDetailData(int cardId, final ResultCallback<CommentDetailResponse> callback) {
        NetRequester requester = new NetRequester();
        JsonHashMap params = new JsonHashMap();
        // With cardId 12 the target is the base URL followed by /card/review/info/12, and the
        // empty params map is still posted.
        final String requestUrl = ApiConfig.currentBaseUrl + "/card/review/info/" + cardId;
        requester.post(requestUrl, params, CommentDetailResponse.class, null, new RequestListener<CommentDetailResponse>() {
                    @Override
                    public void onSuccess(CommentDetailResponse data) {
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
                        // The QSErrorResponse is handled only by the parent listener; the caller
                        // receives the same fixed message for any error.
                        callback.onFailure("网络连接不可用");
                    }
                }
        );
    }

    /**
     * @param cardId 卡片ID
     * @param page   页数
     */
    public static void requestCommentListData(int cardId, int page, final ResultCallback<UserList> callback) {
        NetRequester requester = new NetRequester();
        JsonHashMap params = new JsonHashMap();
        // Card id and page are joined into the path in that order: cardId 12 and page 3 give
        // /card/review/list/12/3, so swapped arguments would ask for another card's reviews.
        final String requestUrl = ApiConfig.currentBaseUrl + "/card/review/list/" + cardId + "/" + page;
        requester.post(requestUrl, params, UserList.class, null, new RequestListener<UserList>() {
                    @Override
                    public void onSuccess(UserList data) {
                        super.onSuccess(data);
                        // The page is parsed as UserList and forwarded unchanged after the
                        // parent's handling.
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
}
