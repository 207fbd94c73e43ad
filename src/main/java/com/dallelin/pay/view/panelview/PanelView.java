/*
 * Draws a gauge dial whose pointer and centre number animate toward a value on a 0 to 50000 scale.
 * setSesameValues stores a target, and startRotateAnim then moves mMinNum and mPercent toward it
 * frame by frame and asks for redraws; setPercent sets the raw value directly. Each onDraw maps
 * mPercent through the four-band setValue curve to a fraction of the 230° sweep. It then paints
 * the outer arc, tick labels, inner arc, rotated pointer bitmap and centre texts in that order, so
 * later layers cover earlier ones. Colours, sizes and texts come from PanelViewAttr and dimension
 * resources read in init, which needs panelViewattr to be set first.
 */
package com.dallelin.pay.view.panelview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.dallelin.pay.R;
import com.dallelin.pay.util.DensityUtils2;

/**
 * 仪表盘 自定义分值图 里面包含很多绘制
 *
 */
public class PanelView extends View {
    /**
     * Supplies arc colour, pointer colour, tick count, text size, label text and arc inset; it is
     * created only in the three-argument constructor, which the other constructors reach before
     * they call init.
     */
    private PanelViewAttr panelViewattr;
    private Paint paintInerArc, paintOuter_Arc, paint_centerPoint_Pointer, paintInerArc_tranform, paint_text,paintouter_Num;
    // 一系列的尺寸记录起
    private RectF rectF1, rectF2;
    /**
     * Raw value on the 0 to 50000 scale, not a percentage; setValue turns it into the pointer
     * fraction at draw time.
     */
    private int mPercent;
    private int mTextSize;
    /**
     * Inset of the outer arc's bounds from the view edge; the pointer bitmap and tick labels are
     * placed from it too, so they line up with that arc.
     */
    private int mArcWidth;
    private int mArcColor;
    /**
     * Number of intervals between labels; it must be non-zero because drawerNum divides by it.
     */
    private int mTikeCount;
    private Context mContext;
    private int mPointerColor;
    private String mText = "";
    private String speed = "";
    // 设置padding
    private int OFFSET = 70;
    // ACR 起始角度
    private int START_ARC = 155;
    /**
     * Sweep of both arcs in degrees, running clockwise from 155° to 385°, so its midpoint 270° is
     * straight up on the canvas, where the unrotated pointer points.
     */
    private int DURING_ARC = 230;
    // 颜色设置
    private final int[] mColors = new int[]{0xff01bcbc, 0xffff0000, 0xfffaf16b,
            0xff01bcbc};
    /**
     * Both gradient arrays start and end with the same colour because the arcs cross 0°, where
     * SweepGradient wraps; equal ends keep the colour continuous at that seam.
     */
    private final int[] outerColors = new int[]{0xff01bcbc, 0xfffaf16b,
            0xfffaf16b, 0xff01bcbc};

    /**
     * Current animated value: each animation frame writes it, drawerRecAndText prints it, and the
     * next animation starts from it.
     */
    private int mMinNum = 0;
    /**
     * Animation target; setSesameValues replaces it only for amounts from 0 to 50000.
     */
    private int mMaxNum = 50000;

    /**
     * Pointer image, drawn at the top of the outer arc and rotated about the view centre.
     */
    private Bitmap bitmap;

    public PanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        panelViewattr = new PanelViewAttr(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Passes through the two-argument constructor to the three-argument one, which already calls
     * init; init then runs again here and in the two-argument constructor, rebuilding the paints
     * and bitmap each time.
     */
    public PanelView(Context context) {
        this(context, null);
        mContext = context;
        init(context);
    }

    public PanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
        init(context);
    }

    /**
     * 做一些初始话的工作
     */
    private void init(Context context) {
        // Replaces the field's default of 70 with a resource dimension in pixels.
        OFFSET = (int) mContext.getResources().getDimension(R.dimen.padding_70);

        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.indicator_icon);
        mArcColor = panelViewattr.getmArcColor();
        mPointerColor = panelViewattr.getmPointerColor();
        mTikeCount = panelViewattr.getmTikeCount();
        mTextSize = panelViewattr.getmTextSize();
        mText = panelViewattr.getmText();
        mArcWidth = panelViewattr.getArcwidth();

