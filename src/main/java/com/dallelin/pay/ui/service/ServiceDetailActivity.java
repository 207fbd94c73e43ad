/*
 * Shows one service's details in a list header, with its comment thread below, and lets the
 * signed-in user post a comment or reply to one. The service id comes from the launching intent.
 * onCreate starts the detail request, whose result fills the header through bindServiceInfo, and
 * the first comment page request, whose results go into the comments list the adapter was built
 * with. Pulling up at the list end asks for the next page, and pageIndex carries the page number
 * from one request to the next. The adapter is given commentHandler, which opens a user's card
 * screen or sets replyTarget. The send button then posts either a new comment or a reply and
 * reloads the first page when the post succeeds.
 */
package com.dallelin.pay.ui.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dallelin.pay.R;
import com.dallelin.pay.adapter.CommentListAdapter1;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.CommentAddResult;
import com.dallelin.pay.network.entity.CommentList;
import com.dallelin.pay.network.entity.CommentReplyResult;
import com.dallelin.pay.network.entity.ServiceInfo;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.ui.cards.CardDetailActivity;
import com.dallelin.pay.ui.cards.CardReportActivity;
import com.dallelin.pay.ui.cards.MyCardDetailActivity;
import com.dallelin.pay.ui.member.LoginActivity;
import com.dallelin.pay.view.ImageLoaderHelper;
import com.dallelin.pay.view.MoreDialog;

import java.util.ArrayList;
import java.util.List;

public class ServiceDetailActivity extends BaseActivity {

    /**
     * Intent extra key for the service id. onCreate reads it with -1 as the default, and -1 stops
     * every request method here from sending.
     */
    public static final String EXTRA_SERVICE_ID = "service_id";
    private static String TAG = "ServiceDetailActivity";

    /** 打开用户详情*/
    public static final int MSG_OPEN_USER_DETAIL = 0;
    /** 选择回复对象 */
    public static final int MSG_SELECT_REPLY_TARGET = 1;

    /**
     * These fields are filled by the view binder from the activity layout and must stay
     * non-private so that it can assign them.
     */
    @Bind(R.id.txtCenterTitle) TextView txtCenterTitle;
    @Bind(R.id.llRightMoreImage) LinearLayout llRightMoreImage;
    @Bind(R.id.pull_refresh_list) PullToRefreshListView pullRefreshList;
    @Bind(R.id.ly_service_info_bar) LinearLayout lyServiceInfoBar;
    @Bind(R.id.img_service_reply_avatar) ImageView imgServiceReplyAvatar;
    @Bind(R.id.tv_service_reply_name) TextView tvServiceReplyName;
    @Bind(R.id.edt_service_content) EditText edtServiceContent;
    @Bind(R.id.tv_service_reply) TextView tvServiceReply;
    @Bind(R.id.relative_service_send_bar) RelativeLayout relativeServiceSendBar;
    @Bind(R.id.tv_no_service) TextView tvNoService;

    /** 服务 header view */
    View headerView;
    /**
     * Found by hand on headerView in bindView, because the header is inflated separately from the
     * activity layout that the binder works on.
     */
    ImageView imgServicePhoto;
    TextView tvTitle;
    TextView tvPrice;
    TextView tvUnit;
    TextView tvDesc;
    TextView tvNotice;

    ListView listView;

    private ServiceInfo.DataEntity serviceInfo;
    private CommentListAdapter1 commentAdapter; // 评论列表适配器
    /**
     * Passed to the adapter when the adapter is built. The comment-list callback clears and
     * appends to this same instance and then notifies the adapter.
     */
    private List<CommentList.DataBean> comments = new ArrayList<>();
    /**
     * Page number to request next. It starts at 0, goes up by one after each page that returns
     * data, and is set to 1 after a successful post so that the reload replaces the list.
     */
    private int pageIndex; // 页码，即pagecount
    private boolean hasMore;
    /** 当前回复的留言，为null时发表新留言*/
    private CommentList.DataBean replyTarget;

