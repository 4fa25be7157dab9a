/*
 * Maps the list key into a list of StuList rows. The list is null when the key is missing.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TptAttenannce;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StuRecord implements Serializable {

    @SerializedName("list")
    private List<StuList> list;

    public List<StuList> getList() {
        return list;
    }

    public void setList(List<StuList> list) {
        this.list = list;
    }
}
