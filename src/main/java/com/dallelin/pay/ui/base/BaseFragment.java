/*
 * Provides a base fragment that, at creation, loads the signed-in user's login record into
 * loginfo, loginfoData, userInfo and cardInfo. Preferences are read first and the application-held
 * copy is the fallback. onCreate loads this user state, onViewCreated builds the requester and
 * calls the subclass's initViews2, and onDestroyView releases the view, requester and blur bitmap.
 * FragmentHandler passes messages to onMessage only while the view is alive. A blur path draws a
 * source bitmap into a bitmap sized to a target view, blurs a copy on a worker thread and posts
 * the result back to the target on the UI thread.
 */
package com.dallelin.pay.ui.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dallelin.pay.R;
import com.dallelin.pay.event.BaseBean;
import com.dallelin.pay.global.QSApplication;
import com.dallelin.pay.http.HttpClient;
import com.dallelin.pay.network.NetRequester;
import com.dallelin.pay.network.entity.Loginfo;
import com.dallelin.pay.network.entity.baseBean.CardInfo;
import com.dallelin.pay.network.entity.baseBean.UserInfo;
import com.dallelin.pay.ui.member.LoginActivity;
import com.dallelin.pay.util.ActivityLauncher;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.view.CommonProgressDialog;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

import net.qiujuer.genius.blur.StackBlur;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment extends Fragment {
    protected Context      context;
    protected NetRequester requester;
    protected HttpClient   httpClient = new HttpClient();
    protected Loginfo.DataBean loginfoData;
    protected CardInfo         cardInfo;
    protected UserInfo         userInfo;
    protected Loginfo          loginfo;
    protected Bitmap           blurBitmap;

    protected FragmentHandler handler   = new FragmentHandler(this);// 把消息交给onMessage处理的Handler
    /**
     * Set true in onDestroyView and back to false in onViewCreated; FragmentHandler and setBitmap
     * both check it.
     */
    protected boolean         destroyed = false;                    // 是否被销毁
    /**
     * Written by gotoLogin just before LoginActivity starts; nothing in this class reads it back.
     */
    public    int             requestCode = 0;                      // 请求登陆的code

    private CommonProgressDialog progressDialog;
    private BaseActivity         activity;
    /**
     * Holds the inflated layout for the current view lifetime; onDestroyView clears it, so each
     * new view lifetime inflates afresh.
     */
    View contentView   = null;

    /**
     * When true, the worker thread shrinks the copy to 1/9 scale and blurs with radius 25; when
     * false, it blurs the full-size copy with radius 1.
     */
    protected boolean blurEnabled = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The matching unregister is in onDestroy; registration needs at least one @Subscribe
        // method, which onEventMainThread provides.
        EventBus.getDefault().register(this);
        // loadLoginfo must run first, because bindUserInfo derives userInfo and cardInfo from the
        // loginfoData it sets.
        loadLoginfo();
        bindUserInfo();

        context = getActivity();
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        activity = (BaseActivity) getActivity();
    }

    @Override // 填充布局
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, contentView);
        }

        // A View can have only one parent, so a cached view still attached elsewhere is detached
        // before it is returned.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        return contentView;
    }

    protected abstract int getLayoutId();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initRequester();
        initViews2();

        // Re-arms message delivery and setBitmap after a previous onDestroyView set the flag.
        destroyed = false;
    }

    protected abstract void initViews2();

    public int getUserId() {
        // Returns 0 when no user is loaded; the name and avatar getters below return an empty
        // string in that case.
        return userInfo == null ? 0 : userInfo.getId();
    }

    public String getUserAvatar() {
        return userInfo == null ? "" : userInfo.getAvatar();
    }

    public String getUserName() {
        return userInfo == null ? "" : userInfo.getNickname();
    }

    /**
     * Holds the fragment weakly so queued messages do not keep it alive; messages arriving after
     * the fragment is collected or its view destroyed are dropped.
     */
    public static class FragmentHandler extends Handler {
        private WeakReference<BaseFragment> fragmentRef;

        public FragmentHandler(BaseFragment paramBaseFragment) {
            fragmentRef = new WeakReference<>(paramBaseFragment);
        }

        @Override
        public void handleMessage(Message paramMessage) {
            super.handleMessage(paramMessage);
            if ((fragmentRef != null) && (fragmentRef.get() != null)) {
                BaseFragment localBaseFragment = fragmentRef.get();
                if (!localBaseFragment.destroyed) localBaseFragment.onMessage(paramMessage);
            }
        }
    }

    /**
     * Does nothing by default; subclasses override it to handle messages posted to handler.
     */
    protected void onMessage(Message paramMessage) {
    }

    /**
     * Empty by default; with no threadMode given, EventBus calls it on the posting thread despite
     * its name.
     */
    @Subscribe
    public void onEventMainThread(BaseBean baseBean) {
    }

    public abstract String getUmengId();

    public View getContentView() {
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        contentView = null;
        requester = null;
        destroyed = true;

        // Frees the pixel memory of the blur source; the field is then cleared so a later
        // setBitmap allocates a new one.
        if (blurBitmap != null) {
            blurBitmap.recycle();
        }
        blurBitmap = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause under the same page id from getUmengId.
        MobclickAgent.onPageStart(getUmengId());
    }

    protected void loadLoginfo() {
        // JSON stored under "userCardInfo" wins; when it is empty or absent, the login object kept
        // by QSApplication is used instead.
        if (!"".equals(PrefsStore.getString("userCardInfo")) && null != PrefsStore.getString("userCardInfo")) {
            loginfo = JSON.parseObject(PrefsStore.getString("userCardInfo"), Loginfo.class);
        } else {
            loginfo = QSApplication.getmLoginfo();
        }
        if (loginfo != null) {
            loginfoData = loginfo.getData();
        } else {
            // With no login record, all derived user state is cleared so the getters fall back to
            // their defaults.
            loginfoData = null;
            userInfo = null;
            cardInfo = null;
        }
    }

    // 获取用户信息
    protected void bindUserInfo() {
        // A missing link at either level (no data, no user) clears everything below it, so
        // cardInfo is never left from an earlier user.
        if (loginfoData != null) {
            userInfo = loginfoData.getUserInfo();
        } else {
            userInfo = null;
            cardInfo = null;
        }

        if (userInfo != null) {
            cardInfo = userInfo.getCardInfo();
        } else {
            cardInfo = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getUmengId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Only loginfoData is cleared here; userInfo and cardInfo keep their last values.
        loginfoData = null;
    }

    protected void gotoLogin(int requestCode) {
        this.requestCode = requestCode;
        // Both startActivity overrides below add a slide-in-from-left transition after every
        // launch from this fragment.
        ActivityLauncher.startActivity(getActivity(), LoginActivity.class);
    }


    protected int getColorCompat(int res) {
        return ContextCompat.getColor(getContext(), res);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.fake_fade_out);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.fake_fade_out);
    }

    private void initRequester() {
        requester = new NetRequester();
    }

    protected boolean isValidText(String str) {
        // Rejects null, "" and the literal text "null" in any case, so "NULL" gives false and " x"
        // gives true.
        return (str != null) && (!str.equals("")) && (!str.equalsIgnoreCase("null"));
    }

    protected void showProgress(String content) {
        // Each call builds a new dialog and overwrites the reference, so dismissProgress closes
        // only the most recent one.
        progressDialog = new CommonProgressDialog(getActivity(), content);
        progressDialog.show();
    }

    protected void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    public Loginfo.DataBean getLoginfoData() {
        return loginfoData;
    }

    public void setLoginfoData(Loginfo.DataBean loginfoData) {
        this.loginfoData = loginfoData;
    }

    /**
     * Reads through loginfoData on every call, so it reflects setLoginfoData, unlike the cached
     * userInfo field.
     */
    protected UserInfo getUserInfo2() {
        return loginfoData == null ? null : loginfoData.getUserInfo();
    }


    /**
     * Walks loginfoData to user to card and returns null at the first missing level.
     */
    protected CardInfo getCardInfo() {
        CardInfo info = null;
        if (loginfoData != null) {
            UserInfo user = loginfoData.getUserInfo();
            if (user != null) {
                info = user.getCardInfo();
            }
        }
        return info;
    }


    /**
     * The target must already be laid out; createBitmap throws IllegalArgumentException for a zero
     * width or height.
     */
    public void setBitmap(Bitmap bitmap, View target) {
        if (!destroyed) {
            if (target == null) {
                return;
                // 如果目标View是空的
            } else {
                // 初始化目标位图
                blurBitmap = Bitmap.createBitmap(target.getWidth(), target.getHeight(), Bitmap.Config.ARGB_8888);
                // The canvas is shifted by the target's position, so the part of the source behind
                // the target lands at the origin; for a target at left 0, top 200 with height 400,
                // source rows 200 to 599 fill the new bitmap.
                Canvas canvas = new Canvas(blurBitmap);
                // 以View的左上角为原点
                canvas.translate(-target.getLeft(), -target.getTop());
                // 设置缩放比
                float scaleFactor = 1.0f;
                // A factor of 1.0 leaves the size unchanged; drawing is still offset by the
                // translate above.
                canvas.scale(scaleFactor, scaleFactor);
                // 绘制背景
                Paint paint = new Paint();
                // Enables bilinear filtering in case the bitmap is drawn scaled.
                paint.setFlags(Paint.FILTER_BITMAP_FLAG);
                canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
                // 开始模糊处理
                startBlur(target);
            }
        }
    }

    /**
     * 开始模糊
     * @param target 目标View
     */
    protected void startBlur(final View target) {
        // Blurring runs off the UI thread; only showBlurResult touches the view, and it does so
        // through runOnUiThread.
        if (blurBitmap != null) {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    super.run();

                    // 复制原Bitmap并且建立一个可操作的对象
                    Bitmap newBitmap = copyBlurSource();
                    // Radius 1 applies only when blurEnabled is false.
                    int radius = 1;
                    // 是否按照压缩方式进行
                    if (blurEnabled) {
                        // 模糊度
                        radius = 25;
                        // 底图压缩
                        newBitmap = scaleDownBitmap(newBitmap);
                    }

                    // 记录时间开始
                    long startMs = System.currentTimeMillis();
                    // 模糊处理
                    Bitmap bitmap = blurPixels(newBitmap, radius);
                    // 显示到View上
                    showBlurResult(bitmap, target, System.currentTimeMillis() - startMs);
                }
            };
            // 开始执行线程
            thread.start();
        }
    }

    /**
     * 复制一份可修改的模糊源位图
     */
    protected Bitmap copyBlurSource() {
        // 这部分进行复制
        Bitmap bitmap = blurBitmap.copy(blurBitmap.getConfig(), true);
        // Returns a mutable copy, so the blur never alters blurBitmap itself; blurBitmap must be
        // non-null when the worker thread calls this.
        return bitmap;
    }

    /**
     * 对一个Bitmap进行压缩，得到像素更低的Bitmap
     */
    protected Bitmap scaleDownBitmap(Bitmap bitmap) {
        // 采用 1 / 9 的压缩率
        float scaleFactor = 1 / 9.0f;

        // 初始化一个矩阵，并对其他设置进行一个压缩的缩放比
        Matrix matrix = new Matrix();
        // For a 1080x400 copy this gives about 120x44 pixels, which makes the radius-25 blur far
        // cheaper. The input bitmap is recycled afterwards, so callers must use only the returned
        // one.
        matrix.postScale(scaleFactor, scaleFactor);
        // 重新创建一个bitMap
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // 释放无用的bitmap
        bitmap.recycle();
        // 返回压缩后的bitmap
        return scaledBitmap;
    }

    /**
     * setBackground needs API 16, hence the target annotation.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void showBlurResult(final Bitmap bitmap, final View target, final long time) {
        final FragmentActivity hostActivity = getActivity();
        // Nothing is shown if the fragment has been detached (no activity) or the target is null.
        if (target != null && hostActivity != null) {
            hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // ImageViews get the blur as their image; any other view gets it as its
                    // background.
                    if (target instanceof ImageView) {
                        ((ImageView) target).setImageDrawable(new BitmapDrawable(hostActivity.getResources(), bitmap));
                    } else {
                        target.setBackground(new BitmapDrawable(hostActivity.getResources(), bitmap));
                    }
                    // The logged time covers only the blur call, not the copy or the scaling.
                    LogUtils.d("blur", "consume:" + time);
                    // 打印出消耗的时间数
                }
            });
        }
    }

    /**
     * 像素颜色级的模糊处理
     */
    protected Bitmap blurPixels(Bitmap bitmap, int radius) {
        // 进行模糊处理
        return StackBlur.blurNativelyPixels(bitmap, radius, true);
    }

    /**
     * Changes visibility only when it differs; false means GONE rather than INVISIBLE, and a null
     * view is ignored.
     */
    public void isShowView(View view, boolean show) {
        int result = show ? View.VISIBLE : View.GONE;
        if (view != null && view.getVisibility() != result) {
            view.setVisibility(result);
        }
    }
}
