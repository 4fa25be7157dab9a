/*
 * Shows the students picked as late comers, each with a round profile photo, name, admission
 * number and a class-section line. The caller supplies the list. onCreateViewHolder inflates the
 * shared student layout, MyViewHolder caches its views, and onBindViewHolder fills them, loading
 * photos through Picasso.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.TeacherLogin.Entity.LateComers.LateComersSelectedStudents;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterForSelectedStuLateComers extends RecyclerView.Adapter<AdapterForSelectedStuLateComers.MyViewHolder> {
    private final Context mContext;
    private final List<LateComersSelectedStudents> mListOfStudents;

    public AdapterForSelectedStuLateComers(Context context, List<LateComersSelectedStudents> ListOfStudents) {
        this.mContext = context;
        this.mListOfStudents = ListOfStudents;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_for_students, viewGroup, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterForSelectedStuLateComers.MyViewHolder holder, int position) {
        try {
            // Reads the holder's absolute adapter position instead of the position parameter, so
            // the row data comes from the position the holder reports at bind time.
            int pos = holder.getAbsoluteAdapterPosition();

            // An absent or empty image URL falls back to a default picture under the API base URL,
            // so every row requests an image and does not show a recycled student's photo.
            if (mListOfStudents.get(pos).getImg() != null && !mListOfStudents.get(pos).getImg().equalsIgnoreCase("")) {
                Picasso.with(mContext).load(mListOfStudents.get(pos).getImg()).into(holder.iv_Profile);
            } else {
                Picasso.with(mContext).load(Api.BASE_URL_After_Login + "/images/stu.png").into(holder.iv_Profile);
            }
            holder.tv_name.setText(mListOfStudents.get(pos).getName());
            // The enrollment number becomes the "Adm No." label; a null value prints as the word
            // null.
            String Adm_no = "Adm No. : " + mListOfStudents.get(pos).getEnrollmentNo();
            holder.tv_enroll.setText(Adm_no);
            // Class and section are joined by a dash, so class 5 with section B gives "Class :
            // 5-B".
            String class_sec = "Class : " + mListOfStudents.get(pos).getCls() + "-" + mListOfStudents.get(pos).getSec();
            holder.tv_class_section.setText(class_sec);
        } catch (Exception e) {
            // Failures are only logged, and the row may be left partly bound.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mListOfStudents.size();
    }


    /**
     * Caches the photo, the three text views and two layouts from the inflated student row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final CircularImageView iv_Profile;
        private final TextView tv_name;
        private final TextView tv_enroll;
        private final TextView tv_class_section;
        private final LinearLayout ll_close;
        private final LinearLayout ll_Student;

        public MyViewHolder(View v) {
            super(v);
            iv_Profile = v.findViewById(R.id.iv_Profile);
            tv_name = v.findViewById(R.id.tv_name);
            tv_enroll = v.findViewById(R.id.tv_enroll);
            tv_class_section = v.findViewById(R.id.tv_class_section);
            ll_close = v.findViewById(R.id.ll_close);
            ll_Student = v.findViewById(R.id.ll_Student);

        }
    }
}
