/*
 * Gson model whose "data" array becomes a list of Sections; the list stays null when the key is
 * missing.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.ClassBroadCast;

import com.db.nascorp.demo.TeacherLogin.Entity.Sections;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TchClassBroadcast implements Serializable {

    @SerializedName("data")
    private List<Sections> data;

    public List<Sections> getData() {
        return data;
    }

    public void setData(List<Sections> data) {
        this.data = data;
    }
}
