/*
 * Draws a five-axis radar chart centred in the view, and redraws it in full on every onDraw pass.
 * Each pass works out a radius from the view size and rebuilds the five outer vertices in arry. It
 * then paints the outline, the spokes, three fixed grid rings, a translucent polygon built from
 * percentArray, and a title and value label beside each vertex. The percent, title and value lists
 * are read by index against arry, so each must hold at least five entries before a draw; the
 * constructors seed all three with five defaults.
 */
package com.dallelin.pay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class RadarView extends View {
    Point center = new Point();
    int radius;

    /**
     * Extra rotation applied to every vertex about the centre after it is placed; 2π/10 is 36
     * degrees.
     */
    double angle = 2 * Math.PI / 10;

    ArrayList<String> titleArray = new ArrayList<String>();
    ArrayList<String> valueArray = new ArrayList<String>();

    /**
     * Screen coordinates of the five outer vertices, cleared and refilled by genDrawPointArrayList
     * on each draw; index i here pairs with index i in percentArray, titleArray and valueArray.
     */
    ArrayList<Point> arry = new ArrayList<Point>();

    /**
     * Per-axis fraction of the radius, measured outward from the centre, for the filled polygon;
     * values outside 0 to 1 are clamped when drawn.
     */
    ArrayList<Float> percentArray = new ArrayList<Float>();

    TextPaint titlePaint = new TextPaint();
    TextPaint valuePaint = new TextPaint();

    /**
     * These size and colour fields only feed the default paints; the setters below change the
     * paints directly and leave these fields as they were.
     */
    float titleTextSize = 24;
    String titleTextColor = "#ffffff";

    float valueTextSize = 24;
    String valueTextColor = "#ffffff";

    /**
     * Translucent white (alpha 0x50 of 0xFF), so the grid lines stay visible under the filled
     * polygon.
     */
    int percentFillColor = Color.argb(0x50, 0xFF, 0xFF, 0xFF);

    /**
     * Both constructors run the same defaults, so the lists already hold five entries before the
     * first draw.
     */
    public RadarView(Context context) {
        super(context);
        defaultPercentArray();
        defautTitleArray();
        defaultTitlePaint();
        defaultValuePaint();
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultPercentArray();
        defautTitleArray();
        defaultTitlePaint();
        defaultValuePaint();
    }

    /**
     * Five entries of 0.5, one per vertex, so an unset chart fills a polygon halfway out along
     * every spoke.
     */
    void defaultPercentArray() {
        int arryNum = 5;

        for (int i = 0; i < arryNum; i++) {
            percentArray.add(0.5f);
        }
    }

    /**
     * Five empty strings in each list, matching the five vertices drawText indexes into.
     */
    void defautTitleArray() {
        titleArray.add("");
        titleArray.add("");
        titleArray.add("");
        titleArray.add("");
        titleArray.add("");

        valueArray.add("");
        valueArray.add("");
        valueArray.add("");
        valueArray.add("");
        valueArray.add("");
    }

    void defaultTitlePaint() {
        titlePaint.setTextSize(titleTextSize);
        titlePaint.setColor(Color.parseColor(titleTextColor));
    }

    void defaultValuePaint() {
        valuePaint.setTextSize(valueTextSize);
        valuePaint.setColor(Color.parseColor(valueTextColor));
    }

    public void setTitleTextSize(float titleTextSize) {
        this.titlePaint.setTextSize(titleTextSize);
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a colour string it cannot parse.
     */
    void setTitleTextColor(String titleTextColor) {
        this.titlePaint.setColor(Color.parseColor(titleTextColor));
    }

    public void setValueTextSize(float valueTextSize) {
        this.valuePaint.setTextSize(valueTextSize);
    }

    void setValueTextColor(String valueTextColor) {
        this.valuePaint.setColor(Color.parseColor(valueTextColor));
    }

    void setRadius(int radius) {
        this.radius = radius;

    }

    /**
     * Empties the list held now, unless it is the same object, then keeps the caller's list by
     * reference; later edits by the caller show on the next draw, and anyone still holding the old
     * list finds it empty.
     */
    public void setPercentArray(ArrayList<Float> percentArray) {
        if (this.percentArray != percentArray) {
            this.percentArray.clear();
        }
        this.percentArray = percentArray;
    }

    public void setTitleArray(ArrayList<String> titleArray) {
        if (this.titleArray != titleArray) {
            this.titleArray.clear();
        }
        this.titleArray = titleArray;
    }

    public void setValueArray(ArrayList<String> valueArray) {
        if (this.valueArray != valueArray) {
            this.valueArray.clear();
        }
        this.valueArray = valueArray;
    }

    /**
     * invalidate only schedules a redraw; onDraw then rebuilds all geometry from the current
     * lists.
     */
    public void viewReload() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Radius is the shorter half-dimension less 80 pixels of margin for labels; e.g. a 400×300
        // view gives centre (200,150) and radius 150−80 = 70, and a shorter side of 160 or less
        // gives a radius of zero or below.
        center.x = getWidth() / 2;
        center.y = getHeight() / 2;

        if (center.x > center.y) {
            setRadius(center.y - 80);
        } else {
            setRadius(center.x - 80);
        }

        // Vertices are rebuilt before drawing because drawShape and drawText both read arry, and
        // the size may have changed since the last pass.
        genDrawPointArrayList();

        drawShape(canvas);
        drawText(canvas);

    }

    void drawShape(Canvas canvas) {
        canvas.drawColor(Color.argb(0x00, 0x00, 0x00, 0x00));
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.argb(0xFF, 0xFF, 0xFF, 0xFF));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4.0f);
        Path path = new Path();

        // Closed outline through the five vertices; the final lineTo returns to the first vertex.
        Point p0 = arry.get(0);
        path.moveTo(p0.x, p0.y);
        for (int i = 1; i < arry.size(); i++) {
            Point p = arry.get(i);
            path.lineTo(p.x, p.y);
        }
        path.lineTo(arry.get(0).x, arry.get(0).y);
        canvas.drawPath(path, paint);
        paint.setColor(Color.argb(0xFF, 0xFF, 0xFF, 0xFF));
        Path path0 = new Path();
        // One spoke from each vertex to the centre, each a separate subpath started by moveTo.
        for (int i = 0; i < arry.size(); i++) {
            path0.moveTo(arry.get(i).x, arry.get(i).y);
            path0.lineTo(center.x, center.y);
        }
        canvas.drawPath(path0, paint);

        // Grid rings interpolate from each vertex toward the centre, so a ratio of 0.25 puts the
        // ring at 75% of the radius, 0.5 at half and 0.75 at 25%.
        float[] percent4 = new float[5];
        percent4[0] = 0.25f;
        percent4[1] = 0.25f;
        percent4[2] = 0.25f;
        percent4[3] = 0.25f;
        percent4[4] = 0.25f;
        drawPercentShaper(canvas, paint, percent4);

        float[] percent5 = new float[5];
        percent5[0] = 0.5f;
        percent5[1] = 0.5f;
        percent5[2] = 0.5f;
        percent5[3] = 0.5f;
        percent5[4] = 0.5f;
        drawPercentShaper(canvas, paint, percent5);

        float[] percent6 = new float[5];
        percent6[0] = 0.75f;
        percent6[1] = 0.75f;
        percent6[2] = 0.75f;
        percent6[3] = 0.75f;
        percent6[4] = 0.75f;
        drawPercentShaper(canvas, paint, percent6);

        // The filled polygon is drawn last, over the grid, and leaves the shared paint in FILL;
        // each ring call resets the paint to STROKE and white itself.
        drawPercentShaper(canvas, paint);
    }

    void drawText(Canvas canvas) {
        // FontMetrics.top is negative and bottom positive, so these heights come out negative;
        // e.g. top −25 and bottom 7 give −32, and subtracting that below moves a baseline 32
        // pixels down.
        Paint.FontMetrics fm = titlePaint.getFontMetrics();
        float titleFontHeight = fm.top - fm.bottom;

        fm = valuePaint.getFontMetrics();
        float valueFontHeight = fm.top - fm.bottom;

        for (int i = 0; i < arry.size(); i++) {
            Point point = arry.get(i);
            String title = titleArray.get(i);
            String value = valueArray.get(i);

            int titleX = 0;
            int titleY = 0;
            int valueX = 0;
            int valueY = 0;

            float titleTextWidth = titlePaint.measureText(title);
            float valueTextWidth = titlePaint.measureText(value);
            // Each index has its own offsets for where that vertex lands on screen; in every case
            // the value baseline sits one value line below the title baseline, e.g. for index 3
            // the title is at point.y − |valueFontHeight| − 6 and the value at point.y − 6.
            if (i == 0) {
                titleX = (int) (point.x - titleTextWidth - 6);
                titleY = (int) (point.y - titleFontHeight);

                valueY = (int) (point.y - titleFontHeight - valueFontHeight);
            } else if (i == 1) {
                titleX = point.x + 6;
                titleY = (int) (point.y - titleFontHeight);

                valueY = (int) (point.y - titleFontHeight - valueFontHeight);
            } else if (i == 2) {
                titleX = point.x + 10;
                titleY = point.y;

                valueY = (int) (point.y - valueFontHeight);
            } else if (i == 3) {
                titleX = (int) (point.x - titleTextWidth / 2);
                titleY = (int) (point.y + valueFontHeight - 6);

                valueY = point.y - 6;
            } else if (i == 4) {
                titleX = (int) (point.x - titleTextWidth - 10);
                titleY = point.y;

                valueY = (int) (point.y - valueFontHeight);
            }

            // Shifts the value left by half the width difference so it is centred on the title;
            // e.g. title width 40, value width 60 and titleX 100 give valueX 90.
            valueX = (int) (titleX - (valueTextWidth - titleTextWidth) / 2);

            canvas.drawText(title, titleX, titleY, titlePaint);
            canvas.drawText(value, valueX, valueY, valuePaint);
        }
    }

    /**
     * Builds the data polygon: genOneBezierPoint runs from the centre toward each vertex, so a
     * percent of 0.5 lands halfway out; percentArray.get(i) throws if the list is shorter than
     * arry.
     */
    void drawPercentShaper(Canvas canvas, Paint paint) {
        ArrayList<Point> percentPoint = new ArrayList<Point>();

        for (int i = 0; i < arry.size(); i++) {
            float percent = percentArray.get(i);
            percentPoint.add(this.genOneBezierPoint(center, arry.get(i), percent));
        }

        Path path = new Path();

        Point p0 = percentPoint.get(0);
        path.moveTo(p0.x, p0.y);
        for (int i = 1; i < percentPoint.size(); i++) {
            Point p = percentPoint.get(i);
            path.lineTo(p.x, p.y);
        }
        path.lineTo(percentPoint.get(0).x, percentPoint.get(0).y);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(percentFillColor);
        canvas.drawPath(path, paint);
    }

    /**
     * Draws one grid ring with ratio[i] measured from vertex i toward the centre; exactly five
     * ratios are read, so the array needs five entries and arry five points.
     */
    void drawPercentShaper(Canvas canvas, Paint paint, float[] ratio) {
        ArrayList<Point> percentPoint = new ArrayList<Point>();

        int arryNum = 5;
        for (int i = 0; i < arryNum; i++) {
            float percent = ratio[i];
            percentPoint.add(this.genOneBezierPoint(arry.get(i), center, percent));
        }

        Path path = new Path();

        Point p0 = percentPoint.get(0);
        path.moveTo(p0.x, p0.y);
        for (int i = 1; i < percentPoint.size(); i++) {
            Point p = percentPoint.get(i);
            path.lineTo(p.x, p.y);
        }
        path.lineTo(percentPoint.get(0).x, percentPoint.get(0).y);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.argb(0xFF, 0xFF, 0xFF, 0xFF));
        canvas.drawPath(path, paint);
    }

    /**
     * Places each vertex as an offset from the centre with y growing downward, then converts it to
     * screen space and rotates it by angle. Index 0 starts straight below the centre; p1 and p4,
     * and also p2 and p3, mirror each other across the vertical axis.
     */
    void genDrawPointArrayList() {
        arry.clear();

        Point p0 = new Point();
        p0.x = 0;
        p0.y = radius;
        arry.add(genAbosoluPoint(p0));

        Point p1 = new Point();
        double k1 = 0.3141592653589793;
        // intValue truncates toward zero, so a coordinate can fall up to a pixel short of the
        // exact position.
        p1.x = new Double(Math.cos(k1) * radius).intValue();
        p1.y = new Double(Math.sin(k1) * radius).intValue();
        arry.add(genAbosoluPoint(p1));

        Point p2 = new Point();
        double k2 = 0.9424777960769379;
        p2.x = new Double(Math.cos(k2) * radius).intValue();
        p2.y = -new Double(Math.sin(k2) * radius).intValue();
        arry.add(genAbosoluPoint(p2));

        Point p3 = new Point();
        double k3 = 0.9424777960769379;
        p3.x = -new Double(Math.cos(k3) * radius).intValue();
        p3.y = -new Double(Math.sin(k3) * radius).intValue();
        arry.add(genAbosoluPoint(p3));

        Point p4 = new Point();
        double k4 = 0.3141592653589793;
        p4.x = -new Double(Math.cos(k4) * radius).intValue();
        p4.y = new Double(Math.sin(k4) * radius).intValue();
        arry.add(genAbosoluPoint(p4));

    }

    /**
     * Adds the centre to the argument in place, mutating it, then rotates about the centre; e.g.
     * centre (200,150) with offset (0,70) becomes (200,220), then about (158,206) after turning
     * 36°.
     */
    Point genAbosoluPoint(Point aboPoint) {
        aboPoint.x += center.x;
        aboPoint.y += center.y;

        Point withAngelP = genRotaionPoint(aboPoint, this.center, this.angle);

        return withAngelP;
    }

    /**
     * Rotates about center by the 2D rotation formula; since screen y points down, a positive
     * angle turns points clockwise. Results are truncated to ints.
     */
    Point genRotaionPoint(Point origin, Point center, double angle) {
        Point rp = new Point();
        int x0 = origin.x - center.x;
        int y0 = origin.y - center.y;
        double rx = x0 * Math.cos(angle) - y0 * Math.sin(angle) + center.x;
        double ry = x0 * Math.sin(angle) + y0 * Math.cos(angle) + center.y;

        rp.x = new Double(rx).intValue();
        rp.y = new Double(ry).intValue();

        return  rp;
    }

    /**
     * Linear interpolation from point1 (ratio 0) to point2 (ratio 1), with ratio first clamped
     * into that range; e.g. (100,0) to (200,100) at 0.25 gives (125,25), and 1.5 is treated as 1.
     */
    Point genOneBezierPoint(Point point1, Point point2, double ratio) {
        if (ratio < 0) {
            ratio = 0;
        }

        if (ratio > 1.0) {
            ratio = 1.0;
        }

        Point point = new Point();

        double cx = point1.x * (1.0 - ratio) + point2.x * ratio;
        double cy = point1.y * (1.0 - ratio) + point2.y * ratio;

        point.x = new Double(cx).intValue();
        point.y = new Double(cy).intValue();

        return  point;
    }

}
