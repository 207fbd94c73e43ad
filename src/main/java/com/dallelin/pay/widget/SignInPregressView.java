/*
 * Draws a horizontal row of sign-in steps, one node per SignInStatus constant in enum order, with
 * each label under its node. Every node but the last is a circle followed by a dashed line to the
 * next node; the last is a bitmap. setStatus marks nodes up to and including the status's ordinal
 * as active, with a filled circle, the light bitmap and the active text colour. init fixes text
 * height, bitmaps and circle centre, onMeasure derives line length and view height, and onDraw
 * places everything from those values.
 */
package com.dallelin.pay.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.dallelin.pay.R;
import com.dallelin.pay.widget.signin.SignInStatus;

import java.util.EnumSet;

public class SignInPregressView extends View {
    private Bitmap normalBitmap = null;
    private Bitmap lightBitmap = null;
    private int dimResId = R.drawable.ic_quan_dim;
    private int lightResId = R.drawable.ic_quan_light;
    private int normalColor = 0XFF989898;
    private int activeColor = 0XFFED4D4D;
    /**
     * Widths and sizes here are raw pixels, not dp.
     */
    private int strokeWidth = 2 ;
    private float textSize = 36;
    private int circleRadius = 14;
    private int circleCenterY = 0;
    private int measuredHeight = 0;
    private SignInStatus[] mStatusEnums = null;
    private Paint strokePaint = null;   //画线条的画笔
    private Paint fillPaint = null; //填充圆圈用的画笔
    private Paint dashPaint = null; //画虚线的画笔
    private Paint textPaint = null; //画文字用的画笔
    /**
     * This depends on circleRadius being initialised first, so it is 28; later changes to
     * circleRadius would not update it.
     */
    private int diameter = circleRadius * 2;
    private int sideMargin =30; //两边至界外边距
    private int lineWidth = 0;  //两个线条之间的长度
    private Rect mTextBounds = null;
    private int textHeight; //文本显示的高度
    private int textMargin = 20; //文本与界限间距
    /**
     * Null leaves every node in the inactive style.
     */
    private SignInStatus status = null;


    public SignInPregressView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        // Attrs may be null from the one-argument constructor. Values are read by index, so
        // positions 0–4 must follow the attribute order in the styleable declaration.
        TypedArray ta = context.obtainStyledAttributes(
                attrs, R.styleable.SignInPregressViewStyleable, defStyleAttr, 0);
        if(null != ta){
            dimResId = ta.getResourceId(0, R.drawable.ic_quan_dim);
            lightResId = ta.getResourceId(1, R.drawable.ic_quan_light);
            normalColor = ta.getColor(2, 0XFF989898);
            activeColor = ta.getColor(3, 0XFFED4D4D);
            textSize = ta.getDimension(4, 36);
            ta.recycle();
        }

