/*
 * Shows a share panel over a background view and turns its taps into platform shares, copying a
 * link, opening a link or a refresh callback. The constructors store the layout type, URL,
 * listener and orientation, then init() inflates the view, sizes and shows the sections through
 * setWebView() and anchors the panel through setOrientation(). Callers must supply content through
 * setShareContent() or setH5TemplateBean() before each show, because onStart() throws while
 * canShare is false and dismiss() resets it. Platform shares read only h5TemplateBean, turning
 * relative thumbnail and page paths into full URLs with ApiConfig.currentBaseUrl, and report their
 * outcome through umShareListener.
 */
package com.dallelin.pay.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.ClipboardManager;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.dallelin.pay.R;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.global.AnimationEndListener;
import com.dallelin.pay.util.StringUtil;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.DensityUtils2;
import com.dallelin.pay.network.entity.AddCardInfo;
import com.dallelin.pay.ui.base.BaseActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

/**
 * 通用分享dialog
 *
 */
public class ShareDialog extends Dialog implements View.OnClickListener {
    /**
     * 分享框竖向显示
     */
    public static int ORIENTATION_VERTICAL = 1;
    /**
     * 分享框横向显示
     */
    public static int ORIENTATION_HORIZONTAL = 2;
    /**
     * 默认只显示分享布局
     */
    public static String SHARE_LAYOUT_ONLY_SHARE = "share_layout_only_share";
    /**
     * 默认只显示web布局
     */
    public static String SHARE_LAYOUT_ONLY_WEB = "share_layout_only_web";
    /**
     * 默认显示分享布局和web布局
     */
    public static String SHARE_LAYOUT_BOTH = "share_layout_both";
    private boolean isVideoShare;
    /**
     * Gate set by setShareContent() and setH5TemplateBean(), read by onStart() (throws when false)
     * and onClick() (ignores taps when false), and reset by dismiss().
     */
    private boolean canShare;
    private View shareBg;
    /**
     * Filled either directly or later by the image loader callback; dismiss() sets it back to
     * null.
     */
    private Bitmap shareBitmap;
    private LinearLayout llShareContentView;
    private LinearLayout llWeb;
    private LinearLayout llShare;
    private TextView tvShareCopyLink;
    private TextView tvShareOpenInBrowser;
    private TextView tvShareTo;
    private View viewLine;
    private Activity context;
    private String title;
    private String desc;
    private String imageUrl;
    private String pcUrl;
    private String videoId;
    private ShareClickListener mShareClickListener;
    private int orientation = ORIENTATION_VERTICAL;
    /**
     * Link used by copy-link and open-in-browser; the platform shares build their own target URL
     * from h5TemplateBean instead.
     */
    private String shareUrl = "";
    private String shareLayout = SHARE_LAYOUT_ONLY_SHARE;
    /**
     * Panel heights in dp, turned into pixels by dip2px() in setWebView(): 250 when both sections
     * show, 150 when only one does.
     */
    private int dialog_both_height = 250;
    private int dialog_only_one_height = 150;
    private int mCardId = -1;

    /**
     * ShareDialog 构造函数
     * shareLayout=SHARE_LAYOUT_ONLY_SHARE,shareClickListener=null,shareUrl="",orientation=ORIENTATION_VERTICAL默认
     *
     * @param context Activity
     */
    public ShareDialog(Activity context) {
        // R.style.dialog is the window theme; init() runs last in every constructor, so it sees
        // the defaults or the values assigned just before it.
        super(context, R.style.dialog);
        this.context = context;
        init();
    }

    /**
     * ShareDialog 构造函数
     * shareLayout=SHARE_LAYOUT_ONLY_SHARE,shareClickListener=null,shareUrl=""默认
     *
     * @param context     Activity
     * @param orientation 分享框竖向显示（ORIENTATION_VERTICAL）横向显示（ORIENTATION_HORIZONTAL）
     */
    public ShareDialog(Activity context, int orientation) {
        super(context, R.style.dialog);
        this.context = context;
        // Assigned before init() so that init's setOrientation() call anchors the panel for this
        // value.
        this.orientation = orientation;
        init();
    }

