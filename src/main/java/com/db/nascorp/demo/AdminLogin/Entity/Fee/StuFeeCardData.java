/*
 * Middle layer of the fee-card answer: Gson maps the "resultData" object into AdmResultData, so
 * callers reach it through getData().getResultData().
 */
package com.db.nascorp.demo.AdminLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

public class StuFeeCardData {

    @SerializedName("resultData")
    private AdmResultData resultData;

    public AdmResultData getResultData() {
        return resultData;
    }

    public void setResultData(AdmResultData resultData) {
        this.resultData = resultData;
    }
}
