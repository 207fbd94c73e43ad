/*
 * Shows a list of ImageInfo as a full-screen black pager of zoomable PhotoViews, with an "n/total"
 * counter at the top, starting at a given index. onCreate reads the list and the start index from
 * the intent extras, builds the views in code and gives the shared imageInfo list to the inner
 * PreviewAdapter. Both page changes and the first display go through showPage to update the
 * counter. Tapping an image finishes the activity, and finish turns off the exit animation.
 */
package com.dallelin.pay.view.ninegrid.preview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dallelin.pay.R;
import com.dallelin.pay.view.ImageLoaderHelper;
import com.dallelin.pay.view.ninegrid.ImageInfo;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Full-screen, zoomable preview of the big images in IMAGE_INFO, opened at CURRENT_ITEM; a tap
 * closes it.
 */
public class ImagePreviewActivity extends Activity {

    public static final String IMAGE_INFO = "IMAGE_INFO";
    public static final String CURRENT_ITEM = "CURRENT_ITEM";

    private List<ImageInfo> imageInfo = new ArrayList<>();
    private TextView tvPager;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Bundle extras = getIntent().getExtras();
        int currentItem = 0;
        if (extras != null) {
            // The list arrives as a Serializable extra, hence the unchecked cast; a missing list
            // keeps the empty default, and the pager then has no pages.
            List<ImageInfo> list = (List<ImageInfo>) extras.getSerializable(IMAGE_INFO);
            if (list != null) {
                imageInfo = list;
            }
            currentItem = extras.getInt(CURRENT_ITEM, 0);
        }

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager viewPager = new ViewPager(this);
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        tvPager = new TextView(this);
        tvPager.setTextColor(Color.WHITE);
        tvPager.setTextSize(16);
        // 24 dp top margin for the counter, e.g. 48 px at density 2.
        int margin = (int) (24 * getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        params.topMargin = margin;
        root.addView(tvPager, params);
        setContentView(root);

        viewPager.setAdapter(new PreviewAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        // An index outside the list, such as 5 for three images, falls back to the first page;
        // with an empty list it stays 0.
        if (currentItem < 0 || currentItem >= imageInfo.size()) {
            currentItem = 0;
        }
        viewPager.setCurrentItem(currentItem, false);
        // Setting page 0 while the pager is already there reports no page change, so the counter
        // is filled in by hand.
        showPage(currentItem);
    }

    private void showPage(int position) {
        // Positions are zero-based, so the third of five images reads "3/5"; an empty list shows
        // no text.
        tvPager.setText(imageInfo.isEmpty() ? "" : (position + 1) + "/" + imageInfo.size());
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the activity closes without an exit animation, matching the
        // zero-transition start in NineGridViewClickAdapter.
        overridePendingTransition(0, 0);
    }

    private class PreviewAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageInfo.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            ImageInfo info = imageInfo.get(position);
            // The big image is preferred; a null big URL falls back to the thumbnail.
            String url = info.getBigImageUrl() != null ? info.getBigImageUrl() : info.getThumbnailUrl();
            ImageLoaderHelper.displayImage(R.drawable.image_loader_default_bg, photoView, url);
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    // Calls the enclosing activity's finish, so any tap on any page closes the
                    // preview.
                    finish();
                }
            });
            container.addView(photoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
