/*
 * Shows another user's card. It resolves the target user id from the intent, posts to /card/view
 * and /card/dynamic/list, and copies the CardsDetail response into the bound views in
 * bindCardData. The loaded response is kept in cardsDetail, which nearly every click handler
 * reads, so those handlers assume a load has already succeeded. Follow, like, recommend, friend
 * add or delete, report, share and chat each post one request or open another screen, most of them
 * only when userInfo is set. Calling a contact that has a positive contactCost goes through
 * payment first: the red-pay presenter creates an order, onRequestPaySuccess opens the payment
 * dialog, and onPaymentSuccess with status 0 finally offers the dial.
 */
package com.dallelin.pay.ui.cards;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.dallelin.pay.R;
import com.dallelin.pay.adapter.CardDynamicAdapter;
import com.dallelin.pay.adapter.GridviewCommunityAdapter;
import com.dallelin.pay.adapter.GridviewPhotoAdapter;
import com.dallelin.pay.event.BaseBean;
import com.dallelin.pay.event.BundleHolderBean;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.global.LocationManager;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.AddCardInfo;
import com.dallelin.pay.network.entity.CardsDetail;
import com.dallelin.pay.network.entity.DynamicList;
import com.dallelin.pay.network.entity.FollowCardResult;
import com.dallelin.pay.network.entity.Photo;
import com.dallelin.pay.network.entity.RedPayOrder;
import com.dallelin.pay.network.entity.ShareData;
import com.dallelin.pay.network.entity.WxShare;
import com.dallelin.pay.presenter.PaymentViewImpl;
import com.dallelin.pay.presenter.RedPayViewImpl;
import com.dallelin.pay.presenter.callback.PaymentCallback;
import com.dallelin.pay.presenter.callback.RedPayCallback;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.refactor.contract.PaymentContract;
import com.dallelin.pay.refactor.contract.RedPayContract;
import com.dallelin.pay.refactor.dialog.IosAlertDialog;
import com.dallelin.pay.refactor.dialog.PaymentMethodDialog;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.refactor.paytype.PayType;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.ui.card.comment.CommentDetailActivity;
import com.dallelin.pay.ui.communities.CommunitiesHomepageActivity;
import com.dallelin.pay.ui.communities.CommunityMoreActivity;
import com.dallelin.pay.ui.dynamic.DynamicDetailActivity;
import com.dallelin.pay.ui.home.BossDetailActivity;
import com.dallelin.pay.ui.home.FunsAttentionListActivity;
import com.dallelin.pay.ui.home.RecommendedActivity;
import com.dallelin.pay.ui.homepage.PersonInfoH5Activity;
import com.dallelin.pay.ui.main.ChatActivity;
import com.dallelin.pay.ui.main.ChatUserHelper;
import com.dallelin.pay.ui.dallelin.DallelinPoolActivity;
import com.dallelin.pay.ui.service.ServiceListActivity;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.StringUtil;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.view.CircleImageView;
import com.dallelin.pay.view.CommonBottomDialog;
import com.dallelin.pay.view.ImageLoaderHelper;
import com.dallelin.pay.view.MoreDialog;
import com.dallelin.pay.view.MyListView;
import com.dallelin.pay.view.ShareDialog;
import com.dallelin.pay.view.ninegrid.ImageInfo;
import com.dallelin.pay.view.ninegrid.preview.ImagePreviewActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 名片详情页
 */

public class CardDetailActivity extends BaseActivity implements RedPayCallback, PaymentCallback {
    /**
     * Tag for debug logging of request URLs and of the share-data callbacks.
     */
    private static String logTag = CardDetailActivity.class.getSimpleName();

    /**
     * Intent extra key holding the target user id. It is also reused as the key when this screen
     * opens the follow/fan list and the recommended-people screen for the same user.
     */
    public static String userIdKey = "userid";

    /**
     * Extra keys sent to FunsAttentionListActivity to choose its tab ("attentionFragment" or
     * "funsFragment") and its title.
     */
    private final String tabTagKey = "tabTag";
    private final String titleKey = "title";

    /**
     * Id of the user whose card is shown. A value of -1 means no id was supplied, and
     * requestCardDetail then returns before posting.
     */
    private int destUserId;
    /**
     * JSON from the "data" extra; when it is present, its "pid" value replaces the userid extra.
     */
    private String rawData;


    /**
     * Last response from /card/view with status 200. It is null until the first such response, and
     * the click handlers and payment callbacks read it assuming it is set.
     */
    public CardsDetail cardsDetail;

