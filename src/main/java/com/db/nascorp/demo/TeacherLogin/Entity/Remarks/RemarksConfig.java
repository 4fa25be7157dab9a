/*
 * Wraps the remarks configuration response; Gson reads "data" into a RemarksConfigData.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.Remarks;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RemarksConfig implements Serializable {

    /**
     * Null when "data" is absent.
     */
    @SerializedName("data")
    private RemarksConfigData data;

    public RemarksConfigData getData() {
        return data;
    }

    public void setData(RemarksConfigData data) {
        this.data = data;
    }
}
