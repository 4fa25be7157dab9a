/*
 * Shows a list of plain strings, one per row, each written into the row's tv_status_name view.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;

import java.util.List;

public class AdapterForEmpAttnDeptWise extends RecyclerView.Adapter<AdapterForEmpAttnDeptWise.MyViewHolder> {

    /**
     * Kept for symmetry with the other adapters, but binding here reads nothing from it.
     */
    private Context mContext;
    private List<String> mList;

    public AdapterForEmpAttnDeptWise(Context mContext, List<String> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_for_attn_dept_wise, viewGroup, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, @SuppressLint("RecyclerView") final int position) {

        try {
            if (mList != null && mList.size() > 0) {

                // Indexes by the holder's absolute adapter position instead of the position
                // parameter.
                myViewHolder.tv_status_name.setText(mList.get(myViewHolder.getAbsoluteAdapterPosition()));

            }
        } catch (Exception e) {
            // Any failure is only printed, leaving the row's previous text in place.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // One row per string in mList.
        return mList.size();
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_status_name;

        public MyViewHolder(View view) {
            super(view);

            tv_status_name = (TextView) view.findViewById(R.id.tv_status_name);


        }
    }
}
