/*
 * Holds the yrProjection block beside a paid amount kept as text; the paid value is not worked out
 * from yrProjection here.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeeOverAll implements Serializable {

    @SerializedName("yrProjection")
    private YrProjection yrProjection;

    @SerializedName("paid")
    private String paid;

    public YrProjection getYrProjection() {
        return yrProjection;
    }

    public void setYrProjection(YrProjection yrProjection) {
        this.yrProjection = yrProjection;
    }

    public String getPaid() {
        return paid;
    }

    public void setPaid(String paid) {
        this.paid = paid;
    }
}
