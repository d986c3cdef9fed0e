// Part of a plain stand-in for MPAndroidChart (not served): keeps app input to read back and draw to a shareable bitmap.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;
import java.util.List;

public interface IBarDataSet {
    int getEntryCount();
    BarEntry getEntryForIndex(int index);
    List<Integer> getColors();
    int getColor(int index);
    int getValueTextColor();
    float getValueTextSize();
}
