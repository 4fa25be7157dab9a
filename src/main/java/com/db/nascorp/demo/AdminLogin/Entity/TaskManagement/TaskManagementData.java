/*
 * Carries a task listing as Gson decodes it: the tasks, two lookup lists of AllSections entries, a
 * canCreate flag, a cursor and the values under keys hn and hp. The getters return the stored
 * lists themselves, not copies, so a change through one caller is seen by every other holder of
 * the object.
 */
package com.db.nascorp.demo.AdminLogin.Entity.TaskManagement;

import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.AllSections;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TaskManagementData implements Serializable {
    @SerializedName("cursor")
    private int cursor;
    @SerializedName("hn")
    private boolean hn;
    @SerializedName("hp")
    private boolean hp;
    /**
     * Priority and frequency options share the AllSections type. Either list stays null when its
     * key is missing from the JSON.
     */
    @SerializedName("priorityList")
    private List<AllSections> priorityList;
    @SerializedName("frequenciesList")
    private List<AllSections> frequenciesList;
    /**
     * A missing or null canCreate key leaves this false.
     */
    @SerializedName("canCreate")
    private boolean canCreate;
    @SerializedName("tasks")
    private List<TaskMgt> tasks;

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public boolean isHn() {
        return hn;
    }

    public void setHn(boolean hn) {
        this.hn = hn;
    }

    public boolean isHp() {
        return hp;
    }

    public void setHp(boolean hp) {
        this.hp = hp;
    }

    public List<AllSections> getPriorityList() {
        return priorityList;
    }

    public void setPriorityList(List<AllSections> priorityList) {
        this.priorityList = priorityList;
    }

    public List<AllSections> getFrequenciesList() {
        return frequenciesList;
    }

    public void setFrequenciesList(List<AllSections> frequenciesList) {
        this.frequenciesList = frequenciesList;
    }

    public boolean isCanCreate() {
        return canCreate;
    }

    public void setCanCreate(boolean canCreate) {
        this.canCreate = canCreate;
    }

    public List<TaskMgt> getTasks() {
        return tasks;
    }

    public void setTasks(List<TaskMgt> tasks) {
        this.tasks = tasks;
    }
}
