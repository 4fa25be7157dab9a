/*
 * Shows one row per employee attendance day in a RecyclerView and lets the user ask for a
 * correction of that day by long-pressing the row. onBindViewHolder fills the date, in and out
 * times and a coloured status badge from the EmpAttendance list. It then attaches a long-press
 * listener that builds a dialog with two spinners, attendance status and leave status, filled from
 * the two status lists given to the constructor. The spinner choices are kept in adapter fields
 * that every dialog shares, and the dialog's submit button checks them before calling
 * mGetAttnRequestFromEmp, which sends the request through Retrofit and reports the server's answer
 * in a toast.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.balysv.materialripple.MaterialRippleLayout;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.TeacherLogin.Entity.EmpAtten.EmpAttendance;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.AttendanceStatuses;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapter state falls into two groups: the row data and status lists passed in once, and the
 * spinner arrays, lookup maps and selected ids that each long-press dialog rebuilds or overwrites.
 */
public class AdapterForEmpAttn extends RecyclerView.Adapter<AdapterForEmpAttn.MyViewHolder> {

    /**
     * Parses attendance dates as they arrive in EmpAttendance, two-digit day, two-digit month and
     * four-digit year joined by dashes; the English locale keeps parsing independent of the device
     * language.
     */
    private final SimpleDateFormat mSimpleDateFormat1 = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
    /**
     * Display format: the day plus a three-letter English month name, with the year dropped.
     */
    private final SimpleDateFormat mSimpleDateFormat2 = new SimpleDateFormat("dd-MMM", Locale.ENGLISH);
    /**
     * Labels for the leave spinner, rebuilt on every long-press; index 0 is the "--select--"
     * placeholder, so entry i + 1 holds the name of mLeaveStatusList item i.
     */
    private String[] mLeaveStatus = null;
    /**
     * Maps a leave status name to its id as text. The selected spinner label is looked up here, so
     * two statuses with the same name collapse to the id of the later one.
     */
    private final HashMap<String, String> mHashMapForStatus = new HashMap<>();
    /**
     * Labels for the attendance spinner, laid out like mLeaveStatus with the placeholder at index
     * 0.
     */
    private String[] mArrAttnStatus = null;
    /**
     * Current spinner selections, null while the placeholder is chosen. They belong to the adapter
     * rather than to a row, so every dialog this adapter opens reads and writes the same two
     * values.
     */
    private Integer attStatusId = null, spinLeaveStatusID;
    /**
     * Name-to-id map for attendance statuses, cleared and refilled each time a dialog is built.
     */
    private final HashMap<String, String> mHashMapForAttnStatus = new HashMap<>();

    private final Context mContext;
    private final List<EmpAttendance> mList;
    private final List<AttendanceStatuses> mAttnStatusList;
    private final List<AttendanceStatuses> mLeaveStatusList;

