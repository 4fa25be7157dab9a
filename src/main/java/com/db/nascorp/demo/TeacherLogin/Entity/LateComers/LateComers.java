/*
 * Wraps the late-comers response; Gson reads its "data" object into a LateComersData.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.LateComers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LateComers implements Serializable {

    /**
     * Null when "data" is missing.
     */
    @SerializedName("data")
    private LateComersData data;

    public LateComersData getData() {
        return data;
    }

    public void setData(LateComersData data) {
        this.data = data;
    }
}