    /**
     * ShareDialog 构造函数
     * @param context       Activity
     * @param shareLayout   分享布局类型（SHARE_LAYOUT_ONLY_SHARE、SHARE_LAYOUT_ONLY_WEB、SHARE_LAYOUT_BOTH）
     * @param shareClickListener 分享点击刷新接口
     * @param shareUrl      分享url
     */

    public ShareDialog(Activity context, String shareLayout, ShareClickListener shareClickListener, String shareUrl) {
        super(context, R.style.dialog);
        this.context = context;
        // Assigned before init(), which hands shareLayout and shareUrl to setWebView(); a null
        // shareLayout matches no branch there and leaves the XML sizes and visibility as they are.
        this.shareLayout = shareLayout;
        this.mShareClickListener = shareClickListener;
        this.shareUrl = shareUrl;
        init();
    }

    public void setH5TemplateBean(AddCardInfo.DataBean.H5TemplateBean h5TemplateBean) {
        // Sets canShare, so the dialog can be shown with only a template; the platform share
        // methods read this bean, not the setShareContent() fields.
        this.h5TemplateBean = h5TemplateBean;
        canShare = true;
    }

    /**
     * 设置卡片id
     *
     * @param cardId 卡片id
     */
    public void setCardId(int cardId) {
        mCardId = cardId;
    }

    /**
     * 设置分享框横向显示还是竖向显示
     *
     * @param orientation 分享框竖向显示（ORIENTATION_VERTICAL）横向显示（ORIENTATION_HORIZONTAL）
     */
    public void setOrientation(int orientation) {
        // Stores the mode and, once init() has found the panel, re-anchors it: horizontal centres
        // it in the parent, any other value pins it to the bottom. Each branch clears the opposite
        // rule with 0 because the same layout params object keeps rules from earlier calls, so
        // switching modes never leaves both rules set.
        this.orientation = orientation;
        if (llShareContentView != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llShareContentView
                    .getLayoutParams();
            if (orientation == ORIENTATION_HORIZONTAL) {
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,
                        RelativeLayout.TRUE);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            } else {
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
                // The one-argument addRule sets the rule to RelativeLayout.TRUE.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            llShareContentView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置分享内容
     *
     * @param videoId    视频Id
     * @param title      标题
     * @param desc       详情描述
     * @param pcUrl      PC端链接
     * @param imageUrl   缩略图
     * @param isvideoShare 是否是视频分享
     */
    public void setShareContent(String videoId, String title, String desc,
                                String pcUrl, String imageUrl, boolean isvideoShare) {
        this.videoId = videoId;
        this.title = title;
        this.desc = desc;
        this.pcUrl = pcUrl;
        this.imageUrl = imageUrl;
        this.isVideoShare = isvideoShare;
        this.canShare = true;
        // The bitmap arrives asynchronously: shareBitmap keeps its old value until
        // onLoadingComplete runs, and only the completion callback is overridden, so a failed load
        // leaves it unchanged.
        ImageLoaderHelper.imageLoader.loadImage(imageUrl,
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                                                  Bitmap loadedImage) {
                        shareBitmap = loadedImage;
                    }
                });
    }

    /**
     * 设置分享内容
     *
     * @param videoId    视频Id
     * @param title      标题
     * @param desc       详情描述
     * @param pcUrl      PC端链接
     * @param shareBitmap   缩略图
     * @param isvideoShare 是否是视频分享
     */
    public void setShareContent(String videoId, String title, String desc,
                                String pcUrl, Bitmap shareBitmap, boolean isvideoShare) {
        this.videoId = videoId;
        this.title = title;
        this.desc = desc;
        this.pcUrl = pcUrl;
        // Takes a ready bitmap, so nothing is loaded here; like the URL variant it also sets
        // canShare.
        this.shareBitmap = shareBitmap;
        this.isVideoShare = isvideoShare;
        this.canShare = true;
    }