    /**
     * Title bar: back button, centred nickname, and the more button that opens the options sheet.
     */
    @Bind(R.id.llBackView)
    LinearLayout llBackView;
    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;
    @Bind(R.id.llRightMoreImage)
    LinearLayout llRightMoreImage;
    /**
     * Contact row. It is visible only when isContact is 1; a click either dials at once or starts
     * the paid-contact flow, depending on contactCost.
     */
    @Bind(R.id.ly_dial_telephone)
    LinearLayout lyDialTelephone;
    @Bind(R.id.img_card_bg)
    ImageView imgCardBg;
    @Bind(R.id.img_avatar)
    ImageView imgAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.img_gender)
    ImageView imgGender;
    @Bind(R.id.img_privilege_level)
    ImageView imgPrivilegeLevel;
    @Bind(R.id.img_user_level)
    ImageView imgUserLevel;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.tv_industry_identity)
    TextView tvIndustryIdentity;
    @Bind(R.id.tv_industry)
    TextView tvIndustry;
    /**
     * Recommend text and like count both act as buttons; their click listeners are attached in
     * bindCardData.
     */
    @Bind(R.id.tv_recommend)
    TextView tvRecommend;
    @Bind(R.id.tv_zambia)
    TextView tvZambia;

    @Bind(R.id.tv_personalized_signature)
    TextView tvPersonalizedSignature;
    @Bind(R.id.ly_personalized_signature)
    LinearLayout lyPersonalizedSignature;


    /**
     * Following count plus five avatar slots and their container; showAvatars fills the slots and
     * hides the unused ones.
     */
    @Bind(R.id.tv_follow)
    TextView tvFollow;
    @Bind(R.id.ci_follow1)
    CircleImageView ciFollow1;
    @Bind(R.id.ci_follow2)
    CircleImageView ciFollow2;
    @Bind(R.id.ci_follow3)
    CircleImageView ciFollow3;
    @Bind(R.id.ci_follow4)
    CircleImageView ciFollow4;
    @Bind(R.id.ci_follow5)
    CircleImageView ciFollow5;
    @Bind(R.id.ry_follow_avatar)
    RelativeLayout ryFollowAvatar;
    @Bind(R.id.ly_follow)
    LinearLayout lyFollow;

    @Bind(R.id.tv_fans)
    TextView tvFans;
    @Bind(R.id.ly_fans)
    LinearLayout lyFans;
    /**
     * Recommended-people block, shaped like the following block; bindCardData shows at most one of
     * the two avatar rows.
     */
    @Bind(R.id.tv_recommended_person)
    TextView tvRecommendedPerson;
    @Bind(R.id.ci_recommended1)
    CircleImageView ciRecommended1;
    @Bind(R.id.ci_recommended2)
    CircleImageView ciRecommended2;
    @Bind(R.id.ci_recommended3)
    CircleImageView ciRecommended3;
    @Bind(R.id.ci_recommended4)
    CircleImageView ciRecommended4;
    @Bind(R.id.ci_recommended5)
    CircleImageView ciRecommended5;
    @Bind(R.id.ry_recommended_avatar)
    RelativeLayout ryRecommendedAvatar;
    @Bind(R.id.ly_recommended_person)
    LinearLayout lyRecommendedPerson;

    /**
     * Community section, hidden when the card has no groups.
     */
    @Bind(R.id.tv_community_number)
    TextView tvCommunityNumber;
    @Bind(R.id.tv_more_community)
    TextView tvMoreCommunity;
    @Bind(R.id.gv_community)
    GridView gvCommunity;
    @Bind(R.id.ly_community)
    LinearLayout lyCommunity;

    @Bind(R.id.tv_spectrum_value)
    TextView tvSpectrumValue;
    @Bind(R.id.ly_spectrum_value)
    LinearLayout lySpectrumValue;

    @Bind(R.id.tv_dallelin)
    TextView tvDallelin;
    @Bind(R.id.ly_dallelin)
    LinearLayout lyDallelin;

    @Bind(R.id.tv_photo)
    TextView tvPhoto;
    @Bind(R.id.ly_photo)
    LinearLayout lyPhoto;

    @Bind(R.id.tv_service)
    TextView tvService;
    @Bind(R.id.ly_service)
    LinearLayout lyService;

    @Bind(R.id.tv_label)
    TextView tvLabel;
    @Bind(R.id.ly_label)
    LinearLayout lyLabel;


    @Bind(R.id.gv_photo)
    GridView gvPhoto;

    /**
     * Review summary; bindCardData fills it only when reviewInfo is present.
     */
    @Bind(R.id.tv_comment_num)
    TextView tvCommentNum;
    @Bind(R.id.ratingBar)
    RatingBar ratingBar;
    @Bind(R.id.tv_comment_number)
    TextView tvCommentNumber;
    @Bind(R.id.tv_comment)
    TextView tvComment;
    @Bind(R.id.tv_no_comment)
    TextView tvNoComment;

    /**
     * Latest reviewer block; it is filled only when reviewInfo carries a reviewUserInfoVo.
     */
    @Bind(R.id.img_user_avatar)
    ImageView imgUserAvatar;
    @Bind(R.id.tv_user_nickname)
    TextView tvUserNickname;
    @Bind(R.id.img_icon_sex)
    ImageView imgIconSex;
    @Bind(R.id.img_icon_boss)
    ImageView imgIconBoss;
    @Bind(R.id.img_icon_vip)
    ImageView imgIconVip;
    @Bind(R.id.img_friens)
    ImageView imgFriens;
    @Bind(R.id.ly_user)
    LinearLayout lyUser;
    @Bind(R.id.tv_user_address)
    TextView tvUserAddress;
    @Bind(R.id.tv_user_content)
    TextView tvUserContent;
    @Bind(R.id.ly_comment)
    LinearLayout lyComment;


    /**
     * Latest-dynamics header, the list and the view-more link; requestDynamicList controls their
     * visibility.
     */
    @Bind(R.id.tv_zuixin)
    TextView tvZuixin;
    @Bind(R.id.my_list_view)
    MyListView myListView;
    @Bind(R.id.tv_view_more)
    TextView tvViewMore;

    @Bind(R.id.img_boss)
    ImageView imgBoss;
    @Bind(R.id.img_h5_entrance)
    ImageView imgH5Entrance;


    @Bind(R.id.ll_buttom)
    LinearLayout llButtom;

    /**
     * Follow toggle: the icon and text are set by updateFollowState, and a click on the text posts
     * toFollowing.
     */
    @Bind(R.id.img_is_follow)
    ImageView imgIsFollow;
    @Bind(R.id.tv_is_follow)
    TextView tvIsFollow;
    @Bind(R.id.ly_is_follow)
    LinearLayout lyIsFollow;
    @Bind(R.id.ly_send_message)
    LinearLayout lySendMessage;

    /**
     * Built in onCreate from the five ci* fields in display order, so showAvatars can index the
     * slots 0 to 4.
     */
    private CircleImageView[] followAvatars = null;
    private CircleImageView[] recommendAvatars = null;

    private MoreDialog moreDialog;

    /**
     * Shared location manager and the last location read from it. Both are refreshed in onCreate,
     * in onResume and by locationListener.
     */
    private LocationManager locationManager;
    private BDLocation location;
    /**
     * Sent as the "type" parameter of the like request; the like click sets it to 1 before
     * posting.
     */
    private int likeType;
    /**
     * Share payload saved by shareData after queryShareData succeeds.
     */
    private ShareData.DataBean shareData;

    /**
     * Created on the first paid contact click, reused for later clicks, and released in onDestroy.
     */
    private RedPayViewImpl payPresenter;
    /**
     * Created when the user first confirms a payment method in showPayMoneyDialog.
     */
    private PaymentViewImpl paymentPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The id falls back to -1 when the extra is absent.
        destUserId = getIntent().getIntExtra(userIdKey, -1);
        rawData = getIntent().getStringExtra("data");
        super.onCreate(savedInstanceState);

        // These arrays copy the field references as they are at this moment, so they must be built
        // after super.onCreate; built before the views are bound, they would hold nulls.
        followAvatars = new CircleImageView[]{ciFollow1, ciFollow2, ciFollow3, ciFollow4, ciFollow5};
        recommendAvatars = new CircleImageView[]{ciRecommended1, ciRecommended2, ciRecommended3, ciRecommended4, ciRecommended5};

        // A "pid" in the data JSON takes precedence over the userid extra. For example, data
        // {"pid":"42"} sets destUserId to 42. On a JSONException the earlier value stays.
        if (isValid(rawData)) {
            try {
                destUserId = Integer.parseInt(new JSONObject(rawData).getString("pid"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Registers this screen's callback on the shared manager and takes whatever location it
        // already holds.
        locationManager = LocationManager.getManager();
        locationManager.setLocationListener(locationListener);
        location = locationManager.getBDLocation();

        // Both requests start right away and run independently; each hides the progress dialog
        // when it finishes.
        requestCardDetail();
        requestDynamicList();

        // The H5 entrance is shown only when the "user_login" preference is true.
        if (!PrefsStore.getBoolean("user_login")) {
            imgH5Entrance.setVisibility(View.GONE);
        } else {
            imgH5Entrance.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected int getResLayoutId() {
        return R.layout.activity_card_detail;
    }

    @Override
    protected void bindView() {
        llBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        photoAdapter = new GridviewPhotoAdapter(this, photoBeanList);
        gvPhoto.setAdapter(photoAdapter);

        dynamicAdapter = new CardDynamicAdapter(this, dynamicBeans);
        myListView.setAdapter(dynamicAdapter);

        tvViewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same DallelinPoolActivity target as the lyDallelin row, reading the
                // user id and nickname from cardsDetail.
                Intent intent = new Intent(CardDetailActivity.this, DallelinPoolActivity.class);
                intent.putExtra("userid", cardsDetail.getData().getUserId());
                intent.putExtra("name", cardsDetail.getData().getNickname());
                startActivity(intent);
            }
        });


        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The row position indexes dynamicBeans directly; the dynamic's id is passed on to
                // the detail screen.
                DynamicList.DataBean data = dynamicBeans.get(position);
                DynamicDetailActivity.start(CardDetailActivity.this, data.getId(), null);

            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Each time the screen returns, it reads the shared LocationManager again and re-registers
     * this screen's listener.
     */
    @Override
    public void onResume() {
        super.onResume();

        locationManager = LocationManager.getManager();
        locationManager.setLocationListener(locationListener);
        location = locationManager.getBDLocation();
    }

    @Override
    public void finish() {
        super.finish();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Releases the red-pay presenter and clears the field before the base teardown.
     */
    @Override
    protected void onDestroy() {
        if (payPresenter != null) {
            payPresenter.release();
            payPresenter = null;
        }
        super.onDestroy();
    }

    /**
     * Single-entry preview list for the avatar, passed to ImagePreviewActivity. It stays empty
     * until a valid avatar URL has been bound.
     */
    private List<ImageInfo> imageInfos = new ArrayList<ImageInfo>();

    /**
     * Replaces the preview list with one entry that uses the same URL as both thumbnail and full
     * image.
     */
    private void setPreviewImage(String url) {
        imageInfos.clear();
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.setBigImageUrl(url);
        imageInfo.setThumbnailUrl(url);
        imageInfos.add(imageInfo);
    }

    /**
     * Copies every displayed value from cardsDetail into the views, then attaches the listeners
     * that read cardsDetail. It is called from each successful /card/view response, so a reload
     * rebinds everything and replaces the earlier listeners.
     */
    private void bindCardData() {
        if (cardsDetail != null && cardsDetail.getData() != null) {
            // A null or empty background URL shows the default drawable instead of loading an
            // image.
            if (cardsDetail.getData().getCardBgp() != null && !"".equals(cardsDetail.getData().getCardBgp())) {
                String backgroundUrl = cardsDetail.getData().getCardBgp();
                ImageLoaderHelper.displayImage(R.drawable.icon_bg, imgCardBg, backgroundUrl);
            } else {
                imgCardBg.setImageResource(R.drawable.icon_default);
            }

            String url = cardsDetail.getData().getAvatar();
            // The avatar is loaded and the preview list is updated only for a valid URL; otherwise
            // the previous image and preview entry remain.
            if (isValid(url)) {
                ImageLoaderHelper.displayImage(R.drawable.avatar, imgAvatar, url);
                setPreviewImage(url);
            }

            txtCenterTitle.setText(cardsDetail.getData().getNickname());
            tvLocation.setText(cardsDetail.getData().getSettingAddress());

            // privilegeLevel 3 puts position after the profession, and any other level puts job
            // there. When that value is not valid an empty string is used, so the text ends in a
            // bare separator, e.g. "Sales | ".
            if (cardsDetail.getData().getPrivilegeLevel() == 3) {
                tvIndustryIdentity.setText(cardsDetail.getData().getProfession() + " | " +
                        (isValid(cardsDetail.getData().getPosition()) ? cardsDetail.getData().getPosition() : ""));
            } else {
                tvIndustryIdentity.setText(cardsDetail.getData().getProfession() + " | " +
                        (isValid(cardsDetail.getData().getJob()) ? cardsDetail.getData().getJob() : ""));
            }

            tvIndustry.setText(cardsDetail.getData().getCorpName());
            tvName.setText(cardsDetail.getData().getNickname() + " ");
            //关注
            tvFollow.setText(cardsDetail.getData().getFollowingNum() + "");
            //粉丝
            tvFans.setText(cardsDetail.getData().getFollowerNum() + "");
            tvRecommendedPerson.setText(cardsDetail.getData().getRecommendCount() + "");
            tvZambia.setText(cardsDetail.getData().getLikeNum() + "");//赞
            tvDallelin.setText(cardsDetail.getData().getRedpacketNum() + "");//群赏
            tvPhoto.setText(cardsDetail.getData().getPhotoNum() + "");
            tvService.setText(cardsDetail.getData().getServiceNum() + "");//服务
            tvLabel.setText(cardsDetail.getData().getTagNum() + "");//标签
            tvPersonalizedSignature.setText(cardsDetail.getData().getIdentifySign());

            // isRecommended 1 shows the recommended label; any other value shows the
            // invite-to-recommend label.
            if (cardsDetail.getData().getIsRecommended() == 1) {
                tvRecommend.setText("已推荐");
            } else {
                tvRecommend.setText("推荐TA");
            }

            //信用评分
            tvSpectrumValue.setText(cardsDetail.getData().getUserValues().getTrustValue() + "  ");


            // isFollowing 0 or 1 sets the follow toggle; any other value leaves it as it was.
            updateFollowState(cardsDetail.getData().getIsFollowing());

            // Recommended avatars take priority over following avatars. Only one of the two avatar
            // rows is ever visible, and neither is when both lists are null or empty.
            if (cardsDetail.getData().getRecommendAvatars() != null && cardsDetail.getData().getRecommendAvatars().size() > 0) {
                ryRecommendedAvatar.setVisibility(View.VISIBLE);
                ryFollowAvatar.setVisibility(View.GONE);
                showAvatars(recommendAvatars, cardsDetail.getData().getRecommendAvatars());

            } else if (cardsDetail.getData().getFollowingAvatars() != null && cardsDetail.getData().getFollowingAvatars().size() > 0) {
                ryRecommendedAvatar.setVisibility(View.GONE);
                ryFollowAvatar.setVisibility(View.VISIBLE);
                //头像
                showAvatars(followAvatars, cardsDetail.getData().getFollowingAvatars());
            } else {
                ryRecommendedAvatar.setVisibility(View.GONE);
                ryFollowAvatar.setVisibility(View.GONE);
            }


            // isContact 1 shows the dial row; any other value hides it.
            if (cardsDetail.getData().getIsContact() == 1) {
                lyDialTelephone.setVisibility(View.VISIBLE);
            } else {
                lyDialTelephone.setVisibility(View.GONE);
            }

            // Without a valid logo the boss image is hidden. With one, the logo is loaded, but the
            // visibility is not set here, so the view keeps whatever visibility it already had.
            if (isValid(cardsDetail.getData().getLogo())) {
                ImageLoaderHelper.displayImage(R.drawable.avatar, imgBoss, cardsDetail.getData().getLogo());
            } else {
                imgBoss.setVisibility(View.GONE);
            }

            setSexIcon(imgGender, cardsDetail.getData().getGender());
            setPrivilegeIcon(imgPrivilegeLevel, cardsDetail.getData().getPrivilegeLevel());
            // getUserLevel must not return null, since shortValue is called on it.
            setUserLevelIcon(imgUserLevel, cardsDetail.getData().getUserLevel().shortValue());

            if (cardsDetail.getData().getGroupInfo() == null || cardsDetail.getData().getGroupInfo().size() == 0) {
                lyCommunity.setVisibility(View.GONE);
            } else {
                // groupInfos is cleared and refilled in place, then a new adapter is made over it
                // on each bind.
                groupInfos.clear();
                lyCommunity.setVisibility(View.VISIBLE);
                groupInfos.addAll(cardsDetail.getData().getGroupInfo());

                tvCommunityNumber.setText("我加入的圈子（" + groupInfos.size() + "个）");

                // More than four groups shows the more link: 5 groups show it, 4 hide it.
                if (groupInfos.size() > 4) {
                    tvMoreCommunity.setVisibility(View.VISIBLE);
                } else {
                    tvMoreCommunity.setVisibility(View.GONE);
                }

                communityAdapter = new GridviewCommunityAdapter(CardDetailActivity.this, groupInfos);
                gvCommunity.setAdapter(communityAdapter);
            }

            // The rating is totalPoint divided by one fifth of point. For example, totalPoint "40"
            // with point 50 gives 40 / 10 = 4 stars. Float.parseFloat needs totalPoint to be a
            // numeric string.
            if (cardsDetail.getData().getReviewInfo() != null) {
                tvCommentNum.setText(cardsDetail.getData().getReviewInfo().getTotalPoint());
                ratingBar.setRating(Float.parseFloat(cardsDetail.getData().getReviewInfo().getTotalPoint()) / (cardsDetail.getData().getReviewInfo().getPoint() / 5));
                tvCommentNumber.setText(cardsDetail.getData().getReviewInfo().getTotalNum() + "人评论");
            }

            // With no review, or a review that has no author, the empty-state text is shown and
            // the review block is hidden.
            if (cardsDetail.getData().getReviewInfo() == null || cardsDetail.getData().getReviewInfo().getReviewUserInfoVo() == null) {
                tvNoComment.setVisibility(View.VISIBLE);
                lyComment.setVisibility(View.GONE);
            } else {
                tvNoComment.setVisibility(View.GONE);
                lyComment.setVisibility(View.VISIBLE);

                if (isValid(cardsDetail.getData().getReviewInfo().getReviewUserInfoVo().getAvatar())) {
                    ImageLoaderHelper.displayImage(R.drawable.avatar, imgUserAvatar, cardsDetail.getData().getReviewInfo().getReviewUserInfoVo().getAvatar());
                }

                tvUserNickname.setText(cardsDetail.getData().getReviewInfo().getReviewUserInfoVo().getNickname());
                tvUserAddress.setText(cardsDetail.getData().getReviewInfo().getReviewUserInfoVo().getSettingAddress());
                tvUserContent.setText(cardsDetail.getData().getReviewInfo().getReviewUserInfoVo().getStatement());

                setSexIcon(imgIconSex, cardsDetail.getData().getReviewInfo().getReviewUserInfoVo().getGender());
                setPrivilegeIcon(imgIconBoss, cardsDetail.getData().getReviewInfo().getReviewUserInfoVo().getPrivilegeLevel());
                setUserLevelIcon(imgIconVip, cardsDetail.getData().getReviewInfo().getReviewUserInfoVo().getUserLevel());

                // friended 1 shows the friend badge on the reviewer; any other value hides it.
                if (cardsDetail.getData().getReviewInfo().getReviewUserInfoVo().getFriended() == 1) {
                    imgFriens.setVisibility(View.VISIBLE);
                } else {
                    imgFriens.setVisibility(View.GONE);
                }
            }
        }


        // Options sheet: first button is add or delete friend, then share, then report.
        llRightMoreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final CommonBottomDialog dialog = new CommonBottomDialog(CardDetailActivity.this);
                // relationType 1 offers deleting the friend; any other value offers sending a
                // friend request.
                if (cardsDetail.getData().getRelationType() == 1) {
                    dialog.setFirstButton("删除好友", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // userInfo null means no logged-in user, so showOverdue(4) is called
                            // instead of the request; every logged-in-only action in this class
                            // uses the same check.
                            if (userInfo == null) {
                                showOverdue(4);
                            } else {
                                requestDelete(cardsDetail.getData().getUserId());
                            }

                        }
                    });
                } else {
                    dialog.setFirstButton("添加好友", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (userInfo == null) {
                                showOverdue(4);
                            } else {
                                requestAdd(cardsDetail.getData().getUserId());
                            }

                        }
                    });
                }

                // Sharing needs wxShare; when it is null, the sheet simply closes.
                dialog.setSecondButton(R.string.share, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        WxShare wxShare = cardsDetail.getData().getWxShare();
                        if (wxShare != null) {
                            AddCardInfo.DataBean.H5TemplateBean shareData = new AddCardInfo.DataBean.H5TemplateBean();
                            // If the share URL contains no "?", "?cid=<userId>" is appended.
                            // Otherwise "&cid=<userId>" is appended. For example, "page?x=1"
                            // becomes "page?x=1&cid=12".
                            String url = wxShare.getHtmlUrl().lastIndexOf("?") == -1 ? (wxShare.getHtmlUrl() + "?cid=" + cardsDetail.getData().getUserId()) : (wxShare.getHtmlUrl() + "&cid=" + cardsDetail.getData().getUserId());
                            shareData.setUrl(url);
                            shareData.setTitle(wxShare.getTitle());
                            shareData.setText(wxShare.getContent());
                            shareData.setThumbnail(cardsDetail.getData().getAvatar());
                            share(ShareDialog.ORIENTATION_VERTICAL, shareData);
                        }

                        dialog.dismiss();

                    }
                });
                // Report sends the card id (not the user id) with item_type 2.
                dialog.setThirdButton(R.string.name_report, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (userInfo == null) {
                            showOverdue(4);
                        } else {
                            Intent intent = new Intent(CardDetailActivity.this, CardReportActivity.class);
                            intent.putExtra("item_id", cardsDetail.getData().getId());
                            intent.putExtra("item_type", 2);
                            startActivity(intent);
                        }

                        dialog.dismiss();
                    }
                });

            }
        });


        imgH5Entrance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonInfoH5Activity.start(CardDetailActivity.this, 0, cardsDetail.getData().getUserId());
            }
        });

        // likeType is set before the login check, so it is already 1 whenever requestIsZambia
        // runs.
        tvZambia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                likeType = 1;
                if (userInfo == null) {
                    showOverdue(4);
                } else {
                    requestIsZambia();
                }
            }
        });

        tvRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (userInfo == null) {
                    showOverdue(4);
                } else {
                    // Recommending requires the current user to have privilegeLevel 3 or userLevel
                    // 2. Anyone else gets a toast and no request is sent.
                    if (userInfo.getPrivilegeLevel() == 3 || userInfo.getUserLevel() == 2) {
                        showProgressDialog("操作中...");
                        setRecommend();
                    } else {
                        ToastUtil.showToastShort("您不是BOSS印用户，请开通后再试");
                    }
                }


            }
        });

        imgBoss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Boss details open only when the card's privilegeLevel is not 0; for 0 the click
                // does nothing.
                if (cardsDetail.getData().getPrivilegeLevel() != 0) {
                    Intent intent = new Intent(CardDetailActivity.this, BossDetailActivity.class);
                    intent.putExtra("corp_userid", cardsDetail.getData().getUserId());
                    intent.putExtra("nick_name", cardsDetail.getData().getNickname());
                    intent.putExtra("avatar", cardsDetail.getData().getAvatar());
                    startActivity(intent);
                }

            }
        });

        imgAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CardDetailActivity.this, ImagePreviewActivity.class);
                Bundle bundle = new Bundle();
                // The ArrayList is passed as Serializable with position 0. If no valid avatar was
                // bound, the preview receives an empty list.
                bundle.putSerializable("IMAGE_INFO", (Serializable) imageInfos);
                bundle.putInt("CURRENT_ITEM", 0);
                intent.putExtras(bundle);
                startActivity(intent);
                // Turns off the enter and exit animations for the preview.
                overridePendingTransition(0, 0);
            }
        });

        // Following list: the same target activity as the fans row, with tab "attentionFragment"
        // and a title built from the nickname.
        lyFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (userInfo == null) {
                    showOverdue(4);
                } else {
                    Intent intent = new Intent(CardDetailActivity.this, FunsAttentionListActivity.class);
                    intent.putExtra(userIdKey, cardsDetail.getData().getUserId());
                    intent.putExtra(tabTagKey, "attentionFragment");
                    intent.putExtra(titleKey, cardsDetail.getData().getNickname() + "的关注");
                    startActivity(intent);
                }
            }
        });

        lySpectrumValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(CardDetailActivity.this, ScoreInterpretationActivity.class);
                // Passes the userValues object from the loaded card as the "UserValues" extra.
                intent.putExtra("UserValues", cardsDetail.getData().getUserValues());
                startActivity(intent);
            }
        });

        lyFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (userInfo == null) {
                    showOverdue(4);
                } else {
                    Intent intent = new Intent(CardDetailActivity.this, FunsAttentionListActivity.class);
                    intent.putExtra(userIdKey, cardsDetail.getData().getUserId());
                    intent.putExtra(tabTagKey, "funsFragment");
                    intent.putExtra(titleKey, cardsDetail.getData().getNickname() + "的粉丝");
                    startActivity(intent);
                }
            }
        });

        lyRecommendedPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo == null) {
                    showOverdue(4);
                } else {
                    Intent intent = new Intent(CardDetailActivity.this, RecommendedActivity.class);
                    intent.putExtra(userIdKey, cardsDetail.getData().getUserId());
                    startActivity(intent);
                }
            }
        });

        lyDallelin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CardDetailActivity.this, DallelinPoolActivity.class);
                intent.putExtra("userid", cardsDetail.getData().getUserId());
                intent.putExtra("name", cardsDetail.getData().getNickname());
                startActivity(intent);
            }
        });

        lyPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CardDetailActivity.this, PhotoActivity.class);
                intent.putExtra("cardDetail", cardsDetail);
                intent.putExtra("name", cardsDetail.getData().getNickname());
                intent.putExtra("userid", cardsDetail.getData().getUserId());
                startActivity(intent);
            }
        });

        lyService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CardDetailActivity.this, ServiceListActivity.class);
                intent.putExtra("cardid", cardsDetail.getData().getId());
                intent.putExtra("destuserid", cardsDetail.getData().getUserId());
                startActivity(intent);
            }
        });

        lyLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With a tagNum of 0 the click does nothing.
                if (cardsDetail.getData().getTagNum() != 0) {
                    Intent intent = new Intent(CardDetailActivity.this, LabelActivity.class);
                    intent.putExtra("userid", cardsDetail.getData().getUserId());
                    startActivity(intent);
                }
            }
        });


        gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Every grid item opens the whole photo screen; the clicked position is not
                // passed.
                Intent intent = new Intent(CardDetailActivity.this, PhotoActivity.class);
                intent.putExtra("cardDetail", cardsDetail);
                intent.putExtra("name", cardsDetail.getData().getNickname());
                intent.putExtra("userid", cardsDetail.getData().getUserId());
                startActivity(intent);
            }
        });


        lyDialTelephone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The only handler here that checks for a missing detail before reading it.
                if (cardsDetail == null || cardsDetail.getData() == null) {
                    return;
                }

                // A positive contactCost starts the paid flow, and the order request answers in
                // onRequestPaySuccess. A cost of 0 or less goes straight to the dial confirmation.
                if (cardsDetail.getData().getContactCost() > 0) {
                    if (payPresenter == null) {
                        payPresenter = new RedPayViewImpl(CardDetailActivity.this, CardDetailActivity.this);
                    }
                    ((RedPayContract.RedPayPresenter) payPresenter.getPresenter()).requestPayMoney(String.valueOf(cardsDetail.getData().getUserId()));
                } else {
                    callPhone(cardsDetail.getData().getContact());
                }
            }
        });

        lySendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo == null) {
                    showOverdue(4);
                } else {
                    // When StringUtil.isHttpUrl rejects the avatar, it is treated as a server path
                    // and prefixed with currentBaseUrl; e.g. "/a.png" becomes currentBaseUrl +
                    // "/a.png". The chat user record is written before ChatActivity opens.
                    if (!StringUtil.isHttpUrl(cardsDetail.getData().getAvatar())) {
                        ChatUserHelper.createOrUpdate(cardsDetail.getData().getEmchatId(),
                                cardsDetail.getData().getNickname(),
                                ApiConfig.currentBaseUrl + cardsDetail.getData().getAvatar());
                    } else {
                        ChatUserHelper.createOrUpdate(cardsDetail.getData().getEmchatId(),
                                cardsDetail.getData().getNickname(),
                                cardsDetail.getData().getAvatar());
                    }
                    Intent intent = new Intent(CardDetailActivity.this, ChatActivity.class);
                    Bundle bundle = new Bundle();
                    // chatType 1 together with the emchat id identifies the conversation partner.
                    bundle.putInt("chatType", 1);
                    bundle.putString("userId", cardsDetail.getData().getEmchatId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        tvIsFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo == null) {
                    showOverdue(4);
                } else {
                    // The progress dialog shown here is hidden by toFollowing, either on its
                    // no-network path or in its onFinish.
                    showProgressDialog("操作中...");
                    toFollowing();
                }
            }
        });

        tvMoreCommunity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(CardDetailActivity.this, CommunityMoreActivity.class);
                intent.putExtra("cardDetail", cardsDetail);
                intent.putExtra("name", cardsDetail.getData().getNickname());
                intent.putExtra("userid", cardsDetail.getData().getUserId());
                startActivity(intent);
            }
        });

        gvCommunity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (userInfo == null) {
                    showOverdue(4);
                } else {
                    // The grid position indexes groupInfos, the same list the community adapter
                    // was built over.
                    CardsDetail.DataBean.GroupInfo groupInfo = groupInfos.get(position);
                    if (groupInfo != null) {
                        CommunitiesHomepageActivity.start(CardDetailActivity.this, groupInfo.getId(), "");
                    }
                }
            }
        });

        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (userInfo == null) {
                    showOverdue(4);
                } else {
                    // The comment link and the review block open the same comment screen with the
                    // card's user id, nickname and avatar.
                    CommentDetailActivity.start(CardDetailActivity.this, cardsDetail.getData().getUserId(), cardsDetail.getData().getNickname(), cardsDetail.getData().getAvatar());
                }
            }
        });

        lyComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (userInfo == null) {
                    showOverdue(4);
                } else {
                    CommentDetailActivity.start(CardDetailActivity.this, cardsDetail.getData().getUserId(), cardsDetail.getData().getNickname(), cardsDetail.getData().getAvatar());
                }
            }
        });

    }

    /**
     * Order created: opens the payment dialog priced at the card's contactCost, with the balance
     * taken from the order.
     */
    @Override
    public void onRequestPaySuccess(RedPayOrder payOrder) {
        showPayMoneyDialog(String.valueOf(cardsDetail.getData().getContactCost()), payOrder);
    }

    /**
     * Asks for confirmation first; ACTION_DIAL only opens the dialer with the number filled in and
     * does not place the call.
     */
    public void callPhone(final String phone) {
        new IosAlertDialog.Builder(this)
                .setMessage("确认致电" + phone + "?")
                .setButtonColor(ContextCompat.getColor(this, R.color.app_theme_color))
                .setPositiveButton("确定", new IosAlertDialog.OnAlertClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * The balance is read from payOrder while the dialog is built; the presenter is created only
     * when the user confirms a payment method.
     */
    public void showPayMoneyDialog(String price, final RedPayOrder payOrder) {
        PaymentMethodDialog.newInstance(false, price, String.valueOf(payOrder.getData().getBalance())).setOnAffirmPayListener(new PaymentMethodDialog.OnAffirmPayListener() {
            @Override
            public void onAffirmPay(View view, PayType payType) {
                if (paymentPresenter == null) {
                    paymentPresenter = new PaymentViewImpl(CardDetailActivity.this, CardDetailActivity.this);
                }

                // Sends the chosen pay type together with the order's type and id from the earlier
                // red-pay order.
                if (payOrder != null && payOrder.getData() != null) {
                    ((PaymentContract.PaymentPresenter) paymentPresenter.getPresenter()).requestPaymentData(payType.getType(), payOrder.getData().getType(), payOrder.getData().getId());
                }
            }
        }).show(getSupportFragmentManager(), null);
    }

    /**
     * Status 0 shows the message and then offers to dial the contact; any other status only shows
     * the message.
     */
    @Override
    public void onPaymentSuccess(PayType payType, int status, String msg) {
        if (status == 0) {
            ToastUtil.showToastShort(msg);
            callPhone(cardsDetail.getData().getContact());
        } else {
            ToastUtil.showToastShort(msg);
        }
    }


    /**
     * Maps 0 to the not-following icon and text and 1 to the following ones; any other value
     * changes nothing.
     */
    private void updateFollowState(int isFollowing) {
        if (isFollowing == 0) {
            imgIsFollow.setImageResource(R.drawable.icon_follow_no);
            tvIsFollow.setText("+关注");
        } else if (isFollowing == 1) {
            imgIsFollow.setImageResource(R.drawable.icon_follow_yes);
            tvIsFollow.setText("已关注");
        }
    }


    /**
     * 1 gives the male icon and 2 the female icon; any other value, including 0, also gives the
     * male icon.
     */
    private void setSexIcon(ImageView imageView, int sex) {
        if (sex == 1) {
            imageView.setImageResource(R.drawable.icon_sex_male);
        } else if (sex == 2) {
            imageView.setImageResource(R.drawable.icon_sex_female);
        } else {
            imageView.setImageResource(R.drawable.icon_sex_male);
        }
    }


    /**
     * Levels 1, 2 and 3 each have an icon; any other value leaves the image untouched. It is used
     * for both the card owner and the reviewer.
     */
    private void setPrivilegeIcon(ImageView imageView, int privilegeLevel) {
        if (privilegeLevel == 1) {
            imageView.setImageResource(R.drawable.ic_certification_person);
        } else if (privilegeLevel == 2) {
            imageView.setImageResource(R.drawable.ic_certification_elite);
        } else if (privilegeLevel == 3) {
            imageView.setImageResource(R.drawable.ic_certification_boss);
        }

    }

    /**
     * Level 1 shows the vip icon and 2 the svip icon; other values leave the image unchanged.
     */
    private void setUserLevelIcon(ImageView imageView, int userLevel) {
        if (userLevel == 1) {
            imageView.setImageResource(R.drawable.ic_vip);
        } else if (userLevel == 2) {
            imageView.setImageResource(R.drawable.ic_svip);
        }
    }


    /**
     * Fills at most five slots. For example, 3 avatars load slots 0 to 2 and hide slots 3 and 4,
     * while 8 avatars fill all five. A null URL skips its slot and leaves it as it was. Slots
     * hidden here are never made visible again by this method.
     */
    private void showAvatars(CircleImageView[] imageViews, List<CardsDetail.DataBean.Avatars> list) {

        int count = list.size() > 5 ? 5 : list.size();
        for (int i = 0; i < count; i++) {
            if (list.get(i).getAvatarUrl() != null) {
                ImageLoaderHelper.displayImage(R.drawable.gray_avatar, imageViews[i], list.get(i).getAvatarUrl());
            }
        }


        if (imageViews.length > count) {
            for (int i = count; i < imageViews.length; i++) {
                imageViews[i].setVisibility(View.GONE);
            }
        }

    }


    /**
     * Event bus handler: a BundleHolderBean tagged "comment" whose object is Boolean true reloads
     * the card detail. The cast needs that object to be a Boolean.
     */
    @Subscribe
    @Override
    public void onEventMainThread(BaseBean baseBean) {

        if (baseBean instanceof BundleHolderBean) {
            BundleHolderBean holderBean = (BundleHolderBean) baseBean;
            String tag = holderBean.getCommonBean().tag;
            if (tag.equals("comment")) {
                if ((boolean) holderBean.getCommonBean().object) {
                    requestCardDetail();
                }
            }
        }
    }

    /**
     * Posts /user/follow with only the target user id, sending no desired state. On status 200 the
     * toggle is set from the isFollowing value in the response.
     */
    public void toFollowing() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
            return;
        }

        int userid = 0;
        if (userInfo != null) {
            userid = userInfo.getId();
        }

        String ticket = "";
        if (loginfo != null && loginfo.getData() != null) {
            ticket = loginfo.getData().getTicket();
        }

        JsonHashMap<String, String> params = new JsonHashMap<>();
        params.put("destuserid", cardsDetail.getData().getUserId());

        String url = ApiConfig.currentBaseUrl + "/user/follow";

        LogUtils.d(logTag, "url:" + url);

        RequestListener<FollowCardResult> listener = new RequestListener<FollowCardResult>() {
            @Override
            public void onSuccess(FollowCardResult followCardResult) {
                super.onSuccess(followCardResult);

                // Status 200 updates the toggle, 900404 calls showOverdue(4), and 0 shows the
                // server message; other statuses do nothing beyond hiding the dialog.
                if (followCardResult.getStatus() == 200) {

                    if (followCardResult != null && followCardResult.getData() != null) {
                        updateFollowState(followCardResult.getData().getIsFollowing());
                        ToastUtil.showToastShort("操作成功");
                    }

                } else if (followCardResult.getStatus() == 900404) {
                    showOverdue(4);
                } else if (followCardResult.getStatus() == 0) {
                    ToastUtil.showToastShort(followCardResult.getMsg());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgressDialog();
            }

            @Override
            public void onError(QSErrorResponse response) {
                super.onError(response);
                ToastUtil.showToastShort(R.string.network_error);
            }

            // The listener reports itself valid only while the activity has not been destroyed.
            @Override
            public boolean isValid() {
                return !destroyed;
            }
        };

        netRequester.post(url, params, FollowCardResult.class, null, listener);

    }

    /**
     * Shows the progress dialog first and posts /card/view with destuserid. If the network is
     * down, the dialog is hidden right away.
     */
    public void requestCardDetail() {
        showProgressDialog(getString(R.string.get_card_detail));
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
            return;
        }

        if (destUserId == -1) return;

        JsonHashMap<String, String> params = new JsonHashMap<>();
        params.put("destuserid", destUserId);

        String url = ApiConfig.currentBaseUrl + "/card/view";

        LogUtils.d(logTag, "url:" + url);

        RequestListener<CardsDetail> listener = new RequestListener<CardsDetail>() {
            @Override
            public void onSuccess(CardsDetail cardsDetail1) {
                super.onSuccess(cardsDetail1);
                // Only status 200 replaces cardsDetail; any other status keeps the previously
                // loaded detail.
                if (cardsDetail1.getStatus() == 200) {
                    cardsDetail = cardsDetail1;
                    /**
                     * 数据绑定处理
                     */
                    if (cardsDetail1.getData() != null) {
                        CardsDetail.DataBean cardsInfo = cardsDetail.getData();
                        if (cardsInfo != null) {
                            bindCardData();

                            // Photos are cleared and then copied from the card into Photo.DataBean
                            // items for the grid adapter, so a reload replaces the grid rather
                            // than appending to it.
                            photoBeanList.clear();
                            if (cardsInfo.getPhotos() != null && cardsInfo.getPhotos().size() > 0) {
                                for (CardsDetail.DataBean.Photo bean : cardsInfo.getPhotos()) {
                                    Photo.DataBean dataBean = new Photo.DataBean();
                                    dataBean.setImgUrl(bean.getImgUrl());
                                    photoBeanList.add(dataBean);
                                }
                            }

                            photoAdapter.notifyDataSetChanged();

                        }
                    }


                } else if (cardsDetail1.getStatus() == 0) {
                    ToastUtil.showToastShort(cardsDetail1.getMsg());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgressDialog();
            }

            @Override
            public void onError(QSErrorResponse response) {
                super.onError(response);
                ToastUtil.showToastShort(R.string.network_error);
                hideProgressDialog();
            }

            @Override
            public boolean isValid() {
                return !destroyed;
            }
        };
        netRequester.post(url, params, CardsDetail.class, null, listener);

    }

    private ArrayList<Photo.DataBean> photoBeans = new ArrayList<>();
    private ArrayList<Photo.DataBean> photoCache = new ArrayList<>();
    /**
     * Backing list of the photo grid adapter; requestCardDetail refills it in place.
     */
    private ArrayList<Photo.DataBean> photoBeanList = new ArrayList<>();
    private GridviewPhotoAdapter photoAdapter;


    /**
     * Backing list of the dynamics adapter; requestDynamicList replaces its contents in place.
     */
    private List<DynamicList.DataBean> dynamicBeans = new ArrayList<>();
    private CardDynamicAdapter dynamicAdapter;

    /**
     * Backing list of the community grid; bindCardData refills it and the grid click reads from
     * it.
     */
    private List<CardsDetail.DataBean.GroupInfo> groupInfos = new ArrayList<>();
    private GridviewCommunityAdapter communityAdapter;


    /**
     * 获取名片的最新动态
     */
    public void requestDynamicList() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
            return;
        }

        if (userInfo == null) return;

        JsonHashMap<String, String> params = new JsonHashMap<>();
        params.put("destuserid", destUserId);

        String url = ApiConfig.currentBaseUrl + "/card/dynamic/list";

        RequestListener<DynamicList> listener = new RequestListener<DynamicList>() {
            @Override
            public void onSuccess(DynamicList dynamicList) {
                super.onSuccess(dynamicList);
                if (dynamicList.getStatus() == 200) {
                    if (dynamicList.getData() != null && dynamicList.getData().size() > 0) {
                        tvZuixin.setVisibility(View.VISIBLE);
                        // A list of exactly 10 items shows the view-more link, and 9 do not. For
                        // any non-empty size other than 10, the link keeps its current visibility.
                        if (dynamicList.getData().size() == 10) {
                            tvViewMore.setVisibility(View.VISIBLE);
                        }
                        dynamicBeans.clear();
                        dynamicBeans.addAll(dynamicList.getData());
                        dynamicAdapter.notifyDataSetChanged();
                    } else {
                        tvZuixin.setVisibility(View.GONE);
                        tvViewMore.setVisibility(View.GONE);
                    }
                } else if (dynamicList.getStatus() == 0) {
                    ToastUtil.showToastShort(dynamicList.getMsg());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgressDialog();
            }

            @Override
            public void onError(QSErrorResponse response) {
                super.onError(response);
                ToastUtil.showToastShort(R.string.network_error);
                hideProgressDialog();
            }

            @Override
            public boolean isValid() {
                return !destroyed;
            }
        };

        netRequester.post(url, params, DynamicList.class, null, listener);
    }

    /**
     * Posts /user/card/like with the target user id and likeType as "type".
     */
    public void requestIsZambia() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
            return;
        }

        JsonHashMap<String, String> params = new JsonHashMap<>();
        params.put("destuserid", cardsDetail.getData().getUserId());
        params.put("type", likeType);

        String url = ApiConfig.currentBaseUrl + "/user/card/like";

        RequestListener<JsonEntity> listener = new RequestListener<JsonEntity>() {
            @Override
            public void onSuccess(JsonEntity jsonEntity) {
                super.onSuccess(jsonEntity);
                if (jsonEntity.getStatus() == 200) {
                    // The count is computed from the loaded likeNum, so after every success it
                    // reads likeNum + 1 until the detail is reloaded.
                    tvZambia.setText((cardsDetail.getData().getLikeNum() + 1) + "");
                } else if (jsonEntity.getStatus() == 900404) {
                    showOverdue(4);
                } else if (jsonEntity.getStatus() == 0) {
                    ToastUtil.showToastShort(jsonEntity.getMsg());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgressDialog();
            }

            @Override
            public void onError(QSErrorResponse response) {
                super.onError(response);
                ToastUtil.showToastShort(R.string.network_error);
            }

            @Override
            public boolean isValid() {
                return !destroyed;
            }
        };

        netRequester.post(url, params, JsonEntity.class, null, listener);
    }

    /**
     * Sends the target user id under the key "deuserid" to the recommend endpoint.
     */
    public void setRecommend() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
            return;
        }

        JsonHashMap<String, String> params = new JsonHashMap<>();
        params.put("deuserid", cardsDetail.getData().getUserId());

        String url = ApiConfig.currentBaseUrl + "/user/privilige/recommendUser";

        RequestListener<JsonEntity> listener = new RequestListener<JsonEntity>() {
            @Override
            public void onSuccess(JsonEntity jsonEntity) {
                super.onSuccess(jsonEntity);
                if (jsonEntity != null && jsonEntity.getStatus() == 200) {
                    // On success the label switches to recommended and the user is told the other
                    // side must confirm.
                    tvRecommend.setText("已推荐");
                    ToastUtil.showToastShort("推荐消息已发出，等待对方确认！");
                } else if (jsonEntity != null && jsonEntity.getStatus() == 900404) {
                    showOverdue(4);
                } else if (jsonEntity != null && jsonEntity.getStatus() == 0) {
                    ToastUtil.showToastShort(jsonEntity.getMsg());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgressDialog();
            }

            @Override
            public void onError(QSErrorResponse response) {
                super.onError(response);
                ToastUtil.showToastShort(R.string.network_error);
            }

            @Override
            public boolean isValid() {
                return !destroyed;
            }
        };

        netRequester.post(url, params, JsonEntity.class, null, listener);
    }

    /**
     * Posts a friend request to /friend/apply. Success only shows a toast; the options sheet still
     * decides add or delete from the loaded relationType.
     */
    public void requestAdd(int destUserId){
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
            return;
        }
        JsonHashMap<String, String> params = new JsonHashMap<>();
        params.put("destUserId", destUserId);
        String url = ApiConfig.currentBaseUrl + "/friend/apply";

        netRequester.post(url, params, JsonEntity.class, null, new RequestListener<JsonEntity>() {
            @Override
            public void onSuccess(JsonEntity jsonEntity) {
                super.onSuccess(jsonEntity);
                if(jsonEntity.getStatus()==200){
                    ToastUtil.showToastShort("添加好友申请发送成功");
                }else if(jsonEntity.getStatus()==900404){
                    showOverdue(4);
                }else if(jsonEntity.getStatus()==0){
                    ToastUtil.showToastShort(jsonEntity.getMsg());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgressDialog();
            }

            @Override
            public void onError(QSErrorResponse response) {
                super.onError(response);
                hideProgressDialog();
                ToastUtil.showToastShort(R.string.network_error);
            }

            @Override
            public boolean isValid() {
                return !destroyed;
            }
        });

    }

    /**
     * The target id is sent both in the path and as "destUserId" in the body. Success only shows a
     * toast and does not reload relationType.
     */
    public void requestDelete(int destUserId){
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
            return;
        }
        JsonHashMap<String, String> params = new JsonHashMap<>();
        params.put("destUserId", destUserId);
        String url = ApiConfig.currentBaseUrl + "/friend/delete/"+destUserId;

        netRequester.post(url, params, JsonEntity.class, null, new RequestListener<JsonEntity>() {
            @Override
            public void onSuccess(JsonEntity jsonEntity) {
                super.onSuccess(jsonEntity);
                if(jsonEntity.getStatus()==200){
                    ToastUtil.showToastShort("删除好友成功");
                }else if(jsonEntity.getStatus()==900404){
                    showOverdue(4);
                }else if(jsonEntity.getStatus()==0){
                    ToastUtil.showToastShort(jsonEntity.getMsg());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgressDialog();
            }

            @Override
            public void onError(QSErrorResponse response) {
                super.onError(response);
                hideProgressDialog();
                ToastUtil.showToastShort(R.string.network_error);
            }

            @Override
            public boolean isValid() {
                return !destroyed;
            }
        });

    }

    /**
     * Runs only when the network is available. Failures are only logged, apart from a status-0
     * message toast.
     */
    private void queryShareData() {

        if (NetworkUtils.isNetworkAvailable()) {
            JsonHashMap<String, String> params = new JsonHashMap<>();
            String url = ApiConfig.currentBaseUrl + "/common/getAllShareInfo";
            netRequester.post(url, params, ShareData.class, null, new RequestListener<ShareData>() {
                @Override
                public void onSuccess(ShareData shareData) {
                    super.onSuccess(shareData);
                    LogUtils.d(logTag, "queryShareApkData==>onSuccess");
                    if (shareData != null && shareData.getStatus() == 200 && shareData.getData() != null) {
                        shareData(shareData);
                    } else if (shareData != null && shareData.getStatus() == 0) {
                        ToastUtil.showToastShort(shareData.getMsg());
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    LogUtils.d(logTag, "queryShareApkData==>onFinish");
                }

                @Override
                public void onError(QSErrorResponse response) {
                    super.onError(response);
                    LogUtils.d(logTag, "queryShareApkData==>onError");
                }
            });
        }

    }

    /**
     * Keeps the share payload in memory and also saves it as fastjson text under the "ShareData"
     * preference.
     */
    private void shareData(ShareData shareData) {
        this.shareData = shareData.getData();

        String jsonObject = com.alibaba.fastjson.JSONObject.toJSONString(shareData.getData());
        LogUtils.d(logTag, "JSONObject==>" + jsonObject);

        PrefsStore.putString("ShareData", jsonObject);
    }


    /**
     * Called by the location manager when a fix arrives; it only refreshes the cached location
     * field.
     */
    private LocationManager.LocationCallback locationListener = new LocationManager.LocationCallback() {
        @Override
        public void onLocationSuccess() {
            location = locationManager.getBDLocation();
        }
    };

}
