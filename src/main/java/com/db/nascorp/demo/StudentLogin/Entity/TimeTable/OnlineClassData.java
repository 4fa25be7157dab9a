/*
 * Holds one date's online classes: a date string and the list of OnlineClassPeriods for that date.
 */
package com.db.nascorp.demo.StudentLogin.Entity.TimeTable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OnlineClassData implements Serializable {

    @SerializedName("date")
    private String date;

    /**
     * Null when the periods key is absent, so callers must check before iterating.
     */
    @SerializedName("periods")
    private List<OnlineClassPeriods> periods;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<OnlineClassPeriods> getPeriods() {
        return periods;
    }

    public void setPeriods(List<OnlineClassPeriods> periods) {
        this.periods = periods;
    }
}
