package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.content.Context;

import com.google.gson.JsonElement;

import java.util.List;

/**
 * One line per entry of the employee attendance summary.
 */
public class AdapterForEmpAttnSummary extends AdapterForJsonRows {

    /**
     * All row layout and binding come from AdapterForJsonRows; this class adds nothing.
     */
    public AdapterForEmpAttnSummary(Context mContext, List<JsonElement> mList) {
        super(mContext, mList);
    }
}
