/*
 * Lists one card per meeting and turns a tap into a chain of dialogs. onBindViewHolder fills each
 * card and wires its tap to mShowActions, whose buttons either open a detail or attendee screen
 * with the meeting passed as an extra, or hand a status id to mAskText. mAskText collects
 * non-blank text and passes it to mSendToServer, which picks the minutes request or the status
 * request by that id and posts it with the saved login. The list passed in is held, not copied. A
 * saved minutes text is written back onto the same Meetings object, so the next minutes dialog
 * starts from it.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Activities.EmpMeetingDetailsActivity;
import com.db.nascorp.demo.AdminLogin.Activities.EmpMeetingViewAttendeesActivity;
import com.db.nascorp.demo.AdminLogin.Entity.EmpMeeting.Meetings;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The meetings of the day picked on EmpMeetingActivity's calendar. A tap offers the meeting's
 * details, its attendees, the user's answer (will / won't attend, with remarks) and the minutes.
 */
public class AdapterForEmpMeetingsEvents extends RecyclerView.Adapter<AdapterForEmpMeetingsEvents.MyViewHolder> {

    /**
     * Every dialog, toast, screen start and preferences read here goes through this context.
     */
    private final Context mContext;
    /**
     * Held as passed; binding and the item count read it directly, so a caller that changes the
     * list must notify the adapter.
     */
    private final List<Meetings> mList;

    public AdapterForEmpMeetingsEvents(Context mContext, List<Meetings> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_emp_meetings_events, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            // Reads the holder's current position rather than the bound one. The lambda below
            // captures this Meetings object, so later taps act on the meeting bound here even if
            // the list shifts before the next bind.
            Meetings mMeeting = mList.get(holder.getAbsoluteAdapterPosition());
            holder.tv_title.setText(mMeeting.getTitle());
            // Start and end are joined as sent, with no formatting; a null part shows as the text
            // "null".
            holder.tv_time.setText(mMeeting.getStartsOn() + " - " + mMeeting.getEndsOn());
            holder.tv_hostBy.setText("Host By : " + mMeeting.getHostedBy());
            holder.ll_parent.setOnClickListener(v -> mShowActions(mMeeting));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void mShowActions(Meetings mMeeting) {
        // A fresh dialog is made per tap, and each button closes it first, so only one dialog of
        // the chain is on screen at a time.
        Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.layout_for_meeting_actions);
        Button btn_ViewDetails = dialog.findViewById(R.id.btn_ViewDetails);
        Button btn_ViewAttendees = dialog.findViewById(R.id.btn_ViewAttendees);
        Button btn_WillAttend = dialog.findViewById(R.id.btn_WillAttend);
        Button btn_WontAttend = dialog.findViewById(R.id.btn_WontAttend);
        Button btn_UpdateMom = dialog.findViewById(R.id.btn_UpdateMom);
        btn_ViewDetails.setOnClickListener(v -> {
            dialog.dismiss();
            // The meeting goes as an extra under "mEmpMeetingObj", so putExtra needs Meetings to
            // be Serializable or Parcelable; both screens receive it under the same key.
            mContext.startActivity(new Intent(mContext, EmpMeetingDetailsActivity.class).putExtra("mEmpMeetingObj", mMeeting));
        });
        btn_ViewAttendees.setOnClickListener(v -> {
            dialog.dismiss();
            mContext.startActivity(new Intent(mContext, EmpMeetingViewAttendeesActivity.class).putExtra("mEmpMeetingObj", mMeeting));
        });
        // Status ids as AdapterForEmpMeetingsAllAttendees shows them: 2 will attend, 3 won't attend.
        btn_WillAttend.setOnClickListener(v -> {
            dialog.dismiss();
            mAskText(mMeeting, 2);
        });
        btn_WontAttend.setOnClickListener(v -> {
            dialog.dismiss();
            mAskText(mMeeting, 3);
        });
        btn_UpdateMom.setOnClickListener(v -> {
            dialog.dismiss();
            // Id 0 is not an attendance status; it marks the minutes path through mAskText and
            // mSendToServer.
            mAskText(mMeeting, 0);
        });
        dialog.show();
    }

