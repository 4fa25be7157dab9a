/*
 * Describes one question entry of an online exam as Gson reads it. The key question_id holds a
 * nested Question object rather than a number, alongside the marks, the list of answer choices, a
 * chosen option id, a text answer and a status id.
 */
package com.db.nascorp.demo.StudentLogin.Entity.OnlineExam;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Questions implements Serializable {

    @SerializedName("question_id")
    private Question question_id;

    /**
     * A missing marks key leaves 0.0.
     */
    @SerializedName("marks")
    private double marks;

    /**
     * Boxed Integer, so an absent or null option_id stays null and callers must check before
     * unboxing.
     */
    @SerializedName("option_id")
    private Integer option_id;

    /**
     * Null, not empty, when the JSON has no options key; the getter hands back this same list
     * object.
     */
    @SerializedName("options")
    private List<QuestionOptions> options;

    @SerializedName("answer")
    private String answer;

    /**
     * Primitive int, so a missing status_id reads as 0.
     */
    @SerializedName("status_id")
    private int status_id;

    public Question getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(Question question_id) {
        this.question_id = question_id;
    }

    public double getMarks() {
        return marks;
    }

    public void setMarks(double marks) {
        this.marks = marks;
    }

    public Integer getOption_id() {
        return option_id;
    }

    public void setOption_id(Integer option_id) {
        this.option_id = option_id;
    }

    public List<QuestionOptions> getOptions() {
        return options;
    }

    public void setOptions(List<QuestionOptions> options) {
        this.options = options;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getStatus_id() {
        return status_id;
    }

    public void setStatus_id(int status_id) {
        this.status_id = status_id;
    }
}
