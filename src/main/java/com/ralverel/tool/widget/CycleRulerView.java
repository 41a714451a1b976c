/*
 * Draws a semicircular protractor ruler and lets a finger pick an angle on it. The constructor
 * converts fixed dp sizes to pixels. onDraw recomputes the geometry from the current view size,
 * then paints the semicircle, a shaded backdrop, ticks with labels, the outline, the touch needle
 * and a knob showing the angle. onTouchEvent turns a touch into touchPoint and touchAngle, using
 * the radius and arcOffset left by the last onDraw, and invalidates so the next draw shows them.
 * Angles run from 0 at the left end of the base, through 90 straight up, to 180 at the right end.
 */
package com.ralverel.tool.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.dravinor.cyc.R;

public class CycleRulerView extends View {
    /**
     * Needle tip relative to the base centre of the semicircle. It is null until the first touch,
     * and onDraw only draws the needle once it is set.
     */
    public Point2D touchPoint;
    public int viewWidth,viewHeight;
    public float radius;
    public float arcOffset;
    public float majorTickLength,tickTextSize,knobRadius,numberTextSize,unitTextSize,knobStrokeWidth,innerKnobRadius;
    /**
     * Whole degrees from 0 to 180, set by onTouchEvent and printed in the knob.
     */
    public int touchAngle;

