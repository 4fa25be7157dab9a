/*
 * Lists transport vehicles and, on tap, lets the user fetch and view one of four kinds of detail
 * for a vehicle. Each row shows registration number, seating, status and registration date, and
 * tapping it opens an action dialog with four buttons. Every button closes that dialog and calls
 * mGetVehicleDataFromServer with the vehicle id, a mode string and a "status - registration"
 * title. That method sends the stored login with the request that matches the mode, shows a
 * progress dialog until the reply arrives, and parses a status 1 body into VehicleDetails. It then
 * passes the data list to mSetupRecyclerViewForVehicle, which shows it in a bottom sheet through
 * AdapterForTransportVehicleDetails. The same mode string travels through both adapters, so the
 * four values here must match the ones that adapter checks.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.Tpt.Vehicle;
import com.db.nascorp.demo.AdminLogin.Entity.Tpt.VehicleDetails;
import com.db.nascorp.demo.AdminLogin.Entity.Tpt.VehicleDetailsData;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterForTransportVehicles extends RecyclerView.Adapter<AdapterForTransportVehicles.MyViewHolder> {
    /**
     * Needed for dialogs, toasts, resources, shared preferences and the network check, so it has
     * to be a context that can host dialogs.
     */
    private final Context mContext;
    private final List<Vehicle> mList;

    public AdapterForTransportVehicles(Context mContext, List<Vehicle> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_tpt_vehicles, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            // Any exception during binding is printed, and the row keeps whatever was set before
            // the failure.
            if (mList != null && mList.size() > 0) {
                // The row index is taken from the holder, and every lambda below captures this pos
                // to read the vehicle when tapped.
                final int pos = holder.getAbsoluteAdapterPosition();
                holder.tv_RegistrationNo.setText(mList.get(pos).getRegistrationNo());
                holder.tv_Setting.setText(mList.get(pos).getSeating());
                holder.tv_Status.setText(mList.get(pos).getStatus());
                holder.tv_Date.setText(mList.get(pos).getRegDate());

                // The action dialog is built fresh on every tap, so no dialog state carries over
                // between vehicles.
                holder.ll_Student.setOnClickListener(view -> {
                    try {
                        Dialog dialog = new Dialog(mContext);
                        dialog.setContentView(R.layout.layout_for_tpt_actions);
                        // A transparent window background lets the layout's own background and
                        // shape show instead of the default dialog frame.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        // Back press and outside taps do not close it; only tv_close, Cancel or
                        // one of the four action buttons does.
                        dialog.setCancelable(false);

                        TextView tv_close = dialog.findViewById(R.id.tv_close);
                        tv_close.setOnClickListener(view1 -> dialog.dismiss());

                        Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
                        btn_cancel.setVisibility(View.VISIBLE);
                        btn_cancel.setOnClickListener(view1 -> dialog.dismiss());

                        // Each action button closes the dialog before starting the request, so the
                        // progress dialog is not stacked over it.
                        Button btn_one = dialog.findViewById(R.id.btn_one);
                        btn_one.setText(mContext.getResources().getString(R.string.fuleLogs));
                        btn_one.setVisibility(View.VISIBLE);
                        btn_one.setOnClickListener(view1 -> {
                            dialog.dismiss();
                            // The title joins status and registration. For example, status
                            // "Active" and registration "AB12" give "Active - AB12" as the bottom
                            // sheet heading.
                            mGetVehicleDataFromServer(mList.get(pos).getId(), "FuelLogs", mList.get(pos).getStatus() + " - " + mList.get(pos).getRegistrationNo());
                        });

                        Button btn_two = dialog.findViewById(R.id.btn_two);
                        btn_two.setText(mContext.getResources().getString(R.string.operators));
                        btn_two.setVisibility(View.VISIBLE);
                        btn_two.setOnClickListener(view1 -> {
                            dialog.dismiss();
                            mGetVehicleDataFromServer(mList.get(pos).getId(), "Operators", mList.get(pos).getStatus() + " - " + mList.get(pos).getRegistrationNo());
                        });

                        Button btn_three = dialog.findViewById(R.id.btn_three);
                        btn_three.setText(mContext.getResources().getString(R.string.documents));
                        btn_three.setVisibility(View.VISIBLE);
                        btn_three.setOnClickListener(view1 -> {
                            dialog.dismiss();
                            mGetVehicleDataFromServer(mList.get(pos).getId(), "Documents", mList.get(pos).getStatus() + " - " + mList.get(pos).getRegistrationNo());
                        });

                        Button btn_four = dialog.findViewById(R.id.btn_four);
                        btn_four.setText(mContext.getResources().getString(R.string.serviceRecord));
                        btn_four.setVisibility(View.VISIBLE);
                        btn_four.setOnClickListener(view1 -> {
                            dialog.dismiss();
                            mGetVehicleDataFromServer(mList.get(pos).getId(), "ServiceRecords", mList.get(pos).getStatus() + " - " + mList.get(pos).getRegistrationNo());
                        });

                        dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * mDetailType picks which endpoint to call and later which card the detail adapter shows;
     * mTitle is only passed through to the bottom sheet. The progress dialog is shown before
     * anything else and is dismissed on every path that finishes: offline, response or failure.
     */
    private void mGetVehicleDataFromServer(int id, String mDetailType, String mTitle) {
        SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        // Not cancelable, so the user cannot dismiss the progress dialog while the request is in
        // flight.
        dialog.setCancelable(false);
        dialog.show();

        // Credentials are read from the "LoginDetails" preferences at each call, and a missing key
        // falls back to the default given here.
        SharedPreferences myPreferences = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        String mUserName = myPreferences.getString("Username", "");
        String mPassword = myPreferences.getString("Password", "");

        // When offline, no request is made: the progress dialog is closed, a toast is shown and
        // the shared error dialog is opened.
        if (AndroidUtils.isInternetConnected(mContext)) {
            try {
                ApiInterface mApiInterface;
                mApiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);

                Call<JsonObject> mJsonObjectCall = null;
                // Each of the four mode strings maps to its own ApiInterface call, and every call
                // takes the same username, password and vehicle id.
                if (mDetailType.equalsIgnoreCase("FuelLogs")) {
                    mJsonObjectCall = mApiInterface.mGetVehicleFuelLogs(mUserName, mPassword, id);
                } else if (mDetailType.equalsIgnoreCase("Operators")) {
                    mJsonObjectCall = mApiInterface.mGetVehicleOperator(mUserName, mPassword, id);
                } else if (mDetailType.equalsIgnoreCase("Documents")) {
                    mJsonObjectCall = mApiInterface.mGetVehicleDoc(mUserName, mPassword, id);
                } else if (mDetailType.equalsIgnoreCase("ServiceRecords")) {
                    mJsonObjectCall = mApiInterface.mGetVehicleServiceRecord(mUserName, mPassword, id);
                }

                // enqueue runs the request in the background, and Retrofit on Android delivers
                // these callbacks on the main thread, so they can touch the UI.
                mJsonObjectCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        // The progress dialog is closed first in both callbacks, whatever the
                        // outcome.
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        if (response.body() != null) {

                            // A "status" of 1 marks success; any other status shows the server's
                            // "err" text as a toast.
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                try {
                                    Gson mGson = new Gson();
                                    VehicleDetails mVehicleDetails = mGson.fromJson(response.body(), VehicleDetails.class);
                                    // A null or empty data list shows "no data found" instead of
                                    // opening an empty bottom sheet.
                                    if (mVehicleDetails != null && mVehicleDetails.getData() != null && mVehicleDetails.getData().size() > 0) {
                                        mSetupRecyclerViewForVehicle(mVehicleDetails.getData(), mTitle, mDetailType);
                                    } else
                                        Toast.makeText(mContext, mContext.getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else
                                Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        // Network or conversion failures show a generic message with no detail
                        // from the throwable.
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
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the four text fields and the clickable layout that opens the action dialog.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_RegistrationNo, tv_Setting, tv_Status;
        private final LinearLayout ll_Student;
        private final TextView tv_Date;

        public MyViewHolder(@NonNull View view) {
            super(view);
            tv_RegistrationNo = view.findViewById(R.id.tv_RegistrationNo);
            tv_Setting = view.findViewById(R.id.tv_Setting);
            tv_Status = view.findViewById(R.id.tv_Status);
            ll_Student = view.findViewById(R.id.ll_Student);
            tv_Date = view.findViewById(R.id.tv_Date);
        }
    }

    /**
     * The bottom sheet reuses the route history layout. tv_close serves as both the close control
     * and the per-mode heading, and tv_title shows the "status - registration" text. The details
     * list goes to a new AdapterForTransportVehicleDetails with the same fromWhere, so that
     * adapter shows the matching card.
     */
    private void mSetupRecyclerViewForVehicle(List<VehicleDetailsData> mVehicleDetailsList, String mTitle, String fromWhere) {
        try {

            BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(mContext);
            mBottomSheetDialog.setContentView(R.layout.layout_for_student_route_history);
            // Outside touches do not dismiss the sheet, so it closes through tv_close or the back
            // key.
            mBottomSheetDialog.setCanceledOnTouchOutside(false);

            TextView tv_close = mBottomSheetDialog.findViewById(R.id.tv_close);
            tv_close.setOnClickListener(view2 -> mBottomSheetDialog.dismiss());

            // The heading text matches the same four mode strings as the request switch, ignoring
            // case.
            if (fromWhere.equalsIgnoreCase("FuelLogs")) {
                tv_close.setText(mContext.getResources().getString(R.string.VehicleFuelLogs));
            } else if (fromWhere.equalsIgnoreCase("Operators")) {
                tv_close.setText(mContext.getResources().getString(R.string.VehicleOperators));
            } else if (fromWhere.equalsIgnoreCase("Documents")) {
                tv_close.setText(mContext.getResources().getString(R.string.VehicleDoc));
            } else if (fromWhere.equalsIgnoreCase("ServiceRecords")) {
                tv_close.setText(mContext.getResources().getString(R.string.VehicleServiceRecords));
            }

            TextView tv_title = mBottomSheetDialog.findViewById(R.id.tv_title);
            tv_title.setText(mTitle);

            LinearLayout ll_parent = mBottomSheetDialog.findViewById(R.id.ll_parent);
            // The sheet's parent layout gets a fixed lighter background colour for every mode.
            ll_parent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_saturday_lighter));

            RecyclerView mRecyclerViewStuRouteHistory = mBottomSheetDialog.findViewById(R.id.mRecyclerViewStuRouteHistory);
            // If the layout has no RecyclerView with this id, the sheet still opens, showing its
            // headings with no list.
            if (mRecyclerViewStuRouteHistory != null) {
                mRecyclerViewStuRouteHistory.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerViewStuRouteHistory.setItemAnimator(new DefaultItemAnimator());
                // setHasFixedSize is set because the list only appears in this sheet and its size
                // never changes after this call.
                mRecyclerViewStuRouteHistory.setHasFixedSize(true);
                mRecyclerViewStuRouteHistory.setAdapter(new AdapterForTransportVehicleDetails(mContext, mVehicleDetailsList, fromWhere));
            }
            mBottomSheetDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
