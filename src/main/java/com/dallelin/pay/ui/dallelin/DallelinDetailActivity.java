/*
 * Shows one money packet, with its sender, amount, counts, cover photo and comment list, and lets
 * the viewer open it, share it, rate it and post, reply to or delete comments. onCreate takes the
 * packet id from a "data" JSON extra or an "id" extra, or takes a serialized detail for preview.
 * Any id other than -1 starts the detail request and the first comment-page request. Each server
 * call posts through the inherited httpClient, and most callbacks update packetDetail or the
 * comment adapter and then re-render through updateView. The click handlers, the network callbacks
 * and shareResult share packetDetail, isPreview, selectedComment and openAfterShare. onResume
 * needs commentAdapter to exist already, and bindView creates it.
 */
package com.dallelin.pay.ui.dallelin;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.adapter.CommentListAdapter;
import com.dallelin.pay.http.RequestParams;
import com.dallelin.pay.http.RequestCallback;
import com.dallelin.pay.event.BaseBean;
import com.dallelin.pay.event.LocationEvent;
import com.dallelin.pay.util.CryptoUtil;
import com.dallelin.pay.util.DateUtils;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.util.StringEncoder;
import com.dallelin.pay.util.StringUtil;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.global.AppConfig;
import com.dallelin.pay.network.entity.AddCardInfo;
import com.dallelin.pay.network.entity.CommentAddResult;
import com.dallelin.pay.network.entity.CommentList;
import com.dallelin.pay.network.entity.CommentReplyResult;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.network.entity.MoneyOpenResult;
import com.dallelin.pay.network.entity.MoneyPacketDetail;
import com.dallelin.pay.network.entity.baseBean.UserInfo;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.view.ImageLoaderHelper;
import com.dallelin.pay.view.MoreDialog;
import com.dallelin.pay.view.PromptDialog;
import com.dallelin.pay.view.ShareDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class DallelinDetailActivity extends BaseActivity {

    /**
     * Intent extra keys: the detail key carries a serialized MoneyPacketDetail, and the type key
     * carries an int that onCreate reads into packetType with -1 as the default.
     */
    public static final String EXTRA_DALLELIN_DETAIL = "DallelinDetail";
    public static final String EXTRA_DALLELIN_TYPE = "dallelin_type";
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_LUCKY = 1;
    private static final String LOG_TAG = "DallelinDetailActivity";
    @Bind(R.id.txtCenterTitle)
    TextView mTxtCenterTitle;                            //头部标题
    @Bind(R.id.llRightImage)
    LinearLayout mLlRightImage;                          //头部右边图片
    @Bind(R.id.llRightMoreImage)
    LinearLayout mLlRightMoreImage;                      //头部右边的更多
    /***************************** 顶部的信息 ********************************/
    @Bind(R.id.user_icon)
    ImageView mUserIcon;                            //用户头像
    @Bind(R.id.nickname)
    TextView mNickname;                           //昵称
    @Bind(R.id.sum)
    TextView mSum;                                //金额
    @Bind(R.id.introduce)
    TextView mIntroduce;                          //介绍
    @Bind(R.id.create_time)
    TextView mCreateTime;                                //创建时间
    @Bind(R.id.num)
    TextView mNum;                                        //数量
    @Bind(R.id.ivRedCoverBg)
    ImageView mIvRedCoverBg;                              //顶部背景
    @Bind(R.id.service_detail_bannar)
    RelativeLayout mServiceDetailBannar;
    /************************* 中部的控件 ***********************************/
    @Bind(R.id.open)
    TextView mOpen;
    @Bind(R.id.service_detail_msg_lay)
    TextView mServiceDetailMsgLay;                         //领取公告
    @Bind(R.id.service_detail_msg_list)
    ListView mServiceDetailMsgList;                            //评论列表
    @Bind(R.id.dallelin_detail_bottom)
    LinearLayout mDallelinDetailBottom;                        //底部评论
    /********************* 恭喜发财(拼手气君赏) *************************************/
    @Bind(R.id.open_luck_noluck_text)
    TextView mOpenLuckNoluckText;
    @Bind(R.id.open_luck_close)
    TextView mOpenLuckClose;
    @Bind(R.id.open_luck_simple)
    RelativeLayout mOpenLuckSimple;
    @Bind(R.id.open_luck_sum)
    TextView mOpenLuckSum;
    @Bind(R.id.open_luck_text)
    TextView mOpenLuckText;
    @Bind(R.id.open_message)
    EditText mOpenMessage;
    @Bind(R.id.open_luck_hint)
    TextView mOpenLuckHint;
    @Bind(R.id.open_luck_messag)
    TextView mOpenLuckMessag;
    @Bind(R.id.open_luck)
    RelativeLayout mOpenLuck;
    @Bind(R.id.open_luck_view)
    RelativeLayout mOpenLuckView;
    @Bind(R.id.sl_open_luck)
    ScrollView slOpenLuck;
    @Bind(R.id.tv_zambia_ash)
    TextView tvZambiaAsh;
    @Bind(R.id.tv_zambiano_ash)
    TextView tvZambianoAsh;
    @Bind(R.id.dallelin_detail_msg)
    EditText dallelinDetailMsg;
    @Bind(R.id.dallelin_detail_send_msg)
    TextView dallelinDetailSendMsg;
    @Bind(R.id.dallelin_detail_send_msg_lay)
    LinearLayout dallelinDetailSendMsgLay;
    @Bind(R.id.tv_reply_nickname)
    TextView tvReplyNickname;
    @Bind(R.id.ly_reply)
    LinearLayout lyReply;
    //当前的详情
    MoneyPacketDetail packetDetail;
    /**
     * True when the screen shows a passed-in detail without a server id, or after an open attempt
     * answered with NO_TALK. It hides the bottom comment bar, disables mOpen and makes
     * mOpenLuckMessag share instead of open.
     */
    private boolean isPreview = false;
    /**
     * Set to true when an open request succeeds and to false when the share dialog is cancelled.
     * shareResult reopens the packet after a successful share only while it is true.
     */
    private boolean openAfterShare = false;
    private String dataJson;
    /**
     * -1 means there is no server-side packet id. Every request method checks this before posting.
     */
    int packetId;
    int packetType;
    /**
     * Filled by initCoverSize from the screen width.
     */
    private float coverHeight;

    /**
     * Set by commentHandler when a comment is tapped. When non-null, the send button posts a reply
     * to it instead of a new comment.
     */
    CommentList.DataBean selectedComment;  //选中的那条评论
    CommentListAdapter commentAdapter;

    MoreDialog moreDialog;

    /**
     * Holds every comment page fetched so far. Later pages are appended to its data list.
     */
    CommentList commentList;
    /**
     * Sent unchanged as "pagecount" with each comment-list request.
     */
    int pageCount;

    int likeType;//1表示坨了，2表示不坨了
    boolean is_locationpermission_open;//定位权限是否开启，每次onResume时检查
    /**
     * Kept in a field so the yes and no listeners can dismiss the dialog they belong to.
     */
    PromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initLoginInfo();
        initUserAndCardInfo();

        //注意这个id就是packetID;
        dataJson = getIntent().getStringExtra("data");
        // A missing "id" extra leaves packetId at -1, which suppresses both requests below unless
        // the JSON branch replaces it.
        packetId = getIntent().getIntExtra("id", -1);
        packetType = getIntent().getIntExtra(EXTRA_DALLELIN_TYPE, -1);
        packetDetail = (MoneyPacketDetail) getIntent().getSerializableExtra(EXTRA_DALLELIN_DETAIL);

        // A "data" JSON extra takes priority over the "id" and "dallelin_type" extras. Its "pid"
        // and "type" are strings parsed into ints. A JSONException leaves packetId at the extra's
        // value or -1. A non-numeric value throws NumberFormatException, which this catch does not
        // handle.
        if (isValid(dataJson)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(dataJson);
                String pidString = jsonObject.getString("pid");
                packetId = Integer.parseInt(pidString);

                String typeString = jsonObject.getString("type");
                packetType = Integer.parseInt(typeString);

                // When the JSON parses, the detail and comment requests are issued by the two -1
                // checks below because packetId is no longer -1.
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            // A serialized detail with no JSON turns on preview mode and forces packetId to -1.
            // The screen then renders only the passed detail and sends no detail or comment
            // requests.
            if (packetDetail != null) {
                isPreview = true;
                packetId = -1;
            }
        }

        if (packetId != -1) {
            requestData();
        }

        //获取评论
        if (packetId != -1) {
            getCommentList();
        }
        // Renders whatever packetDetail holds now: the preview detail, or nothing yet while the
        // request is still running.
        updateView();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_dallelin_detail;
    }

    /**
     * Scales the cover image's dimension ratio to the screen width minus padding on both sides.
     * Example: width 1080, padding 60, image 600x300 gives (1080 - 120) * 300 / 600 = 480.
     */
    private void initCoverSize(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float width = displayMetrics.widthPixels;
        float paddingLeft = context.getResources().getDimension(R.dimen.card_view_dallelin_padding_left_55);
        float imageWidth = context.getResources().getDimension(R.dimen.service_width_620);
        float imageHeight = context.getResources().getDimension(R.dimen.service_height_290);
        coverHeight = ((width - paddingLeft * 2) * imageHeight / imageWidth);
    }

    @Override
    protected void bindView() {
        // The title starts empty, and updateView fills it with the sender's nickname once a detail
        // is present.
        mTxtCenterTitle.setText("");
        mLlRightImage.setVisibility(View.GONE);
        mLlRightMoreImage.setVisibility(View.VISIBLE);
        initCoverSize(this);

        mUserIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (packetDetail != null) {
                    // Opens the sender's card page, keyed by the packet owner's user id. This
                    // requires getData() and getUser_info() to be non-null.
                    startActivity(new android.content.Intent(DallelinDetailActivity.this, com.dallelin.pay.ui.cards.CardDetailActivity.class).putExtra(com.dallelin.pay.ui.cards.CardDetailActivity.userIdKey, packetDetail.getData().getUser_info().getId()));
                }
            }
        });

        mOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (packetDetail != null) {
                    // Opening is allowed only while the location permission checked in onResume is
                    // granted. Otherwise a toast asks the user to enable location.
                    if (is_locationpermission_open) {
                        openMoney();
                    } else {
                        ToastUtil.showToastShort(R.string.open_location);
                    }
                } else {
                    // With no detail loaded, the open-luck overlay is shown only in preview mode.
                    if (isPreview) {
                        mOpenLuckView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        mLlRightMoreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both dialog actions only dismiss the dialog. The moreDialog field must be
                // assigned before either callback runs, and show() is called after the assignment.
                moreDialog = new MoreDialog(DallelinDetailActivity.this, new MoreDialog.MoreDialogRunnable() {
                    @Override
                    public void delete() {
                        moreDialog.dismiss();
                    }

                    @Override
                    public void complain() {
                        moreDialog.dismiss();
                    }
                });

                moreDialog.show();
            }
        });
        // The adapter starts with commentList, which is null here unless a page has already
        // arrived. setCommentHandler routes comment taps to commentHandler.
        if (commentAdapter == null) {
            commentAdapter = new CommentListAdapter(DallelinDetailActivity.this, commentList, false);
            mServiceDetailMsgList.setAdapter(commentAdapter);
            commentAdapter.setCommentHandler(commentHandler);
        }

        mOpenLuckClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOpenLuckView.setVisibility(View.GONE);
            }
        });

        mOpenLuckMessag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPreview) {
                    // In preview mode, sharing needs the original "data" JSON; without it the tap
                    // does nothing.
                    if (StringUtil.isEmpty(dataJson)) {
                        return;
                    }
                    final ShareDialog shareDialog = new ShareDialog(DallelinDetailActivity.this);
                    // Cancelling the share dialog clears openAfterShare and tries to open the
                    // packet directly.
                    shareDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            openAfterShare = false;
                            openMoney();
                        }
                    });
                    // A null or empty packet message is replaced by the default greeting text. The
                    // user id in the link is always -1. A failed share is reported in shareResult.
                    AddCardInfo.DataBean.H5TemplateBean share = new AddCardInfo.DataBean.H5TemplateBean();
                    share.setTitle(packetDetail.getData().getUser_info().getNickname());
                    share.setText(StringUtil.isEmpty(
                            packetDetail.getData().getMsg()) ? "准备过节，准备红包，利是滚滚，福至心灵。" : packetDetail.getData().getMsg());
                    share.setUrl(AppConfig.baseUrl + "/moneypacket/view?id=" + packetId + "&userid=" + -1 + "&shared=1&platformType=1&guide=1");
                    share.setThumbnail(packetDetail.getData().getUser_info().getAvatar());
                    shareDialog.setH5TemplateBean(share);
                    shareDialog.show();

                } else {
                    if (is_locationpermission_open) {
                        openMoney();
                    } else {
                        ToastUtil.showToastShort(R.string.open_location);
                    }
                }
                // The overlay is hidden after either branch, including while the share dialog is
                // still showing.
                mOpenLuckView.setVisibility(View.GONE);
            }
        });
        dallelinDetailSendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String speak = dallelinDetailMsg.getText().toString().trim();
                InputMethodManager inputMethodManager = (InputMethodManager) DallelinDetailActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                // A tapped comment switches the send button to reply mode. Both checks below must
                // pass before anything is sent.
                if (selectedComment != null) {

                    // A selected comment with empty text cannot be replied to.
                    if (TextUtils.isEmpty(selectedComment.getReplyStatement())) {
                        ToastUtil.showToastShort("发射内容不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(speak)) {
                        ToastUtil.showToastShort("不能发送空白信号");
                        return;
                    }
                    if (selectedComment != null) {
                        replyComment(selectedComment, speak);
                    }
                    // Clearing the selection makes the next send post a top-level comment.
                    selectedComment = null;
                    // toggleSoftInput with HIDE_NOT_ALWAYS closes the keyboard that was opened for
                    // the reply.
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);

                    }
                } else {
                    if (TextUtils.isEmpty(speak)) {
                        ToastUtil.showToastShort("不能发送空白信号");
                        return;
                    }
                    addComment(speak);
                    // The field is cleared as soon as the request is sent; on success addComment
                    // clears it again.
                    dallelinDetailMsg.setText("");
                }

            }
        });

        mIvRedCoverBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the cover shares the packet only while the static isSend flag on
                // MoneyPacketDetail is set.
                if (MoneyPacketDetail.isSend) {
                    shareRedpacket(false);
                }
            }
        });

        tvZambiaAsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // likeType must be set before requestIsZambia runs, because the request sends it
                // and the callback reads it.
                likeType = 1;
                requestIsZambia();
            }
        });

        tvZambianoAsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likeType = 2;
                requestIsZambia();
            }
        });
        // Renders a second time now that the listeners and the adapter exist, so the
        // adapter-dependent part of updateView can run.
        updateView();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open overlay; only a second back press leaves the activity.
        if (mOpenLuckView.getVisibility() == View.VISIBLE) {
            mOpenLuckView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Builds a share template from the loaded detail's id, sum, sender nickname and avatar. With
     * no detail it only shows the share-failed toast.
     */
    private void shareRedpacket(boolean isDeatail) {
        if (packetDetail == null) {
            ToastUtil.showToastShort(R.string.share_failed);
        } else {
            AddCardInfo.DataBean.H5TemplateBean share = new AddCardInfo.DataBean.H5TemplateBean();
            if (isDeatail) {
                share.setUrl(
                        "http://m.sharepage.example/qsApp/h5_templates/red_page/index.html?redid=" + packetDetail.getData().getId());
                share.setTitle(packetDetail.getData().getSum() + "元的现金红包，有图有故事。");
                share.setText(packetDetail.getData().getUser_info().getNickname() + "：“你可以不爱我，但你不能不爱我的红包”。");
                share.setThumbnail(packetDetail.getData().getUser_info().getAvatar());
            } else {
                share.setUrl(
                        "http://m.sharepage.example/qsApp/h5_templates/red_page/index.html?redid=" + packetDetail.getData().getId());
                share.setTitle(packetDetail.getData().getSum() + "元的现金红包，有图有故事。");
                share.setText(packetDetail.getData().getUser_info().getNickname() + "：“你可以不爱我，但你不能不爱我的红包”。");
                share.setThumbnail(packetDetail.getData().getUser_info().getAvatar());
            }
            // The template goes to the inherited performShare, whose outcome comes back through
            // shareResult.
            performShare(ShareDialog.ORIENTATION_VERTICAL, share, -2);
        }
    }

    /**
     * Rebuilds every visible field from packetDetail. With no detail, only the bottom bar is
     * hidden. Callers run it after each state change instead of patching single views.
     */
    final void updateView() {

        if (packetDetail == null) {
            mDallelinDetailBottom.setVisibility(View.GONE);
        } else {
            if (commentAdapter != null) {
                // Only the packet's owner may reply, which is checked by comparing the logged-in
                // user id with the sender id.
                boolean isReplyable = userInfo != null && packetDetail.getData().getUser_info() != null && userInfo.getId() == packetDetail.getData().getUser_info().getId();
                dallelinDetailSendMsgLay.setVisibility(View.VISIBLE);
                commentAdapter.setIsReplyable(isReplyable);
                commentAdapter.notifyDataSetChanged();
                // The list height is recomputed after the data changes, so every comment shows at
                // full height.
                adjustListHeight();

            }
            // Preview mode hides the comment bar and disables mOpen. A live packet shows the bar
            // and enables mOpen.
            if (isPreview) {
                mDallelinDetailBottom.setVisibility(View.GONE);
                mOpen.setEnabled(false);
            } else {
                mDallelinDetailBottom.setVisibility(View.VISIBLE);
                mOpen.setEnabled(true);
            }
            MoneyPacketDetail.DataEntity dataEntity = packetDetail.getData();

            if (dataEntity != null) {
                MoneyPacketDetail.DataEntity.UserInfoEntity userInfoEntity = dataEntity.getUser_info();
                if (userInfoEntity != null) {
                    try {
                        String userUrl = userInfoEntity.getAvatar();
                        // Avatar paths that are not full http URLs are treated as relative and
                        // prefixed with AppConfig.baseUrl. Any exception while loading the image
                        // is swallowed, so a bad avatar leaves the default gray avatar.
                        if (userUrl != null) {
                            if (!StringUtil.isHttpUrl(userUrl)) {
                                userUrl = AppConfig.baseUrl + userUrl;
                            }

                            ImageLoaderHelper.displayRoundImage(R.drawable.gray_avatar, mUserIcon, userUrl);
                        }
                    } catch (Exception e) {

                    }
                    mNickname.setText(userInfoEntity.getNickname());
                    mTxtCenterTitle.setText(String.format(getString(R.string.dallelin_title), userInfoEntity.getNickname()));

                }

                // The like and unlike counts are shown as plain numbers, so requestIsZambia's
                // local increments appear immediately.
                tvZambiaAsh.setText(dataEntity.getLikeNum() + "");
                tvZambianoAsh.setText(dataEntity.getUnlikeNum() + "");
                // The sum is prefixed with the fullwidth yen currency sign.
                mSum.setText("\uffe5" + dataEntity.getSum());
                mIntroduce.setText(dataEntity.getDesc());
                mCreateTime.setText(
                        DateUtils.getTimeYRSF(dataEntity.getCreated_time())
                );
                // The owner sees obtained/total, such as 3/10. Everyone else sees the remaining
                // count, so 10 - 3 gives 福利剩余7份.
                if (userInfo != null && dataEntity.getUser_info() != null && userInfo.getId() == dataEntity.getUser_info().getId()) {
                    mNum.setText(
                            dataEntity.getObtained_num() + "/" + dataEntity.getTotal_num()
                    );
                } else {
                    mNum.setText(
                            "福利剩余" + (dataEntity.getTotal_num() - dataEntity.getObtained_num()) + "份"
                    );
                }

                // getPhotos() must return a non-null list. Only the first photo becomes the cover;
                // with none, the cover view is hidden.
                if (dataEntity.getPhotos().size() > 0) {
                    mIvRedCoverBg.setVisibility(View.VISIBLE);
                    setRedpacket(dataEntity.getPhotos().get(0).getImageurl());

                } else {
                    mIvRedCoverBg.setVisibility(View.GONE);
                }
                if (dataEntity.getCard_info() != null) {

                    try {
                        String cardImage = dataEntity.getCard_info().getPhoto().getImageurl();
                        if (cardImage != null) {
                            if (!StringUtil.isHttpUrl(cardImage)) {
                                cardImage = AppConfig.baseUrl + cardImage;
                            }
                        }
                    } catch (Exception e) {

                    }
                }

                //判断红包是否被领完
                if (dataEntity.getObtained_num() != dataEntity.getTotal_num()) {
                    String leftMsg = String.format(getString(R.string.obtain_num), dataEntity.getTotal_num() - dataEntity.getObtained_num());
                    mServiceDetailMsgLay.setText(leftMsg);
                } else {
                    String leftMsg = String.format(getString(R.string.get_over), dataEntity.getTotal_num(), dataEntity.getCost_time());
                    mServiceDetailMsgLay.setText(leftMsg);
                }
            }
        }
    }

    /**
     * A null URL leaves the cover unchanged. A relative path gets the base URL, the same way as
     * avatars.
     */
    public void setRedpacket(String bgurl) {
        if (bgurl != null) {
            if (!StringUtil.isHttpUrl(bgurl)) {
                bgurl = AppConfig.baseUrl + bgurl;

            }
            ImageLoaderHelper.displayImageNONE_SAFE(R.drawable.cards_default_bg, mIvRedCoverBg, bgurl);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The permission is checked again on every resume, so a grant made in system settings
        // takes effect when the user returns.
        is_locationpermission_open = PackageManager.PERMISSION_GRANTED == getPackageManager().checkPermission(
                "android.permission.ACCESS_FINE_LOCATION", getPackageName());
        //决定能否回复
        boolean isReplyable = packetDetail != null && packetDetail.getData() != null
                && packetDetail.getData().getUser_info() != null && userInfo != null && userInfo.getId() == packetDetail.getData().getUser_info().getId();
        // Ownership is evaluated again here with full null checks. This throws if commentAdapter
        // has not been created yet.
        commentAdapter.setIsReplyable(isReplyable);
        adjustListHeight();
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

    @Override
    public void shareResult(boolean isSuccess) {
        // After a successful share, the packet is opened again only if an earlier open succeeded
        // and set openAfterShare. A failed share blocks opening only in preview mode.
        if (isSuccess) {
            if (openAfterShare) {
                openMoney();
            }
        } else if (isPreview) {
            ToastUtil.showToastShort("分享失败，不能领取");
        }
    }

    /**
     * 根据得到的数据请求详情
     */
    public void requestData() {
        // The progress dialog is shown before the network check and hidden on every exit.
        showProgressDialog(getString(R.string.get_datas));
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
        } else {
            // The detail is posted with the viewer's id, or -1 when no user is loaded.
            if (packetId != -1) {
                int userId = userInfo != null ? userInfo.getId() : -1;
                RequestParams<String, String> params = new RequestParams<>();
                params.put("id", packetId);
                params.put("userid", userId);
                String unLoginUrl = AppConfig.baseUrl + "/moneypacket/view";
                LogUtils.debug(LOG_TAG, "url:" + unLoginUrl);
                // The response replaces packetDetail only when it is present and reports success.
                // Null or error responses leave the old detail on screen.
                httpClient.post(unLoginUrl, params, MoneyPacketDetail.class, null, new RequestCallback<MoneyPacketDetail>() {
                    @Override
                    public void success(MoneyPacketDetail jsonEntity, int code) {
                        hideProgressDialog();
                        if (jsonEntity == null) {
                            ToastUtil.showToastShort(R.string.request_failed);
                        } else if (!jsonEntity.isCodeSuccess()) {
                            ToastUtil.showToastShort(jsonEntity.getMsg());
                        } else {
                            packetDetail = jsonEntity;
                            updateView();
                        }

                    }

                    @Override
                    public void failure(int errorType, String msg) {
                        hideProgressDialog();
                        ToastUtil.showToastShort(M(errorType, msg, getString(R.string.request_failed)));
                    }
                });
            } else {
                hideProgressDialog();
            }
        }
    }

    @Override
    public void onEventMainThread(BaseBean event) {
        if (event instanceof LocationEvent) {
            // A location update re-fetches the detail. This also happens in preview mode, where
            // packetId -1 makes it a no-op.
            requestData();
        }
    }

    /**
     * 领取红包
     */
    public void openMoney() {
        showProgressDialog(getString(R.string.open_money));
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
        } else {
            if (packetId != -1) {
                // Opening requires a loaded user and login ticket. Without them the dialog is
                // hidden and nothing is sent.
                if (userInfo == null || loginfo == null || loginfo.getData() == null) {
                    hideProgressDialog();
                    return;
                }
                // The user id and packet id are each passed through StringEncoder and then
                // CryptoUtil before being sent. The ticket goes as-is, and platformType is fixed
                // at 2.
                String userId = CryptoUtil.encode(StringEncoder.encodeString(String.valueOf(userInfo.getId())));
                String packageId = CryptoUtil.encode(StringEncoder.encodeString(String.valueOf(packetId)));
                RequestParams<String, String> params = new RequestParams<>();
                params.put("id", packageId);
                params.put("userid", userId);
                params.put("ticket", loginfo.getData().getTicket());
                params.put("platformType", 2);
                String url = AppConfig.baseUrl + "/moneypacket/open";
                LogUtils.debug(LOG_TAG, "packageId:" + packageId + " userid:" + userId);
                httpClient.post(url, params, MoneyOpenResult.class, null, new RequestCallback<MoneyOpenResult>() {
                    @Override
                    public void success(MoneyOpenResult jsonEntity, int code) {
                        hideProgressDialog();

                        // A null result or code -99999 counts as a generic failure. The server
                        // message is shown when there is one.
                        if (jsonEntity == null || jsonEntity.getCode() == -99999) {
                            if (jsonEntity != null && !TextUtils.isEmpty(jsonEntity.getMsg())) {
                                ToastUtil.showToastShort(jsonEntity.getMsg());
                            } else {
                                ToastUtil.showToastShort(R.string.request_failed);
                            }
                        } else if (jsonEntity.getCode() == AppConfig.E_UserNofound) {
                            ToastUtil.showToastShort(R.string.user_nofindr);
                        } else if (jsonEntity.getCode() == AppConfig.E_Share_Failed) {
                            ToastUtil.showToastShort(R.string.share_failed_open_failed);
                        } else if (jsonEntity.getCode() == AppConfig.E_Receive_failed) {
                            ToastUtil.showToastShort(R.string.receive_failed);
                        } else if (jsonEntity.getCode() == AppConfig.NO_TALK) {//没有坨  打开坨操作视图
                            isPreview = true;
                            packetDetail.getData().setObtained_num(0);
                            updateView();

                        } else if (jsonEntity.getCode() == AppConfig.RED_RINISHED) {//红包已领取完
                            packetDetail.getData().setObtained_num(packetDetail.getData().getTotal_num());
                            updateView();
                        } else if (jsonEntity.getCode() == AppConfig.Code_Success) {
                            // Set before the null-data check, so a later successful share retries
                            // the open even when this response carried no data.
                            openAfterShare = true;

                            if (jsonEntity.getData() == null) {
                                ToastUtil.showToastShort(R.string.open_failed);
                                return;
                            }
                            // The open result carries no packet fields of its own, so id, msg,
                            // type, photos and sender are copied from the current detail before it
                            // is handed on.
                            jsonEntity.getData().setId(packetDetail.getData().getId());
                            jsonEntity.getData().setMsg(packetDetail.getData().getMsg());
                            jsonEntity.getData().setPacket_type(packetDetail.getData().getPacket_type());
                            jsonEntity.getData().setPhotos(packetDetail.getData().getPhotos());
                            jsonEntity.getData().setUser_info(packetDetail.getData().getUser_info());
                            if (is_locationpermission_open) {
                                // The third argument is true when the viewer is not the packet's
                                // owner, and false when they are or ownership cannot be
                                // determined.
                                ChaiRedPacketActivity.gotoChaiRedPacketAct(DallelinDetailActivity.this, jsonEntity.getData(),
                                        !(userInfo != null && packetDetail != null
                                                && packetDetail.getData() != null
                                                && packetDetail.getData().getUser_info() != null
                                                && packetDetail.getData().getUser_info().getId() == userInfo.getId())
                                        , false);
                            } else {
                                ToastUtil.showToastShort(R.string.open_location);
                            }
                        }


                    }

                    @Override
                    public void failure(int errorType, String msg) {

                        hideProgressDialog();
                        ToastUtil.showToastShort(M(errorType, msg, getString(R.string.request_failed)));
                    }
                });
            }
        }
    }


    /**
     * 提交评论
     */
    private void addComment(final String speak) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
        } else {
            if (packetId != -1) {
                // A missing login sends a null ticket and user id 0 rather than stopping.
                String ticket = loginfo != null && loginfo.getData() != null ? loginfo.getData().getTicket() : null;
                int userID = userInfo != null ? userInfo.getId() : 0;
                RequestParams<String, String> params = new RequestParams<>();
                params.put("ticket", ticket);
                params.put("userid", userID);
                params.put("packetid", packetId);
                params.put("statement", speak);
                String url = AppConfig.baseUrl + "/moneypacket/comment/add";
                LogUtils.debug("commentadapter", "url:" + url);
                httpClient.post(url, params, CommentAddResult.class, null, new RequestCallback<CommentAddResult>() {
                    @Override
                    public void success(CommentAddResult jsonEntity, int code) {
                        if (jsonEntity == null) {
                            ToastUtil.showToastShort("提交失败");
                        } else {
                            if (jsonEntity.isCodeSuccess()) {
                                ToastUtil.showToastShort("提交成功");
                                //更新评论数量
                                packetDetail.getData().setComments_num(packetDetail.getData().getComments_num() + 1);
                                CommentList.DataBean dataBean = new CommentList.DataBean();
                                dataBean.setId(jsonEntity.getData().getId());
                                dataBean.setReplyUserId(userInfo.getId());
                                dataBean.setReplyNickname(userInfo.getNickname());
                                dataBean.setReplyAvatar(userInfo.getAvatar());
                                // The new comment's time is the current milliseconds.
                                dataBean.setReplyTime(System.currentTimeMillis());
                                dataBean.setReplyStatement(speak);
                                commentAdapter.addBean(dataBean);
                                dallelinDetailMsg.setText("");
                            } else {
                                ToastUtil.showToastShort(jsonEntity.getMsg());
                            }
                        }
                        updateView();
                    }

                    @Override
                    public void failure(int errorType, String msg) {
                        ToastUtil.showToastShort(M(errorType, msg, getString(R.string.request_failed)));
                    }
                });
            }
        }
    }

    /**
     * 删除评论
     */

    private void deleteComment(final CommentList.DataBean bean) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
        } else {
            if (packetId != -1) {
                String ticket = loginfo != null && loginfo.getData() != null ? loginfo.getData().getTicket() : null;
                int userID = userInfo != null ? userInfo.getId() : 0;
                RequestParams<String, String> params = new RequestParams<>();
                params.put("ticket", ticket);
                params.put("userid", userID);
                // The comment to delete is identified by its own id plus the packet id.
                params.put("commentid", bean.getId());
                params.put("packetid", packetId);
                String url = AppConfig.baseUrl + "/moneypacket/comment/delete";
                LogUtils.debug("commentadapter", "url:" + url);
                httpClient.post(url, params, JsonEntity.class, null, new RequestCallback<JsonEntity>() {
                    @Override
                    public void success(JsonEntity jsonEntity, int code) {
                        if (jsonEntity == null) {
                            ToastUtil.showToastShort("删除失败");
                        } else {
                            if (jsonEntity.isCodeSuccess()) {
                                ToastUtil.showToastShort("删除成功");
                                //更新评论数量
                                packetDetail.getData().setComments_num(packetDetail.getData().getComments_num() - 1);
                                if (commentAdapter != null) {
                                    commentAdapter.deleteBean(bean);
                                }
                            } else {
                                ToastUtil.showToastShort(jsonEntity.getMsg());
                            }
                        }
                        updateView();
                    }

                    @Override
                    public void failure(int errorType, String msg) {
                        ToastUtil.showToastShort(M(errorType, msg, getString(R.string.request_failed)));
                    }
                });
            }
        }
    }

    /**
     * 回复选中评论
     */
    final void replyComment(final CommentList.DataBean bean, final String speak) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
        } else {
            if (packetId != -1) {
                String ticket = loginfo != null && loginfo.getData() != null ? loginfo.getData().getTicket() : null;
                int userId = userInfo != null ? userInfo.getId() : 0;
                RequestParams<String, String> params = new RequestParams<>();
                params.put("ticket", ticket);
                params.put("userid", userId);
                params.put("commentid", bean.getId());
                // The packet id sent here comes from the loaded detail, not from packetId.
                params.put("packetid", packetDetail.getData().getId());
                params.put("statement", speak);
                // The author of the comment being replied to is sent as replyed_userId.
                params.put("replyed_userId", bean.getReplyUserId());
                String url = AppConfig.baseUrl + "/moneypacket/comment/reply";
                LogUtils.debug("commentadapter", "url:" + url);
                httpClient.post(url, params, CommentReplyResult.class, null, new RequestCallback<CommentReplyResult>() {
                    @Override
                    public void success(CommentReplyResult jsonEntity, int code) {
                        if (jsonEntity == null) {
                            ToastUtil.showToastShort("评论失败");
                        } else {
                            if (jsonEntity.isCodeSuccess()) {
                                ToastUtil.showToastShort("评论成功");
                                //更新评论数量
                                packetDetail.getData().setComments_num(packetDetail.getData().getComments_num() + 1);
                                CommentList.DataBean dataBean = new CommentList.DataBean();
                                dataBean.setId(jsonEntity.getData().getId());
                                dataBean.setReplyUserId(userInfo.getId());
                                dataBean.setReplyNickname(userInfo.getNickname());
                                dataBean.setReplyAvatar(userInfo.getAvatar());
                                dataBean.setReplyTime(System.currentTimeMillis());
                                dataBean.setReplyStatement(speak);
                                // The new reply quotes the replied comment's author and text.
                                UserInfo quoted = new UserInfo();
                                quoted.setNickname(bean.getReplyNickname());
                                quoted.setStatement(bean.getReplyStatement());
                                dataBean.setUserInfo(quoted);
                                if (commentAdapter != null) {

                                    commentAdapter.addBean(dataBean);
                                }
                            } else {
                                ToastUtil.showToastShort(jsonEntity.getMsg());
                            }
                        }
                        updateView();
                    }

                    @Override
                    public void failure(int errorType, String msg) {
                        ToastUtil.showToastShort(M(errorType, msg, getString(R.string.request_failed)));
                    }
                });
            }
        }
    }

    /**
     * 提交坨了或不坨了
     */
    public void requestIsZambia() {

        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
        } else {
            // Rating needs a detail and a login ticket; without them the call returns silently.
            if (packetDetail == null || loginfo == null || loginfo.getData() == null) {
                return;
            }
            int userId = userInfo != null ? userInfo.getId() : -1;
            RequestParams<String, String> params = new RequestParams<>();
            params.put("ticket", loginfo.getData().getTicket());
            params.put("redpacketid", packetDetail.getData().getId());
            params.put("userid", userId);
            // The type is 1 for a like and 2 for an unlike, matching the two buttons.
            params.put("type", likeType);
            String unLoginUrl = AppConfig.baseUrl + "/moneypacket/likeOrUnlike";
            httpClient.post(unLoginUrl, params, JsonEntity.class, null, new RequestCallback<JsonEntity>() {
                @Override
                public void success(JsonEntity jsonEntity, int code) {
                    if (jsonEntity == null) {
                        ToastUtil.showToastShort("提交失败");
                    } else {
                        if (jsonEntity.isCodeSuccess()) {
                            ToastUtil.showToastShort(jsonEntity.getMsg());
                            // Only a confirmed rating changes a local counter. Type 1 increments
                            // likeNum, and any other value increments unlikeNum.
                            if (likeType == 1) {
                                packetDetail.getData().setLikeNum(packetDetail.getData().getLikeNum() + 1);
                            } else {
                                packetDetail.getData().setUnlikeNum(packetDetail.getData().getUnlikeNum() + 1);
                            }
                        } else {
                            ToastUtil.showToastShort(jsonEntity.getMsg());
                        }
                        updateView();
                    }
                }

                @Override
                public void failure(int errorType, String msg) {
                    ToastUtil.showToastShort(M(errorType, msg, getString(R.string.request_failed)));
                }
            });
        }
    }

    /**
     * 根据评论内容确定父容器高度
     */
    final void adjustListHeight() {
        // Sums the measured height of every adapter row, so a ListView inside scrolling content
        // shows all rows. Rows are measured with unspecified size.
        int totalHeight = 0;
        for (int i = 0, len = commentAdapter.getCount(); i < len; i++) {
            View listItem = commentAdapter.getView(i, null, mServiceDetailMsgList);
            if (listItem != null) {
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
        }
        ViewGroup.LayoutParams params = mServiceDetailMsgList.getLayoutParams();
        // Dividers are added between rows, plus 30 pixels. Example: three rows of 100 and divider
        // 2 give 300 + 2 * 2 + 30 = 334.
        params.height = totalHeight + (mServiceDetailMsgList.getDividerHeight() * (commentAdapter.getCount() - 1)) + 30;
        mServiceDetailMsgList.setLayoutParams(params);

    }

    /**
     * Receives comment taps from CommentListAdapter on the thread that creates the activity.
     */
    Handler commentHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            // The adapter sends the tapped comment under the "CommentList.DataBean" key.
            CommentList.DataBean dataBean = (CommentList.DataBean) bundle.getSerializable("CommentList.DataBean");
            // Any tapped comment becomes the reply target, whoever wrote it.
            selectedComment = dataBean;
            // Only comments the current user wrote open the delete prompt. Confirming deletes the
            // selected comment and then dismisses the dialog.
            if (userInfo != null && dataBean.getReplyUserId() == userInfo.getId()) {
                promptDialog = new PromptDialog(DallelinDetailActivity.this);
                promptDialog.onTvYes(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteComment(selectedComment);
                        promptDialog.dismiss();
                    }
                });
                promptDialog.onTvNo(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        promptDialog.dismiss();
                    }
                });
                promptDialog.setTvContentText(getString(R.string.delete_comment));
                promptDialog.show();

            }
        }
    };

    /**
     * The server's message for a failed request, or the fallback text when it sent none.
     */
    private String M(int errorType, String msg, String fallback) {
        return TextUtils.isEmpty(msg) ? fallback : msg;
    }

    /**
     * Fetches one page of comments for packetId. An empty page shows the 'all loaded' toast and
     * keeps the current list.
     */
    public void getCommentList() {

        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
        } else {
            if (packetId != -1) {
                RequestParams params = new RequestParams<>();
                // The packet id goes as a string, while pagecount goes as the current pageCount.
                params.put("packetid", "" + packetId);
                params.put("pagecount", pageCount);
                String url = AppConfig.baseUrl + "/moneypacket/comment/list";
                LogUtils.debug(LOG_TAG, "url:" + url);

                httpClient.post(url, params, CommentList.class, null, new RequestCallback<CommentList>() {
                    @Override
                    public void success(CommentList jsonEntity, int code) {
                        if (jsonEntity == null) {
                            ToastUtil.showToastShort(R.string.request_failed);
                        } else {
                            if (jsonEntity.isCodeSuccess()) {
                                if (jsonEntity.getData() != null) {
                                    if (jsonEntity.getData().size() == 0) {
                                        ToastUtil.showToastShort("已经获取了全部信息！");
                                    } else {
                                        // The first page either creates a new adapter around the
                                        // response or, if the adapter exists, becomes commentList.
                                        if (commentAdapter == null) {
                                            commentAdapter = new CommentListAdapter(DallelinDetailActivity.this, jsonEntity, false);
                                            mServiceDetailMsgList.setAdapter(commentAdapter);
                                        } else {
                                            // The first page is adopted as commentList itself.
                                            // Later pages append their entries to it, and the
                                            // merged list goes back to the adapter.
                                            if (commentList == null) {
                                                commentList = jsonEntity;
                                            } else {
                                                commentList.getData().addAll(jsonEntity.getData());
                                            }
                                            commentAdapter.setData(commentList);
                                        }
                                        updateView();
                                    }

                                }
                            } else {
                                ToastUtil.showToastShort(jsonEntity.getMsg());
                            }
                            updateView();
                        }

                    }

                    @Override
                    public void failure(int errorType, String msg) {
                        ToastUtil.showToastShort(M(errorType, msg, getString(R.string.request_failed)));
                    }
                });
            }
        }
    }
}
