/*
 * Wraps a response whose data key Gson maps to ViewStudentsDetailsData. getData returns null when
 * that key is absent.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TptAttenannce;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ViewStudentsDetails implements Serializable {

    @SerializedName("data")
    private ViewStudentsDetailsData data;

    public ViewStudentsDetailsData getData() {
        return data;
    }

    public void setData(ViewStudentsDetailsData data) {
        this.data = data;
    }
}
