/*
 * Shows one user's rating summary above a paged list of the comments about that user. The user id,
 * nickname and avatar come from the launching intent. bindView builds a list header holding the
 * blurred avatar, star distribution bars and comment button, then asks CommentPresenter for the
 * summary and the first page. The presenter answers through the CommentView callbacks, which fill
 * the header and append pages to the adapter. Pull-to-refresh and a "comment" event both reset the
 * page counter and cached comments before refetching, and scrolling fades the title bar from
 * transparent to white.
 */
package com.dallelin.pay.ui.card.comment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.dallelin.pay.R;
import com.dallelin.pay.event.BundleHolderBean;
import com.dallelin.pay.event.BaseBean;
import com.dallelin.pay.util.BlurUtils;
import com.dallelin.pay.util.DisplayInfo;
import com.dallelin.pay.util.DrawableUtils;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.ui.cards.CardDetailActivity;
import com.dallelin.pay.ui.cards.MyCardDetailActivity;
import com.dallelin.pay.ui.member.LoginActivity;
import com.dallelin.pay.ui.presenter.CommentPresenter;
import com.dallelin.pay.ui.presenter.impl.CommentPresenterImpl;
import com.dallelin.pay.ui.views.CommentView;
import com.dallelin.pay.user.CommentDetailResponse;
import com.dallelin.pay.user.UserList;
import com.dallelin.pay.widget.paginglistview.CommentListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 点评详情
 */
public class CommentDetailActivity extends BaseActivity implements CommentView, CommentListView.LoadDataListener, CommentListView.ScrollPositionListener {
    private static final String TAG = CommentDetailActivity.class.getSimpleName();

    /**
     * Extra keys written by start and read back in bindView.
     */
    private static final String KEY_USER_ID = "key_user_id";
    private static final String KEY_NICK_NAME = "key_nick_name";
    private static final String KEY_AVATAR = "key_avatar";

    @Bind(R.id.rl_top_title_bar)
    RelativeLayout rlTopTitleBar;       //导航栏
    @Bind(R.id.iv_go_back_btn)
    ImageView ivGoBackBtn;              //返回按钮
    @Bind(R.id.txtCenterTitle)
    TextView tvTitle;                   //标题
    @Bind(R.id.v_top_line)
    View vTopLine;                      //底部阴影
    @Bind(R.id.comment_list_view)
    CommentListView mCommentListView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;


    View headerView = null;
    ImageView ivAvatar;                 //头像
    LinearLayout llCommentContainer;    //点评默认容器整体
    TextView tvRating;                  //点评指数
    RatingBar ratingBar;                //点评ratingBar
    TextView tvCommentNumber;           //点评数量
    TextView tvCommentBtn;              //点评按钮
    TextView tvStartFive;               //满五星
    View vRatingBarFive;                //横向条五
    TextView tvPercentageFive;          //五百分占比
    TextView tvStartFour;               //满四星
    View vRatingBarFour;                //横向条四
    TextView tvPercentageFour;          //四百分占比
    TextView tvStartThree;              //满三星
    View vRatingBarThree;               //横向条三
    TextView tvPercentageThree;         //三百分占比
    TextView tvStartTwo;                //满二星
    View vRatingBarTwo;                 //横向条二
    TextView tvPercentageTwo;           //二百分占比
    TextView tvStartOne;                //满一星
    View vRatingBarOne;                 //横向条一
    TextView tvPercentageOne;           //一百分占比
    TextView tvRankPercent;             //排名占比
    LinearLayout llEmpty;
    TextView tvEmptyHint;

    private int userId;
    private String nickName;
    private String avatar;

