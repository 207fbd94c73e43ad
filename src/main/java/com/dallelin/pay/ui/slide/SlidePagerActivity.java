package com.dallelin.pay.ui.slide;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.view.WindowManager;

import com.dallelin.pay.R;

import java.util.ArrayList;
import java.util.List;

/**
 * First-launch slides: four full-screen pictures in a pager; the go button on the last one
 * (see SlidePageFragment) leaves for the start page.
 */
public class SlidePagerActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ViewPager viewPager = new ViewPager(this);
        // a pager of fragments needs an id
        viewPager.setId(R.id.view_pager);
        setContentView(viewPager);

        // List order is page order, so the last entry is the page with the go button.
        List<Integer> pages = new ArrayList<>();
        pages.add(R.drawable.slide_page_1);
        pages.add(R.drawable.slide_page_2);
        pages.add(R.drawable.slide_page_3);
        pages.add(R.drawable.slide_page_4);
        SlidePagerAdapter adapter = new SlidePagerAdapter(getSupportFragmentManager());
        adapter.addAll(pages);
        viewPager.setAdapter(adapter);
    }
}