        init();
    }

    public SignInPregressView(Context context){
        // This chains to the three-argument constructor with defStyleAttr 0.
        this(context, null);
    }

    public SignInPregressView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    //初始化画笔，测量文本高度，加载Bitmap等等
    private void init() {
        setBackgroundColor(Color.WHITE);
        // EnumSet iterates in ordinal order, so mStatusEnums[i].ordinal() equals i. The paint and
        // bitmap choices rely on this when comparing a position with status.ordinal().
        mStatusEnums = new SignInStatus[getEnumSet().size()];
        mStatusEnums = getEnumSet().toArray(mStatusEnums);
        Log.d("tag", "mStatusEnums==》"+mStatusEnums.length);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(normalColor);
        strokePaint.setAntiAlias(true);


        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setColor(activeColor);
        fillPaint.setAntiAlias(true);


        dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(strokeWidth);
        dashPaint.setColor(normalColor);
        dashPaint.setAntiAlias(true);
        /*
            setPathEffect(dashPathEffect) 用于设定虚线效果.
            (public DashPathEffect (float[] intervals, float phase),
            第一个参数是除了一个指定短划和空格长度的数组,第二个参数是表示相对开始位置的偏移,一般设为0就好了)
        */
        dashPaint.setPathEffect(new DashPathEffect(new float[]{5, 2}, 0));

        mTextBounds = new Rect();

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        // The size must be set before getTextBounds so that textHeight matches the drawn labels.
        textPaint.setTextSize(textSize);       // 设置文字大小
        textPaint.setColor(activeColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        //取一个状态文字用于测量文本高度
        String maxString = SignInStatus.ONE_DATE.getValue();
        //把需要画出来的文本的长度和宽度等信息获取出来
        textPaint.getTextBounds(maxString, 0, maxString.length(), mTextBounds);
        textHeight = mTextBounds.height();
        // TODO 在这里可能会抛出OOM, 需要具体处理
        normalBitmap = BitmapFactory.decodeResource(getResources(), dimResId);
        lightBitmap = BitmapFactory.decodeResource(getResources(), lightResId);

        // Example: bitmaps 40 and 36 high with zero top padding give max(20, 14) = 20, so the
        // circle centres line up with the bitmap's middle.
        circleCenterY = Math.max(Math.max(normalBitmap.getHeight(), lightBitmap.getHeight())/2, circleRadius) + getPaddingTop();
        Log.d("tag", "mCircleYCoord==>"+circleCenterY);

    }

    public EnumSet<SignInStatus> getEnumSet() {
        return EnumSet.allOf(SignInStatus.class);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec size is used whatever the mode, so wrap_content also takes the full available
        // width.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example with five statuses, width 720, no padding and a 40-pixel bitmap height: (720 -
        // 60 - 28*4 - 40) / 4 = 127. With a single status the divisor is 0 and the integer
        // division throws.
        int totalUnit = mStatusEnums.length;
        /*
            测量每线条（虚线）段所在控件上的长度时需要注意：
            1.view两边的padding;
            2.整个控件两地的margin;
            3.圆圈所占的直径;
            4.圆圈彼此之间的间距
        */
        lineWidth = (width - getPaddingLeft() - getPaddingRight() -sideMargin*2 - diameter*(totalUnit-1) -
                Math.max(normalBitmap.getHeight(), lightBitmap.getHeight()))/(totalUnit-1);
        Log.d("tag", "mLineWidth==>"+lineWidth);
        //测量自身的高度
        measuredHeight = getPaddingTop() + getPaddingBottom() + circleCenterY + circleRadius + textMargin + textHeight;
        // The height spec is ignored; the computed height is always used.
        setMeasuredDimension(width, measuredHeight);
    }

    public void setStatus(SignInStatus status) {
        this.status = status;
        invalidate();
    }

    private Paint getCirclePaint(int position) {
        if (null == status) {
            return strokePaint;
        }
        // Example: status ordinal 2 fills nodes 0–2 and outlines nodes 3 and up.
        return position > status.ordinal() ? strokePaint : fillPaint;
    }

    private Path createLinePath(float startX, float startY, float stopX, float stopY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(stopX, stopY);
        return path;
    }

    private Paint getTextPaint(int position) {
        if (null == status || position > status.ordinal()) {
            // This changes the one shared textPaint, so it has to be called right before each
            // drawText.
            textPaint.setColor(normalColor);
        } else {
            textPaint.setColor(activeColor);
        }
        return textPaint;
    }

    private Bitmap getCircleBitmap(int position) {
        if (null == status) {
            return normalBitmap;
        }
        return position > status.ordinal() ? normalBitmap : lightBitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // This is the centre-to-centre distance between neighbouring nodes.
        int space = diameter + lineWidth;
        int total = mStatusEnums.length;//数组的长度
        // Labels use this as their baseline, so text sits just above the bottom padding.
        int bottom = measuredHeight - getPaddingBottom();
        int start = getPaddingLeft() + sideMargin;

        for(int index = 0; index < total; index++){
            if(index<total-1){
                canvas.drawCircle(index*space + start + circleRadius, circleCenterY, circleRadius, getCirclePaint(index));
                // The dash runs from the right edge of this circle to the left edge of the next
                // node's slot.
                Path path = createLinePath(index*space+diameter + start, circleCenterY, (index+1)*space+start, circleCenterY);
                canvas.drawPath(path, dashPaint);
                canvas.drawText(mStatusEnums[index].getValue(), index*space + start+circleRadius, bottom, getTextPaint(index));
            }else{
                // The bitmap's left edge takes the same slot a circle would, with its top at the
                // top padding.
                canvas.drawBitmap(getCircleBitmap(index), index*space + start, getPaddingTop(), new Paint());
                // Centre alignment puts the label under the bitmap's middle rather than under
                // radius 14.
                canvas.drawText(mStatusEnums[index].getValue(), index*space + start+getCircleBitmap(index).getWidth()/2, bottom, getTextPaint(index));
            }
        }
    }
}
