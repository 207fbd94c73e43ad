/*
 * Shows one information article. Its header holds the author, the rich content, counters for
 * reward, read, share, favorite, like and welfare, and a best-replies list; below it is a paged
 * list of all replies and a reply input bar. bindView reads the id and an optional cached item
 * from the Intent, builds the views, creates the presenter and starts a refresh, which asks for
 * the detail and reply page 1. The presenter answers through the InformationDetailView callbacks,
 * which update the shared state: informationDetail, replyDataList, pageIndex, pageTotal and
 * selectedReply. Header actions check the login flag first and then go through the presenter;
 * rewards continue through dialogs and the base class's payment helpers, which report back in
 * onPayResult.
 */
package com.dallelin.pay.ui.information;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.dallelin.pay.callback.response.InformationResponse;
import com.dallelin.pay.network.entity.AddCardInfo;
import com.dallelin.pay.network.entity.PayOrder;
import com.dallelin.pay.network.entity.RedPayOrder;
import com.dallelin.pay.network.entity.ReplyList;
import com.dallelin.pay.network.entity.WXOrder;
import com.dallelin.pay.network.entity.WxShare;
import com.dallelin.pay.ui.base.BasePayActivity;
import com.dallelin.pay.ui.base.ContentState;
import com.dallelin.pay.ui.cards.CardDetailActivity;
import com.dallelin.pay.ui.cards.CardReportActivity;
import com.dallelin.pay.ui.cards.MyCardDetailActivity;
import com.dallelin.pay.ui.homepage.MostGreatResponseAdapter;
import com.dallelin.pay.ui.homepage.RewardRecordActivity;
import com.dallelin.pay.ui.homepage.WelfareRecordActivity;
import com.dallelin.pay.ui.information.contract.InformationDetailView;
import com.dallelin.pay.ui.information.contract.InformationPresenter;
import com.dallelin.pay.ui.main.MainActivity;
import com.dallelin.pay.ui.member.IntegralMallActivity;
import com.dallelin.pay.ui.member.LoginActivity;
import com.dallelin.pay.ui.release.model.RichContentItem;
import com.dallelin.pay.ui.slide.StartPageActivity;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.view.CommonBottomDialog;
import com.dallelin.pay.view.ImageLoaderHelper;
import com.dallelin.pay.view.MyListView;
import com.dallelin.pay.view.PaymentOptionsDialog;
import com.dallelin.pay.view.RewardDialog;
import com.dallelin.pay.view.ShareDialog;
import com.dallelin.pay.view.ninegrid.ImageInfo;
import com.dallelin.pay.widget.CountdownDrawable;
import com.dallelin.pay.widget.PagingListView;
import com.dallelin.pay.widget.dialog.IntegralGetDialog;
import com.dallelin.pay.widget.richtexteditor.InterceptLinearLayout;
import com.dallelin.pay.widget.richtexteditor.RichTextEditor;
import com.dallelin.pay.widget.richtexteditor.type.EditType;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯详情页
 */

public class InformationDetailActivity extends BasePayActivity implements InformationDetailView {
  private static final String LOG_TAG = InformationDetailActivity.class.getSimpleName();

  /**
   * Intent extra keys written by start and read back in initIntentData.
   */
  public static final String KEY_ITEM_ID = "key_item_id";
  public static final String KEY_DATA_BEAN = "key_data_bean";

  /**
   * Opens the page for itemId. detail may be null. When it is given, it travels as a Serializable
   * extra, and initRefreshAndList binds it right away, so the header fills in before the network
   * answers.
   */
  public static void start(Activity activity, int itemId, InformationResponse.InformationItem detail) {

    Intent intent = new Intent(activity, InformationDetailActivity.class);
    intent.putExtra(KEY_ITEM_ID, itemId);
    if (detail != null) {
      intent.putExtra(KEY_DATA_BEAN, detail);
    }
    activity.startActivity(intent);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Runs after the base teardown. The start page is launched whenever the static
    // MainActivity.instance is null.
    if (MainActivity.instance == null) {
      StartPageActivity.start(this);
    }
  }

  /**
   * Views from the activity layout, filled by the ViewBinder above. They must stay non-private so
   * that binder can assign them.
   */
  @Bind(R.id.txtCenterTitle)           TextView mTxtCenterTitle;
  @Bind(R.id.llRightMoreImage)         LinearLayout llRightMoreImage;
  @Bind(R.id.swipe_refresh_layout)     SwipeRefreshLayout mSwipeRefreshLayout;
  @Bind(R.id.list_view)                PagingListView mListView;
  @Bind(R.id.ll_bottom_view)           LinearLayout llBottomView;
  @Bind(R.id.ll_info_bar)              LinearLayout llInfoBar;
  @Bind(R.id.iv_reply_avatar)          ImageView ivReplyAvatar;
  @Bind(R.id.tv_reply_name)            TextView tvReplyName;
  @Bind(R.id.rl_send_bar)              RelativeLayout rlSendBar;
  @Bind(R.id.et_content)               EditText etContent;
  @Bind(R.id.tv_reply)                 TextView tvReply;
  @Bind(R.id.ll_empty)                 LinearLayout llDelete;
  @Bind(R.id.tv_empty_hint)            TextView tvDeleteHint;
  @Bind(R.id.ll_network_anomaly)       LinearLayout llNetworkAnomaly;

