/*
 * Lists one student's transport assignments, with from and to dates, pick and drop stops, routes
 * and vehicles. Tapping a row with a non-empty to-date only shows an alert that the service has
 * ended. Any other row opens an action dialog with three choices: cancel, close transport, or
 * change route. Closing asks for a date and posts it to the server together with the row's id and
 * the student's profile id. Changing route starts AdmAddTransportStudentsActivity with the profile
 * id and name. Those two values come from the constructor and are shared by every row.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Activities.AdmAddTransportStudentsActivity;
import com.db.nascorp.demo.AdminLogin.Entity.Tpt.StuRouteHistory;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterForTransportStudentsHistory extends RecyclerView.Adapter<AdapterForTransportStudentsHistory.MyViewHolder> {
    private final Context mContext;
    /**
     * Profile id of the student whose history this is. It is sent with every close request and
     * passed to the change-route screen.
     */
    private final Integer mProfileId;
    private final List<StuRouteHistory> mList;
    /**
     * Label built by the parent adapter as "name - admission no". It is forwarded unchanged as the
     * "mStuName" extra.
     */
    private String mStuName;

    public AdapterForTransportStudentsHistory(Context mContext, Integer mProfileId, String mStuName, List<StuRouteHistory> mList) {
        this.mContext = mContext;
        this.mList = mList;
        this.mProfileId = mProfileId;
        this.mStuName = mStuName;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_tpt_student_history, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        try {
            if (mList != null && mList.size() > 0) {
                // The holder's current position is captured here, and the click listener and later
                // actions use it to index mList.
                final int mPos = holder.getAbsoluteAdapterPosition();

                holder.tv_FromDate.setText(mList.get(mPos).getFromDate());

                holder.tv_ToDate.setText(mList.get(mPos).getToDate());

                holder.tv_PickStop.setText(mList.get(mPos).getPickStop());

                holder.tv_DropStop.setText(mList.get(mPos).getDropStop());

                holder.tv_PickRoute.setText(mList.get(mPos).getPickRoute());

                holder.tv_DropRoute.setText(mList.get(mPos).getDropRoute());

                holder.tv_PickVehicle.setText(mList.get(mPos).getPickVehicle());

                holder.tv_DropVehicle.setText(mList.get(mPos).getDropVehicle());

                holder.ll_parent_main.setOnClickListener(v -> {
                    // Only a null or empty to-date counts as an open assignment. Any other text,
                    // even a single space, is treated as concluded and shown in the alert.
                    if (mList.get(mPos).getToDate() != null && !mList.get(mPos).getToDate().equalsIgnoreCase("")){
                        SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.ERROR_TYPE);
                        dialog.setTitle("Alert");
                        dialog.setContentText("The transportation service for this student has already been concluded on : "+mList.get(mPos).getToDate());
                        dialog.setConfirmText("Ok");
                        dialog.setConfirmClickListener(sweetAlertDialog -> dialog.dismissWithAnimation());
                        dialog.show();
                    }else {
                        // The row index is forwarded so that the close request can later look up
                        // this row's id.
                        mOpenActionButtons( mPos);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the action dialog. Each button's text, visibility and listener are set here rather
     * than taken from the layout.
     */
    private void mOpenActionButtons( int mPosition) {
        try {
            final Dialog dialog = new Dialog(mContext);
            dialog.setContentView(R.layout.layout_for_tpt_actions);
            // Replaces the window's default background with a transparent one, so only the
            // inflated layout's own drawing shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Back presses and outside taps are ignored. Only tv_close or one of the buttons
            // closes the dialog.
            dialog.setCancelable(false);

            TextView tv_close = dialog.findViewById(R.id.tv_close);
            tv_close.setOnClickListener(v -> dialog.dismiss());


            Button btn = dialog.findViewById(R.id.btn_cancel);
            btn.setVisibility(View.VISIBLE);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });



            Button btn1 = dialog.findViewById(R.id.btn_one);
            btn1.setText(mContext.getResources().getString(R.string.closeTpt));
            btn1.setVisibility(View.VISIBLE);
            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The action dialog is closed first, so only the date picker stays on screen.
                    dialog.dismiss();
                    // The picker opens on today's date, taken from the device calendar.
                    Calendar newCalendar = Calendar.getInstance();
                    int mYear = newCalendar.get(Calendar.YEAR);
                    int mMonth = newCalendar.get(Calendar.MONTH);
                    int mDay = newCalendar.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // DatePicker months are zero-based, so 1 is added and the result is
                            // padded to two digits while the day is not. For example, day 5 and
                            // monthOfYear 2 give "5-03-" followed by the year.
                            String monthString = String.valueOf(monthOfYear + 1);
                            if (monthString.length() == 1) {
                                monthString = "0" + monthString;
                            }
                            String selectedDate = dayOfMonth + "-" + monthString + "-" + year;
                            // The request is sent only once a date is chosen. Dismissing the
                            // picker sends nothing.
                            mCloseTptOnServer(mContext, mPosition, selectedDate);
                        }
                    }, mYear, mMonth, mDay);
                    datePickerDialog.show();
                }
            });

            Button btn2 = dialog.findViewById(R.id.btn_two);
            btn2.setText(mContext.getResources().getString(R.string.changeRoute));
            btn2.setVisibility(View.VISIBLE);
            btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Opens the add-transport screen for this student, passing the profile id and
                    // label under the keys "mProfileId" and "mStuName".
                    Intent mIntent = new Intent(mContext, AdmAddTransportStudentsActivity.class);
                    mIntent.putExtra("mProfileId", mProfileId);
                    mIntent.putExtra("mStuName", mStuName);
                    mContext.startActivity(mIntent);
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The mContext parameter shadows the field of the same name. mPosition must be a valid index
     * into mList, since it selects the history row being closed.
     */
    private void mCloseTptOnServer(Context mContext, int mPosition, String mToDate) {
        try {
            SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();

            SharedPreferences sharedpreferences = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
            String mUsername = sharedpreferences.getString("Username", "");
            String mPass = sharedpreferences.getString("Password", "");
            // This is the history row's own id, not the profile id. The request sends both,
            // together with the chosen end date.
            Integer mId = mList.get(mPosition).getId();

            // With no connection nothing is sent. The user gets a toast and the error dialog from
            // AndroidUtils instead.
            if (AndroidUtils.isInternetConnected(mContext)) {
                try {
                    Api.getRetrofitInstanceForAfterLogin()
                            .create(ApiInterface.class)
                            .mCloseTptOnServer(mUsername, mPass, mId, mProfileId, mToDate)
                            .enqueue(new Callback<JsonObject>() {
                                @Override
                                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                    // The spinner is dismissed before the reply is examined, so it
                                    // clears on success and on server-side errors alike.
                                    if (dialog.isShowing()) {
                                        dialog.dismissWithAnimation();
                                    }
                                    if (response.body() != null) {
                                        if (response.body() != null) {
                                            // A "status" of 1 shows a success toast. Any other
                                            // value shows the server's "err" message.
                                            if (response.body().get("status").getAsInt() == 1) {
                                                Toast.makeText(mContext, mContext.getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                            } else {
                                                Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    } else {
                                        // A null body, as Retrofit gives for non-2xx responses,
                                        // falls back to the generic error toast.
                                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<JsonObject> call, Throwable t) {
                                    // Reached on transport or conversion failure. The spinner is
                                    // cleared and a generic error is shown.
                                    if (dialog.isShowing()) {
                                        dialog.dismissWithAnimation();
                                    }
                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(mContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Row count comes straight from mList, so the list passed in must not be null.
        return mList.size();
    }


    /**
     * Caches the row's eight text fields and the tappable container, looked up once per inflated
     * row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout ll_parent_main;
        private final TextView tv_FromDate;
        private final TextView tv_ToDate;
        private final TextView tv_PickStop;
        private final TextView tv_DropStop;
        private final TextView tv_PickRoute;
        private final TextView tv_DropRoute;
        private final TextView tv_PickVehicle;
        private final TextView tv_DropVehicle;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_parent_main = itemView.findViewById(R.id.ll_parent_main);
            tv_FromDate = itemView.findViewById(R.id.tv_FromDate);
            tv_ToDate = itemView.findViewById(R.id.tv_ToDate);
            tv_PickStop = itemView.findViewById(R.id.tv_PickStop);
            tv_DropStop = itemView.findViewById(R.id.tv_DropStop);
            tv_PickRoute = itemView.findViewById(R.id.tv_PickRoute);
            tv_DropRoute = itemView.findViewById(R.id.tv_DropRoute);
            tv_PickVehicle = itemView.findViewById(R.id.tv_PickVehicle);
            tv_DropVehicle = itemView.findViewById(R.id.tv_DropVehicle);
        }
    }
}
