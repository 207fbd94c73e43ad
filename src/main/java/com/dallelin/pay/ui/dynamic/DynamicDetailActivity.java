/*
 * Shows one post in a pull-to-refresh paged list: a list header holds the post body and its
 * counters, a nested list in that header holds the top replies, and the main list pages through
 * all replies. bindView reads the post id and an optional cached post from the launching intent,
 * builds the views and listeners, creates the presenter and starts the first refresh. The
 * presenter answers through the DynamicView callbacks such as showDynamicDetailData and
 * showListData. Shared state such as dynamicBean, pageIndex, maxPage and selectedReply is written
 * by those callbacks and read by the click handlers. Reward, welfare and payment flows open
 * dialogs whose confirm buttons call back into the presenter, and onPayResult routes payment
 * outcomes.
 */
package com.dallelin.pay.ui.dynamic;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dallelin.pay.R;
import com.dallelin.pay.listener2.DialogClickListener;
import com.dallelin.pay.callback.response.DynamicListResponse;
import com.dallelin.pay.callback.response.DynamicListResponse.Dynamic;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.util.DialogUtils;
import com.dallelin.pay.util.DrawableUtils;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.utils.anim.AnimationUtils2;
import com.dallelin.pay.network.entity.AddCardInfo;
import com.dallelin.pay.network.entity.MoneyOpenResult;
import com.dallelin.pay.network.entity.OpenWelfareBean;
import com.dallelin.pay.network.entity.PayOrder;
import com.dallelin.pay.network.entity.RedPayOrder;
import com.dallelin.pay.network.entity.ReplyList.ReplyDataBean;
import com.dallelin.pay.network.entity.ShareData;
import com.dallelin.pay.network.entity.WXOrder;
import com.dallelin.pay.network.entity.WxShare;
import com.dallelin.pay.network.entity.baseBean.PhotoInfo;
import com.dallelin.pay.ui.base.BasePayActivity;
import com.dallelin.pay.ui.base.ContentState;
import com.dallelin.pay.ui.cards.CardDetailActivity;
import com.dallelin.pay.ui.cards.CardReportActivity;
import com.dallelin.pay.ui.cards.MyCardDetailActivity;
import com.dallelin.pay.ui.dynamic.contract.DynamicPresenter;
import com.dallelin.pay.ui.dynamic.contract.DynamicView;
import com.dallelin.pay.ui.dynamic.data.DynamicPresenterImpl;
import com.dallelin.pay.ui.homepage.GetWelfareActivity;
import com.dallelin.pay.ui.homepage.MostGreatResponseAdapter;
import com.dallelin.pay.ui.homepage.RewardRecordActivity;
import com.dallelin.pay.ui.homepage.WelfareRecordActivity;
import com.dallelin.pay.ui.main.MainActivity;
import com.dallelin.pay.ui.member.LoginActivity;
import com.dallelin.pay.ui.release.ReleaseGerenActivity;
import com.dallelin.pay.ui.release.WidthMatchVideoActivity;
import com.dallelin.pay.ui.slide.StartPageActivity;
import com.dallelin.pay.view.CommonBottomDialog;
import com.dallelin.pay.view.ImageLoaderHelper;
import com.dallelin.pay.view.MyListView;
import com.dallelin.pay.view.PaymentOptionsDialog;
import com.dallelin.pay.view.RewardDialog;
import com.dallelin.pay.view.ShareDialog;
import com.dallelin.pay.view.ninegrid.ImageInfo;
import com.dallelin.pay.view.ninegrid.NineGridView;
import com.dallelin.pay.view.ninegrid.preview.NineGridViewClickAdapter;
import com.dallelin.pay.widget.CountdownDrawable;
import com.dallelin.pay.widget.LinkTextView;
import com.dallelin.pay.widget.PagingListView;
import com.dallelin.pay.widget.dialog.OpenWelfareDialog;
import com.dallelin.pay.widget.dialog.alert.ActionSheetDialog;
import com.dallelin.pay.widget.dialog.alert.AlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 趣赏贴详情界面
 */
public class DynamicDetailActivity extends BasePayActivity implements DynamicView {

    /**
     * Request code for the welfare result screen opened in showOpenWelfareSucceedView;
     * onActivityResult resets the reply input when that screen returns RESULT_OK.
     */
    public final static int REQUEST_WELFARE = 1001;
    private static final String TAG = DynamicDetailActivity.class.getSimpleName();

    /** 动态ID */
    public static final String ITEM_ID_KEY = "key_item_id";
    /** 动态详情 */
    public static final String DATA_BEAN_KEY = "key_dynamicbean_databean";

