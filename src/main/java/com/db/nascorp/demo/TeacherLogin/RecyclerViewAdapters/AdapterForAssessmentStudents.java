/*
 * Binds each student's name, enrollment number and current marks, and enables the marks field only
 * when the result is editable. One TextWatcher per view holder copies each edit, trimmed, onto the
 * item at the holder's current adapter position, so the list itself holds the latest input and no
 * save step needs to read the views.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.AttendanceStatuses;

import java.util.List;

/**
 * Students of an assessment activity with an editable marks field; typed marks are kept on the items.
 */
public class AdapterForAssessmentStudents extends RecyclerView.Adapter<AdapterForAssessmentStudents.MyViewHolder> {

    private final Context mContext;
    private final List<AttendanceStatuses> mList;
    private final boolean isEditable;

    /**
     * The list is kept by reference, so marks written here are seen by whoever owns the list.
     */
    public AdapterForAssessmentStudents(Context context, List<AttendanceStatuses> list, boolean isEditable) {
        this.mContext = context;
        this.mList = list;
        this.isEditable = isEditable;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_assessment_student, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        AttendanceStatuses student = mList.get(position);
        holder.tv_name.setText(student.getName());
        // Falls back to the "na" text when the enrollment number object or its data is null.
        holder.tv_enroll.setText(student.getEnrollmentNo() != null && student.getEnrollmentNo().getData() != null
                ? student.getEnrollmentNo().getData() : mContext.getResources().getString(R.string.na));
        // Text and enabled state are set on every bind so a recycled row never keeps what it
        // showed for its previous student.
        holder.et_marks.setText(student.getMarks());
        holder.et_marks.setEnabled(isEditable);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Not static, because the watcher needs the adapter's mList.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_name, tv_enroll;
        private final EditText et_marks;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_enroll = itemView.findViewById(R.id.tv_enroll);
            et_marks = itemView.findViewById(R.id.et_marks);
            // Added once here instead of in onBindViewHolder so recycled rows do not pile up
            // watchers; the row is looked up by position at edit time instead of being captured at
            // creation.
            et_marks.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    int position = getAbsoluteAdapterPosition();
                    // A holder being removed or not yet laid out reports NO_POSITION (-1), and
                    // mList.get(-1) would throw.
                    if (position != RecyclerView.NO_POSITION) {
                        // For example typing " 18 " stores "18".
                        mList.get(position).setMarks(s.toString().trim());
                    }
                }
            });
        }
    }
}
