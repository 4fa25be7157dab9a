/*
 * Shows a paged list of visitor records in a RecyclerView, filling one card per Visitors entry
 * with name, photo, visiting hours, contact, person to meet, remarks and status. onBindViewHolder
 * fills each card, and when the last row is bound it calls mGetDataFromServer to fetch the next
 * page for the same date using the stored login. A successful fetch appends to the same list
 * object the caller passed in and replaces the cursor and mHasNext paging state, which the next
 * last-row bind reads again. MyViewHolder looks up the card's seven views once per inflated row.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.VisitorLogin.Entity.AllVisitors;
import com.db.nascorp.demo.VisitorLogin.Entity.VisitorId;
import com.db.nascorp.demo.VisitorLogin.Entity.Visitors;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterForAdmVisitors extends RecyclerView.Adapter<AdapterForAdmVisitors.MyViewHolder> {

    private final Context mContext;
    /**
     * Backing list held by reference, so visitors appended after a fetch are also visible to the
     * caller; an empty list gives zero rows, so nothing is bound and no page is ever requested.
     */
    private final List<Visitors> mList;
    /**
     * Date sent with every page request. Inside the visiting-hours block a local of the same name
     * hides this field, but the paging call lies outside that block and reads this field.
     */
    private final String mDate;
    /**
     * Server's "more pages" flag, overwritten after each non-empty successful fetch.
     */
    private boolean mHasNext;
    /**
     * Cursor of the last loaded page; the next request asks for cursor + 1, and a cursor of 0
     * stops paging even when mHasNext is true.
     */
    private int cursor;

    public AdapterForAdmVisitors(Context mContext, List<Visitors> mList, int cursor, boolean mHasNext, String mDate) {
        this.mContext = mContext;
        this.mList = mList;
        this.cursor = cursor;
        this.mHasNext = mHasNext;
        this.mDate = mDate;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_adm_visitors, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            // Every list read below indexes mList with this position instead of the position
            // parameter.
            int mAdmVisitorsPosition = holder.getAbsoluteAdapterPosition();

            // Header colors repeat every seven rows: row 9 gives 9 % 7 = 2, the wed pair.
            // Remainder 6 uses the same monday pair as remainder 0, so rows 6 and 7 look alike.
            if (mAdmVisitorsPosition % 7 == 0) {
                holder.tv_name.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_monday_light));
                holder.tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.color_monday_dark));

            } else if (mAdmVisitorsPosition % 7 == 1) {
                holder.tv_name.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_tuesday_light));
                holder.tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.color_tuesday_dark));

            } else if (mAdmVisitorsPosition % 7 == 2) {

                holder.tv_name.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_wed_light));
                holder.tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.color_wed_dark));

            } else if (mAdmVisitorsPosition % 7 == 3) {
                holder.tv_name.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_thur_light));
                holder.tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.color_thur_dark));

            } else if (mAdmVisitorsPosition % 7 == 4) {
                holder.tv_name.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_fri_light));
                holder.tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.color_fri_dark));

            } else if (mAdmVisitorsPosition % 7 == 5) {
                holder.tv_name.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_saturday_light));
                holder.tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.color_saturday_dark));

            } else if (mAdmVisitorsPosition % 7 == 6) {
                holder.tv_name.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_monday_light));
                holder.tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.color_monday_dark));

            }

            // Status ids 1, 2 and 3 each pick a text color; any other id leaves whatever color the
            // recycled view already had. A null status_id throws here, and the outer catch then
            // skips the rest of this row, including the paging check.
            if (mList.get(mAdmVisitorsPosition).getStatus_id().getId() == 1) {
                holder.tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.leave_pending));

            } else if (mList.get(mAdmVisitorsPosition).getStatus_id().getId() == 2) {
                holder.tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.present));

            } else if (mList.get(mAdmVisitorsPosition).getStatus_id().getId() == 3) {
                holder.tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.absent));
            }


            // Loads the visitor's photo from its serving URL when an image exists, otherwise the
            // bundled placeholder drawable.
            if (mList.get(mAdmVisitorsPosition).getVisitorId() != null && mList.get(mAdmVisitorsPosition).getVisitorId().getImage() != null) {
                Picasso.with(mContext).load(mList.get(mAdmVisitorsPosition).getVisitorId().getImage().getServingUrl()).into(holder.iv_CircularImageView);
            } else {
                Picasso.with(mContext).load(R.drawable.dummy_user).into(holder.iv_CircularImageView);
            }

            VisitorId mVisitorId = mList.get(mAdmVisitorsPosition).getVisitorId();
            if (mVisitorId != null && mList.get(mAdmVisitorsPosition).getVisitorId().getName() != null) {
                // The visitor type, when present, is appended in parentheses, so name N with type
                // T shows "N (T) "; with no type the name stands alone.
                String mVisitorType = mList.get(mAdmVisitorsPosition).getVisitor_type_id() == null ? "" : " (" + mList.get(mAdmVisitorsPosition).getVisitor_type_id().getName() + ") ";
                String mVisitorName = mList.get(mAdmVisitorsPosition).getVisitorId().getName() + mVisitorType;
                holder.tv_name.setText(mVisitorName);
            } else {
                holder.tv_name.setText(mContext.getResources().getString(R.string.na));
            }

            if (mList.get(mAdmVisitorsPosition).getDate() != null) {
                String mDate = mList.get(mAdmVisitorsPosition).getDate() == null ? "" : mList.get(mAdmVisitorsPosition).getDate();
                String mInTime = mList.get(mAdmVisitorsPosition).getInTime() != null ? mList.get(mAdmVisitorsPosition).getInTime() : "";
                String mOutTime = mList.get(mAdmVisitorsPosition).getOutTime() == null ? " " : " - " + mList.get(mAdmVisitorsPosition).getOutTime();
                String mGiveDate = "Visiting Hrs : " + mDate + " " + mInTime + mOutTime;
                holder.tv_date_time_IN.setText(mGiveDate);
            } else {
                holder.tv_date_time_IN.setText(mContext.getResources().getString(R.string.na));
            }

            if (mList.get(mAdmVisitorsPosition).getVisitorId() != null && mList.get(mAdmVisitorsPosition).getVisitorId().getContact_no() != null) {
                String mVisitorContactNo = "Contact No. : " + mList.get(mAdmVisitorsPosition).getVisitorId().getContact_no();
                holder.tv_contact.setText(mVisitorContactNo);
            } else {
                holder.tv_contact.setText(mContext.getResources().getString(R.string.na));
            }

            if (mList.get(mAdmVisitorsPosition).getTo_meet_id() != null && mList.get(mAdmVisitorsPosition).getTo_meet_id().getName() != null) {
                // Stays a single space if the chosen profile or employee has no name.
                String mToMeetName = " ";

                // Meeting target "Student", in any letter case, takes the name from profile_id;
                // every other target takes it from employee_id. A null profile_id or employee_id
                // throws and is caught below.
                if (mList.get(mAdmVisitorsPosition).getTo_meet_id().getName().equalsIgnoreCase("Student")) {
                    if (mList.get(mAdmVisitorsPosition).getProfile_id().getName() != null) {
                        mToMeetName = mList.get(mAdmVisitorsPosition).getProfile_id().getName();
                    }
                } else {
                    if (mList.get(mAdmVisitorsPosition).getEmployee_id().getName() != null) {
                        mToMeetName = mList.get(mAdmVisitorsPosition).getEmployee_id().getName();
                    }
                }

                String mGiveMeetName = "To Meet : " + mList.get(mAdmVisitorsPosition).getTo_meet_id().getName() + " (" + mToMeetName + ")";
                holder.tv_Meet_Name.setText(mGiveMeetName);
            } else {
                // Shown when the visitor has no meeting target or the target has no name.
                holder.tv_Meet_Name.setText(": ");
            }

            if (mList.get(mAdmVisitorsPosition).getRemarks() == null) {
                // Visibility is set on both branches because a recycled holder may still be hidden
                // or shown from an earlier row.
                holder.tv_Remarks.setVisibility(View.GONE);
            } else {
                holder.tv_Remarks.setVisibility(View.VISIBLE);
                String mRemarks = "Remarks : " + mList.get(mAdmVisitorsPosition).getRemarks();
                holder.tv_Remarks.setText(mRemarks);
            }

            String mStatus = "Status : " + mList.get(mAdmVisitorsPosition).getStatus_id().getName();
            holder.tv_status.setText(mStatus);

            // Paging fires whenever the last row is bound. With 20 rows, binding position 19 while
            // cursor is 2 and mHasNext is true requests cursor 3 and passes 19 as the index to
            // refresh.
            if (mAdmVisitorsPosition == mList.size() - 1) {
                if (cursor != 0 && mHasNext) {
                    mGetDataFromServer(mDate, (cursor + 1), mAdmVisitorsPosition);
                } else {
                    Toast.makeText(mContext, "No more records !!", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            // Any binding error is only logged; the card keeps whatever was set before the failing
            // step.
            e.printStackTrace();
        }
    }

    private void mGetDataFromServer(String date, Integer mCursor, Integer mIndexPath) {
        // Credentials come from the "LoginDetails" preferences and default to empty strings if
        // absent.
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        String mUserName = mSharedPreferences.getString("Username", "");
        String mPass = mSharedPreferences.getString("Password", "");

        if (AndroidUtils.isInternetConnected(mContext)) {
            // A non-cancelable progress dialog blocks the screen until the response or the failure
            // callback dismisses it.
            SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();

            try {
                // Requests the page for the given date and cursor; the third argument is passed as
                // null.
                Call<JsonObject> mCall = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getVisitorsList(
                        mUserName,
                        mPass,
                        null,
                        mCursor,
                        date);
                mCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // The dialog is dismissed before the body is examined, so it closes
                        // whatever the response holds.
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        // A null body, as Retrofit gives for a non-success HTTP code, ends here
                        // with no message.
                        if (response.body() != null) {
                            // A "status" of 1 marks success; any other value shows the server's
                            // "err" text.
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                try {
                                    AllVisitors mAllVisitors = new Gson().fromJson(response.body(), AllVisitors.class);
                                    // An empty or missing page leaves cursor and mHasNext
                                    // unchanged, so binding the last row again repeats the same
                                    // request.
                                    if (mAllVisitors != null && mAllVisitors.getData() != null && mAllVisitors.getData().getVisitors() != null &&
                                            !mAllVisitors.getData().getVisitors().isEmpty()) {
                                        // Paging state is updated before the notifications, so the
                                        // binds they trigger see the new cursor and flag.
                                        cursor = mAllVisitors.getData().getCursor();
                                        mHasNext = mAllVisitors.getData().isHn();
                                        int oldSize = mList.size();
                                        mList.addAll(mAllVisitors.getData().getVisitors());
                                        // Rebinds the former last row; it is no longer last, so it
                                        // does not start another fetch.
                                        notifyItemChanged(mIndexPath);
                                        // With 20 old rows and 10 new ones this inserts 10 rows
                                        // starting at position 20.
                                        notifyItemRangeInserted(oldSize, mList.size() - oldSize);
                                    }
                                } catch (Exception e) {
                                    // A parse failure is logged, and the dialog is closed if it is
                                    // still showing.
                                    e.printStackTrace();
                                    if (dialog.isShowing()) {
                                        dialog.dismissWithAnimation();
                                    }
                                }
                            } else {
                                Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        // Network or conversion failure: the list and the paging state stay as
                        // they were.
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Without a connection no request is made and paging state is untouched; the next bind
            // of the last row tries again.
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }

    }

    @Override
    public int getItemCount() {
        // The row count follows the list, so appended visitors count once the insert notification
        // runs.
        return mList.size();
    }

    /**
     * Caches the card's views so binding does not search the layout again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_name;
        private final CircularImageView iv_CircularImageView;
        private final TextView tv_date_time_IN;

        private final TextView tv_contact;
        private final TextView tv_Meet_Name;
        private final TextView tv_Remarks;
        private final TextView tv_status;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            // Each id must exist in layout_for_adm_visitors, or the field is null and binding that
            // view throws into the bind catch.
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_CircularImageView = itemView.findViewById(R.id.iv_CircularImageView);
            tv_date_time_IN = itemView.findViewById(R.id.tv_date_time_IN);
            tv_contact = itemView.findViewById(R.id.tv_contact);
            tv_Meet_Name = itemView.findViewById(R.id.tv_Meet_Name);
            tv_Remarks = itemView.findViewById(R.id.tv_Remarks);
            tv_status = itemView.findViewById(R.id.tv_status);

        }
    }
}
