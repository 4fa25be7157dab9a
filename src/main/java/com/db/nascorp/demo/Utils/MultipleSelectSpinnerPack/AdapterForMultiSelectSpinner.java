/*
 * Binds a list of KeyValuePairData items to rows that each hold a name label and a checkbox, and
 * writes every checkbox toggle back into the item's selected flag. Selection state therefore lives
 * in the item objects, not in the row views. filterList swaps the list reference and redraws every
 * row. When the new list holds the same item objects, selections made before or during filtering
 * stay on those shared items.
 */
package com.db.nascorp.demo.Utils.MultipleSelectSpinnerPack;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;

import java.util.List;

public class AdapterForMultiSelectSpinner extends RecyclerView.Adapter<AdapterForMultiSelectSpinner.MyViewHolder> {
    /**
     * Not final because filterList replaces it; every method below reads whichever list was set
     * last.
     */
    private List<KeyValuePairData> mListOfItems;
    private Context mContext;

    public AdapterForMultiSelectSpinner(Context mContext, List<KeyValuePairData> mListOfItems) {
        this.mContext = mContext;
        this.mListOfItems=mListOfItems;
    }

    /**
     * Only the reference is swapped, so the caller's list becomes the adapter's storage.
     * notifyDataSetChanged rebinds all rows because no per-item change is known.
     */
    public void filterList(List<KeyValuePairData> filterdNames) {
        mListOfItems = filterdNames;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_multiple_spinner_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        try {
            if (mListOfItems != null && mListOfItems.size() > 0) {
                // The holder's current adapter position is read instead of the position parameter.
                // The listener below reads it again at click time, so the click still reaches the
                // right item.
                holder.tvItemName.setText(mListOfItems.get(holder.getAbsoluteAdapterPosition()).getName());
                // The old listener must be removed before setChecked. Otherwise restoring the box
                // on a recycled row would fire the previous binding's listener and overwrite its
                // selected flag.
                holder.cbItems.setOnCheckedChangeListener(null);
                holder.cbItems.setChecked(mListOfItems.get(holder.getAbsoluteAdapterPosition()).isSelected());
                holder.cbItems.setOnCheckedChangeListener((cb, isChecked) ->
                {
                    if (isChecked) {
                        mListOfItems.get(holder.getAbsoluteAdapterPosition()).setSelected(true);
                    } else {
                        mListOfItems.get(holder.getAbsoluteAdapterPosition()).setSelected(false);
                    }
                });
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Counts the current list, which is the filtered subset after filterList.
        return mListOfItems.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a row's view is only reused at the same position.
        return position;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvItemName;
        private final CheckBox cbItems;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvItemName = itemView.findViewById(R.id.tvItemName);
            cbItems = itemView.findViewById(R.id.cbItems);
        }
    }
}
