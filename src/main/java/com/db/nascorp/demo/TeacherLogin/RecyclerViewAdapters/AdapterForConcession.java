/*
 * Shows a teacher's list of student concession requests as cards and lets the teacher approve or
 * reject them, one at a time or in bulk. Each row is bound from a Concessions entry; a long press
 * enters a selection mode that swaps the activity's static toolbar for a secondary action bar
 * whose close, approve-all and reject-all buttons are wired by every bind. Approve and reject
 * requests go through Retrofit with the stored login details, and a successful one reloads the
 * list from cursor 0. Paging appends server results to the list through a load-more control on the
 * last row, and a full reload swaps in a fresh adapter.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.balysv.materialripple.MaterialRippleLayout;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.TeacherLogin.Activities.ConcessionWaiverListActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.ConcessionWaiver.ConcessionWaiver;
import com.db.nascorp.demo.TeacherLogin.Entity.ConcessionWaiver.Concessions;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapter that owns the selection state, the paging cursor and the network calls, and hands the
 * shared action-bar views on to any replacement adapter it creates.
 */
public class AdapterForConcession extends RecyclerView.Adapter<AdapterForConcession.MyViewHolder> {
    private Context mContext;
    private List<Concessions> mConcessionsList;
    private RecyclerView mRV_Concession;
    /**
     * Paging cursor last reported by the server; load-more is offered only while it is non-zero
     * and mHasNext is true, and the next request asks for cursor + 1.
     */
    private int cursor;
    /**
     * Server flag saying whether more pages exist; loadDataOnServer overwrites it together with
     * cursor.
     */
    private boolean mHasNext = false;
    private LinearLayout ll_sec_action_bar;
    private ImageView iv_close;
    /**
     * True while multi-select mode is active; taps on a row only toggle selection when this is
     * set.
     */
    private boolean isLongPressed = false;
    private ImageView iv_reject_all;
    private ImageView iv_approve_all;
    /**
     * IDs of the rows picked in selection mode. It is per adapter instance, so building a new
     * adapter starts with an empty selection.
     */
    private List<Integer> mSelectedConcessionIds = new ArrayList<>();
    /**
     * Progress dialog shared by every request method; each call replaces it, and the callbacks
     * dismiss whatever instance the field holds when they run.
     */
    private SweetAlertDialog dialog;
    private TextView tv_count;
    /**
     * Login credentials read from SharedPreferences in onBindViewHolder and sent with every
     * request; the request methods are reached only from listeners set during a bind, so these are
     * filled by then.
     */
    private String mUsername;
    private String mPassword;



