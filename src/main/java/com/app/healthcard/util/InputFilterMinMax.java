/*
 * Rejects any edit to a number field whose resulting text is not a number from min to max,
 * inclusive.
 */
package com.app.healthcard.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets a number field take only an edit whose result is a number from min to max.
 */
public class InputFilterMinMax implements InputFilter {

    private final double min;
    private final double max;

    public InputFilterMinMax(double min, double max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the text the field would hold after the edit: "12" with "5" typed at the end
        // gives "125", which is rejected when max is 100.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        // Empty text is let through so the field can be cleared.
        if (result.isEmpty()) {
            return null;
        }
        try {
            double value = Double.parseDouble(result);
            if (value >= min && value <= max) {
                return null;
            }
        } catch (NumberFormatException e) {
            Utility.catchException(e);
        }
        // Returning "" drops the typed characters and keeps the old text. A lone "-" fails to
        // parse, and with min 10 a first "1" is below min, so both are refused.
        return "";
    }
}
