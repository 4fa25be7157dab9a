/*
 * Groups the chart and table content read from one JSON object: two chart titles, a string array,
 * and three lists.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Admission;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AdmissionData implements Serializable {

    /**
     * Each ChartTitle carries only a title string.
     */
    @SerializedName("admChart")
    private ChartTitle admChart;

    @SerializedName("soiChart")
    private ChartTitle soiChart;

    /**
     * A plain string array. Gson leaves it null if the key is missing.
     */
    @SerializedName("adm")
    private String[] adm;

    /**
     * Each entry is a name with an integer array. The list is null when the key is absent.
     */
    @SerializedName("admTable")
    private List<AdmTable> admTable;

    /**
     * Soi entries carry only a name.
     */
    @SerializedName("soi")
    private List<Soi> soi;

    /**
     * Same shape as admTable entries, but mapped to a separate class.
     */
    @SerializedName("soiTable")
    private List<SoiTable> soiTable;

    public ChartTitle getAdmChart() {
        return admChart;
    }

    public void setAdmChart(ChartTitle admChart) {
        this.admChart = admChart;
    }

    public ChartTitle getSoiChart() {
        return soiChart;
    }

    public void setSoiChart(ChartTitle soiChart) {
        this.soiChart = soiChart;
    }

    public String[] getAdm() {
        return adm;
    }

    public void setAdm(String[] adm) {
        this.adm = adm;
    }

    /**
     * Getters return the stored references directly, so changes made by a caller affect this
     * object.
     */
    public List<AdmTable> getAdmTable() {
        return admTable;
    }

    public void setAdmTable(List<AdmTable> admTable) {
        this.admTable = admTable;
    }

    public List<Soi> getSoi() {
        return soi;
    }

    public void setSoi(List<Soi> soi) {
        this.soi = soi;
    }

    public List<SoiTable> getSoiTable() {
        return soiTable;
    }

    public void setSoiTable(List<SoiTable> soiTable) {
        this.soiTable = soiTable;
    }
}
