/*
 * Gson wrapper mapping the response's "data" object to ConcessionWaiverData; getData returns null
 * when the key is absent.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.ConcessionWaiver;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConcessionWaiver implements Serializable {

    @SerializedName("data")
    private ConcessionWaiverData data;

    public ConcessionWaiverData getData() {
        return data;
    }

    public void setData(ConcessionWaiverData data) {
        this.data = data;
    }
}
