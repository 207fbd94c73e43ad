/*
 * Shows the signed-in user's invitation screen. onCreate shows a progress dialog and posts a
 * request for the invitation info. A successful response fills the invite code, the partner button
 * label, the invite text and the ranking list, and builds the share template from the response's
 * share section. Any of five share images routes through onClick to a method that turns relative
 * URLs into absolute ones using the current base URL and sends through ShareAction. Every share
 * reports back through one shared listener. h5Template stays null until a load succeeds, so shares
 * before that only toast and log.
 */
package com.dallelin.pay.ui.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.dallelin.pay.R;
import com.dallelin.pay.adapter.InvitationListAdapter;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.StringUtil;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.AddCardInfo;
import com.dallelin.pay.network.entity.Invitation;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.view.MyListView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;

public class MyInvitationActivity extends BaseActivity {
    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;
    @Bind(R.id.img_invitation_code_bg)
    ImageView imgInvitationCodeBg;
    @Bind(R.id.tv_invitation_code)
    TextView tvInvitationCode;
    @Bind(R.id.ly_invitation_code)
    LinearLayout lyInvitationCode;
    @Bind(R.id.tv_partner)
    TextView tvPartner;
    @Bind(R.id.tv_invitation_content)
    TextView tvInvitationContent;
    @Bind(R.id.textView17)
    TextView textView17;
    @Bind(R.id.img_share_friends)
    ImageView imgShareFriends;
    @Bind(R.id.img_share_wechat)
    ImageView imgShareWechat;
    @Bind(R.id.img_share_qzone)
    ImageView imgShareQzone;
    @Bind(R.id.img_share_qq)
    ImageView imgShareQq;
    @Bind(R.id.img_share_weibo)
    ImageView imgShareWeibo;
    @Bind(R.id.textView18)
    TextView textView18;
    @Bind(R.id.lv_invitation_record)
    MyListView lvInvitationRecord;
    /**
     * Holds the last non-null data from the server. A later response without data keeps the old
     * value, and the partner click reads it for the Level extra.
     */
    private Invitation.DataBean invitationData;
    private InvitationListAdapter invitationAdapter;
    /**
     * The adapter is given this exact list, so it is changed in place with clear and addAll and is
     * never reassigned, or the adapter would keep showing a stale list.
     */
    private ArrayList<Invitation.DataBean.InviteRankList> inviteRankList = new ArrayList<>();
    /**
     * Null until bindInvitation runs, and every share method checks it before building a share.
     */
    private AddCardInfo.DataBean.H5TemplateBean h5Template;

    //友盟分享
    private UMShareListener shareListener = new UMShareListener() {
        // All five share methods use this one listener. Success calls shareResult(true), while
        // error and cancel each call shareResult(false), after a toast for each outcome.
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);

            Toast.makeText(currentActivity, "分享成功啦", Toast.LENGTH_SHORT).show();
            // The cast happens only when currentActivity is a BaseActivity; otherwise only the
            // toast appears.
            if (currentActivity instanceof BaseActivity) {
                ((BaseActivity) currentActivity).shareResult(true);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(currentActivity, "分享失败啦", Toast.LENGTH_SHORT).show();
            if (currentActivity instanceof BaseActivity) {
                ((BaseActivity) currentActivity).shareResult(false);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(currentActivity, "分享取消了", Toast.LENGTH_SHORT).show();
            if (currentActivity instanceof BaseActivity) {
                ((BaseActivity) currentActivity).shareResult(false);
            }
        }
    };