    private void init() {
        // requestWindowFeature must come before setContentView, otherwise the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.share_view);
        shareBg = findViewById(R.id.shareBg);
        // Tapping the background closes the panel through the animated dismiss() below.
        shareBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        viewLine = findViewById(R.id.viewLine);
        llShare = (LinearLayout) findViewById(R.id.llShare);
        llWeb = (LinearLayout) findViewById(R.id.llWeb);
        tvShareCopyLink = (TextView) findViewById(R.id.tvShareCopyLink);
        tvShareOpenInBrowser = (TextView) findViewById(R.id.tvShareOpenInBrowser);
        tvShareTo = (TextView) findViewById(R.id.tvShareTo);
        llShareContentView = (LinearLayout) findViewById(R.id.llShareContentView);
        // Caps the panel width at the shorter screen side, e.g. a 1080 by 1920 screen gives 1080
        // in either orientation, so the panel is no wider in landscape than in portrait.
        llShareContentView.getLayoutParams().width = Math.min(DensityUtils2.getScreenWidth(), DensityUtils2.getScreenHeight());
        // These calls need the views found above, so they must stay after the findViewById lines;
        // they apply the layout type, URL and orientation set by the constructor.
        setWebView(shareLayout, shareUrl);
        setOrientation(orientation);
        initShareViews();
    }

