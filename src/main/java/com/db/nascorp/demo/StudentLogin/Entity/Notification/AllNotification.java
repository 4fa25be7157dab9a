/*
 * Parses the "data" array into AllNotificationData items; like them, it does not implement
 * Serializable. The list is null if the key is missing.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Notification;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllNotification {

    @SerializedName("data")
    private List<AllNotificationData> data;

    public List<AllNotificationData> getData() {
        return data;
    }

    public void setData(List<AllNotificationData> data) {
        this.data = data;
    }
}
