package com.dallelin.pay.ui.homepage;

import android.view.View;
import android.widget.ImageView;

import com.dallelin.pay.network.entity.ActivityList;
import com.dallelin.pay.view.cycleviewpager.CycleViewPager;

import java.util.List;

/**
 * Banner carousel of the home page: a CycleViewPager whose pages are activities.
 */
public class BannerCarouselFragment extends CycleViewPager {

    /**
     * Banner tap; in cycle mode position counts the leading padding view.
     */
    public interface BannerClickListener {
        void onImageClick(ActivityList.DataBean activityObject, int position, View imageView);
    }

    /**
     * Sets the pages. With cycle on, views must already hold the padding copies.
     */
    public void setData(List<ImageView> views, List<ActivityList.DataBean> list, final BannerClickListener listener) {
        // Every info object is cast to ActivityList.DataBean, so the list must hold only those.
        bindData(views, list, new ItemClickDispatcher() {
            @Override
            public void onClick(Object info, int position, View view) {
                // Without a listener, taps are ignored.
                if (listener != null) {
                    listener.onImageClick((ActivityList.DataBean) info, position, view);
                }
            }
        });
    }
}
