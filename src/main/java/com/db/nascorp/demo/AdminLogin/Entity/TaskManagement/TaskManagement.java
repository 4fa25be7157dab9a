/*
 * Outer wrapper of the task-management answer; Gson maps the "data" object into
 * TaskManagementData, and getData stays null when that object is absent.
 */
package com.db.nascorp.demo.AdminLogin.Entity.TaskManagement;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TaskManagement implements Serializable {

    @SerializedName("data")
    private TaskManagementData data;

    public TaskManagementData getData() {
        return data;
    }

    public void setData(TaskManagementData data) {
        this.data = data;
    }
}
