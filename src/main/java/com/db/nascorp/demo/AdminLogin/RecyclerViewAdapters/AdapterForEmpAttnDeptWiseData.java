package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.content.Context;

import com.google.gson.JsonElement;

import java.util.List;

/**
 * One line per department, its cells under the Dept. Name / status / Total header grid.
 */
public class AdapterForEmpAttnDeptWiseData extends AdapterForJsonRows {

    /**
     * All row layout and binding come from AdapterForJsonRows; this class adds nothing of its own.
     */
    public AdapterForEmpAttnDeptWiseData(Context mContext, List<JsonElement> mList) {
        super(mContext, mList);
    }
}