        // On API 14 and above the view renders into a hardware layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        paintOuter_Arc = new Paint();
        paintOuter_Arc.setAntiAlias(true);
        paintOuter_Arc.setColor(mArcColor);
        paintOuter_Arc.setStyle(Paint.Style.STROKE);
        paintOuter_Arc.setStrokeWidth(mContext.getResources().getDimension(R.dimen.padding_15));
        paintouter_Num = new Paint();
        paintouter_Num.setAntiAlias(true);
        paintouter_Num.setColor(0xffababab);
        paintouter_Num.setTextSize(mContext.getResources().getDimension(R.dimen.font_24));
        paintouter_Num.setStyle(Paint.Style.FILL);
        paintouter_Num.setStrokeWidth(mContext.getResources().getDimension(R.dimen.padding_1));
        paintInerArc = new Paint();
        paintInerArc.setAntiAlias(true);
        paintInerArc.setStrokeWidth(mContext.getResources().getDimension(R.dimen.padding_30));
        paintInerArc.setStyle(Paint.Style.STROKE);
        paintInerArc_tranform = new Paint();
        paintInerArc_tranform.setAntiAlias(true);
        paintInerArc_tranform.setStrokeWidth(mContext.getResources().getDimension(R.dimen.padding_10));
        paintInerArc_tranform.setStyle(Paint.Style.STROKE);
        paint_centerPoint_Pointer = new Paint();
        paint_centerPoint_Pointer.setAntiAlias(true);
        paint_centerPoint_Pointer.setColor(mPointerColor);
        paint_centerPoint_Pointer.setStyle(Paint.Style.FILL);
        paint_text = new Paint();
        paint_text.setAntiAlias(true);
        paint_text.setStrokeWidth(mContext.getResources().getDimension(R.dimen.padding_1));
        paint_text.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(startMeasure(widthMeasureSpec), startMeasure(heightMeasureSpec));
    }

    /**
     * Only an EXACTLY spec is used as given; AT_MOST and UNSPECIFIED both return the fixed
     * DensityUtils2.dip2px(280) size, even when AT_MOST allows less.
     */
    private int startMeasure(int arg) {
        int specSize = 0;
        int specMode = MeasureSpec.getMode(arg);
        int specSize1 = MeasureSpec.getSize(arg);
        if (specMode == MeasureSpec.EXACTLY) {
            specSize = specSize1;
        } else {
            specSize = DensityUtils2.dip2px(280);
        }
        return specSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float num = setValue(mPercent);
        drawOutAcr(canvas);
        drawerNum(canvas);
        drawInArc(canvas);
        drawerPointer(canvas, num);
        drawerRecAndText(canvas);
    }

    private void drawerRecAndText(Canvas canvas) {
        // mText sits padding_100 above the centre; subtracting half its measured width centres it
        // horizontally.
        paint_text.setTextSize(mTextSize * 1.2f);
        paint_text.setColor(0xffababab);
        //测量字体宽度，我们需要根据字体的宽度设置在圆环中间
        float speedWidth = paint_text.measureText(mText);
        // 中心位置坐标
        canvas.drawText(mText, getWidth() / 2 - speedWidth / 2.0f, getHeight() / 2 - mContext.getResources().getDimension(R.dimen.padding_100), paint_text);//注意此处的x,y坐标参数
        paint_text.setTextSize(mContext.getResources().getDimension(R.dimen.font_60));
        paint_text.setColor(0xfffaf16b);
        // Shows the animated mMinNum, not mPercent, so a call to setPercent alone leaves this
        // number unchanged.
        speed = String.valueOf(mMinNum);
        //测量字体宽度，我们需要根据字体的宽度设置在圆环中间
        float speedWidth1 = paint_text.measureText(speed);
        // 中心位置坐标
        canvas.drawText(String.valueOf(mMinNum), getWidth() / 2 - speedWidth1 / 2.0f, getHeight() / 2 - mContext.getResources().getDimension(R.dimen.padding_15), paint_text);//注意此处的x,y坐标参数
        //分值解读
        Paint paint = new Paint();
        paint.setStrokeWidth(mContext.getResources().getDimension(R.dimen.padding_3));
        paint.setAntiAlias(true);// 抗锯齿
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xfffaf16b);
        // Overrides the STROKE style set above, so the rectangle is filled.
        paint.setStyle(Paint.Style.FILL);
        float width = mContext.getResources().getDimension(R.dimen.padding_150);
        float height=mContext.getResources().getDimension(R.dimen.padding_60);
        // The rectangle is padding_150 wide and centred horizontally; its top is padding_20 below
        // the centre and it is padding_60 tall.
        canvas.drawRect(getWidth() / 2 - width / 2.0f, getHeight() / 2+mContext.getResources().getDimension(R.dimen.padding_20), getWidth() / 2 + width / 2.0f, getHeight() / 2 + height + mContext.getResources().getDimension(R.dimen.padding_20), paint);
        //测量字体宽度，我们需要根据字体的宽度设置在圆环中间
        float comment = paint_text.measureText("分值解读");
        // The label width was measured just above, while the paint still had the font_60 size;
        // only now is the size reduced, and x is offset by a quarter of that width.
        paint_text.setTextSize(mContext.getResources().getDimension(R.dimen.font_30));
        paint_text.setColor(0xffffffff);
        // 中心位置坐标
        canvas.drawText("分值解读", getWidth() / 2 - comment / 4.0f, getHeight() / 2 + mContext.getResources().getDimension(R.dimen.padding_60), paint_text);//注意此处的x,y坐标参数
    }

    private void drawerPointer(Canvas canvas, float num) {
        // 获取当前的状态
        canvas.save();
        // Maps the fraction onto the sweep around its upright midpoint: 0 gives -115° (arc start),
        // 0.5 gives 0°, 1 gives +115° (arc end); for example, 0.375 gives -28.75°.
        float angel = DURING_ARC * (num - 0.5f);
        canvas.rotate(angel, getWidth() / 2, getHeight() / 2);
        Log.d("PanelView", "percent==>" + num);
        Log.d("PanelView", "angel==>" + angel);
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();

        // The bitmap is centred horizontally, and its vertical centre sits at mArcWidth, the top
        // of the outer arc's bounds.
        canvas.drawBitmap(bitmap, getWidth() / 2 - width / 2.0f, mArcWidth - height / 2.0f, paint_centerPoint_Pointer);
        //为了保持每次画布选择都一样，此处需要还原到之前的状态
        canvas.restore();
    }

    /**
     * Four equal quarters of the dial cover unequal ranges: 0 to 500, 500 to 2000, 2000 to 5000
     * and 5000 to 50000. For example, 1250 gives 0.25 + 750/1500 × 0.25 = 0.375. Values of 50000
     * or more give 1, while negative input falls into the first band and yields a negative
     * fraction.
     */
    private float setValue(int progress) {
        float score = 0;
        if (progress < 500) {
            //百分比  [0-0.25]
            score = Float.parseFloat((progress / 500.0) * 0.25 + "");
        } else if (progress < 2000) {
           // 百分比  [0.25-0.5]
            score = 0.25f + Float.parseFloat((progress - 500) / 1500.0 * 0.25 + "");
        } else if (progress < 5000) {
          //百分比  [0.5-0.75]
            score = 0.5f + Float.parseFloat((progress - 2000) / 3000.0 * 0.25 + "");
        } else if (progress < 50000) {
            //百分比  [0.75-1]
            score = 0.75f + Float.parseFloat((progress - 5000) / 45000.0 * 0.25 + "");
        } else{score = 1.0f;}
        return score;
    }

    /**
     * 绘制灰色圆环数字,位置应与arc同心
     *
     * @param canvas
     */

    private void drawerNum(Canvas canvas) {
        canvas.save();
        // Rotates by -(180 - 155 + 90) = -115°, so label 0 is drawn at the start of the arc.
        canvas.rotate(-(180 - START_ARC + 90), getWidth() / 2, getHeight() / 2);
        // Integer division happens before the float assignment: with 4 ticks the step is 57, so
        // the labels sit at -115, -58, -1, 56 and 113 degrees.
        float tikeWidth = DURING_ARC / mTikeCount;
        // Draws mTikeCount + 1 labels; getString gives text only for indexes 0 to 4, so any
        // further labels are empty strings.
        for (int i = 0; i < mTikeCount + 1; i++) {
            canvas.save();

            canvas.rotate(i * tikeWidth, getWidth() / 2, getHeight() / 2);
            canvas.drawText(getString(i), getWidth() / 2 - mContext.getResources().getDimension(R.dimen.padding_20), mArcWidth + mContext.getResources().getDimension(R.dimen.padding_40), paintouter_Num);
            canvas.restore();
        }
        canvas.restore();
    }

    /**
     * Every branch assigns the same value, so any amount from 0 to 50000 becomes the target; other
     * amounts keep the previous target, and the animation starts either way.
     */
    public void setSesameValues(int amount) {
        if (amount >= 0 && amount <= 500) {
            mMaxNum = amount;
        } else if (amount > 500 && amount <= 2000) {
            mMaxNum = amount;
        } else if (amount > 2000 && amount <= 5000) {
            mMaxNum = amount;
        } else if (amount > 5000 && amount <= 50000) {
            mMaxNum = amount;
        }
        startRotateAnim();
    }

    public void startRotateAnim() {
        // Animates linearly over 3 seconds from the value now shown to the target, so a later call
        // continues from wherever the last one reached.
        ValueAnimator ani = ValueAnimator.ofInt(mMinNum, mMaxNum);
        ani.setDuration(3000);
        ani.setInterpolator(new LinearInterpolator());
        ani.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Both fields get the same frame value: mMinNum feeds the centre number and the
                // next animation's start, while mPercent feeds the pointer.
                mMinNum = (int) animation.getAnimatedValue();
                mPercent = (int) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        ani.start();
    }

    /**
     * The labels match the band edges in setValue, so each label lines up with a quarter of the
     * sweep.
     */
    private String getString(int i) {
        String result = "";
        switch (i) {
            case 0:
                result = "  0  ";
                break;
            case 1:
                result = " 500 ";
                break;
            case 2:
                result = "2000";
                break;
            case 3:
                result = "5000";
                break;
            case 4:
                result = "50000";
                break;
        }

        return result;
    }

    private void drawInArc(Canvas canvas) {
        // The inner arc's bounds are inset OFFSET further than the outer arc's and stay concentric
        // with them.
        rectF2 = new RectF(mArcWidth + OFFSET, mArcWidth + OFFSET, getWidth()
                - mArcWidth - OFFSET, getHeight() - mArcWidth - OFFSET);
        // With null positions the colours are spread evenly around the full circle, starting at 0°
        // (the positive x axis); they are not spread across the 230° sweep alone.
        SweepGradient sweepGradient = new SweepGradient(getWidth() / 2, getHeight() / 2, mColors, null);
        paintInerArc.setShader(sweepGradient);
        canvas.drawArc(rectF2, START_ARC, DURING_ARC, false, paintInerArc);
    }

    private void drawOutAcr(Canvas canvas) {

        // Rebuilt on every draw from the current view size, so the arc follows size changes.
        rectF1 = new RectF(mArcWidth, mArcWidth, getWidth() - mArcWidth,
                getHeight() - mArcWidth);
        SweepGradient sweepGradient = new SweepGradient(getWidth() / 2, getHeight() / 2, outerColors, null);
        paintOuter_Arc.setShader(sweepGradient);
        canvas.drawArc(rectF1, START_ARC, DURING_ARC, false, paintOuter_Arc);
    }

    /**
     * Sets the raw value and redraws at once, with no animation; invalidate must be called on the
     * UI thread.
     */
    public void setPercent(int perID) {
        this.mPercent = perID;
        invalidate();
    }
}
