/*
 * Shows a paged list of tasks in a RecyclerView, one card per TaskMgt with its priority, assignee,
 * creator, deadline, status and a progress bar. Binding also wires the row's click handlers. The
 * attachment label asks for confirmation before downloading through DownloadFileClass. The card
 * opens a chooser that either lists the task's progress entries in a bottom sheet or opens
 * AdmAddNewTaskProgressActivity. The last row shows a load-more control while the server reports
 * more pages; tapping it fetches the next page with the stored login details, appends it to the
 * shared list and refreshes the rows. mCursor and mHasNext carry this paging state between calls.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Activities.AdmAddNewTaskProgressActivity;
import com.db.nascorp.demo.AdminLogin.Entity.TaskManagement.TaskManagement;
import com.db.nascorp.demo.AdminLogin.Entity.TaskManagement.TaskMgt;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.Utils.DownloadFileClass;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("SetTextI18n")
public class AdapterForTaskManagement extends RecyclerView.Adapter<AdapterForTaskManagement.MyViewHolder> {
    private final Context mContext;
    /**
     * The constructor keeps the caller's list reference and loadDataOnServer appends to it, so the
     * caller's list grows as pages load.
     */
    private final List<TaskMgt> mList;
    /**
     * Number of the last loaded page. The next request asks for mCursor + 1, and a successful
     * response replaces it. A value of 0 keeps the load-more control hidden.
     */
    private int mCursor;
    /**
     * Whether the server reported another page. Together with a non-zero cursor, it decides
     * whether the last row offers load more.
     */
    private boolean mHasNext;

    public AdapterForTaskManagement(Context mContext, List<TaskMgt> mList, int cursor, boolean hasNext) {
        this.mContext = mContext;
        this.mList = mList;
        this.mCursor = cursor;
        this.mHasNext = hasNext;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_task_management, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            if (mList != null && mList.size() > 0) {
                // Uses the holder's current adapter position rather than the position argument.
                // Every handler below captures this index, so it acts on the item that was bound
                // at this moment.
                int mIndexPath = holder.getAbsoluteAdapterPosition();
                String mString = "Priority : " + mList.get(mIndexPath).getPriorityName();
                holder.tv_attachment.setText(mString);
                // The download icon and handler are attached only when both the attachment and its
                // filename are non-null. The icon is drawn at the end of the priority label.
                if (mList.get(mIndexPath).getAttachment() != null && mList.get(mIndexPath).getAttachment().getFilename() != null) {
                    Drawable img1 = ContextCompat.getDrawable(mContext, R.drawable.down);
                    assert img1 != null;
                    img1.setBounds(0, 0, img1.getIntrinsicWidth(), img1.getIntrinsicHeight());
                    holder.tv_attachment.setCompoundDrawables(null, null, img1, null);
                    holder.tv_attachment.setOnClickListener(view -> {
                        SweetAlertDialog pDialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE);
                        pDialog.setTitleText("Are you sure?")
                                .setContentText("Do you want to download the attachment!")
                                .setConfirmText("Yes")
                                .setConfirmClickListener(sDialog -> {
                                    sDialog.dismissWithAnimation();
                                    try {
                                        // URL, path and file name are read only when the user
                                        // confirms, from the index captured at bind time. Any
                                        // exception from the download is printed and the row stays
                                        // unchanged.
                                        String servingUrl = mList.get(mIndexPath).getAttachment().getServingUrl();
                                        String downloadFilePath = mList.get(mIndexPath).getAttachment().getDownload_file_path();
                                        String savefilename = mList.get(mIndexPath).getAttachment().getSavefilename();
                                        DownloadFileClass.mDownloadFileHere(mContext, servingUrl, downloadFilePath, savefilename);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                })
                                .setCancelText("No")
                                .setCancelClickListener(sDialog -> sDialog.dismissWithAnimation())
                                .show();
                    });
                } else {
                    holder.tv_attachment.setCompoundDrawables(null, null, null, null);
                    // A recycled row must not keep the download action of an earlier item
                    holder.tv_attachment.setOnClickListener(null);
                }
                // A missing title shows "-", while the other fields keep their label with an empty
                // value.
                holder.tv_taskTitle.setText(mList.get(mIndexPath).getTask() == null ? "-" : mList.get(mIndexPath).getTask());
                holder.tv_AssignTo.setText(mList.get(mIndexPath).getAssignToName() != null ? "Assign To : " + mList.get(mIndexPath).getAssignToName() : "Assign To : ");
                holder.tv_createdBy.setText(mList.get(mIndexPath).getCreatedByName() != null ? "Created By : " + mList.get(mIndexPath).getCreatedByName() : "Created By : ");
                holder.tv_completedByDate.setText(mList.get(mIndexPath).getCompByDate() != null ? "Deadline : " + mList.get(mIndexPath).getCompByDate() : "Deadline : ");
                holder.tv_status_text.setText(mList.get(mIndexPath).getStatus() != null ? "Status : " + mList.get(mIndexPath).getStatus() : "Status : ");
                holder.tv_Date.setText(mList.get(mIndexPath).getDate() != null ? "Date : " + mList.get(mIndexPath).getDate() : "Date : ");
                // Status 1 is pending, 2 is partially completed and 3 is completed. Each sets its
                // own icon, text colour and progress.
                if (mList.get(mIndexPath).getStatusId() == 1) {
                    Drawable img1 = ContextCompat.getDrawable(mContext, R.drawable.pending_leave);
                    assert img1 != null;
                    img1.setBounds(0, 0, img1.getIntrinsicWidth(), img1.getIntrinsicHeight());
                    holder.tv_status.setCompoundDrawables(null, null, img1, null);
                    holder.tv_status_text.setTextColor(ContextCompat.getColor(mContext,R.color.leave_pending));
                    // A pending task fills the bar to 5 but its text reads 0%.
                    holder.mProgressBar.setProgress(5);
                    holder.tv_progress_count.setText("0%");

                } else if (mList.get(mIndexPath).getStatusId() == 2) {
                    Drawable img1 = ContextCompat.getDrawable(mContext, R.drawable.partially_completed);
                    assert img1 != null;
                    img1.setBounds(0, 0, img1.getIntrinsicWidth(), img1.getIntrinsicHeight());
                    holder.tv_status.setCompoundDrawables(null, null, img1, null);
                    holder.tv_status_text.setTextColor(ContextCompat.getColor(mContext,R.color.absent));
                    holder.mProgressBar.setProgress(mList.get(mIndexPath).getCompPer());
                    // A completion of exactly 5 is shown as 0%. For example, compPer 40 reads
                    // "40%", while compPer 5 reads "0%" with the bar at 5.
                    String mCount = mList.get(mIndexPath).getCompPer()!=5?mList.get(mIndexPath).getCompPer() + "%":"0%";
                    holder.tv_progress_count.setText(mCount);

                } else if (mList.get(mIndexPath).getStatusId() == 3) {
                    Drawable img1 = ContextCompat.getDrawable(mContext, R.drawable.approve_new);
                    assert img1 != null;
                    img1.setBounds(0, 0, img1.getIntrinsicWidth(), img1.getIntrinsicHeight());
                    holder.tv_status.setCompoundDrawables(null, null, img1, null);
                    holder.tv_status_text.setTextColor(ContextCompat.getColor(mContext,R.color.present));
                    holder.mProgressBar.setProgress(100);
                    holder.tv_progress_count.setText("100%");

                }

                // Each tap builds a new chooser dialog, so no dialog state is kept between taps.
                holder.cv_card_main.setOnClickListener(view -> {
                    Dialog dialog = new Dialog(mContext);
                    dialog.setContentView(R.layout.layout_for_select_task);
                    //noinspection ConstantConditions
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setCancelable(true);
                    Button btn_ViewTaskDetails = dialog.findViewById(R.id.btn_ViewTaskDetails);
                    Button btn_AddNewTask = dialog.findViewById(R.id.btn_AddNewTask);
                    // Handlers are attached only when both buttons exist in the layout. Otherwise
                    // the dialog still shows, but its buttons do nothing.
                    if (btn_ViewTaskDetails != null && btn_AddNewTask != null) {
                        btn_ViewTaskDetails.setOnClickListener(view1 -> {
                            dialog.dismiss();
                            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);
                            // Touching outside does not close the sheet; the close label dismisses
                            // it.
                            bottomSheetDialog.setCanceledOnTouchOutside(false);
                            bottomSheetDialog.setContentView(R.layout.layout_for_view_task_progress);
                            TextView tv_close = bottomSheetDialog.findViewById(R.id.tv_close);
                            tv_close.setOnClickListener(view3 -> {
                                bottomSheetDialog.dismiss();
                            });
                            RecyclerView mRecyclerProgressList = bottomSheetDialog.findViewById(R.id.mRecyclerProgressList);
                            if (mRecyclerProgressList != null) {
                                // A null or empty progress list shows a toast, and the sheet then
                                // opens with an empty list.
                                if (mList.get(mIndexPath).getProgressList() != null && mList.get(mIndexPath).getProgressList().size() > 0) {
                                    mRecyclerProgressList.setLayoutManager(new LinearLayoutManager(mContext));
                                    mRecyclerProgressList.setItemAnimator(new DefaultItemAnimator());
                                    mRecyclerProgressList.setHasFixedSize(true);
                                    mRecyclerProgressList.setAdapter(new AdapterForTaskProgress(mContext, mList.get(mIndexPath).getProgressList()));
                                } else {
                                    Toast.makeText(mContext, R.string.no_data_found, Toast.LENGTH_SHORT).show();
                                }
                            }
                            bottomSheetDialog.show();
                        });
                        btn_AddNewTask.setOnClickListener(view1 -> {
                            dialog.dismiss();
                            // Completed tasks (status 3) cannot get new progress. Other statuses
                            // pass the title and id to the progress screen.
                            if (mList.get(mIndexPath).getStatusId() != 3) {
                                Intent mIntent = new Intent(mContext, AdmAddNewTaskProgressActivity.class);
                                mIntent.putExtra("TaskTitle", mList.get(mIndexPath).getTask());
                                mIntent.putExtra("TaskID", mList.get(mIndexPath).getId());
                                // Closes the hosting screen after starting the next one, which
                                // requires mContext to be an Activity.
                                mContext.startActivity(mIntent);
                                ((Activity) mContext).finish();
                            } else {
                                Toast.makeText(mContext, "This task is already Completed !!", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                    dialog.show();
                });
                // Load more shows only on the final row while paging continues. For example, with
                // 10 items only the row at position 9 qualifies, and only when mCursor is non-zero
                // and mHasNext is true.
                if (holder.getAbsoluteAdapterPosition() == mList.size() - 1 && mCursor != 0 && mHasNext) {
                    holder.tv_load_more.setVisibility(View.VISIBLE);
                    // Passes the index of the row that shows the control, so that row can be
                    // refreshed once the new page arrives.
                    holder.tv_load_more.setOnClickListener(view -> loadDataOnServer(mIndexPath));
                } else {
                    // Only the last row offers "load more"; recycled rows must hide it
                    holder.tv_load_more.setVisibility(View.GONE);
                    holder.tv_load_more.setOnClickListener(null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the page after mCursor behind a modal progress dialog. On success it appends the
     * tasks to mList and notifies the adapter. Failure or no connection ends in a toast.
     */
    private void loadDataOnServer(int mIndexPath) {
        @SuppressLint("StaticFieldLeak") SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        // Credentials and eid come from the "LoginDetails" preferences. Missing values fall back
        // to empty strings and 0.
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        String username = mSharedPreferences.getString("Username", "");
        String password = mSharedPreferences.getString("Password", "");
        int eid = mSharedPreferences.getInt("eid", 0);
        if (AndroidUtils.isInternetConnected(mContext)) {
            try {
                ApiInterface apiService =
                        Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                // Requests the next page. For example, after page 2 has loaded, this asks for page
                // 3.
                Call<JsonObject> call = apiService.getTaskManagementData(username, password, eid, mCursor + 1, null, null);
                call.enqueue(new Callback<JsonObject>() {


                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

                        // The progress dialog is dismissed before the response is examined, on
                        // success and failure alike.
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        if (response.body() != null) {
                            // Only status 1 is parsed. Any other status shows "no data found". A
                            // null body is ignored without a message.
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                TaskManagement taskManagement = new Gson().fromJson(response.body(), TaskManagement.class);
                                // An empty or missing task list leaves the cursor, the flag and
                                // the list untouched.
                                if (taskManagement.getData() != null && taskManagement.getData().getTasks() != null && !taskManagement.getData().getTasks().isEmpty()) {
                                    mCursor = taskManagement.getData().getCursor();
                                    mHasNext = taskManagement.getData().isHn();
                                    int oldSize = mList.size();
                                    mList.addAll(taskManagement.getData().getTasks());
                                    // Rebinds the old last row so it hides its load-more control,
                                    // because it is no longer last. For example, with 10 items and
                                    // 10 new ones, row 9 is refreshed and rows 10 to 19 are
                                    // inserted.
                                    notifyItemChanged(mIndexPath);
                                    notifyItemRangeInserted(oldSize, mList.size() - oldSize);
                                }
                            } else {
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                            }
                        }


                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        // Network or parse failures show a generic error toast. The list and
                        // paging state stay as they were.
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            // Without a connection the request is not made. The dialog closes and both a toast and
            // an error dialog are shown.
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }
    }

    @Override
    public int getItemCount() {
        // Reads mList without a null check, so the adapter needs a non-null list here even though
        // binding checks for null.
        return mList.size();
    }

    /**
     * Holds one row's views. Each lookup happens once, when the holder is created, so binding only
     * sets values.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final CardView cv_card_main;
        private final TextView tv_attachment;
        private final TextView tv_Date;
        private final TextView tv_taskTitle;
        private final TextView tv_AssignTo;
        private final TextView tv_completedByDate;
        private final TextView tv_createdBy;
        private final TextView tv_status;
        private final TextView tv_status_text, tv_progress_count;
        private final ProgressBar mProgressBar;
        private final LinearLayout tv_load_more;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            cv_card_main = itemView.findViewById(R.id.cv_card_main);
            tv_attachment = itemView.findViewById(R.id.tv_attachment);
            tv_Date = itemView.findViewById(R.id.tv_Date);
            tv_taskTitle = itemView.findViewById(R.id.tv_taskTitle);
            tv_AssignTo = itemView.findViewById(R.id.tv_AssignTo);
            tv_completedByDate = itemView.findViewById(R.id.tv_completedByDate);
            tv_createdBy = itemView.findViewById(R.id.tv_createdBy);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_status_text = itemView.findViewById(R.id.tv_status_text);
            mProgressBar = itemView.findViewById(R.id.mProgressBar);
            tv_progress_count = itemView.findViewById(R.id.tv_progress_count);
            tv_load_more = itemView.findViewById(R.id.tv_load_more);
        }
    }
}
