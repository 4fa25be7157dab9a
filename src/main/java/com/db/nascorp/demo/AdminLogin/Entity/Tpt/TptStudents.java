/*
 * Response wrapper holding the object under the data key, or null when the response has no data.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Tpt;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TptStudents implements Serializable {

    @SerializedName("data")
    private TptStudentsData data;

    public TptStudentsData getData() {
        return data;
    }

    public void setData(TptStudentsData data) {
        this.data = data;
    }
}
