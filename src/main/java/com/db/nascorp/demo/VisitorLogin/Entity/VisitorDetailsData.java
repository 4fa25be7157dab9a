/*
 * Holds the single "visitor" object of a details reply; null if absent.
 */
package com.db.nascorp.demo.VisitorLogin.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VisitorDetailsData implements Serializable {

    @SerializedName("visitor")
    private Visitors visitor;

    public Visitors getVisitor() {
        return visitor;
    }

    public void setVisitor(Visitors visitor) {
        this.visitor = visitor;
    }
}