    /**
     * The lists are stored as given. getItemCount calls size on mList directly, so that list must
     * not be null.
     */
    public AdapterForEmpAttn(Context context, List<EmpAttendance> list, List<AttendanceStatuses> lAttnStatus, List<AttendanceStatuses> lLeaveStatus) {
        this.mContext = context;
        this.mList = list;
        this.mAttnStatusList = lAttnStatus;
        this.mLeaveStatusList = lLeaveStatus;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_emp_attn, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Any exception while binding goes to AndroidUtils.handleException, so a bad row is left
        // partly filled instead of stopping the list.
        try {
            if (mList != null && !mList.isEmpty()) {

                // The index comes from getAbsoluteAdapterPosition rather than the position
                // argument. The item captured here is the one whose id is sent on submit, while
                // the dialog's date is read again from the list when the row is pressed.
                EmpAttendance attendance = mList.get(holder.getAbsoluteAdapterPosition());
                String mAttStatus = attendance.getStatus();

                try {
                    // If the date does not match the input pattern, the catch shows the raw string
                    // instead.
                    Date dateConvert = mSimpleDateFormat1.parse(attendance.getAttnDate());
                    String actual_Date = mSimpleDateFormat2.format(dateConvert);
                    holder.tv_Date.setText(actual_Date);
                } catch (Exception ex) {
                    holder.tv_Date.setText(attendance.getAttnDate());
                    AndroidUtils.handleException(ex);
                }

                // The in-time is shown only when it is non-null and non-empty; otherwise the NA
                // string resource is used. The out-time below follows the same rule.
                if (mList.get(holder.getAbsoluteAdapterPosition()).getInTime() != null && !mList.get(holder.getAbsoluteAdapterPosition()).getInTime().equalsIgnoreCase("")) {
                    holder.tv_time_in.setText(mList.get(holder.getAbsoluteAdapterPosition()).getInTime());
                } else {
                    holder.tv_time_in.setText(mContext.getResources().getString(R.string.na));
                }

                if (mList.get(holder.getAbsoluteAdapterPosition()).getOutTime() != null && !mList.get(holder.getAbsoluteAdapterPosition()).getOutTime().equalsIgnoreCase("")) {
                    holder.tv_time_out.setText(mList.get(holder.getAbsoluteAdapterPosition()).getOutTime());
                } else {
                    holder.tv_time_out.setText(mContext.getResources().getString(R.string.na));
                }

                // Shows the full status text; the badge below shows only a short code for it.
                holder.tv_status.setText(mList.get(holder.getAbsoluteAdapterPosition()).getStatus());

                // Each long-press builds a new dialog. Returning false leaves the event
                // unconsumed.
                holder.ripple.setOnLongClickListener(view -> {
                    try {
                        final Dialog dialog = new Dialog(mContext);
                        // A transparent window background lets the layout's own shape show.
                        // requireNonNull throws if the dialog has no window, and the outer catch
                        // handles it.
                        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setContentView(R.layout.layout_for_emp_attn_req);
                        // Not cancelable, so back and outside touches do nothing; only Close or a
                        // submit that passes validation dismisses it.
                        dialog.setCancelable(false);
                        TextView tv_date = dialog.findViewById(R.id.tv_date);
                        // A date that fails to parse here jumps to the outer catch, so the dialog
                        // is never shown.
                        Date dateConv = mSimpleDateFormat1.parse(mList.get(holder.getAbsoluteAdapterPosition()).getAttnDate());
                        String date_ = mSimpleDateFormat2.format(dateConv);
                        tv_date.setText(date_);

                        final TextInputEditText et_Remarks = dialog.findViewById(R.id.et_remarks);
                        LinearLayout ll_leaveStatus = dialog.findViewById(R.id.ll_leave_status);
                        Spinner spLeaveStatus = dialog.findViewById(R.id.spin_leave_status);

                        try {
                            // With a null or empty leave list the spinner gets no adapter and
                            // spinLeaveStatusID keeps whatever value it last had.
                            if (mLeaveStatusList != null && !mLeaveStatusList.isEmpty()) {

                                mHashMapForStatus.clear();
                                String select = "--select--";

                                // One slot more than the list holds, for the placeholder. For
                                // example, three leave statuses give four labels, and picking
                                // position 2 selects the name of list item 1, whose id is then
                                // found in mHashMapForStatus.
                                mLeaveStatus = new String[mLeaveStatusList.size() + 1];
                                mLeaveStatus[0] = select;

                                for (int i = 0; i < mLeaveStatusList.size(); i++) {
                                    mLeaveStatus[i + 1] = mLeaveStatusList.get(i).getName();
                                    mHashMapForStatus.put(mLeaveStatusList.get(i).getName(), String.valueOf(mLeaveStatusList.get(i).getId()));
                                }

                                ArrayAdapter<String> leaveAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, mLeaveStatus);
                                leaveAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spLeaveStatus.setAdapter(leaveAdapter);
                                spLeaveStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        // Choosing the placeholder clears the id, so the submit
                                        // check below sees no leave status.
                                        if (spLeaveStatus.getSelectedItemPosition() != 0) {
                                            // The map holds ids as text, so the selected label's
                                            // entry is parsed back into an Integer.
                                            spinLeaveStatusID = Integer.parseInt(Objects.requireNonNull(mHashMapForStatus.get(spLeaveStatus.getSelectedItem().toString())));
                                        } else {
                                            spinLeaveStatusID = null;
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {
                                    }
                                });
                            }
                        } catch (Exception ex) {
                            AndroidUtils.handleException(ex);
                        }

                        // This block has no try of its own; a failure here falls to the outer
                        // catch and the dialog is not shown.
                        if (mAttnStatusList != null && !mAttnStatusList.isEmpty()) {

                            Spinner spAttnStatus = dialog.findViewById(R.id.spin_attn_status);

                            mHashMapForAttnStatus.clear();
                            String select = "--select--";

                            // Same layout as the leave array: placeholder at index 0, list item i
                            // at i + 1.
                            mArrAttnStatus = new String[mAttnStatusList.size() + 1];
                            mArrAttnStatus[0] = select;

                            for (int i = 0; i < mAttnStatusList.size(); i++) {
                                mArrAttnStatus[i + 1] = mAttnStatusList.get(i).getName();
                                mHashMapForAttnStatus.put(mAttnStatusList.get(i).getName(), String.valueOf(mAttnStatusList.get(i).getId()));
                            }

                            // Attendance Status (Present, Absent, Leave, HL etc...)
                            ArrayAdapter<String> attnAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, mArrAttnStatus);
                            attnAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spAttnStatus.setAdapter(attnAdapter);
                            spAttnStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    if (spAttnStatus.getSelectedItemPosition() != 0) {
                                        attStatusId = Integer.parseInt(Objects.requireNonNull(mHashMapForAttnStatus.get(spAttnStatus.getSelectedItem().toString())));
                                        // Only ids 3, 10 and 11 show the leave status section, and
                                        // every other id hides it. Picking the placeholder clears
                                        // the id but leaves visibility as it was.
                                        if (attStatusId == 3 || attStatusId == 10 || attStatusId == 11) {
                                            ll_leaveStatus.setVisibility(View.VISIBLE);
                                        } else {
                                            ll_leaveStatus.setVisibility(View.GONE);
                                        }
                                    } else {
                                        attStatusId = null;
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {
                                }
                            });
                        }

                        // Close only dismisses the dialog; the selected ids stay in the adapter
                        // fields.
                        Button btn_close = dialog.findViewById(R.id.btn_close);
                        btn_close.setOnClickListener(v -> dialog.dismiss());

                        Button btn_requestChange = dialog.findViewById(R.id.btn_changeReq);
                        btn_requestChange.setOnClickListener(v -> {
                            // The "Username" and "Password" entries of the "LoginDetails"
                            // preferences, empty strings when absent, are passed on as userId and
                            // secKey.
                            SharedPreferences sharedPreferences = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
                            String userId, secKey;
                            userId = sharedPreferences.getString("Username", "");
                            secKey = sharedPreferences.getString("Password", "");

                            // Checks run in order: remarks not empty (whitespace alone passes),
                            // attendance status chosen, then a leave status for ids 3, 10 and 11.
                            // Each failed check shows a toast and keeps the dialog open.
                            if (et_Remarks != null && !Objects.requireNonNull(et_Remarks.getText()).toString().equalsIgnoreCase("")) {
                                if (null == attStatusId) {
                                    Toast.makeText(mContext, "Please select Attn status..!", Toast.LENGTH_SHORT).show();
                                } else if (attStatusId == 3 || attStatusId == 10 || attStatusId == 11) {
                                    if (null == spinLeaveStatusID) {
                                        Toast.makeText(mContext, "Please select Leave status..!", Toast.LENGTH_SHORT).show();
                                    } else {
                                        dialog.dismiss();
                                        // attendance is the item captured at bind time, so its id
                                        // identifies the row this listener was attached to.
                                        mGetAttnRequestFromEmp(userId, secKey, attendance.getId(), attStatusId, et_Remarks.getText().toString(), spinLeaveStatusID);
                                    }
                                } else {
                                    dialog.dismiss();
                                    // Other statuses always send a null leave id, even if the
                                    // leave spinner still holds a value.
                                    mGetAttnRequestFromEmp(userId, secKey, attendance.getId(), attStatusId, et_Remarks.getText().toString(), null);
                                }
                            } else {
                                Toast.makeText(mContext, "Remarks can not be Empty...!", Toast.LENGTH_SHORT).show();
                            }
                        });

                        dialog.show();

                    } catch (Exception ex) {
                        AndroidUtils.handleException(ex);
                    }
                    return false;
                });

                // Status names are matched case-insensitively, in order, against fixed labels that
                // pick both the badge drawable and its initials; for example "late" gives "LT" on
                // the late drawable. If no branch matches, neither is set during this bind. A null
                // status throws here and is handled by the outer catch, after the long-press
                // listener is already attached.
                if (mAttStatus.equalsIgnoreCase("Present")) {
                    holder.ll_attn_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.attn_status_present));
                    holder.tv_status_initials.setText("P");
                } else if (mAttStatus.equalsIgnoreCase("Off")) {
                    holder.ll_attn_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.attn_status_present));
                    holder.tv_status_initials.setText("O");
                } else if (mAttStatus.equalsIgnoreCase("EWD Half")) {
                    holder.ll_attn_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.attn_status_present));
                    holder.tv_status_initials.setText("EH");
                } else if (mAttStatus.equalsIgnoreCase("EWD Full")) {
                    holder.ll_attn_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.attn_status_present));
                    holder.tv_status_initials.setText("EF");
                } else if (mAttStatus.equalsIgnoreCase("Compensatory Off")) {
                    holder.ll_attn_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.attn_status_present));
                    holder.tv_status_initials.setText("CO");
                } else if (mAttStatus.equalsIgnoreCase("On Duty")) {
                    holder.ll_attn_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.attn_status_present));
                    holder.tv_status_initials.setText("OD");
                } else if (mAttStatus.equalsIgnoreCase("Holiday")) {
                    holder.ll_attn_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.attn_status_present));
                    holder.tv_status_initials.setText("HL");
                } else if (mAttStatus.equalsIgnoreCase("Absent")) {
                    holder.ll_attn_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.attn_status_absent));
                    holder.tv_status_initials.setText("AB");
                } else if (mAttStatus.equalsIgnoreCase("Half Day (Ab)")) {
                    holder.ll_attn_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.attn_status_absent));
                    holder.tv_status_initials.setText("HFA");
                } else if (mAttStatus.equalsIgnoreCase("Absent + Leave")) {
                    holder.ll_attn_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.attn_status_absent));
                    holder.tv_status_initials.setText("AL");
                } else if (mAttStatus.equalsIgnoreCase("Late")) {
                    holder.ll_attn_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.attn_status_late));
                    holder.tv_status_initials.setText("LT");
                } else if (mAttStatus.equalsIgnoreCase("Leave")) {
                    holder.ll_attn_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.attn_status_leave));
                    holder.tv_status_initials.setText("L");
                } else if (mAttStatus.equalsIgnoreCase("Half Day (L)")) {
                    holder.ll_attn_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.attn_status_leave));
                    holder.tv_status_initials.setText("HFL");
                } else if (mAttStatus.equalsIgnoreCase("NA")) {
                    holder.ll_attn_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.attn_status_non_paid));
                    holder.tv_status_initials.setText("N");
                } else if (mAttStatus.equalsIgnoreCase("Non Paid Off")) {
                    holder.ll_attn_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.attn_status_non_paid));
                    holder.tv_status_initials.setText("NPO");
                }
            }
        } catch (Exception ex) {
            AndroidUtils.handleException(ex);
        }
    }

    /**
     * Sends the change request for one attendance record and shows progress and the result to the
     * user; it returns at once and the outcome arrives later through the Retrofit callback.
     */
    private void mGetAttnRequestFromEmp(String userId, String secKey, Integer attnId, Integer statusId, String reasonText, Integer leaveId) {
        try {
            // When offline, no request is made; a toast and AndroidUtils.errorDialogShow report it
            // instead.
            if (AndroidUtils.isInternetConnected(mContext)) {

                // The non-cancelable progress dialog is closed on every path: a response, a
                // failure, or an exception while building the call.
                SweetAlertDialog pDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
                pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                pDialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
                pDialog.setCancelable(false);
                pDialog.show();

                try {
                    // enqueue runs the call asynchronously. Retrofit on Android delivers these
                    // callbacks on the main thread, which is why they can show toasts directly.
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                            .mChangeAttnReqForEmp(userId, secKey, attnId, statusId, reasonText, leaveId).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (pDialog.isShowing()) {
                                pDialog.dismissWithAnimation();
                            }
                            // A null body, which Retrofit gives for unsuccessful HTTP statuses,
                            // only closes the progress dialog and shows no message.
                            if (response.body() != null) {
                                // A "status" of 1 counts as success; any other value shows the
                                // server's "err" text followed by " !".
                                int status_ = response.body().get("status").getAsInt();
                                if (status_ == 1) {
                                    try {
                                        Toast.makeText(mContext, "Record updated successfully...!", Toast.LENGTH_LONG).show();
                                    } catch (Exception ex) {
                                        AndroidUtils.handleException(ex);
                                    }
                                } else {
                                    String errorMSg = response.body().get("err").getAsString();
                                    Toast.makeText(mContext, errorMSg + " !", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if (pDialog.isShowing()) {
                                pDialog.dismissWithAnimation();
                            }
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception ex) {
                    if (pDialog.isShowing()) {
                        pDialog.dismissWithAnimation();
                    }
                    AndroidUtils.handleException(ex);
                }
            } else {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(mContext);
            }
        } catch (Exception ex) {
            AndroidUtils.handleException(ex);
        }
    }

    /**
     * Caches the row's child views once per inflated row so binding does not search the view tree
     * again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_Date, tv_time_in, tv_time_out, tv_status, tv_status_initials;
        private final LinearLayout ll_attn_status, ll_change_Attn_Req;
        private final MaterialRippleLayout ripple;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_Date = itemView.findViewById(R.id.tv_attn_date);
            tv_time_in = itemView.findViewById(R.id.tv_time_in);
            tv_time_out = itemView.findViewById(R.id.tv_time_out);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_status_initials = itemView.findViewById(R.id.tv_status_initials);
            ll_attn_status = itemView.findViewById(R.id.ll_attn_status);
            ll_change_Attn_Req = itemView.findViewById(R.id.ll_change_Attn_Req);
            ripple = itemView.findViewById(R.id.ripple);
        }
    }

    /**
     * Delegates to the base class, so every row uses the single default view type and
     * onCreateViewHolder ignores viewType.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
