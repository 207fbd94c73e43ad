/*
 * Shows the signed-in user's own card. It loads the card from /card/view and the recent activity
 * list from /card/dynamic/list, fills the bound views from the response, and sends taps on each
 * section to the matching screen with the user or card id as extras. The loaded CardsDetail is
 * kept in cardsDetail, and every click handler reads it at tap time, so a reload after editing or
 * after an event just rebinds from the new object. Tapping the card background starts a second
 * path: shoot or pick a photo, crop it to 750×400 through PhotoIntentHelper and the CropCallback
 * methods, upload it, post the new URL to /user/edit, then redisplay it.
 */
package com.dallelin.pay.ui.cards;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dallelin.pay.R;
import com.dallelin.pay.adapter.CardDynamicAdapter;
import com.dallelin.pay.adapter.GridviewCommunityAdapter;
import com.dallelin.pay.adapter.GridviewPhotoAdapter;
import com.dallelin.pay.crop.CropCallback;
import com.dallelin.pay.crop.CropParams;
import com.dallelin.pay.crop.ImageFileUtils;
import com.dallelin.pay.crop.PhotoIntentHelper;
import com.dallelin.pay.event.BaseBean;
import com.dallelin.pay.event.BundleHolderBean;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.global.QSApplication;
import com.dallelin.pay.http.FileInfoHolder;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.AddCardInfo;
import com.dallelin.pay.network.entity.CardsDetail;
import com.dallelin.pay.network.entity.DynamicList;
import com.dallelin.pay.network.entity.Loginfo;
import com.dallelin.pay.network.entity.Photo;
import com.dallelin.pay.network.entity.ShareData;
import com.dallelin.pay.network.entity.UploadFileInfo;
import com.dallelin.pay.network.entity.WxShare;
import com.dallelin.pay.network.entity.request.AddCardReq;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.ui.card.comment.CommentDetailActivity;
import com.dallelin.pay.ui.communities.CommunitiesHomepageActivity;
import com.dallelin.pay.ui.communities.CommunityMoreActivity;
import com.dallelin.pay.ui.dynamic.DynamicDetailActivity;
import com.dallelin.pay.ui.home.BossDetailActivity;
import com.dallelin.pay.ui.home.FunsAttentionListActivity;
import com.dallelin.pay.ui.home.RecommendedActivity;
import com.dallelin.pay.ui.homepage.PersonInfoH5Activity;
import com.dallelin.pay.ui.member.MyCertificationActivity;
import com.dallelin.pay.ui.dallelin.DallelinPoolActivity;
import com.dallelin.pay.ui.service.ServiceListActivity;
import com.dallelin.pay.util.DensityUtils2;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.view.CircleImageView;
import com.dallelin.pay.view.CommonBottomDialog;
import com.dallelin.pay.view.ImageLoaderHelper;
import com.dallelin.pay.view.MyListView;
import com.dallelin.pay.view.ShareDialog;
import com.dallelin.pay.view.ninegrid.ImageInfo;
import com.dallelin.pay.view.ninegrid.preview.ImagePreviewActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * As the CropCallback, the activity hands the crop helper its CropParams, starts any intent the
 * helper passes to handleIntent, and receives the cropped image or the cancel or failure notice.
 * Network results arrive on RequestListener callbacks created anew for each request.
 */
public class MyCardDetailActivity extends BaseActivity implements CropCallback {
    /**
     * Request codes for screens whose RESULT_OK return reloads the card in onActivityResult. The
     * camera and gallery use 128 and 127, so these values must stay distinct from those two.
     */
    private static final int REQUEST_EDIT_CARD = 16;
    private static final int REQUEST_DALLELIN_POOL = 32;
    private static final int REQUEST_RESERVED = 33;
    private static final int SPARE_CODE_FOUR = 4;
    private static final int SPARE_CODE_FIVE = 5;
    private static String TAG = "CardDetailActivity";
    /**
     * Extra key under which the follow, fan and recommender screens receive the card owner's user
     * id.
     */
    public static String USER_ID_KEY = "userid";
    public static String CARDS_DETAIL_KEY = "CardsDetail";

    @Bind(R.id.img_card_bg)
    ImageView imgCardBg;
    @Bind(R.id.img_bg)
    ImageView imgBg;
    @Bind(R.id.tv_zambia)
    TextView tvZambia;
    @Bind(R.id.tv_visitor)
    TextView tvVisitor;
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
    @Bind(R.id.img_boss)
    ImageView imgBoss;
    @Bind(R.id.ly_edit)
    LinearLayout lyEdit;
    @Bind(R.id.llBackView)
    LinearLayout llBackView;
    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;
    @Bind(R.id.llRightMoreImage)
    LinearLayout llRightMoreImage;
    @Bind(R.id.tv_personalized_signature)
    TextView tvPersonalizedSignature;
    @Bind(R.id.tv_edit)
    TextView tvEdit;
    @Bind(R.id.ly_personalized_signature)
    LinearLayout lyPersonalizedSignature;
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
    @Bind(R.id.img_user_avatar)
    ImageView imgUserAvatar;
    @Bind(R.id.tv_user_nickname)
    TextView tvUserNickname;
    @Bind(R.id.img_icon_boss)
    ImageView imgIconBoss;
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
    @Bind(R.id.tv_zuixin)
    TextView tvZuixin;
    @Bind(R.id.my_list_view)
    MyListView myListView;
    @Bind(R.id.tv_view_more)
    TextView tvViewMore;
    @Bind(R.id.img_icon_sex)
    ImageView imgIconSex;
    @Bind(R.id.img_icon_vip)
    ImageView imgIconVip;
    @Bind(R.id.img_h5_entrance)
    ImageView imgH5Entrance;

