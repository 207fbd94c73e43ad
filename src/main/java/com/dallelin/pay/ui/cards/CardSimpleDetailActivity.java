/*
 * Shows one card's profile: text fields, gender and like icons, a portrait and a paged strip of
 * photos with dots and previous/next arrows. onCreate reads the card, a preview flag and a card id
 * from the intent. When not previewing and an id was given, it posts a request whose success,
 * error and failure callbacks all redraw through updateCardViews. updateCardViews fills the views
 * from cardDetail and then calls setupPhotos, which builds one pager page and one dot per photo
 * only while the page list is empty. clearPhotos empties that list so a later reload can rebuild
 * it, and a MessageEvent reading "editsuc" triggers such a reload.
 */
package com.dallelin.pay.ui.cards;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.adapter.FragmentListPagerAdapter;
import com.dallelin.pay.event.BaseBean;
import com.dallelin.pay.event.MessageEvent;
import com.dallelin.pay.global.AppConfig;
import com.dallelin.pay.http.RequestParams;
import com.dallelin.pay.http.RequestCallback;
import com.dallelin.pay.network.entity.CardsDetail;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.view.ImageLoaderHelper;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CardSimpleDetailActivity extends BaseActivity {

    private static String TAG = "CardSimpleDetailActivity";
    @Bind(R.id.txtCenterTitle)
    TextView mTxtCenterTitle;
    @Bind(R.id.btnRight)
    TextView mTvRight;
    @Bind(R.id.card_detail_like)
    ImageView mCardDetailLike;
    @Bind(R.id.card_detail_layout)
    RelativeLayout mCardDetailLayout;
    @Bind(R.id.card_detail_top)
    RelativeLayout mCardDetailTop;
    @Bind(R.id.card_detail_gender)
    ImageView mCardDetailGender;
    @Bind(R.id.card_detail_photo)
    ImageView mCardDetailPhoto;
    @Bind(R.id.card_detail_div2)
    TextView mCardDetailDiv2;
    @Bind(R.id.card_detail_sign)
    RelativeLayout mCardDetailSign;
    @Bind(R.id.card_detail_attention)
    TextView mCardDetailAttention;
    @Bind(R.id.card_detail_funs)
    TextView mCardDetailFuns;
    @Bind(R.id.card_detail_div1)
    TextView mCardDetailDiv1;
    @Bind(R.id.card_detail_sign_tile)
    TextView mCardDetailSignTile;
    @Bind(R.id.card_detail_more)
    TextView mCardDetailMore;
    @Bind(R.id.card_detail_horn_lay)
    RelativeLayout mCardDetailHornLay;
    @Bind(R.id.card_detail_sign_txt)
    TextView mCardDetailSignTxt;
    @Bind(R.id.card_detail_icon)
    ImageView mCardDetailIcon;
    @Bind(R.id.card_detail_job)
    TextView mCardDetailJob;
    @Bind(R.id.card_detail_location)
    TextView mCardDetailLocation;
    @Bind(R.id.card_detail_nickname)
    TextView mCardDetailNickname;
    @Bind(R.id.btn_service_list)
    Button mBtnServiceList;
    @Bind(R.id.card_detail_hor_photos)
    ViewPager mCardDetailHorPhotos;
    @Bind(R.id.card_detail_hor_pre)
    ImageView mCardDetailHorPre;
    @Bind(R.id.card_detail_hor_tile)
    TextView mCardDetailHorTile;
    @Bind(R.id.card_detail_hor_next)
    ImageView mCardDetailHorNext;
    @Bind(R.id.slide2)
    LinearLayout mSlide2;
    /**
     * Pages of the photo pager, one per photo; created lazily in setupPhotos and emptied by
     * clearPhotos.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Card to fetch, read from the card_id extra; -1 when the extra is absent, which suppresses
     * the request in onCreate. Also forwarded as cardId to AddCardActivity.
     */
    private int cardId;
    /**
     * Card currently shown. It starts as the intent's card and is replaced by each successful
     * response; null makes updateCardViews show the empty defaults.
     */
    CardsDetail cardDetail;
    public static final String EXTRA_CARDS_DETAIL = "CardsDetail";
    public static final String EXTRA_PREVIEW = "preview";
    public static final String EXTRA_EDIT_MODEL = "editModle";
    /**
     * True when the card is only being previewed: no server request at start, no Edit button, and
     * like and more are disabled.
     */
    boolean preview = false;

    /**
     * 图片点标识
     */
    private ImageView[] dots;
    /**
     * Created once over the fragments list in setupPhotos and then reused on every later call.
     */
    FragmentListPagerAdapter pagerAdapter;
    /**
     * 当前页
     */
    int currentPage = 0;

    /**
     * The extras are read before super.onCreate. bindView tests preview when it runs, so preview
     * must already hold the intent's value by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        cardDetail = (CardsDetail) getIntent().getSerializableExtra(EXTRA_CARDS_DETAIL);
        preview = getIntent().getBooleanExtra(EXTRA_PREVIEW, false);
        // -1 marks a missing card_id.
        cardId = getIntent().getIntExtra("card_id", -1);

        super.onCreate(savedInstanceState);
        initLoginInfo();
        initUserAndCardInfo();
        if (!preview && cardId != -1) {
            requestCardDetail();
        }
        // Runs whether or not a request was posted, so the views show the intent's card, or the
        // blank defaults when cardDetail is null.
        updateCardViews();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_simple_card_detail;
    }

    /**
     * Wires the service-list button and, outside preview, turns the right title button into an
     * Edit action; in preview that button's visibility is left as the layout sets it.
     */
    @Override
    protected void bindView() {
        mBtnServiceList.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CardSimpleDetailActivity.this, AddCardActivity.class);
                intent.putExtra("cardId", cardId);
                // With a loaded card, its contact and profile fields are copied into userInfo and
                // the preview flag is passed on. Without a card, the current userInfo is handed
                // over as AddPeerUser, or nothing at all when it is null.
                if (cardDetail != null && userInfo != null) {
                    userInfo.setNickname(cardDetail.getData().getNickname());
                    userInfo.setPhone(cardDetail.getData().getMobile());
                    userInfo.setCityId(cardDetail.getData().getCityId());
                    userInfo.setAddress(cardDetail.getData().getAddress());
                    userInfo.setLatitude(cardDetail.getData().getLatitude());
                    userInfo.setLongitude(cardDetail.getData().getLongitude());
                    userInfo.setEmail(cardDetail.getData().getEmail());
                    userInfo.setJob(cardDetail.getData().getJob());
                    userInfo.setPortrait(cardDetail.getData().getPortrait());
                    userInfo.setMyIntroduce(cardDetail.getData().getMyIntroduce());
                    intent.putExtra(EXTRA_PREVIEW, preview);
                    List<CardsDetail.DataBean.Photo> photos = null;
                    if (cardDetail != null && cardDetail.getData() != null) {
                        // Only the first photo's URL is sent as Portrait; a null or empty photo
                        // list sends no Portrait extra.
                        if (cardDetail.getData().getPhotos() != null && cardDetail.getData().getPhotos().size() > 0) {
                            photos = cardDetail.getData().getPhotos();
                            intent.putExtra("Portrait", photos.get(0).getImgUrl());
                        }
                    }
                    saveUser(loginfo);
                } else {
                    if (userInfo != null) {
                        intent.putExtra("AddPeerUser", userInfo);
                    }
                }
                startActivity(intent);
            }
        });
        if (!preview) {
            mTvRight.setVisibility(View.VISIBLE);
            mTvRight.setText(R.string.edit);
            mTvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs the card's coordinates, then opens BasicDataEditActivity; the intent
                    // carries no extras in either branch.
                    if (cardDetail != null) {
                        LogUtils.d(TAG, "CardsDetail:" + cardDetail.getData().getLongitude() + "," + cardDetail.getData().getLatitude());
                        CardsDetail.Data data = new CardsDetail.Data();
                        data.setDescription(cardDetail.getData().getDescription());
                        data.setCityId(cardDetail.getData().getCityId());
                        data.setAddress(cardDetail.getData().getAddress());
                        data.setLatitude(cardDetail.getData().getLatitude());
                        data.setLongitude(cardDetail.getData().getLongitude());
                        data.setEmail(cardDetail.getData().getEmail());
                        data.setJob(cardDetail.getData().getJob());
                        data.setMobile(cardDetail.getData().getMobile());
                        data.setNickname(cardDetail.getData().getNickname());
                        data.setPortrait(cardDetail.getData().getPortrait());
                        data.setMyIntroduce(cardDetail.getData().getMyIntroduce());
                        Intent intent = new Intent(CardSimpleDetailActivity.this, BasicDataEditActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(CardSimpleDetailActivity.this, BasicDataEditActivity.class);
                        startActivity(intent);
                    }
                }
            });
        }

    }


    /**
     * 设置图片滚动
     */
    private void setupPhotos() {
        // With no card or no card data, the arrows are disabled and the arrow row and title are
        // hidden. The page-change listener at the end is attached in both cases.
        if (cardDetail != null && cardDetail.getData() != null) {
            if (cardDetail.getData() == null) {
                mCardDetailHorNext.setEnabled(false);
                mCardDetailHorPre.setEnabled(false);
                mCardDetailHornLay.setVisibility(View.GONE);
                mCardDetailHorTile.setVisibility(View.GONE);
                return;
            }
            // Made on first use and kept, so later calls see the same list.
            if (fragments == null) {
                fragments = new ArrayList<Fragment>();
            }
            // One page and one dot for each photo of the card, made while the list is empty.
            List<CardsDetail.DataBean.Photo> photos = cardDetail.getData().getPhotos();
            // The isEmpty test stops repeated calls, one per updateCardViews, from adding pages
            // and dots twice; after clearPhotos the next call rebuilds both. A zero-length photo
            // list gives an empty dots array and no pages.
            if (fragments.isEmpty() && photos != null) {
                dots = new ImageView[photos.size()];
                for (int i = 0; i < photos.size(); i++) {
                    fragments.add(CardPhotoFragment.newInstance(photos.get(i).getImgUrl(), 1));
                    dots[i] = new ImageView(this);
                    mSlide2.addView(dots[i]);
                }
                // Highlights the dot for currentPage, which is 0 on the first build.
                setSelectedDot(currentPage);
            }
            if (pagerAdapter == null) {
                pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
            }
            // Setting the adapter on each call makes the pager read the page list again; the pager
            // then returns to currentPage.
            mCardDetailHorPhotos.setAdapter(pagerAdapter);
            mCardDetailHorPhotos.setCurrentItem(currentPage);
            mCardDetailHorPre.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Steps back one page from the pager's position. Example: at page 0 the target
                    // is 0 - 1 = -1, so currentPage is pinned to 0 and nothing moves.
                    currentPage = mCardDetailHorPhotos.getCurrentItem() - 1;
                    if (currentPage < 0) {
                        currentPage = 0;
                        return;
                    }
                    mCardDetailHorPhotos.setCurrentItem(currentPage);
                    setSelectedDot(currentPage);
                }
            });
            mCardDetailHorNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Steps forward one page. Example: with 3 pages, from page 1 the pager moves
                    // to 2; from page 2 the target 3 is past the last index 2, so nothing moves.
                    // An empty list also returns early.
                    currentPage = mCardDetailHorPhotos.getCurrentItem() + 1;
                    int size = fragments.size();
                    int pSize1 = size - 1;
                    if (size == 0 || currentPage > pSize1) {
                        return;
                    }
                    mCardDetailHorPhotos.setCurrentItem(currentPage);
                    setSelectedDot(currentPage);
                }
            });
            mCardDetailHorNext.setEnabled(true);
            mCardDetailHorPre.setEnabled(true);
            mCardDetailHornLay.setVisibility(View.VISIBLE);
            mCardDetailHorTile.setVisibility(View.VISIBLE);
        } else {
            mCardDetailHorNext.setEnabled(false);
            mCardDetailHorPre.setEnabled(false);
            mCardDetailHornLay.setVisibility(View.GONE);
            mCardDetailHorTile.setVisibility(View.GONE);
        }
        // Keeps the dots in step with swipes as well as arrow taps; it updates only the dots, not
        // currentPage.
        mCardDetailHorPhotos.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                setSelectedDot(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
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


    /**
     * Redraws every card view from cardDetail and ends with setupPhotos. It runs at startup and
     * after every request outcome, success or not, so it has to cope with cardDetail being null.
     */
    final void updateCardViews() {
        mTxtCenterTitle.setVisibility(View.VISIBLE);
        mTxtCenterTitle.setText(R.string.card_title);

        //更新要显示的控件。
        if (cardDetail == null) {
            //card detail
            mCardDetailSignTxt.setText("");
            // Without a card the counts show 0, the text fields are blank, and the gender icon
            // defaults to female.
            mCardDetailFuns.setText("0");
            mCardDetailAttention.setText("0");
            //userinfo
            mCardDetailJob.setText("");
            mCardDetailLocation.setText("");
            mCardDetailNickname.setText("");
            //图片
            mCardDetailGender.setImageResource(R.drawable.icon_sex_female);
            mCardDetailIcon.setImageResource(R.drawable.user_icon);
            mCardDetailLike.setImageResource(R.drawable.icon_like_off);
        } else {
            CardsDetail.DataBean data = cardDetail.getData();
            mCardDetailSignTxt.setText(data.getIdentifySign());
            mCardDetailFuns.setText(String.valueOf(data.getFollowerNum()));
            mCardDetailAttention.setText(String.valueOf(data.getFollowingNum()));
            mCardDetailJob.setText(data.getJob());
            mCardDetailLocation.setText(data.getAddress());
            mCardDetailNickname.setText(data.getNickname());
            // Gender 2 selects the female icon; any other value, including 0, shows the male icon.
            mCardDetailGender.setImageResource(data.getGender() == 2 ? R.drawable.icon_sex_female : R.drawable.icon_sex_male);
            ImageLoaderHelper.displayImage(R.drawable.user_icon, mCardDetailIcon, data.getPortrait());
            // Disabled views receive no clicks, so in preview the more listener set below cannot
            // fire.
            if (preview) {
                mCardDetailLike.setEnabled(false);
                mCardDetailMore.setEnabled(false);
            } else {
                mCardDetailLike.setEnabled(true);
                mCardDetailMore.setEnabled(true);
            }
            mCardDetailMore.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(v.getContext(), CardSimpleInfoActivity.class);
                    startActivity(mIntent);
                }
            });
            // Only reached with a non-null cardDetail, which updateLikeIcon needs.
            updateLikeIcon();
        }
        setupPhotos();
    }

    /**
     * An isFollowing of 0 shows the off icon; any other value shows the on icon.
     */
    private void updateLikeIcon() {
        if (cardDetail.getData().getIsFollowing() == 0) {
            mCardDetailLike.setImageResource(R.drawable.icon_like_off);
        } else {
            mCardDetailLike.setImageResource(R.drawable.icon_like_on);
        }
    }

    /**
     * Shows a progress dialog and posts id and userid to /card/view. Offline, it shows a toast,
     * hides the dialog and returns without redrawing, so the views keep what they showed.
     */
    public void requestCardDetail() {
        showProgressDialog(getString(R.string.get_card_detail));
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
            return;
        }
        int userId;
        if (userInfo != null) {//如果没有登录使用默认的userid 0
            userId = userInfo.getId();
        } else {
            userId = 0;
        }
        RequestParams<String, String> params = new RequestParams<>();
        // Both values go as form parameters; with no login, userid is 0.
        params.put("id", cardId);
        params.put("userid", userId);
        String url = AppConfig.BASE_URL + "/card/view";
        LogUtils.d(TAG, "url:" + url);

        RequestCallback<CardsDetail> callback = new RequestCallback<CardsDetail>() {

            // A success replaces cardDetail wholesale before the redraw; error and failure keep
            // the previous card and redraw it as it was.
            @Override
            protected void onSuccess(CardsDetail response) {
                hideProgressDialog();
                super.onSuccess(response);
                cardDetail = response;
                updateCardViews();
            }

            @Override
            protected void onError(String errorCode, String errorMsg) {
                hideProgressDialog();
                updateCardViews();
            }

            @Override
            protected void onFailure(HttpException e, String s) {
                hideProgressDialog();
                updateCardViews();
            }
        };
        httpClient.post(url, params, CardsDetail.class, null, callback);
    }

    /**
     * Only a MessageEvent whose message is exactly "editsuc" has an effect. It reloads login and
     * card info, clears the photo pages and fetches the card again, without the preview and cardId
     * checks that onCreate applies.
     */
    @Override
    public void onEventMainThread(BaseBean event) {
        if (event instanceof MessageEvent) {
            if (((MessageEvent) event).message.equals("editsuc")) {
                initLoginInfo();
                initUserAndCardInfo();
                // Clearing before the fetch lets the redraw after the response find an empty page
                // list, so pages and dots are rebuilt for the new photos.
                clearPhotos();
                requestCardDetail();
            }
        }
    }

    /**
     * 设置选中的dots图片
     *
     * @param selectItems
     */
    final void setSelectedDot(int selectItems) {
        // Exactly one dot, the one at selectItems, gets sliding_current, and the rest get
        // sliding_default; an index outside 0 to length - 1 leaves every dot at sliding_default.
        // dots must already have been built by setupPhotos.
        for (int i = 0; i < dots.length; i++) {
            if (i == selectItems) {
                dots[i].setBackgroundResource(R.drawable.sliding_current);
            } else {
                dots[i].setBackgroundResource(R.drawable.sliding_default);
            }

        }
    }

    /**
     * Removes the dot views and the pages and notifies the adapter. dots, pagerAdapter and
     * currentPage keep their values, and the next setupPhotos call sees the empty list and
     * rebuilds.
     */
    private void clearPhotos() {
        if (mSlide2 != null) {
            mSlide2.removeAllViews();
        }
        if (fragments != null) {
            fragments.clear();
        }
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }
}
