/*
 * Turns each JSON element of the list into one horizontal row of text cells. Binding clears the
 * row, then mAddCells walks the element depth first, and mAddCell appends one equal-width TextView
 * for each scalar or null value. The list is held, not copied, and its size is the item count.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.google.gson.JsonElement;

import java.util.List;
import java.util.Map;

/**
 * Shows each row of a server table (kept as raw JSON by the entities) as one line of equal cells,
 * in the order the server sends the values; nested arrays and objects are flattened into cells.
 */
public class AdapterForJsonRows extends RecyclerView.Adapter<AdapterForJsonRows.MyViewHolder> {

    private final Context mContext;
    private final List<JsonElement> mList;

    public AdapterForJsonRows(Context mContext, List<JsonElement> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_json_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            // Recycled holders still carry the previous row's cells; without clearing, cells would
            // pile up across binds.
            holder.ll_row.removeAllViews();
            mAddCells(holder.ll_row, mList.get(holder.getAbsoluteAdapterPosition()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void mAddCells(LinearLayout row, JsonElement element) {
        // A missing value or JSON null becomes a "-" cell, so the columns after it keep their
        // place.
        if (element == null || element.isJsonNull()) {
            mAddCell(row, "-");
        } else if (element.isJsonArray()) {
            // Arrays and objects add no cell of their own; only leaves do. Example: ["A", {"x": 1,
            // "y": null}, []] gives the cells "A", "1", "-", and the empty array adds none.
            for (JsonElement child : element.getAsJsonArray()) {
                mAddCells(row, child);
            }
        } else if (element.isJsonObject()) {
            // Keys are dropped; only the values become cells.
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                mAddCells(row, entry.getValue());
            }
        } else {
            // Strings, numbers and booleans all become their text form, e.g. true shows as "true".
            mAddCell(row, element.getAsString());
        }
    }

    private void mAddCell(LinearLayout row, String text) {
        TextView cell = new TextView(mContext);
        // Width 0 with weight 1 splits the row evenly, so in a row of four cells each takes a
        // quarter, whatever the length of its text.
        cell.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        cell.setText(text);
        row.addView(cell);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout ll_row;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_row = itemView.findViewById(R.id.ll_row);
        }
    }
}
