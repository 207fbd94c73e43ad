/*
 * Shows a shop's introduction page with a top bar that fades in as the page scrolls. bindView
 * registers the activity as the scroll view's listener, so scroll positions can reach onScroll and
 * onScroll2. onScroll2 turns the scroll offset into the alpha of the top bar's white background,
 * so the bar starts transparent and becomes fully opaque at 360. Beyond that offset it uses the
 * plain color and switches the left and right icons to other drawables. initCycleViewPager finds
 * the banner fragment and makes its container visible.
 */
package com.dallelin.pay.ui.shop;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.network.entity.BannarList;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.ui.shop.adapter.ShopPackageAdapter;
import com.dallelin.pay.view.MyListView;
import com.dallelin.pay.view.MyScrollView;
import com.dallelin.pay.view.cycleviewpager.CycleViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 商家介绍
 */
public class ShopIntroductionActivity extends BaseActivity implements MyScrollView.OnScrollListener{


    @Bind(R.id.tv_shop_name)
    TextView tvShopName;
    @Bind(R.id.tv_shop_introduce)
    TextView tvShopIntroduce;
    @Bind(R.id.tv_shop_consumption)
    TextView tvShopConsumption;
    @Bind(R.id.tv_shop_telephone)
    TextView tvShopTelephone;
    @Bind(R.id.tv_shop_address)
    TextView tvShopAddress;
    @Bind(R.id.tv_shop_brief_introduction)
    TextView tvShopBriefIntroduction;
    @Bind(R.id.img_left)
    ImageView imgLeft;
    @Bind(R.id.llBackView)
    LinearLayout llBackView;
    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.llRightMoreImage)
    LinearLayout llRightMoreImage;
    @Bind(R.id.ly_top)
    LinearLayout lyTop;
    @Bind(R.id.my_scrroll_view)
    MyScrollView myScrrollView;
    @Bind(R.id.lv_shop_package)
    MyListView lvShopPackage;

    private ShopPackageAdapter shopPackageAdapter;
    private List<ImageView> imageViews = new ArrayList<>();
    private CycleViewPager cycleViewPager;
    private CycleViewPager.ImageCycleViewListener imageCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

        @Override
        public void onImageClick(BannarList.DataBean info, int position, View imageView) {
            if (cycleViewPager.isCycle()) {

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_shop_introduction;
    }

    @Override
    protected void bindView() {
        // myScrrollView is a bound field, so this call depends on view binding having already
        // happened.
        myScrrollView.setOnScrollListener(this);
    }

    @Override
    public void onScroll(int scrollY) {

    }


    @Override
    public void onScroll2(int scrollY,int translationY) {


        // The white resource color is the starting point. In the fading branch only its red, green
        // and blue parts are kept, and the alpha is replaced.
        int topColor =  ContextCompat.getColor(ShopIntroductionActivity.this, R.color.white);

        if(scrollY<=360){
            // Dividing by 360f keeps p fractional. Integer division would give 0 for every offset
            // below 360, leaving the bar invisible until the end of the fade.
            float p = (scrollY/360f);
            // Worked example: scrollY 180 gives p 0.5, and 0.5 times 255 is 127.5, which truncates
            // to an alpha of 127. scrollY 0 gives alpha 0 (transparent), and scrollY 360 gives
            // 255.
            int alpha = (int) (p * 255);
            topColor = Color.argb(alpha,Color.red(topColor),
                    Color.green(topColor),
                    Color.blue(topColor));

            lyTop.setBackgroundColor(topColor);

      }else {
            // Past 360 the resource color is used as is. This branch is the only place where the
            // two bar icons are changed.
            lyTop.setBackgroundColor(topColor);

            imgLeft.setImageResource(R.drawable.iconfont_xiangyou_copy);
            imgRight.setImageResource(R.drawable.share_more);
      }

    }



    /**
     * The fragment is looked up through the framework fragment manager by its container id, and
     * that container is then made visible.
     */
    private void initCycleViewPager() {
        cycleViewPager = (CycleViewPager) getFragmentManager()
                .findFragmentById(R.id.fragment_cycle_viewpager_content);
        findViewById(R.id.fragment_cycle_viewpager_content).setVisibility(View.VISIBLE);
    }



}