    /**
     * Starts the screen with no extras, because everything it shows is loaded from the server in
     * onCreate.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, MyInvitationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoginInfo();
        initUserAndCardInfo();
        // The dialog opened here is closed by loadInvitation, on the no-network branch or in the
        // request's onFinish.
        showProgressDialog("正在加载中...");
        loadInvitation();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_my_invitation;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * 初始化视图
     */
    @Override
    protected void bindView() {
        txtCenterTitle.setVisibility(View.VISIBLE);
        txtCenterTitle.setText("我的邀请");


        // The adapter shares inviteRankList, so later changes to that list need only
        // notifyDataSetChanged.
        invitationAdapter = new InvitationListAdapter(this, inviteRankList);
        lvInvitationRecord.setAdapter(invitationAdapter);

        tvPartner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyInvitationActivity.this, PartnerActivity.class);
                // Before any data has loaded, PartnerActivity starts without the Level extra.
                if (invitationData != null) {
                    intent.putExtra("Level", invitationData.getLevel());
                }
                startActivity(intent);
            }
        });
    }


    /**
     * Copies the server data onto the views and rebuilds h5Template. A level below 2 (0 or 1)
     * shows the become-partner label, and level 2 or above shows the view-performance label.
     */
    private void bindInvitation(Invitation.DataBean data) {
        //邀请码
        tvInvitationCode.setText(data.getInviteCode());
        // 合伙人(二级合伙人，两个功能)
        if (data.getLevel() < 2) {
            tvPartner.setText("成为合伙人");
        } else {
            tvPartner.setText("查看我的业绩");
        }
        //邀请文内容
        tvInvitationContent.setText(data.getContent());

        // A null list leaves the current rows untouched, while a non-empty list replaces them and
        // refreshes the adapter.
        if (data.getInviteList() != null) {
            inviteRankList.clear();
            if (data.getInviteList().size() > 0) {
                inviteRankList.addAll(data.getInviteList());
                invitationAdapter.notifyDataSetChanged();
            }
        }
        if (data != null) {
            String mUserNickName = null;
            String mUserHead = null;
            // With no userInfo, the thumbnail stays null, and the share image is then built from a
            // null URL.
            if (userInfo != null) {
                mUserNickName = userInfo.getNickname();
                mUserHead = userInfo.getAvatar();
            }
            // A new template is made on each bind from getWxShare()'s URL, title and content, so
            // the share always matches the latest response.
            h5Template = new AddCardInfo.DataBean.H5TemplateBean();
            h5Template.setUrl(data.getWxShare().getHtmlUrl());
            h5Template.setTitle(data.getWxShare().getTitle());
            h5Template.setText(data.getWxShare().getContent());
            h5Template.setThumbnail(mUserHead);
        }
    }


    /**
     * One handler serves all five share images, choosing the target platform by the clicked view's
     * id.
     */
    @OnClick({R.id.img_share_friends, R.id.img_share_wechat, R.id.img_share_qzone, R.id.img_share_qq, R.id.img_share_weibo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_share_friends:
                shareToWechatCircle();
                break;
            case R.id.img_share_wechat:
                shareToWechat();
                break;
            case R.id.img_share_qzone:
                shareToQzone();
                break;
            case R.id.img_share_qq:
                shareToQq();
                break;
            case R.id.img_share_weibo:
                shareToSina();
                break;
        }
    }


    /**
     * 发送地址分享到微信
     */
    protected void shareToWechat() {
        if (h5Template != null) {
            //获取图片URL
            String imgUrl = h5Template.getThumbnail();
            if (isValid(imgUrl) && !StringUtil.isHttpUrl(imgUrl)) {
                imgUrl = ApiConfig.currentBaseUrl + imgUrl;
            }
            //获取分享标题
            String shareTitle = h5Template.getTitle();
            //获取分享内容
            String shareContent = h5Template.getText();
            //获取分享URL
            String shareUrl = h5Template.getUrl();
            if (isValid(shareUrl) && !StringUtil.isHttpUrl(shareUrl)) {
                shareUrl = ApiConfig.currentBaseUrl + shareUrl;
            }

            //发送
            UMImage image = new UMImage(currentActivity, imgUrl);
            // Builds the share for the WEIXIN platform and sends it; the outcome arrives
            // asynchronously in shareListener.
            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(shareListener)
                    .withMedia(image)
                    .withTitle(shareTitle)
                    .withText(shareContent)
                    .withTargetUrl(shareUrl)
                    .share();
        } else {
            // Reached when no load has succeeded yet, for example a tap before the response
            // arrives or after it failed.
            ToastUtil.showToastShort(R.string.h5_template_card_null);
            LogUtils.e(this.getClass(), "h5Template cards null error!");
        }
    }


    /**
     * 分享到微信朋友圈
     */
    protected void shareToWechatCircle() {
        // Works like shareToWechat except for the WEIXIN_CIRCLE platform and the title, which is
        // read from getText, so title and text carry the same string.
        if (h5Template != null) {
            //获取图片URL
            String imgUrl = h5Template.getThumbnail();
            if (isValid(imgUrl) && !StringUtil.isHttpUrl(imgUrl)) {
                imgUrl = ApiConfig.currentBaseUrl + imgUrl;
            }
            //获取分享标题
            String shareTitle = h5Template.getText();
            //获取分享内容
            String shareContent = h5Template.getText();
            //获取分享URL
            String shareUrl = h5Template.getUrl();
            if (isValid(shareUrl) && !StringUtil.isHttpUrl(shareUrl)) {
                shareUrl = ApiConfig.currentBaseUrl + shareUrl;
            }
            //发送
            UMImage image = new UMImage(currentActivity, imgUrl);
            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(shareListener)
                    .withMedia(image)
                    .withTitle(shareTitle)
                    .withText(shareContent)
                    .withTargetUrl(shareUrl)
                    .share();


        } else {
            ToastUtil.showToastShort(R.string.h5_template_card_null);
            LogUtils.e(this.getClass(), "h5Template cards null error!");
        }

    }

    /**
     * 分享到新浪
     */
    protected void shareToSina() {
        // Same steps as shareToWechat, sent to SHARE_MEDIA.SINA.
        if (h5Template != null) {
            //获取图片URL
            String imgUrl = h5Template.getThumbnail();
            if (isValid(imgUrl) && !StringUtil.isHttpUrl(imgUrl)) {
                imgUrl = ApiConfig.currentBaseUrl + imgUrl;
            }
            //获取分享标题
            String shareTitle = h5Template.getTitle();
            //获取分享内容
            String shareContent = h5Template.getText();
            //获取分享URL
            String shareUrl = h5Template.getUrl();
            if (isValid(shareUrl) && !StringUtil.isHttpUrl(shareUrl)) {
                shareUrl = ApiConfig.currentBaseUrl + shareUrl;
            }
            //发送
            UMImage image = new UMImage(currentActivity, imgUrl);
            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.SINA)
                    .setCallback(shareListener)
                    .withMedia(image)
                    .withTitle(shareTitle)
                    .withText(shareContent)
                    .withTargetUrl(shareUrl)
                    .share();
        } else {
            ToastUtil.showToastShort(R.string.h5_template_card_null);
            LogUtils.e(this.getClass(), "h5Template cards null error!");
        }

    }

    /**
     * 分享到QQ
     */
    protected void shareToQq() {
        // Same steps as shareToWechat, sent to SHARE_MEDIA.QQ.
        if (h5Template != null) {
            //获取图片URL
            String imgUrl = h5Template.getThumbnail();
            if (isValid(imgUrl) && !StringUtil.isHttpUrl(imgUrl)) {
                imgUrl = ApiConfig.currentBaseUrl + imgUrl;
            }
            //获取分享标题
            String shareTitle = h5Template.getTitle();
            //获取分享内容
            String shareContent = h5Template.getText();
            //获取分享URL
            String shareUrl = h5Template.getUrl();
            if (isValid(shareUrl) && !StringUtil.isHttpUrl(shareUrl)) {
                shareUrl = ApiConfig.currentBaseUrl + shareUrl;
            }
            //发送
            UMImage image = new UMImage(currentActivity, imgUrl);
            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.QQ)
                    .setCallback(shareListener)
                    .withMedia(image)
                    .withTitle(shareTitle)
                    .withText(shareContent)
                    .withTargetUrl(shareUrl)
                    .share();
        } else {
            ToastUtil.showToastShort(R.string.h5_template_card_null);
            LogUtils.e(this.getClass(), "h5Template cards null error!");
        }

    }

    /**
     * 分享到QQ空间
     */
    protected void shareToQzone() {
        // Same steps as shareToWechat, sent to SHARE_MEDIA.QZONE.
        if (h5Template != null) {
            //获取图片URL
            String imgUrl = h5Template.getThumbnail();
            if (isValid(imgUrl) && !StringUtil.isHttpUrl(imgUrl)) {
                imgUrl = ApiConfig.currentBaseUrl + imgUrl;
            }
            //获取分享标题
            String shareTitle = h5Template.getTitle();
            //获取分享内容
            String shareContent = h5Template.getText();
            //获取分享URL
            String shareUrl = h5Template.getUrl();
            if (isValid(shareUrl) && !StringUtil.isHttpUrl(shareUrl)) {
                shareUrl = ApiConfig.currentBaseUrl + shareUrl;
            }
            //发送
            UMImage image = new UMImage(currentActivity, imgUrl);
            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.QZONE)
                    .setCallback(shareListener)
                    .withMedia(image)
                    .withTitle(shareTitle)
                    .withText(shareContent)
                    .withTargetUrl(shareUrl)
                    .share();
        } else {
            ToastUtil.showToastShort(R.string.h5_template_card_null);
            LogUtils.e(this.getClass(), "h5Template cards null error!");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to UMShareAPI so it can finish a share that returned through this
        // activity and call shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 加载邀请页数据
     */
    private void loadInvitation() {
        // With no network, no request is made; the dialog is hidden here because onFinish will
        // never run.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
        } else {
            // The body carries only the user id, posted to the base URL plus the invite-info path.
            JsonHashMap jmap = new JsonHashMap<>();
            jmap.put("userid", getUserId());
            String urlId = "/user/invite/info";
            // netRequester parses the reply into Invitation before the callbacks below run.
            netRequester.post(ApiConfig.currentBaseUrl + urlId, jmap, Invitation.class, null, new RequestListener<Invitation>() {
                @Override
                public void onSuccess(Invitation response) {
                    super.onSuccess(response);
                    // Status 200 binds the data, 900404 calls showOverdue(4), and 0 toasts the
                    // server message. Any other status shows nothing, and onFinish still hides the
                    // dialog.
                    if (response.getStatus() == 200) {
                        if (response.getData() != null) {
                            invitationData = response.getData();
                        }
                        // Runs even when this response had no data, so it rebinds the previous
                        // invitationData if there is one.
                        if (invitationData != null) {
                            bindInvitation(invitationData);
                        }
                    } else if (response.getStatus() == 900404) {
                        showOverdue(4);
                    } else if (response.getStatus() == 0) {
                        ToastUtil.showToastShort("获取邀请信息失败，" + response.getMsg());
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Closes the progress dialog opened in onCreate.
                    hideProgressDialog();
                }

                @Override
                public void onError(QSErrorResponse error) {
                    super.onError(error);
                    // Shows a generic network-error toast for a failed request.
                    ToastUtil.showToastShort(R.string.network_error);
                }

                @Override
                public boolean isValid() {
                    // Returns false once the activity's destroyed flag is set, so the requester
                    // can tell the listener is no longer valid.
                    return !destroyed;
                }
            });
        }
    }
}
