/*
 * Draws a bubble level: an outer ring, a small centre ring and a bubble whose position follows two
 * tilt angles. The constructor reads colours and sizes from XML attributes and builds the paints.
 * onMeasure places the centre, and setAngle turns the angles into a clamped bubble position and
 * invalidates. onDraw paints the circles, switching to levelColor and vibrating briefly while the
 * bubble sits at the centre.
 */
package com.ralverel.tool.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;

import com.dravinor.cyc.R;

public class LevelView extends View {
    public Paint ringPaint;
    //小球画笔
    public Paint bubblePaint;

    //小球颜色
    public int bubbleColor;

    //外环颜色
    public int ringColor;

    public float bubbleRadius;

    public PointF centerPoint;

    /**
     * Stored as passed to setAngle; -90 until the first call.
     */
    public double pitchAngle = -90;

    public double rollAngle = -90;

    public float ringRadius;

    //水平仪变色时的颜色
    public int levelColor;

    //中心小圆 画笔
    public Paint centerPaint;

    //中心小圆 默认颜色
    public int centerColor;

    public float ringStrokeWidth;

    /**
     * Null until the first setAngle, so no bubble is drawn before then.
     */
    public PointF bubblePoint;

    public float centerStrokeWidth;

    public float centerRadius = 0;

    public Vibrator vibrator;

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        centerPoint = new PointF();
        // Indices are the generated R.styleable.LevelView_* names. Each default is the field's
        // current value, so a missing colour stays 0 (fully transparent) and a missing size stays
        // 0.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.LevelView, 0, 0);
        ringColor = ta.getColor(R.styleable.LevelView_ringColor, ringColor);
        bubbleColor = ta.getColor(R.styleable.LevelView_bubbleColor, bubbleColor);
        centerColor = ta.getColor(R.styleable.LevelView_centerColor, centerColor);
        levelColor = ta.getColor(R.styleable.LevelView_levelColor, levelColor);

        centerRadius = ta.getDimension(R.styleable.LevelView_centerRadius, centerRadius);
        bubbleRadius = ta.getDimension(R.styleable.LevelView_bubbleRadius, bubbleRadius);
        centerStrokeWidth = ta.getDimension(R.styleable.LevelView_centerStrokeWidth, centerStrokeWidth);
        ringStrokeWidth = ta.getDimension(R.styleable.LevelView_ringStrokeWidth, ringStrokeWidth);

        ringRadius = ta.getDimension(R.styleable.LevelView_ringRadius, ringRadius);
        ta.recycle();

        // Paints are built once. onDraw later overwrites the bubble and centre colours, while the
        // ring keeps ringColor.
        bubblePaint = new Paint();
        bubblePaint.setColor(bubbleColor);
        bubblePaint.setStyle(Paint.Style.FILL);
        bubblePaint.setAntiAlias(true);
        //中心小圆
        centerPaint = new Paint();
        centerPaint.setStyle(Paint.Style.STROKE);
        centerPaint.setColor(centerColor);
        centerPaint.setStrokeWidth(centerStrokeWidth);
        centerPaint.setAntiAlias(true);
        // 圆环
        ringPaint = new Paint();
        ringPaint.setColor(ringColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringStrokeWidth);
        ringPaint.setAntiAlias(true);

        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    public double getPitchAngle() {
        return pitchAngle;
    }

    public double getRollAngle() {
        return rollAngle;
    }

    /**
     * Angles in radians, pitch first, then the negated roll. A quarter turn moves the bubble to the
     * edge of the ring: the roll argument along x, pitch along y, never past the ring.
     */
    public void setAngle(double pitchAngle, double rollAngle) {
        this.pitchAngle = pitchAngle;
        this.rollAngle = rollAngle;
        // ringRadius 100 and bubbleRadius 20 give a limit of 80. Pitch π/4 with roll 0 puts the
        // bubble 40 px below centre. π/2 on both gives (80, 80), about 113 from centre, so it is
        // scaled by 80/113 to about (56.6, 56.6).
        float limit = ringRadius - bubbleRadius;
        float dx = (float) (rollAngle / (Math.PI / 2) * limit);
        float dy = (float) (pitchAngle / (Math.PI / 2) * limit);
        PointF point = new PointF(centerPoint.x + dx, centerPoint.y + dy);
        if (isOutsideRadius(point, limit)) {
            float scale = (float) (limit / Math.hypot(dx, dy));
            point.set(centerPoint.x + dx * scale, centerPoint.y + dy * scale);
        }
        bubblePoint = point;
        invalidate();
    }

    /**
     * Squaring cancels the flipped sign of deltaY, and a point exactly on the circle counts as
     * inside.
     */
    public final boolean isOutsideRadius(PointF point, float rectRadius) {
        float deltaX = point.x - centerPoint.x;
        float deltaY = centerPoint.y - point.y;
        return deltaX * deltaX + deltaY * deltaY - rectRadius * rectRadius > 0;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centred means within 1 px on both axes. Each setAngle triggers a draw, so the 10 ms
        // vibration repeats on every redraw while centred. Colours are set on every draw so they
        // revert once the bubble moves away.
        boolean isCenter = bubblePoint != null && Math.abs(bubblePoint.x - centerPoint.x) < 1.0f && Math.abs(bubblePoint.y - centerPoint.y) < 1.0f;
        int lineColor = isCenter ? levelColor : centerColor;
        int ballColor = isCenter ? levelColor : bubbleColor;
        if(isCenter){
            vibrator.vibrate(10);
        }
        //小球
        bubblePaint.setColor(ballColor);
        centerPaint.setColor(lineColor);
        //外环
        canvas.drawCircle(centerPoint.x, centerPoint.y, ringRadius, ringPaint);
        //中心小环
        canvas.drawCircle(centerPoint.x, centerPoint.y, centerRadius, centerPaint);
        //小球
        if(bubblePoint != null){
            canvas.drawCircle(bubblePoint.x, bubblePoint.y, bubbleRadius, bubblePaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.UNSPECIFIED);
        int height = MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.UNSPECIFIED);
        // centerPoint becomes (dim, dim), half the smaller of the two computed values. setAngle
        // measures from it, so positions set before the first measure are around (0, 0).
        int dim = Math.min(width,height)/2;
        centerPoint.set(dim,dim);
    }
}
