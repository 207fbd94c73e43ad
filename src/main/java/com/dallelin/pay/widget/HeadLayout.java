package com.dallelin.pay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Title bar with a back button on the left and an action area on the right; taps on either are
 * reported to an OnHeadClickListener.
 */
public class HeadLayout extends RelativeLayout {

    public interface OnHeadClickListener {
        void onLeftClick();

        void onRightClick();
    }

    private OnHeadClickListener onHeadClickListener;

    public HeadLayout(Context context) {
        this(context, null);
    }

    public HeadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 48dp in pixels, for example 144 px at density 3.0.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);

        ImageView left = new ImageView(context);
        left.setImageResource(android.R.drawable.ic_menu_revert);
        left.setScaleType(ImageView.ScaleType.CENTER);
        // The back button is a 48dp square at the left, centred vertically.
        LayoutParams leftParams = new LayoutParams(size, size);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(left, leftParams);

        // The right area is an empty 48dp view that draws nothing but still takes taps.
        View right = new View(context);
        LayoutParams rightParams = new LayoutParams(size, size);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(right, rightParams);

        left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (onHeadClickListener != null) {
                    onHeadClickListener.onLeftClick();
                }
            }
        });
        right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onHeadClickListener != null) {
                    onHeadClickListener.onRightClick();
                }
            }
        });
    }

    public void setOnHeadClickListener(OnHeadClickListener onHeadClickListener) {
        this.onHeadClickListener = onHeadClickListener;
    }
}
