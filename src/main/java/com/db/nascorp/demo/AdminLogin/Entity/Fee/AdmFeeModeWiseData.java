/*
 * Holds the per-mode rows and a grand total for mode-wise fee collection.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AdmFeeModeWiseData implements Serializable {

    @SerializedName("modeWiseColArr")
    private List<ModeWise> modeWiseColArr;

    /**
     * total is text from the server; it is not a sum of modeWiseColArr worked out here.
     */
    @SerializedName("total")
    private String total;

    public List<ModeWise> getModeWiseColArr() {
        return modeWiseColArr;
    }

    public void setModeWiseColArr(List<ModeWise> modeWiseColArr) {
        this.modeWiseColArr = modeWiseColArr;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
