/*
 * Splits lessons into pending, completed and future lists, and carries the status and delay-reason
 * lists from the same response.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.LessonPLan;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LessonPlanData implements Serializable {

    /**
     * The three Lessons lists are parsed separately; nothing in this class checks that a lesson
     * appears in only one of them.
     */
    @SerializedName("pending")
    private List<Lessons> pending;

    @SerializedName("completed")
    private List<Lessons> completed;

    @SerializedName("future")
    private List<Lessons> future;

    /**
     * Each status has an int id and a name; see LessonPlanStatus.
     */
    @SerializedName("statuses")
    private List<LessonPlanStatus> statuses;

    /**
     * Null rather than empty when the response has no "delayReasons" array; the same holds for
     * every list here.
     */
    @SerializedName("delayReasons")
    private List<DelayReasons> delayReasons;

    public List<Lessons> getPending() {
        return pending;
    }

    public void setPending(List<Lessons> pending) {
        this.pending = pending;
    }

    public List<Lessons> getCompleted() {
        return completed;
    }

    public void setCompleted(List<Lessons> completed) {
        this.completed = completed;
    }

    public List<Lessons> getFuture() {
        return future;
    }

    public void setFuture(List<Lessons> future) {
        this.future = future;
    }

    public List<LessonPlanStatus> getStatuses() {
        return statuses;
    }

    public void setStatuses(List<LessonPlanStatus> statuses) {
        this.statuses = statuses;
    }

    public List<DelayReasons> getDelayReasons() {
        return delayReasons;
    }

    public void setDelayReasons(List<DelayReasons> delayReasons) {
        this.delayReasons = delayReasons;
    }
}
