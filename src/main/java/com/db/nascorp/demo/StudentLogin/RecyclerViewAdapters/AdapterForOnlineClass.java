/*
 * Shows one card per online class and lets the user join through the class link. Binding fills the
 * text fields and shows the join button only when a link exists. A tap goes to mJoinClass. For a
 * stored user type of "student", it first posts the attendance request and opens the link from the
 * response callback; any other user type opens the link at once. mOpenLink hands the URL to
 * whichever app handles an ACTION_VIEW intent.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.TimeTable.OnlineClassPeriods;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Online classes of a day. "Join" opens the class link; a student's join is first recorded as
 * attendance for that schedule.
 */
public class AdapterForOnlineClass extends RecyclerView.Adapter<AdapterForOnlineClass.MyViewHolder> {

    /**
     * Must be an Activity. It inflates rows, reads SharedPreferences, shows dialogs and toasts,
     * and starts the link intent.
     */
    private final Activity mActivity;
    private final List<OnlineClassPeriods> mList;

    public AdapterForOnlineClass(Activity mActivity, List<OnlineClassPeriods> mList) {
        this.mActivity = mActivity;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_for_online_class, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        OnlineClassPeriods mPeriod = mList.get(position);
        holder.tv_period_name.setText(mPeriod.getName());
        holder.tv_time.setText(mPeriod.getTime());
        holder.tv_subject.setText(mPeriod.getSubject());
        holder.tv_teacher.setText(mPeriod.getEmployee());
        holder.tv_topic.setText(mPeriod.getTopic());
        // A null or empty link hides the button. The else branch sets VISIBLE again because a
        // recycled holder may come from a row whose button was hidden.
        if (mPeriod.getUrl() == null || mPeriod.getUrl().equalsIgnoreCase("")) {
            holder.btn_join.setVisibility(View.GONE);
        } else {
            holder.btn_join.setVisibility(View.VISIBLE);
            holder.btn_join.setOnClickListener(view -> mJoinClass(mPeriod));
        }
    }

    private void mJoinClass(OnlineClassPeriods mPeriod) {
        SharedPreferences prefs = mActivity.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        // A missing UserType reads as "", which is not "student", so such a user opens the link
        // without any attendance request. The comparison ignores case.
        if (!prefs.getString("UserType", "").equalsIgnoreCase("student")) {
            mOpenLink(mPeriod.getUrl());
            return;
        }
        // Without a connection, the error dialog shows and the link is not opened.
        if (!AndroidUtils.isInternetConnected(mActivity)) {
            AndroidUtils.errorDialogShow(mActivity);
            return;
        }
        try {
            // The request is asynchronous, so the link opens only from a callback. The user type,
            // credentials and sid all come from the same "LoginDetails" preferences; sid defaults
            // to 0 when absent.
            Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                    .mUpdateScheduleAttendanceStatus(prefs.getString("Username", ""), prefs.getString("Password", ""),
                            prefs.getInt("sid", 0), mPeriod.getId())
                    .enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                            // Runs for any HTTP response, including error status codes, so the
                            // link opens whether or not the server accepted the attendance.
                            mOpenLink(mPeriod.getUrl());
                        }

                        @Override
                        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                            // When no response arrives at all, only a toast appears and the class
                            // link is not opened.
                            Toast.makeText(mActivity, mActivity.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    private void mOpenLink(String url) {
        try {
            // If no installed app can handle the URL, startActivity throws. The catch passes the
            // exception to handleException so the tap does not crash the screen.
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_period_name, tv_time, tv_subject, tv_teacher, tv_topic;
        private final Button btn_join;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_period_name = itemView.findViewById(R.id.tv_period_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_subject = itemView.findViewById(R.id.tv_subject);
            tv_teacher = itemView.findViewById(R.id.tv_teacher);
            tv_topic = itemView.findViewById(R.id.tv_topic);
            btn_join = itemView.findViewById(R.id.btn_join);
        }
    }
}
