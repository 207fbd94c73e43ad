/*
 * Shows one card's details in a paged screen with three tab labels and a cursor image that slides
 * under them. onCreate reads the CardsDetail extra, positions the cursor, builds the pager with a
 * single SimpleInfoFragment, selects the page named by the tab index extra, and fills placeholder
 * texts when no detail data arrived. Tab clicks move the pager, and the pager's page-change
 * listener slides the cursor from the old page to the new one and highlights the matching tab.
 * currentPage is shared between them. initCardsTabImage must run before the listener is built,
 * because the listener copies the cursor step when it is created.
 */
package com.dallelin.pay.ui.cards;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.adapter.FragmentListPagerAdapter;
import com.dallelin.pay.network.entity.CardsDetail;
import com.dallelin.pay.ui.base.BaseActivity;

import java.util.ArrayList;

public class CardSimpleInfoActivity extends BaseActivity {


	/**
	 * The ordinals 0, 1 and 2 are the values accepted in the tab index extra, and they match the
	 * pager positions that setCurrentPage picks.
	 */
	public enum TabType{
		BASE, FOLLOW, FANS
	}

	@Bind(R.id.card_simple_info_icon) ImageView mCardSimpleInfoIcon;
	@Bind(R.id.card_detail_layout) RelativeLayout mCardDetailLayout;
	@Bind(R.id.card_simple_info_tab_info) TextView mCardSimpleInfoTabInfo;
	@Bind(R.id.card_simple_info_tab_attention) TextView mCardSimpleInfoTabAttention;
	@Bind(R.id.card_simple_info_tab_funs) TextView mCardSimpleInfoTabFuns;
	@Bind(R.id.card_simple_info_content) ViewPager mCardSimpleInfoContent;
    @Bind(R.id.cursor) ImageView mCursor;
	@Bind(R.id.txtCenterTitle) TextView mTxtCenterTitle;
	@Bind(R.id.llRightImage) LinearLayout mLlRightImage;
	@Bind(R.id.card_simple_photo) ImageView mCardSimplePhoto;