    /**
     * Keeps the list, the RecyclerView that will host any replacement adapter, the paging state
     * and the activity's action-bar views, which the bulk-action listeners drive.
     */
    public AdapterForConcession( Context mContext, List<Concessions> mConcessionsList, RecyclerView mRV_Concession,
                                 int cursor, boolean hasNext, int page, LinearLayout ll_sec_action_bar, ImageView iv_close, ImageView iv_reject_all, ImageView iv_approve_all, TextView tv_count) {
        this.mContext = mContext;
        this.mConcessionsList = mConcessionsList;
        this.mRV_Concession = mRV_Concession;
        this.cursor = cursor;
        this.mHasNext = hasNext;
        this.ll_sec_action_bar = ll_sec_action_bar;
        this.iv_close = iv_close;
        this.iv_reject_all = iv_reject_all;
        this.iv_approve_all = iv_approve_all ;
        this.tv_count = tv_count;


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates a fresh card without attaching it; RecyclerView attaches it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_for_concession_waiver, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            // Reloads the saved username and password on every bind so the request methods use the
            // current stored values.
            SharedPreferences mPrefs = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
            mUsername = mPrefs.getString("Username", "");
            mPassword = mPrefs.getString("Password", "");
            // An empty list binds nothing, although getItemCount already returns 0 in that case.
            if (mConcessionsList!=null && mConcessionsList.size()>0) {

                if (mConcessionsList.get(position).isSelected()) {
                    holder.cv_card_main.setCardBackgroundColor(mContext.getResources().getColor(R.color.selectionColor));
                } else {
                    holder.cv_card_main.setCardBackgroundColor(mContext.getResources().getColor(R.color.white));
                }

                // The shared action-bar buttons get new listeners on every bind, but the lambdas
                // read only adapter fields, so whichever bind set them last behaves the same.
                iv_close.setOnClickListener(v -> {
                    try {
                        ConcessionWaiverListActivity.toolbar.setVisibility(View.VISIBLE);
                        ll_sec_action_bar.setVisibility(View.GONE);
                        isLongPressed = false;
                        for (Concessions concessions: mConcessionsList) {
                            concessions.setSelected(false);
                        }
                        // Rebuilding the adapter with the same list clears the old instance's
                        // selected IDs and selection flag, and redraws every card with the
                        // now-cleared selection colour.
                        setListOfConcession(mConcessionsList, cursor, mHasNext, 1);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                });

                // Plain taps matter only in selection mode, where they toggle this row; outside
                // that mode a tap does nothing.
                holder.ripple.setOnClickListener(v -> {
                    try {

                        // Selecting adds the row's ID and updates the "N Selected" label, for
                        // example picking a second row shows "2 Selected"; deselecting removes it
                        // and reverses the colour.
                        if (isLongPressed) {
                            if (!mConcessionsList.get(position).isSelected()) {
                                mConcessionsList.get(position).setSelected(true);
                                holder.cv_card_main.setCardBackgroundColor(mContext.getResources().getColor(R.color.selectionColor));
                                mSelectedConcessionIds.add(mConcessionsList.get(position).getId());
                                tv_count.setText(mSelectedConcessionIds.size() + " Selected");

                            } else {
                                mConcessionsList.get(position).setSelected(false);
                                holder.cv_card_main.setCardBackgroundColor(Color.WHITE);
                                mSelectedConcessionIds.remove(mConcessionsList.get(position).getId());
                                tv_count.setText(mSelectedConcessionIds.size() + " Selected");
                                // Removing the last selected row leaves selection mode and
                                // restores the normal toolbar.
                                if (mSelectedConcessionIds.size() == 0) {
                                    ConcessionWaiverListActivity.toolbar.setVisibility(View.VISIBLE);
                                    ll_sec_action_bar.setVisibility(View.GONE);
                                    isLongPressed = false;

                                }

                            }
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                });

                // A long press starts selection mode with this row toggled; while the mode is
                // already active, further long presses change nothing.
                holder.ripple.setOnLongClickListener(v -> {

                    if (!isLongPressed) {
                        ll_sec_action_bar.setVisibility(View.VISIBLE);
                        ConcessionWaiverListActivity.toolbar.setVisibility(View.GONE);
                        isLongPressed= true;

                        if (!mConcessionsList.get(position).isSelected()) {
                            mConcessionsList.get(position).setSelected(true);
                            holder.cv_card_main.setCardBackgroundColor(mContext.getResources().getColor(R.color.selectionColor));
                            mSelectedConcessionIds.add(mConcessionsList.get(position).getId());
                            tv_count.setText(mSelectedConcessionIds.size() + " Selected");

                        } else {
                            mConcessionsList.get(position).setSelected(false);
                            holder.cv_card_main.setCardBackgroundColor(Color.WHITE);
                            mSelectedConcessionIds.remove(mConcessionsList.get(position).getId());
                            tv_count.setText(mSelectedConcessionIds.size() + " Selected");

                        }
                    }
                    // Returning true consumes the long press, so the tap listener does not also
                    // fire on release and toggle the row back.
                    return true;

                });

                // Reject-all asks for confirmation and then leaves selection mode before sending
                // the request, so the action bar closes even when nothing was selected.
                iv_reject_all.setOnClickListener(v -> {
                    try {
                        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Are you sure?")
                                .setContentText("you want to reject concession of all the selected records?")

                                .setConfirmText("Yes")
                                .setConfirmClickListener(sDialog -> {
                                    sDialog.dismissWithAnimation();
                                    ConcessionWaiverListActivity.toolbar.setVisibility(View.VISIBLE);
                                    ll_sec_action_bar.setVisibility(View.GONE);
                                    isLongPressed = false;


                                    // With no selected IDs the confirmation only closes the action
                                    // bar; no request is made and no message is shown.
                                    if (mSelectedConcessionIds !=null && mSelectedConcessionIds.size()>0) {
                                        try {
                                            // Status "3" is reject, matching the reject icon for
                                            // status 3 below. The ID list's string form is
                                            // stripped of its brackets, so [5, 9, 12] becomes "5,
                                            // 9, 12", and the fixed text "Concession" is sent as
                                            // the remarks.
                                            mApproveOrRejectConcession("3", String.valueOf(mSelectedConcessionIds).substring(1,String.valueOf(mSelectedConcessionIds).length() - 1),"Concession");

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }

                                })
                                .setCancelText("No")
                                .setCancelClickListener(sDialog -> sDialog.dismissWithAnimation())
                                .show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                iv_approve_all.setOnClickListener(v -> {
                    try {
                        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Are you sure?")
                                .setContentText("you want to approve concession of all the selected records?")

                                .setConfirmText("Yes")
                                .setConfirmClickListener(sDialog -> {
                                    sDialog.dismissWithAnimation();
                                    ConcessionWaiverListActivity.toolbar.setVisibility(View.VISIBLE);
                                    ll_sec_action_bar.setVisibility(View.GONE);
                                    isLongPressed = false;

                                    // Same flow as reject-all, but with status "2" (approve); an
                                    // empty selection shows a toast here instead of doing nothing.
                                    if (mSelectedConcessionIds !=null && mSelectedConcessionIds.size()>0) {
                                        try {
                                            mApproveOrRejectConcession("2", String.valueOf(mSelectedConcessionIds).substring(1,String.valueOf(mSelectedConcessionIds).length() - 1),"Concession");

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    } else {
                                        Toast.makeText(mContext, "Missing Status ID...............!", Toast.LENGTH_SHORT).show();
                                    }

                                })
                                .setCancelText("No")
                                .setCancelClickListener(sDialog -> {
                                    sDialog.dismissWithAnimation();
                                })
                                .show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                // A missing or blank image URL falls back to the bundled placeholder drawable, so
                // a recycled view never keeps another student's photo.
                if (mConcessionsList.get(position).getImgUrl() != null && !(mConcessionsList.get(position).getImgUrl().equalsIgnoreCase(""))) {
                    Picasso.with(mContext)
                            .load(mConcessionsList.get(position).getImgUrl())
                            .into(holder.iv_CircularImageViewChat);
                } else {
                    Picasso.with(mContext)
                            .load(R.drawable.dummy_user)
                            .into(holder.iv_CircularImageViewChat);
                }

                // Status 1, 2 and 3 pick the pending, approved and rejected icons; any other value
                // leaves the icon the layout or an earlier bind put there.
                if (mConcessionsList.get(position).getStatusId() == 1) {
                    holder.iv_pending_reject.setImageResource(R.drawable.pending_leave);
                } else if (mConcessionsList.get(position).getStatusId() == 2) {
                    holder.iv_pending_reject.setImageResource(R.drawable.approve_new);
                } else if (mConcessionsList.get(position).getStatusId() == 3) {
                    holder.iv_pending_reject.setImageResource(R.drawable.reject_new);
                }
                // Title reads "name - enrollment number"; the next line builds "class - section"
                // the same way.
                holder.tv_stu_name.setText(mConcessionsList.get(position).getStuName() + " - " + mConcessionsList.get(position).getEnrollmentNo());
                holder.tv_class_section.setText(mConcessionsList.get(position).getCls() + " - " + mConcessionsList.get(position).getSec());
                holder.tv_concession_name.setText(mConcessionsList.get(position).getConType() == null ? " " : mConcessionsList.get(position).getConType());


                // Pending requests (status 1) have no approver, so the line is hidden; otherwise
                // it shows "App/Rej By : name (date)", or drops the bracket when the date is null
                // or empty.
                if (mConcessionsList.get(position).getStatusId()== 1){
                    holder.tv_app_rej_name.setVisibility(View.GONE);
                } else {
                    holder.tv_app_rej_name.setVisibility(View.VISIBLE);
                    String empName = mConcessionsList.get(position).getAppRejBy()==null?"":mConcessionsList.get(position).getAppRejBy();
                    String appRejDate = mConcessionsList.get(position).getAppRejOn()==null?"":mConcessionsList.get(position).getAppRejOn();
                    if (appRejDate != null && !(appRejDate.equalsIgnoreCase(""))) {
                        holder.tv_app_rej_name.setText("App/Rej By : " + empName + " ("+appRejDate+")");
                    } else {
                        holder.tv_app_rej_name.setText("App/Rej By : " + empName);
                    }



                }



                // The amount is a string; null or exactly "0" hides the field, and any other value
                // such as "1500" is shown with a currency prefix.
                if (mConcessionsList.get(position).getAmount() != null && !(mConcessionsList.get(position).getAmount().equalsIgnoreCase("0"))) {
                    holder.tv_amount.setVisibility(View.VISIBLE);
                    try {
                        // The prefix depends on the running app's package name: a match gives "AED
                        // 1500", anything else gives "INR 1500/-"; if building the text throws,
                        // the bare "1500/-" is used.
                        if (mContext.getPackageName().equalsIgnoreCase("com.db.nascorp.iphs")) {
                            holder.tv_amount.setText("AED " + mConcessionsList.get(position).getAmount());
                        } else {
                            holder.tv_amount.setText("INR " +  mConcessionsList.get(position).getAmount() + "/-");

                        }
                    } catch (Exception e) {
                        holder.tv_amount.setText(mConcessionsList.get(position).getAmount() + "/-");
                        e.printStackTrace();
                    }

                } else {
                    holder.tv_amount.setVisibility(View.GONE);
                }

                // A null start becomes a single space and a null end adds only a space, so start
                // "A" and end "B" show "A to B", while a null end shows "A ".
                String mFrom = mConcessionsList.get(position).getFrom() == null ? " " : mConcessionsList.get(position).getFrom();
                String mUpTo = mConcessionsList.get(position).getUpTo() == null ? " " : " to " + mConcessionsList.get(position).getUpTo();
                holder.tv_from_upto.setText(mFrom+""+mUpTo);
                holder.tv_Remarks.setText(mConcessionsList.get(position).getRemarks() != null ? mConcessionsList.get(position).getRemarks() : " ");



                // The status icon opens a per-row approve/reject dialog showing the student and
                // concession type, with a free-text remarks field whose text is sent with the
                // request.
                holder.iv_pending_reject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        final Dialog mDialog = new Dialog(mContext);
                        // A transparent window background lets the layout's own shape show instead
                        // of the default dialog frame.
                        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mDialog.setContentView(R.layout.layout_approve_reject);
                        mDialog.setCancelable(true);
                        Button reject = (Button) mDialog.findViewById(R.id.btn_reject);
                        Button approve = (Button) mDialog.findViewById(R.id.btn_approve);

                        TextView tv_stu_name = (TextView) mDialog.findViewById(R.id.tv_title);
                        TextView tv_concession_name = (TextView) mDialog.findViewById(R.id.tv_concession_name);

                        TextView tv_title_parent = (TextView) mDialog.findViewById(R.id.tv_title_parent);
                        TextInputEditText et_remarks = (TextInputEditText) mDialog.findViewById(R.id.et_remarks);
                        tv_title_parent.setText("Concession");

                        tv_concession_name.setText(mConcessionsList.get(position).getConType());
                        tv_stu_name.setText(mConcessionsList.get(position).getStuName()+ " - "+mConcessionsList.get(position).getEnrollmentNo());
                        // Reject sends status "3" for this row's ID only, with the typed remarks;
                        // the dialog is dismissed first so the progress dialog is not stacked on
                        // it.
                        reject.setOnClickListener(view -> {
                            try {
                                mDialog.dismiss();
                                mApproveOrRejectConcession("3", String.valueOf(mConcessionsList.get(position).getId()),et_remarks.getText().toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                        // Approve sends status "2" for this row's ID, with the same dismiss-first
                        // order.
                        approve.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    mDialog.dismiss();
                                    mApproveOrRejectConcession("2", String.valueOf(mConcessionsList.get(position).getId()),et_remarks.getText().toString());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });


                        mDialog.show();
                    }
                });

                // Paging is handled only when the last row is bound: with more pages available the
                // load-more control is shown, and otherwise a "No more record" toast appears each
                // time the last row binds.
                if (mConcessionsList!=null && mConcessionsList.size()>0 &&  position == mConcessionsList.size() - 1) {
                    if (cursor !=0 && mHasNext) {
                        // The position is captured at bind time and later tells loadDataOnServer
                        // to refresh this row rather than rebuild the adapter; the last row of a
                        // list is position 0 only when the list has a single item.
                        int adapterPosition = holder.getAbsoluteAdapterPosition();
                        holder.tv_load_more.setVisibility(View.VISIBLE);
                        holder.tv_load_more.setOnClickListener(v -> {
                            // Requests the page after the current cursor; for example, cursor 4
                            // asks the server for cursor 5.
                            loadDataOnServer(cursor + 1, adapterPosition);

                        });
                    } else {
                        Toast.makeText(mContext, "No more record !!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*Approve or reject concessions */
    private void mApproveOrRejectConcession(String mStatusID, String mConcessionID, String mRemarks) {


        try {
            // Shows a non-cancelable progress dialog that each branch below dismisses, whether the
            // request succeeds, fails or is never sent.
            dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();
            // Without a connection nothing is sent; the dialog is closed, then a toast and the
            // shared error dialog are shown.
            if (AndroidUtils.isInternetConnected(mContext)) {
                try {
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).
                            mConcessionApproveOrReject(mUsername, mPassword,  mConcessionID, mRemarks, mStatusID).
                            enqueue(new Callback<JsonObject>() {
                                @Override
                                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                                    if (dialog.isShowing()) {
                                        dialog.dismissWithAnimation();
                                    }

                                    // A null body, such as one from an HTTP error response, closes
                                    // the progress dialog and shows nothing else.
                                    if (response.body() != null) {
                                        if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                            // On status 1 the list is fetched again from cursor 0
                                            // with position 0, which makes loadDataOnServer
                                            // replace the adapter with one holding only the fresh
                                            // first page.
                                            loadDataOnServer(0, 0);

                                        } else {
                                            // Any other status shows the server's "err" text as a
                                            // toast.
                                            Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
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
                // Offline path: the dialog was shown above, so it is closed before the error toast
                // and dialog appear.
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





    /*Approve or reject waivers */
    private void mApproveOrRejectWaiver(String mStatusID, String mConcessionID, String mRemarks) {


        // Same request flow as mApproveOrRejectConcession but against the waiver endpoint; a
        // success leaves the list untouched, and only a non-1 status shows the server's "err"
        // text.
        try {
            dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();
            if (AndroidUtils.isInternetConnected(mContext)) {
                try {
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).
                            mWaiverApproveOrReject(mUsername, mPassword,  mConcessionID, mRemarks, mStatusID).
                            enqueue(new Callback<JsonObject>() {
                                @Override
                                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                                    if (dialog.isShowing()) {
                                        dialog.dismissWithAnimation();
                                    }

                                    if (response.body() != null) {
                                        // Inside the non-null check above, this condition is true
                                        // only when the status is not 1.
                                        if (response.body() == null || response.body().get("status").getAsInt() != 1) {
                                            Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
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


    /**
     * Fetches a page of concessions at the given cursor. A zero position means a full reload that
     * swaps in a new adapter, and any other position means a load-more that appends to this
     * adapter's list.
     */
    private void loadDataOnServer(Integer mCursor,  Integer adapterPosition) {
        try {
            dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();
            if (AndroidUtils.isInternetConnected(mContext)) {
                try {
                    // The two null arguments leave those query values unset; only the credentials
                    // and the cursor are sent.
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).
                            getTchConList(mUsername, mPassword, null, mCursor,null).
                            enqueue(new Callback<JsonObject>() {
                                @Override
                                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                                    if (dialog.isShowing()) {
                                        dialog.dismissWithAnimation();
                                    }

                                    if (response.body() != null) {
                                        // Parses the whole JSON body with Gson into
                                        // ConcessionWaiver, then takes the new cursor, the
                                        // has-next flag and the page of concessions from its data
                                        // block.
                                        if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                            Gson gson = new Gson();
                                            ConcessionWaiver mConcessionWaiver = gson.fromJson(response.body(), ConcessionWaiver.class);
                                            // cursor and mHasNext are updated before the adapter
                                            // is rebuilt or refreshed, so the next load-more uses
                                            // the server's new values.
                                            cursor = mConcessionWaiver.getData().getCursor();
                                            mHasNext = mConcessionWaiver.getData().isHn();
                                            // Appends the page to this adapter's list; on a full
                                            // reload this adapter is replaced right after, so the
                                            // append has no visible effect.
                                            mConcessionsList.addAll(mConcessionWaiver.getData().getConcessions());
                                            // A zero position builds a new adapter around just the
                                            // received page, discarding the current list and
                                            // selection.
                                            if (adapterPosition==0) {
                                                setListOfConcession(mConcessionWaiver.getData().getConcessions(), cursor, mHasNext, 1);
                                            } else {
                                                // For load-more, the row at the captured position is
                                                // rebound; it is no longer the last row, so it does
                                                // not repeat the paging check.
                                                notifyItemChanged(adapterPosition);
                                            }



                                        } else {
                                            Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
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

    /**
     * Replaces the RecyclerView's adapter instead of updating this one. An empty or null list
     * changes nothing, so the old rows stay on screen, and a new layout manager and item animator
     * are set each time.
     */
    private void setListOfConcession(List<Concessions> mConcessionsList, int cursor, boolean mhasNext, int currentPage) {
        try {
            if (mConcessionsList != null && mConcessionsList.size() > 0) {
                LinearLayoutManager mLM = new LinearLayoutManager(mContext);
                mRV_Concession.setLayoutManager(mLM);
                mRV_Concession.setItemAnimator(new DefaultItemAnimator());
                // The new adapter gets the same shared action-bar views and paging state, but new
                // selection state, which is why closing selection mode calls this.
                AdapterForConcession AdapterForConcession = new AdapterForConcession(mContext, mConcessionsList, mRV_Concession, cursor, mhasNext, currentPage, ll_sec_action_bar, iv_close, iv_reject_all, iv_approve_all, tv_count);
                mRV_Concession.setAdapter(AdapterForConcession);


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // Expects a non-null list; the same list object is read by onBindViewHolder and grown by
        // loadDataOnServer.
        return mConcessionsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView never reuses a
        // holder bound for a different position.
        return position;
    }

    /**
     * Looks up each view of one inflated card once, so binding does not search the layout again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private CircularImageView iv_CircularImageViewChat;
        private TextView tv_stu_name;
        private TextView tv_class_section;
        private TextView tv_concession_name;
        private TextView tv_from_upto;
        private TextView tv_amount;
        private ImageView iv_pending_reject;
        private TextView tv_Remarks;
        private LinearLayout ll_parent;
        private MaterialCardView cv_card_main;
        private CircularImageView iv_CircularImageViewSelect;
        private TextView tv_app_rej_name;
        private LinearLayout tv_load_more;
        private MaterialRippleLayout ripple;


        public MyViewHolder(View view) {
            super(view);
            iv_CircularImageViewChat = (CircularImageView) view.findViewById(R.id.iv_CircularImageViewChat);
            tv_stu_name = (TextView) view.findViewById(R.id.tv_stu_name);
            tv_class_section = (TextView) view.findViewById(R.id.tv_class_section);
            tv_concession_name = (TextView) view.findViewById(R.id.tv_concession_name);
            tv_from_upto = (TextView) view.findViewById(R.id.tv_from_upto);
            tv_amount = (TextView) view.findViewById(R.id.tv_amount);
            iv_pending_reject = (ImageView) view.findViewById(R.id.iv_pending_reject);
            tv_Remarks = (TextView) view.findViewById(R.id.tv_Remarks);
            ll_parent = (LinearLayout) view.findViewById(R.id.ll_parent);
            cv_card_main = (MaterialCardView) view.findViewById(R.id.cv_card_main);
            iv_CircularImageViewSelect = (CircularImageView) view.findViewById(R.id.iv_CircularImageViewSelect);
            ripple = (MaterialRippleLayout) view.findViewById(R.id.ripple);
            tv_app_rej_name = (TextView) view.findViewById(R.id.tv_app_rej_name);
            tv_load_more = (LinearLayout) view.findViewById(R.id.tv_load_more);
        }


    }








}
