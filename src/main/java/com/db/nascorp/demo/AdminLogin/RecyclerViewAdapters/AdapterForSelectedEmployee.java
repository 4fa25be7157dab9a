/*
 * Lists chosen employees by name, each with a delete control. Deleting removes that employee from
 * the list passed in and redraws the whole list. The list is changed in place, so the caller
 * holding it sees every removal.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.Employee;

import java.util.List;

public class AdapterForSelectedEmployee extends RecyclerView.Adapter<AdapterForSelectedEmployee.MyViewHolder> {
    /**
     * The same list object the caller passed, mutated here on delete.
     */
    private List<Employee> mList;
    private Context mContext;

    public AdapterForSelectedEmployee(Context context, List<Employee> mList) {
        this.mContext = context;
        this.mList = mList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_selected_emp, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {
            if (mList != null && mList.size() > 0) {
                // The name is read at the holder's current position.
                holder.tv_name.setText(mList.get(holder.getAbsoluteAdapterPosition()).getName());
                holder.ll_delete.setOnClickListener(view -> {
                    // The position is read again at click time rather than captured at bind,
                    // because earlier removals shift the indexes. NO_POSITION means the holder no
                    // longer maps to an item, so the click is ignored.
                    int pos = holder.getAbsoluteAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mList.remove(pos);
                    // A full refresh rebinds every remaining row at its new index. For example,
                    // removing index 1 from [A, B, C] leaves [A, C], and C then sits at index 1.
                    notifyDataSetChanged();
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The count tracks the shared list, so it drops by one after each delete.
        return mList.size();
    }

    /**
     * Holds the name text and delete control of one row, looked up once when the layout is
     * inflated.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private LinearLayout ll_delete;

        public MyViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            ll_delete = view.findViewById(R.id.ll_delete);
        }
    }
}
