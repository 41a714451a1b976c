package com.ralverel.tool.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.dravinor.cyc.R;

/**
 * A ruler in real length down the left edge of the screen, scaled by the display's dpi. Unit type
 * 1 is centimetres (a tick each millimetre), 0 is inches (a tick each eighth of an inch); each
 * whole unit gets a long tick and its number.
 */
public class RulerView extends View {
    private int unitType;
    private Paint paint;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(R.color.editTextColor));
        paint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float mm = metrics.ydpi / 25.4f;
        int ticksPerUnit = unitType == 1 ? 10 : 8;
        float tick = (unitType == 1 ? 10 * mm : metrics.ydpi) / ticksPerUnit;
        for (int i = 0; i * tick <= getHeight(); i++) {
            float length = i % ticksPerUnit == 0 ? 6 * mm : i % (ticksPerUnit / 2) == 0 ? 4 * mm : 2.5f * mm;
            canvas.drawLine(0, i * tick, length, i * tick, paint);
            if (i % ticksPerUnit == 0) {
                canvas.drawText(String.valueOf(i / ticksPerUnit), 7 * mm, i * tick + paint.getTextSize() / 2, paint);
            }
        }
        canvas.drawText(unitType == 1 ? "cm" : "in", 12 * mm, getHeight() / 2f, paint);
    }
}
