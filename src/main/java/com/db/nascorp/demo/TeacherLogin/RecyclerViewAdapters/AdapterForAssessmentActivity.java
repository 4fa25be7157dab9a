/*
 * Lists either classes or terms for exam assessment, and each row holds its own nested grid.
 * mFromWhere picks the mode: 1 uses the class list and shows each class's sections three to a row,
 * and 2 uses the term list and shows each term's activities two to a row. The mode and ayId are
 * passed on to AdapterForAssessmentSection, which renders the nested cells. Any other mode reports
 * zero rows.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment.Classes;
import com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment.Terms;

import java.util.List;

public class AdapterForAssessmentActivity extends RecyclerView.Adapter<AdapterForAssessmentActivity.MyViewHolder> {

    private final Context mContext;
    private List<Classes> mList;
    private final int mFromWhere;
    private Integer ayId;
    private List<Terms> mListOfTerms;

    /**
     * Sets only mList, so it pairs with mode 1; mListOfTerms stays null.
     */
    public AdapterForAssessmentActivity(Context context, List<Classes> list, int fromWhere, Integer ayId) {
        mContext = context;
        mList = list;
        mFromWhere = fromWhere;
        this.ayId = ayId;
    }

    /**
     * Both lists erase to List, so this constructor takes an extra String only to differ in
     * signature, and its value is not read. It sets only mListOfTerms, for mode 2.
     */
    public AdapterForAssessmentActivity(Context context, List<Terms> list, int fromWhere, Integer ayId, String overloadMarker) {
        mContext = context;
        mListOfTerms = list;
        mFromWhere = fromWhere;
        this.ayId = ayId;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_assessment_activity, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            if (mFromWhere == 1) {
                holder.tv_class.setText(mList.get(position).getName());
                if (mList != null && mList.size() > 0) {
                    // Every bind builds a fresh layout manager and adapter, so a recycled row
                    // never shows the sections of the class it held before.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
                    holder.RV_section.setLayoutManager(gridLayoutManager);
                    AdapterForAssessmentSection adapterForAssessmentSection = new AdapterForAssessmentSection(mContext, mList.get(position).getSections(), mFromWhere, ayId);
                    holder.RV_section.setAdapter(adapterForAssessmentSection);
                    holder.RV_section.setItemAnimator(new DefaultItemAnimator());
                }
            } else if (mFromWhere == 2) {
                holder.tv_class.setText(mListOfTerms.get(position).getName());
                // A term without activities clears whatever nested adapter the recycled row already
                // had.
                if (mListOfTerms != null && mListOfTerms.get(position).getActivities() != null) {
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
                    holder.RV_section.setLayoutManager(gridLayoutManager);
                    // Uses the five-argument constructor of AdapterForAssessmentSection, passing
                    // the term's activities together with the mode and ayId.
                    AdapterForAssessmentSection adapterForAssessmentSection = new AdapterForAssessmentSection(mContext, mListOfTerms.get(position).getActivities(), mFromWhere, ayId, "");
                    holder.RV_section.setAdapter(adapterForAssessmentSection);
                    holder.RV_section.setItemAnimator(new DefaultItemAnimator());
                } else {
                    holder.RV_section.setAdapter(null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        int size = 0;
        // Example: mode 2 with three terms gives 3. Each mode reads only its own list, so the
        // constructor matching the mode must have been used.
        if (mFromWhere == 1) {
            size = mList.size();
        } else if (mFromWhere == 2) {
            size = mListOfTerms.size();
        }
        return size;
    }

    /**
     * Holds the row title and the nested RecyclerView that each bind fills with a new grid
     * adapter.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_class;
        private final RecyclerView RV_section;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_class = itemView.findViewById(R.id.tv_class);
            RV_section = itemView.findViewById(R.id.RV_section);
        }
    }
}
