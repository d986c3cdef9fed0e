package com.app.healthcard.bean;

/**
 * A row of a report table: its name (the first column) and the texts of the columns after it.
 */
public class ReportRow {

    private String name;
    protected final String[] columns;

    protected ReportRow(String name, int columnCount) {
        this.name = name;
        columns = new String[columnCount];
    }

    public String getName() {
        return name;
    }

    protected void setName(String name) {
        this.name = name;
    }

    public String getColumn(int column) {
        return columns[column];
    }

    public void setColumn(int column, String value) {
        columns[column] = value;
    }
}
