/*
 * Shows sale item records as numbered rows of the sale item layout. onCreateViewHolder inflates
 * one row, and MyViewHolder finds its eight text views once. onBindViewHolder then copies the
 * fields of the record at the holder's position into those views without formatting. The list
 * given to the constructor is kept by reference and drives both getItemCount and binding.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.SaleItem.SaleItemData;

import java.util.List;

public class AdapterForSaleItem extends RecyclerView.Adapter<AdapterForSaleItem.MyViewHolder> {

    /**
     * Held by reference, so changes to this list show only after the adapter is notified of them.
     */
    private List<SaleItemData> mList;
    private Context mContent;

    public AdapterForSaleItem(Context mContent, List<SaleItemData> mList) {
        this.mContent = mContent;
        this.mList = mList;
    }

    /**
     * Caches the eight text views of one row so binding does not look them up again on every
     * scroll.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_ItemName;
        private final TextView tv_unitPrice;
        private final TextView tv_unit;
        private final TextView tv_Date;
        private final TextView tv_Amount;
        private final TextView tv_Quantity;
        private final TextView tv_TotalPrice;
        private final TextView tv_count;


        public MyViewHolder(View itemView) {
            super(itemView);
            tv_ItemName = itemView.findViewById(R.id.tv_ItemName);
            tv_unitPrice = itemView.findViewById(R.id.tv_unitPrice);
            tv_unit = itemView.findViewById(R.id.tv_unit);
            tv_Date = itemView.findViewById(R.id.tv_Date);
            tv_Amount = itemView.findViewById(R.id.tv_Amount);
            tv_Quantity = itemView.findViewById(R.id.tv_Quantity);
            tv_TotalPrice = itemView.findViewById(R.id.tv_TotalPrice);
            tv_count = itemView.findViewById(R.id.tv_count);
        }
    }

    @Override
    public AdapterForSaleItem.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_sale_item, parent, false);
        return new AdapterForSaleItem.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            // With a null or empty list nothing is bound.
            if (mList != null && mList.size() > 0) {
                // This one position selects both the record and the row number shown.
                final int adapterPosition = holder.getAbsoluteAdapterPosition();
                // Numbers rows from one, so position 0 shows "1" and position 4 shows "5".
                holder.tv_count.setText(String.valueOf(adapterPosition + 1));
                // Each value is shown exactly as its getter returns it, with no price, unit or
                // date formatting added here.
                holder.tv_ItemName.setText(mList.get(adapterPosition).getItemName());
                holder.tv_unitPrice.setText(mList.get(adapterPosition).getUnitPrice());
                holder.tv_unit.setText(mList.get(adapterPosition).getUnit());
                holder.tv_Date.setText(mList.get(adapterPosition).getDate());
                holder.tv_Amount.setText(mList.get(adapterPosition).getAmount());
                holder.tv_Quantity.setText(mList.get(adapterPosition).getQuantity());
                holder.tv_TotalPrice.setText(mList.get(adapterPosition).getTotalPrice());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Reads the held list directly, so the list must be non-null when the RecyclerView asks
        // for its size.
        return mList.size();
    }
}
