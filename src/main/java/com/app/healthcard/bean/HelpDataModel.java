/*
 * Holds one help entry: an id, an order number, and the question and answer texts, with plain
 * getters and setters and no other logic.
 */
package com.app.healthcard.bean;

/**
 * One question and answer of the help screen.
 */
public class HelpDataModel {

    private String id;
    /**
     * Starts at 0 until setOrderNumber is called, since it is a primitive int.
     */
    private int orderNumber;
    private String question;
    private String answer;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
