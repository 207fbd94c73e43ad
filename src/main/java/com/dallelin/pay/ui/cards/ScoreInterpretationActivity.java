/*
 * Explains a user's five scores with a radar chart and an auto-cycling image banner. bindView
 * reads a serialized UserValues from the "UserValues" intent extra. It maps each score into 0..1
 * with normalizeScore, using the four thresholds carried in that same object, then passes
 * percents, titles and raw value texts to RadarView, all in matching order. setupBanners fills a
 * CycleViewPager fragment with five local drawables. The annotated fields must be bound before
 * bindView runs, since it uses them directly.
 */
package com.dallelin.pay.ui.cards;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.network.entity.BannarList;
import com.dallelin.pay.network.entity.CardsDetail;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.util.ImageViewFactory;
import com.dallelin.pay.view.RadarView;
import com.dallelin.pay.view.cycleviewpager.CycleViewPager;

import java.util.ArrayList;
import java.util.List;

public class ScoreInterpretationActivity extends BaseActivity {
    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;
    @Bind(R.id.llBackView)
    LinearLayout llBackView;
    private float positiveEnergyScore;
    private float abilityScore;
    private float activityScore;
    private float wealthScore;
    private float featureScore;

    ArrayList<Float> percentValues = new ArrayList<Float>();
    ArrayList<String> titles = new ArrayList<String>();
    ArrayList<String> valueTexts = new ArrayList<String>();
    RadarView radarView;
    private CardsDetail.DataBean.UserValues userValues;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_score_interpretation;
    }

    @Override
    protected void bindView() {
        // Without the extra this is null: the chart is left unconfigured, but the title, back
        // button and banners are still set up.
        userValues = (CardsDetail.DataBean.UserValues) getIntent().getSerializableExtra("UserValues");
        txtCenterTitle.setVisibility(View.VISIBLE);
        txtCenterTitle.setText("靠谱值解读");
        // Looked up by findViewById rather than @Bind, so the generated unbind does not clear it.
        radarView = (RadarView) findViewById(R.id.radar_chart);
        llBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (userValues != null) {
            bindScores(userValues);
        }
        setupBanners();

    }

    /**
     * The three lists are fields that are only appended to, so after one call each holds five
     * entries, and index i of each list describes the same axis.
     */
    private void bindScores(CardsDetail.DataBean.UserValues userValues) {
        positiveEnergyScore = normalizeScore(userValues.getPositiveEnergy(), userValues);
        abilityScore = normalizeScore(userValues.getAbilityValue(), userValues);
        activityScore = normalizeScore(userValues.getActivityValue(), userValues);
        wealthScore = normalizeScore(userValues.getWealthValue(), userValues);
        featureScore = normalizeScore(userValues.getFeatureValue(), userValues);

        radarView.setTitleTextSize(36);
        radarView.setValueTextSize(28);

        // Axis order is wealth, activity, ability, positive energy and feature, so activityScore
        // pairs with the second title.
        percentValues.add(wealthScore);

        percentValues.add(activityScore);

        percentValues.add(abilityScore);
        percentValues.add(positiveEnergyScore);
        percentValues.add(featureScore);

        radarView.setPercentArray(percentValues);

        titles.add("财富");
        titles.add("颜值");
        titles.add("能力");
        titles.add("正能量");
        titles.add("内涵");

        radarView.setTitleArray(titles);
        // The labels show the raw integer scores, while the chart shape uses the normalized
        // values.
        valueTexts.add("" + userValues.getWealthValue());
        valueTexts.add("" + userValues.getActivityValue());
        valueTexts.add("" + userValues.getAbilityValue());
        valueTexts.add("" + userValues.getPositiveEnergy());
        valueTexts.add("" + userValues.getFeatureValue());
        radarView.setValueArray(valueTexts);

        radarView.viewReload();
    }

    // 按四段阈值把分值映射到 0~1，每段占 0.25
    private float normalizeScore(int score, CardsDetail.DataBean.UserValues userValues) {

        if (score < userValues.getMaxStValue()) {
            double i = (double) score / userValues.getMaxStValue();

            return Float.parseFloat(i * 0.25 + "");
        } else if (score < userValues.getMaxNdValue()) {
            double i = (double) (score - userValues.getMaxStValue()) / (userValues.getMaxNdValue() - userValues.getMaxStValue());
            return 0.25f + Float.parseFloat(i * 0.25 + "");
        } else if (score < userValues.getMaxRdValue()) {
            double i = (double) (score - userValues.getMaxNdValue()) / (userValues.getMaxRdValue() - userValues.getMaxNdValue());
            return 0.5f + Float.parseFloat(i * 0.25 + "");
        } else if (score < userValues.getMaxThValue()) {
            double i = (double) (score - userValues.getMaxRdValue()) / (userValues.getMaxThValue() - userValues.getMaxRdValue());
            return 0.75f + Float.parseFloat(i * 0.25 + "");
        }
        return 1;
    }

    //开始设置滑动图片
    private CycleViewPager cycleViewPager;
    /**
     * Holds the ImageViews handed to the pager; it gets two more entries than banners.
     */
    private List<ImageView> pageImageViews = new ArrayList<ImageView>();
    private List<BannarList.DataBean> banners = new ArrayList<BannarList.DataBean>();
    private void setupBanners() {
        cycleViewPager = (CycleViewPager) getFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content);
        BannarList.DataBean dataBean=new BannarList.DataBean();
        // The id field carries a drawable resource id, which ImageViewFactory later turns into an
        // image.
        dataBean.setId(R.drawable.icon_capacity_value);

        BannarList.DataBean dataBean1=new  BannarList.DataBean();
        dataBean1.setId(R.drawable.icon_positive_energy);

        BannarList.DataBean dataBean2=new  BannarList.DataBean();
        dataBean2.setId(R.drawable.icon_connotation_value);

        BannarList.DataBean dataBean3=new  BannarList.DataBean();
        dataBean3.setId(R.drawable.icon_wealth_value);

        BannarList.DataBean dataBean4=new  BannarList.DataBean();
        dataBean4.setId(R.drawable.icon_face_score);
        banners.add(dataBean);
        banners.add(dataBean1);
        banners.add(dataBean2);
        banners.add(dataBean3);
        banners.add(dataBean4);
        // 将最后一个ImageView添加进来
        pageImageViews.add(ImageViewFactory.getImageView(this, banners.get(banners.size()-1).getId()));
        for (int i = 0; i < banners.size(); i++) {
            pageImageViews.add(ImageViewFactory.getImageView(this, banners.get(i).getId()));
        }
        // 将第一个ImageView添加进来
        pageImageViews.add(ImageViewFactory.getImageView(this, banners.get(0).getId()));
        // 设置循环，在调用setData方法前调用
        if(banners.size()>1){
            cycleViewPager.setCycle(true);
            // 在加载数据前设置是否循环
            cycleViewPager.setData(pageImageViews, banners, imageClickListener);
            // Enables automatic advancing, with the interval given to setTime below.
            cycleViewPager.setWheel(true);
            // 设置轮播
            cycleViewPager.setTime(5000);
            cycleViewPager.setIndicatorCenter();
        }

    }

    private CycleViewPager.ImageCycleViewListener imageClickListener= new CycleViewPager.ImageCycleViewListener() {
        @Override
        public void onImageClick(BannarList.DataBean info, int position, View imageView) {
            if(cycleViewPager.isCycle()){

            }
        }
    };

}
