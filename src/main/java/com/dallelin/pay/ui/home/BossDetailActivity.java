/*
 * Shows the profile of one company ("BOSS"), found by the corp user id passed in the Intent
 * extras. onCreate reads the extras, starts the corpinfo POST and shows a progress dialog. When
 * the reply carries data, bindCorpInfo stores the coordinates and address and fills the views. The
 * support button posts supportCorp with type 1; a reply of 800100 opens a dialog that resends it
 * with type 2. The navigation label builds a Baidu Map intent from the latest location fix to the
 * company coordinates. The loaded header image is copied from the drawing cache and handed to a
 * background thread; handleUiMessage then applies any Drawable that arrives as MSG_SET_BACKGROUND.
 */
package com.dallelin.pay.ui.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.dallelin.pay.R;
import com.dallelin.pay.adapter.GridviewPhotoAdapter;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.global.LocationManager;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.CorpInfoVo;
import com.dallelin.pay.network.entity.Photo;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.view.DownlineDialog;
import com.dallelin.pay.view.ImageLoaderHelper;
import com.dallelin.pay.view.PromptDialog;

import java.net.URISyntaxException;
import java.util.ArrayList;

public class BossDetailActivity extends BaseActivity {

    /**
     * Message code that handleUiMessage acts on; the message's obj is cast to Drawable and applied
     * only when it is non-null.
     */
    private static final int MSG_SET_BACKGROUND = 20;

    /**
     * Extra keys read in onCreate. A caller must put the corp user id as an int, or the default -1
     * is sent to the server.
     */
    public static final String EXTRA_CORP_USERID = "corp_userid";
    public static final String EXTRA_NICK_NAME = "nick_name";
    public static final String EXTRA_AVATAR = "avatar";

