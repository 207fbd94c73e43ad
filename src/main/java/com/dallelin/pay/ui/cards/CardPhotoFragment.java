/*
 * Shows one image in a fragment, sized to the screen width. newInstance stores the url and a
 * layout type in the arguments, and onCreateView reads them and binds mImg1. initViews2 then
 * computes the height from the type's width-to-height ratio and loads the image. The root view is
 * inflated once in onCreate and returned on every onCreateView after being detached from any
 * earlier parent. TYPE_SERVICE uses the full screen width, while TYPE_CARD first subtracts side
 * padding on both sides.
 */
package com.dallelin.pay.ui.cards;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.util.StringUtil;
import com.dallelin.pay.global.AppConfig;
import com.dallelin.pay.ui.base.BaseFragment;
import com.dallelin.pay.view.ImageLoaderHelper;

public class CardPhotoFragment extends BaseFragment {

    public static final int TYPE_SERVICE = 0;//商品详情
    public static final int TYPE_CARD = 1;//名片详情
    private static final String TAG = "HornPhotoFragment";
    @Bind(R.id.img1)
    ImageView mImg1;
    private String imageUrl;
    /**
     * Kept for the fragment's lifetime, so a recreated view hierarchy reuses the same inflated
     * layout.
     */
    private View rootView;
    private int type;
    private float imageHeight;

    @Override
    public String getUmengId() {

        return "downloadTab";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_card_photo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = View.inflate(getActivity(), getLayoutId(), null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A View can have only one parent, so a rootView still attached to an earlier container is
        // removed before it is returned again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        ButterKnife.bind(this, rootView);
        // The arguments come from newInstance; a missing "img1" gives a null url, and initViews2
        // then skips loading.
        imageUrl = getArguments().getString("img1");
        type = getArguments().getInt("type");
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 根据屏幕宽度计算图片高与宽的最好的比例
     *
     * @param type    0商品详情,1名片详情
     */
    private void computeImageHeight(Context context, int type) {
        // All values are in pixels. With screenWidth 1080, padding 45, width 990 and height 405, a
        // card gets (1080 - 90) * 405 / 990 = 405. Any type other than TYPE_CARD keeps padding 0
        // and the service ratio.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        float defaultRWidth = context.getResources().getDimension(R.dimen.service_width_720);
        float defaultRHeight = context.getResources().getDimension(R.dimen.service_height_337);
        float padding = 0f;//图片向左右两边的缩进,商品向左右两边缩进为0,其它情景需测量
        if (type == TYPE_SERVICE) {
            defaultRWidth = context.getResources().getDimension(R.dimen.service_width_720);
            defaultRHeight = context.getResources().getDimension(R.dimen.service_height_337);
        } else if (type == TYPE_CARD) {
            padding = context.getResources().getDimension(R.dimen.home_card_list_padding_left_30);
            defaultRWidth = context.getResources().getDimension(R.dimen.card_width_660);
            defaultRHeight = context.getResources().getDimension(R.dimen.card_height_270);
        }
        imageHeight = screenWidth - 2 * padding;
        imageHeight = imageHeight * defaultRHeight / defaultRWidth;
    }

    @Override
    protected void initViews2() {
        computeImageHeight(getActivity(), type);
        // Needs type and mImg1 to be set by onCreateView. The float height is truncated, so 404.9
        // becomes 404.
        mImg1.getLayoutParams().height = (int) imageHeight;
        try{
            if(imageUrl!=null){
                // A path without an http scheme is treated as relative to AppConfig.BASE_URL; the
                // prefixed value is written back, so imageUrl holds the full url afterwards.
                if(!StringUtil.isHttpUrl(imageUrl)){
                    //如果不是http://开头的url
                    imageUrl =  AppConfig.BASE_URL+imageUrl;
                }
                ImageLoaderHelper.displayImage(R.drawable.card_detail_top_bg, mImg1, imageUrl);
            }
        }catch (Exception e){

        }

    }

    /**
     * @param url  图片路径
     * @param type 0,商品详情,1名片详情
     */
    public static CardPhotoFragment newInstance(String url, int type) {
        // The bundle keys "img1" and "type" must match the ones onCreateView reads.
        CardPhotoFragment fragment = new CardPhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("img1", url);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
