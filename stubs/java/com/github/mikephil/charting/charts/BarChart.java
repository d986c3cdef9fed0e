// Part of a plain stand-in for MPAndroidChart (not served): keeps app input to read back and draw to a shareable bitmap.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Each bar gets its value above and, with x labels on, an x label below; the axis lines, grid
 * lines and bar shadow that MPAndroidChart draws are not drawn, and the left and right axes are
 * never read.
 */
public class BarChart extends Chart<BarData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private boolean drawBarShadow;

    public BarChart(Context context) { super(context); }

    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public void setDrawBarShadow(boolean enabled) { drawBarShadow = enabled; }

    @Override
    protected void drawData(Canvas canvas) {
        float maxX = 0f, maxY = 0f;
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                maxX = Math.max(maxX, set.getEntryForIndex(i).getX());
                maxY = Math.max(maxY, set.getEntryForIndex(i).getY());
            }
        }
        float pad = px(20f), bottom = getHeight() - pad, scale = (bottom - 2 * pad) / (maxY > 0f ? maxY : 1f);
        float unit = (getWidth() - 2 * pad) / (maxX + 1f), half = unit * data.getBarWidth() / 2f;
        IAxisValueFormatter labels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? xAxis.getValueFormatter() : null;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            float size = data.getValueTextSize() > 0f ? data.getValueTextSize() : set.getValueTextSize();
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float centre = pad + (e.getX() + 0.5f) * unit, top = bottom - Math.max(0f, e.getY()) * scale;
                paint.setColor(set.getColor(i));
                canvas.drawRect(centre - half, top, centre + half, bottom, paint);
                drawText(canvas, formatValue(e.getY(), e, s), centre, top - px(2f), set.getValueTextColor(), size);
                if (labels != null) {
                    drawText(canvas, labels.getFormattedValue(e.getX(), xAxis), centre, bottom + px(12f),
                            Color.BLACK, xAxis.getTextSize());
                }
            }
        }
    }
}
