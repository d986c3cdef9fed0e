// Part of a plain stand-in for MPAndroidChart (not served): keeps app input to read back and draw to a shareable bitmap.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Collections;

public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet dataSet) { super(new ArrayList<>(Collections.singletonList(dataSet))); }

    public PieDataSet getDataSet() { return getDataSetByIndex(0); }
}
