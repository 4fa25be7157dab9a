/*
 * Holds a subject, publish and close times, the strings mm and om, and the questions list, each
 * read by Gson from the key in its annotation.
 */
package com.db.nascorp.demo.StudentLogin.Entity.OnlineExam;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ExamQuestionData implements Serializable {

    @SerializedName("subject")
    private String subject;

    /**
     * publishOn and closeOn are raw strings. Nothing here parses or compares them, so treating
     * them as times requires parsing them elsewhere.
     */
    @SerializedName("publishOn")
    private String publishOn;

    @SerializedName("closeOn")
    private String closeOn;

    /**
     * mm and om are kept as strings, so arithmetic on them needs a numeric parse, which throws
     * NumberFormatException on non-numeric text.
     */
    @SerializedName("mm")
    private String mm;

    @SerializedName("om")
    private String om;

    /**
     * Null when "questions" is missing; an empty array gives an empty list.
     */
    @SerializedName("questions")
    private List<Questions> questions;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getPublishOn() {
        return publishOn;
    }

    public void setPublishOn(String publishOn) {
        this.publishOn = publishOn;
    }

    public String getCloseOn() {
        return closeOn;
    }

    public void setCloseOn(String closeOn) {
        this.closeOn = closeOn;
    }

    public String getMm() {
        return mm;
    }

    public void setMm(String mm) {
        this.mm = mm;
    }

    public String getOm() {
        return om;
    }

    public void setOm(String om) {
        this.om = om;
    }

    public List<Questions> getQuestions() {
        return questions;
    }

    public void setQuestions(List<Questions> questions) {
        this.questions = questions;
    }
}