	/**
	 * Left margin in pixels that centres the cursor image inside one tab slot.
	 */
	private int cursorOffset; //游标位移
    private int cursorWidth;
    /**
     * Index of the page last reported as selected; the next cursor animation starts from here.
     */
    private int currentPage;
    private ArrayList<Fragment> fragments;
    private FragmentListPagerAdapter pagerAdapter;
	/**
	 * Intent extra that holds a TabType ordinal; when it is absent, BASE is used.
	 */
	public static final String TAB_INDEX_EXTRA = "tabindex";
	private CardsDetail cardsDetail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// May be null when the starter passes no detail; the fragment is handed the value either
		// way.
		cardsDetail = (CardsDetail) getIntent().getSerializableExtra("CardsDetail");
		if(cardsDetail != null){

		}
		// The cursor geometry must be known before the next call creates PageChangeListener, which
		// reads it in its field initialiser.
		initCardsTabImage();
		initCardsFragmentPager();
		int intValue = getIntent().getIntExtra(TAB_INDEX_EXTRA, TabType.BASE.ordinal());
		setCurrentPage(intValue);
		showDefaultInfo();
	}

	@Override
	protected int getResLayoutId() {
		return R.layout.activity_card_simple_info;
	}

	/**
	 * Fills placeholders only when there is no detail or its data is null; otherwise the views are
	 * left untouched.
	 */
	private void showDefaultInfo(){
		if(cardsDetail == null || cardsDetail.getData() == null){
			mCardSimpleInfoIcon.setImageResource(R.drawable.user_icon);
			mCardSimpleInfoIcon.setImageResource(R.drawable.card_detail_top_bg);
			mTxtCenterTitle.setText("");
			String funNum = String.format(getString(R.string.tab_funs), 0);
			String followNum = String.format(getString(R.string.tab_funs), 0);
			mCardSimpleInfoTabAttention.setText(followNum);
			mCardSimpleInfoTabFuns.setText(funNum);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void bindView() {
		// Shows the centred title and hides the right-hand image area of the title bar.
		mTxtCenterTitle.setVisibility(View.VISIBLE);
		mLlRightImage.setVisibility(View.GONE);
	}

	public void initCardsTabImage() {
		// The cursor width comes from the tab_line drawable's bitmap, and the screen width from
		// the default display.
		cursorWidth = BitmapFactory.decodeResource(getResources(),
				R.drawable.tab_line).getWidth();// 获取图片宽度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度
		cursorOffset = (screenW / 4 - cursorWidth) / 2;
		// The width left after subtracting padding_30 on both sides is split into three slots, and
		// the offset is half of what a slot has beyond the cursor. Example: a 1080 screen, 90
		// padding and a 60 cursor give (1080-180)/3 = 300, then (300-60)/2 = 120.
		cursorOffset = ((screenW - (int) getResources().getDimension(R.dimen.padding_30)*2)/3 - cursorWidth) / 2;
		Matrix matrix = new Matrix();
		// The offset is applied through the image matrix, so at page 0 the cursor sits centred
		// under the first tab.
		matrix.postTranslate(cursorOffset, 0);
		mCursor.setImageMatrix(matrix);
	}

	public void initCardsFragmentPager()
	{
		fragments=new ArrayList<Fragment>();
		SimpleInfoFragment infoFragment=SimpleInfoFragment.newInstance("infoFragment", cardsDetail);
		fragments.add(infoFragment);
		pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
		mCardSimpleInfoContent.setAdapter(pagerAdapter);
		mCardSimpleInfoContent.setOnPageChangeListener(new PageChangeListener());
		mCardSimpleInfoTabInfo.setOnClickListener(new TabClickListener(0));
		mCardSimpleInfoTabAttention.setOnClickListener(new TabClickListener(1));
		mCardSimpleInfoTabFuns.setOnClickListener(new TabClickListener(2));
		// The first tab is highlighted up front, because tabs are only updated when the pager
		// reports a page change.
		mCardSimpleInfoTabInfo.setSelected(true);
	}

	/**
	 * Only moves the pager; the cursor and the tab highlight follow through PageChangeListener.
	 */
	public class TabClickListener implements View.OnClickListener {
		private int position = 0;

		public TabClickListener(int i) {
			position = i;
		}

		@Override
		public void onClick(View v) {
			mCardSimpleInfoContent.setCurrentItem(position);
		}

	}
	public class PageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * One step is a full slot: the margin on both sides plus the cursor width. With the
		 * example numbers that is 120*2+60 = 300.
		 */
		private int cursorStep = cursorOffset * 2 + cursorWidth;//游标平移的偏移量

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		@SuppressWarnings("deprecation")
		public void onPageSelected(int arg0) {
			// Animates from the old page's position to the new one; going from page 0 to page 2
			// moves the cursor from 0 to 600 pixels with the example step.
			Animation animation = new TranslateAnimation(cursorStep * currentPage, cursorStep * arg0, 0, 0);
			// Stored before selectTab so the next animation starts from this page.
			currentPage = arg0;
			animation.setFillAfter(true);// True:图片停在动画结束位置
			animation.setDuration(200);
			mCursor.startAnimation(animation);// 是用ImageView来显示动画的
			int i = currentPage + 1;
			selectTab(currentPage);
		}
	}

	private void selectTab(int index)
	{
		// All three tabs are cleared first so that exactly one stays selected; an index outside 0
		// to 2 leaves none selected.
		mCardSimpleInfoTabInfo.setSelected(false);
		mCardSimpleInfoTabAttention.setSelected(false);
		mCardSimpleInfoTabFuns.setSelected(false);
		if(index == 0){
			mCardSimpleInfoTabInfo.setSelected(true);
		}else if(index == 1){
			mCardSimpleInfoTabAttention.setSelected(true);
		}else if(index == 2){
			mCardSimpleInfoTabFuns.setSelected(true);
		}
	}

	private void setCurrentPage(int index){
		// Any value other than the three ordinals leaves the pager where it is.
		if(index == TabType.BASE.ordinal()){
			mCardSimpleInfoContent.setCurrentItem(0);
		}else if(index == TabType.FOLLOW.ordinal()){
			mCardSimpleInfoContent.setCurrentItem(1);
		}else if(index == TabType.FANS.ordinal()){
			mCardSimpleInfoContent.setCurrentItem(2);
		}

	}
}
