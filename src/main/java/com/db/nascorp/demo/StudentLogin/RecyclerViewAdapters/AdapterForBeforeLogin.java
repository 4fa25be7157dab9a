/*
 * Lists schools to choose from before login, showing name with town, short name, address and a
 * logo loaded by Picasso. Tapping a school writes its details into the private SharedPreferences
 * file "LoginDetails_BaseUrl". It then starts LoginActivity with the school object as an extra and
 * finishes the current screen. Because of that last step, the context passed to the constructor
 * has to be an Activity.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.LoginActivity;
import com.db.nascorp.demo.StudentLogin.Entity.AllSchool;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterForBeforeLogin extends RecyclerView.Adapter<AdapterForBeforeLogin.MyViewHolder> {

    private final List<AllSchool> mList;
    private final Context mContext;

    public AdapterForBeforeLogin(Context context, List<AllSchool> list) {
        this.mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_for_before_login, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        try {
            if (mList != null && mList.size() > 0) {
                String mTown;
                // A null town becomes a single space so the title never reads "null". For example,
                // name "X" with no town gives "X" followed by two spaces.
                if (mList.get(position).getTown() == null) {
                    mTown = " ";
                } else {
                    mTown = mList.get(position).getTown();
                }
                String mSchoolName = mList.get(position).getName() + " " + mTown;
                String mSchoolShortName = "Short Name : " + mList.get(position).getShort_name();
                holder.tv_schoolName.setText(mSchoolName);
                holder.tv_City.setText(mSchoolShortName);
                holder.tv_Address.setText(mList.get(position).getAddress());
                // The logo loads only when both the logo object and its serving URL exist.
                // Otherwise the image view is left as is, so a recycled row may keep another
                // school's logo.
                if (mList.get(position).getLogo() != null && mList.get(position).getLogo().getServingUrl() != null) {
                    Picasso.with(mContext).load(mList.get(position).getLogo().getServingUrl()).into(holder.iv_school_pic);
                }

                holder.ll_oneSchool.setOnClickListener(v -> {
                    try {
                        Log.e("BASE URL", mList.get(position).getUrl() + "School Name - : " + mList.get(position).getName());
                        // Starts as an empty string so "ImageURL" is always written, even for
                        // schools without a logo.
                        String mImageURL = "";
                        if (mList.get(position).getLogo() != null && mList.get(position).getLogo().getServingUrl() != null) {
                            mImageURL = mList.get(position).getLogo().getServingUrl();
                        }
                        // Seven keys are staged on one editor and saved together by apply().
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background.
                        SharedPreferences.Editor mEditor = mContext.getSharedPreferences("LoginDetails_BaseUrl", Context.MODE_PRIVATE).edit();
                        mEditor.putString("ImageURL", mImageURL);
                        mEditor.putString("BaseURL", mList.get(position).getUrl());
                        mEditor.putString("SchoolName", mList.get(position).getName());
                        mEditor.putString("Town", mList.get(position).getTown());
                        mEditor.putString("ShortName", mList.get(position).getShort_name());
                        mEditor.putString("Phone", mList.get(position).getPhoneNo());
                        mEditor.putString("Address", mList.get(position).getAddress());
                        mEditor.apply();
                        Intent mLoginIntent = new Intent(mContext, LoginActivity.class);
                        // The AllSchool object goes into the intent whole, so it must be
                        // Serializable or Parcelable.
                        mLoginIntent.putExtra("AllSchoolObj", mList.get(position));
                        // Login starts before the cast of mContext to Activity in the next step.
                        // With a non-Activity context, LoginActivity still opens and the cast
                        // failure is caught below.
                        mContext.startActivity(mLoginIntent);
                        ((Activity) mContext).finish();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The count is the school list size, so an empty list shows no rows.
        return mList.size();
    }

    /**
     * Holds the card that receives the tap, the logo image and the three text views.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_schoolName, tv_City, tv_Address;
        private final CardView ll_oneSchool;
        private final ImageView iv_school_pic;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            ll_oneSchool = itemView.findViewById(R.id.ll_oneSchool);
            iv_school_pic = itemView.findViewById(R.id.iv_school_pic);
            tv_schoolName = itemView.findViewById(R.id.tv_schoolName);
            tv_City = itemView.findViewById(R.id.tv_City);
            tv_Address = itemView.findViewById(R.id.tv_Address);
        }
    }
}
