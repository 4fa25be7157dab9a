/*
 * Outer wrapper of the exam schedule reply; its "data" object becomes ExamScheduleData, which
 * holds the list of Exam items.
 */
package com.db.nascorp.demo.StudentLogin.Entity.OnlineExam;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExamSchedule implements Serializable {

    @SerializedName("data")
    private ExamScheduleData data;

    public ExamScheduleData getData() {
        return data;
    }

    public void setData(ExamScheduleData data) {
        this.data = data;
    }
}
