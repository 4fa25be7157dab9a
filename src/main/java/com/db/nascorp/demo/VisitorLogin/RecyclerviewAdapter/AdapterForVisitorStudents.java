/*
 * Fills student rows with photo, name, admission number and class-section, and turns a row tap
 * into a selection whose effect depends on mFromWhere. "Add_Visitor" stores the student id in
 * AddNewVisitorActivity's static field, passes the student's photo set to that activity and closes
 * the bottom sheet. "Add_Late_Comers_Student" appends the student to TchLateComersActivity's
 * static list and asks that activity to refresh. Any other value stores the profile id in
 * AdmAddTransportStudentsActivity and closes the sheet. In every mode the student is marked
 * selected and the caller's tv_students label shows a summary, so results reach other screens
 * through shared static state and that label.
 */
package com.db.nascorp.demo.VisitorLogin.RecyclerviewAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Activities.AdmAddTransportStudentsActivity;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.TeacherLogin.Activities.TchLateComersActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.LateComers.LateComersSelectedStudents;
import com.db.nascorp.demo.VisitorLogin.Activities.AddNewVisitorActivity;
import com.db.nascorp.demo.VisitorLogin.Entity.StudentGardianImg;
import com.db.nascorp.demo.VisitorLogin.Entity.StudentsFtsDetails;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterForVisitorStudents extends RecyclerView.Adapter<AdapterForVisitorStudents.MyViewHolder>
{
    private final Context mContext;
    /**
     * Bottom sheet holding this list; it is dismissed after a pick in the visitor and transport
     * modes but stays open for late comers, so several students can be picked in a row.
     */
    private final BottomSheetDialog dialog;
    /**
     * Mode string, compared case-insensitively when a row is tapped.
     */
    private final String mFromWhere;
    /**
     * Label owned by the calling screen; each tap overwrites it with the latest pick.
     */
    private final TextView tv_students;
    private final List<StudentsFtsDetails> mListOfStudents;

    public AdapterForVisitorStudents(Context mContext, List<StudentsFtsDetails> mListOfStudents, BottomSheetDialog dialog,TextView tv_students, String mFromWhere)
    {
        this.mContext = mContext;
        this.mListOfStudents = mListOfStudents;
        this.dialog = dialog;
        this.tv_students = tv_students;
        this.mFromWhere = mFromWhere;
    }

    @NonNull
    @Override
    public AdapterForVisitorStudents.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = (LayoutInflater.from(parent.getContext())).inflate(R.layout.layout_for_students, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position)
    {
        try
        {
            // The position is read once at bind time and captured by the click lambda below, so a
            // tap acts on the student this row showed when it was last bound.
            int index  = holder.getAbsoluteAdapterPosition();

            // A null image URL and an empty one ("") both fall back to the server placeholder,
            // Api.BASE_URL_After_Login + "/images/stu.png".
            if (mListOfStudents.get(index).getImg() != null)
            {
                if (!mListOfStudents.get(index).getImg().equalsIgnoreCase(""))
                {
                    Picasso.with(mContext).load(mListOfStudents.get(index).getImg()).into(holder.iv_Profile);
                }
                else
                {
                    Picasso.with(mContext).load(Api.BASE_URL_After_Login + "/images/stu.png").into(holder.iv_Profile);
                }
            }
            else
            {
                Picasso.with(mContext).load(Api.BASE_URL_After_Login + "/images/stu.png").into(holder.iv_Profile);
            }


            holder.tv_name.setText(mListOfStudents.get(index).getName());
            String enroll = "Adm No. : " + mListOfStudents.get(index).getEnrollmentNo();
            holder.tv_enroll.setText(enroll);
            // Example: cls "5" and sec "A" give "Class : 5-A"; the tap summary below uses " - "
            // with spaces instead.
            String class_section = "Class : " + mListOfStudents.get(index).getCls() + "-" + mListOfStudents.get(index).getSec();
            holder.tv_class_section.setText(class_section);

            holder.ll_Student.setOnClickListener(view ->
            {
                String sec,class_sec;
                // Only ever set to true here; tapping the row again leaves it true.
                mListOfStudents.get(index).setSelected(true);
                sec = mListOfStudents.get(index).getCls() + " - " + mListOfStudents.get(index).getSec();
                // Example: name N, enrollment 12, class 5, section A give "N : 12 (5 - A) ", with
                // a trailing space.
                class_sec = mListOfStudents.get(index).getName() + " : " + mListOfStudents.get(index).getEnrollmentNo() + " (" + sec + ") ";
                tv_students.setText(class_sec);
                if (mFromWhere.equalsIgnoreCase("Add_Visitor"))
                {
                    AddNewVisitorActivity.spinStudentsID = mListOfStudents.get(index).getId();

                    // Without this check a different context would get no photos, but the id is
                    // still stored and the sheet still dismissed.
                    if (mContext instanceof AddNewVisitorActivity)
                    {
                        // Carries the profile id and the four image URLs to AddNewVisitorActivity.
                        StudentGardianImg studentGardianImg = getStudentGardianImg(index);


                        ((AddNewVisitorActivity) mContext).mGetParentImage(studentGardianImg);
                    }
                    dialog.dismiss();
                }
                else if (mFromWhere.equalsIgnoreCase("Add_Late_Comers_Student"))
                {
                    // Both branches add a freshly built entry; only the non-empty branch checks
                    // for an existing one first.
                    if (TchLateComersActivity.mListOfSelectedStu.isEmpty())
                    {
                        LateComersSelectedStudents lateComersSelectedStudents = getLateComersSelectedStudents(index);
                        TchLateComersActivity.mListOfSelectedStu.add(lateComersSelectedStudents);
                    }
                    else
                    {
                        // A student already in the selection (same id) is not added again.
                        if (!TchLateComersActivity.mListOfSelectedStu.contains(getLateComersSelectedStudents(index)))
                        {
                            LateComersSelectedStudents lateComersSelectedStudents = getLateComersSelectedStudents(index);
                            TchLateComersActivity.mListOfSelectedStu.add(lateComersSelectedStudents);
                        }
                    }

                    // Lets the late-comers screen redraw from the static list it shares with this
                    // adapter.
                    if (mContext instanceof TchLateComersActivity)
                    {
                        ((TchLateComersActivity) mContext).mGetSelectedLateStudents();
                    }

                    // Shown on every tap, including one whose student was already in the list and
                    // so was not added.
                    Toast.makeText(mContext, "Selected !", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // The transport screen receives the profile id, not the id used in the other
                    // two modes.
                    AdmAddTransportStudentsActivity.mStudentsID = mListOfStudents.get(index).getProfileId();
                    dialog.dismiss();
                }

            });

        }
        catch (Exception e)
        {
            // Binding errors are only printed, so a row can stay partly filled.
            e.printStackTrace();
        }
    }

    @NonNull
    private StudentGardianImg getStudentGardianImg(int index) {
        StudentGardianImg studentGardianImg = new StudentGardianImg();
        studentGardianImg.setToMeetProfileId(mListOfStudents.get(index).getProfileId());
        studentGardianImg.setImg(mListOfStudents.get(index).getImg());
        studentGardianImg.setMotherImg(mListOfStudents.get(index).getMotherImg());
        studentGardianImg.setFatherImg(mListOfStudents.get(index).getFatherImg());
        studentGardianImg.setGardianImg(mListOfStudents.get(index).getGrdImg());

        return studentGardianImg;
    }

    @NonNull
    private LateComersSelectedStudents getLateComersSelectedStudents(int index) {
        LateComersSelectedStudents lateComersSelectedStudents = new LateComersSelectedStudents();
        lateComersSelectedStudents.setId(mListOfStudents.get(index).getId());
        lateComersSelectedStudents.setCls(mListOfStudents.get(index).getCls());
        lateComersSelectedStudents.setSec(mListOfStudents.get(index).getSec());
        lateComersSelectedStudents.setImg(mListOfStudents.get(index).getImg());
        lateComersSelectedStudents.setEnrollmentNo(mListOfStudents.get(index).getEnrollmentNo());
        lateComersSelectedStudents.setName(mListOfStudents.get(index).getName());

        return lateComersSelectedStudents;
    }

    @Override
    public int getItemCount() {
        return mListOfStudents.size();
    }

    /**
     * Looks up the row's five views once per inflated row, so rebinding only sets their contents.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder
    {
        private final CircularImageView iv_Profile;
        private final TextView tv_name;
        private final TextView tv_enroll;
        private final TextView tv_class_section;
        private final LinearLayout ll_Student;

        public MyViewHolder(@NonNull View itemView)
        {
            super(itemView);
            iv_Profile = itemView.findViewById(R.id.iv_Profile);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_enroll = itemView.findViewById(R.id.tv_enroll);
            tv_class_section = itemView.findViewById(R.id.tv_class_section);
            ll_Student = itemView.findViewById(R.id.ll_Student);
        }
    }

}
