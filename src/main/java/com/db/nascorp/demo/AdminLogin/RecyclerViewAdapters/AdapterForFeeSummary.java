package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.content.Context;

import com.google.gson.JsonElement;

import java.util.List;

/**
 * One receivable/received/pending row per line of the fee summary report (FeeSummaryReport details).
 */
public class AdapterForFeeSummary extends AdapterForJsonRows {

    /**
     * Adds nothing to AdapterForJsonRows; each fee summary line renders as its flattened cells.
     */
    public AdapterForFeeSummary(Context mContext, List<JsonElement> mList) {
        super(mContext, mList);
    }
}