    /**
     * Latest successful /card/view response, and null until the first one arrives. Click handlers
     * dereference it when tapped, not when installed, so they always see whichever response was
     * stored last.
     */
    public CardsDetail cardsDetail;

    /**
     * Extra keys used by the follow and fan handlers, which both open FunsAttentionListActivity
     * and differ only in these values.
     */
    private final String TAB_TAG_KEY = "tabTag";
    private final String TITLE_KEY = "title";

    public boolean cardEditable = false;

    /**
     * set while a camera or gallery request is pending, so its result is passed to the crop handler
     */
    protected boolean pendingPhotoResult = false;

    /**
     * Single-entry list handed to the image preview when the avatar is tapped. setPreviewImage
     * clears and refills this same list object on each bind that has a usable avatar URL.
     */
    private List<ImageInfo> imageInfos = new ArrayList<>();

    /**
     * Five avatar slots each for the follow row and the recommender row, in display order. They
     * are filled in onCreate after ButterKnife has bound the views, because before that the slot
     * fields are still null.
     */
    private CircleImageView[] followAvatarViews = null;
    private CircleImageView[] recommendedAvatarViews = null;

    /**
     * Each adapter wraps one list for its whole life. The lists are cleared and refilled in place
     * and never reassigned, so notifyDataSetChanged is enough for the grid or list view to pick up
     * new data.
     */
    private GridviewPhotoAdapter photoAdapter;
    private CardDynamicAdapter dynamicAdapter;
    private GridviewCommunityAdapter communityAdapter;

    ArrayList<Float> floatValues = new ArrayList<>();
    ArrayList<String> stringValues = new ArrayList<>();
    ArrayList<String> stringValues2 = new ArrayList<>();
    private ArrayList<Photo.DataBean> unusedPhotoList = new ArrayList<>();
    private ArrayList<Photo.DataBean> unusedPhotoList2 = new ArrayList<>();
    /**
     * Photo grid data, rebuilt from the card's photos on each successful card load.
     */
    private ArrayList<Photo.DataBean> photoList = new ArrayList<>();
    /**
     * Recent activity entries. A tapped row's position indexes straight into this list.
     */
    private List<DynamicList.DataBean> dynamicList = new ArrayList<>();
    private Dialog dialog;
    private String tempPath;

    /**
     * Groups the user has joined, copied from the card on each bind. Taps on items in the
     * community grid index into it.
     */
    private List<CardsDetail.DataBean.GroupInfo> groupInfoList = new ArrayList<>();
    private ShareData.DataBean shareData;
    /**
     * Cropped image chosen for the card background. onPhotoCropped sets it and
     * uploadCardBackground reads it.
     */
    private File croppedFile;
    /**
     * Shared crop settings. The crop helper reads them back through getCropParams, and both
     * launchers switch crop on and scale off before each use.
     */
    protected CropParams cropParams;
    private UploadFileInfo uploadedFileInfo;
    /**
     * URL returned by the upload. It is held so submitUserEdit can display it once the profile
     * edit succeeds.
     */
    private String uploadedImageUrl;
    private float cropWidth;
    private float cropHeight;
    private float imageWidthRatio;
    private float imageHeightRatio;
    private float cardMargin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come first. The @Bind fields, and the avatar arrays built from them
        // below, are null until this runs.
        ButterKnife.bind(this);
        // Loads login data and card info through the base class before any request is built,
        // because both requests return early while userInfo is null.
        initLoginInfo();
        initUserAndCardInfo();
        // Aspect 750:400 (that is, 15:8) and a 750×400 pixel output, so every uploaded card
        // background has the same size whichever photo was chosen.
        cropParams = new CropParams(this);
        cropParams.aspectX = 750;//比例
        cropParams.aspectY = 400;
        cropParams.outputX = 750;//输出的长宽
        cropParams.outputY = 400;