    /**
     * Asks for the remarks (statusId 2 or 3) or the minutes of meeting (statusId 0) and sends them.
     */
    private void mAskText(Meetings mMeeting, int statusId) {
        Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.layout_for_update_remarks_meeting);
        TextView tvName = dialog.findViewById(R.id.tvName);
        // Example: a meeting titled "Budget" shows "Minutes Of Meeting : Budget" for id 0, and
        // just "Budget" for ids 2 and 3.
        tvName.setText(statusId == 0 ? "Minutes Of Meeting : " + mMeeting.getTitle() : mMeeting.getTitle());
        EditText et_remarks = dialog.findViewById(R.id.et_remarks);
        // Only the minutes path pre-fills; remarks always start empty. The text comes from the
        // Meetings object, which mSendToServer updates after a successful save.
        if (statusId == 0 && mMeeting.getMom() != null) {
            et_remarks.setText(mMeeting.getMom());
        }
        Button btn_update = dialog.findViewById(R.id.btn_update);
        btn_update.setOnClickListener(v -> {
            String mText = et_remarks.getText().toString().trim();
            // The text is trimmed first, so blank or spaces-only input is refused and the dialog
            // stays open; otherwise the trimmed text is sent.
            if (mText.equalsIgnoreCase("")) {
                Toast.makeText(mContext, "Empty Remarks !!", Toast.LENGTH_SHORT).show();
            } else {
                dialog.dismiss();
                mSendToServer(mMeeting, statusId, mText);
            }
        });
        dialog.show();
    }

    private void mSendToServer(Meetings mMeeting, int statusId, String mText) {
        // When offline, nothing is sent and both a toast and the error dialog appear; the typed
        // text is not kept.
        if (AndroidUtils.isInternetConnected(mContext)) {
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
            // Missing entries fall back to empty strings, which are still sent; the server's
            // answer decides the outcome.
            String mUsername = sharedPreferences.getString("Username", "");
            String mPassword = sharedPreferences.getString("Password", "");
            SweetAlertDialog pDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
            // Not cancelable, so the user waits for one of the three paths below, each of which
            // closes it.
            pDialog.setCancelable(false);
            pDialog.show();
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                // Id 0 sends the text as minutes; ids 2 and 3 send it as remarks together with the
                // status.
                Call<JsonObject> call = statusId == 0
                        ? apiInterface.mUpdateMom(mUsername, mPassword, mMeeting.getId(), mText)
                        : apiInterface.mUpdateMeetingStatus(mUsername, mPassword, mMeeting.getId(), statusId, mText);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (pDialog.isShowing()) {
                            pDialog.dismissWithAnimation();
                        }
                        // Success needs the body's "status" to be 1. Any other value shows the
                        // body's "err" text, and a null body shows no message at all.
                        if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                            if (statusId == 0) {
                                // Writing the minutes back lets the next minutes dialog pre-fill
                                // them without reloading; status answers are not stored on the
                                // meeting.
                                mMeeting.setMom(mText);
                            }
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.saveSuccessfully), Toast.LENGTH_SHORT).show();
                        } else if (response.body() != null) {
                            Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (pDialog.isShowing()) {
                            pDialog.dismissWithAnimation();
                        }
                        // Every transport or parse failure gives the same generic message.
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                if (pDialog.isShowing()) {
                    pDialog.dismissWithAnimation();
                }
                // Covers errors while building or queueing the call; the dialog is closed and the
                // error is only logged, with no message to the user.
                AndroidUtils.handleException(e);
            }
        } else {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the card's views, looked up once per inflated view so that binding does no lookups.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout ll_parent;
        private final TextView tv_title, tv_time, tv_hostBy;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_parent = itemView.findViewById(R.id.ll_parent);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_hostBy = itemView.findViewById(R.id.tv_hostBy);
        }
    }
}
