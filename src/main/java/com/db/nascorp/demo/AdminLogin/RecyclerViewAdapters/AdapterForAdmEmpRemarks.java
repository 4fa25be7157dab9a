/*
 * Shows employee remark records as RecyclerView rows and lets non-Admin users reply to a remark.
 * onBindViewHolder formats each record into its row. It also attaches two handlers: a tap opens a
 * details screen for the remark, and a long press opens a reply dialog. Saving that dialog calls
 * mSendReplyForEmp, which posts the reply through Retrofit using the username and password kept in
 * the "LoginDetails" SharedPreferences and reports the outcome with a Toast. A progress dialog
 * covers the network call.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.EmpRemarks.EmpRemarks;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Activities.RemarksDetailsActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AdapterForAdmEmpRemarks extends RecyclerView.Adapter<AdapterForAdmEmpRemarks.MyViewHolder> {
    private final Context mContext;
    /**
     * Supplies both the bound rows and the data the click handlers read. getItemCount reads its
     * size directly, so it must be non-null once the RecyclerView asks for the count.
     */
    private final List<EmpRemarks> mList;
// Constructor to initialize RecyclerView adapter
    public AdapterForAdmEmpRemarks(Context mContext, List<EmpRemarks> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }
// Create a new ViewHolder by inflating the XML layout for each item
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate the layout for each item
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_adm_emp_remarks, parent, false);
        // Return a new ViewHolder instance with inflated view
        return new MyViewHolder(view);
    }

    // Binding data to the ViewHolder views at a given position
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        try {

            // With a null or empty list nothing is bound and no listeners are attached.
            if (mList == null || mList.size() <= 0)
                return;

            // The tap and long-press lambdas below capture this index. They read whatever item
            // sits at it in the list when the row is touched.
            final int absolutePosition = holder.getAbsoluteAdapterPosition();

            // Set the value
            holder.tv_subject.setText(mList.get(absolutePosition).getCategory());
            // Date
            String date = mList.get(absolutePosition).getDate().trim();
            // The date is expected as dash-separated parts with the day first and the month
            // second. A value with no dash leaves dateSplit with a single element, so reading
            // index 1 throws, and the catch below skips the rest of the binding.
            String[] dateSplit = date.split("-");
            String month = dateSplit[1];
            String day = dateSplit[0];

            // A two-digit month becomes the day, a newline and a short month name; a month part of
            // "11" with day "07" shows "07" above "Nov".
            switch (month) {
                case "01": {
                    String date_val = day + "\nJan";
                    holder.tv_Date.setText(date_val);
                    break;
                }
                case "02": {
                    String date_val = day + "\nFeb";
                    holder.tv_Date.setText(date_val);
                    break;
                }
                case "03": {
                    String date_val = day + "\nMar";
                    holder.tv_Date.setText(date_val);
                    break;
                }
                case "04": {
                    String date_val = day + "\nApril";
                    holder.tv_Date.setText(date_val);
                    break;
                }
                case "05": {
                    String date_val = day + "\nMay";
                    holder.tv_Date.setText(date_val);
                    break;
                }
                case "06": {
                    String date_val = day + "\nJune";
                    holder.tv_Date.setText(date_val);
                    break;
                }
                case "07": {
                    String date_val = day + "\nJuly";
                    holder.tv_Date.setText(date_val);
                    break;
                }
                case "08": {
                    String date_val = day + "\nAug";
                    holder.tv_Date.setText(date_val);
                    break;
                }
                case "09": {
                    String date_val = day + "\nSep";
                    holder.tv_Date.setText(date_val);
                    break;
                }
                case "10": {
                    String date_val = day + "\nOct";
                    holder.tv_Date.setText(date_val);
                    break;
                }
                case "11": {
                    String date_val = day + "\nNov";
                    holder.tv_Date.setText(date_val);
                    break;
                }
                case "12": {
                    String date_val = day + "\nDec";
                    holder.tv_Date.setText(date_val);
                    break;
                }
                // Any month string other than "01" to "12", such as "1" without a leading zero,
                // shows the na string instead of a date.
                default: {
                    String date_val = mContext.getResources().getString(R.string.na);
                    holder.tv_Date.setText(date_val);
                    break;
                }
            }
            // color
            if (absolutePosition % 7 == 0) {
                // The strip color repeats every seven rows by the index modulo 7; index 10 gives 3
                // and the half_day color.
                holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.present));
            } else if (absolutePosition % 7 == 1) {
                holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.absent));
            } else if (absolutePosition % 7 == 2) {
                holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.leave));
            } else if (absolutePosition % 7 == 3) {
                holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.half_day));
            } else if (absolutePosition % 7 == 4) {
                holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.holiday));
            } else if (absolutePosition % 7 == 5) {
                holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.payonline));
            } else if (absolutePosition % 7 == 6) {
                holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
            }

            // tv_subject ends up holding the type text, replacing the category set earlier, while
            // the category text goes to tv_desc.
            String type = "Type : " + mList.get(absolutePosition).getType();
            holder.tv_subject.setText(type);

            String Category = "Category : " + mList.get(absolutePosition).getCategory();
            holder.tv_desc.setText(Category);

            String givenby = "By : " + mList.get(absolutePosition).getGivenBy();
            holder.tv_GivenBy.setText(givenby);

            // A null employee name leaves just the "To : " label.
            String empName = mList.get(absolutePosition).getEmpName() != null ? "To : " + mList.get(absolutePosition).getEmpName() : "To : ";
            holder.tv_emp_name.setText(empName);

            // attachment
            if (mList.get(absolutePosition).getAttachment() == null ||
                    mList.get(absolutePosition).getAttachment().getFilename() == null ||
                    mList.get(absolutePosition).getAttachment().getFilename().equalsIgnoreCase("")) {
                // The download label appears only when an attachment exists and has a non-empty
                // filename.
                holder.tv_down.setVisibility(View.GONE);
            } else {
                holder.tv_down.setVisibility(View.VISIBLE);
            }

            // The reply line is hidden for a null or empty reply; otherwise it shows the reply
            // with a "Reply : " prefix.
            if (mList.get(absolutePosition).getEmpReply() == null ||
                    mList.get(absolutePosition).getEmpReply().equalsIgnoreCase("")) {
                holder.tv_reply.setVisibility(View.GONE);
            } else {
                holder.tv_reply.setVisibility(View.VISIBLE);
                String reply = "Reply : " + mList.get(absolutePosition).getEmpReply();
                holder.tv_reply.setText(reply);
            }
            // Passes the whole remark item and the mFromWhere value 2 to RemarksDetailsActivity.
            holder.cv_remarks.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, RemarksDetailsActivity.class);
                intent.putExtra("Remarks", mList.get(absolutePosition));
                intent.putExtra("mFromWhere", 2);
                mContext.startActivity(intent);
            });

            // The user type is read from SharedPreferences on each long press rather than once at
            // bind time.
            holder.cv_remarks.setOnLongClickListener(view -> {
                SharedPreferences sp = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
                String mUserType = sp.getString("UserType", "");
                // Only users whose stored type is not "Admin" (compared case-insensitively) get
                // the reply dialog; Admin users see nothing.
                if (!mUserType.equalsIgnoreCase("Admin")) {
                    //Reply
                    final Dialog dialog = new Dialog(mContext);
                    // The transparent window background lets the layout's own shape show without
                    // the default dialog frame.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.layout_for_emp_remarks_reply);
                    // Back presses and outside taps do not close the dialog; only the two buttons
                    // do.
                    dialog.setCancelable(false);

                    TextView tv_name = dialog.findViewById(R.id.tv_name);
                    tv_name.setText(mList.get(absolutePosition).getEmpName());
                    TextInputEditText et_remarks = dialog.findViewById(R.id.et_remarks);
                    Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
                    Button btn_save = dialog.findViewById(R.id.btn_save);

                    btn_cancel.setOnClickListener(view1 -> {
                        dialog.dismiss();
                    });

                    // The dialog closes before the request starts, and the remark's id is sent
                    // with the trimmed text from the input field.
                    btn_save.setOnClickListener(view12 -> {
                        dialog.dismiss();
                        mSendReplyForEmp(mList.get(absolutePosition).getId(), String.valueOf(et_remarks.getText()).trim());
                    });
                    dialog.show();
                }
                // Returning true marks the long press as handled for every user type.
                return true;
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one reply for the remark with this id. A progress dialog is shown first, and each
     * branch below except the exception path dismisses it.
     */
    private void mSendReplyForEmp(int id, String replied) {
        // Show progress dialog
        final SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        // Get user details from SharedPreferences
        SharedPreferences sp = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        // The stored credentials go with every call. An empty string is used when a key is
        // missing.
        String username = sp.getString("Username", "");
        String password = sp.getString("Password", "");

        // Check internet connection
        if (AndroidUtils.isInternetConnected(mContext)) {
            try {
                // Create Retrofit instance for API calls
                Retrofit retrofit = Api.getRetrofitInstanceForAfterLogin();
                ApiInterface apiInterface = retrofit.create(ApiInterface.class);

                // Make reply API call
                Call<JsonObject> call = apiInterface.mReplyForRemarks(username, password, id, replied);
                // enqueue runs the request in the background, and Retrofit on Android delivers the
                // callbacks on the main thread, so the Toasts and dialog updates there are
                // allowed.
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        // Dismiss progress dialog
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        // With a null body, only the progress dialog closes and no message is
                        // shown. A status of 1 counts as success; any other status shows the
                        // server's "err" text.
                        if (response.body() != null) {
                            // Check response status
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                // Show success message
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                            } else {
                                // Show error message
                                Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    // Network errors or unreadable responses end here with a generic error
                    // message.
                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        // Dismiss progress dialog
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }

                        // Show error message
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception ex) {
                // Log exception
                ex.printStackTrace();
            }
        } else {
            // Dismiss progress dialog
            if (dialog.isShowing()) {
                // The offline path shows both a Toast and the shared error dialog from
                // AndroidUtils.
                dialog.dismissWithAnimation();
            }
            // Show internet not connected message
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }
    }

    // Return the number of items in the list
    @Override
    public int getItemCount() {
        // The row count is the list's size.
        return mList.size();
    }

    /**
     * Caches the row's views, found once by id. cv_remarks is the row container that carries both
     * the tap and long-press listeners.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout cv_remarks;
        private final View mViewColor;
        private final TextView tv_Date;
        private final TextView tv_desc;
        private final TextView tv_down;
        private final TextView tv_subject;
        private final TextView tv_emp_name, tv_GivenBy, tv_reply;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            cv_remarks = itemView.findViewById(R.id.cv_remarks);
            mViewColor = itemView.findViewById(R.id.mViewColor);
            tv_Date = itemView.findViewById(R.id.tv_Date);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            tv_down = itemView.findViewById(R.id.tv_down);
            tv_subject = itemView.findViewById(R.id.tv_subject);
            tv_emp_name = itemView.findViewById(R.id.tv_emp_name);
            tv_GivenBy = itemView.findViewById(R.id.tv_GivenBy);
            tv_reply = itemView.findViewById(R.id.tv_reply);
        }
    }
}