        followAvatarViews = new CircleImageView[]{ciFollow1, ciFollow2, ciFollow3, ciFollow4, ciFollow5};
        recommendedAvatarViews = new CircleImageView[]{ciRecommended1, ciRecommended2, ciRecommended3, ciRecommended4, ciRecommended5};
        // Both requests start together, and each hides the shared progress dialog in its own
        // onFinish. The dialog that requestCardDetail shows therefore closes when the first of the
        // two completes.
        requestCardDetail();
        requestDynamicList();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_my_card_detail;
    }

    /**
     * Wires the fixed parts of the screen: the back button, the photo grid and activity list
     * adapters, and taps on activity rows. requestCardDetail's success path calls
     * notifyDataSetChanged on photoAdapter, so the adapter must exist here before any response
     * comes back.
     */
    @Override
    protected void bindView() {
        llBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        photoAdapter = new GridviewPhotoAdapter(this, photoList);
        gvPhoto.setAdapter(photoAdapter);

        dynamicAdapter = new CardDynamicAdapter(this, dynamicList);
        myListView.setAdapter(dynamicAdapter);
        //查看更多趣尚
        tvViewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens this user's full activity pool with "我" ("me") as the name. The request
                // code makes a RESULT_OK return reload the card.
                Intent intent = new Intent(MyCardDetailActivity.this, DallelinPoolActivity.class);
                intent.putExtra("userid", getUserId());
                intent.putExtra("name", "我");
                startActivityForResult(intent, REQUEST_DALLELIN_POOL);
            }
        });
        //趣尚详情
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes dynamicList directly, which matches because the adapter was
                // built over that same list.
                DynamicList.DataBean dataBean = dynamicList.get(position);
                DynamicDetailActivity.start(MyCardDetailActivity.this, dataBean.getId(), null);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Replaces the preview list with one entry that uses the same URL for both the large image and
     * the thumbnail, so the previewer always opens on this avatar at index 0.
     */
    private void setPreviewImage(String imageUrl) {
        imageInfos.clear();
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.setBigImageUrl(imageUrl);
        imageInfo.setThumbnailUrl(imageUrl);
        imageInfos.add(imageInfo);
    }

    /**
     * Copies every field of the loaded card into the views, then installs the click handlers.
     * Handlers are installed even when the card or its data is null, because they read cardsDetail
     * only when tapped. Calling this again after a reload replaces each listener, since a view
     * keeps only one click listener.
     */
    private void bindCardDetail() {

        if (cardsDetail != null && cardsDetail.getData() != null) {

            // A missing or empty background URL falls back to the default drawable. Any other
            // value goes to setRedPacketimag for loading.
            if (cardsDetail.getData().getCardBgp() != null && !"".equals(cardsDetail.getData().getCardBgp())) {
                setRedPacketimag(cardsDetail.getData().getCardBgp());
            } else {
                imgCardBg.setImageResource(R.drawable.icon_default);
            }

            // load header avatar
            String avatarSrc = cardsDetail.getData().getAvatar();
            // Only an avatar URL that isValid accepts is loaded and offered to the preview.
            // Otherwise both the view and the preview list keep their previous contents.
            if (isValid(avatarSrc)) {
                ImageLoaderHelper.displayImage(R.drawable.avatar, imgAvatar, avatarSrc);
                setPreviewImage(avatarSrc);
            }

            txtCenterTitle.setText(cardsDetail.getData().getNickname());
            tvLocation.setText(cardsDetail.getData().getSettingAddress());
            // Privilege level 3 shows the position after the profession, and every other level
            // shows the job. A value that isValid rejects becomes an empty string, so profession
            // "Design" with no job gives "Design | ".
            if (cardsDetail.getData().getPrivilegeLevel() == 3) {
                tvIndustryIdentity.setText(cardsDetail.getData().getProfession() + " | "+(isValid(cardsDetail.getData().getPosition())?cardsDetail.getData().getPosition():""));
            } else {
                tvIndustryIdentity.setText(cardsDetail.getData().getProfession() + " | "+(isValid(cardsDetail.getData().getJob())?cardsDetail.getData().getJob():""));
            }
            tvIndustry.setText(cardsDetail.getData().getCorpName());

            tvZambia.setText("获赞总数 " + cardsDetail.getData().getLikeNum());

            tvVisitor.setText("访客总量 " + cardsDetail.getData().getBrowseNum());

            tvName.setText(cardsDetail.getData().getNickname());
            // Counts are turned into text by concatenating them with an empty string. setText
            // given a bare int would treat it as a string resource id.
            tvFollow.setText(cardsDetail.getData().getFollowingNum() + "");
            tvFans.setText(cardsDetail.getData().getFollowerNum() + "");
            tvRecommendedPerson.setText(cardsDetail.getData().getRecommendCount() + "");
            tvDallelin.setText(cardsDetail.getData().getRedpacketNum() + "");
            tvPhoto.setText(cardsDetail.getData().getPhotoNum() + "");
            tvService.setText(cardsDetail.getData().getServiceNum() + "");
            tvLabel.setText(cardsDetail.getData().getTagNum() + "");
            tvPersonalizedSignature.setText(cardsDetail.getData().getIdentifySign());
            tvSpectrumValue.setText(cardsDetail.getData().getUserValues().getTrustValue() + "  ");

            // load follow and recommend person avatars
            if (cardsDetail.getData().getRecommendAvatars() != null && cardsDetail.getData().getRecommendAvatars().size() > 0) {
                ryRecommendedAvatar.setVisibility(View.VISIBLE);
                ryFollowAvatar.setVisibility(View.GONE);
                loadAvatarRow(recommendedAvatarViews, cardsDetail.getData().getRecommendAvatars());
            } else if (cardsDetail.getData().getFollowingAvatars() != null && cardsDetail.getData().getFollowingAvatars().size() > 0) {
                ryRecommendedAvatar.setVisibility(View.GONE);
                ryFollowAvatar.setVisibility(View.VISIBLE);
                loadAvatarRow(followAvatarViews, cardsDetail.getData().getFollowingAvatars());
            } else {
                ryRecommendedAvatar.setVisibility(View.GONE);
                ryFollowAvatar.setVisibility(View.GONE);
            }

            // load boss icon
            if (isValid(cardsDetail.getData().getLogo())) {
                ImageLoaderHelper.displayImage(R.drawable.avatar, imgBoss, cardsDetail.getData().getLogo());
            } else {
                imgBoss.setVisibility(View.GONE);
            }

            // Gender, certification and VIP badges are set through the helpers below. The header's
            // boxed user level is narrowed with shortValue, and the int parameter widens it back.
            setSexIcon(imgGender, cardsDetail.getData().getGender());
            setCertificationIcon(imgPrivilegeLevel, cardsDetail.getData().getPrivilegeLevel());
            setVipIcon(imgUserLevel, cardsDetail.getData().getUserLevel().shortValue());

            // The groups are copied fresh into groupInfoList, and a new adapter is built over
            // them. More than four groups (for example five) also shows the "more" link, and four
            // or fewer hide it.
            if (cardsDetail.getData().getGroupInfo() != null && cardsDetail.getData().getGroupInfo().size() != 0) {
                groupInfoList.clear();
                lyCommunity.setVisibility(View.VISIBLE);
                groupInfoList.addAll(cardsDetail.getData().getGroupInfo());
                tvCommunityNumber.setText("我加入的圈子（" + groupInfoList.size() + "个）");
                if (groupInfoList.size() > 4) {
                    tvMoreCommunity.setVisibility(View.VISIBLE);
                } else {
                    tvMoreCommunity.setVisibility(View.GONE);
                }
                communityAdapter = new GridviewCommunityAdapter(this, groupInfoList);
                gvCommunity.setAdapter(communityAdapter);
            } else {
                lyCommunity.setVisibility(View.GONE);
            }

            // bind user review info
            if (cardsDetail.getData().getReviewInfo() != null) {
                tvCommentNum.setText(cardsDetail.getData().getReviewInfo().getTotalPoint());
                // The star rating is totalPoint divided by one fifth of point, which maps a score
                // out of point onto five stars. For example, totalPoint "8" with point 10 gives 8
                // / 2 = 4 stars.
                ratingBar.setRating(Float.parseFloat(cardsDetail.getData().getReviewInfo().getTotalPoint()) / (cardsDetail.getData().getReviewInfo().getPoint() / 5));
                tvCommentNumber.setText(cardsDetail.getData().getReviewInfo().getTotalNum() + "人评论");
            }
            // The latest reviewer's block replaces the "no comment" text only when both the review
            // info and its reviewer object exist. A friended value of 1 shows the friend badge,
            // and any other value hides it.
            if (cardsDetail.getData().getReviewInfo() != null && cardsDetail.getData().getReviewInfo().getReviewUserInfoVo() != null) {
                tvNoComment.setVisibility(View.GONE);
                lyComment.setVisibility(View.VISIBLE);
                if (isValid(cardsDetail.getData().getReviewInfo().getReviewUserInfoVo().getAvatar())) {
                    ImageLoaderHelper.displayImage(R.drawable.avatar, imgUserAvatar, cardsDetail.getData().getReviewInfo().getReviewUserInfoVo().getAvatar());
                }
                tvUserNickname.setText(cardsDetail.getData().getReviewInfo().getReviewUserInfoVo().getNickname());
                tvUserAddress.setText(cardsDetail.getData().getReviewInfo().getReviewUserInfoVo().getSettingAddress());
                tvUserContent.setText(cardsDetail.getData().getReviewInfo().getReviewUserInfoVo().getStatement());
                setSexIcon(imgIconSex, cardsDetail.getData().getReviewInfo().getReviewUserInfoVo().getGender());
                setCertificationIcon(imgIconBoss, cardsDetail.getData().getReviewInfo().getReviewUserInfoVo().getPrivilegeLevel());
                setVipIcon(imgIconVip, cardsDetail.getData().getReviewInfo().getReviewUserInfoVo().getUserLevel());
                if (cardsDetail.getData().getReviewInfo().getReviewUserInfoVo().getFriended() == 1) {
                    imgFriens.setVisibility(View.VISIBLE);
                } else {
                    imgFriens.setVisibility(View.GONE);
                }

            } else {
                tvNoComment.setVisibility(View.VISIBLE);
                lyComment.setVisibility(View.GONE);
            }
        }

        //share
        llRightMoreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final CommonBottomDialog bottomDialog = new CommonBottomDialog(MyCardDetailActivity.this);
                bottomDialog.setSecondBtnUnvisible();//隐藏对话框第二个按钮
                bottomDialog.setFirstButton("分享", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        WxShare wxShare = cardsDetail.getData().getWxShare();

                        if (wxShare != null) {
                            AddCardInfo.DataBean.H5TemplateBean shareInfo = new AddCardInfo.DataBean.H5TemplateBean();
                            // The owner's user id is appended as cid, joined with "?" when the
                            // share URL has no query yet and with "&" otherwise. So "page" becomes
                            // "page?cid=42" and "page?a=1" becomes "page?a=1&cid=42". When the
                            // card has no share data nothing is shared, but the dialog is still
                            // dismissed.
                            shareInfo.setUrl(wxShare.getHtmlUrl().lastIndexOf("?") == -1 ? wxShare.getHtmlUrl() + "?cid=" + cardsDetail.getData().getUserId() : wxShare.getHtmlUrl() + "&cid=" + cardsDetail.getData().getUserId());
                            shareInfo.setTitle(wxShare.getTitle());
                            shareInfo.setText(wxShare.getContent());
                            shareInfo.setThumbnail(cardsDetail.getData().getAvatar());
                            share(ShareDialog.ORIENTATION_VERTICAL, shareInfo);
                        }

                        bottomDialog.dismiss();
                    }
                });
                bottomDialog.setThirdButton("编辑", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(MyCardDetailActivity.this, BasicDataEditActivity.class);
                        intent.putExtra("cardid", cardsDetail.getData().getId());
                        intent.putExtra("cardsDetail", cardsDetail);
                        startActivityForResult(intent, REQUEST_EDIT_CARD);
                        bottomDialog.dismiss();
                    }
                });

            }
        });
        //设置点击名片背景图
        imgBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the background-replacement path, which ends in uploadCardBackground once
                // a crop succeeds.
                showPhotoSourceDialog();
            }
        });
        //h5
        imgH5Entrance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonInfoH5Activity.start(MyCardDetailActivity.this, 1, getUserId());
            }
        });
        //设置点击头像预览
        imgAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(MyCardDetailActivity.this, ImagePreviewActivity.class);
                Bundle bundle = new Bundle();
                // The preview receives imageInfos as a Serializable extra, with the first item
                // selected. The cast holds because the field is created as an ArrayList and
                // setPreviewImage only clears and refills it.
                bundle.putSerializable("IMAGE_INFO", (Serializable) imageInfos);
                bundle.putInt("CURRENT_ITEM", 0);
                intent1.putExtras(bundle);
                startActivity(intent1);
                // Passing 0 for both animations turns off the activity transition when the
                // previewer opens.
                overridePendingTransition(0, 0);
            }
        });
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyCardDetailActivity.this, BasicDataEditActivity.class);
                intent.putExtra("cardid", cardsDetail.getData().getId());
                intent.putExtra("cardsDetail", cardsDetail);
                startActivityForResult(intent, REQUEST_EDIT_CARD);
            }
        });
        //点击boss：未认证时跳认证页面，否则跳老板详情
        imgBoss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (cardsDetail.getData().getPrivilegeLevel() == 0) {//没有认证
                    startActivity(new Intent(MyCardDetailActivity.this, MyCertificationActivity.class));
                } else {
                    Intent intent = new Intent(MyCardDetailActivity.this, BossDetailActivity.class);
                    intent.putExtra("corp_userid", cardsDetail.getData().getUserId());
                    intent.putExtra("nick_name", cardsDetail.getData().getNickname());
                    intent.putExtra("avatar", cardsDetail.getData().getAvatar());
                    startActivity(intent);
                }

            }
        });
        //关注列表
        lyFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyCardDetailActivity.this, FunsAttentionListActivity.class);
                intent.putExtra(USER_ID_KEY, cardsDetail.getData().getUserId());
                // The follow handler sends "attentionFragment" and a "的关注" title. The fan handler
                // below opens the same screen and differs only in sending "funsFragment" and
                // "的粉丝".
                intent.putExtra(TAB_TAG_KEY, "attentionFragment");
                intent.putExtra(TITLE_KEY, cardsDetail.getData().getNickname() + "的关注");
                startActivity(intent);
            }
        });
        //信任值
        lySpectrumValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyCardDetailActivity.this, ScoreInterpretationActivity.class);
                // The card's UserValues object is passed whole, so its type must stay storable in
                // an intent extra.
                intent.putExtra("UserValues", cardsDetail.getData().getUserValues());
                startActivity(intent);
            }
        });
        //粉丝列表
        lyFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyCardDetailActivity.this, FunsAttentionListActivity.class);
                intent.putExtra(USER_ID_KEY, cardsDetail.getData().getUserId());
                intent.putExtra(TAB_TAG_KEY, "funsFragment");
                intent.putExtra(TITLE_KEY, cardsDetail.getData().getNickname() + "的粉丝");
                startActivity(intent);
            }
        });
        //推荐人列表
        lyRecommendedPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyCardDetailActivity.this, RecommendedActivity.class);
                intent.putExtra(USER_ID_KEY, cardsDetail.getData().getUserId());
                startActivity(intent);
            }
        });
        //个人趣尚
        lyDallelin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyCardDetailActivity.this, DallelinPoolActivity.class);
                intent.putExtra("userid", getUserId());
                intent.putExtra("name", "我");
                startActivityForResult(intent, REQUEST_DALLELIN_POOL);
            }
        });
        //相册
        lyPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album link and the grid items below both open PhotoActivity. This link names
                // the owner "我" and uses getUserId, while a grid tap sends the card's nickname and
                // userId.
                Intent intent = new Intent(MyCardDetailActivity.this, PhotoActivity.class);
                intent.putExtra("cardDetail", cardsDetail);
                intent.putExtra("name", "我");
                intent.putExtra("userid", getUserId());
                startActivity(intent);
            }
        });
        //个人服务
        lyService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The service list is keyed by the card id, with the viewing user's own id sent as
                // destuserid.
                Intent intent = new Intent(MyCardDetailActivity.this, ServiceListActivity.class);
                intent.putExtra("cardid", cardsDetail.getData().getId());
                intent.putExtra("destuserid", getUserId());
                startActivity(intent);
            }
        });
        //个人标签
        lyLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Labels are requested for the userId taken from the loaded card, not from
                // getUserId.
                Intent intent = new Intent(MyCardDetailActivity.this, LabelActivity.class);
                intent.putExtra("userid", cardsDetail.getData().getUserId());
                startActivity(intent);
            }
        });
        //相册图片点击事件
        gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyCardDetailActivity.this, PhotoActivity.class);
                intent.putExtra("cardDetail", cardsDetail);
                intent.putExtra("name", cardsDetail.getData().getNickname());
                intent.putExtra("userid", cardsDetail.getData().getUserId());
                startActivity(intent);
            }
        });
        //查看更多圈子
        tvMoreCommunity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyCardDetailActivity.this, CommunityMoreActivity.class);
                intent.putExtra("cardDetail", cardsDetail);
                intent.putExtra("name", "我");
                intent.putExtra("userid", cardsDetail.getData().getUserId());
                startActivity(intent);
            }
        });
        //圈子图片点击事件
        gvCommunity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null entry in the group list is ignored instead of opened.
                CardsDetail.DataBean.GroupInfo groupInfo = groupInfoList.get(position);
                if (groupInfo != null) {
                    CommunitiesHomepageActivity.start(MyCardDetailActivity.this, groupInfo.getId(), "");
                }
            }
        });
        //评论入口
        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the comment link and the latest review block open the same comment screen
                // for the card owner.
                CommentDetailActivity.start(MyCardDetailActivity.this, cardsDetail.getData().getUserId(),
                        cardsDetail.getData().getNickname(), cardsDetail.getData().getAvatar());

            }
        });
        lyComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentDetailActivity.start(MyCardDetailActivity.this, cardsDetail.getData().getUserId(),
                        cardsDetail.getData().getNickname(), cardsDetail.getData().getAvatar());
            }
        });
    }

    //加载性别图片
    private void setSexIcon(ImageView imageView, int sex) {
        // 1 is male and 2 is female. Any other value also gets the male icon, so an unset gender
        // still shows a badge.
        if (sex == 1) {
            imageView.setImageResource(R.drawable.icon_sex_male);
        } else if (sex == 2) {
            imageView.setImageResource(R.drawable.icon_sex_female);
        } else {
            imageView.setImageResource(R.drawable.icon_sex_male);
        }
    }

    //加载认证图片
    private void setCertificationIcon(ImageView imageView, int level) {
        // Levels 1 to 3 pick the person, elite and boss badges. Any other level, including 0 for
        // an unverified user, leaves the image as it was.
        if (level == 1) {
            imageView.setImageResource(R.drawable.ic_certification_person);
        } else if (level == 2) {
            imageView.setImageResource(R.drawable.ic_certification_elite);
        } else if (level == 3) {
            imageView.setImageResource(R.drawable.ic_certification_boss);
        }
    }

    //加载等级图片
    private void setVipIcon(ImageView imageView, int level) {
        // 1 shows the VIP badge and 2 the SVIP badge. Any other level leaves the image untouched.
        if (level == 1) {
            imageView.setImageResource(R.drawable.ic_vip);
        } else if (level == 2) {
            imageView.setImageResource(R.drawable.ic_svip);
        }
    }

    /**
     * Fills at most five slots in order and hides the rest. With three avatars, slots 0–2 are
     * loaded and slots 3 and 4 are set GONE. With seven avatars, only the first five are used. An
     * avatar with a null URL leaves its slot showing whatever it had before.
     */
    private void loadAvatarRow(CircleImageView[] imageViews, List<CardsDetail.DataBean.Avatars> avatars) {

        int loopCount;
        if (avatars.size() > 5) {
            loopCount = 5;
        } else {
            loopCount = avatars.size();
        }
        for (int i = 0; i < loopCount; i++) {
            if (avatars.get(i).getAvatarUrl() != null) {
                ImageLoaderHelper.displayImage(R.drawable.gray_avatar, imageViews[i], avatars.get(i).getAvatarUrl());
            }
        }
        if (imageViews.length > loopCount) {
            for (int i = loopCount; i < imageViews.length; i++) {
                imageViews[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * handle event from qs app event bus
     *
     * @param baseBean
     */
    @Override
    @Subscribe
    public void onEventMainThread(BaseBean baseBean) {
        // Reloads the card when a BundleHolderBean arrives with the tag "cardDetail" and an object
        // of Boolean true. Other events, and the same tag carrying false, are ignored. Because the
        // object is cast to Boolean, senders of this tag must put a Boolean there.
        if (baseBean instanceof BundleHolderBean) {
            BundleHolderBean holderBean = (BundleHolderBean) baseBean;
            if (holderBean.getCommonBean().tag.equals("cardDetail") && (Boolean) holderBean.getCommonBean().object) {
                requestCardDetail();
            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the editor and the activity pool trigger a reload, and only on RESULT_OK. A
        // cancelled return leaves the shown card as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_EDIT_CARD:
                    //编辑名片
                    requestCardDetail();
                    break;
                case REQUEST_DALLELIN_POOL:
                    //查看趣尚池回来
                    requestCardDetail();
                    break;

            }
        }

        /**
         * It may occur the the crop function failed
         * and need to call the handle** method ,too.
         */
        if (pendingPhotoResult) {
            // While the flag is set, every result is forwarded whatever its request or result
            // code. No matching on 127, 128 or a crop request code happens in this method.
            PhotoIntentHelper.handleResult(this, requestCode, resultCode, data);
        }
    }

    /**
     * Shows an image URL in the card background view, and ignores a null URL so the view keeps its
     * current image. It is called on each bind and again after a new background has been saved.
     */
    public void setRedPacketimag(String imageUrl) {
        if (imageUrl != null) {
            ImageLoaderHelper.displayImage(R.drawable.icon_default, imgCardBg, imageUrl);
        }
    }

    /**
     * Posts destuserid to /card/view. On status 200 with data, it stores the response, rebinds the
     * whole screen and rebuilds the photo list. Status 0 shows the server's message, and any other
     * status changes nothing. With no network it shows a toast and returns before building any
     * request.
     */
    public void requestCardDetail() {
        showProgressDialog(getString(R.string.get_card_detail));
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
            return;
        }
        if (userInfo == null) {
            return;
        }
        JsonHashMap<String, String> params = new JsonHashMap<>();
        params.put("destuserid", getUserId());
        String url = ApiConfig.currentBaseUrl + "/card/view";
        LogUtils.d(TAG, "url:" + url);
        RequestListener<CardsDetail> listener = new RequestListener<CardsDetail>() {
            @Override
            public void onSuccess(CardsDetail response) {
                super.onSuccess(response);
                if (response.getStatus() == 200) {

                    cardsDetail = response;

                    if (cardsDetail.getData() != null) {

                        CardsDetail.DataBean data = cardsDetail.getData();

                        // The adapter is notified even when no photos came back. That way a card
                        // whose photos were all removed shows an empty grid instead of stale
                        // thumbnails.
                        bindCardDetail();
                        photoList.clear();
                        if (data.getPhotos() != null && data.getPhotos().size() > 0) {
                            for (CardsDetail.DataBean.Photo photo : data.getPhotos()) {
                                // Each card photo is copied into the Photo.DataBean type that the
                                // grid adapter holds, carrying only the image URL.
                                Photo.DataBean dataBean = new Photo.DataBean();
                                dataBean.setImgUrl(photo.getImgUrl());
                                photoList.add(dataBean);
                            }
                        }
                        photoAdapter.notifyDataSetChanged();
                    }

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
            public void onError(QSErrorResponse errorResponse) {
                super.onError(errorResponse);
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

    /**
     * 动态
     */
    public void requestDynamicList() {
        // Posts destuserid to /card/dynamic/list and replaces dynamicList with the returned
        // entries. A missing or empty list hides both the "latest" heading and the "view more"
        // link. A list of exactly ten entries shows the link. Any other non-empty size leaves the
        // link's visibility unchanged.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
            return;
        }
        if (userInfo == null) {
            return;
        }
        JsonHashMap<String, String> params = new JsonHashMap<>();
        params.put("destuserid", getUserId());
        String url = ApiConfig.currentBaseUrl + "/card/dynamic/list";
        RequestListener<DynamicList> listener = new RequestListener<DynamicList>() {
            @Override
            public void onSuccess(DynamicList response) {
                super.onSuccess(response);
                if (response.getStatus() == 200) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        tvZuixin.setVisibility(View.VISIBLE);
                        if (response.getData().size() ==10){
                            tvViewMore.setVisibility(View.VISIBLE);
                        }

                        dynamicList.clear();
                        dynamicList.addAll(response.getData());
                        dynamicAdapter.notifyDataSetChanged();
                    } else {
                        tvZuixin.setVisibility(View.GONE);
                        tvViewMore.setVisibility(View.GONE);
                    }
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
            public void onError(QSErrorResponse errorResponse) {
                super.onError(errorResponse);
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
     * 显示选择从照相机或者图库获取图片提示对话框
     */
    protected void showPhotoSourceDialog() {
        // The crop parameters are refreshed each time the dialog is offered, before either source
        // is chosen. The dialog is set to 100dp tall and shows only the first (camera) and third
        // (gallery) buttons.
        cropParams.refreshUri();
        final CommonBottomDialog bottomDialog = new CommonBottomDialog(this);
        bottomDialog.setBtnViewHeight(DensityUtils2.dip2px(100.0F));
        bottomDialog.setSecondBtnUnvisible();

        bottomDialog.setFirstButton(R.string.takephoto_str, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchCamera();
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
            }
        });
        bottomDialog.setThirdButton(R.string.selctorphoto_str, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchGallery();
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
            }
        });
    }

    /**
     * Turns cropping on and scaling off, then sets pendingPhotoResult so onActivityResult forwards
     * the result to PhotoIntentHelper. Finally it starts the camera intent under request code 128.
     */
    protected void launchCamera() {
        cropParams.crop = true;
        cropParams.scale = false;
        pendingPhotoResult = true;
        Intent intent = PhotoIntentHelper.buildCameraIntent(cropParams);
        startActivityForResult(intent, 128);
    }

    /**
     * Same setup as launchCamera, but the intent comes from buildGalleryIntent and uses request
     * code 127.
     */
    protected void launchGallery() {
        cropParams.crop = true;
        cropParams.scale = false;
        pendingPhotoResult = true;
        Intent intent = PhotoIntentHelper.buildGalleryIntent(cropParams);
        startActivityForResult(intent, 127);
    }

    /**
     * photo crop callback
     */
    @Override
    public void onPhotoCropped(Uri data) {
        // Clearing the flag first stops later activity results from being forwarded to the crop
        // helper. The URI is then resolved to a file path. A null path is skipped without notice
        // and a missing file is only logged, and in both cases nothing is uploaded.
        pendingPhotoResult = false;

        String originPath = ImageFileUtils.getSmartFilePath(QSApplication.getContext(), data);
        if (originPath != null) {
            File photoFile = new File(originPath);
            if (photoFile.exists()) {
                this.croppedFile = photoFile;
                //upload card background
                uploadCardBackground();
            } else {
                LogUtils.e(TAG, "error!! crop file not exist");
            }
        }
    }

    @Override
    public void onCompressed(Uri uri) {
    }

    @Override
    public void onCancel() {
        Toast.makeText(this, "裁剪取消!", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFailed(String message) {
        Toast.makeText(this, "裁剪失败 " + message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Starts whatever intent the crop helper passes in, under the helper's own request code. Its
     * result therefore also returns through onActivityResult while pendingPhotoResult is set.
     */
    @Override
    public void handleIntent(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /**
     * Gives the helper the single CropParams instance that onCreate and the launchers configure.
     */
    @Override
    public CropParams getCropParams() {
        return cropParams;
    }

    /**
     * Uploads croppedFile as the multipart part "file", with type 2, action "edit", and the
     * current background URL as oldimageurl. cardsDetail must already hold data, because
     * oldimageurl is read from it. A 200 response stores the new URL and continues into
     * submitUserEdit. The progress dialog opened here is hidden by this request's onFinish and
     * again by the edit request's.
     */
    private void uploadCardBackground() {
        showProgressDialog(getString(R.string.upload_head_str));
        JsonHashMap params = new JsonHashMap<>();
        params.put("type", 2);
        params.put("action", "edit");
        params.put("oldimageurl", cardsDetail.getData().getCardBgp());
        FileInfoHolder.FileInfo fileInfo = new FileInfoHolder.FileInfo();
        fileInfo.file = croppedFile;
        fileInfo.fileName = "file";
        netRequester.uploadImageMultipart(ApiConfig.currentBaseUrl + "/common/file/upload", params, fileInfo, UploadFileInfo.class, null,
                new RequestListener<UploadFileInfo>() {
                    @Override
                    public void onSuccess(UploadFileInfo response) {
                        super.onSuccess(response);
                        if (response.getStatus() == 200) {
                            uploadedFileInfo = response;
                            uploadedImageUrl = response.getData().getImgUrl();
                            // Only the image URL and user id are filled in on the edit request.
                            // All other AddCardReq fields keep their Java defaults.
                            AddCardReq userEdit = new AddCardReq();
                            userEdit.imageUrl = response.getData().getImgUrl();
                            userEdit.userid = getUserId();
                            submitUserEdit(userEdit);
                        } else if (response.getStatus() == 0) {
                            ToastUtil.showToastShort(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(QSErrorResponse errorResponse) {
                        super.onError(errorResponse);
                        hideProgressDialog();
                        ToastUtil.showToastShort(R.string.upload_fail);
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
                });
    }

    private void requestShareData() {
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        JsonHashMap<String, String> params = new JsonHashMap<>();
        String url = ApiConfig.currentBaseUrl + "/common/getAllShareInfo";
        RequestListener<ShareData> listener = new RequestListener<ShareData>() {
            @Override
            public void onSuccess(ShareData response) {
                super.onSuccess(response);
                LogUtils.d(TAG, "queryShareApkData==>onSuccess");

                if (response != null && response.getStatus() == 200 && response.getData() != null) {
                    shareData = response.getData();
                    String json = JSONObject.toJSONString(response.getData());
                    LogUtils.d(TAG, "JSONObject==>" + json);
                    PrefsStore.putString("ShareData", json);
                } else if (response != null && response.getStatus() == 0) {
                    ToastUtil.showToastShort(response.getMsg());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                LogUtils.d(TAG, "queryShareApkData==>onFinish");
            }

            @Override
            public void onError(QSErrorResponse errorResponse) {
                super.onError(errorResponse);
                LogUtils.d(TAG, "queryShareApkData==>onError");
            }

        };

        netRequester.post(url, params, ShareData.class, null, listener);
    }

    /**
     * 用户编辑名片请求
     *
     * @param userEdit
     */
    private void submitUserEdit(AddCardReq userEdit) {
        // Sends the request to /user/edit as a JSON body built by fastjson, and sends an empty
        // string when the request is null. With no network it shows a toast, closes the progress
        // dialog left by the upload, and stops.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
            return;
        }
        String jsonEntity = "";
        if (userEdit != null) {
            jsonEntity = JSON.toJSONString(userEdit);
        }
        LogUtils.d("test", "jsonEntity:" + jsonEntity);
        String url = ApiConfig.currentBaseUrl + "/user/edit";
        netRequester.postByJsonEntity(url, jsonEntity, Loginfo.class, new RequestListener<Loginfo>() {
            @Override
            public void onSuccess(Loginfo response) {
                super.onSuccess(response);
                if (response.getStatus() == 200) {
                    // On 200 the response becomes the app-wide login info. The base class state is
                    // then re-read from it and the response is persisted, and only after that is
                    // the uploaded background shown. Status 900404 is passed on as showOverdue(4),
                    // and status 0 shows the server's message.
                    QSApplication.setmLoginfo(response);
                    Loginfo loginfo = QSApplication.getmLoginfo();
                    initLoginInfo();
                    initUserAndCardInfo();
                    saveLoginInfo(loginfo);
                    setRedPacketimag(uploadedImageUrl);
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
            public void onError(QSErrorResponse errorResponse) {
                super.onError(errorResponse);
                ToastUtil.showToastShort(R.string.network_error);
            }

            @Override
            public boolean isValid() {
                return !destroyed;
            }
        });
    }

    /**
     * Writes the login response to PrefsStore. The cellphone goes under "username", the user id
     * under "uid", the mobile binding flag under "BindingMobile", and the whole response,
     * serialized by fastjson, under "userCardInfo".
     */
    private void saveLoginInfo(Loginfo loginfo) {
        PrefsStore.putString("username", loginfo.getData().getCellphone());
        PrefsStore.putString("password", loginfo.getData().getPassword());
        PrefsStore.putInt("uid", loginfo.getData().getUserInfo().getId());
        //得到json的保存UserInfo
        String jsonObject = JSON.toJSONString(loginfo);
        PrefsStore.putString("userCardInfo", jsonObject);
        PrefsStore.putInt("BindingMobile", loginfo.getData().getUserInfo().getBindMobile());
        JSON.parseObject(JSON.toJSONString(loginfo));
    }
}
