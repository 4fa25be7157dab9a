/*
 * Outer wrapper whose "data" object is parsed into ExamQuestionData; it stays null when the reply
 * has no data key.
 */
package com.db.nascorp.demo.StudentLogin.Entity.OnlineExam;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExamQuestion implements Serializable {

    @SerializedName("data")
    private ExamQuestionData data;

    public ExamQuestionData getData() {
        return data;
    }

    public void setData(ExamQuestionData data) {
        this.data = data;
    }
}