    /**
     * Created the first time the more button is clicked and reused on later clicks.
     */
    private MoreDialog moreDialog;
    private int serviceId;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_service_detail;
    }

    @Override
    protected void bindView() {
        initInputMethodManager();
        txtCenterTitle.setVisibility(View.VISIBLE);
        llRightMoreImage.setVisibility(View.GONE);
        txtCenterTitle.setText("服务详情");

        // Only pulling up past the end of the list triggers the refresh listener, so that gesture
        // is what loads further comment pages.
        pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        llRightMoreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (moreDialog == null) {
                    moreDialog = new MoreDialog(ServiceDetailActivity.this);
                }
                moreDialog.getMissTvShare();
                moreDialog.setTvReport(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(ServiceDetailActivity.this,
                                CardReportActivity.class);
                        // Reads serviceInfo, which is set only after the detail request succeeds
                        // with data, and sends item type 3 with the id.
                        intent.putExtra("item_id",serviceInfo.getId());
                        intent.putExtra("item_type",3);
                        startActivity(intent);
                        moreDialog.dismiss();
                    }
                });
                moreDialog.show();
            }
        });

        // The header and adapter go on the inner ListView, not on the pull-to-refresh wrapper.
        listView = pullRefreshList.getRefreshableView();
        // 列表头
        headerView = getLayoutInflater().inflate(R.layout.list_head_service_layout,null);
        imgServicePhoto = (ImageView) headerView.findViewById(R.id.img_service_photo);
        tvTitle = (TextView) headerView.findViewById(R.id.tv_title);
        tvPrice = (TextView) headerView.findViewById(R.id.tv_price);
        tvUnit = (TextView) headerView.findViewById(R.id.tv_unit);
        tvDesc = (TextView) headerView.findViewById(R.id.tv_desc);
        tvNotice = (TextView) headerView.findViewById(R.id.tv_notice);

        // The header is added before setAdapter because older platform versions reject a header
        // added after the adapter is set.
        listView.addHeaderView(headerView);

        commentAdapter = new CommentListAdapter1(this,comments);
        listView.setAdapter(commentAdapter);
        // Hands commentHandler to the adapter; its MSG_OPEN_USER_DETAIL and
        // MSG_SELECT_REPLY_TARGET cases are handled at the end of this class.
        commentAdapter.setCommentHandler(commentHandler);
        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // 判断下拉或者上拉
                if (pullRefreshList.isHeaderShown()) {
                } else if (pullRefreshList.isFooterShown()) {
                }
                // Both end checks above are empty, so every refresh requests the page at the
                // current pageIndex, whichever end it comes from.
                getCommentList();
            }
        });

        // 触摸列表时清空输入框、取消回复对象并收起键盘
        listView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                edtServiceContent.setText("");
                edtServiceContent.setHint("说点什么吧...");
                lyServiceInfoBar.setVisibility(View.GONE);
                replyTarget = null;
                hideKeyboard();
                // Returning false leaves the touch unconsumed, so the list still scrolls and its
                // rows still receive the event.
                return false;
            }
        });

        edtServiceContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Disables the send button while the box is empty. Whitespace alone still enables
                // it, and the click handler's trim check catches that case.
                if(TextUtils.isEmpty(charSequence)){
                    tvServiceReply.setEnabled(false);
                }else{
                    tvServiceReply.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //评论框内发送
        tvServiceReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only text returns quietly, with no toast and no request.
                if (edtServiceContent.getText().toString() == null
                        || edtServiceContent.getText().toString().trim().equals("")) {
                    return;
                }
                // A user who isn't signed in is sent to the login screen, and the typed text stays
                // in the box.
                if(userInfo != null) {
                    if(isValid( edtServiceContent.getText().toString().trim() )){
                        showProgressDialog("正在提交中...");
                        // replyTarget decides the request: null posts a new comment with the
                        // untrimmed text, otherwise a reply to that comment is sent with the
                        // trimmed text.
                        if (replyTarget == null) {
                            addComment(edtServiceContent.getText().toString());
                        } else {
                            replyComment(replyTarget,edtServiceContent.getText().toString().trim());
                        }
                    }else{
                        ToastUtil.showToastShort("亲，请输入留言内容");
                    }

                } else {
                    startActivity(new Intent(ServiceDetailActivity.this, LoginActivity.class));
                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoginInfo();
        initUserAndCardInfo();
        // -1 marks a missing extra; in that case neither request is started and the header and
        // list stay empty.
        serviceId = getIntent().getIntExtra(EXTRA_SERVICE_ID, -1);
        if (serviceId != -1) {
            if(getUserId() == serviceId){
                llRightMoreImage.setVisibility(View.GONE);
            }
            // The two requests don't depend on each other: the comment callback fills the list
            // whether or not the detail has arrived, and bindServiceInfo only asks the adapter to
            // redraw.
            requestData();
            getCommentList();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(serviceInfo != null && serviceInfo.getUser_info() != null){
            if(getUserId() == serviceInfo.getUser_info().getId()){
            }
        }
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
        super.onDestroy();
    }

    private void bindServiceInfo() {
        // Returns early when no detail has been loaded, which leaves the header as it was
        // inflated.
        if (serviceInfo == null) {
            return;
        }

        if (commentAdapter != null) {
            if(userInfo != null && serviceInfo.getUser_info() != null
                    && userInfo.getId() == serviceInfo.getUser_info().getId()){
            }
            commentAdapter.notifyDataSetChanged();
        }

        tvTitle.setText(serviceInfo.getTitle());
        tvUnit.setText(serviceInfo.getUnit());
        // A price of 0 shows the free label. Any other value is shown as its string form followed
        // by "/", and the unit goes separately into tvUnit.
        if(serviceInfo.getPrice() == 0){
            tvPrice.setText("免费");
        }else{
            tvPrice.setText(serviceInfo.getPrice() + "/");
        }

        tvDesc.setText(serviceInfo.getDesc());
        tvNotice.setText(serviceInfo.getNotice());

        // Only the first photo is displayed, passed with the user_icon drawable. A null list, an
        // empty list or a null URL leaves the image untouched.
        if(serviceInfo.getPhotos() != null && serviceInfo.getPhotos().size()>0){
            String url = serviceInfo.getPhotos().get(0).getImgUrl();
            if(url != null){
                ImageLoaderHelper.displayImage(R.drawable.user_icon,imgServicePhoto,url);
            }
        }

    }

    /**
     * 获取服务详情
     */
    public void requestData() {

        // The dialog is shown before the checks, so the no-network branch hides it itself; once a
        // request is sent, onError or onFinish hides it.
        showProgressDialog(getString(R.string.get_datas));
        if(!NetworkUtils.isNetworkAvailable()){
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
            return;
        }

        if(serviceId == -1){
            return;
        }
        JsonHashMap params = new JsonHashMap();
        params.put("id",serviceId + "");

        final String url = ApiConfig.baseUrl + "/card/service/view";
        LogUtils.d(TAG, "url:" + url);

        RequestListener<ServiceInfo> reqListener = new RequestListener<ServiceInfo> (){

            @Override
            public void onSuccess(ServiceInfo response) {
                super.onSuccess(response);

                // Status 200 with data stores the detail and fills the header. 500001 swaps the
                // whole screen for the no-service text by hiding the list, the reply bar and the
                // send bar. 0 shows the server message, and any other status is ignored.
                if (response.getStatus() == 200 ) {
                    if(response.getData() != null){
                        serviceInfo = response.getData();
                        bindServiceInfo();
                    }
                } else if (response.getStatus() == 500001) {
                    tvNoService.setVisibility(View.VISIBLE);
                    pullRefreshList.setVisibility(View.GONE);
                    lyServiceInfoBar.setVisibility(View.GONE);
                    relativeServiceSendBar.setVisibility(View.GONE);
                } else if(response.getStatus() == 0){
                    ToastUtil.showToastShort(getString(R.string.get_datas) + "，" + response.getMsg());
                }
            }

            @Override
            public void onError(QSErrorResponse error) {
                super.onError(error);
                ToastUtil.showToastShort(R.string.network_error);
                hideProgressDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgressDialog();
            }

            @Override
            public boolean isValid() {
                // Validity follows the activity's destroyed flag, so this listener reports itself
                // invalid once the activity has been destroyed.
                return !destroyed;
            }
        };
        netRequester.post(url, params, ServiceInfo.class,null, reqListener);
    }


    /**
     * 获取评论列表
     */
    public void getCommentList() {

        // Ends the pull animation even though no request is sent; otherwise the list would stay in
        // its refreshing state.
        if (!NetworkUtils.isNetworkAvailable()) {
            pullRefreshList.onRefreshComplete();
            return;
        }

        if(serviceId == -1){
            return;
        }

        JsonHashMap params = new JsonHashMap();
        params.put("serviceid",serviceId + "");
        // Sends the current pageIndex as pagecount; for example, the first load from onCreate
        // sends 0.
        params.put("pagecount",pageIndex);

        final String url = ApiConfig.baseUrl + "/service/comment/list";
        LogUtils.d(TAG, "url:" + url);

       RequestListener<CommentList> reqListener = new RequestListener<CommentList> (){
            @Override
            public void onSuccess(CommentList response) {
                super.onSuccess(response);

                if (response.getStatus() == 200 ) {
                    if (response != null && response.getData() != null) {
                        // A response that arrives while pageIndex is 0 or 1 replaces the list, and
                        // later pages are appended. Example: the first load sends 0, replaces the
                        // list and moves pageIndex to 1. After a post pageIndex is set to 1, so
                        // the reload replaces the list again and moves pageIndex to 2, and the
                        // next pull appends what comes back for 2.
                        if (pageIndex == 0 || pageIndex == 1) {//第一页请求重新加载
                            comments.clear();
                        }
                        comments.addAll(response.getData());
                        commentAdapter.notifyDataSetChanged();
                        // Advanced only when data came back, so a failed request or null data asks
                        // for the same page on the next pull.
                        pageIndex++;
                    }
                } else if(response.getStatus() == 0){
                    ToastUtil.showToastShort(getString(R.string.get_comment_list_fail) + "，"
                            + response.getMsg());
                }
            }
            @Override
            public void onError(QSErrorResponse error) {
                super.onError(error);
                // Both onError and onFinish end the pull animation, so it stops whichever of these
                // callbacks the request layer delivers.
                pullRefreshList.onRefreshComplete();
            }
            @Override
            public void onFinish() {
                super.onFinish();
                pullRefreshList.onRefreshComplete();
            }

            @Override
            public boolean isValid() {
                return !destroyed;
            }
        };
        netRequester.post(url, params, CommentList.class,null, reqListener);
    }


    /**
     * 回复留言
     *
     * @param replyTarget 被回复的留言
     */
    private void replyComment(CommentList.DataBean replyTarget,//回复谁

                              String statement) {//回复内容
        if(!NetworkUtils.isNetworkAvailable()){
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
            return;
        }

        if(serviceId == -1){
            return;
        }

        String ticket = "";
        if (loginfo != null && loginfo.getData() != null) {
            ticket = loginfo.getData().getTicket();
        }
        int userid = 0;
        if (userInfo != null) {
            userid = userInfo.getId();
        }
        JsonHashMap<String,String> params = new JsonHashMap<>();
        // Uses serviceId, which was checked above, so the detail response is not needed here.
        params.put("commentid",replyTarget.getId());
        params.put("serviceid",serviceId + "");
        params.put("statement",statement);
        params.put("replyed_userId",replyTarget.getReplyUserId());

        final String url = ApiConfig.baseUrl + "/service/comment/reply";
        LogUtils.d("commentadapter", "url:" + url);

        RequestListener<CommentReplyResult> reqListener = new RequestListener<CommentReplyResult> (){
            @Override
            public void onSuccess(CommentReplyResult response) {
                super.onSuccess(response);
                // On 200 the reply bar is hidden and the box cleared, and pageIndex is set to 1 so
                // that the reload replaces the list with the first page.
                if (response.getStatus() == 200) {
                    lyServiceInfoBar.setVisibility(View.GONE);
                    edtServiceContent.setText("");
                    pageIndex = 1;
                    getCommentList();
                    ToastUtil.showToastShort(getString(R.string.reply_comment_suc));
                } else if (response.getStatus() == 900404) {
                    showOverdue(4);
                } else if(response.getStatus() == 0){
                    ToastUtil.showToastShort(getString(R.string.reply_comment_fail) + "，"
                            + response.getMsg());
                }
            }

            @Override
            public void onError(QSErrorResponse error) {
                super.onError(error);
                ToastUtil.showToastShort(R.string.network_error);
                hideProgressDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgressDialog();
            }

            @Override
            public boolean isValid() {
                return !destroyed;
            }
        };
        netRequester.post(url, params, CommentReplyResult.class,null, reqListener);
    }

    /**
     * 提交评论
     *
     * @param editStatement 评论内容
     */
    private void addComment(String editStatement) {
        if(!NetworkUtils.isNetworkAvailable()){
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
            return;
        }

        if(serviceId == -1){
            return;
        }

        String ticket = "";
        if (loginfo != null && loginfo.getData() != null) {
            ticket = loginfo.getData().getTicket();
        }
        int userid = 0;
        if (userInfo != null) {
            userid = userInfo.getId();
        }
        JsonHashMap<String,String> params = new JsonHashMap<>();
        // Only serviceid and statement are sent, and the statement is the untrimmed text passed in
        // by the click handler.
        params.put("serviceid", serviceId + "");
        params.put("statement", editStatement);


        final String url = ApiConfig.baseUrl + "/service/comment/add";
        LogUtils.d("commentadapter", "url:" + url);

        RequestListener<CommentAddResult> reqListener = new RequestListener<CommentAddResult> (){
            @Override
            public void onSuccess(CommentAddResult response) {
                super.onSuccess(response);
                if (response.getStatus() == 200) {
                    edtServiceContent.setText("");
                    // Setting pageIndex to 1 makes the following getCommentList replace the list,
                    // so the new comment shows up with the first page.
                    pageIndex = 1;
                    getCommentList();
                    ToastUtil.showToastShort(getString(R.string.add_comment_suc));
                }else if (response.getStatus() == 900404) {
                    showOverdue(4);
                }  else if(response.getStatus() == 0){
                    ToastUtil.showToastShort(getString(R.string.add_comment_fail) + "，"
                            + response.getMsg());
                }
            }

            @Override
            public void onError(QSErrorResponse error) {
                super.onError(error);
                ToastUtil.showToastShort(R.string.network_error);
                hideProgressDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgressDialog();
            }

            @Override
            public boolean isValid() {
                return true;
            }
        };
        netRequester.post(url, params, CommentAddResult.class,null, reqListener);
    }

    /**
     * Created when the activity is constructed, so it runs its messages on the thread that built
     * the activity. Both cases read a comment bean from the message bundle.
     */
    Handler commentHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_OPEN_USER_DETAIL:
                  // Senders must store the comment under this exact bundle key,
                  // "CommentList.DataBean"; with any other key the bean is null and no screen
                  // opens.
                  CommentList.DataBean dataBean = (CommentList.DataBean) msg.getData().getSerializable("CommentList.DataBean");
                    Intent intent = null;
                    if(dataBean != null) {
                        // No screen opens when no user is signed in. The user's own id opens
                        // MyCardDetailActivity with no extras; any other id opens
                        // CardDetailActivity with that id under userid.
                        if (userInfo != null) {
                            if (userInfo.getId() == dataBean.getReplyUserId()) {
                                intent = new Intent(ServiceDetailActivity.this, MyCardDetailActivity.class);
                            } else {
                                intent = new Intent(ServiceDetailActivity.this, CardDetailActivity.class);
                                intent.putExtra("userid",dataBean.getReplyUserId());
                            }
                        }
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                    break;
                case MSG_SELECT_REPLY_TARGET:
                    // Without a signed-in user the handler stops at showOverdue, and replyTarget
                    // keeps whatever value it had before.
                    if(userInfo == null){
                        showOverdue(4);
                        return;
                    }
                    // The target is stored before the self check and cleared again when replying
                    // to yourself is refused, so a send then goes out as a new comment.
                    replyTarget = (CommentList.DataBean) msg.getData().getSerializable("CommentList.DataBean");
                    if(replyTarget.getReplyUserId() != getUserId()){//不能回复自己的留言
                        // An allowed target shows the reply bar with the nickname and, if there is
                        // one, the round avatar; the input box is left as it was.
                        lyServiceInfoBar.setVisibility(View.VISIBLE);
                        tvServiceReplyName.setText(replyTarget.getReplyNickname());
                        String uri = replyTarget.getReplyAvatar();
                        if(uri != null) {
                            ImageLoaderHelper.displayRoundImage(R.drawable.user_icon,
                                    imgServiceReplyAvatar, uri);
                        }
                    }else{
                        replyTarget = null;
                        ToastUtil.showToastShort("您不能回复自己的留言");
                    }

                    break;
                default:
                    break;
            }

        }
    };
}
