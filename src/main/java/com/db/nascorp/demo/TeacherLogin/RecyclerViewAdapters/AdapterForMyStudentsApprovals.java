/*
 * Lists pending profile-photo change requests, one row each with name, enrollment number, request
 * date and the old and new student photos. Tapping a row opens a bottom sheet that compares old
 * and new photos for student, father, mother and guardian. The sheet's approve and reject buttons
 * each ask for confirmation, then call mApproveOrReject with type 2 or 3 and the request's id and
 * new image. Paging is automatic: binding the last row while the cursor is nonzero and has-next is
 * set calls loadDataOnServer, which appends the next page to the shared list and updates mCursor
 * and mHasNext. Both network methods read the stored login details and show a non-cancelable
 * progress dialog until a response, a failure or the offline branch closes it.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.db.nascorp.demo.TeacherLogin.Entity.Profile.ProfileApproval;
import com.db.nascorp.demo.TeacherLogin.Entity.Profile.StudentsApproval;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterForMyStudentsApprovals extends RecyclerView.Adapter<AdapterForMyStudentsApprovals.MyViewHolder> {
    private final Context mContext;
    private final List<StudentsApproval> myStudentList;
    /**
     * Cursor of the last page loaded. Zero stops automatic loading, and the next request sends
     * mCursor + 1.
     */
    private int mCursor;
    /**
     * Server's has-next flag for the last page. It is checked together with the cursor when the
     * last row is bound.
     */
    private boolean mHasNext;

    /**
     * The list reference is kept and later appended to, so the caller's list grows with every
     * loaded page. The RecyclerView argument is not stored.
     */
    public AdapterForMyStudentsApprovals(Context mContext, List<StudentsApproval> myStudentList,
                                         int cursor, boolean mHasNext, RecyclerView rv_MyStudent) {
        this.myStudentList = myStudentList;
        this.mContext = mContext;
        this.mCursor = cursor;
        this.mHasNext = mHasNext;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_mystudent_apprroval, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        try {
            // The row title joins name and enrollment number, e.g. name X with enrollment 1234
            // gives "X (1234)".
            String name_enroll = myStudentList.get(position).getName() + " (" + myStudentList.get(position).getEnrollmentNo() + ")";

            holder.tv_name_enroll.setText(name_enroll);
            String date = mContext.getResources().getString(R.string.RequestedOndate) + " : " + myStudentList.get(position).getDate();
            holder.tv_date.setText(date);

            // A null image URL skips loading, so the view keeps whatever image it currently holds.
            if (myStudentList.get(position).getOldImg() != null) {
                Picasso.with(mContext)
                        .load(myStudentList.get(position).getOldImg())
                        .into(holder.iv_old_image);
            }
            if (myStudentList.get(position).getNewImg() != null) {
                Picasso.with(mContext)
                        .load(myStudentList.get(position).getNewImg())
                        .into(holder.iv_new_image);
            }

            // A new bottom sheet is built on every tap. Its views are looked up from the inflated
            // sheet layout, not from the row holder.
            holder.cv_Student.setOnClickListener(v -> {
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);
                bottomSheetDialog.setContentView(R.layout.layout_for_profile_change);
                // Touches outside do not close the sheet. It closes on a tap of the subject title
                // or either action button.
                bottomSheetDialog.setCanceledOnTouchOutside(false);

                CircularImageView mCircularImageViewStuOld = bottomSheetDialog.findViewById(R.id.mCircularImageViewStuOld);
                CircularImageView mCircularImageViewStuNew = bottomSheetDialog.findViewById(R.id.mCircularImageViewStuNew);
                CircularImageView mCircularImageViewFatherOld = bottomSheetDialog.findViewById(R.id.mCircularImageViewFatherOld);
                CircularImageView mCircularImageViewFatherNew = bottomSheetDialog.findViewById(R.id.mCircularImageViewFatherNew);
                CircularImageView mCircularImageViewMotherOld = bottomSheetDialog.findViewById(R.id.mCircularImageViewMotherOld);
                CircularImageView mCircularImageViewMotherNew = bottomSheetDialog.findViewById(R.id.mCircularImageViewMotherNew);
                CircularImageView mCircularImageViewGrdOld = bottomSheetDialog.findViewById(R.id.mCircularImageViewGrdOld);
                CircularImageView mCircularImageViewGrdNew = bottomSheetDialog.findViewById(R.id.mCircularImageViewGrdNew);
                TextView tv_subject = bottomSheetDialog.findViewById(R.id.tv_subject);
                // Tapping the subject title is the explicit close action for the sheet.
                tv_subject.setOnClickListener(view -> bottomSheetDialog.dismiss());
                TextView tv_date = bottomSheetDialog.findViewById(R.id.tv_date);
                Button btn_reject = bottomSheetDialog.findViewById(R.id.btn_reject);
                Button btn_approve = bottomSheetDialog.findViewById(R.id.btn_approve);

                tv_subject.setText(myStudentList.get(position).getName() + " (" + myStudentList.get(position).getEnrollmentNo() + ")");
                tv_date.setText(mContext.getResources().getString(R.string.RequestedOndate) + " " + myStudentList.get(position).getDate());
                // Each of the eight images is loaded only when its URL is non-null. A missing old
                // or new photo leaves that slot as the layout default.
                if (myStudentList.get(position).getOldImg() != null) {
                    Picasso.with(mContext)
                            .load(myStudentList.get(position).getOldImg())
                            .into(mCircularImageViewStuOld);
                }
                if (myStudentList.get(position).getNewImg() != null) {
                    Picasso.with(mContext)
                            .load(myStudentList.get(position).getNewImg())
                            .into(mCircularImageViewStuNew);
                }
                if (myStudentList.get(position).getOldImgFather() != null) {
                    Picasso.with(mContext)
                            .load(myStudentList.get(position).getOldImgFather())
                            .into(mCircularImageViewFatherOld);
                }
                if (myStudentList.get(position).getNewImgFather() != null) {
                    Picasso.with(mContext)
                            .load(myStudentList.get(position).getNewImgFather())
                            .into(mCircularImageViewFatherNew);
                }
                if (myStudentList.get(position).getOldImgMother() != null) {
                    Picasso.with(mContext)
                            .load(myStudentList.get(position).getOldImgMother())
                            .into(mCircularImageViewMotherOld);
                }
                if (myStudentList.get(position).getNewImgMother() != null) {
                    Picasso.with(mContext)
                            .load(myStudentList.get(position).getNewImgMother())
                            .into(mCircularImageViewMotherNew);
                }
                if (myStudentList.get(position).getOldImgGrd() != null) {
                    Picasso.with(mContext)
                            .load(myStudentList.get(position).getOldImgGrd())
                            .into(mCircularImageViewGrdOld);
                }
                if (myStudentList.get(position).getNewImgGrd() != null) {
                    Picasso.with(mContext)
                            .load(myStudentList.get(position).getNewImgGrd())
                            .into(mCircularImageViewGrdNew);
                }

                // The sheet is dismissed before the confirmation appears. Choosing "Yes" sends
                // type 3 for this row's request; "No" only closes the prompt.
                btn_reject.setOnClickListener(view -> {
                    bottomSheetDialog.dismiss();
                    new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("Are you sure?")
                            .setContentText("Do you want to reject the profile!")
                            .setConfirmText("Yes")
                            .setConfirmClickListener(sweetAlertDialog -> {
                                sweetAlertDialog.dismissWithAnimation();
                                // The handler reads the row from the list at the bind-time
                                // position when the user confirms.
                                mApproveOrReject(3, myStudentList.get(position).getId(),
                                        myStudentList.get(position).getNewImg());
                            })
                            .setCancelText("No")
                            .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                            .show();
                });

                // Same flow as reject, but confirming sends type 2.
                btn_approve.setOnClickListener(view -> {
                    bottomSheetDialog.dismiss();
                    new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("Are you sure?")
                            .setContentText("Do you want to approve the profile!")
                            .setConfirmText("Yes")
                            .setConfirmClickListener(sweetAlertDialog -> {
                                sweetAlertDialog.dismissWithAnimation();
                                mApproveOrReject(2, myStudentList.get(position).getId(),
                                        myStudentList.get(position).getNewImg());
                            })
                            .setCancelText("No")
                            .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                            .show();
                });

                // The sheet is shown only after all of its views and listeners are set up.
                bottomSheetDialog.show();
            });

            // Fetch the next page once the last item is bound
            if (position == myStudentList.size() - 1
                    && mCursor != 0 && mHasNext) {
                // The request starts from within binding, so the progress dialog appears as soon
                // as the last row scrolls into view. The current adapter position is passed so the
                // callback can refresh this row.
                loadDataOnServer(holder.getAbsoluteAdapterPosition());
            }
        } catch (Exception e) {
            // Any exception while binding is only printed. The row keeps whatever was set before
            // it.
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return myStudentList.size();
    }

    /**
     * Caches the row's view references once per inflated layout, so binding does no lookups.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_name_enroll, tv_date;
        private final CircularImageView iv_old_image, iv_new_image;
        private final LinearLayout cv_Student;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_old_image = itemView.findViewById(R.id.iv_old_image);
            iv_new_image = itemView.findViewById(R.id.iv_new_image);
            tv_name_enroll = itemView.findViewById(R.id.tv_name_enroll);
            tv_date = itemView.findViewById(R.id.tv_date);
            cv_Student = itemView.findViewById(R.id.cv_Student);
        }
    }

    /**
     * Sends an approve or reject decision for one request. type 2 comes from the approve button
     * and 3 from reject. stuId is the request's id, and newImg is sent along with it.
     */
    private void mApproveOrReject(Integer type, Integer stuId, String newImg) {
        SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);

        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        // Credentials and eid come from the "LoginDetails" preferences. Missing keys become empty
        // strings and 0, and no user type is read here.
        SharedPreferences preferences = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        String mUsername = preferences.getString("Username", "");
        String mPassword = preferences.getString("Password", "");
        int eid = preferences.getInt("eid", 0);

        // Offline, no call is made. A toast and the shared error dialog are shown instead.
        if (AndroidUtils.isInternetConnected(mContext)) {
            try {
                // Arguments go in the order username, password, eid, id, type, new image.
                Call<JsonObject> callUpdates = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                        .mApproveOrReject(mUsername, mPassword, eid, stuId, type, newImg);

                callUpdates.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        // The dialog is dismissed before the body is inspected, so it closes on
                        // every reply.
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }

                        if (response.body() != null) {
                            // A status of 1 means the decision was accepted. Any other status
                            // shows the server's "err" text followed by " !!".
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                // After the success toast, the stored credentials are passed to
                                // MySharedPefrences.mGetLoginDetails. Any exception it throws is
                                // printed and does not affect the toast. The request's row stays
                                // in myStudentList.
                                try {
                                    MySharedPefrences.mGetLoginDetails(mContext, mUsername, mPassword);
                                } catch (Exception e) {
                                    e.printStackTrace();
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
                        // On failure only a toast is shown. Nothing in the list or cursor changes.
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

    /**
     * Fetches the next page of requests and appends it to the list. It shows a progress dialog,
     * reads stored credentials and eid, and makes an asynchronous call when a connection is
     * available.
     */
    private void loadDataOnServer(int absoluteAdapterPosition) {
        SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);

        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        SharedPreferences preferences = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        String mUsername = preferences.getString("Username", "");
        String mPassword = preferences.getString("Password", "");
        int eid = preferences.getInt("eid", 0);

        if (AndroidUtils.isInternetConnected(mContext)) {
            try {
                Call<JsonObject> callUpdates = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                        .getMyStudentsApprovals(mUsername, mPassword, eid, mCursor + 1);

                callUpdates.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        // The dialog is dismissed before the body is read, so it closes even on
                        // error statuses.
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }

                        if (response.body() != null) {
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                ProfileApproval mProfileApproval = new Gson().fromJson(response.body(), ProfileApproval.class);
                                // A missing or empty page leaves the list, cursor and has-next
                                // unchanged, so no further notification happens.
                                if (mProfileApproval.getData() != null && mProfileApproval.getData().getStudents() != null
                                        && !mProfileApproval.getData().getStudents().isEmpty()) {
                                    // The cursor and has-next values come from this response. When
                                    // the new last row is bound, they decide whether another page
                                    // is fetched.
                                    mCursor = mProfileApproval.getData().getCursor();
                                    mHasNext = mProfileApproval.getData().isHn();
                                    int oldSize = myStudentList.size();
                                    myStudentList.addAll(mProfileApproval.getData().getStudents());
                                    // The row that triggered the load is rebound, then the new
                                    // rows are announced, e.g. oldSize 15 with 5 added gives
                                    // notifyItemRangeInserted(15, 5).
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
                        // On failure the cursor is untouched, so binding the last row again
                        // repeats the same request.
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
            // Offline, the dialog is closed and both a toast and the shared error dialog are
            // shown.
            AndroidUtils.errorDialogShow(mContext);
        }
    }
}
