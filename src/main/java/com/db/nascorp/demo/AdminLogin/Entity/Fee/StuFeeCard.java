/*
 * Outer wrapper of a student fee-card answer; Gson maps its "data" object into StuFeeCardData.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

public class StuFeeCard {

    @SerializedName("data")
    private StuFeeCardData data;

    public StuFeeCardData getData() {
        return data;
    }

    public void setData(StuFeeCardData data) {
        this.data = data;
    }
}
