/*
 * Shows a meeting's attendees in a RecyclerView and lets the host either multi-select rows for
 * bulk deletion or tap a single row to edit its host remarks. A long press turns selection mode
 * on: it hides the activity's static toolbar, shows the secondary action bar handed in by the
 * caller, and from then on taps toggle rows while keeping the selected-ID list and the "N
 * Selected" counter in step. The delete button asks for confirmation, sends the selected IDs to
 * the server, and on success reloads the meeting's attendees and installs a fresh adapter on the
 * same RecyclerView. Each server call uses the Username and Password stored in the "LoginDetails"
 * preferences and treats a JSON "status" of 1 as success, showing the "err" text otherwise.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Activities.EmpMeetingViewAttendeesActivity;
import com.db.nascorp.demo.AdminLogin.Entity.EmpMeeting.Attendees;
import com.db.nascorp.demo.AdminLogin.Entity.EmpMeeting.MeetingAttendees;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterForEmpMeetingsAllAttendees extends RecyclerView.Adapter<AdapterForEmpMeetingsAllAttendees.MyViewHolder> {
    private Context mContext;
    private List<Attendees> mList;
    /**
     * Action-bar views belong to the hosting screen; this adapter only toggles their visibility
     * and attaches listeners, and passes the same views to every replacement adapter it creates.
     */
    private LinearLayout ll_delete, ll_sec_action_bar;
    private ImageView iv_close;
    private TextView tv_count;
    /**
     * True while selection mode is on; it decides whether a row tap toggles selection or opens the
     * remarks dialog, and whether a long press does anything.
     */
    private boolean isLongPressed = false;
    /**
     * IDs of selected attendees in the order they were picked; its size drives the counter text
     * and its toString form is what the delete request sends.
     */
    private List<Integer> mListOfSelectedIDs = new ArrayList<>();
    /**
     * After a reload a new adapter is set on this RecyclerView instead of refreshing this
     * adapter's list.
     */
    private RecyclerView mRecyclerViewAllAttendees;

    /**
     * The list reference is stored as given, so the selected flags toggled here are set on the
     * caller's Attendees objects.
     */
    public AdapterForEmpMeetingsAllAttendees(Context context, RecyclerView mRecyclerViewAllAttendees, List<Attendees> mList, LinearLayout llsecaction, ImageView iv_close, TextView textview, LinearLayout lldelete) {
        this.mContext = context;
        this.mList = mList;
        this.iv_close = iv_close;
        this.tv_count = textview;
        this.ll_delete = lldelete;
        this.ll_sec_action_bar = llsecaction;
        this.mRecyclerViewAllAttendees = mRecyclerViewAllAttendees;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view to itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_all_attendees, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Any exception during binding is printed and swallowed, so a failing row is left partly
        // bound instead of crashing the list.
        try {
            if (mList != null && mList.size() > 0) {
                // The background is set from the attendee's selected flag on every bind so a
                // recycled view does not keep the highlight of the row it showed before.
                if (mList.get(holder.getAbsoluteAdapterPosition()).isSelected()) {
                    holder.ll_parent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.selectionColor));
                } else {
                    holder.ll_parent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                }
                //cut icon
                iv_close.setOnClickListener(v -> {
                    try {
                        EmpMeetingViewAttendeesActivity.toolbar.setVisibility(View.VISIBLE);
                        ll_sec_action_bar.setVisibility(View.GONE);
                        isLongPressed = false;
                        for (Attendees attendees : mList) {
                            attendees.setSelected(false);
                        }
                        mSetListOfAttendees(mRecyclerViewAllAttendees, mList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                //name
                String name = mList.get(holder.getAbsoluteAdapterPosition()).getName();
                // Name and code are joined as "name (code) ", e.g. name "A" and code "E102" give
                // "A (E102) ".
                String empCode = mList.get(holder.getAbsoluteAdapterPosition()).getEmpCode();
                holder.tv_name.setText(name + " (" + empCode + ") ");

                //Dept
                holder.tv_Dept.setText(mList.get(holder.getAbsoluteAdapterPosition()).getDept());

                //Status
                if (mList.get(holder.getAbsoluteAdapterPosition()).getStatusId() != null) {
                    if (mList.get(holder.getAbsoluteAdapterPosition()).getStatusId() == 1) {
                        holder.tvStatus.setText(mContext.getResources().getString(R.string.statusKnown));
                        holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.leave_pending));
                        holder.tvReason.setVisibility(View.GONE);
                    } else if (mList.get(holder.getAbsoluteAdapterPosition()).getStatusId() == 2) {
                        holder.tvStatus.setText(mContext.getResources().getString(R.string.statusWillAttend));
                        holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.present));
                        holder.tvReason.setVisibility(View.GONE);
                    } else if (mList.get(holder.getAbsoluteAdapterPosition()).getStatusId() == 3) {
                        holder.tvStatus.setText(mContext.getResources().getString(R.string.statusWonBeAttend));
                        holder.tvReason.setVisibility(View.VISIBLE);
                        holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                        holder.tvReason.setText(mList.get(holder.getAbsoluteAdapterPosition()).getEmpRemarks());
                    }
                }
                //host remarks
                holder.tvHostRemarks.setText(mList.get(holder.getAbsoluteAdapterPosition()).getHostRemarks());

                // view more
                holder.tvReason.setOnClickListener(v -> {
                    final Dialog dialog = new Dialog(mContext);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.layout_for_view_more);
                    TextView tvName = (TextView) dialog.findViewById(R.id.tvName);
                    tvName.setText(mList.get(holder.getAbsoluteAdapterPosition()).getEmpRemarks());
                    TextView tv_close = dialog.findViewById(R.id.tv_close);
                    tv_close.setOnClickListener(v1 -> dialog.dismiss());
                    dialog.show();
                });
                //delete
                ll_delete.setOnClickListener(v -> {
                    try {
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE);
                        sweetAlertDialog.setTitleText("Are you sure?")
                                .setContentText("you want to delete of all the selected records?")
                                .setConfirmText("Yes")
                                .setConfirmClickListener(sweetAlertDialog13 -> {
                                    // Confirming leaves selection mode even when nothing is
                                    // selected; the server is only called when at least one ID is
                                    // in the list.
                                    sweetAlertDialog.dismissWithAnimation();
                                    EmpMeetingViewAttendeesActivity.toolbar.setVisibility(View.VISIBLE);
                                    ll_sec_action_bar.setVisibility(View.GONE);
                                    isLongPressed = false;
                                    if (mListOfSelectedIDs != null && mListOfSelectedIDs.size() > 0) {
                                        try {
                                            mDeleteAllSelectedAttendees(mListOfSelectedIDs, mList.get(holder.getAbsoluteAdapterPosition()).getmId());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                })
                                .setCancelText("No")
                                .setCancelClickListener(sweetAlertDialog12 -> sweetAlertDialog12.dismissWithAnimation())
                                .show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                //long press listener
                holder.ll_parent.setOnLongClickListener(v -> {
                    if (!isLongPressed) {
                        ll_sec_action_bar.setVisibility(View.VISIBLE);
                        EmpMeetingViewAttendeesActivity.toolbar.setVisibility(View.GONE);
                        isLongPressed = true;
                        if (!mList.get(holder.getAbsoluteAdapterPosition()).isSelected()) {
                            mList.get(holder.getAbsoluteAdapterPosition()).setSelected(true);
                            holder.ll_parent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.selectionColor));
                            mListOfSelectedIDs.add(mList.get(holder.getAbsoluteAdapterPosition()).getId());
                            tv_count.setText(mListOfSelectedIDs.size() + " Selected");
                        } else {
                            mList.get(holder.getAbsoluteAdapterPosition()).setSelected(false);
                            holder.ll_parent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                            mListOfSelectedIDs.remove(mList.get(holder.getAbsoluteAdapterPosition()).getId());
                            tv_count.setText(mListOfSelectedIDs.size() + " Selected");
                        }
                    }
                    return true;
                });

                //click listener
                holder.ll_parent.setOnClickListener(v -> {
                    // In selection mode a tap toggles the row; the selected flag is read through
                    // the position captured at bind time, while the ID comes from the holder's
                    // current position.
                    if (isLongPressed) {
                        if (!mList.get(position).isSelected()) {
                            mList.get(position).setSelected(true);
                            holder.ll_parent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.selectionColor));
                            mListOfSelectedIDs.add(mList.get(holder.getAbsoluteAdapterPosition()).getId());
                            tv_count.setText(mListOfSelectedIDs.size() + " Selected");
                        } else {
                            mList.get(position).setSelected(false);
                            holder.ll_parent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                            mListOfSelectedIDs.remove(mList.get(holder.getAbsoluteAdapterPosition()).getId());
                            tv_count.setText(mListOfSelectedIDs.size() + " Selected");
                            // Deselecting the last row ends selection mode, e.g. with two rows
                            // selected, deselecting both brings the count to 0 and restores the
                            // toolbar.
                            if (mListOfSelectedIDs.size() == 0) {
                                EmpMeetingViewAttendeesActivity.toolbar.setVisibility(View.VISIBLE);
                                ll_sec_action_bar.setVisibility(View.GONE);
                                isLongPressed = false;
                            }
                        }
                    } else {
                        //update host remarks
                        SharedPreferences sharedPreferences = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
                        String username = sharedPreferences.getString("Username", "");
                        String password = sharedPreferences.getString("Password", "");

                        final Dialog dialog = new Dialog(mContext);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setContentView(R.layout.layout_for_update_remarks_meeting);
                        TextView tvName = (TextView) dialog.findViewById(R.id.tvName);
                        tvName.setText(mList.get(holder.getAbsoluteAdapterPosition()).getName() + " (" + mList.get(holder.getAbsoluteAdapterPosition()).getEmpCode() + ") ");

                        TextInputEditText mTextInputEditText = dialog.findViewById(R.id.et_remarks);
                        Button mButton = dialog.findViewById(R.id.btn_update);
                        mButton.setOnClickListener(view -> {
                            // The text is trimmed, so blank or whitespace-only input is refused
                            // with a toast and the dialog stays open.
                            String remarks = String.valueOf(mTextInputEditText.getText()).trim();
                            if (remarks.equalsIgnoreCase("")) {
                                Toast.makeText(mContext, "Empty Remarks !!", Toast.LENGTH_SHORT).show();
                            } else {
                                dialog.dismiss();
                                // The dialog closes first, and the request is only sent when the
                                // attendee has an id.
                                if (mList.get(holder.getAbsoluteAdapterPosition()).getId() != null) {
                                    mUpdateHostRemarks(username, password, remarks, mList.get(holder.getAbsoluteAdapterPosition()).getId());
                                }
                            }
                        });
                        dialog.show();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Returns the list size; with zero rows onBindViewHolder is never called.
        return mList.size();
    }

    /**
     * Looks up each row's views once when the row is inflated so binding does not repeat
     * findViewById calls.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private CircularImageView iv_CircularImageViewChat;
        private TextView tv_name;
        private TextView tv_Dept;
        private LinearLayout ll_parent;
        private TextView tvStatus;
        private TextView tvReason;
        private TextView tvHostRemarks;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_CircularImageViewChat = itemView.findViewById(R.id.iv_CircularImageViewChat);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_Dept = itemView.findViewById(R.id.tv_Dept);
            ll_parent = itemView.findViewById(R.id.ll_parent);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvReason = itemView.findViewById(R.id.tvReason);
            tvHostRemarks = itemView.findViewById(R.id.tvHostRemarks);
        }
    }

    /**
     * Sets a new layout manager and a new adapter for the given list, passing on the shared
     * action-bar views, so selection mode starts off with no IDs selected. A null or empty list
     * only shows a toast and leaves the current adapter in place.
     */
    private void mSetListOfAttendees(RecyclerView mRecyclerViewAllAttendees, List<Attendees> mList) {
        if (mList != null && mList.size() > 0) {
            mRecyclerViewAllAttendees.setLayoutManager(new LinearLayoutManager(mContext));
            AdapterForEmpMeetingsAllAttendees mAdapterForEmpMeetingsAllAttendees = new AdapterForEmpMeetingsAllAttendees(mContext, mRecyclerViewAllAttendees, mList, ll_sec_action_bar, iv_close, tv_count, ll_delete);
            mRecyclerViewAllAttendees.setAdapter(mAdapterForEmpMeetingsAllAttendees);
            mRecyclerViewAllAttendees.setHasFixedSize(true);
            mRecyclerViewAllAttendees.setItemAnimator(new DefaultItemAnimator());
        } else {
            Toast.makeText(mContext, "No data found !", Toast.LENGTH_SHORT).show();
        }
    }

    //for delete
    private void mDeleteAllSelectedAttendees(List<Integer> mListOfSelectedIDs, Integer mId) {
        // Non-cancelable progress dialog; every outcome branch below dismisses it if it is still
        // showing.
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        sweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        sweetAlertDialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.show();

        // List.toString gives the bracketed, comma-separated form, e.g. IDs 3 and 8 become "[3,
        // 8]", which is sent as a single string.
        String mIds = mListOfSelectedIDs.toString();

        SharedPreferences sharedPreferences = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        String username = sharedPreferences.getString("Username", "");
        String password = sharedPreferences.getString("Password", "");
        // With no connection the request is skipped, and the user gets a toast and the shared
        // error dialog.
        if (AndroidUtils.isInternetConnected(mContext)) {
            try {
                ApiInterface apiService = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                Call<JsonObject> call = apiService.mDeleteAllSelectedAttendees(username, password, mIds);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() != null) {
                            if (sweetAlertDialog.isShowing()) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                            // Deleted rows are not removed locally; on success the whole attendee
                            // list for the meeting is fetched again by mId.
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                mGetDataFromServer(mId);
                            } else {
                                // Any status other than 1 shows the server's "err" message as a
                                // toast.
                                Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (sweetAlertDialog.isShowing()) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (sweetAlertDialog.isShowing()) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (sweetAlertDialog.isShowing()) {
                sweetAlertDialog.dismissWithAnimation();
            }
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }
    }

    //get data from server
    private void mGetDataFromServer(Integer mId) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        sweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        sweetAlertDialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.show();

        SharedPreferences sharedPreferences = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        String username = sharedPreferences.getString("Username", "");
        String password = sharedPreferences.getString("Password", "");
        if (AndroidUtils.isInternetConnected(mContext)) {
            try {
                ApiInterface apiService = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                Call<JsonObject> call = apiService.getEmpMeetingAllAttendees(username, password, mId);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() != null) {
                            if (sweetAlertDialog.isShowing()) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                Gson gson = new Gson();
                                MeetingAttendees attendees = gson.fromJson(response.body(), MeetingAttendees.class);
                                // If the parsed object or its data is null, nothing is shown
                                // beyond the dismissed progress dialog.
                                if (attendees != null && attendees.getData() != null)
                                    mSetListOfAttendees(mRecyclerViewAllAttendees, attendees.getData().getAttendees());
                            } else {
                                Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (sweetAlertDialog.isShowing()) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (sweetAlertDialog.isShowing()) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (sweetAlertDialog.isShowing()) {
                sweetAlertDialog.dismissWithAnimation();
            }
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }
    }

    /**
     * Sends the new host remarks for one attendee id; success only shows a toast, so the remarks
     * text on the row is not changed locally.
     */
    private void mUpdateHostRemarks(String username, String password, String remarks, Integer id) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        sweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        sweetAlertDialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.show();
        if (AndroidUtils.isInternetConnected(mContext)) {
            try {
                ApiInterface apiService = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                Call<JsonObject> call = apiService.mUpdateHostRemarks(username, password, remarks, id);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() != null) {
                            if (sweetAlertDialog.isShowing()) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                            // Status 1 means the update was accepted; any other value shows the
                            // server's "err" text.
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (sweetAlertDialog.isShowing()) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (sweetAlertDialog.isShowing()) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Offline, the progress dialog is closed and the user sees a toast and the shared
            // error dialog.
            if (sweetAlertDialog.isShowing()) {
                sweetAlertDialog.dismissWithAnimation();
            }
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }
    }


}
