/*
 * Renders the periods of one weekday's schedule, each row having a coloured background and two
 * text lines whose source fields depend on the viewer. The colour code given to the constructor
 * picks the background. The user type read from the "LoginDetails" shared preferences decides the
 * text: a student sees subjects and employees, while a teacher or admin sees section name and
 * subject. The mFromWhere tag "Class_Section" is checked afterwards and overwrites either choice
 * with subjects and employees. Preferences are read again on each bind, so a change to the stored
 * user type shows on rows bound after it.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.WeekllySchedule.PeriodsDetails;

import java.util.List;

public class AdapterForWeekllyScheduleDaysDetails extends RecyclerView.Adapter<AdapterForWeekllyScheduleDaysDetails.MyViewHolder> {
    //initialization
    private Context mContext;
    private List<PeriodsDetails> mList;
    /**
     * Values 1 to 6 map to the lighter Monday to Saturday colours, and 7 reuses the Monday colour.
     * Any other value sets no colour, leaving the layout's own background.
     */
    private int mColorCode;
    /**
     * Compared case-insensitively with "Class_Section" at bind time. A null value throws inside
     * the try, is caught, and leaves the role-based text in place.
     */
    private String mFromWhere;

    //Constructor
    public AdapterForWeekllyScheduleDaysDetails(Context mContext, List<PeriodsDetails> mList, int colorCode,String mFromWhere) {
        this.mContext = mContext;
        this.mList = mList;
        this.mColorCode = colorCode;
        this.mFromWhere = mFromWhere;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_weeklly_online_schedule_days_details, parent, false);


        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterForWeekllyScheduleDaysDetails.MyViewHolder holder, int position) {
        //get data from SharedPreferences
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences("LoginDetails", MODE_PRIVATE);
        // A missing key yields "", which matches neither role. In that case the rows get text only
        // through the Class_Section override.
        String UserType = mSharedPreferences.getString("UserType", "");

        if (mColorCode == 1) {
            holder.ll_size.setBackgroundColor(mContext.getResources().getColor(R.color.color_monday_lighter));
        } else if (mColorCode == 2) {
            holder.ll_size.setBackgroundColor(mContext.getResources().getColor(R.color.color_tuesday_lighter));
        } else if (mColorCode == 3) {
            holder.ll_size.setBackgroundColor(mContext.getResources().getColor(R.color.color_wed_lighter));
        } else if (mColorCode == 4) {
            holder.ll_size.setBackgroundColor(mContext.getResources().getColor(R.color.color_thur_lighter));
        } else if (mColorCode == 5) {
            holder.ll_size.setBackgroundColor(mContext.getResources().getColor(R.color.color_fri_lighter));
        } else if (mColorCode == 6) {
            holder.ll_size.setBackgroundColor(mContext.getResources().getColor(R.color.color_saturday_lighter));
        } else if (mColorCode == 7) {
            holder.ll_size.setBackgroundColor(mContext.getResources().getColor(R.color.color_monday_lighter));
        }
        if (UserType != null)
        {
            try {
                //check user type to load particular data
                if (UserType.equalsIgnoreCase("student"))
                {
                    // This method indexes with the position parameter directly, while the other
                    // adapters read the holder's adapter position.
                    if (mList != null && mList.size() > 0)
                    {
                        if (mList.get(position).getSubjects() != null) {
                            // Null subjects become an empty string, so a recycled row does not
                            // keep its previous text.
                            holder.tv_subject_name.setText(mList.get(position).getSubjects());
                        } else {
                            holder.tv_subject_name.setText("");
                        }
                        //Employee setup
                        if (mList.get(position).getEmployees() != null && !mList.get(position).getEmployees().equalsIgnoreCase("")) {
                            holder.tv_teacher_name.setText("(" + mList.get(position).getEmployees() + ")");
                        } else {
                            holder.tv_teacher_name.setText("");
                        }
                    }

                }
                else if(UserType.equalsIgnoreCase("teacher")||UserType.equalsIgnoreCase("admin")){
                    //Subject setup
                    if (mList != null && mList.size() > 0) {
                        if (mList.get(position).getSecName() != null) {
                            holder.tv_subject_name.setText(mList.get(position).getSecName());
                        } else {
                            holder.tv_subject_name.setText("");
                        }
                        //Employee setup
                        if (mList.get(position).getSubject() != null && !mList.get(position).getSubject().equalsIgnoreCase("")) {
                            holder.tv_teacher_name.setText("(" + mList.get(position).getSubject() + ")");
                        } else {
                            holder.tv_teacher_name.setText("");
                        }
                    }
                }
                //check data from Onsearch in case of class dropdown
                if (mFromWhere.equalsIgnoreCase("Class_Section"))
                {
                    if (mList != null && mList.size() > 0)
                    {
                        if (mList.get(position).getSubjects() != null) {
                            holder.tv_subject_name.setText(mList.get(position).getSubjects());
                        } else {
                            holder.tv_subject_name.setText("");
                        }
                        //Employee setup
                        if (mList.get(position).getEmployees() != null && !mList.get(position).getEmployees().equalsIgnoreCase("")) {
                            holder.tv_teacher_name.setText("(" + mList.get(position).getEmployees() + ")");
                        } else {
                            holder.tv_teacher_name.setText("");
                        }
                    }
                }
            } catch (Exception e) {
                // An exception is printed and swallowed, and the row keeps whatever text was set
                // before the failure.
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        //Finding and initialization view
        private final TextView tv_subject_name;
        private final TextView tv_teacher_name;
        /**
         * The row container that receives the day colour chosen from the colour code.
         */
        private final LinearLayout ll_size;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_subject_name = itemView.findViewById(R.id.tv_subject_name);
            tv_teacher_name = itemView.findViewById(R.id.tv_teacher_name);
            ll_size = itemView.findViewById(R.id.ll_size);

        }
    }
}
