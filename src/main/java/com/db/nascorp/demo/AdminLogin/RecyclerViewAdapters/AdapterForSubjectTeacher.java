/*
 * Lists subject and teacher pairs, one row per SubTchArr, inflating layout_for_sub_teacher for
 * each row and filling two text views from the item's subject name and teacher names. The list is
 * held by reference and read when each row binds.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Entity.LessonPlan.SubTchArr;
import com.db.nascorp.demo.R;

import java.util.List;

public class AdapterForSubjectTeacher extends RecyclerView.Adapter<AdapterForSubjectTeacher.MyViewHolder> {
    private Context mContext;
    private List<SubTchArr> mList;

    public AdapterForSubjectTeacher(Context mContext, List<SubTchArr> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_sub_teacher, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Failures are printed and swallowed, so a failing item leaves the row with the text its
        // reused views already held.
        try {
            if (mList != null && mList.size() > 0) {
                // The absolute adapter position is the index in the RecyclerView's whole adapter.
                // It equals the item index here only when this adapter is the RecyclerView's only
                // adapter.
                holder.tv_Subject.setText(mList.get(holder.getAbsoluteAdapterPosition()).getSubName());
                holder.tv_Teacher.setText(mList.get(holder.getAbsoluteAdapterPosition()).getTchNames());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because this count reads its size directly.
        return mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_Subject, tv_Teacher;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_Subject = itemView.findViewById(R.id.tv_Subject);
            tv_Teacher = itemView.findViewById(R.id.tv_Teacher);
        }
    }
}
