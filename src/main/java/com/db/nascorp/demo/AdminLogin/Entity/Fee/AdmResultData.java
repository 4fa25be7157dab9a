/*
 * Assembles a student's fee card from three parts: the student block, the month strings and the
 * list of fee components.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdmResultData {

    @SerializedName("stu")
    private FeeCardStudent stu;

    /**
     * mon is a List, so its order is the order of the JSON array and can be walked in turn to read
     * each Components object.
     */
    @SerializedName("mon")
    private List<String> mon;

    @SerializedName("comps")
    private List<Components> comps;

    public FeeCardStudent getStu() {
        return stu;
    }

    public void setStu(FeeCardStudent stu) {
        this.stu = stu;
    }

    public List<String> getMon() {
        return mon;
    }

    public void setMon(List<String> mon) {
        this.mon = mon;
    }

    public List<Components> getComps() {
        return comps;
    }

    public void setComps(List<Components> comps) {
        this.comps = comps;
    }
}
