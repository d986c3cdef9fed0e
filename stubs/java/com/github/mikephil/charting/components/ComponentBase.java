// Part of a plain stand-in for MPAndroidChart (not served): keeps app input to read back and draw to a shareable bitmap.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    private boolean enabled = true;
    private float textSize = 10f, yOffset;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isEnabled() { return enabled; }
    public void setTextSize(float size) { textSize = size; }
    public float getTextSize() { return textSize; }
    public void setYOffset(float offset) { yOffset = offset; }
}
