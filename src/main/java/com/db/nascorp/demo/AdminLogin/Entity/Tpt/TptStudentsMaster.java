/*
 * Outer wrapper Gson fills from the data key of the response; getData returns null if that key is
 * absent.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Tpt;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TptStudentsMaster implements Serializable {

    @SerializedName("data")
    private TptStudentsMasterData data;

    public TptStudentsMasterData getData() {
        return data;
    }

    public void setData(TptStudentsMasterData data) {
        this.data = data;
    }
}
