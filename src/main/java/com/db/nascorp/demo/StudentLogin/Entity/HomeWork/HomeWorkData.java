/*
 * Holds the list under the JSON key "informatives", each element a HomeWorkDetails entry; the list
 * is null if the key is missing.
 */
package com.db.nascorp.demo.StudentLogin.Entity.HomeWork;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomeWorkData implements Serializable {

    @SerializedName("informatives")
    private List<HomeWorkDetails> informatives;

    public List<HomeWorkDetails> getInformatives() {
        return informatives;
    }

    public void setInformatives(List<HomeWorkDetails> informatives) {
        this.informatives = informatives;
    }
}
