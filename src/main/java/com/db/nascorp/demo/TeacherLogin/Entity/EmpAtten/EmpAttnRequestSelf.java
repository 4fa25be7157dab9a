/*
 * Gson wrapper mapping the reply's "data" object to EmpAttnRequestSelfData, which holds the
 * attRequests list.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.EmpAtten;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmpAttnRequestSelf implements Serializable {

    @SerializedName("data")
    private EmpAttnRequestSelfData data;

    public EmpAttnRequestSelfData getData() {
        return data;
    }

    public void setData(EmpAttnRequestSelfData data) {
        this.data = data;
    }
}