    /**
     * These fields are assigned by the matching ViewBinder's bind and cleared by its unbind, so
     * they can be used from bindView on.
     */
    @Bind(R.id.txtCenterTitle)TextView  mTxtCenterTitle;
    @Bind(R.id.llRightMoreImage)LinearLayout llRightMoreImage;
    @Bind(R.id.swipe_refresh_layout)SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.list_view)PagingListView mListView;
    @Bind(R.id.ll_bottom_view)LinearLayout llBottomView;
    @Bind(R.id.ll_info_bar)LinearLayout llInfoBar;
    @Bind(R.id.iv_reply_avatar)ImageView ivReplyAvatar;
    @Bind(R.id.tv_reply_name)TextView tvReplyName;
    @Bind(R.id.rl_send_bar)RelativeLayout rlSendBar;
    @Bind(R.id.et_content)EditText etContent;
    @Bind(R.id.tv_reply)TextView tvReply;
    @Bind(R.id.ll_empty)LinearLayout llDelete;
    @Bind(R.id.tv_empty_hint)TextView tvDeleteHint;
    @Bind(R.id.ll_network_anomaly)LinearLayout llNetworkAnomaly;

    /**
     * Views inside the list header, found by id in initHeaderViews; they stay null until
     * initListView has run, so anything touching them must come after it.
     */
    View headerView;
    ImageView avatarView;
    TextView nameView;
    ImageView authenticationIcon;
    ImageView vipIcon;
    TextView addTimeView;
    TextView attentionView;
    LinkTextView contentView;
    RelativeLayout videoPlayLayout;
    ImageView firstPictureView;
    NineGridView nineGridView;
    LinearLayout containerLayout;
    TextView rewardView;
    TextView readNumberView;
    TextView rewardNumberView;
    TextView shareNumberView;
    ImageView shareView;
    TextView collectNumberView;
    ImageView collectView;
    TextView collectTextView;
    TextView likeNumberView;
    ImageView likeView;
    TextView welfareNumberView;
    ImageView welfareView;
    LinearLayout countDownLayout;
    ImageView countDownView;
    LinearLayout mostGreatResponseLayout;
    TextView mostGreatResponseView;
    MyListView myListView;
    TextView allResponseView;
    TextView noDataView;

    /**
     * Created once in initMostGreatView and shown in countDownView; every countdown animation
     * started by bindDetail drives this same drawable.
     */
    private CountdownDrawable countDownDrawable;//动画背景
    /**
     * Kept so bindDetail can cancel a running countdown before it starts a new one when the post
     * is bound again.
     */
    private Animator countDownAnimator;//倒计时
    private MostGreatResponseAdapter mostGreatAdapter;//最赞回应
    private MostGreatResponseAdapter allResponseAdapter;//全部回应
    /**
     * Accumulates replies across pages; cleared when page one arrives and handed to
     * allResponseAdapter by showListData.
     */
    private List<ReplyDataBean> replyList = new ArrayList<>();
    /**
     * Non-null while the user is answering one specific reply; set by onItemMsgCountClick and
     * cleared by list touches and by the welfare screen returning.
     */
    private ReplyDataBean selectedReply = null;//被回复的动态
    private RedPayOrder.DataBean.Result redPayResult = null;//订单结果
    private boolean isFavorite = false;//收藏状态
    private boolean isSending = false;
    /**
     * The post on screen; it may come from the intent, is replaced by each detail response, and
     * most handlers do nothing while it is null.
     */
    private Dynamic dynamicBean = null;
    private DynamicPresenter presenter = null;
    /**
     * Post id used for every presenter request; 0 when neither the intent extra nor the link
     * supplies one.
     */
    private int itemId;//选择的动态的ID
    /**
     * Next reply page to request, starting at 1; showListData advances it only after a non-empty
     * result.
     */
    private int pageIndex = 1;
    /**
     * Page count from the last reply response; the load listener stops once pageIndex exceeds it.
     */
    private long maxPage = 1;
    private ShareData.DataBean shareData;
    private WxShare wxShare;

    /**
     * 启动动态详情页
     */
    public static void start(Activity ctx, int dynamicId, DynamicListResponse.Dynamic obj) {
        // The post is passed as a Serializable extra, so Dynamic must be serializable;
        // readIntentData reads both extras back.
        Intent intent = new Intent(ctx, DynamicDetailActivity.class);
        intent.putExtra(ITEM_ID_KEY, dynamicId);
        intent.putExtra(DATA_BEAN_KEY, obj);
        ctx.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs after super.onDestroy on every destroy, including configuration changes;
        // whenever MainActivity.instance is null at that moment the start page is launched.
        if (MainActivity.instance == null) StartPageActivity.start(this);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_dallelin_detail;
    }

    @Override
    protected void bindView() {
        // readIntentData must come first because initTopBar uses itemId and initListView binds the
        // cached post; initListView must precede initListeners because it creates the header views
        // and both adapters the listeners attach to.
        readIntentData();
        initTopBar();
        initListView();
        initListeners();
        // The listeners only reach the presenter when tapped, so they can be attached before it
        // exists; it must exist before the refresh below calls it.
        presenter = new DynamicPresenterImpl(this, this);
        // 首次进入刷新数据
        mSwipeRefreshLayout.setRefreshing(true);
        // setRefreshing(true) only shows the spinner and does not fire the listener, so onRefresh
        // is called directly to request the detail and the first reply page.
        refreshListener.onRefresh();
    }

    /**
     * 读取启动参数
     */
    private void readIntentData() {
        // A non-empty data string means the screen was opened from a link; otherwise the id comes
        // from the int extra.
        String data = getIntent().getDataString();
        if (TextUtils.isEmpty(data)) {//第一次通过点击应用
            itemId = getIntent().getIntExtra(ITEM_ID_KEY, 0);
        } else {//通过跳转链接
            // Example: a data string ending in "data/id=42xyz" splits into two parts, the regex
            // keeps "42" and itemId becomes 42; without the marker there is only one part and the
            // id falls back to 0.
            String[] strings = data.split("data/id=");
            // Only the digits right after the marker are read; any text after them is ignored.
            String idText = strings != null && strings.length > 1 ? strings[1].replaceFirst("(?s)^(\\d*).*$", "$1") : "0";
            // An empty digit run parses as 0; a digit run too long for an int makes parseInt throw
            // NumberFormatException.
            itemId = Integer.parseInt(TextUtils.isEmpty(idText) ? "0" : idText);
            LogUtils.d(TAG, "mItemId==>" + itemId);
        }
        // The cached post is read on both paths and is null when the caller set no such extra.
        dynamicBean = (Dynamic) getIntent().getSerializableExtra(DATA_BEAN_KEY);
    }

    /**
     * 设置顶部标题栏
     */
    private void initTopBar() {
        initInputMethodManager();
        // The title shows the id offset by 1000, for example itemId 25 gives 动态1025.
        mTxtCenterTitle.setText("动态" + (itemId+1000));
        llRightMoreImage.setVisibility(View.VISIBLE);
        llRightMoreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new bottom sheet is built on every tap, with its second button hidden, so only
                // share and report are offered.
                final CommonBottomDialog bottomDialog = new CommonBottomDialog(DynamicDetailActivity.this);
                bottomDialog.setSecondBtnUnvisible();
                bottomDialog.setFirstButton(R.string.share, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialog.dismiss();
                        // Share does nothing while the post has not loaded or has no share data;
                        // unlike the header share button, no toast is shown here.
                        if (dynamicBean != null) {
                            wxShare = dynamicBean.getWxShare();
                            if (wxShare != null) {
                                // Worked example of the rule below: a URL "…/p?a=1" with itemId 7
                                // becomes "…/p?a=1&qid=7", while "…/p" becomes "…/p?qid=7".
                                AddCardInfo.DataBean.H5TemplateBean bean = new AddCardInfo.DataBean.H5TemplateBean();
                                // itemId is appended as "&qid=" when the share URL already
                                // contains "?", otherwise as "?qid=".
                                bean.setUrl(wxShare.getHtmlUrl().lastIndexOf("?") == -1 ? (wxShare.getHtmlUrl() + "?qid=" + itemId) : (wxShare.getHtmlUrl() + "&qid=" + itemId));
                                bean.setTitle(wxShare.getTitle());
                                bean.setText(wxShare.getContent());
                                bean.setThumbnail(dynamicBean.getUserInfo().getAvatar());
                                share(ShareDialog.ORIENTATION_VERTICAL, bean);
                            }
                        }
                    }
                });
                bottomDialog.setThirdButton(R.string.name_report, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Report does nothing until the post detail has loaded.
                        if (dynamicBean != null)
                            CardReportActivity.start(DynamicDetailActivity.this, dynamicBean.getId(), 1);
                        // The sheet is dismissed whether or not the report screen was opened.
                        bottomDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 初始化列表
     */
    private void initListView() {
        // 设置SwipeRefreshLayout属性
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.refresh_color);
        // Pull-down runs refreshListener and reaching the list end runs loadListener; both read
        // and write pageIndex.
        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
        mListView.setOnLoadListener(loadListener);
        // The header is built and added before the adapter is set, and initHeaderViews also
        // creates mostGreatAdapter, which initListeners later uses.
        initHeaderViews();
        allResponseAdapter = new MostGreatResponseAdapter(this, "全部回应");
        mListView.setAdapter(allResponseAdapter);
        mListView.setSwipeRefreshLayout(mSwipeRefreshLayout);
        mListView.showNoMoreText("-暂无更多的评论了-");
        llDelete.setBackgroundColor(Color.WHITE);
        llNetworkAnomaly.setBackgroundColor(Color.WHITE);
        tvDeleteHint.setText("该动态不存在或已被删除!");
        // When the intent carried a post it is shown at once; the network detail later replaces it
        // through showDynamicDetailData.
        if (dynamicBean != null)
            bindDetail(dynamicBean);
    }

    private void initHeaderViews() {
        // Every header child below is looked up in this one inflated view; findViewById returns
        // null for an id missing from the header layout, leaving that field null.
        headerView = getLayoutInflater().inflate(R.layout.list_head_dynamic_detail, null);
        mListView.addHeaderView(headerView);
        avatarView = (ImageView) headerView.findViewById(R.id.iv_avatar);
        nameView = (TextView) headerView.findViewById(R.id.tv_name);
        authenticationIcon = (ImageView) headerView.findViewById(R.id.iv_authentication_ic);
        vipIcon = (ImageView) headerView.findViewById(R.id.iv_vip_ic);
        addTimeView = (TextView) headerView.findViewById(R.id.tv_add_time);
        attentionView = (TextView) headerView.findViewById(R.id.tv_already_attention);
        contentView = (LinkTextView) headerView.findViewById(R.id.ltv_content);
        videoPlayLayout = (RelativeLayout) headerView.findViewById(R.id.rl_video_play);
        firstPictureView = (ImageView) headerView.findViewById(R.id.iv_first_picture);
        nineGridView = (NineGridView) headerView.findViewById(R.id.nine_grid_view);
        containerLayout = (LinearLayout) headerView.findViewById(R.id.rl_container);
        rewardView = (TextView) headerView.findViewById(R.id.tv_reward);
        readNumberView = (TextView) headerView.findViewById(R.id.tv_read_number);
        rewardNumberView = (TextView) headerView.findViewById(R.id.tv_reward_number);
        shareNumberView = (TextView) headerView.findViewById(R.id.tv_share_number);
        shareView = (ImageView) headerView.findViewById(R.id.iv_share);
        collectNumberView = (TextView) headerView.findViewById(R.id.tv_collect_number);
        collectView = (ImageView) headerView.findViewById(R.id.iv_collect);
        collectTextView = (TextView) headerView.findViewById(R.id.tv_collect_text);
        likeNumberView = (TextView) headerView.findViewById(R.id.tv_like_number);
        likeView = (ImageView) headerView.findViewById(R.id.iv_like);
        welfareNumberView = (TextView) headerView.findViewById(R.id.tv_welfare_number);
        welfareView = (ImageView) headerView.findViewById(R.id.iv_welfare);
        countDownLayout = (LinearLayout) headerView.findViewById(R.id.ll_count_down);
        countDownView = (ImageView) headerView.findViewById(R.id.iv_count_down);
        mostGreatResponseLayout = (LinearLayout) headerView.findViewById(R.id.ll_most_great_response);
        mostGreatResponseView = (TextView) headerView.findViewById(R.id.tv_most_great_response);
        myListView = (MyListView) headerView.findViewById(R.id.my_list_view);
        allResponseView = (TextView) headerView.findViewById(R.id.tv_all_response);
        noDataView = (TextView) headerView.findViewById(R.id.tv_no_data);
        // Called last because it uses myListView, welfareView and countDownView found above.
        initMostGreatView();
    }

    private void initMostGreatView() {
        mostGreatAdapter = new MostGreatResponseAdapter(this, "最赞回应");
        // The shown flag is true only when the signed-in user owns the post; with no cached post
        // the comparison is against -1, e.g. getUserId() 12 against -1 gives false.
        mostGreatAdapter.setShown(getUserId() == (dynamicBean != null && dynamicBean.getUserInfo() != null ? dynamicBean.getUserInfo().getId() : -1));
        myListView.setAdapter(mostGreatAdapter);
        welfareView.setSelected(false);
        countDownDrawable = new CountdownDrawable(6, -1, 3, -1, -0x909091);
        countDownView.setImageDrawable(countDownDrawable);
    }

    /**
     * 初始化事件
     */
    private void initListeners() {
        // The author's own card opens the own-card screen; anyone else's card gets the author id
        // as the "userid" extra.
        avatarView.setOnClickListener(new View.OnClickListener() {// 查看名片
            @Override
            public void onClick(View v) {
                if (dynamicBean != null) {
                    Intent intent = null;
                    if (dynamicBean.getUserInfo().getId() == getUserId())
                        intent = new Intent(DynamicDetailActivity.this, MyCardDetailActivity.class);
                    else {
                        intent = new Intent(DynamicDetailActivity.this, CardDetailActivity.class);
                        intent.putExtra("userid", dynamicBean.getUserInfo().getId());
                    }
                    startActivity(intent);
                }
            }
        });

        // Any touch on the list drops a pending reply to a specific reply and hides the keyboard;
        // returning false lets the list still scroll and handle its own clicks.
        mListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etContent.setText("");
                etContent.setHint("说点什么吧...");
                llInfoBar.setVisibility(View.GONE);
                selectedReply = null;
                hideKeyboard();
                return false;
            }
        });

        // Both reply adapters share one listener, so each position passed to it is an index in
        // whichever adapter raised the event.
        mostGreatAdapter.setOnItemViewClickListener(itemClickListener);
        allResponseAdapter.setOnItemViewClickListener(itemClickListener);

        attentionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is judged only by the stored "user_login" flag; when it is false the login
                // screen opens instead of the action, and the same check guards the handlers
                // below.
                if (!PrefsStore.getBoolean("user_login"))
                    LoginActivity.start(DynamicDetailActivity.this, true);
                else if (dynamicBean != null && dynamicBean.getUserInfo() != null) {
                    // The request itself carries no follow state; showDynamicAttentionView flips
                    // the button from its current state on success.
                    presenter.requestDynamicAttentionData(dynamicBean.getUserInfo().getId());
                }
            }
        });

        rewardView.setOnClickListener(new View.OnClickListener() {// 打赏
            @Override
            public void onClick(View v) {
                if (!PrefsStore.getBoolean("user_login"))
                    LoginActivity.start(DynamicDetailActivity.this, true);
                else if (dynamicBean != null && dynamicBean.getUserInfo() != null) {
                    // The author sees the reward record list for their own post; other users get
                    // the reward dialog.
                    if (getUserId() == dynamicBean.getUserInfo().getId()) {
                        RewardRecordActivity.start(DynamicDetailActivity.this, dynamicBean.getId(), dynamicBean.getUserInfo().getAvatar(), dynamicBean.getUserInfo().getNickname(), 0);
                    } else {
                        showRewardDialog();
                    }
                }
            }
        });

        shareView.setOnClickListener(new View.OnClickListener() {//分享
            @Override
            public void onClick(View v) {
                if (dynamicBean != null) {
                    wxShare = dynamicBean.getWxShare();
                    if (wxShare != null) {
                        AddCardInfo.DataBean.H5TemplateBean bean = new AddCardInfo.DataBean.H5TemplateBean();
                        // Same URL rule as the top-bar share, but qid here is the loaded post's id
                        // rather than itemId, and missing share data shows a toast.
                        bean.setUrl(wxShare.getHtmlUrl().lastIndexOf("?") == -1 ? (wxShare.getHtmlUrl() + "?qid=" + dynamicBean.getId()) : (wxShare.getHtmlUrl() + "&qid=" + dynamicBean.getId()));
                        bean.setTitle(wxShare.getTitle());
                        bean.setText(wxShare.getContent());
                        bean.setThumbnail(dynamicBean.getUserInfo().getAvatar());
                        share(ShareDialog.ORIENTATION_VERTICAL, bean);
                    } else {
                        showToast("分享失败");
                    }
                }
            }
        });

        collectView.setOnClickListener(new View.OnClickListener() {// 收藏动态
            @Override
            public void onClick(View v) {
                if (!PrefsStore.getBoolean("user_login"))
                    LoginActivity.start(DynamicDetailActivity.this, true);
                else {
                    // collectView is selected when the post is not yet favorited (see bindDetail),
                    // so a selected view sends 1 and an unselected one sends 2;
                    // showDynamicCollectView flips the view on success.
                    presenter.requestDynamicCollectData(itemId, collectView.isSelected() ? 1 : 2);
                }
            }
        });

        likeView.setOnClickListener(new View.OnClickListener() {// 点赞
            @Override
            public void onClick(View v) {
                if (!PrefsStore.getBoolean("user_login"))
                    LoginActivity.start(DynamicDetailActivity.this, true);
                else if (dynamicBean != null && dynamicBean.getIsLike() == 1) {
                    // An already-liked post only toggles the heart and count locally, e.g. text
                    // "12" with the heart on becomes "11"; no request is sent and dynamicBean
                    // keeps isLike 1. parseInt needs the plain number that bindDetail and
                    // showLikeView write, and other text throws NumberFormatException.
                    int count = Integer.parseInt(likeNumberView.getText().toString().trim());
                    if (likeView.isSelected()) {
                        likeView.setSelected(false);
                        likeNumberView.setText("" + (count - 1));
                    } else {
                        likeView.setSelected(true);
                        likeNumberView.setText("" + (count + 1));
                    }
                } else {
                    // After this request succeeds, showLikeView marks the post liked, so later
                    // taps take the local branch above.
                    presenter.requestDynamicLikeData(itemId, 1); // 1、点赞
                }
            }
        });

        welfareView.setOnClickListener(new View.OnClickListener() {//福利
            @Override
            public void onClick(View v) {
                // Checks run in order: the author opens the welfare record list, a post with no
                // remaining welfare shows a toast, and anyone else sends the welfare filter
                // request.
                if (!PrefsStore.getBoolean("user_login"))
                    LoginActivity.start(DynamicDetailActivity.this, true);
                else if (dynamicBean != null && dynamicBean.getUserInfo() != null
                        && getUserId() == dynamicBean.getUserInfo().getId()) {
                    WelfareRecordActivity.start(DynamicDetailActivity.this, dynamicBean.getId(), dynamicBean.getUserInfo().getAvatar(), dynamicBean.getUserInfo().getNickname(), 0);
                } else if (dynamicBean != null && dynamicBean.getRemainNum() == 0) {
                    showToast("该趣赏没有福利了！");
                } else {
                    presenter.requestDynamicOpenWelfareFilterData(getUserId(), itemId);
                }
            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button is enabled only while the trimmed text is non-empty, so
                // whitespace-only input cannot be sent; this is re-evaluated on every change.
                if (TextUtils.isEmpty(etContent.getText().toString().trim()))
                    tvReply.setEnabled(false);
                else
                    tvReply.setEnabled(true);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {// 发回复
                if (!PrefsStore.getBoolean("user_login"))
                    LoginActivity.start(DynamicDetailActivity.this, true);
                else if (llInfoBar.isShown()) {
                    // A visible info bar means one reply is targeted, so that reply's id and
                    // author id go with the text; otherwise the text is posted as a top-level
                    // reply. onItemMsgCountClick shows the bar and sets selectedReply together.
                    presenter.requestDynamicReplyMessageData(itemId, selectedReply.getId(), etContent.getText().toString().trim(), selectedReply.getReplyUserId());
                } else {
                    presenter.requestDynamicReplyMessageData(itemId, etContent.getText().toString().trim());
                }
            }
        });
    }

    /**
     * 网络异常时点击重新加载
     */
    @OnClick(R.id.ll_network_anomaly) public void requestData() {
        // Same steps as the first load in bindView: show the spinner, then run the refresh
        // listener by hand.
        mSwipeRefreshLayout.setRefreshing(true);
        refreshListener.onRefresh();
    }

    /**
     * Fills every header view from one post; it runs for the intent's post and again for each
     * detail response, so each branch must reset what an earlier call may have set.
     */
    private void bindDetail(final Dynamic dynamic) {
        // Ownership is tested on dynamicBean rather than the argument; both callers pass
        // dynamicBean itself, so the two agree.
        if (getUserId() == (dynamicBean != null && dynamicBean.getUserInfo() != null ? dynamicBean.getUserInfo().getId() : -1)) {
            countDownLayout.setVisibility(View.GONE);
        } else {
            // A running countdown is cancelled before a new one starts, so a rebind never leaves
            // two animators driving the same drawable.
            if (countDownAnimator != null) countDownAnimator.cancel();
            countDownLayout.setVisibility(View.VISIBLE);
            countDownLayout.setBackgroundDrawable(DrawableUtils.getDrawable(10, 0x80000000, 0, -1));
            countDownAnimator = AnimationUtils2.CountDownAnimator(countDownDrawable, countDownLayout, 3);
            countDownAnimator.start();
        }
        // Recomputed here because the cached post used in initMostGreatView may have been missing
        // or stale.
        mostGreatAdapter.setShown(getUserId() == (dynamicBean != null && dynamicBean.getUserInfo() != null ? dynamicBean.getUserInfo().getId() : -1));
        mostGreatAdapter.notifyDataSetChanged();

        // With no avatar URL the image view keeps whatever it showed before.
        if (dynamic.getUserInfo() != null && dynamic.getUserInfo().getAvatar() != null)
            ImageLoaderHelper.displayImage(R.drawable.default_avatar_icon, avatarView, dynamic.getUserInfo().getAvatar());//头像
        nameView.setText(dynamic.getUserInfo().getNickname());//名字
        // Privilege levels 1, 2 and 3 each pick a badge; 0 and any other value hide it.
        if (dynamic.getUserInfo().getPrivilegeLevel() == 0) {
            authenticationIcon.setVisibility(View.GONE);
        } else if (dynamic.getUserInfo().getPrivilegeLevel() == 1) {
            authenticationIcon.setVisibility(View.VISIBLE);
            authenticationIcon.setImageResource(R.drawable.ic_certification_person);
        } else if (dynamic.getUserInfo().getPrivilegeLevel() == 2) {
            authenticationIcon.setVisibility(View.VISIBLE);
            authenticationIcon.setImageResource(R.drawable.ic_certification_elite);
        } else if (dynamic.getUserInfo().getPrivilegeLevel() == 3) {
            authenticationIcon.setVisibility(View.VISIBLE);
            authenticationIcon.setImageResource(R.drawable.ic_certification_boss);
        } else {
            authenticationIcon.setImageResource(R.drawable.ic_certification_boss);
            authenticationIcon.setVisibility(View.GONE);//认证身份
        }
        // User levels 1 and 2 pick a VIP badge; 0 and any other value hide it.
        if (dynamic.getUserInfo().getUserLevel() == 0) {
            vipIcon.setVisibility(View.GONE);
        } else if (dynamic.getUserInfo().getUserLevel() == 1) {
            vipIcon.setVisibility(View.VISIBLE);
            vipIcon.setImageResource(R.drawable.ic_vip);
        } else if (dynamic.getUserInfo().getUserLevel() == 2) {
            vipIcon.setVisibility(View.VISIBLE);
            vipIcon.setImageResource(R.drawable.ic_svip);
        } else {
            vipIcon.setVisibility(View.GONE);
            vipIcon.setImageResource(R.drawable.ic_svip);
        }
        addTimeView.setText(dynamic.getCreatedTime());//时间
        // Values other than 0 and 1 leave the follow button as it was.
        if (dynamic.getIsFollowing() == 0) {
            attentionView.setSelected(false);
            attentionView.setText("关   注");
        } else if (dynamic.getIsFollowing() == 1) {
            attentionView.setSelected(true);
            attentionView.setText("已关注");
        }
        // An empty video URL hides the player area; otherwise a frame-grab query is appended to
        // the URL for the cover image, and a tap opens the video screen with the plain URL.
        if (TextUtils.isEmpty(dynamic.getVideoUrl())) {
            videoPlayLayout.setVisibility(View.GONE);
        } else {
            videoPlayLayout.setVisibility(View.VISIBLE);
            ImageLoaderHelper.displayImage(R.drawable.default_avatar_icon, firstPictureView, dynamic.getVideoUrl() + "?vframe/jpg/offset/0");
            videoPlayLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DynamicDetailActivity.this, WidthMatchVideoActivity.class);
                    intent.putExtra("videoPath", dynamic.getVideoUrl());
                    startActivity(intent);
                }
            });
        }//视频
        List<PhotoInfo> photos = dynamic.getPhotos();
        // Each photo gets a thumbnail URL with a resize query appended and keeps the plain URL for
        // the full-size preview; with no photos the grid is hidden.
        if (photos != null && photos.size() > 0) {
            nineGridView.setVisibility(View.VISIBLE);
            ArrayList<ImageInfo> list = new ArrayList<ImageInfo>();
            for (PhotoInfo bean : photos) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(bean.getImgUrl() + "?imageView2/1/w/300/h/300");
                info.setBigImageUrl(bean.getImgUrl());
                list.add(info);
            }
            nineGridView.setAdapter(new NineGridViewClickAdapter(currentActivity, list));
        } else nineGridView.setVisibility(View.GONE);//图片
        // The container is emptied so a rebind does not stack a second extension card under the
        // first.
        if (containerLayout.getChildCount() > 0) containerLayout.removeAllViews();
        if (containerLayout.getChildCount() > 0) containerLayout.removeAllViews();
        if (dynamic.getExt() != null) {
            // Types 3, 2 and 4 each inflate their own field card from the ext values; any other
            // type, or a null ext, leaves the container empty.
            if (dynamic.getDynamicType() == 3) {
                containerLayout.addView(createJiamengView(currentActivity, dynamic.getExt().getTitle(), dynamic.getExt().getIndustry(), dynamic.getExt().getCity(), dynamic.getExt().getAddress(), dynamic.getExt().getAmount(), dynamic.getExt().getContact()));
            } else if (dynamic.getDynamicType() == 2) {
                containerLayout.addView(createCuxiaoView(currentActivity, dynamic.getExt().getTitle(), dynamic.getExt().getIndustry(), dynamic.getExt().getCity(), dynamic.getExt().getAddress(), dynamic.getExt().getEndTime(), dynamic.getExt().getContact()));
            } else if (dynamic.getDynamicType() == 4) {
                containerLayout.addView(createXiangmuView(currentActivity, dynamic.getExt().getTitle(), dynamic.getExt().getIndustry(), dynamic.getExt().getCity(), dynamic.getExt().getAddress(), dynamic.getExt().getAmount(), dynamic.getExt().getEndTime(), dynamic.getExt().getContact()));
            }
        }//扩展字段
        rewardNumberView.setText(dynamic.getRewardCount() + "人赞赏");//打赏人数
        readNumberView.setText("阅读" + dynamic.getReadNum());//阅读人数
        shareNumberView.setText("" + dynamic.getShareNum());//分享人数
        collectNumberView.setText("" + dynamic.getFavoriteNum());//收藏人数
        likeNumberView.setText("" + dynamic.getLikeNum());//点赞人数
        welfareNumberView.setText("" + dynamic.getRemainNum());//福利人数
        // The welfare icon is selected only when welfare remains and picked is not 1, e.g.
        // remainNum 3 with picked 0 gives selected, and remainNum 0 always gives unselected.
        if (dynamic.getRemainNum() > 0) {
            if (dynamic.getPicked() == 1) welfareView.setSelected(false);
            else welfareView.setSelected(true);
        } else welfareView.setSelected(false);
        mostGreatResponseView.setText("最赞回应");//最赞回应
        allResponseView.setText("全部回应(" + dynamic.getCommentNum() + ")");//所有回应
        // collectView's selection runs opposite to isFavorite: 0 selects it and shows 收藏, 1
        // unselects it and shows 已收藏, and any other value leaves both unchanged.
        if (dynamic.getIsFavorite() == 0) {
            isFavorite = false;
            collectView.setSelected(true);
            collectTextView.setText("收藏");
        } else if (dynamic.getIsFavorite() == 1) {
            isFavorite = true;
            collectView.setSelected(false);
            collectTextView.setText("已收藏");
        }//是否收藏
        if (dynamic.getIsLike() == 1) likeView.setSelected(true);
        else likeView.setSelected(false);//是否点赞
        String content = dynamic.getDesc();//发布内容
        // Links in the description become tappable; only link type 1 is opened, through
        // ACTION_VIEW, and a failure such as no activity handling the URI is caught and printed.
        contentView.setLinkText(content);
        contentView.setOnLinkClickListener(new LinkTextView.OnLinkClickListener() {
            @Override
            public void onLinkClick(View widget, String linkText, int linkType) {
                if (linkType == 1) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(linkText));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Handles taps inside reply rows of both adapters; position is the row index within the
     * adapter that raised the event.
     */
    MostGreatResponseAdapter.OnItemActionListener itemClickListener = new MostGreatResponseAdapter.OnItemActionListener() {

        @Override
        public void onItemAvatarClick(View view, int position, ReplyDataBean obj) {//查看名片
            Intent intent = null;
            // The tapped reply's author decides which card screen opens, in the same way as the
            // post avatar handler.
            if (getUserId() == obj.getReplyUserId()) intent = new Intent(DynamicDetailActivity.this, MyCardDetailActivity.class);
            else {
                intent = new Intent(DynamicDetailActivity.this, CardDetailActivity.class);
                intent.putExtra("userid", obj.getReplyUserId());
            }
            startActivity(intent);
        }

        @Override
        public void onItemRewardClick(View view, final int position, final ReplyDataBean bean) {//打赏
            // The reward goes to the author of the tapped reply.
            if (null != bean) {
                // A user cannot reward their own reply; otherwise the dialog's confirm sends the
                // amount with the row position, which showRewardBestReplySucceedView later uses.
                if (bean.getReplyUserId() == getUserId()) {
                    showToast("不能给自己打赏金额！");
                } else {
                    final RewardDialog rewardDialog = new RewardDialog(DynamicDetailActivity.this, bean.getReplyAvatar(), bean.getReplyNickname());
                    rewardDialog.setTextConfirm(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty amount keeps the dialog open with a toast; only a chosen
                            // amount dismisses it, and the request is sent from the handler given
                            // to dismissDialog.
                            if (rewardDialog.isEmptyAmount())
                                showToast("请选择打赏金额！");
                            else {
                                rewardDialog.dismissDialog(1, new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        super.handleMessage(msg);
                                        // The last character of the amount text is dropped before
                                        // trimming, e.g. a text "10元" would give "10";
                                        // isEmptyAmount was checked first, so the text is expected
                                        // to be non-empty here.
                                        String amount = rewardDialog.getAmount().substring(0, rewardDialog.getAmount().length() - 1).trim();//去掉末尾一个字符
                                        presenter.requestDynamicRewardBestReplyData(dynamicBean.getId(), bean.getId(), amount, position);
                                    }
                                });
                            }
                        }
                    });
                }
            }
        }

        @Override
        public void onItemPraiseCountClick(View view, final int position, final ReplyDataBean replyBean) {//点赞回复
            // Without the login flag the count text is raised by one locally and the view disabled
            // so it counts once; a non-numeric count is caught and printed. With the flag a like
            // request is sent, and showLikeReplySucceedView reloads page one.
            if (!PrefsStore.getBoolean("user_login")) {
                final TextView tv = (TextView) view.findViewById(R.id.text_praise_count);
                try {
                    tv.setEnabled(false);
                    int count = Integer.parseInt(tv.getText().toString().trim());
                    tv.setText(count + 1 + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                presenter.requestDynamicLikeReplyData(replyBean.getId());
            }
        }

        @Override
        public void onItemMsgCountClick(View view, int position, ReplyDataBean obj) {//回复
            // Sets the reply target and shows its name and avatar in the info bar; the send
            // handler then sees the bar and sends a reply to this reply.
            selectedReply = obj;
            etContent.setText("");
            etContent.setHint("回复:" + selectedReply.getReplyNickname());
            etContent.setFocusable(true);
            etContent.setFocusableInTouchMode(true);
            etContent.requestFocus();
            llInfoBar.setVisibility(View.VISIBLE);
            tvReplyName.setText(selectedReply.getReplyNickname());
            if (selectedReply != null && selectedReply.getReplyAvatar() != null)
                ImageLoaderHelper.displayImage(R.drawable.default_avatar_icon, ivReplyAvatar, selectedReply.getReplyAvatar());
            hideKeyboard();
            showKeyboard();
        }

    };

    @Override
    public void showToast(String message) {
        ToastUtil.showToastShort(message);
    }

    @Override
    public void showLoading(String msg) {
        showProgressDialog(msg);
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showError(String msg) {
        // The error panel replaces the content only when no post is on screen; once a post is
        // shown, errors leave the screen as it is.
        if (dynamicBean == null) showViewState(ContentState.SHOW_ERROR);
    }

    @Override
    public void showDynamicDetailData(DynamicListResponse.Dynamic bean) {
        // The response replaces dynamicBean before binding, so later handlers and bindDetail's
        // owner checks use the fresh post.
        this.dynamicBean = bean;
        bindDetail(bean);
    }

    @Override
    public void showDynamicDeleteView() {
        showViewState(ContentState.SHOW_DELETE);
    }

    @Override
    public void showHeadListData(List<ReplyDataBean> lists) {//头部铺满
        // The top-replies section is hidden when the list is empty; lists must not be null.
        mostGreatResponseLayout.setVisibility(lists.size() > 0 ? View.VISIBLE : View.GONE);
        mostGreatAdapter.setLists(lists);
        mostGreatAdapter.notifyDataSetChanged();
    }

    @Override
    public void showListData(List<ReplyDataBean> lists, long maxPage) {
        this.maxPage = maxPage;
        // Page one replaces the earlier replies and later pages append. Example: with maxPage 3,
        // page 1 returns 10 rows, so 10 rows show and pageIndex becomes 2.
        if (this.pageIndex == 1) replyList.clear();
        replyList.addAll(lists);
        // An empty combined list shows the header's no-data text and leaves pageIndex unchanged,
        // so the next load asks for the same page.
        if (replyList.size() <= 0) {
            showViewState(ContentState.SHOW_EMPTY);
        } else {
            showViewState(ContentState.SHOW_NORMAL);
            allResponseAdapter.setLists(replyList);//跟踪更新数据
            allResponseAdapter.notifyDataSetChanged();
            pageIndex++;
        }
    }

    @Override
    public void showDynamicAttentionView() {
        // The follow button is flipped from its current on-screen state, not set from a server
        // value.
        if (attentionView.isSelected()) {
            attentionView.setSelected(false);
            attentionView.setText("关   注");
        } else {
            attentionView.setSelected(true);
            attentionView.setText("已关注");
        }
    }

    @Override
    public void showDynamicCollectView() {//收藏
        // Uses the same inverted selection as bindDetail: a selected view means not yet favorited,
        // so success turns it off and shows 已收藏.
        if (collectView.isSelected()) {
            collectView.setSelected(false);
            collectTextView.setText("已收藏");
            showToast("收藏成功！");
        } else {
            collectView.setSelected(true);
            collectTextView.setText("收藏");
            showToast("取消收藏成功！");
        }
    }

    @Override
    public void showLikeView() {// 点赞
        // Marking the cached post liked makes later like taps toggle locally instead of sending
        // another request; the count is read from the view text and raised by one.
        if (dynamicBean != null) dynamicBean.setIsLike(1);
        likeView.setSelected(true);
        int count = Integer.parseInt(likeNumberView.getText().toString().trim());
        likeNumberView.setText((count + 1) + "");
        showToast("点赞成功！");
    }

    @Override
    public void showReplySucceedView() {
        // Clears the input and reloads reply page one, without the pull-down spinner, so the new
        // reply appears.
        etContent.setText(null);
        pageIndex = 1;
        presenter.requestDynamicReplyListData(false, itemId, getUserId(), pageIndex);
    }

    @Override
    public void showLikeReplySucceedView() {
        // Reloads reply page one so the changed like count on the reply is shown.
        pageIndex = 1;
        presenter.requestDynamicReplyListData(false, itemId, getUserId(), pageIndex);
    }

    @Override
    public void showRewardBestReplySucceedView(int position) {
        // position is the index passed from onItemRewardClick and is applied to the top-replies
        // list to mark that reply rewarded.
        mostGreatAdapter.getList().get(position).setIsReward(1);
        mostGreatAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRechargeDialogView(String amount, final RedPayOrder order) {
        // amount must parse as a double; the confirm sends the chosen payment type with the
        // order's type and id, then dismisses the dialog.
        final PaymentOptionsDialog dialog = new PaymentOptionsDialog(this, Double.parseDouble(amount));
        dialog.setBalance(order.getData().getBalance());
        dialog.hideBalance();
        dialog.hideVirBalance();
        dialog.setOkPayment(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int type = dialog.getType();
                presenter.requestMoneyPaymentData(type, order.getData().getType(), order.getData().getId());
                if (null != dialog) dialog.dismiss();
            }
        });
    }

    @Override
    public void showAlipayView(PayOrder order) {
        startAliPay(order.getData().getAlipay().getOrderInfo());
    }

    @Override
    public void showWeChatView(PayOrder order) {
        PayOrder.DataBean data = order.getData();
        if (null != order) {
            WXOrder wxOrder = data.getWxpay();
            // Without WeChat order data only a toast is shown and no payment starts.
            if (null != wxOrder) {
                startWXPay(wxOrder);
            } else {
                showToast("微信支付数据为空");
            }
        }
    }

    @Override
    public void showRewardSucceedView() {
        // The whole detail is requested again so counters such as the reward count reflect the
        // reward.
        presenter.requestDynamicDetailData(itemId, getUserId());
        showToast("打赏成功！");
    }

    @Override
    public void showOpenWelfareDialogView(OpenWelfareBean bean) {
        // The need value goes first and the total second; showWelfareDialog compares them to
        // decide whether opening can go ahead.
        showWelfareDialog(bean.getData().getNeedValue(), bean.getData().getTotalValue(), bean.getData().getImgUrl());
    }

    @Override
    public void showOpenWelfareSucceedView(MoneyOpenResult result) {
        // The icon is unselected because the welfare has now been taken; the result screen is
        // opened for a result so onActivityResult can reset the input.
        welfareView.setSelected(false);
        if (dynamicBean != null && dynamicBean.getUserInfo() != null) {
            Intent intent = new Intent(this, GetWelfareActivity.class);
            intent.putExtra(" AvatarKey", dynamicBean.getUserInfo().getAvatar());
            intent.putExtra(" NameKey", dynamicBean.getUserInfo().getNickname());
            intent.putExtra(" MoneyKey", result.getData().getMoney());
            startActivityForResult(intent, REQUEST_WELFARE);
        }
    }

    @Override
    public void refreshFinish() {
        // The null check covers calls after unbind, and the isRefreshing check leaves the layout
        // alone when no refresh is showing.
        if (null != mSwipeRefreshLayout && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void loadingFinish() {
        if (null != mListView) {
            mListView.loadingFinish();
        }
    }

    /**
     * Sets the visibility of five regions per state: SHOW_EMPTY keeps the list and input bar but
     * shows the header's no-data text, SHOW_DELETE and SHOW_ERROR hide the list and input bar and
     * show only their own panel, and any other state behaves like SHOW_NORMAL.
     */
    private void showViewState(ContentState state) {
        if (ContentState.SHOW_NORMAL == state) {
            isShowView(mListView, true);
            isShowView(llBottomView, true);
            isShowView(noDataView, false);
            isShowView(llDelete, false);
            isShowView(llNetworkAnomaly, false);
        } else if (ContentState.SHOW_EMPTY == state) {
            isShowView(mListView, true);
            isShowView(llBottomView, true);
            isShowView(noDataView, true);
            isShowView(llDelete, false);
            isShowView(llNetworkAnomaly, false);
        } else if (ContentState.SHOW_DELETE == state) {
            isShowView(mListView, false);
            isShowView(llBottomView, false);
            isShowView(noDataView, false);
            isShowView(llDelete, true);
            isShowView(llNetworkAnomaly, false);
        } else if (ContentState.SHOW_ERROR == state) {
            isShowView(mListView, false);
            isShowView(llBottomView, false);
            isShowView(noDataView, false);
            isShowView(llDelete, false);
            isShowView(llNetworkAnomaly, true);
        } else {
            isShowView(mListView, true);
            isShowView(llBottomView, true);
            isShowView(noDataView, false);
            isShowView(llDelete, false);
            isShowView(llNetworkAnomaly, false);
        }
    }

    /**
     * 打开打赏对话框
     */
    protected void showRewardDialog() {
        // Does nothing while the post or its author is missing, and the author gets a toast
        // instead of the dialog.
        if (dynamicBean != null && dynamicBean.getUserInfo() != null) {
            if (getUserId() == dynamicBean.getUserInfo().getId()) {
                showToast("不能给自己打赏金额！");
            } else {
                final RewardDialog rewardDialog = new RewardDialog(this, dynamicBean.getUserInfo().getAvatar(), dynamicBean.getUserInfo().getNickname());
                rewardDialog.setTextConfirm(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rewardDialog.isEmptyAmount())
                            showToast("请选择打赏金额！");
                        else {
                            rewardDialog.dismissDialog(1, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    super.handleMessage(msg);
                                    // Same amount trimming as the reply reward; the request
                                    // carries the current user id and the post id, and onPayResult
                                    // with code 0 then runs showRewardSucceedView.
                                    String amount = rewardDialog.getAmount().substring(0, rewardDialog.getAmount().length() - 1).trim();//去掉末尾一个字符
                                    presenter.requestDynamicRewardData(getUserId(), dynamicBean.getId(), amount);
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    /**
     *  打开福利对话框
     */
    protected void showWelfareDialog(final double returnCash, final double remainAmount, String imgUrl) {
        // The open button dismisses the dialog, and the decision runs in the handler passed to
        // dismissDialog.
        final OpenWelfareDialog dialog = OpenWelfareDialog.showDialog(this, returnCash, remainAmount, imgUrl);
        dialog.setBtnOpenListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissDialog(1, new android.os.Handler() {
                    @Override
                    public void handleMessage(android.os.Message msg) {
                        super.handleMessage(msg);
                        // When the cost exceeds what the user holds, e.g. need 5 against total 3,
                        // a dialog offers to publish a post instead; otherwise the open request is
                        // sent.
                        if (returnCash > remainAmount) {
                            DialogUtils.showMessageDialog(DynamicDetailActivity.this, null, "靠谱券不够哦，发动态并插入福利可获取相应的靠谱券，也可以让好友赠送哦！", "发布动态", new DialogClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ReleaseGerenActivity.start(DynamicDetailActivity.this);
                                }
                            }, "我知道了", null).show();
                        } else {
                            presenter.requestDynamicOpenWelfareData(getUserId(), itemId);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the welfare screen is handled: the input is reset to a top-level
        // reply, focused, and the keyboard reopened.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_WELFARE:
                    etContent.setText("");
                    etContent.setHint("说点什么吧...");
                    etContent.setFocusable(true);
                    etContent.setFocusableInTouchMode(true);
                    etContent.requestFocus();
                    llInfoBar.setVisibility(View.GONE);
                    selectedReply = null;
                    hideKeyboard();
                    showKeyboard();
                    break;
            }
        }
    }

    @Override
    protected void onPayResult(int resultCode, String tip) {
        // Code 0 counts as success and reruns the reward success path; any other code only shows
        // the tip.
        if (resultCode == 0) {
            showRewardSucceedView();
        } else {
            showToast(tip);
        }
    }

    /**
     * 下拉刷新
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Resetting to page one first makes showListData clear the old replies; the detail and
            // the first page are requested together, the reply list with true as its first
            // argument.
            pageIndex = 1;
            presenter.requestDynamicDetailData(itemId, getUserId());
            presenter.requestDynamicReplyListData(true, itemId, getUserId(), pageIndex);
        }
    };

    /**
     * 上拉加载
     */
    private PagingListView.OnLoadListener loadListener = new PagingListView.OnLoadListener() {
        @Override
        public void onLoad() {
            if (null != mListView) {
                // showNoMoreDataView is told whether every page is already loaded and returns true
                // to stop; e.g. maxPage 3 with pageIndex 4 stops, while pageIndex 3 requests page
                // 3.
                if (mListView.showNoMoreDataView(pageIndex > maxPage)) return;
            }
            presenter.requestDynamicReplyListData(false, itemId, getUserId(), pageIndex);
        }
    };

    /**
     * Clickable span holding a phone number: a tap opens an action sheet to call the number
     * directly or start an SMS to it, and the span draws blue, underlined and without shadow.
     */
    class PhoneSpan extends ClickableSpan {
        private String phoneNumber;

        PhoneSpan(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        @Override
        public void onClick(View widget) {
            new ActionSheetDialog(DynamicDetailActivity.this)
                    .builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .addSheetItem("打电话", ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // ACTION_CALL places the call without the dialer and needs the
                                    // call-phone permission; without it startActivity throws
                                    // SecurityException.
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                                    startActivity(intent);
                                }
                            })
                    .addSheetItem("发短信", ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_SENDTO);
                                    intent.setData(Uri.parse("smsto:" + phoneNumber));
                                    startActivity(intent);
                                }
                            })
                    .show();
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.BLUE);
            ds.setUnderlineText(true);
            ds.clearShadowLayer();
        }
    }

    /**
     * Builds the type-3 extension card: each row shows its value or is hidden when the value is
     * empty, and the phone row also opens the call dialog when tapped.
     */
    private View createJiamengView(Context ctx, final String name, String industry, String city, String address, String
            budget, final String mobile) {

        View rootView = View.inflate(ctx, R.layout.include_jiameng_detail, null);

        View view_name = rootView.findViewById(R.id.rl_name);
        TextView tv_name_value = (TextView) rootView.findViewById(R.id.tv_name_value);
        bindOptionalText(view_name, tv_name_value, name);

        View view_industry = rootView.findViewById(R.id.rl_industry);
        TextView tv_industry_value = (TextView) rootView.findViewById(R.id.tv_industry_value);
        bindOptionalText(view_industry, tv_industry_value, industry);

        View view_city = rootView.findViewById(R.id.rl_district);
        TextView tv_city_value = (TextView) rootView.findViewById(R.id.tv_district_value);
        bindOptionalText(view_city, tv_city_value, city);

        View view_address = rootView.findViewById(R.id.rl_address);
        TextView tv_address_value = (TextView) rootView.findViewById(R.id.tv_address_value);
        bindOptionalText(view_address, tv_address_value, address);

        View view_budget = rootView.findViewById(R.id.rl_budget);
        TextView tv_budget_value = (TextView) rootView.findViewById(R.id.tv_budget_value);
        bindOptionalText(view_budget, tv_budget_value, budget);

        View view_phone = rootView.findViewById(R.id.rl_phone);
        TextView tv_phone_value = (TextView) rootView.findViewById(R.id.tv_phone_value);
        bindPhoneText(view_phone, tv_phone_value, mobile);

        return rootView;

    }

    /**
     * Type-2 card with an end-time row in place of a budget row; the phone row is bound as plain
     * text and then again as a tappable phone row.
     */
    private View createCuxiaoView(Context ctx, String name, String industry, String city, String address, final String effective, final String mobile) {

        View rootView = View.inflate(ctx, R.layout.include_cuxiao_detail, null);

        View view_name = rootView.findViewById(R.id.rl_name);
        TextView tv_name_value = (TextView) rootView.findViewById(R.id.tv_name_value);
        bindOptionalText(view_name, tv_name_value, name);

        View view_industry = rootView.findViewById(R.id.rl_industry);
        TextView tv_industry_value = (TextView) rootView.findViewById(R.id.tv_industry_value);
        bindOptionalText(view_industry, tv_industry_value, industry);

        View view_city = rootView.findViewById(R.id.rl_district);
        TextView tv_city_value = (TextView) rootView.findViewById(R.id.tv_district_value);
        bindOptionalText(view_city, tv_city_value, city);

        View view_address = rootView.findViewById(R.id.rl_address);
        TextView tv_address_value = (TextView) rootView.findViewById(R.id.tv_address_value);
        bindOptionalText(view_address, tv_address_value, address);

        View view_effective = rootView.findViewById(R.id.rl_time);
        TextView tv_effective_value = (TextView) rootView.findViewById(R.id.tv_time_value);
        bindOptionalText(view_effective, tv_effective_value, effective);

        View view_mobile = rootView.findViewById(R.id.rl_phone);
        TextView tv_mobile_value = (TextView) rootView.findViewById(R.id.tv_phone_value);
        bindOptionalText(view_mobile, tv_mobile_value, mobile);

        bindPhoneText(view_mobile, tv_mobile_value, mobile);

        return rootView;

    }

    /**
     * Type-4 card with both a total-amount row and a validity-time row, filled the same way as the
     * other cards.
     */
    private View createXiangmuView(Context ctx, String name, String industry, String city, String address, String
            budget, String effective, final String mobile) {

        View rootView = View.inflate(ctx, R.layout.include_xiangmu_detail, null);

        View view_name = rootView.findViewById(R.id.rl_name);
        TextView tv_name_value = (TextView) rootView.findViewById(R.id.tv_name_value);
        bindOptionalText(view_name, tv_name_value, name);

        View view_industry = rootView.findViewById(R.id.rl_industry);
        TextView tv_industry_value = (TextView) rootView.findViewById(R.id.tv_industry_value);
        bindOptionalText(view_industry, tv_industry_value, industry);

        View view_city = rootView.findViewById(R.id.rl_district);
        TextView tv_city_value = (TextView) rootView.findViewById(R.id.tv_district_value);
        bindOptionalText(view_city, tv_city_value, city);

        View view_address = rootView.findViewById(R.id.rl_address);
        TextView tv_address_value = (TextView) rootView.findViewById(R.id.tv_address_value);
        bindOptionalText(view_address, tv_address_value, address);

        View view_budget = rootView.findViewById(R.id.rl_total_amount);
        TextView tv_budget_value = (TextView) rootView.findViewById(R.id.tv_total_amount_value);
        bindOptionalText(view_budget, tv_budget_value, budget);

        View view_effective = rootView.findViewById(R.id.rl_validity_time);
        TextView tv_effective_value = (TextView) rootView.findViewById(R.id.tv_validity_time_value);
        bindOptionalText(view_effective, tv_effective_value, effective);

        View view_mobile = rootView.findViewById(R.id.rl_phone);
        TextView tv_mobile_value = (TextView) rootView.findViewById(R.id.tv_phone_value);
        bindPhoneText(view_mobile, tv_mobile_value, mobile);

        return rootView;

    }

    /**
     * Null or empty text hides the whole row and leaves the text view's previous text in place;
     * any other text shows the row with that text.
     */
    private void bindOptionalText(final View rootView, TextView textView, String message) {

        boolean isEmmpty = TextUtils.isEmpty(message);
        rootView.setVisibility(isEmmpty ? View.GONE : View.VISIBLE);

        if (!isEmmpty) {
            textView.setText(message);
        }

    }

    private void bindPhoneText(final View rootView, TextView textView, final String message) {
        bindOptionalText(rootView, textView, message);
        // The tap listener is attached even when the row was hidden, so it can only fire while the
        // row is visible.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCallDialog(message);
            }
        });
    }

    private void showCallDialog(final String phone) {
        // The confirm button places the call directly with ACTION_CALL; cancel only closes the
        // dialog.
        new AlertDialogBuilder(this)
                .builder()
                .setTitle("拨打电话")
                .setMsg(phone)
                .setPositiveButton("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .show();
    }

}
