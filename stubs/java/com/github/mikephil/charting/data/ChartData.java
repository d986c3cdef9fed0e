// Part of a plain stand-in for MPAndroidChart (not served): keeps app input to read back and draw to a shareable bitmap.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;
import java.util.List;

public abstract class ChartData<T> {
    private final List<T> dataSets;
    private IValueFormatter valueFormatter;
    private float valueTextSize; // 0: each data set's own size is used

    public ChartData(List<T> dataSets) { this.dataSets = dataSets; }

    public List<T> getDataSets() { return dataSets; }
    public T getDataSetByIndex(int index) { return dataSets.get(index); }
    public int getDataSetCount() { return dataSets.size(); }
    public void setValueFormatter(IValueFormatter formatter) { valueFormatter = formatter; }
    public IValueFormatter getValueFormatter() { return valueFormatter; }
    public void setValueTextSize(float size) { valueTextSize = size; }
    public float getValueTextSize() { return valueTextSize; }
}
