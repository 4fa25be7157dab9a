/*
 * Binds each AdmTable row to a five-column line: the row name, then the first four entries of its
 * data array. The list is held by reference as passed in, and its size is read on each
 * getItemCount call.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Entity.Admission.AdmTable;
import com.db.nascorp.demo.R;

import java.util.List;

/**
 * One row per class of the admission table: enquiries, form sales, registrations and admissions
 * (data[0..3]), under the four headers of AdmAdmissionActivity.
 */
public class AdapterForAdmissionSummery extends RecyclerView.Adapter<AdapterForAdmissionSummery.MyViewHolder> {

    private final Context mContext;
    private final List<AdmTable> mList;

    public AdapterForAdmissionSummery(Context mContext, List<AdmTable> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_admission_summery, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            // Uses the holder's current absolute position rather than the position argument; an
            // out-of-range index throws and is caught below.
            AdmTable mRow = mList.get(holder.getAbsoluteAdapterPosition());
            holder.tv_class.setText(mRow.getName());
            // Needs at least four entries: for data of length 3 the guard fails, and the four
            // count cells keep whatever text the recycled view last had.
            if (mRow.getData() != null && mRow.getData().length > 3) {
                holder.tv_enquiries.setText(String.valueOf(mRow.getData()[0]));
                holder.tv_form_sales.setText(String.valueOf(mRow.getData()[1]));
                holder.tv_registration.setText(String.valueOf(mRow.getData()[2]));
                holder.tv_admission.setText(String.valueOf(mRow.getData()[3]));
            }
        } catch (Exception e) {
            // Any exception is only logged, leaving the row partly bound.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the five cells once per inflated row, so binding needs no further findViewById
     * calls.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_class, tv_enquiries, tv_form_sales, tv_registration, tv_admission;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_class = itemView.findViewById(R.id.tv_class);
            tv_enquiries = itemView.findViewById(R.id.tv_enquiries);
            tv_form_sales = itemView.findViewById(R.id.tv_form_sales);
            tv_registration = itemView.findViewById(R.id.tv_registration);
            tv_admission = itemView.findViewById(R.id.tv_admission);
        }
    }
}
