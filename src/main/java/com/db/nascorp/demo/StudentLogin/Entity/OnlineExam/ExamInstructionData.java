/*
 * Holds the "instructions" array, each element parsed into an Instructions object carrying one
 * string; the list is null if the key is missing.
 */
package com.db.nascorp.demo.StudentLogin.Entity.OnlineExam;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ExamInstructionData implements Serializable {

    @SerializedName("instructions")
    private List<Instructions> instructions;

    public List<Instructions> getInstructions() {
        return instructions;
    }

    public void setInstructions(List<Instructions> instructions) {
        this.instructions = instructions;
    }
}