  /**
   * Header views taken from list_head_information_detail in initHeaderViews. They scroll with
   * mListView as its first row.
   */
  View headerView;
  TextView titleText;//标题
  ImageView avatarImage;//头像
  TextView nicknameText;//昵称
  ImageView authIcon;//认证
  ImageView vipIcon;//VIP
  TextView addTimeText;//时间
  TextView attentionText;//关注

  InterceptLinearLayout interceptLayout;//内容
  RichTextEditor richTextEditor;//RichTextEditor
  //赞赏
  TextView rewardButton;
  TextView rewardCountText;
  //阅读/分享
  TextView readCountText;
  TextView shareCountText;
  ImageView shareIcon;
  //收藏/点赞
  TextView collectCountText;
  ImageView collectIcon;
  TextView collectText;
  TextView likeCountText;
  ImageView likeIcon;
  //福利/时间
  TextView welfareCountText;
  ImageView welfareIcon;
  LinearLayout countDownLayout;
  ImageView countDownIcon;

  //最赞回应
  LinearLayout mostGreatLayout;
  TextView mostGreatTitleText;
  MyListView headerListView;
  //全部回应
  TextView allResponseText;
  TextView noDataText;

  private Animator animator;
  /**
   * Countdown drawable shown in countDownIcon. It is created once, in initMostGreatView.
   */
  private CountdownDrawable loadingDrawable;

  /**
   * Last share data read from informationDetail by either share entry point.
   */
  private WxShare wxShare;

  private MostGreatResponseAdapter mostGreatAdapter;//最赞回应适配器
  private MostGreatResponseAdapter allResponseAdapter;//全部回应适配器

  /**
   * Article id. It is 0 when the Intent supplies none or text that cannot be parsed. It is sent
   * with the presenter requests and shown in the title offset by 1000.
   */
  private int itemId;//资讯id
  /**
   * Collects every reply page received. showListData clears it when pageIndex is 1 and then hands
   * it to allResponseAdapter.
   */
  private List<ReplyList.ReplyDataBean> replyDataList = new ArrayList<>();//全部回应
  /**
   * Set once rich content has been inserted. Later detail refreshes then skip the insert instead
   * of appending the content again.
   */
  private boolean richTextLoaded = false;
  /**
   * Reply chosen through its message count. While it is non-null, the next send answers that
   * reply; null sends a top-level reply. Any touch on the list sets it back to null.
   */
  private ReplyList.ReplyDataBean selectedReply = null;//选中的回复

  /**
   * Latest article data. It starts from the Intent extra and is replaced by each
   * showInformationDetailData. Many click handlers do nothing while it is null.
   */
  private InformationResponse.InformationItem informationDetail = null;

  private InformationPresenter presenter = null;

  @Override
  protected int getResLayoutId() {
    return R.layout.activity_information_detail;
  }

  /**
   * The order matters. initIntentData must set itemId and informationDetail before the title and
   * header are built, and initRefreshAndList creates the adapters that initClickListeners uses.
   * The presenter must exist before onRefresh calls it. setRefreshing(true) only shows the spinner
   * and does not fire the listener, so onRefresh is called directly.
   */
  @Override
  protected void bindView() {
    initIntentData();
    initTitleBar();
    initRefreshAndList();
    initClickListeners();
    // Presenter from the presenter package, given this activity as both its context and its view.
    presenter = new com.dallelin.pay.ui.information.presenter.InformationPresenter(this, this);

    mSwipeRefreshLayout.setRefreshing(true);
    refreshListener.onRefresh();
  }

  /**
   * Reads the item id from either an internal start or a data URI. Only the leading digits after
   * "data/id=" are used, and text with no usable number gives 0. Example: a data string ending in
   * "data/id=42" gives itemId 42. A missing marker gives 0.
   */
  private void initIntentData() {
    String intentData = getIntent().getDataString();
    if (TextUtils.isEmpty(intentData)) {//内部跳转
      itemId = getIntent().getIntExtra(KEY_ITEM_ID, 0);
    } else {//外部跳转
      String[] split = intentData.split("data/id=");
      // String.split never returns null, so only the length check has an effect. The digits right
      // after the first marker are parsed as the id.
      String idText = split != null && split.length > 1 ? split[1].replaceFirst("(?s)\\D.*", "") : "0";
      try {
        itemId = Integer.parseInt(idText);
      } catch (NumberFormatException e) {
        itemId = 0;
      }
      LogUtils.d(LOG_TAG, "mItemId==>" + itemId);
    }
    // Read for both kinds of start. When the extra is absent, informationDetail stays null until
    // showInformationDetailData arrives.
    informationDetail = (InformationResponse.InformationItem) getIntent().getSerializableExtra(KEY_DATA_BEAN);
  }

