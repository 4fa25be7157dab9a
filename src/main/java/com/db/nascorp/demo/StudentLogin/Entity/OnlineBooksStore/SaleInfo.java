/*
 * Keeps just the "saleability" value as a string; Gson drops any other sale keys during parsing.
 */
package com.db.nascorp.demo.StudentLogin.Entity.OnlineBooksStore;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SaleInfo implements Serializable {

    @SerializedName("saleability")
    private String saleability;

    public String getSaleability() {
        return saleability;
    }

    public void setSaleability(String saleability) {
        this.saleability = saleability;
    }
}