    /**
     * 设置分享布局类型和分享url
     *
     * @param shareLayout 三种分享布局类型：
     *                    SHARE_LAYOUT_ONLY_SHARE 默认分享布局显示
     *                    SHARE_LAYOUT_ONLY_WEB 默认webview布局显示
     *                    SHARE_LAYOUT_BOTH 默认分享布局和webview布局显示
     * @param shareUrl    分享url
     */
    public void setWebView(String shareLayout, String shareUrl) {
        // Records the type and URL, then sizes the panel and toggles its sections; a value equal
        // to none of the three constants changes no view.
        this.shareLayout = shareLayout;
        this.shareUrl = shareUrl;
        if (SHARE_LAYOUT_BOTH.equals(shareLayout)) {//默认分享布局和webview布局显示
            llShareContentView.getLayoutParams().height = dip2px(dialog_both_height);
            llWeb.setVisibility(View.VISIBLE);
            llShare.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            tvShareOpenInBrowser.setVisibility(View.VISIBLE);
            tvShareCopyLink.setVisibility(View.VISIBLE);
            tvShareTo.setVisibility(View.VISIBLE);
        } else if (SHARE_LAYOUT_ONLY_SHARE.equals(shareLayout)) {//默认分享布局显示
            llShareContentView.getLayoutParams().height = dip2px(dialog_only_one_height);
            llShare.setVisibility(View.VISIBLE);
            llWeb.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            tvShareTo.setVisibility(View.VISIBLE);
        } else if (SHARE_LAYOUT_ONLY_WEB.equals(shareLayout)) {//默认webview布局显示
            llShareContentView.getLayoutParams().height = dip2px(dialog_only_one_height);
            llWeb.setVisibility(View.VISIBLE);
            llShare.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            tvShareTo.setVisibility(View.GONE);
            // INVISIBLE rather than GONE hides the two buttons while keeping their space inside
            // llWeb.
            tvShareOpenInBrowser.setVisibility(View.INVISIBLE);
            tvShareCopyLink.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     */
    public int dip2px(float dipValue) {
        // Multiplies by the display density and adds 0.5 before the int cast truncates, which
        // rounds to the nearest pixel: 101 dp at density 1.5 gives 151.5 + 0.5 = 152, and 250 dp
        // at 2.0 gives 500.5, cast to 500.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    private void initShareViews() {
        // Routes all eight buttons to onClick(), which switches on the view id; the background tap
        // has its own listener from init().
        findViewById(R.id.tvShareQQ).setOnClickListener(this);
        findViewById(R.id.tvShareQzone).setOnClickListener(this);
        findViewById(R.id.tvShareWechat).setOnClickListener(this);
        findViewById(R.id.tvShareWechatFriends).setOnClickListener(this);
        findViewById(R.id.tvShareWeibo).setOnClickListener(this);
        findViewById(R.id.tvShareRefresh).setOnClickListener(this);
        tvShareCopyLink.setOnClickListener(this);
        tvShareOpenInBrowser.setOnClickListener(this);
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // While canShare is false every tap is ignored; dismiss() clears it at once, so taps
        // during the closing animation do nothing.
        if (canShare) {
            String extraText = getContext().getString(
                    R.string.share_from_dallelin);
            switch (v.getId()) {
                case R.id.tvShareWechatFriends:
                    // Each platform branch starts the share and then closes the panel right away;
                    // the share result reaches umShareListener later.
                    cardsWXCycleShare();
                    dismiss();
                    break;
                case R.id.tvShareWechat:
                    cardsWXShare();
                    dismiss();
                    break;
                case R.id.tvShareWeibo:
                    cardsSINAShare();
                    dismiss();
                    break;
                case R.id.tvShareQQ:
                    cardsQQShare();
                    dismiss();
                    break;
                case R.id.tvShareQzone:
                    cardsQZONEShare();
                    dismiss();
                    break;
                case R.id.tvShareRefresh:
                    // The listener is optional; the panel closes whether or not one was given.
                    if (mShareClickListener != null) {
                        mShareClickListener.onRefresh();
                    }

                    dismiss();
                    break;
                case R.id.tvShareCopyLink:
                    // Below API level 11 only the text-based android.text.ClipboardManager exists;
                    // newer levels take a ClipData labelled "simple text".
                    if (Build.VERSION.SDK_INT < 11) {
                        ClipboardManager c = (ClipboardManager) context
                                .getSystemService(Context.CLIPBOARD_SERVICE);
                        c.setText(shareUrl);
                    } else {
                        android.content.ClipboardManager c = (android.content.ClipboardManager) context
                                .getSystemService(Context.CLIPBOARD_SERVICE);
                        c.setPrimaryClip(ClipData.newPlainText("simple text",
                                shareUrl));
                    }
                    dismiss();
                    break;
                case R.id.tvShareOpenInBrowser:

                    // Sends ACTION_VIEW for shareUrl, so the system picks an app to open it; the
                    // intent is started from the Activity held in context.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(shareUrl);
                    intent.setData(content_url);
                    context.startActivity(intent);
                    dismiss();
                    break;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Without a call to setShareContent() or setH5TemplateBean() since the last dismiss(),
        // show() ends in this exception.
        if (!canShare)
            throw new RuntimeException(
                    "you should set share content before show dialog");
        // Makes both views visible again, since dismiss() leaves them INVISIBLE, then plays the
        // enter animations: a slide up for vertical, a scale-in for any other orientation.
        llShareContentView.setVisibility(View.VISIBLE);
        shareBg.setVisibility(View.VISIBLE);
        shareBg.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
        if (orientation == ORIENTATION_VERTICAL) {
            llShareContentView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_up));
        } else {
            llShareContentView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale_in));
        }

    }