    private CommentDetailAdapter adapter = null;
    /**
     * Fixed header height, treated as pixels. It sizes the empty-state area and bounds the scroll
     * distance over which the title bar fades in.
     */
    private double headerHeight = 580;
    private int screenWidth = 0; //屏幕宽度
    private int screenHeight = 0; //屏幕高度
    /**
     * Widest a star distribution bar can be, computed in setupHeader; setBarWidth scales it by a
     * share between 0 and 1.
     */
    private int barMaxWidth = 0;
    private CommentPresenter presenter = null;
    private List<UserList.UserInfo2> comments = new ArrayList<UserList.UserInfo2>();
    /**
     * Next page to request: starts at 1, advances only after a non-empty page arrives, and is
     * reset to 1 by both reload paths.
     */
    private int currentPage = 1;    //当前页码

    /**
     * The three values travel as intent extras and are read back in bindView.
     */
    public static void start(Activity context, int userId, String nickName, String avatar) {
        Intent intent = new Intent(context, CommentDetailActivity.class);
        intent.putExtra(KEY_USER_ID, userId);
        intent.putExtra(KEY_NICK_NAME, nickName);
        intent.putExtra(KEY_AVATAR, avatar);
        context.startActivity(intent);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_comment_detail;
    }


    @Override
    protected void bindView() {
        // A missing user id extra becomes 0.
        userId = getIntent().getIntExtra(KEY_USER_ID, 0);
        nickName = getIntent().getStringExtra(KEY_NICK_NAME);
        avatar = getIntent().getStringExtra(KEY_AVATAR);

        // The header views and adapter are created here, before the presenter exists, because its
        // callbacks write into them.
        this.setupTitleBar();
        this.setupContent();

        presenter = new CommentPresenterImpl(this, this);
        // The first summary request passes false, while both reload paths pass true.
        presenter.getCommentDetailData(userId, false);
        presenter.getCommentListData(userId, currentPage);
    }

    /**
     * 设置titlebar样式
     */
    private void setupTitleBar() {
        rlTopTitleBar.setBackgroundColor(Color.TRANSPARENT);
        tvTitle.setText("点评详情");
        vTopLine.setVisibility(View.GONE);
    }

