/*
 * Wraps a GroupCommThreads object from the "data" key; null when the key is absent.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Groups;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GroupComm implements Serializable {

    @SerializedName("data")
    private GroupCommThreads data;

    public GroupCommThreads getData() {
        return data;
    }

    public void setData(GroupCommThreads data) {
        this.data = data;
    }
}
