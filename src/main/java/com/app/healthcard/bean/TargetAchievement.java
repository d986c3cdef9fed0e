package com.app.healthcard.bean;

/**
 * A row of the dashboard's target and achievement table: the indicator, its total (which the table
 * does not show), and the achievement and its percentage, the columns of header_target_achivements.
 */
public class TargetAchievement extends ReportRow {

    private String total;

    public TargetAchievement() {
        super(null, 2);
    }

    @Override
    public void setName(String name) {
        super.setName(name);
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getDetected() {
        return getColumn(0);
    }

    public void setDetected(String detected) {
        setColumn(0, detected);
    }

    public String getPercentage() {
        return getColumn(1);
    }

    public void setPercentage(String percentage) {
        setColumn(1, percentage);
    }
}
