/*
 * Renders one row per student with a photo, name, class and section, and admission number.
 * AdapterForDriverRouteStops creates it for the bottom sheet that lists the students of a single
 * stop.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.Entity.TptDriver.DriverStu;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterForDriverRoutesStu extends RecyclerView.Adapter<AdapterForDriverRoutesStu.MyViewHolder> {

    private final Context mContext;
    /**
     * The list is read only by this adapter; nothing here changes it.
     */
    private final List<DriverStu> mList;

    public AdapterForDriverRoutesStu(Context mContext, List<DriverStu> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_students, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            if (mList != null && !mList.isEmpty()) {

                // The position comes from the holder, which matches the row being bound in this
                // pass.
                final int pos = holder.getAbsoluteAdapterPosition();

                // Only a non-null, non-empty image URL is loaded through Picasso into the profile
                // view; equalsIgnoreCase("") here is simply an emptiness test.
                if (mList.get(pos).getImage() != null && !mList.get(pos).getImage().equalsIgnoreCase("")) {
                    Picasso.with(mContext).load(mList.get(pos).getImage()).into(holder.iv_Profile);
                } else {
                    // Any pending Picasso load for this recycled view is cancelled and the
                    // placeholder replaces the image shown earlier.
                    Picasso.with(mContext).cancelRequest(holder.iv_Profile);
                    holder.iv_Profile.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.dummy_user));
                }

                holder.tv_name.setText(mList.get(pos).getName());

                // With class "5" and section "A" this reads "Class : 5 - A"; a null field is
                // concatenated as the text "null".
                String mSectionName = "Class : " + mList.get(pos).getClsName()
                        + " - " + mList.get(pos).getSecName();
                holder.tv_class_section.setText(mSectionName);
                // The enrollment number is shown under an "Adm No." label.
                String mEnroll = "Adm No. : " + mList.get(pos).getEnrollmentNo();
                holder.tv_enroll.setText(mEnroll);

            }
        } catch (Exception e) {
            // An exception while binding is passed to AndroidUtils.handleException and does not
            // stop other rows from binding.
            AndroidUtils.handleException(e);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the four row views when the row is inflated so each bind only sets their content.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_Profile;
        private final TextView tv_name, tv_enroll, tv_class_section;

        public MyViewHolder(View view) {
            super(view);
            iv_Profile = view.findViewById(R.id.iv_Profile);
            tv_name = view.findViewById(R.id.tv_name);
            tv_enroll = view.findViewById(R.id.tv_enroll);
            tv_class_section = view.findViewById(R.id.tv_class_section);
        }
    }
}
