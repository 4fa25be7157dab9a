/*
 * Shows one row per StudentAttSections entry in a RecyclerView, inflating
 * layout_for_student_attten for each row. Each row fills six text views from one section: the
 * name, the getP, getA, getL and getT values, and the student total. The adapter keeps a reference
 * to the list it is given and reads it only when a row is bound, so changes to that list appear on
 * the next bind. Each holder looks up its views once, so binding only sets text.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Entity.StudentAttendance.StudentAttSections;
import com.db.nascorp.demo.R;

import java.util.List;

public class AdapterForStudentAtten extends RecyclerView.Adapter<AdapterForStudentAtten.MyViewHolder>{
    private Context mContext;
    private List<StudentAttSections >mListOfSec;
    public AdapterForStudentAtten(Context mContext, List<StudentAttSections> listOfSec) {
        this.mContext=mContext;
        this.mListOfSec=listOfSec;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_student_attten,parent,false);
        return new MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Any exception while binding is only printed, so the row keeps whatever text its reused
        // views already held.
        try {
            if (mListOfSec!=null&&mListOfSec.size()>0){
                // The holder's binding-adapter position is used instead of the position parameter;
                // both give the same index when the adapter is bound directly to one RecyclerView.
                holder.tv_class.setText(mListOfSec.get(holder.getBindingAdapterPosition()).getName());
                holder.tv_boys.setText(mListOfSec.get(holder.getBindingAdapterPosition()).getP());
                holder.tv_girl.setText(mListOfSec.get(holder.getBindingAdapterPosition()).getA());
                holder.tv_tg.setText(mListOfSec.get(holder.getBindingAdapterPosition()).getL());
                holder.tv_total.setText(mListOfSec.get(holder.getBindingAdapterPosition()).getT());
                holder.tv_total_stu.setText(mListOfSec.get(holder.getBindingAdapterPosition()).getTotStu());
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so the list must be non-null here even though binding
        // checks for null.
        return mListOfSec.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This delegates to the default, so every row uses view type 0 and one layout.
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        // The default returns RecyclerView.NO_ID, so rows have no stable ids.
        return super.getItemId(position);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_class, tv_boys, tv_girl, tv_tg, tv_total,tv_total_stu;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_class=itemView.findViewById(R.id.tv_class);
            tv_boys=itemView.findViewById(R.id.tv_boys);
            tv_girl=itemView.findViewById(R.id.tv_girl);
            tv_tg=itemView.findViewById(R.id.tv_tg);
            tv_total=itemView.findViewById(R.id.tv_total);
            tv_total_stu=itemView.findViewById(R.id.tv_total_stu);
        }
    }
}
