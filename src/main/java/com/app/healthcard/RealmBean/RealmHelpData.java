/*
 * Stores one help entry under a unique id, with a question, an answer, an int order number and a
 * boolean status flag; getQusetion is the getter that returns the question.
 */
package com.app.healthcard.RealmBean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmHelpData extends RealmObject {
    @PrimaryKey
    private String id;
    private int orderNumber;
    private String question;
    private String answer;
    private boolean status;

    public String getId() {
        return id;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public String getAnswer() {
        return answer;
    }

    public boolean isStatus() {
        return status;
    }

    public String getQusetion() {
        return question;
    }
}
