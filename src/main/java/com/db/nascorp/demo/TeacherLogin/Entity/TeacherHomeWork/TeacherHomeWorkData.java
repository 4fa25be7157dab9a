/*
 * Groups entries from the JSON into three separate lists, informatives, rejected and pending, all
 * of the same TchRejectedPendinginformatives type.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TeacherHomeWork;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TeacherHomeWorkData implements Serializable {

    /**
     * Each list is filled only from its own key. An entry that appears under two keys becomes two
     * separate objects. A missing key leaves its list null while the other lists are still filled.
     */
    @SerializedName("informatives")
    private List<TchRejectedPendinginformatives> informatives;

    @SerializedName("rejected")
    private List<TchRejectedPendinginformatives> rejected;

    @SerializedName("pending")
    private List<TchRejectedPendinginformatives> pending;

    public List<TchRejectedPendinginformatives> getInformatives() {
        return informatives;
    }

    public void setInformatives(List<TchRejectedPendinginformatives> informatives) {
        this.informatives = informatives;
    }

    public List<TchRejectedPendinginformatives> getRejected() {
        return rejected;
    }

    public void setRejected(List<TchRejectedPendinginformatives> rejected) {
        this.rejected = rejected;
    }

    public List<TchRejectedPendinginformatives> getPending() {
        return pending;
    }

    public void setPending(List<TchRejectedPendinginformatives> pending) {
        this.pending = pending;
    }
}
