/*
 * Binds a list of AbsentStudents records into RecyclerView rows, each showing a photo, the name
 * with the enrollment number, the class-section, the attendance status and a colored strip.
 * onCreateViewHolder inflates a row layout, and MyViewHolder looks up that row's views once.
 * onBindViewHolder then fills those views from the list passed to the constructor, and
 * getItemCount reports that list's size.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Entity.StudentAttendance.AbsentStudents;
import com.db.nascorp.demo.R;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterForAbsentStudents extends RecyclerView.Adapter<AdapterForAbsentStudents.MyViewHolder> {
    private final Context mContext;
    private final List<AbsentStudents> mList;

    public AdapterForAbsentStudents(Context mContext, List<AbsentStudents> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_ansent_student, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            // Nothing is bound for a null or empty list, so the row keeps whatever its views
            // already showed.
            if (mList == null || mList.isEmpty())
                return;
            // The strip color cycles through seven color resources by position modulo 7, so rows
            // 0, 7 and 14 share a color; position 9 gives 9 % 7 = 2 and the leave color.
            if (position % 7 == 0) {
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.present));
            } else if (position % 7 == 1) {
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.absent));
            } else if (position % 7 == 2) {
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.leave));
            } else if (position % 7 == 3) {
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.half_day));
            } else if (position % 7 == 4) {
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.holiday));
            } else if (position % 7 == 5) {
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.payonline));
            } else if (position % 7 == 6) {
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
            }

            // Item data is read at the holder's binding adapter position, not the position
            // argument. A null or empty image URL sets the dummy_user drawable as the background;
            // otherwise Picasso loads the URL into the circular image.
            if (mList.get(holder.getBindingAdapterPosition()).getImgUrl() == null || mList.get(holder.getBindingAdapterPosition()).getImgUrl().equalsIgnoreCase("")) {
                holder.iv_CircularImageView_Stu.setBackground(ContextCompat.getDrawable(mContext, R.drawable.dummy_user));
            } else {
                Picasso.with(mContext).load(mList.get(holder.getBindingAdapterPosition()).getImgUrl()).into(holder.iv_CircularImageView_Stu);
            }

            // Name and enrollment number are joined with spaced parentheses, so name A with
            // enrollment 12 reads "A ( 12 ) ".
            String name = mList.get(holder.getBindingAdapterPosition()).getName() +
                    " ( " + mList.get(holder.getBindingAdapterPosition()).getEnrollmentNo() + " ) ";
            holder.tv_name.setText(name);
            holder.tv_class_sec.setText(mList.get(holder.getBindingAdapterPosition()).getClsSec());
            holder.tv_atten_status.setText(mList.get(holder.getBindingAdapterPosition()).getAttStatus());

        } catch (Exception ex) {
            // Any exception while binding is only printed, which can leave the row partly filled.
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the row's views, found once by id, so that each bind skips the lookups.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final CircularImageView iv_CircularImageView_Stu;
        private final TextView tv_name;
        private final TextView tv_class_sec, tv_atten_status;
        private final View mViewColor;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_CircularImageView_Stu = itemView.findViewById(R.id.iv_CircularImageView_Stu);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_class_sec = itemView.findViewById(R.id.tv_class_sec);
            tv_atten_status = itemView.findViewById(R.id.tv_atten_status);
            mViewColor = itemView.findViewById(R.id.mViewColor);
        }
    }
}
