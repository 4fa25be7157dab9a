/*
 * Gson target for the "lateComers" array of a JSON reply, kept as a list of LateComersList;
 * Serializable so it can be put in an Intent or Bundle.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.LateComers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LateComersData implements Serializable {

    @SerializedName("lateComers")
    private List<LateComersList> lateComers;

    public List<LateComersList> getLateComers() {
        return lateComers;
    }

    public void setLateComers(List<LateComersList> lateComers) {
        this.lateComers = lateComers;
    }

}
