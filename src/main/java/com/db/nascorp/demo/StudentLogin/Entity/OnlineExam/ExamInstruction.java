/*
 * Reply wrapper holding an int "status" and the "data" object parsed into ExamInstructionData.
 * Unlike the string status in LoginDetails, this one must be a number or a numeric string, or Gson
 * throws JsonSyntaxException.
 */
package com.db.nascorp.demo.StudentLogin.Entity.OnlineExam;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExamInstruction implements Serializable {

    @SerializedName("status")
    private int status;

    @SerializedName("data")
    private ExamInstructionData data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ExamInstructionData getData() {
        return data;
    }

    public void setData(ExamInstructionData data) {
        this.data = data;
    }
}