    @Override
    public void dismiss() {
        // Defers the real Dialog.dismiss() until the background fade-out ends, so the panel can
        // animate away first; the panel's exit mirrors onStart(), sliding down for vertical and
        // scaling out otherwise.
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        fadeOutAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Hidden before the window goes, so on the next show it is onStart() that reveals
                // them.
                llShareContentView.setVisibility(View.INVISIBLE);
                shareBg.setVisibility(View.INVISIBLE);
                ShareDialog.super.dismiss();
            }
        });
        shareBg.startAnimation(fadeOutAnimation);
        if (orientation == ORIENTATION_VERTICAL) {
            llShareContentView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_out_down));
        } else {
            llShareContentView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale_out));
        }
        // Runs at once, not at animation end, so clicks are blocked from here on. Only title,
        // imageUrl, pcUrl and shareBitmap are cleared; desc, videoId, shareUrl and h5TemplateBean
        // are kept.
        canShare = false;
        title = null;
        imageUrl = null;
        pcUrl = null;
        shareBitmap = null;
    }

    /**
     * Shared by all five platform shares: each outcome shows a toast and, when the host is a
     * BaseActivity, reports shareResult, which is true only on success and false on error or
     * cancel.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        // 分享成功
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            Toast.makeText(context, "分享成功啦", Toast.LENGTH_SHORT).show();
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).shareResult(true);
            }
        }

        // 分享失败
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(context, "分享失败啦", Toast.LENGTH_SHORT).show();
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).shareResult(false);
            }
        }

        // 分享取消
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context, "分享取消了", Toast.LENGTH_SHORT).show();
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).shareResult(false);
            }
        }
    };

    /**
     * Source for every platform share; set by setH5TemplateBean() and not cleared by dismiss().
     */
    private AddCardInfo.DataBean.H5TemplateBean h5TemplateBean;

    /**
     * Builds the share from h5TemplateBean. The thumbnail and page path become absolute by
     * prefixing ApiConfig.currentBaseUrl when they are non-empty and StringUtil.isHttpUrl rejects
     * them, e.g. "/a.png" becomes currentBaseUrl + "/a.png"; null or empty values pass through
     * unchanged. Without a bean it only shows a toast and logs.
     */
    protected void cardsWXShare() {
        if (h5TemplateBean != null) {
            String imgUrl = h5TemplateBean.getThumbnail();
            if (isValid(imgUrl) && !StringUtil.isHttpUrl(imgUrl)) {
                imgUrl = ApiConfig.currentBaseUrl + imgUrl;
            }
            String shareTitle = h5TemplateBean.getTitle();
            String shareContent = h5TemplateBean.getText();
            // This local hides the field: the link that the panel copies or opens is still the one
            // set by the constructor or setWebView().
            String shareUrl = h5TemplateBean.getUrl();
            if (isValid(shareUrl) && !StringUtil.isHttpUrl(shareUrl)) {
                shareUrl = ApiConfig.currentBaseUrl + shareUrl;
            }
            UMImage wxImage = new UMImage(context, imgUrl);
            // Image, title, text and target URL go to SHARE_MEDIA.WEIXIN; the outcome arrives in
            // umShareListener.
            new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(umShareListener)//回调监听器
                    .withMedia(wxImage)
                    .withTitle(shareTitle)
                    .withText(shareContent)
                    .withTargetUrl(shareUrl)
                    .share();
        } else {
            ToastUtil.showToastShort(R.string.h5_template_card_null);
            LogUtils.e(this.getClass(),"h5Template cards null error!");
        }
    }

    /**
     * Same flow as cardsWXShare() but for SHARE_MEDIA.WEIXIN_CIRCLE, and the template's text fills
     * both the title and the body.
     */
    protected void cardsWXCycleShare() {
        if (h5TemplateBean != null) {
            String imgUrl = h5TemplateBean.getThumbnail();
            if (isValid(imgUrl) && !StringUtil.isHttpUrl(imgUrl)) {
                imgUrl = ApiConfig.currentBaseUrl + imgUrl;
            }
            String shareTitle = h5TemplateBean.getText();
            String shareContent = h5TemplateBean.getText();
            String shareUrl = h5TemplateBean.getUrl();
            if (isValid(shareUrl) && !StringUtil.isHttpUrl(shareUrl)) {
                shareUrl = ApiConfig.currentBaseUrl + shareUrl;
            }
            UMImage wxImage = new UMImage(context, imgUrl);
            new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(umShareListener)//回调监听器
                    .withMedia(wxImage)
                    .withTitle(shareTitle)
                    .withText(shareContent)
                    .withTargetUrl(shareUrl)
                    .share();
        } else {
            ToastUtil.showToastShort(R.string.h5_template_card_null);
            LogUtils.e(this.getClass(),"h5Template cards null error!");
        }
    }

    /**
     * Same flow as cardsWXShare(), sending to SHARE_MEDIA.SINA.
     */
    protected void cardsSINAShare() {
        if (h5TemplateBean != null) {
            String imgUrl = h5TemplateBean.getThumbnail();
            if (isValid(imgUrl) && !StringUtil.isHttpUrl(imgUrl)) {
                imgUrl = ApiConfig.currentBaseUrl + imgUrl;
            }
            String shareTitle = h5TemplateBean.getTitle();
            String shareContent = h5TemplateBean.getText();
            String shareUrl = h5TemplateBean.getUrl();
            if (isValid(shareUrl) && !StringUtil.isHttpUrl(shareUrl)) {
                shareUrl = ApiConfig.currentBaseUrl + shareUrl;
            }
            UMImage wxImage = new UMImage(context, imgUrl);
            new ShareAction(context).setPlatform(SHARE_MEDIA.SINA)
                    .setCallback(umShareListener)//回调监听器
                    .withMedia(wxImage)
                    .withTitle(shareTitle)
                    .withText(shareContent)
                    .withTargetUrl(shareUrl)
                    .share();
        } else {
            ToastUtil.showToastShort(R.string.h5_template_card_null);
            LogUtils.e(this.getClass(),"h5Template cards null error!");
        }
    }

    /**
     * Same flow as cardsWXShare(), sending to SHARE_MEDIA.QQ.
     */
    protected void cardsQQShare() {
        if (h5TemplateBean != null) {
            String imgUrl = h5TemplateBean.getThumbnail();
            if (isValid(imgUrl) && !StringUtil.isHttpUrl(imgUrl)) {
                imgUrl = ApiConfig.currentBaseUrl + imgUrl;
            }
            String shareTitle = h5TemplateBean.getTitle();
            String shareContent = h5TemplateBean.getText();
            String shareUrl = h5TemplateBean.getUrl();
            if (isValid(shareUrl) && !StringUtil.isHttpUrl(shareUrl)) {
                shareUrl = ApiConfig.currentBaseUrl + shareUrl;
            }
            UMImage wxImage = new UMImage(context, imgUrl);
            new ShareAction(context).setPlatform(SHARE_MEDIA.QQ)
                    .setCallback(umShareListener)//回调监听器
                    .withMedia(wxImage)
                    .withTitle(shareTitle)
                    .withText(shareContent)
                    .withTargetUrl(shareUrl)
                    .share();
        } else {
            ToastUtil.showToastShort(R.string.h5_template_card_null);
            LogUtils.e(this.getClass(),"h5Template cards null error!");
        }
    }

    /**
     * Same flow as cardsWXShare(), sending to SHARE_MEDIA.QZONE.
     */
    protected void cardsQZONEShare() {
        if (h5TemplateBean != null) {
            String imgUrl = h5TemplateBean.getThumbnail();
            if (isValid(imgUrl) && !StringUtil.isHttpUrl(imgUrl)) {
                imgUrl = ApiConfig.currentBaseUrl + imgUrl;
            }
            String shareTitle = h5TemplateBean.getTitle();
            String shareContent = h5TemplateBean.getText();
            String shareUrl = h5TemplateBean.getUrl();
            if (isValid(shareUrl) && !StringUtil.isHttpUrl(shareUrl)) {
                shareUrl = ApiConfig.currentBaseUrl + shareUrl;
            }
            UMImage wxImage = new UMImage(context, imgUrl);
            new ShareAction(context).setPlatform(SHARE_MEDIA.QZONE)
                    .setCallback(umShareListener)//回调监听器
                    .withMedia(wxImage)
                    .withTitle(shareTitle)
                    .withText(shareContent)
                    .withTargetUrl(shareUrl)
                    .share();
        } else {
            ToastUtil.showToastShort(R.string.h5_template_card_null);
            LogUtils.e(this.getClass(),"h5Template cards null error!");
        }
    }


    /**
     * True for any non-null, non-empty string; whitespace such as " " counts as valid, so it would
     * also be prefixed with the base URL.
     */
    protected boolean isValid(String dataBean) {
        return dataBean != null && ((dataBean).equals("") == false);
    }

    /**
     * Callback for the refresh button; onClick() calls onRefresh() only when a listener was passed
     * to the constructor, and then dismisses.
     */
    public interface ShareClickListener {

        void onRefresh();
    }
}