    @Bind(R.id.img_boss_bg)
    ImageView imgBossBg;
    @Bind(R.id.img_icon_avatar)
    ImageView imgIconAvatar;
    @Bind(R.id.ly_back_view)
    LinearLayout lyBackView;
    @Bind(R.id.tv_center_title)
    TextView tvCenterTitle;
    @Bind(R.id.tv_btn_right)
    TextView tvBtnRight;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.tv_proname)
    TextView tvProname;
    @Bind(R.id.tv_company_name)
    TextView tvCompanyName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_support_number)
    TextView tvSupportNumber;
    @Bind(R.id.tv_support_button)
    TextView tvSupportButton;
    @Bind(R.id.tv_company_profile)
    TextView tvCompanyProfile;
    @Bind(R.id.gv_photo)
    GridView gvPhoto;
    @Bind(R.id.ly_boss_album)
    LinearLayout lyBossAlbum;
    @Bind(R.id.ly_support)
    LinearLayout lySupport;
    @Bind(R.id.tv_navigation)
    TextView tvNavigation;
    /**
     * Filled from the Intent in onCreate; -1 when the extra is absent.
     */
    private int corpUserId;
    private String nickName;
    private String avatar;
    /**
     * Null until the corpinfo reply has status 200 and non-null data. The click handlers check it
     * before use.
     */
    private CorpInfoVo.DataBean corpInfo;
    private GridviewPhotoAdapter photoAdapter;
    private PromptDialog promptDialog2;
    private int supportType;//1-未支持；2-切换支持
    private ArrayList<Photo.DataBean> photos = new ArrayList<>();
    /**
     * Company coordinates are copied from corpInfo in bindCorpInfo and stay 0 until then.
     * Navigation sends them as the destination.
     */
    private double latitude;//纬度
    private double longitude;
    /**
     * Starts empty and is replaced by the server address. The value "未公开" stops navigation, and an
     * address that fails isValid is replaced by "目的地".
     */
    private String corpAddress = "";
    private LocationManager locationManager;


    /**
     * Latest fix from LocationManager; replaced each time the location callback reports success.
     */
    private BDLocation location;


    /**
     * Initializes the Baidu map SDK with the application context before any of its classes are
     * used. The extras are read before super.onCreate, so the fields already hold them when the
     * base class runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SDKInitializer.initialize(getApplicationContext());
        corpUserId = getIntent().getIntExtra(EXTRA_CORP_USERID, -1);
        nickName = getIntent().getStringExtra(EXTRA_NICK_NAME);
        avatar = getIntent().getStringExtra(EXTRA_AVATAR);
        super.onCreate(savedInstanceState);
        locationManager = LocationManager.getManager();
        locationManager.setLocationListener(locationListener);
        this.location = locationManager.getBDLocation();
        initLoginInfo();
        initUserAndCardInfo();
        // The progress dialog is hidden in requestCorpInfo, either at once when there is no
        // network or in the request's onFinish.
        showProgressDialog("正在加载中...");
        requestCorpInfo();
        GeoCoder.newInstance();
    }

    /**
     * 获取地理位置的回调
     */
    LocationManager.LocationCallback locationListener = new LocationManager.LocationCallback() {

        // Refreshes the cached fix so that a later tap on navigation uses the newest coordinates.
        @Override
        public void onLocationSuccess() {
            location = locationManager.getBDLocation();
        }
    };


    @Override
    protected int getResLayoutId() {
        return R.layout.activity_boss_detail;
    }

    /**
     * Wires the header, support, navigation and photo grid. The handlers read corpInfo and the
     * location when tapped, so they work with whatever has loaded by then.
     */
    @Override
    protected void bindView() {
        tvCenterTitle.setVisibility(View.VISIBLE);
        tvCenterTitle.setText("BOSS详情");
        lyBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BossDetailActivity.this.finish();
            }
        });
        // Opens the supporter list only after corpInfo has loaded, passing the corp id and the
        // owner's nickname.
        lySupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (corpInfo != null) {
                    Intent intent = new Intent(BossDetailActivity.this, SupportListActivity.class);
                    intent.putExtra("corpid", corpInfo.getId());
                    intent.putExtra("name", corpInfo.getUserInfo().getNickname());
                    startActivity(intent);
                }
            }
        });
        tvSupportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a logged-in user it calls showOverdue(4). With one, it sends a
                // first-time support (type 1) only when getSupported() is 0; otherwise the tap
                // does nothing.
                if (userInfo == null) {
                    showOverdue(4);
                } else if (corpInfo != null && corpInfo.getSupported() == 0) {
                    supportType = 1;
                    supportCorp();
                }

            }
        });

        tvNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Origin stays 0,0 when there is no fix and no stored coordinates.
                double lat = 0;
                double longt = 0;
                if ("未公开".equals(corpAddress)) {
                    ToastUtil.showToastShort("该用户未共享公司地址");
                    return;
                }
                try {
                    if (location != null) {
                        // Coordinates equal to Double.MIN_VALUE are treated as unknown, so it
                        // falls back to the longitude and latitude strings kept in PrefsStore, but
                        // only when both are non-empty.
                        if (location.getLatitude() != Double.MIN_VALUE && location.getLongitude() != Double.MIN_VALUE) {
                            longt = location.getLongitude();
                            lat = location.getLatitude();
                        } else if (!"".equals(PrefsStore.getString("longitude")) && !"".equals(PrefsStore.getString("latitude"))) {
                            //经度
                            longt = Double.parseDouble(PrefsStore.getString("longitude"));
                            //纬度
                            lat = Double.parseDouble(PrefsStore.getString("latitude"));
                        }
                    }

                    if (!isValid(corpAddress)) {
                        corpAddress = "目的地";
                    }

                    // Intent URI that opens Baidu Map directions. For example, lat 30.5 and longt
                    // 114.3 give "origin=latlng:30.5,114.3|name:我的位置". Intent.getIntent throws
                    // URISyntaxException on a malformed URI, and that case is caught below.
                    Intent intent = Intent.getIntent("intent://map/direction?"
                            + "origin=latlng:" + lat + "," + longt + "|name:我的位置"
                            + "&destination=latlng:" + latitude + "," + longitude + "|name:" + corpAddress
                            + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                    // Starting it fails when Baidu Map is not installed; other apps' folders and,
                    // from Android 11, their packages are hidden from this app.
                    try {
                        startActivity(intent);
                        Log.e("GasStation", "百度地图客户端已经安装");
                    } catch (ActivityNotFoundException e) {
                        ToastUtil.showToastShort("亲，您没有安装百度地图客户端");
                        Log.e("GasStation", "没有安装百度地图客户端");
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        });

        // The adapter receives the photos list field itself rather than a separate list.
        photoAdapter = new GridviewPhotoAdapter(this, photos);
        gvPhoto.setAdapter(photoAdapter);


    }


    /**
     * Precondition: corpInfo is non-null; requestCorpInfo calls this only after storing non-null
     * data. The avatar URL from the Intent feeds both the avatar view and the header background.
     */
    private void bindCorpInfo() {
        latitude = corpInfo.getLat();
        longitude = corpInfo.getLng();
        corpAddress = corpInfo.getCorpAddress();
        if (avatar != null) {
            ImageLoaderHelper.displayImage(R.drawable.avatar, imgIconAvatar, avatar);
        }
        ImageLoaderHelper.displayRoundImage(0, imgBossBg, avatar, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                // Waits for the next pre-draw, when the loaded image is laid out, before reading
                // the drawing cache. The listener removes itself so that the snapshot is taken
                // once. If the activity is destroyed it stays registered and does nothing.
                // Returning true lets the frame draw.
                imgBossBg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        if (!destroyed) {
                            imgBossBg.getViewTreeObserver().removeOnPreDrawListener(this);
                            imgBossBg.buildDrawingCache();
                            Bitmap bmp = imgBossBg.getDrawingCache();
                            setBackgroundBitmapAsync(bmp, imgBossBg);
                        }
                        return true;
                    }
                });
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
            }
        });
        tvProname.setText(corpInfo.getCorpName());
        tvNickname.setText(corpInfo.getUserInfo().getNickname());
        tvCompanyName.setText(corpInfo.getPosition());
        tvPhone.setText(corpInfo.getCorpTel() + "  ");
        tvCompanyProfile.setText(corpInfo.getCorpDesc());
        tvSupportNumber.setText(corpInfo.getSupportNum() + "人");
        tvNavigation.setText("  " + corpInfo.getCorpAddress());
        // The tap asks for confirmation first; OK fires ACTION_DIAL with a tel: URI, which opens
        // the dialer with the number filled in instead of placing the call.
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (corpInfo != null) {
                    final DownlineDialog dialog = new DownlineDialog(BossDetailActivity.this);
                    dialog.setContentText("确认致电" + corpInfo.getCorpTel() + "？");
                    dialog.onTvCancel(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss(dialog);
                        }
                    });
                    dialog.onTvOK(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + corpInfo.getCorpTel()));
                            startActivity(intent);
                            dismiss(dialog);
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    /**
     * Shown when supportCorp gets status 800100. "是" dismisses the dialog and resends the request
     * with supportType 2; "否" only dismisses it.
     */
    private void showSwitchSupportDialog() {
        promptDialog2 = new PromptDialog(this);
        promptDialog2.setTvContentText("您之前已经支持其他BOSS了，是否切换？");
        promptDialog2.setTvNoText("否");
        promptDialog2.setTvYesText("是");
        promptDialog2.onTvNo(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(promptDialog2);
            }
        });
        promptDialog2.onTvYes(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(promptDialog2);
                supportType = 2;
                supportCorp();
            }
        });
        promptDialog2.show();
    }

    /**
     * Only MSG_SET_BACKGROUND changes anything; other message codes are ignored.
     */
    protected void handleUiMessage(Message msg) {
        switch (msg.what) {
            case MSG_SET_BACKGROUND:
                Drawable drawable = (Drawable) msg.obj;
                if (drawable != null) {
                    imgBossBg.setBackgroundDrawable(drawable);
                }
                break;

            default:
                break;
        }
    }


    /**
     * Moves the setBitmap work on the drawing-cache bitmap off the main thread; a new Thread is
     * started on each call.
     */
    private void setBackgroundBitmapAsync(final Bitmap bmp, final View view) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                setBitmap(bmp, view);
            }
        }.start();
    }

    /**
     * Without a network it shows a toast and hides the progress dialog at once. Otherwise it posts
     * corp_userid. Status 200 with data binds the views, status 0 shows the server message, and
     * any other status changes nothing on screen.
     */
    private void requestCorpInfo() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
        } else {
            JsonHashMap params = new JsonHashMap();
            params.put("corp_userid", corpUserId);
            netRequester.post(ApiConfig.currentBaseUrl + "/user/privilige/corpinfo", params, CorpInfoVo.class, null, new RequestListener<CorpInfoVo>() {
                @Override
                public void onSuccess(CorpInfoVo model) {
                    super.onSuccess(model);
                    if (model.getStatus() == 200) {
                        if (model.getData() != null) {
                            BossDetailActivity.this.corpInfo = model.getData();
                            bindCorpInfo();
                        }
                    } else if (model.getStatus() == 0) {
                        ToastUtil.showToastShort("加载企业信息失败，" + model.getMsg());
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

                // Reports whether the activity is still alive, so the request listener can check
                // it before the callbacks touch views.
                @Override
                public boolean isValid() {
                    return !destroyed;
                }

            });

        }
    }

    /**
     * Needs corpInfo to be non-null. The button checks it, and the switch dialog is only reached
     * after a reply to a request that used it. userid falls back to -1 without a logged-in user.
     */
    private void supportCorp() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
        } else {
            int userid = -1;
            if (userInfo != null) {
                userid = userInfo.getId();
            }
            JsonHashMap params = new JsonHashMap();
            params.put("userid", userid);
            params.put("corpid", corpInfo.getId());
            params.put("type", supportType);
            netRequester.post(ApiConfig.currentBaseUrl + "/user/privilige/supportCorp", params, JsonEntity.class, null, new RequestListener<JsonEntity>() {
                @Override
                public void onSuccess(JsonEntity model) {
                    super.onSuccess(model);
                    // Displays the loaded count plus one (for example 12 becomes "13人") without
                    // updating corpInfo. Code 900404 calls showOverdue(4), 800100 offers to switch
                    // support, and 0 shows the server message.
                    if (model.getStatus() == 200) {
                        tvSupportNumber.setText((corpInfo.getSupportNum() + 1) + "人");
                    } else if (model.getStatus() == 900404) {
                        showOverdue(4);
                    } else if (model.getStatus() == 800100) {
                        showSwitchSupportDialog();
                    } else if (model.getStatus() == 0) {
                        ToastUtil.showToastShort(model.getMsg() + "");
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
    }

}
