package com.app.healthcard.bean;

/**
 * One choice of a picker list: its id and the name shown; a question's picker marks the picked choice checked.
 */
public class SpinnerList {

    private String id;
    private String name;
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
