package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.content.Context;

import com.google.gson.JsonElement;

import java.util.List;

/**
 * One collection row per line of the fee summary (FeeCollection details).
 */
public class AdapterForCollectionSummary extends AdapterForJsonRows {

    /**
     * All row layout and binding come from AdapterForJsonRows; this class adds nothing of its own.
     */
    public AdapterForCollectionSummary(Context mContext, List<JsonElement> mList) {
        super(mContext, mList);
    }
}
