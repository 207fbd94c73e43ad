/*
 * Lays out up to nine thumbnail ImageViews in square cells and passes taps to a
 * NineGridViewClickAdapter. setAdapter must run first, because it rebuilds the children and sets
 * columnCount and rowCount. onMeasure then uses those counts to work out the cell size gridSize
 * and the total height, and onLayout places each child by its row and column. With no adapter set
 * there are no children, so measuring gives a height of zero and layout places nothing.
 */
package com.dallelin.pay.view.ninegrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dallelin.pay.R;
import com.dallelin.pay.view.ImageLoaderHelper;
import com.dallelin.pay.view.ninegrid.preview.NineGridViewClickAdapter;

import java.util.List;

/**
 * Shows up to nine thumbnails: one picture at two thirds of the width, four pictures in two
 * columns, otherwise three columns. A tap goes to the adapter.
 */
public class NineGridView extends ViewGroup {

    /**
     * Pictures past the ninth are left out of the grid, but a tap still passes the adapter's full
     * list to the preview.
     */
    private static final int MAX_COUNT = 9;

    private int gridSpacing;
    private int columnCount;
    private int rowCount;
    private int gridSize;
    private NineGridViewClickAdapter adapter;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Three density-independent pixels between cells, e.g. 6 px at density 2.
        gridSpacing = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(NineGridViewClickAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        List<ImageInfo> infos = adapter.getImageInfo();
        int count = Math.min(infos.size(), MAX_COUNT);
        // Four pictures form a 2x2 square; any other count uses up to three columns, e.g. 2 gives
        // 2 columns and 5 gives 3.
        if (count == 4) {
            columnCount = 2;
        } else {
            columnCount = Math.min(count, 3);
        }
        // Rows are a ceiling division, e.g. 5 pictures in 3 columns give (5 + 2) / 3 = 2; the zero
        // check avoids dividing by a column count of zero when the list is empty.
        rowCount = count == 0 ? 0 : (count + columnCount - 1) / columnCount;
        for (int i = 0; i < count; i++) {
            // Each listener captures its own copy of the index, so a tap reports the position of
            // the picture tapped.
            final int index = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NineGridView.this.adapter.onImageItemClick(getContext(), NineGridView.this, index,
                            NineGridView.this.adapter.getImageInfo());
                }
            });
            addView(imageView);
            ImageLoaderHelper.displayImage(R.drawable.image_loader_default_bg, imageView, infos.get(i).getThumbnailUrl());
        }
        // The child count and row count have changed, so a new measure and layout pass is needed.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int totalWidth = width - getPaddingLeft() - getPaddingRight();
        int height = 0;
        int count = getChildCount();
        if (count > 0) {
            if (count == 1) {
                // A single picture gets a larger cell of two thirds of the inner width. Every
                // other count uses the three-column cell size, so four pictures in two columns
                // leave the right third empty. For example, an inner width of 300 px with 6 px
                // spacing gives (300 - 12) / 3 = 96 px.
                gridSize = totalWidth * 2 / 3;
            } else {
                gridSize = (totalWidth - gridSpacing * 2) / 3;
            }
            int childSpec = MeasureSpec.makeMeasureSpec(gridSize, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(childSpec, childSpec);
            }
            // Height is the rows of cells plus the gaps between them plus padding; two rows of 96
            // px with 6 px spacing give 198 px before padding.
            height = gridSize * rowCount + gridSpacing * (rowCount - 1) + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // columnCount is nonzero whenever children exist, because setAdapter set it for the
            // same count.
            int row = i / columnCount;
            int column = i % columnCount;
            int left = getPaddingLeft() + (gridSize + gridSpacing) * column;
            int top = getPaddingTop() + (gridSize + gridSpacing) * row;
            getChildAt(i).layout(left, top, left + gridSize, top + gridSize);
        }
    }
}
