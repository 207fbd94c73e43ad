/*
 * Shows a user's photo wall as a grid, lets the owner add or delete photos, and keeps the list in
 * step with the server. Photos from the Intent's card detail fill the photos list; for the owner
 * an empty-URL add slot is appended and kept last. Adding runs the picker, then onActivityResult,
 * requestTokenValue, compression and one Qiniu upload per image; once every key is back,
 * joinUploadedKeys builds the full list for requestPhoto. Deleting sends the list without the
 * chosen URL straight to requestPhoto, whose 200 reply replaces photos and re-appends the add
 * slot.
 */
package com.dallelin.pay.ui.cards;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.dallelin.pay.R;
import com.dallelin.pay.adapter.GridPhotoAdapter;
import com.dallelin.pay.event.BundleHolderBean;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.util.ImageCompressor;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.network.NetRequester;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.CardsDetail;
import com.dallelin.pay.network.entity.Photo;
import com.dallelin.pay.network.entity.Token;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.view.ninegrid.ImageInfo;
import com.dallelin.pay.view.ninegrid.preview.ImagePreviewActivity;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * @desc 照片墙
 */

public class PhotoActivity extends BaseActivity {
    private static final String TAG = "PhotoActivity";
    @Bind(R.id.gv_photo)
    GridView gvPhoto;
    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;
    private CardsDetail cardsDetail;
    private GridPhotoAdapter photoAdapter;
    private ImageCompressor imageCompressor;
    /**
     * Request code that onActivityResult matches to recognise the picker's result.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 1001;
    private String userName;
    /**
     * Paths chosen in the picker. The upload loop and the completion check in uploadToQiniu both
     * depend on its size.
     */
    private ArrayList<String> selectImgUrls = new ArrayList<>();
    private UploadManager qiniuUploader;
    /**
     * Storage keys returned by finished uploads. It is cleared before each batch, and the batch is
     * complete once its size reaches the size of selectImgUrls.
     */
    private List<String> mKeyList = new ArrayList<>();
    private String mUploadToken = null;
    private List<ImageInfo> previewImages = new ArrayList<>();
    /**
     * Backing list of the grid adapter. For the owner its last entry is addPhoto, and both joining
     * methods rely on that position.
     */
    private ArrayList<Photo.DataBean> photos = new ArrayList<>();
    private Photo.DataBean addPhoto;
    /**
     * Stays -1 when the Intent has no "userid" extra. It is compared with getUserId() to decide
     * whether the viewer owns the wall.
     */
    private int userId = -1;
    private boolean isSelf = false;
    private int maxPhotoSize = 0;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initPhotoGrid reads cardsDetail and userId, which bindView fills from the Intent, so
        // both must be set before it runs.
        initLoginInfo();
        initUserAndCardInfo();
        initUploader();
        initPhotoGrid();
    }

    /**
     * Image loader handed to the picker config; Glide loads each path into the given ImageView.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };

    private void initUploader() {
        // Files above the 512 KB threshold are sent in 256 KB chunks. Uploads go through a Zone
        // built from ApiConfig.currentBaseUrl.
        Configuration config = new Configuration.Builder().chunkSize(256 * 1024) //分块上传块大小
                .putThreshhold(512 * 1024) // 启用分块上传阀值
                .connectTimeout(10) // 链接超时
                .responseTimeout(60) // 服务器响应超时
                .zone(new Zone(new ServiceAddress(ApiConfig.currentBaseUrl), null)) // 设置区域
                .build();
// 重用uploadManager
        qiniuUploader = new UploadManager(config);
    }

    @Override
    protected void bindView() {
        // The card detail, display name and user id all come from Intent extras.
        cardsDetail = (CardsDetail) getIntent().getSerializableExtra("cardDetail");
        userName = getIntent().getStringExtra("name");
        userId = getIntent().getIntExtra("userid", -1);
        txtCenterTitle.setVisibility(View.VISIBLE);
        txtCenterTitle.setText(userName + "的照片墙");
        imageCompressor = new ImageCompressor();
    }

    private void initPhotoGrid() {
        // Each server photo is copied into a Photo.DataBean that holds only its URL. With no card
        // detail or no photos, the wall holds nothing apart from any add slot.
        if (cardsDetail != null && cardsDetail.getData().getPhotos() != null && cardsDetail.getData().getPhotos().size() > 0) {
            for (CardsDetail.DataBean.Photo photo : cardsDetail.getData().getPhotos()) {
                Photo.DataBean data = new Photo.DataBean();
                data.setImgUrl(photo.getImgUrl());
                photos.add(data);
            }
        }

        // Only the owner gets the add slot, an entry with an empty URL placed last. setBoolean
        // passes the same ownership flag to the adapter.
        if (userId == getUserId()) {
            isSelf = true;
            addPhoto = new Photo.DataBean();
            addPhoto.setImgUrl("");
            photos.add(addPhoto);
        }
        photoAdapter = new GridPhotoAdapter(this, photos);
        photoAdapter.setBoolean(isSelf);
        gvPhoto.setAdapter(photoAdapter);

        gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For the owner the preview skips the trailing add slot; for example, 3 photos
                // plus the slot give photoSize 3. The tapped position is passed as the starting
                // item.
                int photoSize = userId == getUserId() ? photos.size() - 1 : photos.size();
                previewImages.clear();

                for (int i = 0; i < photoSize; i++) {
                    ImageInfo ii = new ImageInfo();

                    ii.setBigImageUrl(photos.get(i).getImgUrl());
                    ii.setThumbnailUrl(photos.get(i).getImgUrl());
                    previewImages.add(ii);
                }


                Intent intent = new Intent(PhotoActivity.this, ImagePreviewActivity.class);
                Bundle bundle = new Bundle();

                bundle.putSerializable("IMAGE_INFO", (Serializable) previewImages);
                bundle.putInt("CURRENT_ITEM", position);
                intent.putExtras(bundle);

                PhotoActivity.this.startActivity(intent);
                // Passing 0 for both animations opens the preview with no transition.
                PhotoActivity.this.overridePendingTransition(0, 0);

            }
        });
        photoAdapter.setAdd(new GridPhotoAdapter.OnItemPartClickListener() {
            @Override
            public void onItemPartClick(View v, int position, Object bean) {
                // photos.size() counts the add slot, so 5 photos plus the slot give 12 - 5 = 7
                // more picks. At 12 photos the count is 0, and a toast shows the limit instead of
                // opening the picker.
                int selectableNum = 12 - (photos.size() - 1);
                if (selectableNum > 0) {
                    selectImgUrls.clear();

                    // The picker library's static imageList now points at this same, freshly
                    // cleared list.
                    com.yuyh.library.imgsel.common.Constant.imageList = selectImgUrls;
                    ImgSelConfig config = new ImgSelConfig.Builder(PhotoActivity.this, loader)
                            // 是否多选
                            .multiSelect(true)
                            // 是否裁剪
                            .needCrop(false)
                            // 是否显示拍照
                            .needCamera(true)
                            // 最大选择图片数量
                            .maxNum(selectableNum)
                            .build();
                    ImgSelActivity.startActivity(PhotoActivity.this, config, REQUEST_CODE_PICK_IMAGE);
                } else {
                    ToastUtil.showToastShort("亲，您最多上传12张照片");
                }
            }
        });
        photoAdapter.setDelete(new GridPhotoAdapter.OnItemPartClickListener() {
            @Override
            public void onItemPartClick(View v, int position, Object bean) {
                // A delete involves no upload. photos changes only when requestPhoto's reply
                // arrives.
                Photo.DataBean dataBean = (Photo.DataBean) bean;
                showProgressDialog("正在删除中...");
                requestPhoto(joinPhotoUrlsExcept(dataBean));
            }
        });
    }

    /**
     * Drops every entry whose URL equals the deleted one, then leaves out the last remaining entry
     * as the add slot. For example, [a, b, c, add] minus b gives "a,c", and [a, add] minus a
     * leaves [add] and returns its empty URL. An empty photos list returns "".
     */
    private String joinPhotoUrlsExcept(Photo.DataBean dataBean) {
        String url = "";

        if (photos.size() > 0) {
            List<Photo.DataBean> remaining = new ArrayList<>();
            for (Photo.DataBean b : photos) {
                if (!b.getImgUrl().equals(dataBean.getImgUrl())) {
                    remaining.add(b);
                }
            }

            if (remaining.size() == 1) {
                url = remaining.get(0).getImgUrl();
            } else {
                url = remaining.get(0).getImgUrl();
                // 最后一项是添加按钮，不参与拼接
                for (int i = 1; i < remaining.size() - 1; i++) {
                    url = url + "," + remaining.get(i).getImgUrl();
                }
            }
        }
        return url;
    }

    /**
     * Joins the current URLs with commas and appends the new keys. The owner's trailing add slot
     * has an empty URL, so [a, b, add] gives "a,b,", and keys [k1, k2] then give "a,b,k1,k2". With
     * only the add slot the first pass yields "", and the result is just the keys joined.
     */
    private String joinUploadedKeys(List<String> keys) {
        String strf = "";

        if (photos.size() > 0) {
            if (photos.size() == 1) {
                strf = photos.get(0).getImgUrl();
            } else {
                strf = photos.get(0).getImgUrl();
                for (int i = 1; i < photos.size(); i++) {
                    strf = strf + "," + photos.get(i).getImgUrl();
                }
            }
        }
        if ("".equals(strf)) {
            if (keys.size() == 1) {
                strf = keys.get(0);
            } else {
                strf = keys.get(0);
                for (int i = 1; i < keys.size(); i++) {
                    strf = strf + "," + keys.get(i);
                }
            }
        } else {
            if (keys.size() == 1) {
                strf = strf + keys.get(0);
            } else {
                strf = strf + keys.get(0);
                for (int i = 1; i < keys.size(); i++) {
                    strf = strf + "," + keys.get(i);
                }
            }
        }
        return strf;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with the matching request code starts an upload. The picker's
        // "result" list replaces selectImgUrls, and its size later decides when every upload is
        // done.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK) {
            //获取选择器返回的数据
            selectImgUrls = data.getStringArrayListExtra("result");
            assert selectImgUrls != null;
            requestTokenValue();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than Back are passed on without touching the result.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // The Back key marks the result as OK, so the calling screen can refresh when this one
        // closes.
        setResult(RESULT_OK);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 请求上传图片token
     */

    public void requestTokenValue() {
        // With no network only a toast is shown, and no progress dialog opens.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
        } else {
            showProgressDialog("正在上传图片...");
            // Keys from an earlier batch are cleared so that the completion count in uploadToQiniu
            // starts at zero.
            mKeyList.clear();
            NetRequester netRequester = new NetRequester();
            JsonHashMap params = new JsonHashMap();
            params.put("fileType", 1);
            String url = ApiConfig.currentBaseUrl + "/common/getUploadToken";
            RequestListener<Token> listener = new RequestListener<Token>() {
                @Override
                public void onSuccess(Token token) {
                    super.onSuccess(token);
                    LogUtils.d(TAG, "requestTokenValue==>onSuccess");
                    // Status 200 carries the token in data, 900404 goes to showOverdue(4), 0 shows
                    // the server's message, and any other status shows a generic failure toast.
                    if (token.getStatus() == 200) {
                        mUploadToken = token.getData();
                        try {
                            // Each selected image is compressed and handed to its own asynchronous
                            // upload, and all of them share the one token.
                            for (int i = 0; i < selectImgUrls.size(); i++) {
                                String uploadPath = selectImgUrls.get(i);
                                try {
                                    // Compresses a copy in the cache directory to fit 480x800, with
                                    // 200 as the last argument, before uploading. If compression
                                    // throws, the original file is still uploaded.
                                    String compressedPath = new File(getCacheDir(), UUID.randomUUID().toString() + ".jpg").getAbsolutePath();
                                    imageCompressor.compressAndGenImage(imageCompressor.ratio(selectImgUrls.get(i), 480f, 800f), compressedPath, 200);
                                    uploadPath = compressedPath;
                                    LogUtils.d(TAG, selectImgUrls.get(i));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                uploadToQiniu(mUploadToken, uploadPath);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            hideProgressDialog();
                            ToastUtil.showToastShort("图片上传失败了");
                        }
                    } else if (token.getStatus() == 900404) {
                        showOverdue(4);
                    } else if (token.getStatus() == 0) {
                        hideProgressDialog();
                        ToastUtil.showToastShort(token.getMsg());
                    } else {
                        hideProgressDialog();
                        ToastUtil.showToastShort("图片上传失败了");
                    }
                }

                // onFinish does not hide the dialog, so it stays up while the uploads run. It is
                // closed later by requestPhoto or by an upload failure.
                @Override
                public void onFinish() {
                    super.onFinish();
                    LogUtils.d(TAG, "requestTokenValue==>onFinish");
                }

                @Override
                public void onError(QSErrorResponse error) {
                    super.onError(error);
                    hideProgressDialog();
                    ToastUtil.showToastShort("图片上传失败了");
                    LogUtils.d(TAG, "requestTokenValue==>onError");
                }
            };
            netRequester.post(url, params, Token.class, null, listener);
        }
    }

    /**
     * Each upload is given a random UUID key, but the key reported in the server's response is the
     * one recorded. Keys are appended in the order uploads complete, so the joined list follows
     * completion order, not selection order.
     */
    private void uploadToQiniu(String token, String path) {
        String key = UUID.randomUUID().toString();
        qiniuUploader.put(path, key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {

                        //res包含key等信息
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                        if (info.isOK()) {
                            try {
                                String newKey = res.getString("key");
                                mKeyList.add(newKey);
                                // The batch counts as done when the number of keys matches the
                                // number of selected images, and only then is the joined list
                                // sent.
                                if (mKeyList.size() == selectImgUrls.size()) {//全部上传完成
                                    String keys = joinUploadedKeys(mKeyList);
                                    requestPhoto(keys);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            Log.i("qiniu", "图片上传成功了");
                        } else {
                            // A failed upload hides the dialog, and its key is never added.
                            hideProgressDialog();
                            Log.i("qiniu", "图片上传失败了");
                        }
                    }
                }, null
        );
    }

    /**
     * 提交拼接后的照片地址列表
     */

    public void requestPhoto(String newUrl) {
        // Without a network the dialog is closed and nothing is sent. Nothing is sent either when
        // userInfo is null.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
        } else if (userInfo != null) {
            // The server receives the whole photo list, not a change: photo_array is the comma
            // list from joinPhotoUrlsExcept or joinUploadedKeys. netRequester here is the
            // inherited field.
            JsonHashMap<String, String> jsonHashMap = new JsonHashMap<>();
            jsonHashMap.put("userid", userId);
            jsonHashMap.put("photo_array", newUrl);

            String urlroot = ApiConfig.currentBaseUrl + "/card/uploadCardPhotos";
            LogUtils.d(TAG, "url:" + urlroot);

            RequestListener listener = new RequestListener<Photo>() {
                @Override
                public void onSuccess(Photo photo) {
                    super.onSuccess(photo);
                    // On 200 the server's list replaces photos and addPhoto is appended last
                    // again, which keeps the add slot's position. A "cardDetail" event is then
                    // posted on EventBus.
                    if (photo.getStatus() == 200) {
                        photos.clear();
                        if (photo.getData() != null && photo.getData().size() > 0) {
                            photos.addAll(photo.getData());
                        }
                        photos.add(addPhoto);
                        photoAdapter.notifyDataSetChanged();
                        BundleHolderBean holderBean = BundleHolderBean.newInstance("cardDetail", true);
                        EventBus.getDefault().post(holderBean);
                    } else if (photo.getStatus() == 900404) {
                        showOverdue(4);
                    } else if (photo.getStatus() == 0) {
                        ToastUtil.showToastShort(getString(R.string.get_card_detail) + "，" + photo.getMsg());
                    }

                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideProgressDialog();
                }

                @Override
                public void onError(QSErrorResponse error) {
                    super.onError(error);
                    ToastUtil.showToastShort(R.string.network_error);
                    hideProgressDialog();
                }

                @Override
                public boolean isValid() {
                    return !destroyed;
                }
            };
            netRequester.post(urlroot, jsonHashMap, Photo.class, null, listener);
        }
    }
}
