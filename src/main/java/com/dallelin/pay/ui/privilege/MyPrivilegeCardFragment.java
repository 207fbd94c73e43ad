/*
 * Lets the user look up another user's card by a search term, show it, and send that user a
 * recommendation. Tapping the search icon stores the trimmed text in searchTarget and calls
 * searchPrivilegeCard, which either fills the card panel and records recommendedUserId or shows
 * the not-found panel. Tapping the recommend button then posts recommendedUserId through
 * setPrivilegeCard, and a 900404 status opens the login screen. Each request shows a progress
 * dialog at the click, closed in the listener's onFinish or directly when offline.
 */
package com.dallelin.pay.ui.privilege;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.SearchUserCardInfoVo;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.ui.base.BaseFragment;
import com.dallelin.pay.ui.member.LoginActivity;
import com.dallelin.pay.util.ActivityLauncher;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.view.ImageLoaderHelper;

public class MyPrivilegeCardFragment extends BaseFragment {
    @Bind(R.id.edt_search)
    EditText edtSearch;
    @Bind(R.id.img_search)
    ImageView imgSearch;
    @Bind(R.id.img_close)
    ImageView imgClose;
    @Bind(R.id.ll_card)
    LinearLayout llCard;
    @Bind(R.id.ll_card_prompt)
    LinearLayout llCardPrompt;
    @Bind(R.id.ll_card_no)
    LinearLayout llCardNo;
    @Bind(R.id.btn_recommend_ok)
    Button btnRecommendOk;
    @Bind(R.id.img_icon_avatar)
    ImageView imgIconAvatar;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.tv_industry)
    TextView tvIndustry;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    /**
     * Inflated once in onCreate and returned from each onCreateView, so it survives destruction of
     * the fragment's view.
     */
    private View rootView;
    /**
     * Held from onAttach to onDetach; onResume uses it to reach the window.
     */
    private Activity attachedActivity;
    private int cardType;
    private float cardScale;//用户名片大小
    /**
     * Trimmed text from edtSearch at the last search tap, sent to the server as target.
     */
    private String searchTarget;
    /**
     * Id of the user on the last card found; it stays 0 until a search returns a complete card,
     * and the recommend button checks for 0.
     */
    private int recommendedUserId;

    @Override
    public String getUmengId() {
        return null;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_privilege_card;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = View.inflate(getActivity(), getLayoutId(), null);
        cardType = 1;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        attachedActivity = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        attachedActivity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused rootView may still have the old container as parent, and a view can have only
        // one parent, so it is removed first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (null != parent) {
            parent.removeView(rootView);
        }
        ButterKnife.bind(this, rootView);
        // Runs each time the view is created, so cardScale follows the current screen width.
        calculateCardScale(getActivity());
        initRequester();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // attachedActivity is set in onAttach, before the fragment can resume; the keyboard stays
        // hidden and the window pans instead of resizing.
        attachedActivity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initViews2() {
    }

    public static MyPrivilegeCardFragment newInstance(String param1) {
        MyPrivilegeCardFragment fragment = new MyPrivilegeCardFragment();
        return fragment;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void initRequester() {
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchTarget = edtSearch.getText().toString().trim();
                // Text that isValidText rejects produces a prompt instead of a request.
                if (!isValidText(searchTarget)) {
                    ToastUtil.showToastShort("请输入电话号码");
                } else {
                    showProgress("正在搜索中...");
                    searchPrivilegeCard();
                }
            }
        });

        btnRecommendOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until a search has found a complete card, the button only prompts the user to
                // pick one.
                if (recommendedUserId == 0) {
                    ToastUtil.showToastShort("请选择用户名片推荐");
                } else {
                    showProgress("正在提交中...");
                    setPrivilegeCard();
                }
            }
        });
    }

    private void calculateCardScale(Context context) {
        // widthPixels is in pixels and getDimension also returns pixels, so the arithmetic stays
        // in one unit despite the _dp name.
        int width_dp = context.getResources().getDisplayMetrics().widthPixels;//设备的宽度尺寸
        float padding_left = context.getResources().getDimension(R.dimen.service_padding_left_50);//约束的padding
        float card_width = context.getResources().getDimension(R.dimen.service_width_620);//卡片背景宽度
        float card_height = context.getResources().getDimension(R.dimen.service_height_290);//卡片高度
        // Usable width is the screen width less the padding on both sides.
        float build_width = width_dp - 2 * padding_left;
        // Scales the card height by the ratio of usable width to card width. For example, if
        // widthPixels were 1080 and the padding, width and height came to 50, 620 and 290 pixels,
        // build_width would be 980 and cardScale 980 * 290 / 620, about 458.4.
        cardScale = build_width * card_height / card_width;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all eleven bound view fields through the binder; rootView is kept.
        ButterKnife.unbind(this);
    }

    private void showCardInfo(SearchUserCardInfoVo searchUserCardInfoVo) {
        // Shows the card panel and hides the prompt and not-found panels.
        llCardPrompt.setVisibility(View.GONE);
        llCard.setVisibility(View.VISIBLE);
        llCardNo.setVisibility(View.GONE);
        if (null != searchUserCardInfoVo.getData()) {
            if (null != searchUserCardInfoVo.getData().getUserInfo()) {
                String imgAvatar = searchUserCardInfoVo.getData().getUserInfo().getAvatar();
                // With no avatar url the image view keeps whatever it showed before.
                if (null != imgAvatar) {
                    String imgAvatarUrl = imgAvatar;
                    ImageLoaderHelper.displayImage(R.drawable.gray_avatar, imgIconAvatar, imgAvatarUrl);
                }
            }
            if (null != searchUserCardInfoVo.getData().getProfession()) {
                String industry = searchUserCardInfoVo.getData().getProfession().getName();
                tvIndustry.setText(industry);
            }
            // userInfo is non-null here because the only caller checks data, userInfo and
            // profession before calling.
            String nickname = searchUserCardInfoVo.getData().getUserInfo().getNickname();
            tvNickname.setText(nickname);
            String loc = searchUserCardInfoVo.getData().getAddress();
            tvLocation.setText(loc);
        }
    }

    private void showCardNotFound() {
        // Shown when the search succeeds but the result lacks data, userInfo or profession.
        llCardPrompt.setVisibility(View.GONE);
        llCard.setVisibility(View.GONE);
        llCardNo.setVisibility(View.VISIBLE);
    }

    public void searchPrivilegeCard() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            dismissProgress();
        } else {
            JsonHashMap<String, String> param = new JsonHashMap<>();
            // Sends the searching user's id together with the search text.
            param.put("userid", getUserId());
            param.put("target", searchTarget);
            String url = ApiConfig.currentBaseUrl + "/user/privilige/searchUser";
            RequestListener<SearchUserCardInfoVo> listener = new RequestListener<SearchUserCardInfoVo>() {
                        @Override
                        public void onSuccess(SearchUserCardInfoVo s) {
                            super.onSuccess(s);
                            // A null response or a status other than 200 or 0 shows no message and
                            // leaves the panels as they were.
                            if (s != null && s.getStatus() == 200) {
                                // All three parts are required for a card to be shown; a result
                                // missing any of them counts as not found.
                                if (s.getData() != null
                                        && s.getData().getUserInfo() != null
                                        && s.getData().getProfession() != null) {
                                    showCardInfo(s);
                                    // Recorded right after the card is displayed, which makes the
                                    // recommend button send a request.
                                    recommendedUserId = s.getData().getUserInfo().getId();
                                } else {
                                    showCardNotFound();
                                }
                            } else if (s != null && s.getStatus() == 0) {
                                ToastUtil.showToastShort(getString(R.string.get_service_list_fail) + "，" + s.getMsg());
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            dismissProgress();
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
            requester.post(url, param, SearchUserCardInfoVo.class, null, listener);
        }
    }

    public void setPrivilegeCard() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            dismissProgress();
        } else {
            JsonHashMap<String, String> param = new JsonHashMap<>();
            // The id stored by the last successful search identifies the user being recommended.
            param.put("deuserid", recommendedUserId);
            String url = ApiConfig.currentBaseUrl + "/user/privilige/recommendUser";
            RequestListener<JsonEntity> listener = new RequestListener<JsonEntity>() {
                        @Override
                        public void onSuccess(JsonEntity s) {
                            super.onSuccess(s);
                            // Status 200 means the recommendation was sent and waits for the other
                            // user to confirm, as the toast says.
                            if (s != null && s.getStatus() == 200) {
                                ToastUtil.showToastShort("推荐消息已发出，等待对方确认！");
                            } else if (s != null && s.getStatus() == 900404) {
                                // Status 900404 opens LoginActivity instead of showing a message.
                                ActivityLauncher.startActivity(getActivity(), LoginActivity.class);
                            } else if (s != null && s.getStatus() == 0) {
                                // Status 0 shows the server's message as is; any other status
                                // shows nothing.
                                ToastUtil.showToastShort(s.getMsg());
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            dismissProgress();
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
            requester.post(url, param, JsonEntity.class, null, listener);
        }
    }
}
