/*
 * Shows rows of a label and an amount from one of two sources, chosen by mFromWhere. With "1",
 * each category of the FeePanding is paired with the value at the same index in its first data
 * series. With "2", each TotalCollection shows its name and y. getItemCount branches the same way,
 * giving the category count, the collection count, or zero for any other mode.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Entity.Fee.FeePanding;
import com.db.nascorp.demo.AdminLogin.Entity.Fee.TotalCollection;
import com.db.nascorp.demo.R;

import java.util.Arrays;
import java.util.List;

public class AdapterForFeePending extends RecyclerView.Adapter<AdapterForFeePending.MyViewHolder> {
    private FeePanding mFeePanding;
    private List<TotalCollection> mListOfTotalCollection;
    private List<String> mListOfCategories;
    private Context mContext;
    private String mFromWhere = null;

    public AdapterForFeePending(Context mContext, FeePanding feePending,
                                List<TotalCollection> mListOfTotalCollection,
                                String mFromWhere) {
        this.mContext = mContext;
        this.mFeePanding = feePending;
        // The categories array is wrapped once here, so feePending must be non-null when the
        // adapter is built. Later changes to its categories array show through this list, because
        // the list is backed by that array.
        this.mListOfCategories = Arrays.asList(feePending.getCategories());
        this.mListOfTotalCollection = mListOfTotalCollection;
        this.mFromWhere = mFromWhere;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_pending_fee, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {
            if (mFromWhere != null && mFromWhere.equalsIgnoreCase("1")) {
                if (mFeePanding != null && mFeePanding.getCategories() != null)
                    holder.tv_class.setText(mListOfCategories.get(position));
                // Amounts use the same position as the category, so the first series needs at
                // least as many values as there are categories. For example, categories [A, B]
                // with data [1200.0, 50.5] give rows "A 1200.0" and "B 50.5".
                if (mFeePanding.getData() != null && mFeePanding.getData().get(0).getData() != null) {
                    List<Float> mPendingAmounts = Arrays.asList(mFeePanding.getData().get(0).getData());
                    // Concatenating with "" turns the Float into text; a null entry would show as
                    // "null".
                    holder.tv_pending_amount.setText("" + mPendingAmounts.get(position));
                }
            } else if (mFromWhere != null && mFromWhere.equalsIgnoreCase("2")) {
                // An empty collection list binds nothing, but it also yields a count of zero, so
                // no rows are asked for.
                if (mListOfTotalCollection != null && mListOfTotalCollection.size() > 0) {
                    holder.tv_class.setText(mListOfTotalCollection.get(position).getName());
                    holder.tv_pending_amount.setText(mListOfTotalCollection.get(position).getY());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        if (mFromWhere != null && mFromWhere.equalsIgnoreCase("1")) {
            return mListOfCategories.size();
        } else if (mFromWhere != null && mFromWhere.equalsIgnoreCase("2")) {
            return mListOfTotalCollection.size();
        }

        // An unknown or null mode yields no rows, so onBindViewHolder is never called.
        return 0;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_class, tv_pending_amount;

        public MyViewHolder(View view) {
            super(view);
            tv_class = view.findViewById(R.id.tv_class);
            tv_pending_amount = view.findViewById(R.id.tv_pending_amount);
        }
    }
}
