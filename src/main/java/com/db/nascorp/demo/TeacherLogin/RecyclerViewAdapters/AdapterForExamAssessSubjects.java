/*
 * Shows the subjects of one class section as RecyclerView rows, one row per Classes entry, each
 * showing the subject name. Tapping a row opens TchAssessmentActivitiesTermWiseActivity. The
 * Intent carries the row's class, section and subject ids, the academic-year id, the action-bar
 * name given to the constructor, and the subject name as the title. The list, context and extras
 * are held from the constructor and read again at each bind and click.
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
import com.db.nascorp.demo.TeacherLogin.Activities.TchAssessmentActivitiesTermWiseActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment.Classes;

import java.util.List;

/**
 * Subjects of a class section; a tap opens the subject's terms.
 */
public class AdapterForExamAssessSubjects extends RecyclerView.Adapter<AdapterForExamAssessSubjects.MyViewHolder> {

    private final Context mContext;
    private final List<Classes> mList;
    private final String mActionBarName;
    /**
     * May be null; the click handler turns null into 0, so the next screen always gets an int
     * extra.
     */
    private final Integer ayId;

    /**
     * The context starts the next screen without FLAG_ACTIVITY_NEW_TASK, so it has to be an
     * Activity context or startActivity throws.
     */
    public AdapterForExamAssessSubjects(Context context, List<Classes> subjects, String actionBarName, Integer ayId) {
        this.mContext = context;
        this.mList = subjects;
        this.mActionBarName = actionBarName;
        this.ayId = ayId;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent for its layout params but not attached (false),
        // because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_assessment_section, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The lambda below captures this Classes object, so a recycled row always opens the
        // subject it was last bound to.
        Classes subject = mList.get(position);
        holder.tv_name.setText(subject.getName());
        holder.ll_parent.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, TchAssessmentActivitiesTermWiseActivity.class);
            intent.putExtra("mClassID", subject.getClass_id());
            intent.putExtra("mSectionID", subject.getSection_id());
            intent.putExtra("mSubjectID", subject.getId());
            // The ternary has type int, so the extra is stored as an int: for example null gives 0
            // and 7 gives 7.
            intent.putExtra("ayId", ayId != null ? ayId : 0);
            intent.putExtra("mActionBarName", mActionBarName);
            intent.putExtra("mTitle", subject.getName());
            mContext.startActivity(intent);
        });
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
            // Both ids must exist in layout_for_assessment_section, or the fields are null and
            // binding throws.
            tv_name = itemView.findViewById(R.id.tv_name);
            ll_parent = itemView.findViewById(R.id.ll_parent);
        }
    }
}
