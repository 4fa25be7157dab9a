/*
 * Builds a table from one StudentInfo response, one row per category. The categories array gives
 * each row's label and the row count. The first four entries of the nested data list each supply
 * one column, read at the row's index. For example, three categories give three rows, and row 2
 * shows categories[2] beside element 2 of each of those four arrays. The constructor reads
 * getData().getCategories() at once, so mStudentInfo and its data must be non-null when the
 * adapter is created.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Entity.StudentInfo.StudentInfo;
import com.db.nascorp.demo.R;

import java.util.Arrays;
import java.util.List;

public class AdapterForStudentInfo extends RecyclerView.Adapter<AdapterForStudentInfo.MyViewHolder> {
    private Context mContext;
    private StudentInfo mStudentInfo;
    private List<String> mListOfCategories;

    public AdapterForStudentInfo(Context mContext, StudentInfo mStudentInfo) {
        this.mContext = mContext;
        this.mStudentInfo = mStudentInfo;
        // Arrays.asList wraps the array in a fixed-size list backed by it and throws on a null
        // array. The list is built once, so getItemCount never looks at the response again.
        this.mListOfCategories = Arrays.asList(mStudentInfo.getData().getCategories());
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_student_info, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            if (mStudentInfo != null) {
                if (mStudentInfo.getData() != null && mStudentInfo.getData().getCategories() != null) {
                    // The position parameter indexes the categories and every data array alike, so
                    // all columns of a row line up.
                    holder.tv_class.setText(mListOfCategories.get(position));
                }
                // Column n comes from entry n of the nested data list. If that list has fewer
                // entries, get throws, the catch below ends this bind, and the later columns keep
                // their old text.
                if (mStudentInfo.getData() != null && mStudentInfo.getData().getData().get(0).getData() != null) {
                    List Select_Data = Arrays.asList(mStudentInfo.getData().getData().get(0).getData());
                    // String concatenation turns any element into text, so a null element shows as
                    // "null".
                    holder.tv_boys.setText("" + Select_Data.get(position));
                }
                if (mStudentInfo.getData() != null && mStudentInfo.getData().getData().get(1).getData() != null) {
                    List Select_Data = Arrays.asList(mStudentInfo.getData().getData().get(1).getData());
                    holder.tv_girl.setText("" + Select_Data.get(position));
                }
                // tv_tg is hidden on every bind, so the text set below is not visible unless other
                // code shows the view again.
                holder.tv_tg.setVisibility(View.GONE);
                if (mStudentInfo.getData() != null && mStudentInfo.getData().getData().get(2).getData() != null) {
                    List Select_Data = Arrays.asList(mStudentInfo.getData().getData().get(2).getData());
                    holder.tv_tg.setText("" + Select_Data.get(position));
                }
                if (mStudentInfo.getData() != null && mStudentInfo.getData().getData().get(3).getData() != null) {
                    List Select_Data = Arrays.asList(mStudentInfo.getData().getData().get(3).getData());
                    holder.tv_total.setText("" + Select_Data.get(position));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Only the categories decide the row count. A data array shorter than the categories makes
        // get(position) throw inside the try, which leaves that row's later columns unset.
        return mListOfCategories.size();
    }

    /**
     * A static holder keeps no reference to the adapter. It finds the five text views once per
     * inflated row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_class, tv_boys, tv_girl, tv_tg, tv_total;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_class = itemView.findViewById(R.id.tv_class);
            tv_boys = itemView.findViewById(R.id.tv_boys);
            tv_girl = itemView.findViewById(R.id.tv_girl);
            tv_tg = itemView.findViewById(R.id.tv_tg);
            tv_total = itemView.findViewById(R.id.tv_total);
        }
    }
}
