// Part of a plain stand-in for MPAndroidChart (not served): keeps app input to read back and draw to a shareable bitmap.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<?>> extends ViewGroup {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Legend legend = new Legend();
    private Description description = new Description();
    private boolean touchEnabled = true;
    protected T data;

    public Chart(Context context) { this(context, null); }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /**
     * Only stores the data; MPAndroidChart's setData also recalculates the chart from it.
     */
    public void setData(T data) { this.data = data; }
    public T getData() { return data; }
    public void setDescription(Description description) { this.description = description; }
    public Description getDescription() { return description; }
    /**
     * The legend is never drawn here, unlike in MPAndroidChart.
     */
    public Legend getLegend() { return legend; }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    /**
     * Empty, so nothing animates, unlike MPAndroidChart.
     */
    public void animateXY(int durationX, int durationY) { }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) { }

    public Bitmap getChartBitmap() {
        int width = getWidth(), height = getHeight();
        // A view that has not been laid out is laid out at 600 by 400 here, where MPAndroidChart
        // would hand the zero size to Bitmap.createBitmap, which throws.
        if (width == 0 || height == 0) {
            width = 600;
            height = 400;
            measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        draw(canvas);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data != null) {
            drawData(canvas);
        }
        String text = description.getText();
        if (description.isEnabled() && text != null && !text.isEmpty()) {
            drawText(canvas, text, getWidth() / 2f, getHeight() - px(4f), Color.BLACK, description.getTextSize());
        }
    }

    protected abstract void drawData(Canvas canvas);

    protected float px(float dp) { return dp * getResources().getDisplayMetrics().density; }

    protected String formatValue(float value, Entry entry, int dataSetIndex) {
        IValueFormatter f = data.getValueFormatter();
        return f == null ? String.valueOf(value) : f.getFormattedValue(value, entry, dataSetIndex, viewPortHandler);
    }

    protected void drawText(Canvas canvas, String text, float x, float y, int color, float size) {
        paint.setColor(color);
        paint.setTextSize(px(size));
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, x, y, paint);
    }
}
