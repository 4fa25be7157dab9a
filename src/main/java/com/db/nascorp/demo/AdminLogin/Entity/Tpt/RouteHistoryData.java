/*
 * Wraps the list key of a route history response. getList returns the decoded StuRouteHistory
 * entries, or null when the key is absent.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Tpt;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RouteHistoryData implements Serializable {
    @SerializedName("list")
    private List<StuRouteHistory> list;

    public List<StuRouteHistory> getList() {
        return list;
    }

    public void setList(List<StuRouteHistory> list) {
        this.list = list;
    }
}
