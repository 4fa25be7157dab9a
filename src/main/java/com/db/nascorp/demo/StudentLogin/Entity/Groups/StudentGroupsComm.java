/*
 * Response wrapper with an int status and a list of StudentGroupsCommList entries under "data".
 */
package com.db.nascorp.demo.StudentLogin.Entity.Groups;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StudentGroupsComm implements Serializable {

    /**
     * Primitive int, so a response without "status" leaves 0, and that 0 cannot be told apart from
     * a sent value of 0.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("data")
    private List<StudentGroupsCommList> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<StudentGroupsCommList> getData() {
        return data;
    }

    public void setData(List<StudentGroupsCommList> data) {
        this.data = data;
    }
}
