package com.app.healthcard.bean;

/**
 * One choice of a list where several can be picked, such as the months of a report.
 */
public class MultiSpinnerList extends SpinnerList {

    public void setChecked(boolean checked) {
        setCheck(checked);
    }
}
