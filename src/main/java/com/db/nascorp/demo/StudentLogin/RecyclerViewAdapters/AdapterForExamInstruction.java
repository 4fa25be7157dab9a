/*
 * Shows the instruction text of each Instructions item as one RecyclerView row, built from the
 * layout_for_instructions layout. The list given to the constructor is kept and read on every bind
 * and every row count.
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
import com.db.nascorp.demo.StudentLogin.Entity.OnlineExam.Instructions;

import java.util.List;

public class AdapterForExamInstruction extends RecyclerView.Adapter<AdapterForExamInstruction.MyViewHolder> {
    private Context mContext;
    private List<Instructions> mList;

    public AdapterForExamInstruction(Context mContext, List<Instructions> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public AdapterForExamInstruction.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_instructions, parent, false);
        return new AdapterForExamInstruction.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterForExamInstruction.MyViewHolder holder, int position) {
        // A null or empty list skips binding, and any exception is printed and swallowed, so the
        // row can keep the text left on a recycled holder.
        try {
            if (mList != null && mList.size() > 0) {
                holder.tv_title.setText(mList.get(position).getInstruction());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The row count is taken from the constructor's list each time RecyclerView asks.
        return mList.size();
    }

    /**
     * Holds the single title view found once at inflation, so rebinding avoids another
     * findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_title;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }
}