    /**
     * 设置主体内容
     */
    private void setupContent() {
        // Screen size is read once. setupHeader derives barMaxWidth and the empty-state height
        // from it, so initHeaderViews must run first to supply the views those sizes are measured
        // from.
        screenWidth = DisplayInfo.getNewInstance(this).width;
        screenHeight = DisplayInfo.getNewInstance(this).height;
        LogUtils.d(TAG, "screenWidth==>" + screenWidth + "    screenHeight==>" + screenHeight);
        this.initHeaderViews();
        this.setupHeader();

        mSwipeRefreshLayout.setColorSchemeResources(R.color.refresh_color);
        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setOnRefreshListener(onRefreshListener);

        // The header holds the summary and the empty-state area and scrolls together with the
        // comment rows.
        mCommentListView.addHeaderView(headerView);
        // The adapter is told whether the viewed userId equals this.getUserId().
        adapter = new CommentDetailAdapter(this, userId == this.getUserId() ? true : false);
        mCommentListView.setAdapter(adapter);

        mCommentListView.setOnILoadListener(this);
        mCommentListView.setOnScrollPositionListener(this);

        adapter.setOnViewClickListener(new CommentDetailAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, Object object) {

            }
        });

        adapter.setOnClickListenerCard(new CommentDetailAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, Object object) {
                // A tapped commenter who is the current user opens MyCardDetailActivity. Anyone
                // else opens CardDetailActivity with their id under the "userid" extra.
                UserList.UserInfo2 userInfo2 = (UserList.UserInfo2) object;
                Intent intent = null;
                if (userInfo2.getId() == CommentDetailActivity.this.getUserId()) {
                    intent = new Intent(CommentDetailActivity.this, MyCardDetailActivity.class);
                } else {
                    intent = new Intent(CommentDetailActivity.this, CardDetailActivity.class);
                    intent.putExtra("userid", userInfo2.getId());
                }
                CommentDetailActivity.this.startActivity(intent);
            }
        });

    }

    private void initHeaderViews() {
        // Inflated without a parent so it can be handed to the list as a header; every header
        // field below is looked up inside this view.
        headerView = LayoutInflater.from(this).inflate(R.layout.list_head_comment_detail, null);
        ivAvatar = (ImageView) headerView.findViewById(R.id.iv_avatar);
        llCommentContainer = (LinearLayout) headerView.findViewById(R.id.ll_comment_container);
        tvRating = (TextView) headerView.findViewById(R.id.tv_rating);
        ratingBar = (RatingBar) headerView.findViewById(R.id.rating_bar);
        tvCommentNumber = (TextView) headerView.findViewById(R.id.tv_comment_number);
        tvCommentBtn = (TextView) headerView.findViewById(R.id.tv_comment_btn);
        tvStartFive = (TextView) headerView.findViewById(R.id.tv_start_five);
        vRatingBarFive = (View) headerView.findViewById(R.id.v_rating_bar_five);
        tvPercentageFive = (TextView) headerView.findViewById(R.id.tv_percentage_five);
        tvStartFour = (TextView) headerView.findViewById(R.id.tv_start_four);
        vRatingBarFour = (View) headerView.findViewById(R.id.v_rating_bar_four);
        tvPercentageFour = (TextView) headerView.findViewById(R.id.tv_percentage_four);
        tvStartThree = (TextView) headerView.findViewById(R.id.tv_start_three);
        vRatingBarThree = (View) headerView.findViewById(R.id.v_rating_bar_three);
        tvPercentageThree = (TextView) headerView.findViewById(R.id.tv_percentage_three);
        tvStartTwo = (TextView) headerView.findViewById(R.id.tv_start_two);
        vRatingBarTwo = (View) headerView.findViewById(R.id.v_rating_bar_two);
        tvPercentageTwo = (TextView) headerView.findViewById(R.id.tv_percentage_two);
        tvStartOne = (TextView) headerView.findViewById(R.id.tv_start_one);
        vRatingBarOne = (View) headerView.findViewById(R.id.v_rating_bar_one);
        tvPercentageOne = (TextView) headerView.findViewById(R.id.tv_percentage_one);
        tvRankPercent = (TextView) headerView.findViewById(R.id.tv_rank_percent);
        llEmpty = (LinearLayout) headerView.findViewById(R.id.ll_empty);
        tvEmptyHint = (TextView) headerView.findViewById(R.id.tv_empty_hint);
    }

    private void setupHeader() {
        // Bar width is what remains of the screen width after the container's horizontal padding
        // and the fixed widths of the star label and percentage text. For example, a 1080 screen
        // with 30 + 30 padding and labels 120 and 150 wide leaves 750 pixels. Row five's label
        // widths stand in for all five rows, and getLayoutParams().width must hold fixed sizes for
        // this to give a real width.
        barMaxWidth = screenWidth - llCommentContainer.getPaddingLeft() - llCommentContainer.getPaddingRight()
                - tvStartFive.getLayoutParams().width - tvPercentageFive.getLayoutParams().width;

        //头像
        if (!TextUtils.isEmpty(this.avatar)) {
            // With an avatar URL, the image is blurred through BlurUtils.fastblur with 10 once
            // loading completes. Without one, the bundled default icon is blurred with 2 and shown
            // at once.
            ImageLoader.getInstance().displayImage(this.avatar, ivAvatar, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    Bitmap bitmap = BlurUtils.fastblur(CommentDetailActivity.this, loadedImage, 10);
                    ivAvatar.setImageBitmap(bitmap);
                }
            });
        } else {
            Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.default_avatar_icon);
            Bitmap bitmap = BlurUtils.fastblur(this, bitmap1, 2);


            ivAvatar.setImageBitmap(bitmap);
        }

        //点评按钮
        GradientDrawable gradientBg = DrawableUtils.getDrawable(getResources().getDimension(R.dimen.padding_10),
                Color.WHITE, 2, ContextCompat.getColor(this, R.color.top_bg_color));
        tvCommentBtn.setBackgroundDrawable(gradientBg);
        tvCommentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to the login screen instead of the comment screen.
                if (!PrefsStore.getBoolean("user_login")) {
                    startActivity(new Intent(CommentDetailActivity.this, LoginActivity.class));
                } else {
                    CommentActivity.start(CommentDetailActivity.this, nickName, userId);
                }
            }
        });

        //当前为ch卡主人则隐藏点评按钮
        tvCommentBtn.setVisibility(userId == this.getUserId() ? View.GONE : View.VISIBLE);

        //空状态
        ViewGroup.LayoutParams params = llEmpty.getLayoutParams();
        // The empty area fills the height below the header: screen height minus headerHeight minus
        // the status bar, e.g. 1920 - 580 - 72 = 1268 pixels.
        params.height = screenHeight - (int) headerHeight - getStatusBarHeight();
        llEmpty.setLayoutParams(params);
        // Hidden until showCommentListData receives an empty page.
        llEmpty.setVisibility(View.GONE);
        tvEmptyHint.setText("暂无评论数据！");
    }


    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; if the id is not found (0),
        // the height counts as 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    /**
     * 设置进度条宽度
     *
     * @param percent 占比
     */
    private void setBarWidth(View barView, double percent) {
        ViewGroup.LayoutParams params = barView.getLayoutParams();
        // The int cast truncates: a share of 0.5 on a 750 pixel bar gives 375, and 0.333 gives
        // 249.
        params.width = (int) (barMaxWidth * percent);
        barView.setLayoutParams(params);
    }

    /**
     * 加载更多监听
     */
    @Override
    public void loadData() {
        // currentPage already points at the next unloaded page, because showCommentListData
        // increments it after each non-empty page.
        presenter.getCommentListData(userId, currentPage);
    }

    /**
     * 滑动监听
     */
    @Override
    public void scrollPosition(int y) {
        int color = ContextCompat.getColor(this, R.color.white);
        // The fade distance is headerHeight minus the padding_98 dimension, and alpha grows
        // linearly with y inside it. If that distance is 300 pixels, y = 150 gives a fraction of
        // 0.5 and an alpha of 127. Past that distance the bar is fully opaque white and the bottom
        // line shows.
        double endHeight = headerHeight - getResources().getDimension(R.dimen.padding_98);
        if (y <= endHeight) {
            double fraction = y / endHeight;
            int alpha = (int) (fraction * 255.0);
            int newColor = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
            rlTopTitleBar.setBackgroundColor(newColor);
            vTopLine.setVisibility(View.GONE);
        } else {
            vTopLine.setVisibility(View.VISIBLE);
            rlTopTitleBar.setBackgroundColor(color);
        }
    }

    /**
     * 下拉刷新监听
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Clearing the cached comments and restarting at page 1 makes the list rebuild instead
            // of appending to the old pages.
            presenter.getCommentDetailData(userId, true);
            currentPage = 1;
            comments.clear();
            presenter.getCommentListData(userId, currentPage);
        }
    };


    @Override
    public void showLoading(String msg) {
        this.showProgressDialog(msg);
    }

    @Override
    public void hideLoading() {
        this.hideProgressDialog();
    }


    @Override
    public void showError(String msg) {
    }

    @Override
    public void showRefreshFinish() {
        // Ends the pull-to-refresh spinner started by the swipe.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoadFinish() {
        mCommentListView.loadFinish();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToastShort(msg);
    }

    @Override
    public void showCommentDetailData(CommentDetailResponse.CommentDetail commentDetail) {
        //点评指数
        tvRating.setText(commentDetail.getTotalPoint());
        // getTotalPoint must parse as a float. Halving it maps the score onto the rating bar, e.g.
        // "8.6" shows 4.3 stars.
        ratingBar.setRating(Float.parseFloat(commentDetail.getTotalPoint()) / 2.0F);
        tvCommentNumber.setText(commentDetail.getTotalReviewNum() + "个人点评");

        //比率重绘
        double percentage1 = (double) commentDetail.getFiveStar() * 1.0 / (double) commentDetail.getTotalReviewNum();
        this.setBarWidth(vRatingBarFive, percentage1);
        tvPercentageFive.setText((int) (percentage1 * 100) + "%");

        double percentage2 = (double) commentDetail.getFourStar() * 1.0 / (double) commentDetail.getTotalReviewNum();
        this.setBarWidth(vRatingBarFour, percentage2);
        tvPercentageFour.setText((int) (percentage2 * 100) + "%");

        double percentage3 = (double) commentDetail.getThreeStar() * 1.0 / (double) commentDetail.getTotalReviewNum();
        this.setBarWidth(vRatingBarThree, percentage3);
        tvPercentageThree.setText((int) (percentage3 * 100) + "%");

        double percentage4 = (double) commentDetail.getTwoStar() * 1.0 / (double) commentDetail.getTotalReviewNum();
        this.setBarWidth(vRatingBarTwo, percentage4);
        tvPercentageTwo.setText((int) (percentage4 * 100) + "%");

        double percentage5 = (double) commentDetail.getOneStar() * 1.0 / (double) commentDetail.getTotalReviewNum();
        this.setBarWidth(vRatingBarOne, percentage5);
        tvPercentageOne.setText((int) (percentage5 * 100) + "%");

        //排名
        if (!TextUtils.isEmpty(commentDetail.getRankPercent())) {
            // Rewrites the p markup in the rank text into a red bold font span, then renders it
            // with Html.fromHtml.
            String html = commentDetail.getRankPercent().replace("<p", "<font color='#ed4d4d'><b>").replace("p>", "</b></font>");
            tvRankPercent.setText(Html.fromHtml(html));
            tvRankPercent.setVisibility(View.VISIBLE);
        } else {
            tvRankPercent.setVisibility(View.GONE);
        }

        //已经评论过，则将点评按钮样式设置为不可点击状态；
        if (commentDetail.getReviewed() == 1) {
            GradientDrawable gradientBg = DrawableUtils.getDrawable(getResources().getDimension(R.dimen.padding_10),
                    Color.WHITE, 2, ContextCompat.getColor(this, R.color.text_color_979797));
            tvCommentBtn.setBackgroundDrawable(gradientBg);
            tvCommentBtn.setTextColor(ContextCompat.getColor(this, R.color.text_color_979797));
            tvCommentBtn.setEnabled(false);
        }
    }

    @Override
    public void showCommentListData(List<UserList.UserInfo2> userList, int pageCount) {
        LogUtils.d(TAG, "pageCount==》" + pageCount);
        // Every page is appended to comments, and the adapter receives all pages loaded so far
        // through setLists.
        comments.addAll(userList);
        // An empty page shows the empty hint and leaves both currentPage and the adapter
        // unchanged.
        if (userList.size() <= 0) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
            adapter.setLists(new ArrayList<UserList.UserInfo2>(comments));
            adapter.notifyDataSetChanged();
            currentPage++;
        }
        // setLoaded gets true while currentPage is still below pageCount. After page 1 of 3
        // arrives, currentPage is 2 and it gets true; after page 3 it is 4 and it gets false.
        mCommentListView.setLoaded(currentPage < pageCount ? true : false);
    }

    @Subscribe
    @Override
    public void onEventMainThread(BaseBean msg) {
        // Only a BundleHolderBean tagged "comment" whose payload casts to a true Boolean triggers
        // a reload.
        if (msg instanceof BundleHolderBean) {
            BundleHolderBean backlogBean = (BundleHolderBean) msg;
            if (backlogBean.getCommonBean().tag.equals("comment")) {
                if ((Boolean) backlogBean.getCommonBean().object) {
                    // The presenter is recreated if missing, then the summary and page 1 are
                    // reloaded just as pull-to-refresh does.
                    if (presenter == null) {
                        presenter = new CommentPresenterImpl(this, this);
                    }
                    presenter.getCommentDetailData(userId, true);
                    currentPage = 1;
                    comments.clear();
                    presenter.getCommentListData(userId, currentPage);
                }
            }
        }
    }
}