  private void initTitleBar() {

    initInputMethodManager();
    // Example: itemId 42 gives a title ending in 1042.
    mTxtCenterTitle.setText("资讯" + (itemId + 1000));
    llRightMoreImage.setVisibility(View.VISIBLE);
    // The more button opens a bottom sheet with share and report, and its second button is hidden.
    llRightMoreImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        final CommonBottomDialog dialog = new CommonBottomDialog(InformationDetailActivity.this);
        dialog.setSecondBtnUnvisible();
        dialog.setFirstButton(R.string.share, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            dialog.dismiss();
            // This menu share does nothing while the detail or its share data is missing. The
            // header share icon shows a toast in that case instead. This path puts itemId in the
            // infoId parameter.
            if (informationDetail != null) {
              wxShare = informationDetail.getWxShare();
              if (wxShare != null) {
                AddCardInfo.DataBean.H5TemplateBean h5TemplateBean = new AddCardInfo.DataBean.H5TemplateBean();
                // "?infoId=<itemId>" is appended when the URL has no "?". Otherwise
                // "&infoId=<itemId>" is appended after the existing query text.
                h5TemplateBean.setUrl(wxShare.getHtmlUrl().lastIndexOf("?") == -1 ? wxShare.getHtmlUrl() + "?infoId=" + itemId : wxShare.getHtmlUrl() + "&infoId=" + itemId);
                h5TemplateBean.setTitle(wxShare.getTitle());
                h5TemplateBean.setText(wxShare.getContent());
                h5TemplateBean.setThumbnail(informationDetail.getUserInfo().getAvatar());
                share(ShareDialog.ORIENTATION_VERTICAL, h5TemplateBean);
              }
            }
          }
        });
        dialog.setThirdButton(R.string.name_report, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            CardReportActivity.start(InformationDetailActivity.this, itemId, 1);
            dialog.dismiss();
          }
        });
      }
    });
  }

  /**
   * Sets up pull-to-refresh and paging. The header is added before setAdapter, which older Android
   * ListView versions require.
   */
  private void initRefreshAndList() {
    mSwipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
    mSwipeRefreshLayout.setColorSchemeResources(R.color.refresh_color);
    mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
    mListView.setOnLoadListener(loadListener);
    initHeaderViews();
    allResponseAdapter = new MostGreatResponseAdapter(InformationDetailActivity.this, "全部回应");
    mListView.setAdapter(allResponseAdapter);
    mListView.setSwipeRefreshLayout(mSwipeRefreshLayout);
    // Text the list shows once no further pages remain.
    mListView.showNoMoreText("-暂无更多的评论了-");

    //删除
    llDelete.setBackgroundColor(Color.WHITE);
    llNetworkAnomaly.setBackgroundColor(Color.WHITE);
    tvDeleteHint.setText("该资讯不存在或已被删除!");
    // Uses the header views that initHeaderViews has just created, which is why this step comes
    // after them.
    if (informationDetail != null) {
      bindDetail(informationDetail);
    }
  }

  /**
   * Next reply page to request, and the page count the server last reported. showListData advances
   * pageIndex whenever the collected list is non-empty.
   */
  protected int pageIndex = 1;
  protected long pageTotal = 1;

  /**
   * Resets paging, then reloads both the detail and reply page 1. The first argument is true here,
   * and false for paging and for reloads after a reply.
   */
  private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
    @Override
    public void onRefresh() {
      pageIndex = 1;
      presenter.getInformationDetailData(itemId);
      presenter.getReplyListData(true, itemId, pageIndex);
    }
  };

  private PagingListView.OnLoadListener loadListener = new PagingListView.OnLoadListener() {
    @Override
    public void onLoad() {
      // showNoMoreDataView gets whether pageIndex has passed pageTotal, and a false return sends
      // the next page request. For example, with pageTotal 3, pageIndex 3 passes false and
      // pageIndex 4 passes true. A null list also sends the request.
      if (mListView == null || !mListView.showNoMoreDataView(pageIndex > pageTotal)) {
        presenter.getReplyListData(false, itemId, pageIndex);
      }
    }
  };

  private void initHeaderViews() {
    // Inflated with no parent, so layout attributes on the header's root are ignored.
    headerView = getLayoutInflater().inflate(R.layout.list_head_information_detail, null);
    mListView.addHeaderView(headerView);
    titleText = (TextView) headerView.findViewById(R.id.tv_title);
    avatarImage = (ImageView) headerView.findViewById(R.id.iv_avatar);
    nicknameText = (TextView) headerView.findViewById(R.id.tv_name);
    authIcon = (ImageView) headerView.findViewById(R.id.iv_authentication_ic);
    vipIcon = (ImageView) headerView.findViewById(R.id.iv_vip_ic);
    addTimeText = (TextView) headerView.findViewById(R.id.tv_add_time);
    attentionText = (TextView) headerView.findViewById(R.id.tv_already_attention);
    interceptLayout = (InterceptLinearLayout) headerView.findViewById(R.id.intercept_linear_layout);
    richTextEditor = (RichTextEditor) headerView.findViewById(R.id.rich_text_editor);
    //赞赏
    rewardButton = (TextView) headerView.findViewById(R.id.tv_reward);
    rewardCountText = (TextView) headerView.findViewById(R.id.tv_reward_number);
    //阅读/分享
    readCountText = (TextView) headerView.findViewById(R.id.tv_read_number);
    shareCountText = (TextView) headerView.findViewById(R.id.tv_share_number);
    shareIcon = (ImageView) headerView.findViewById(R.id.iv_share);
    //收藏/点赞
    collectCountText = (TextView) headerView.findViewById(R.id.tv_collect_number);
    collectIcon = (ImageView) headerView.findViewById(R.id.iv_collect);
    collectText = (TextView) headerView.findViewById(R.id.tv_collect_text);
    likeCountText = (TextView) headerView.findViewById(R.id.tv_like_number);
    likeIcon = (ImageView) headerView.findViewById(R.id.iv_like);
    //福利/时间
    welfareCountText = (TextView) headerView.findViewById(R.id.tv_welfare_number);
    welfareIcon = (ImageView) headerView.findViewById(R.id.iv_welfare);
    countDownLayout = (LinearLayout) headerView.findViewById(R.id.ll_count_down);
    countDownIcon = (ImageView) headerView.findViewById(R.id.iv_count_down);

    mostGreatLayout = (LinearLayout) headerView.findViewById(R.id.ll_most_great_response);
    mostGreatTitleText = (TextView) headerView.findViewById(R.id.tv_most_great_response);
    headerListView = (MyListView) headerView.findViewById(R.id.my_list_view);
    allResponseText = (TextView) headerView.findViewById(R.id.tv_all_response);
    noDataText = (TextView) headerView.findViewById(R.id.tv_no_data);
    initMostGreatView();
  }

  /**
   * 初始化最赞回应
   */
  private void initMostGreatView() {
    mostGreatAdapter = new MostGreatResponseAdapter(InformationDetailActivity.this, "最赞回应");
    // setShown gets whether the viewer is the author. -1 stands in when no author is known yet.
    // bindDetail sets this again once data arrives.
    mostGreatAdapter.setShown(getUserId() == (informationDetail != null && informationDetail.getUserInfo() != null ? informationDetail.getUserInfo().getId() : -1));
    headerListView.setAdapter(mostGreatAdapter);
    welfareIcon.setSelected(false);
    loadingDrawable = new CountdownDrawable(6, Color.WHITE, 3, Color.WHITE, 0xFF6F6F6F);
    countDownIcon.setImageDrawable(loadingDrawable);
  }

  /**
   * Must run after initRefreshAndList, because both adapters and all header views are created
   * there.
   */
  private void initClickListeners() {
    mostGreatAdapter.setOnItemViewClickListener(replyItemClickListener);
    allResponseAdapter.setOnItemViewClickListener(replyItemClickListener);
    //头像
    avatarImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (informationDetail != null) {
          Intent intent = null;
          if (informationDetail.getUserInfo().getId() == getUserId()) {
            intent = new Intent(InformationDetailActivity.this, MyCardDetailActivity.class);
          } else {
            intent = new Intent(InformationDetailActivity.this, CardDetailActivity.class);
            intent.putExtra("userid", informationDetail.getUserInfo().getId());
          }
          startActivity(intent);
        }
      }
    });

    // Any touch resets the input to a top-level reply and hides the keyboard. Returning false
    // passes the touch on, so scrolling and item clicks still work.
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

    attentionText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Like the other actions below, it checks the user_login flag first. When that flag is
        // false, the login page opens and nothing is sent.
        if(!PrefsStore.getBoolean("user_login")){
          LoginActivity.start(InformationDetailActivity.this,true);
        }else if (informationDetail != null && informationDetail.getUserInfo() != null) {
          presenter.submitInformationAttentionData(informationDetail.getUserInfo().getId());
        }
      }
    });
    rewardButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if(!PrefsStore.getBoolean("user_login")){
          LoginActivity.start(InformationDetailActivity.this,true);
        }else if (informationDetail != null && informationDetail.getUserInfo() != null) {
          // The author is sent to their reward records, and anyone else gets the reward dialog.
          if (getUserId() == informationDetail.getUserInfo().getId()) {
            RewardRecordActivity.start(InformationDetailActivity.this, informationDetail.getId(), informationDetail.getUserInfo().getAvatar(),
                    informationDetail.getUserInfo().getNickname(),1);
          } else {
            showRewardDialog();
          }
        }
      }
    });
    shareIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (informationDetail != null) {
          wxShare = informationDetail.getWxShare();
          if (wxShare != null) {
            AddCardInfo.DataBean.H5TemplateBean h5TemplateBean = new AddCardInfo.DataBean.H5TemplateBean();
            // Here infoId comes from informationDetail.getId(). "?" or "&" is chosen just as in
            // the menu share.
            h5TemplateBean.setUrl(wxShare.getHtmlUrl().lastIndexOf("?") == -1 ? wxShare.getHtmlUrl() + "?infoId=" + informationDetail.getId() : wxShare.getHtmlUrl() + "&infoId=" + informationDetail.getId());
            h5TemplateBean.setTitle(wxShare.getTitle());
            h5TemplateBean.setText(wxShare.getContent());
            h5TemplateBean.setThumbnail(informationDetail.getUserInfo().getAvatar());
            share(ShareDialog.ORIENTATION_VERTICAL, h5TemplateBean);
          } else {
            showToast("分享失败");
          }
        }
      }
    });
    collectIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        if(!PrefsStore.getBoolean("user_login")){
          LoginActivity.start(InformationDetailActivity.this,true);
        }else {
          // Sends 1 while collectIcon is selected and 2 otherwise. The icon flips only after
          // success, in showCollectView.
          presenter.submitInformationCollectData(itemId, collectIcon.isSelected() ? 1 : 2);
        }
      }
    });
    likeIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if(!PrefsStore.getBoolean("user_login")){
          LoginActivity.start(InformationDetailActivity.this,true);
        }else {
          // When the loaded detail already has isLike 1, the icon and its count toggle on screen
          // without a request. Otherwise the like request is sent and showLikeView updates the
          // screen on success. The count is parsed from the text shown.
          if (informationDetail != null && informationDetail.getIsLike() == 1) {
            int likeCount = Integer.parseInt(likeCountText.getText().toString().trim());
            if (likeIcon.isSelected()) {
              likeIcon.setSelected(false);
              likeCountText.setText("" + (likeCount - 1));
            } else {
              likeIcon.setSelected(true);
              likeCountText.setText("" + (likeCount + 1));
            }
          } else {
            presenter.submitInformationLikeData(itemId);
          }
        }
      }
    });
    welfareIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if(!PrefsStore.getBoolean("user_login")){
          LoginActivity.start(InformationDetailActivity.this,true);
        }else {
          // With no author data, the user id is compared with 0 instead.
          if (getUserId() == (informationDetail != null && informationDetail.getUserInfo() != null ? informationDetail.getUserInfo().getId() : 0)) {
            WelfareRecordActivity.start(InformationDetailActivity.this, itemId, getUserAvatar(), userInfo.getNickname(),1);
          } else {
            // Does nothing until the detail is loaded when the viewer is not the author. A
            // remaining count of 0 stops the request with a toast.
            if (informationDetail == null) {
              return;
            }
            if (informationDetail.getRemainNum() == 0) {
              showToast("该资讯没有福利了！");
              return;
            }
            presenter.getIntegralData(itemId);
          }
        }
      }
    });

    etContent.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The send button is enabled only while the trimmed text is non-empty, so whitespace alone
        // leaves it disabled.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
          tvReply.setEnabled(false);
        } else {
          tvReply.setEnabled(true);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    tvReply.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if(!PrefsStore.getBoolean("user_login")){
          LoginActivity.start(InformationDetailActivity.this,true);
        }else {
          // Answering a reply sends that reply's id and its author's id. Otherwise only the
          // article id and the text are sent.
          if (selectedReply != null) {
            presenter.submitInformationReplyMessageData(itemId, selectedReply.getId(),
                    etContent.getText().toString().trim(), selectedReply.getReplyUserId());
          } else {
            presenter.submitInformationReplyMessageData(itemId, etContent.getText().toString().trim());
          }
        }
      }
    });
  }

  /**
   * Shared by both reply adapters, so each position belongs to whichever list raised the event.
   */
  MostGreatResponseAdapter.OnItemActionListener replyItemClickListener = new MostGreatResponseAdapter.OnItemActionListener() {

    @Override
    public void onItemAvatarClick(View view, int position, ReplyList.ReplyDataBean dataBean) {
      Intent intent = null;
      if (getUserId() == dataBean.getReplyUserId()) {
        intent = new Intent(InformationDetailActivity.this, MyCardDetailActivity.class);
      } else {
        intent = new Intent(InformationDetailActivity.this, CardDetailActivity.class);
        intent.putExtra("userid", dataBean.getReplyUserId());
      }
      startActivity(intent);
    }

    @Override
    public void onItemRewardClick(View view, final int position, final ReplyList.ReplyDataBean dataBean) {
      if (dataBean != null) {
        if (dataBean.getReplyUserId() == getUserId()) {
          showToast("不能给自己打赏金额！");
        } else {
          final RewardDialog dialog = new RewardDialog(InformationDetailActivity.this, dataBean.getReplyAvatar(),
                  dataBean.getReplyNickname());
          dialog.setTextConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (dialog.isEmptyAmount()) {
                showToast("请选择打赏金额！");
              } else {
                dialog.dismissDialog(1, new Handler() {
                  @Override
                  public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    String amount = dialog.getAmount();
                    amount = amount.substring(0, amount.length() - 1).trim();
                    presenter.submitRewardBestReplyData(informationDetail.getId(), dataBean.getId(), amount, position);
                  }
                });
              }
            }
          });
        }
      }
    }

    @Override
    public void onItemPraiseCountClick(View view, int position, ReplyList.ReplyDataBean dataBean) {

      // When not logged in, the praise count shown goes up by one and is disabled, and no request
      // is sent; a parse failure is only printed. When logged in, the like is sent, and on success
      // the replies reload from page 1.
      if(!PrefsStore.getBoolean("user_login")){
        TextView text_praise_count = (TextView) view.findViewById(R.id.text_praise_count);
        try {
          text_praise_count.setEnabled(false);
          int praise_count = Integer.parseInt(text_praise_count.getText().toString().trim());
          text_praise_count.setText((praise_count + 1) + "");
        } catch (Exception e) {
          e.printStackTrace();
        }
      }else {
        presenter.submitLikeReplyData(dataBean.getId());
      }
    }

    @Override
    public void onItemMsgCountClick(View view, int position, ReplyList.ReplyDataBean dataBean) {
      // Makes the tapped reply the reply target. The hint and the info bar show its author, and
      // the input takes focus. hideKeyboard and then showKeyboard are called, in that order, after
      // requestFocus.
      selectedReply = dataBean;
      etContent.setText("");
      etContent.setHint("回复:" + selectedReply.getReplyNickname());
      etContent.setFocusable(true);
      etContent.setFocusableInTouchMode(true);
      etContent.requestFocus();
      llInfoBar.setVisibility(View.VISIBLE);
      tvReplyName.setText(selectedReply.getReplyNickname());
      if (selectedReply != null && selectedReply.getReplyAvatar() != null) {
        ImageLoaderHelper.displayImage(R.drawable.default_avatar_icon, ivReplyAvatar, selectedReply.getReplyAvatar());
      }
      hideKeyboard();
      showKeyboard();
    }
  };

  private void bindDetail(InformationResponse.InformationItem dataBean) {
    // The author flag is read from the informationDetail field, not from the argument, so callers
    // set that field first. From the nickname line on, getUserInfo must be non-null.
    mostGreatAdapter.setShown(getUserId() == (informationDetail != null && informationDetail.getUserInfo() != null ? informationDetail.getUserInfo().getId() : -1));
    mostGreatAdapter.notifyDataSetChanged();
    titleText.setText(dataBean.getTitle());
    if (dataBean.getUserInfo() != null && dataBean.getUserInfo().getAvatar() != null) {
      ImageLoaderHelper.displayImage(R.drawable.default_avatar_icon, avatarImage, dataBean.getUserInfo().getAvatar());
    }
    nicknameText.setText(dataBean.getUserInfo().getNickname());
    // Privilege levels 1, 2 and 3 each pick an icon. Level 0 and any other value hide it.
    if (dataBean.getUserInfo().getPrivilegeLevel() == 0) {
      authIcon.setVisibility(View.GONE);
    } else if (dataBean.getUserInfo().getPrivilegeLevel() == 1) {
      authIcon.setVisibility(View.VISIBLE);
      authIcon.setImageResource(R.drawable.ic_certification_person);
    } else if (dataBean.getUserInfo().getPrivilegeLevel() == 2) {
      authIcon.setVisibility(View.VISIBLE);
      authIcon.setImageResource(R.drawable.ic_certification_elite);
    } else if (dataBean.getUserInfo().getPrivilegeLevel() == 3) {
      authIcon.setVisibility(View.VISIBLE);
      authIcon.setImageResource(R.drawable.ic_certification_boss);
    } else {
      authIcon.setVisibility(View.GONE);
      authIcon.setImageResource(R.drawable.ic_certification_boss);
    }
    // User levels 1 and 2 pick the vip or svip icon, and any other value hides it.
    if (dataBean.getUserInfo().getUserLevel() == 0) {
      vipIcon.setVisibility(View.GONE);
    } else if (dataBean.getUserInfo().getUserLevel() == 1) {
      vipIcon.setVisibility(View.VISIBLE);
      vipIcon.setImageResource(R.drawable.ic_vip);
    } else if (dataBean.getUserInfo().getUserLevel() == 2) {
      vipIcon.setVisibility(View.VISIBLE);
      vipIcon.setImageResource(R.drawable.ic_svip);
    } else {
      vipIcon.setVisibility(View.GONE);
      vipIcon.setImageResource(R.drawable.ic_svip);
    }
    addTimeText.setText(dataBean.getCreatedTime());
    // isFollowing values other than 0 or 1 leave the follow text as it was.
    if (dataBean.getIsFollowing() == 0) {
      attentionText.setSelected(false);
      attentionText.setText("关   注");
    } else if (dataBean.getIsFollowing() == 1) {
      attentionText.setSelected(true);
      attentionText.setText("已关注");
    }

    // Only the first call with non-empty content inserts it. After that, refreshes change neither
    // the content nor the read count.
    setmRichTextEditorData(dataBean.getContent(), "阅读" + dataBean.getReadNum());
    rewardCountText.setText(dataBean.getRewardCount() + "人赞赏");
    shareCountText.setText(dataBean.getShareNum() + "");
    collectCountText.setText(dataBean.getFavoriteNum() + "");
    likeCountText.setText(dataBean.getLikeNum() + "");
    welfareCountText.setText(dataBean.getRemainNum() + "");
    // welfareIcon is selected only while welfare remains and picked is not 1.
    if (dataBean.getRemainNum() > 0) {
      if(dataBean.getPicked()==1){
        welfareIcon.setSelected(false);
      }else{
        welfareIcon.setSelected(true);
      }
    } else {
      welfareIcon.setSelected(false);
    }
    mostGreatTitleText.setText("最赞回应");
    allResponseText.setText("全部回应(" + dataBean.getCommentNum() + ")");

    // A favorite value of 0 selects collectIcon and 1 clears it. showCollectView and the collect
    // request both read this selection, and other values leave it unchanged.
    if (dataBean.getIsFavorite() == 0) {
      collectIcon.setSelected(true);
      collectText.setText("收藏");
    } else if (dataBean.getIsFavorite() == 1) {
      collectIcon.setSelected(false);
      collectText.setText("已收藏");
    }
    if (dataBean.getIsLike() == 1) {
      likeIcon.setSelected(true);
    } else {
      likeIcon.setSelected(false);
    }

  }

  @OnClick(R.id.ll_network_anomaly)
  public void requestData() {
    // Shows the spinner and reloads the detail and page 1, the same as a pull. The error panel's
    // click lands here.
    mSwipeRefreshLayout.setRefreshing(true);
    refreshListener.onRefresh();
  }

  /**
   * 资讯详情内容展示
   */
  public void setmRichTextEditorData(List<RichContentItem> data, String readTotal) {
    // The read count and the content are set together until the first non-empty insert. Null or
    // empty data leaves richTextLoaded false, so a later call can still fill it. Items are
    // inserted in order, and types other than text, image and video are skipped.
    if (!richTextLoaded) {
      readCountText.setText(readTotal);
      richTextEditor.setImageInfos(buildImageInfoList(data));
      if (data != null && data.size() > 0) {
        for (int i = 0; i < data.size(); i++) {
          RichContentItem item = data.get(i);
          if (item.getType() == EditType.TEXT.value()) {
            richTextEditor.insertText(item.getText());
          } else if (item.getType() == EditType.IMAGE.value()) {
            richTextEditor.insertImageByURL(item.getUrl(), item.getDesc());
          } else if (item.getType() == EditType.VIDEO.value()) {
            // The video thumbnail URL is the video URL with a frame-grab query appended.
            richTextEditor.insertVideoByURL(this, item.getUrl(), item.getUrl() + "?vframe/jpg/offset/1/w/480/h/360", item.getDesc());
          }
        }
        richTextLoaded = true;
      }
    }
  }

  /**
   * Keeps only image items. Each thumbnail URL gets a 300 by 300 resize query appended, and the
   * plain URL becomes the big image. Null or empty input returns an empty list.
   */
  private List<ImageInfo> buildImageInfoList(List<RichContentItem> list) {
    List<ImageInfo> imageInfoList = new ArrayList<>();
    if (list != null && list.size() > 0) {
      for (int i = 0; i < list.size(); i++) {
        RichContentItem item = list.get(i);
        if (item.getType() == EditType.IMAGE.value()) {
          ImageInfo imageInfo = new ImageInfo();
          imageInfo.setThumbnailUrl(item.getUrl() + "?imageView2/1/w/300/h/300");
          imageInfo.setBigImageUrl(item.getUrl());
          imageInfoList.add(imageInfo);
        }
      }
    }
    return imageInfoList;
  }

  protected void showRewardDialog() {
    // The author only gets a toast. Anyone else picks an amount; once the dismissal reaches the
    // Handler, the amount loses its last character and submitRewardData is sent with the viewer's
    // id.
    if (informationDetail != null && informationDetail.getUserInfo() != null) {
      if (getUserId() == informationDetail.getUserInfo().getId()) {
        showToast("不能给自己打赏金额！");
      } else {
        final RewardDialog dialog = new RewardDialog(this, informationDetail.getUserInfo().getAvatar(),
                informationDetail.getUserInfo().getNickname());
        dialog.setTextConfirm(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (dialog.isEmptyAmount()) {
              showToast("请选择打赏金额！");
            } else {
              dialog.dismissDialog(1, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                  super.handleMessage(msg);
                  String amount = dialog.getAmount();
                  amount = amount.substring(0, amount.length() - 1).trim();
                  presenter.submitRewardData(getUserId(), informationDetail.getId(), amount);
                }
              });
            }
          }
        });
      }
    }
  }

  @Override
  protected void onPayResult(int status, String orderId) {
    // Status 0 refreshes the detail through showRewardSucceedView. Any other status shows the
    // second argument as a toast.
    if (status == 0) {
      showRewardSucceedView();
    } else {
      showToast(orderId);
    }
  }

  @Override
  public void showGetIntegral(String point, String result) {
    // Clears the selected state of the welfare icon first. The exchange button opens the mall once
    // the dialog's dismissal reaches the Handler.
    welfareIcon.setSelected(false);
    final IntegralGetDialog dialog = IntegralGetDialog.showDialog(this, point, result);
    dialog.setBtnExchangeCenterListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismissDialog(1, new Handler() {
          @Override
          public void handleMessage(Message msg) {
            super.handleMessage(msg);
            IntegralMallActivity.start(InformationDetailActivity.this);
          }
        });
      }
    });
  }

  @Override
  public void showInformationDetailData(InformationResponse.InformationItem dataBean) {
    // Stored before binding, because bindDetail reads this field for its author check.
    informationDetail = dataBean;
    bindDetail(dataBean);
  }

  @Override
  public void showInformationDeleteView() {
    showViewState(ContentState.SHOW_DELETE);
  }

  @Override
  public void showHeadListData(List<ReplyList.ReplyDataBean> lists) {
    // Hides the best-replies section when the list is empty. lists must not be null.
    mostGreatLayout.setVisibility(lists.size() > 0 ? View.VISIBLE : View.GONE);
    mostGreatAdapter.setLists(lists);
    mostGreatAdapter.notifyDataSetChanged();
  }

  @Override
  public void showListData(List<ReplyList.ReplyDataBean> lists, long paging) {
    // Example: pageIndex 1 with 10 items clears the list, stores 10 and sets pageIndex to 2, and a
    // next call with 5 items makes 15 and pageIndex 3. While the list is still empty, the empty
    // state shows and pageIndex stays, so the next load asks for the same page.
    pageTotal = paging;
    if (pageIndex == 1) {
      replyDataList.clear();
    }
    replyDataList.addAll(lists);
    if (replyDataList.size() <= 0) {
      showViewState(ContentState.SHOW_EMPTY);
    } else {
      showViewState(ContentState.SHOW_NORMAL);
      allResponseAdapter.setLists(replyDataList);
      allResponseAdapter.notifyDataSetChanged();
      pageIndex++;
    }
  }

  @Override
  public void showAttentionView() {
    // Flips the follow text on screen after success. informationDetail is not updated.
    if (attentionText.isSelected()) { //取消关注
      attentionText.setSelected(false);
      attentionText.setText("关   注");
    } else {
      attentionText.setSelected(true);
      attentionText.setText("已关注");
    }
  }

  @Override
  public void showCollectView() {
    // Selected means not favorited, as bindDetail sets it, so success flips it to unselected with
    // the favorited text, and the reverse.
    if (collectIcon.isSelected()) {//已收藏,收藏
      collectIcon.setSelected(false);
      collectText.setText("已收藏");
      showToast("收藏成功！");
    } else {
      collectIcon.setSelected(true);
      collectText.setText("收藏");
      showToast("取消收藏成功！");
    }
  }

  @Override
  public void showLikeView() {
    if (informationDetail != null) {
      // Marks the cached detail as liked, so later taps on the like icon toggle on screen instead
      // of sending. The count comes from the displayed text plus one.
      informationDetail.setIsLike(1);
    }
    likeIcon.setSelected(true);
    int likeCount = Integer.parseInt(likeCountText.getText().toString().trim());
    likeCountText.setText("" + (likeCount + 1));
    showToast("点赞成功！");
  }

  @Override
  public void showReplySucceedView() {
    // Clears the input and reloads replies from page 1, so showListData replaces the list.
    // selectedReply is left as it was.
    etContent.setText(null);
    pageIndex = 1;
    presenter.getReplyListData(false, itemId, pageIndex);
  }

  @Override
  public void showLikeReplySucceedView() {
    pageIndex = 1;
    presenter.getReplyListData(false, itemId, pageIndex);
  }

  @Override
  public void showRewardBestReplySucceedView(int position) {
    // position indexes mostGreatAdapter's list. That item is marked rewarded and redrawn.
    ReplyList.ReplyDataBean dataBean = (ReplyList.ReplyDataBean) mostGreatAdapter.getList().get(position);
    dataBean.setIsReward(1);
    mostGreatAdapter.notifyDataSetChanged();
  }

  @Override
  public void showRechargeDialogView(final String amount, final RedPayOrder redPayOrder) {
    // amount must parse as a double. Both balance lines are hidden. On confirm, the chosen pay
    // type and the order's type and id go to requestMoneyPaymentData, and then the dialog closes.
    final PaymentOptionsDialog dialog = new PaymentOptionsDialog(this, Double.parseDouble(amount));
    dialog.setBalance(redPayOrder.getData().getBalance());
    dialog.hideBalance();
    dialog.hideVirBalance();
    dialog.setOkPayment(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        int type = dialog.getType();
        presenter.requestMoneyPaymentData(type, redPayOrder.getData().getType(), redPayOrder.getData().getId());
        if (dialog != null) {
          dialog.dismiss();
        }
      }
    });
  }

  @Override
  public void showAlipayView(PayOrder payOrder) {
    // Passes the Alipay order string to the base class's startAliPay.
    startAliPay(payOrder.getData().getAlipay().getOrderInfo());
  }

  @Override
  public void showWeChatView(PayOrder payOrder) {
    // Starts WeChat Pay with the wxpay parameters, or shows a toast when they are absent.
    PayOrder.DataBean weixinParam = payOrder.getData();
    if (payOrder != null) {
      WXOrder params = weixinParam.getWxpay();
      if (params != null) {
        startWXPay(params);
      } else {
        showToast("微信支付数据为空");
      }
    }
  }

  @Override
  public void showRewardSucceedView() {
    // Reloads only the detail, so the reward count on screen updates.
    presenter.getInformationDetailData(itemId);
    showToast("打赏成功！");
  }

  @Override
  public void refreshFinish() {
    // The null checks cover callbacks that arrive after unbind has set these views to null.
    if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
      mSwipeRefreshLayout.setRefreshing(false);
    }
  }

  @Override
  public void loadingFinish() {
    if (mListView != null) {
      mListView.loadingFinish();
    }
  }

  @Override
  public void showToast(String msg) {
    ToastUtil.showToastShort(msg);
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
  public void showError(String errorMsg) {
    // The error panel shows only when no detail has been shown yet. If a detail is on screen,
    // errors leave the page as it is.
    if (informationDetail == null) {
      showViewState(ContentState.SHOW_ERROR);
    }
  }

  /**
   * 显示View的状态
   */
  private void showViewState(ContentState state) {
    // Every state sets the same five views, and an unmatched state falls back to the normal
    // layout. The empty state keeps the list and bottom bar visible and shows noDataText inside
    // the header.
    if (ContentState.SHOW_NORMAL == state) {
      isShowView(mListView, true);
      isShowView(llBottomView, true);
      isShowView(noDataText, false);
      isShowView(llDelete, false);
      isShowView(llNetworkAnomaly, false);
    } else if (ContentState.SHOW_EMPTY == state) {
      isShowView(mListView, true);
      isShowView(llBottomView, true);
      isShowView(noDataText, true);
      isShowView(llDelete, false);
      isShowView(llNetworkAnomaly, false);
    } else if (ContentState.SHOW_DELETE == state) {
      isShowView(mListView, false);
      isShowView(llBottomView, false);
      isShowView(noDataText, false);
      isShowView(llDelete, true);
      isShowView(llNetworkAnomaly, false);
    } else if (ContentState.SHOW_ERROR == state) {
      isShowView(mListView, false);
      isShowView(llBottomView, false);
      isShowView(noDataText, false);
      isShowView(llDelete, false);
      isShowView(llNetworkAnomaly, true);
    } else {
      isShowView(mListView, true);
      isShowView(llBottomView, true);
      isShowView(noDataText, false);
      isShowView(llDelete, false);
      isShowView(llNetworkAnomaly, false);
    }
  }
}
