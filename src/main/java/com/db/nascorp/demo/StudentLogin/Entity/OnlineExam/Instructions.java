/*
 * Holds one instruction string from the "instruction" key; it is null when the key is missing or
 * holds JSON null.
 */
package com.db.nascorp.demo.StudentLogin.Entity.OnlineExam;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Instructions implements Serializable {

    @SerializedName("instruction")
    private String instruction;

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }
}
