/*
 * Lists name and amount pairs for two kinds of rows, chosen by the mFromWhere string. "COMPONENT"
 * reads the name and actual value of ComponentDetails, and "MODE" reads the name and amount of
 * ModeWise. The list is typed List<?> so that one adapter serves both kinds. Each element's type
 * is checked before the cast.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Entity.Fee.ComponentDetails;
import com.db.nascorp.demo.AdminLogin.Entity.Fee.ModeWise;
import com.db.nascorp.demo.R;

import java.util.List;

public class AdapterForFeeComponent extends RecyclerView.Adapter<AdapterForFeeComponent.MyViewHolder> {
    private final List<?> mList;
    /**
     * Compared ignoring case against "COMPONENT" and "MODE". Any other value binds no text, while
     * the row count still follows the list size.
     */
    private final String mFromWhere;

    public AdapterForFeeComponent(List<?> mList, String mFromWhere) {
        this.mList = mList;
        this.mFromWhere = mFromWhere;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_fee_component, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {
            int mPos = holder.getAbsoluteAdapterPosition();
            if (mFromWhere.equalsIgnoreCase("COMPONENT")) {
                // An element that is null or of the other type is skipped, so a recycled row keeps
                // the text it last showed.
                if (mList != null && mList.get(mPos) != null && mList.get(mPos) instanceof ComponentDetails) {
                    ComponentDetails obj = (ComponentDetails) mList.get(mPos);
                    holder.tv_component_name.setText(obj.getName());
                    holder.tv_amount.setText(obj.getActual());
                }
            } else if (mFromWhere.equalsIgnoreCase("MODE")) {
                if (mList != null && mList.get(mPos) != null && mList.get(mPos) instanceof ModeWise) {
                    ModeWise obj = (ModeWise) mList.get(mPos);
                    holder.tv_component_name.setText(obj.getName());
                    holder.tv_amount.setText(obj.getAmount());
                }
            }
        } catch (Exception e) {
            // Exceptions during binding are printed, and the row is left as far as it got.
            e.printStackTrace();
        }
    }
    @Override
    public int getItemCount() {
        // The count follows the list size whatever the mode is.
        return mList.size();
    }
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_component_name;
        private final TextView tv_amount;

        public MyViewHolder(View view) {
            super(view);
            tv_component_name = view.findViewById(R.id.tv_component_name);
            tv_amount = view.findViewById(R.id.tv_amount);
        }
    }
}
