/*
 * One scheduled exam as listed in ExamScheduleData, with two int ids, descriptive strings and a
 * review flag, each bound by Gson to its key.
 */
package com.db.nascorp.demo.StudentLogin.Entity.OnlineExam;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Exam implements Serializable {

    /**
     * id and publishId come from separate keys and are both kept. A missing key gives 0, and a
     * non-numeric value makes Gson throw JsonSyntaxException.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("publishId")
    private int publishId;

    @SerializedName("title")
    private String title;

    @SerializedName("subject")
    private String subject;

    /**
     * date, time and duration stay as the server's text. No parsing, time zone handling or
     * arithmetic happens here, so any computation needs a parse elsewhere.
     */
    @SerializedName("date")
    private String date;

    @SerializedName("time")
    private String time;

    @SerializedName("duration")
    private String duration;

    /**
     * Primitive flag, so a missing "review" key reads as false, the same as an explicit false.
     */
    @SerializedName("review")
    private boolean review;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPublishId() {
        return publishId;
    }

    public void setPublishId(int publishId) {
        this.publishId = publishId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public boolean isReview() {
        return review;
    }

    public void setReview(boolean review) {
        this.review = review;
    }
}
