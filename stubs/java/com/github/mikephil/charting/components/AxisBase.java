// Part of a plain stand-in for MPAndroidChart (not served): keeps app input to read back and draw to a shareable bitmap.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Grid lines, granularity, label count and axis minimum are kept but never used, unlike in
 * MPAndroidChart.
 */
public abstract class AxisBase extends ComponentBase {
    private IAxisValueFormatter valueFormatter;
    private boolean drawGridLines = true, drawLabels = true, forceLabels;
    private float granularity, axisMinimum;
    private int labelCount;

    public void setValueFormatter(IAxisValueFormatter formatter) { valueFormatter = formatter; }
    public IAxisValueFormatter getValueFormatter() { return valueFormatter; }
    public void setDrawGridLines(boolean value) { drawGridLines = value; }
    public void setDrawLabels(boolean value) { drawLabels = value; }
    public boolean isDrawLabelsEnabled() { return drawLabels; }
    public void setGranularity(float value) { granularity = value; }
    public void setLabelCount(int count) { labelCount = count; }
    public void setLabelCount(int count, boolean force) { labelCount = count; forceLabels = force; }
    public void setAxisMinimum(float value) { axisMinimum = value; }
}
