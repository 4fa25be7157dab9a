/*
 * Wraps the list key of a transport request response. getList returns the decoded TptReq entries
 * as stored, or null when the key is absent.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Tpt;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TransportRequestData implements Serializable {
    @SerializedName("list")
    private List<TptReq> list;

    public List<TptReq> getList() {
        return list;
    }

    public void setList(List<TptReq> list) {
        this.list = list;
    }
}
