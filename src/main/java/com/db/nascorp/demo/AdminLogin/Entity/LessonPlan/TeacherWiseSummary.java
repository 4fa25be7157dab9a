/*
 * Chart data made of "xAxis" labels and a list of LessonPlanSeries. Nothing here checks that each
 * series has as many values as there are labels, so indexing a series by label position can run
 * past its end.
 */
package com.db.nascorp.demo.AdminLogin.Entity.LessonPlan;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TeacherWiseSummary implements Serializable {

    @SerializedName("xAxis")
    private String[] xAxis;

    @SerializedName("data")
    private List<LessonPlanSeries> data;

    public String[] getxAxis() {
        return xAxis;
    }

    public void setxAxis(String[] xAxis) {
        this.xAxis = xAxis;
    }

    public List<LessonPlanSeries> getData() {
        return data;
    }

    public void setData(List<LessonPlanSeries> data) {
        this.data = data;
    }
}
