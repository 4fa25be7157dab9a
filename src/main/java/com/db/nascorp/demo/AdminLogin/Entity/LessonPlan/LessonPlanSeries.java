/*
 * One numeric series: Gson fills a boxed Float array from "data", so a JSON null entry stays null
 * and throws when unboxed.
 */
package com.db.nascorp.demo.AdminLogin.Entity.LessonPlan;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LessonPlanSeries implements Serializable {

    @SerializedName("data")
    private Float[] data;

    public Float[] getData() {
        return data;
    }

    public void setData(Float[] data) {
        this.data = data;
    }
}
