/*
 * Shows the stops of one driver route as cards, each with the stop name, stop number, student
 * count, a reached or pending icon and a colour strip chosen by row position. Tapping a card opens
 * a bottom sheet that lists the stop's students through AdapterForDriverRoutesStu. Tapping the
 * card's frame asks for confirmation, then sends the reached status to the server with the login
 * stored in shared preferences. If the server reports status "1", the matching Stop in the list
 * passed to the constructor is flagged reached and only that row is rebound, which switches its
 * icon.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.TeacherLogin.Entity.TptDriver.DriverStu;
import com.db.nascorp.demo.TeacherLogin.Entity.TptDriver.Stop;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterForDriverRouteStops extends RecyclerView.Adapter<AdapterForDriverRouteStops.MyViewHolder> {

    private final Context mContext;
    /**
     * The list is kept by reference and not copied, so setReached after a successful update
     * changes the caller's own Stop object.
     */
    private final List<Stop> mList;

    public AdapterForDriverRouteStops(Context mContext, List<Stop> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_tpt_route_stops, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            if (mList != null && !mList.isEmpty()) {

                // The position is read from the holder and captured by both click lambdas below,
                // so a later tap acts on the stop that was bound here.
                final int pos = holder.getAbsoluteAdapterPosition();

                holder.tv_Stop.setText(mList.get(pos).getStop());
                String mStopNo = "Stop No. : " + mList.get(pos).getStopNo();
                holder.tv_StopNo.setText(mStopNo);
                String mTotalStudents = "Total Student : " + mList.get(pos).getCount();
                holder.tv_students.setText(mTotalStudents);

                // A reached stop shows the ic_absent drawable and a pending stop shows ic_present;
                // the icon changes after notifyItemChanged reruns this bind.
                if (mList.get(pos).isReached()) {
                    holder.iv_bus.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_absent));
                } else {
                    holder.iv_bus.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_present));
                }

                // The strip colour repeats every seven rows: row 9 gives 9 % 7 = 2, which is
                // dark_blue, and row 14 gives 0, which is present.
                if (pos % 7 == 0) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.present));
                } else if (pos % 7 == 1) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.absent));
                } else if (pos % 7 == 2) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dark_blue));
                } else if (pos % 7 == 3) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.half_day));
                } else if (pos % 7 == 4) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.holiday));
                } else if (pos % 7 == 5) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.sky_blue));
                } else if (pos % 7 == 6) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
                }

                holder.cv_parent.setOnClickListener(v -> mOpenRouteDialog(mList.get(pos).getStuDetails()));

                // A type equal to "pick" is sent as 1, and any other value is sent as 2;
                // Objects.equals lets a null type fall to 2 without throwing.
                holder.fl_parent.setOnClickListener(v -> mUpdateReachedStatus(pos, mList.get(pos).getRouteId(), mList.get(pos).getStopId(),
                        Objects.equals(mList.get(pos).getType(), "pick") ? 1 : 2));

            }
        } catch (Exception e) {
            // An exception thrown partway through leaves the fields already set in place, and only
            // AndroidUtils.handleException sees it.
            AndroidUtils.handleException(e);
        }
    }

    /**
     * Nothing is sent to the server until the user taps "Yes". "No" only closes the dialog.
     */
    private void mUpdateReachedStatus(int pos, int mRouteId, int mStopId, int mTypeId) {

        SweetAlertDialog pDialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText("Are you sure?")
                .setContentText("Do you want to update the reached status?")
                .setConfirmText("Yes")
                .setConfirmClickListener(sDialog1 -> {
                    sDialog1.dismissWithAnimation();
                    // The confirmation dialog is dismissed before the request starts, so only the
                    // progress dialog is visible while the request runs.
                    mUpdateReachedStatusToServer(pos, mRouteId, mStopId, mTypeId);
                }).setCancelText("No")
                .setCancelClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismissWithAnimation();
                }).show();

    }

    /**
     * Sends the reached update only when a connection is present. A progress dialog stays up until
     * one of the callbacks, or the catch block, dismisses it.
     */
    private void mUpdateReachedStatusToServer(int pos, int mRouteId, int mStopId, int mTypeId) {
        if (AndroidUtils.isInternetConnected(mContext)) {
            SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
            // The dialog cannot be cancelled, so the user waits for a result before tapping
            // another row.
            dialog.setCancelable(false);
            dialog.show();

            // Missing preference keys give empty strings, and these are sent unchanged.
            SharedPreferences mUserDetailsPreference = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
            String mUserName = mUserDetailsPreference.getString("Username", "");
            String mPassword = mUserDetailsPreference.getString("Password", "");

            try {

                ApiInterface api = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);

                // enqueue runs the call asynchronously; on Android, Retrofit delivers onResponse
                // and onFailure on the main thread, so the toasts and list change below happen on
                // the UI thread.
                api.mUpdateReachedStatusForBus(mUserName, mPassword, 1, mRouteId, mStopId, mTypeId).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (dialog.isShowing())
                            dialog.dismissWithAnimation();

                        // With a null body the progress dialog is closed and a generic error
                        // message is shown.
                        if (response.body() != null) {

                            // The status is compared with "1" ignoring case; any other value shows
                            // the server's "err" text instead.
                            if (response.body().get("status").getAsString().equalsIgnoreCase("1")) {
                                mList.get(pos).setReached(true);
                                // Rebinding just this row redraws its icon without refreshing the
                                // rest of the list.
                                notifyItemChanged(pos);
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing())
                            dialog.dismissWithAnimation();
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });

            } catch (Exception e) {
                // This catch only covers building the API and enqueuing the call; errors inside
                // the callbacks happen later and do not reach it.
                if (dialog.isShowing())
                    dialog.dismissWithAnimation();
                AndroidUtils.handleException(e);
            }

        } else {
            // When offline, no request is made; a toast and AndroidUtils.errorDialogShow tell the
            // user.
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }
    }

    /**
     * A null or empty student list shows a "No Data Found !" toast instead of an empty sheet.
     */
    private void mOpenRouteDialog(List<DriverStu> mDriverStuList) {
        try {
            if (mDriverStuList != null && !mDriverStuList.isEmpty()) {
                final BottomSheetDialog mRouteDialog = new BottomSheetDialog(mContext);
                mRouteDialog.setContentView(R.layout.layout_for_driver_route);
                // Touches outside the sheet do not close it; the title text is wired below as the
                // close control.
                mRouteDialog.setCanceledOnTouchOutside(false);
                TextView tv_title = mRouteDialog.findViewById(R.id.tv_title);
                tv_title.setOnClickListener(v -> mRouteDialog.dismiss());
                tv_title.setText(ContextCompat.getString(mContext, R.string.StudentDetails));
                RecyclerView mRecyclerView = mRouteDialog.findViewById(R.id.mRecyclerViewForDriverRoutes);

                LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
                mRecyclerView.setLayoutManager(mLayoutManager);
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                mRecyclerView.setHasFixedSize(true);

                // A new nested adapter is built on each open from the tapped stop's student list.
                AdapterForDriverRoutesStu adapterForDriverRoutesStu = new AdapterForDriverRoutesStu(mContext, mDriverStuList);
                mRecyclerView.setAdapter(adapterForDriverRoutesStu);

                mRouteDialog.show();
            } else {
                Toast.makeText(mContext, "No Data Found !", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding does not search the
     * layout again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_bus;
        private final CardView cv_parent;
        private final View mViewColor;
        private final TextView tv_Stop, tv_StopNo, tv_students;
        private FrameLayout fl_parent;

        public MyViewHolder(View view) {
            super(view);
            iv_bus = view.findViewById(R.id.iv_bus);
            cv_parent = view.findViewById(R.id.cv_parent);
            mViewColor = view.findViewById(R.id.mViewColor);
            tv_Stop = view.findViewById(R.id.tv_Stop);
            tv_StopNo = view.findViewById(R.id.tv_StopNo);
            tv_students = view.findViewById(R.id.tv_students);
            fl_parent = view.findViewById(R.id.fl_parent);
        }
    }
}
