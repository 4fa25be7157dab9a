/*
 * Gson wrapper whose only field maps the reply's "data" object to EmpAttnData, null when absent.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.EmpAtten;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmpAttn implements Serializable {

    @SerializedName("data")
    private EmpAttnData data;

    public EmpAttnData getData() {
        return data;
    }

    public void setData(EmpAttnData data) {
        this.data = data;
    }
}