    public CycleRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        majorTickLength = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,15,metrics);
        tickTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,11,metrics);
        knobRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,46,metrics);
        innerKnobRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,40,metrics);
        knobStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,4,metrics);
        numberTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,40,metrics);
        unitTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,20,metrics);

    }
    public class Point2D {
        public float pointX;
        public float pointY;

        public Point2D(float x,float y) {
            pointX = x;
            pointY = y;
        }
        @Override
        public String toString() {
            return "["+"x:"+pointX+", y:"+pointY+"]";
        }
    }
    /**
     * Takes the angle in degrees and returns x = r·cos, y = r·sin; radius 100 at 60° gives (50,
     * 86.6). onDraw negates both coordinates, so angles grow clockwise from the left end across
     * the top.
     */
    public final Point2D polarToPoint(float radius,double angle) {
        return new Point2D(
                (float) (radius * Math.cos(angle / 180f * Math.PI)),
                (float) (radius * Math.sin(angle / 180f * Math.PI))
        );
    }

    @Override
    public void onDraw(Canvas canvas) {
        viewWidth = getWidth();
        viewHeight = getHeight();
        radius = viewWidth/2f;
        Paint bgPaint = new Paint();
        bgPaint.setColor(Color.WHITE);
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
        // Centres the semicircle, which is width/2 high, vertically in the view. For a 400x600
        // view this is (600-200)/2 = 200, so the arc box spans y 200..600 and the base sits at y
        // 400.
        arcOffset = (viewHeight-viewWidth/2f)/2;
        canvas.drawArc(new RectF(
                0,arcOffset,viewWidth,viewWidth+arcOffset
        ), 180f,180f,true,bgPaint);

        Paint shadow = new Paint();
        shadow.setAntiAlias(true);
        // DST_OVER puts the shade behind what is drawn already, so it only shows where nothing
        // opaque has been drawn. It has to come after the white semicircle and before the ticks.
        shadow.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
        shadow.setStyle(Paint.Style.FILL);
        shadow.setColor(0x40000000);
        canvas.drawRect(new RectF(
                0,0,viewWidth,viewHeight
        ),shadow);

        // 坐标原点移到半圆底边中点
        canvas.save();
        // viewHeight - arcOffset is the same centre onTouchEvent uses, so touchPoint can be drawn
        // here as is.
        canvas.translate(viewWidth/2,viewHeight-arcOffset);
        Paint mainLine = new Paint();
        mainLine.setAntiAlias(true);
        mainLine.setColor(getResources().getColor(R.color.fabColor));
        mainLine.setStrokeWidth(2f);
        Point2D startTickPoint,endTickPoint;
        Paint tickNumberPaint = new Paint();
        tickNumberPaint.setAntiAlias(true);
        tickNumberPaint.setTextSize(tickTextSize);
        tickNumberPaint.setColor(getResources().getColor(R.color.fabColor));
        // A tick at every degree from 1 to 179. Plain ticks are half majorTickLength, odd
        // multiples of 5 are three quarters, and multiples of 10 are full length with a number; i
        // = 30 gets a full tick and the label "30".
        for (int i = 1; i < 180; i++) {
            startTickPoint = polarToPoint(radius, i);
            float tickX = startTickPoint.pointX, tickY = startTickPoint.pointY, textRadius, tickRadius;//刻度线内端半径 radius - majorTickLength*[1/2, 3/4, 1]
            tickRadius = radius-majorTickLength/2;
            if (i % 5 == 0) {//每5度一个加长刻度
                if (i % 2 == 0) {//大刻度每两格一个 为方便显示数字
                    tickRadius = radius - majorTickLength;
                    String outText = String.valueOf(i);
                    float textWidth, textHeight;


                    textRadius = radius - majorTickLength - (tickTextSize*5f/4f);

                    // The label follows a straight path as long as the text's measured width,
                    // tilted by |90 - i|. At i = 90 the path is flat; at i = 30 it spans
                    // width·cos60 across and width·sin60 up.
                    double offsetAngle = Math.abs(90 - i);
                    textWidth = Math.abs((float) (
                            tickNumberPaint.measureText(outText) * Math.cos(offsetAngle / 180d * Math.PI)
                    ));
                    textHeight = Math.abs((float) (
                            tickNumberPaint.measureText(outText) * Math.sin(offsetAngle / 180d * Math.PI)
                    ));
                    startTickPoint = polarToPoint(textRadius, i);
                    Point2D textStartPoint, textEndPoint;
                    // Left of the top the path rises to the right and right of it the path falls,
                    // so each label lies tangent to the rim, centred on the negated label point.
                    if (i < 90) {//左上
                        textStartPoint = new Point2D(
                                -startTickPoint.pointX - textWidth / 2f,
                                -startTickPoint.pointY + textHeight / 2f
                        );
                        textEndPoint = new Point2D(
                                -startTickPoint.pointX + textWidth / 2f,
                                -startTickPoint.pointY - textHeight / 2f
                        );
                    } else {
                        textStartPoint = new Point2D(
                                -startTickPoint.pointX - textWidth / 2f,
                                -startTickPoint.pointY - textHeight / 2f
                        );
                        textEndPoint = new Point2D(
                                -startTickPoint.pointX + textWidth / 2f,
                                -startTickPoint.pointY + textHeight / 2f
                        );
                    }
                    Path textPath = new Path();
                    textPath.moveTo(
                            textStartPoint.pointX,
                            textStartPoint.pointY
                    );
                    textPath.lineTo(
                            textEndPoint.pointX,
                            textEndPoint.pointY
                    );
                    canvas.drawTextOnPath(outText, textPath, 0, 0, tickNumberPaint);
                } else {
                    tickRadius = radius - majorTickLength*3/4f;
                }
            }
            // The outer end uses tickX/tickY saved before the label code reused startTickPoint for
            // the text position.
            endTickPoint = polarToPoint(tickRadius,i);
            canvas.drawLine(
                    -endTickPoint.pointX,-endTickPoint.pointY,
                    -tickX,-tickY,
                    mainLine
            );
        }
        Paint centerRing = new Paint();
        centerRing.setAntiAlias(true);
        centerRing.setColor(getResources().getColor(R.color.fabColor));
        centerRing.setStrokeWidth(2f);
        centerRing.setStyle(Paint.Style.STROKE);
        RectF ringRect = new RectF();
        ringRect.left = -viewWidth / 2f;
        // viewHeight - 2*arcOffset works out to viewWidth/2, so this box is the full circle of
        // radius width/2 around the origin, and with useCenter the stroke also draws the base.
        ringRect.top = 2*arcOffset - viewHeight;
        ringRect.right = viewWidth / 2f;
        ringRect.bottom = viewHeight - 2 * arcOffset;
        canvas.drawArc(ringRect,180f,180f,true,centerRing);
        canvas.drawLine(0,0,0,-majorTickLength,mainLine);
        if (touchPoint != null){
            canvas.drawLine(
                    0,0,
                    touchPoint.pointX,touchPoint.pointY, mainLine
            );
        }

        canvas.restore();
        String outText = String.valueOf(touchAngle);
        String tailText = String.valueOf(touchAngle % 10);
        Paint tp = new Paint();
        tp.setAntiAlias(true);
        tp.setColor(Color.BLACK);
        tp.setTextSize(numberTextSize);
        float textWidth = tp.measureText(outText);
        Rect bounds = new Rect();
        tp.getTextBounds(outText,0,outText.length(),bounds);
        Paint tailPaint = new Paint();
        tailPaint.setAntiAlias(true);
        tailPaint.setColor(0xFF666666);
        tailPaint.setTextSize(unitTextSize);
        Rect tailBounds = new Rect();
        tailPaint.getTextBounds(tailText,0,tailText.length(),tailBounds);
        Paint knobCenterFill = new Paint();
        knobCenterFill.setColor(Color.WHITE);
        knobCenterFill.setAntiAlias(true);
        knobCenterFill.setStyle(Paint.Style.FILL);
        Paint knobPaint = new Paint();
        knobPaint.setAntiAlias(true);
        knobPaint.setColor(0xff999999);
        knobPaint.setStyle(Paint.Style.STROKE);
        knobPaint.setStrokeWidth(knobStrokeWidth);
        // The knob is centred at three fifths of the height (integer arithmetic). The white fills
        // hide the ruler under it before the grey outer and accent inner strokes.
        canvas.drawCircle(viewWidth/2,viewHeight*3/5,knobRadius, knobCenterFill);
        canvas.drawCircle(viewWidth/2,viewHeight*3/5,innerKnobRadius, knobCenterFill);
        canvas.drawCircle(viewWidth/2,viewHeight*3/5,knobRadius,knobPaint);
        knobPaint.setColor(getResources().getColor(R.color.fabColor));
        canvas.drawCircle(viewWidth/2,viewHeight*3/5,innerKnobRadius,knobPaint);
        knobPaint.setColor(0xFF757575);
        // Centred by shifting left half the measured width and dropping the baseline half the
        // glyph height; a 60x40 "90" in a 400x600 view starts at x 170 with baseline 380.
        canvas.drawText(outText,viewWidth/2- textWidth/2,viewHeight*3/5+bounds.height()/2, tp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                float downX = event.getX(), downY = event.getY();
                float centerX = viewWidth/2f , centerY = viewHeight-arcOffset;
                // The centre matches onDraw's translated origin. Touches below the base are
                // clamped to dy = 0, and the offset is scaled to length radius so the needle
                // always ends on the rim.
                float dx = downX - centerX , dy = (downY>centerY?centerY:downY) - centerY;
                double r = Math.sqrt(dy*dy+dx*dx);
                touchPoint = new Point2D(
                        (float) (dx / r * radius),
                        (float) (dy / r * radius)
                );
                // atan gives -90..90, and adding 180 when dx ≥ 0 maps the right half onto 90..180.
                // Up-left (dx -100, dy -100) gives 45, up-right gives -45 + 180 = 135, and
                // straight up gives atan(-Infinity) = -90, plus 180 = 90.
                touchAngle = (int) Math.round(Math.atan(dy/dx)/Math.PI*180);
                if (dx>=0){
                    touchAngle+=180;
                }
                invalidate();
            }break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                resetTouch();
            }break;
            default:break;
        }
        // Returning true keeps the move and up events of the gesture coming to this view.
        return true;
    }

    public final void resetTouch() {
    }
}
