// Part of a plain stand-in for MPAndroidChart (not served): keeps app input to read back and draw to a shareable bitmap.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

/**
 * Slices start at 270 degrees as in MPAndroidChart, but each value is drawn midway across the ring
 * with its label one text size below it, whatever value position the data set holds.
 */
public class PieChart extends Chart<PieData> {
    private boolean drawEntryLabels = true;
    private float holeRadius = 50f, transparentCircleRadius = 55f, entryLabelTextSize = 13f;
    private int transparentCircleColor = Color.WHITE, transparentCircleAlpha = 100, entryLabelColor = Color.WHITE;

    public PieChart(Context context) { super(context); }

    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setDrawEntryLabels(boolean enabled) { drawEntryLabels = enabled; }
    public void setHoleRadius(float percent) { holeRadius = percent; }
    public void setTransparentCircleRadius(float percent) { transparentCircleRadius = percent; }
    public void setTransparentCircleColor(int color) { transparentCircleColor = color; }
    public void setTransparentCircleAlpha(int alpha) { transparentCircleAlpha = alpha; }
    public void setEntryLabelColor(int color) { entryLabelColor = color; }
    public void setEntryLabelTextSize(float size) { entryLabelTextSize = size; }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = data.getDataSet();
        float sum = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            sum += set.getEntryForIndex(i).getValue();
        }
        if (sum <= 0f) {
            return;
        }
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) * 0.7f, angle = 270f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = set.getEntryForIndex(i).getValue() / sum * 360f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(new RectF(cx - r, cy - r, cx + r, cy + r), angle, sweep, true, paint);
            angle += sweep;
        }
        paint.setColor(transparentCircleColor);
        paint.setAlpha(transparentCircleAlpha);
        canvas.drawCircle(cx, cy, r * transparentCircleRadius / 100f, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, r * holeRadius / 100f, paint);
        float tr = r * (1f + holeRadius / 100f) / 2f;
        angle = 270f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = e.getValue() / sum * 360f;
            double mid = Math.toRadians(angle + sweep / 2f);
            float x = cx + tr * (float) Math.cos(mid), y = cy + tr * (float) Math.sin(mid);
            drawText(canvas, formatValue(e.getValue(), e, 0), x, y, set.getValueTextColor(), set.getValueTextSize());
            if (drawEntryLabels && e.getLabel() != null) {
                drawText(canvas, e.getLabel(), x, y + px(entryLabelTextSize), entryLabelColor, entryLabelTextSize);
            }
            angle += sweep;
        }
    }
}
