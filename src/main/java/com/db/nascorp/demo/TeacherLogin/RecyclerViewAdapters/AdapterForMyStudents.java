/*
 * Shows a list of students as rows with photo, name, class and section, admission number, mobile
 * number and roll number, and opens TchMyStudentDetailsActivity with the tapped student. When the
 * last row is bound, the cursor is nonzero and the server reported more data, that row shows a
 * load-more control. Tapping the control calls loadDataOnServer. That method reads the stored
 * login details, requests cursor mCursor + 1 with the same class, section and search filters,
 * appends the returned students to the list and replaces mCursor and mHasNext. The list passed to
 * the constructor is the one that is appended to, so the caller's list grows with each page.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.TeacherLogin.Activities.TchMyStudentDetailsActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.MyStudent.MyStudent;
import com.db.nascorp.demo.TeacherLogin.Entity.MyStudent.Students;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterForMyStudents extends RecyclerView.Adapter<AdapterForMyStudents.MyViewHolder> {
    private final Context mContext;
    private final List<Students> myStudentList;
    /**
     * Cursor of the last page loaded. Zero disables the load-more control, and the next request
     * sends mCursor + 1.
     */
    private int mCursor;
    /**
     * Server's has-next flag for the last page. It is read only when deciding whether the last row
     * offers load-more.
     */
    private boolean mHasNext;
    private final RecyclerView rv_MyStudent;
    /**
     * The search text, class id and section id are sent unchanged with every page request, so
     * every page uses the filter the adapter was built with.
     */
    private final String mFtsString;
    private final Integer clId, scId;

    public AdapterForMyStudents(Context mContext, List<Students> myStudentList,
                                int cursor, boolean mHasNext, Integer clId, Integer scId, String ftsString, RecyclerView rv_MyStudent) {
        this.myStudentList = myStudentList;
        this.mContext = mContext;
        this.mCursor = cursor;
        this.mHasNext = mHasNext;
        this.rv_MyStudent = rv_MyStudent;
        this.clId = clId;
        this.scId = scId;
        this.mFtsString = ftsString;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_mystudent, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            if (myStudentList != null && !myStudentList.isEmpty()) {

                // Holders are recycled, so the load-more control is hidden first. A holder that
                // showed it as the last row must not keep it when it is rebound to another
                // position.
                holder.tv_load_more.setVisibility(View.GONE);
                if (myStudentList.get(position).getImg() != null &&
                        !myStudentList.get(position).getImg().equalsIgnoreCase("")) {
                    Picasso.with(mContext)
                            .load(myStudentList.get(position).getImg())
                            .into(holder.iv_CircularImageViewChat);
                } else {
                    // A null or empty image URL falls back to the default student picture under
                    // the after-login base URL.
                    Picasso.with(mContext)
                            .load(Api.BASE_URL_After_Login + "/images/stu.png")
                            .into(holder.iv_CircularImageViewChat);
                }

                if (myStudentList.get(position).getName() != null &&
                        !myStudentList.get(position).getName().equalsIgnoreCase("")) {
                    holder.tv_name.setText(myStudentList.get(position).getName());
                } else {
                    holder.tv_name.setText(mContext.getResources().getString(R.string.blank));
                }

                if (myStudentList.get(position).getClassName() != null &&
                        !myStudentList.get(position).getClassName().equalsIgnoreCase("")) {
                    // Class and section are joined with a dash, e.g. class "5" and section "A"
                    // give "Class : 5-A".
                    holder.tv_class_section.setText("Class : " + myStudentList.get(position).getClassName() + "-" + myStudentList.get(position).getSection());
                } else {
                    holder.tv_class_section.setText(mContext.getResources().getString(R.string.blank));
                }

                // The admission number is a wrapper object. Both the wrapper and its data must be
                // non-null before the data is shown with the "Add. No.: " prefix.
                if (myStudentList.get(position).getEnrollmentNo() != null && myStudentList.get(position).getEnrollmentNo().getData() != null) {
                    holder.tv_enroll.setText("Add. No.: " + myStudentList.get(position).getEnrollmentNo().getData());
                } else {
                    holder.tv_enroll.setText(mContext.getResources().getString(R.string.blank));
                }

                if (myStudentList.get(position).getMobileNo() != null &&
                        !myStudentList.get(position).getMobileNo().equalsIgnoreCase("")) {
                    holder.tv_dob.setText(myStudentList.get(position).getMobileNo());
                } else {
                    holder.tv_dob.setText(mContext.getResources().getString(R.string.blank));
                }

                if (myStudentList.get(holder.getAbsoluteAdapterPosition()).getRollNo() != null &&
                        !myStudentList.get(holder.getAbsoluteAdapterPosition()).getRollNo().equalsIgnoreCase("")) {
                    holder.tv_rollNo.setText(mContext.getResources().getString(R.string.rollNo) + myStudentList.get(holder.getAbsoluteAdapterPosition()).getRollNo());
                } else {
                    holder.tv_rollNo.setText(mContext.getResources().getString(R.string.blank));
                }

                // Example: with 20 rows, cursor 1 and has-next true, binding position 19 shows
                // load-more. With cursor 0, or has-next false, no row shows it.
                if (position == myStudentList.size() - 1
                        && mCursor != 0 && mHasNext) {
                    // The position is captured at bind time, so the load callback can refresh this
                    // row after new rows are appended below it.
                    int absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();
                    holder.tv_load_more.setVisibility(View.VISIBLE);
                    holder.tv_load_more.setOnClickListener(view -> {
                        loadDataOnServer(clId, scId, mFtsString, absoluteAdapterPosition);
                    });
                }

                // The click handler captures the bind-time position and puts that Students object
                // into the intent as the "TchStudentDetails" extra.
                holder.cv_Student.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, TchMyStudentDetailsActivity.class);
                    intent.putExtra("TchStudentDetails", myStudentList.get(position));
                    mContext.startActivity(intent);
                });
            }
        } catch (Exception e) {
            // Any exception while binding is only printed. The row keeps whatever values were set
            // before the failure.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return myStudentList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_class_section, tv_name, tv_enroll, tv_dob, tv_rollNo;
        private final CircularImageView iv_CircularImageViewChat;
        private final LinearLayout tv_load_more, cv_Student;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_CircularImageViewChat = itemView.findViewById(R.id.iv_CircularImageViewChat);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_enroll = itemView.findViewById(R.id.tv_enroll);
            tv_class_section = itemView.findViewById(R.id.tv_class_section);
            tv_load_more = itemView.findViewById(R.id.tv_load_more);
            cv_Student = itemView.findViewById(R.id.cv_Student);
            tv_dob = itemView.findViewById(R.id.tv_dob);
            tv_rollNo = itemView.findViewById(R.id.tv_rollNo);
        }
    }

    /**
     * Fetches the next page for the current filters and appends it to the list. It shows a
     * progress dialog, reads credentials, eid and user type from the "LoginDetails" preferences,
     * and makes an asynchronous call when a connection is available.
     */
    private void loadDataOnServer(Integer clId, Integer scId, String mFtsString,
                                  int absoluteAdapterPosition) {

        SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);

        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        // The dialog is not cancelable, so it stays up until the response, failure or offline
        // branch dismisses it.
        dialog.show();

        SharedPreferences preferences = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        String mUsername = preferences.getString("Username", "");
        String mPassword = preferences.getString("Password", "");
        String userType = preferences.getString("UserType", "");
        // Missing preference keys become empty strings and eid 0. The request is still sent with
        // them.
        int eid = preferences.getInt("eid", 0);

        if (AndroidUtils.isInternetConnected(mContext)) {
            try {
                // Sends mCursor + 1 as the cursor, e.g. a cursor of 2 asks for 3.
                Call<JsonObject> callUpdates = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                        .getMyStudents(mUsername, mPassword, eid, userType,
                                mCursor + 1, clId, scId, mFtsString);

                callUpdates.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        // The dialog is dismissed before the body is inspected, so it closes on
                        // every reply, including error statuses.
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }

                        if (response.body() != null) {
                            // A status of 1 means success. Any other status shows the server's
                            // "err" text followed by " !!".
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                MyStudent mMyStudentNext = new Gson().fromJson(response.body(), MyStudent.class);
                                // An empty or missing student list leaves the list, cursor and
                                // has-next unchanged.
                                if (mMyStudentNext.getData() != null &&
                                        mMyStudentNext.getData().getStudents() != null &&
                                        mMyStudentNext.getData().getStudents().size() > 0) {
                                    // The cursor and has-next values come from this response. The
                                    // next bind of the new last row uses them to decide on
                                    // load-more.
                                    mCursor = mMyStudentNext.getData().getCursor();
                                    mHasNext = mMyStudentNext.getData().isHn();
                                    int oldSize = myStudentList.size();
                                    myStudentList.addAll(mMyStudentNext.getData().getStudents());
                                    // The old last row is rebound so its load-more control is
                                    // hidden, since it is no longer last. Then the new rows are
                                    // announced, e.g. oldSize 20 with 10 added gives
                                    // notifyItemRangeInserted(20, 10).
                                    notifyItemChanged(absoluteAdapterPosition);
                                    notifyItemRangeInserted(oldSize, myStudentList.size() - oldSize);
                                }
                            } else {
                                Toast.makeText(mContext, response.body().get("err").getAsString() + " !!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        // On failure the cursor is untouched, so tapping load-more again repeats
                        // the same request.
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
            // Offline, no call is made. A toast and the shared error dialog are shown instead.
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }
    }
}
