/*
 * Binds one grid cell per Classes item and routes taps by mode: mode 2 shows the item's maximum
 * marks and opens TchAssessmentStudentListActivity with its id and maximum, and any other mode
 * opens TchAssessmentActivitiesSubjectActivity with class, section, ayId and title. Both
 * constructors store the same four values, so the choice of constructor does not change behaviour.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.Activities.TchAssessmentActivitiesSubjectActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchAssessmentStudentListActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment.Classes;

import java.util.List;

/**
 * Grid cells of AdapterForAssessmentActivity: sections of a class (mode 1, opening its subjects) or
 * activities of a term (mode 2, opening the students' marks).
 */
public class AdapterForAssessmentSection extends RecyclerView.Adapter<AdapterForAssessmentSection.MyViewHolder> {

    private final Context mContext;
    private final List<Classes> mList;
    /**
     * 2 selects the activity behaviour; every other value, not only 1, gets the section behaviour.
     */
    private final int mFromWhere;
    /**
     * May be null; it is replaced by 0 when put into the intent.
     */
    private final Integer ayId;

    public AdapterForAssessmentSection(Context context, List<Classes> sections, int fromWhere, Integer ayId) {
        this.mContext = context;
        this.mList = sections;
        this.mFromWhere = fromWhere;
        this.ayId = ayId;
    }

    /**
     * The trailing String only tells the activities overload apart from the sections one.
     */
    public AdapterForAssessmentSection(Context context, List<Classes> activities, int fromWhere, Integer ayId, String overloadMarker) {
        // Delegates unchanged; overloadMarker is never stored or read.
        this(context, activities, fromWhere, ayId);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_assessment_section, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Classes item = mList.get(position);
        if (mFromWhere == 2) {
            // For example a name "Test" with mm 20 shows "Test (MM : 20)".
            holder.tv_name.setText(item.getName() + " (MM : " + item.getMm() + ")");
            // item is captured per bind, so a recycled cell always opens the item it currently
            // shows.
            holder.ll_parent.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, TchAssessmentStudentListActivity.class);
                intent.putExtra("mActivitiesID", item.getId());
                intent.putExtra("mMM_Marks", item.getMm());
                mContext.startActivity(intent);
            });
        } else {
            holder.tv_name.setText(item.getName());
            holder.ll_parent.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, TchAssessmentActivitiesSubjectActivity.class);
                intent.putExtra("mClassID", item.getClass_id());
                intent.putExtra("mSectionID", item.getId());
                // The ternary unboxes to int, so a null ayId is sent as 0 instead of failing on
                // unboxing.
                intent.putExtra("ayId", ayId != null ? ayId : 0);
                // The cell's name becomes the next screen's title.
                intent.putExtra("mActionBarName", item.getName());
                mContext.startActivity(intent);
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_name;
        private final LinearLayout ll_parent;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            ll_parent = itemView.findViewById(R.id.ll_parent);
        }
    }
}
