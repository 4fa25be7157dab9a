/*
 * Shows a teacher's waiver requests in a RecyclerView and lets the user approve or reject them,
 * one at a time through a dialog or several at once after a long press turns on selection mode.
 * Binding fills each card from its Concessions entry and wires listeners on the card and on the
 * shared action-bar icons handed in by the hosting screen. Approve and reject requests go through
 * Retrofit using login details read from SharedPreferences during binding, and a successful waiver
 * request reloads the first page. Paging uses a server cursor and a has-next flag: the last row
 * offers a load-more control that appends the next page, while a reload or closing selection mode
 * puts a new adapter on the same RecyclerView.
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
 * Binds Concessions rows to cards and holds the selection-mode state and paging position for the
 * list it was built with. Setting a new list (after closing selection mode or reloading) swaps in
 * a new instance, so selection state never carries across that swap.
 */
public class AdapterForWaiver extends RecyclerView.Adapter<AdapterForWaiver.MyViewHolder> {

    private final Context mContext;
    /**
     * Progress dialog shared by all three request methods; each request overwrites it, and the
     * callbacks dismiss whatever dialog the field holds when they run.
     */
    private SweetAlertDialog dialog;
    /**
     * Backing list; load-more appends to this same list object, so the caller's list grows along
     * with the adapter.
     */
    private List<Concessions> mConcessionsList;
    /**
     * Kept so that setListOfConcession can install a replacement adapter on the same view.
     */
    private RecyclerView mRV_Concession;
    /**
     * Server paging cursor; a value of 0 hides the load-more control on the last row even when
     * mHasNext is true.
     */
    private int cursor;
    /**
     * Has-next flag from the server response ("hn"); updated after each page load.
     */
    private boolean mHasNext;
    /**
     * Filled from the "LoginDetails" preferences on every bind and sent with each request, so
     * requests rely on at least one row having been bound first.
     */
    private String mUsername;
    private String mPassword;
    /**
     * Secondary action bar that replaces the activity toolbar while selection mode is on; it and
     * the three icons below are owned by the hosting screen and shared by every adapter instance
     * built here.
     */
    private LinearLayout ll_sec_action_bar;
    private ImageView iv_close;
    private ImageView iv_reject_all;
    private ImageView iv_approve_all;
    /**
     * Shows the running count as "<n> Selected" while selection mode is on.
     */
    private TextView tv_count;
    /**
     * True while selection mode is on; plain taps only toggle selection when this is set.
     */
    private boolean isLongPressed = false;
    private List<Integer> mSelectedConcessionIds = new ArrayList<>();
    /**
     * Ids of the rows picked in selection mode; the bulk approve and reject actions turn this list
     * into a comma-separated string.
     */
    private List<Integer> mSelectedWaiverIds = new ArrayList<>();

    /**
     * Stores the list, paging state and shared views; selection lists start empty for each new
     * instance.
     */
    public AdapterForWaiver(Context mContext, List<Concessions> concessions, RecyclerView rv, int cursor, boolean mHasNext, int selectionMode, LinearLayout ll_se_action_bar, ImageView iv_close, ImageView iv_reject_all, ImageView iv_approve_all, TextView tv_count) {
        this.mContext = mContext;
        this.mConcessionsList = concessions;
        this.mRV_Concession = rv;
        this.cursor = cursor;
        this.mHasNext = mHasNext;
        this.ll_sec_action_bar = ll_se_action_bar;
        this.iv_close = iv_close;
        this.iv_reject_all = iv_reject_all;
        this.iv_approve_all = iv_approve_all;
        this.tv_count = tv_count;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row layout is inflated without attaching it, as RecyclerView attaches rows itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_for_concession_waiver, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        try {
            // Credentials are re-read on each bind, so a change in the stored login is picked up
            // by the next bound row.
            SharedPreferences prefs = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
            mUsername = prefs.getString("Username", "");
            mPassword = prefs.getString("Password", "");

            if (mConcessionsList != null && mConcessionsList.size() > 0) {
                // Colour is reset from the model's selected flag on every bind, so a recycled card
                // never keeps another row's highlight.
                if (mConcessionsList.get(position).isSelected())
                    holder.cv_card_main.setCardBackgroundColor(mContext.getResources().getColor(R.color.selectionColor));
                else
                    holder.cv_card_main.setCardBackgroundColor(mContext.getResources().getColor(R.color.white));

                // The close icon is shared across rows, so each bind replaces its listener; all
                // versions act on the same adapter fields, so the last one set is equivalent to
                // any other.
                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Restores the normal toolbar, hides the selection bar and leaves
                            // selection mode before clearing flags.
                            ConcessionWaiverListActivity.toolbar.setVisibility(View.VISIBLE);
                            ll_sec_action_bar.setVisibility(View.GONE);
                            isLongPressed = false;
                            for (Concessions concessions : mConcessionsList) {
                                concessions.setSelected(false);
                            }
                            // Rebuilds the adapter on the same list with its selected flags
                            // cleared; the new instance also starts with an empty id list, which
                            // drops this instance's selection. Nothing is rebuilt if the list is
                            // empty.
                            setListOfConcession(mConcessionsList, cursor, mHasNext, 2);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // Bulk reject asks for confirmation first; only the Yes button leaves selection
                // mode and sends the request.
                iv_reject_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("Are you sure?")
                                    .setContentText("you want to reject waiver of all the selected records?")
                                    .setConfirmText("Yes")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismissWithAnimation();
                                            ConcessionWaiverListActivity.toolbar.setVisibility(View.VISIBLE);
                                            ll_sec_action_bar.setVisibility(View.GONE);
                                            isLongPressed = false;
                                            try {
                                                // The id list's text form "[4, 7]" loses its first
                                                // and last characters to give "4, 7"; with no ids
                                                // selected "[]" becomes an empty string. Type "3" is
                                                // the same value that draws the reject icon on a
                                                // card, and the word "Waiver" fills the remarks
                                                // field.
                                                mApproveOrRejectWaiver("3", String.valueOf(mSelectedWaiverIds).substring(1, String.valueOf(mSelectedWaiverIds).length() - 1), "Waiver");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    })
                                    .setCancelText("No")
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    })
                                    .show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // Same flow as bulk reject, but sends type "2", the value that draws the approve
                // icon.
                iv_approve_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("Are you sure?")
                                    .setContentText("you want to approve waiver of all the selected records?")
                                    .setConfirmText("Yes")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismissWithAnimation();
                                            ConcessionWaiverListActivity.toolbar.setVisibility(View.VISIBLE);
                                            ll_sec_action_bar.setVisibility(View.GONE);
                                            isLongPressed = false;
                                            try {
                                                // Builds the same comma-separated id string as bulk
                                                // reject, e.g. ids 12 and 30 give "12, 30".
                                                mApproveOrRejectWaiver("2", String.valueOf(mSelectedWaiverIds).substring(1, String.valueOf(mSelectedWaiverIds).length() - 1), "Waiver");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    })
                                    .setCancelText("No")
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    })
                                    .show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // A plain tap only matters in selection mode, where it toggles this row; outside
                // selection mode taps do nothing here.
                holder.ripple.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if (isLongPressed) {

                                // Selecting paints the card, records the id and updates the count,
                                // e.g. a second pick shows "2 Selected".
                                if (!mConcessionsList.get(position).isSelected()) {
                                    mConcessionsList.get(position).setSelected(true);
                                    holder.cv_card_main.setCardBackgroundColor(mContext.getResources().getColor(R.color.selectionColor));
                                    mSelectedWaiverIds.add(mConcessionsList.get(position).getId());
                                    tv_count.setText(mSelectedWaiverIds.size() + " Selected");
                                } else {
                                    // Deselecting removes the id again and repaints the card
                                    // white.
                                    mConcessionsList.get(position).setSelected(false);
                                    holder.cv_card_main.setCardBackgroundColor(Color.WHITE);
                                    mSelectedWaiverIds.remove(mConcessionsList.get(position).getId());
                                    tv_count.setText("");
                                    tv_count.setText(mSelectedWaiverIds.size() + " Selected");
                                    // Removing the last selected id ends selection mode, so an
                                    // empty selection never leaves the bulk bar showing.
                                    if (mSelectedWaiverIds.size() == 0) {
                                        ConcessionWaiverListActivity.toolbar.setVisibility(View.VISIBLE);
                                        ll_sec_action_bar.setVisibility(View.GONE);
                                        isLongPressed = false;
                                    }
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // A long press only starts selection mode; once it is on, further long presses are
                // ignored and taps do the toggling instead.
                holder.ripple.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Entering selection mode swaps the activity toolbar for the selection bar
                        // and marks the pressed row as the first pick.
                        if (!isLongPressed) {
                            ll_sec_action_bar.setVisibility(View.VISIBLE);
                            ConcessionWaiverListActivity.toolbar.setVisibility(View.GONE);
                            isLongPressed = true;

                            if (isLongPressed) {
                                if (!mConcessionsList.get(position).isSelected()) {
                                    mConcessionsList.get(position).setSelected(true);
                                    holder.cv_card_main.setCardBackgroundColor(mContext.getResources().getColor(R.color.selectionColor));
                                    mSelectedWaiverIds.add(mConcessionsList.get(position).getId());
                                    tv_count.setText(mSelectedWaiverIds.size() + " Selected");
                                } else {
                                    mConcessionsList.get(position).setSelected(false);
                                    holder.cv_card_main.setCardBackgroundColor(Color.WHITE);
                                    mSelectedWaiverIds.remove(mConcessionsList.get(position).getId());
                                    tv_count.setText(mSelectedWaiverIds.size() + " Selected");
                                }
                            }
                        }
                        // Returning true consumes the long press, so the same gesture does not
                        // also fire the tap listener and toggle the row straight back.
                        return true;
                    }
                });

                // A null or empty image URL falls back to the bundled placeholder picture.
                if (mConcessionsList.get(position).getImgUrl() != null && !mConcessionsList.get(position).getImgUrl().equalsIgnoreCase("")) {
                    Picasso.with(mContext).load(mConcessionsList.get(position).getImgUrl()).into(holder.iv_CircularImageViewChat);
                } else {
                    Picasso.with(mContext).load(R.drawable.dummy_user).into((holder.iv_CircularImageViewChat));
                }
                // Status 1, 2 and 3 each pick a status icon; any other value leaves whatever icon
                // the view already had.
                if (mConcessionsList.get(position).getStatusId() == 1) {
                    holder.iv_pending_reject.setImageResource(R.drawable.pending_leave);
                } else if (mConcessionsList.get(position).getStatusId() == 2) {
                    holder.iv_pending_reject.setImageResource(R.drawable.approve_new);
                } else if (mConcessionsList.get(position).getStatusId() == 3) {
                    holder.iv_pending_reject.setImageResource(R.drawable.reject_new);
                }

                // Name and enrollment number are joined with " - ", e.g. "Asha - 1024".
                holder.tv_stu_name.setText(mConcessionsList.get(position).getStuName() + " - " + mConcessionsList.get(position).getEnrollmentNo());
                holder.tv_class_section.setText(mConcessionsList.get(position).getCls() + " - " + mConcessionsList.get(position).getSec());

                // When the component is null only a blank is shown, so the period is shown only
                // alongside a component, e.g. "Tuition (Q1)".
                holder.tv_concession_name.setText((mConcessionsList.get(position).getComponentl() == null ? " " : mConcessionsList.get(position).getComponentl() + " (" + mConcessionsList.get(position).getPeriod() + ")"));

                // Approver details are hidden for status 1 and shown for every other status.
                if (mConcessionsList.get(position).getStatusId() == 1) {
                    holder.tv_app_rej_name.setVisibility(View.GONE);
                } else {
                    holder.tv_app_rej_name.setVisibility(View.VISIBLE);
                    // Nulls become empty strings so the label never prints "null".
                    String mAppRejBy = mConcessionsList.get(position).getAppRejBy() == null ? "" : mConcessionsList.get(position).getAppRejBy();
                    String mAppRejOn = mConcessionsList.get(position).getAppRejOn() == null ? "" : mConcessionsList.get(position).getAppRejOn();
                    // The date is added in brackets only when present, e.g. "App/Rej By : Admin
                    // (12-03)"; otherwise only the name follows the colon.
                    if (mAppRejOn != null && !mAppRejOn.equalsIgnoreCase(""))
                        holder.tv_app_rej_name.setText("App/Rej By : " + mAppRejBy + " (" + mAppRejOn + ")");
                    else
                        holder.tv_app_rej_name.setText("App/Rej By : " + mAppRejBy);

                }

                // The amount row is hidden when the amount is null or exactly the text "0"; other
                // zero spellings such as "0.00" still show.
                if (mConcessionsList.get(position).getAmount() != null && !mConcessionsList.get(position).getAmount().equalsIgnoreCase("0")) {
                    holder.tv_amount.setVisibility(View.VISIBLE);
                    try {
                        // Builds with the package name "com.db.nascorp.iphs" prefix "AED " with no
                        // suffix; every other package shows e.g. "INR 500/-".
                        if (mContext.getPackageName().equalsIgnoreCase("com.db.nascorp.iphs")) {
                            holder.tv_amount.setText("AED " + mConcessionsList.get(position).getAmount());
                        } else {
                            holder.tv_amount.setText("INR " + mConcessionsList.get(position).getAmount() + "/-");
                        }
                    } catch (Exception e) {
                        // If the package check throws, the amount is shown with no currency, e.g.
                        // "500/-".
                        holder.tv_amount.setText(mConcessionsList.get(position).getAmount() + "/-");
                        e.printStackTrace();
                    }

                } else {
                    holder.tv_amount.setVisibility(View.GONE);
                }

                // The from/upto line is always hidden in this list.
                holder.tv_from_upto.setVisibility(View.GONE);
                holder.tv_Remarks.setText(mConcessionsList.get(position).getRemarks() != null ? mConcessionsList.get(position).getRemarks() : " ");

                // Tapping the status icon opens a per-row dialog whose buttons send this row's id
                // alone, with the typed text as remarks.
                holder.iv_pending_reject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Dialog mDialog = new Dialog(mContext);
                        // A transparent window background lets the layout's own shape show instead
                        // of the default dialog frame.
                        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        mDialog.setContentView(R.layout.layout_approve_reject);
                        mDialog.setCancelable(true);

                        TextInputEditText et_remarks = mDialog.findViewById(R.id.et_remarks);
                        Button btn_reject = mDialog.findViewById(R.id.btn_reject);
                        Button btn_approve = mDialog.findViewById(R.id.btn_approve);
                        TextView tv_title = mDialog.findViewById(R.id.tv_title);
                        TextView tv_concession_name = mDialog.findViewById(R.id.tv_concession_name);
                        TextView tv_title_parent = mDialog.findViewById(R.id.tv_title_parent);
                        tv_title_parent.setText("Waiver");
                        // Repeats the card's component/period text and student label so the dialog
                        // names the record being acted on.
                        tv_concession_name.setText(mConcessionsList.get(position).getComponentl() == null ? " " : mConcessionsList.get(position).getComponentl() + " (" + mConcessionsList.get(position).getPeriod() + ")");
                        tv_title.setText(mConcessionsList.get(position).getStuName() + " - " + mConcessionsList.get(position).getEnrollmentNo());

                        btn_reject.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    // The dialog is closed before the request, so the progress
                                    // dialog shown by the request is not hidden behind it.
                                    mDialog.dismiss();
                                    // Rejects only this row with type "3"; remarks may be an empty
                                    // string when nothing was typed.
                                    mApproveOrRejectWaiver("3", String.valueOf(mConcessionsList.get(position).getId()), et_remarks.getText().toString());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        btn_approve.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    mDialog.dismiss();
                                    // Approves only this row with type "2"; on success the first
                                    // page is reloaded.
                                    mApproveOrRejectWaiver("2", String.valueOf(mConcessionsList.get(position).getId()), et_remarks.getText().toString());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        mDialog.show();
                    }
                });

                // Paging is offered only when the last row is bound, so scrolling to the end is
                // what reveals the load-more control.
                if (mConcessionsList != null && mConcessionsList.size() > 0) {
                    if (position == mConcessionsList.size() - 1) {
                        // Load-more appears only with a non-zero cursor and a true has-next flag;
                        // otherwise a "No more record" toast shows each time the last row is
                        // bound.
                        if ((cursor != 0) && mHasNext) {
                            // The row's adapter position is captured so the response can refresh
                            // this row after appending.
                            final int i = holder.getAbsoluteAdapterPosition();
                            holder.tv_load_more.setVisibility(View.VISIBLE);
                            holder.tv_load_more.setOnClickListener(view -> {
                                // Asks for the page after the current cursor, e.g. cursor 3
                                // requests page 4.
                                loadDataOnServer(cursor + 1, i);
                            });
                        } else
                            Toast.makeText(mContext, "No more record !!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same request flow as mApproveOrRejectWaiver but calls the concession endpoint,
     * and on success it neither reloads nor shows anything.
     */
    private void mApproveOrRejectConcession(final String type, String ids, final String remarks) {
        try {
            // The progress dialog is shown before the connectivity check, and each branch below
            // dismisses it.
            dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();
            if (AndroidUtils.isInternetConnected(mContext)) {
                try {
                    ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    Call<JsonObject> call = apiInterface.mConcessionApproveOrReject(mUsername, mPassword, ids, remarks, type);
                    call.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (dialog.isShowing())
                                dialog.dismissWithAnimation();

                            if (response.body() != null) {
                                // A status other than 1 shows the server's "err" text; a null body
                                // shows nothing beyond closing the progress dialog.
                                if (response.body() != null && response.body().get("status").getAsInt() == 1) {

                                } else {
                                    Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if (dialog.isShowing())
                                dialog.dismissWithAnimation();

                            Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (dialog.isShowing())
                    dialog.dismissWithAnimation();

                Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                // Offline: a toast and the shared error dialog are both shown, and no request is
                // made.
                AndroidUtils.errorDialogShow(mContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a waiver status change for one id or a comma-separated id string, with type "2" or "3"
     * as chosen by the caller, then reloads the first page on success.
     */
    private void mApproveOrRejectWaiver(final String type, String ids, final String remarks) {
        try {
            dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();
            if (AndroidUtils.isInternetConnected(mContext)) {
                try {
                    ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    // The stored username and password go with every request, along with the ids,
                    // remarks and type.
                    Call<JsonObject> call = apiInterface.mWaiverApproveOrReject(mUsername, mPassword, ids, remarks, type);
                    call.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (dialog.isShowing())
                                dialog.dismissWithAnimation();

                            if (response.body() != null) {
                                if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                    // Cursor 0 with index 0 takes the replace path in
                                    // loadDataOnServer, so the list is rebuilt from the first page
                                    // and shows updated statuses.
                                    loadDataOnServer(0, 0);
                                } else {
                                    // Server-side refusals surface only as a short toast of the
                                    // "err" field.
                                    Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if (dialog.isShowing())
                                dialog.dismissWithAnimation();

                            // Network or parsing failures show a generic message; selection mode
                            // has already been left, so the user has to select again to retry.
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (dialog.isShowing())
                    dialog.dismissWithAnimation();

                Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                // Offline: besides the toast, the shared error dialog is shown and nothing is
                // sent.
                AndroidUtils.errorDialogShow(mContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Row count is the backing list's size, which grows in place when a page is appended.
        return mConcessionsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives each row its own recycling pool, so a holder
        // is only reused for the same position.
        return position;
    }

    /**
     * Looks up each row view once at creation so binding can reuse them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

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
        private MaterialRippleLayout ripple;
        private TextView tv_app_rej_name;
        /**
         * Despite its name this is a layout container; it is the load-more control shown under the
         * last row.
         */
        private LinearLayout tv_load_more;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_CircularImageViewChat = itemView.findViewById(R.id.iv_CircularImageViewChat);
            tv_stu_name = itemView.findViewById(R.id.tv_stu_name);
            tv_class_section = itemView.findViewById(R.id.tv_class_section);
            tv_concession_name = itemView.findViewById(R.id.tv_concession_name);
            tv_from_upto = itemView.findViewById(R.id.tv_from_upto);
            tv_amount = itemView.findViewById(R.id.tv_amount);
            iv_pending_reject = itemView.findViewById(R.id.iv_pending_reject);
            tv_Remarks = itemView.findViewById(R.id.tv_Remarks);
            ll_parent = itemView.findViewById(R.id.ll_parent);
            cv_card_main = itemView.findViewById(R.id.cv_card_main);
            iv_CircularImageViewSelect = itemView.findViewById(R.id.iv_CircularImageViewSelect);
            ripple = itemView.findViewById(R.id.ripple);
            tv_app_rej_name = itemView.findViewById(R.id.tv_app_rej_name);
            tv_load_more = itemView.findViewById(R.id.tv_load_more);
        }
    }

    /**
     * Fetches one page of waivers for the given cursor; an index of 0 replaces the adapter, any
     * other index appends to this one.
     */
    private void loadDataOnServer(final Integer cursor, final Integer mIndexPath) {
        try {
            dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();
            if (AndroidUtils.isInternetConnected(mContext)) {
                try {
                    ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    // Only the cursor is sent; the other two filter arguments are null.
                    Call<JsonObject> call = apiInterface.getTchWaiList(mUsername, mPassword, null, cursor, null);
                    call.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (dialog.isShowing())
                                dialog.dismissWithAnimation();

                            if (response.body() != null) {
                                if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                    // The whole JSON body is mapped onto ConcessionWaiver to read
                                    // the new cursor, has-next flag and rows.
                                    ConcessionWaiver concessionWaiver = new Gson().fromJson(response.body(), ConcessionWaiver.class);

                                    // Paging state is updated before the list changes so the next
                                    // bind of the last row sees the new cursor.
                                    AdapterForWaiver.this.cursor = concessionWaiver.getData().getCursor();
                                    mHasNext = concessionWaiver.getData().isHn();

                                    // Old size is taken before appending so the inserted range can
                                    // be given exactly, e.g. 20 rows plus 10 new gives an insert
                                    // at 20 of 10 items.
                                    int oldSize = mConcessionsList.size();
                                    // Rows are appended to this adapter's list even on the replace
                                    // path, where the new adapter gets only the new page.
                                    mConcessionsList.addAll(concessionWaiver.getData().getConcessions());

                                    // Index 0 means a reload, not a load-more from row 0, because
                                    // load-more only runs from the last row; with a single row
                                    // that is also index 0.
                                    if (mIndexPath == 0) {
                                        // Installs a new adapter holding only the fetched page; if
                                        // the page is empty nothing is replaced.
                                        setListOfConcession(concessionWaiver.getData().getConcessions(), AdapterForWaiver.this.cursor, mHasNext, 2);
                                    } else {
                                        // The old last row is re-bound so its load-more control is
                                        // refreshed, then the new rows are announced as an
                                        // insertion.
                                        notifyItemChanged(mIndexPath);
                                        notifyItemRangeInserted(oldSize, mConcessionsList.size() - oldSize);
                                    }
                                } else {
                                    Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if (dialog.isShowing())
                                dialog.dismissWithAnimation();

                            Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (dialog.isShowing())
                    dialog.dismissWithAnimation();

                Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(mContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the RecyclerView's layout manager, animator and adapter with fresh ones for the
     * given list, reusing the shared action-bar views.
     */
    private void setListOfConcession(List<Concessions> concessions, int cursor, boolean mHasNext, int isFrom) {
        try {
            // A null or empty list leaves the current adapter in place.
            if (concessions != null && concessions.size() > 0) {
                final LinearLayoutManager manager = new LinearLayoutManager(mContext);
                mRV_Concession.setLayoutManager(manager);
                mRV_Concession.setItemAnimator(new DefaultItemAnimator());
                // isFrom is passed as the constructor's selectionMode argument; the new instance
                // starts outside selection mode with no ids selected.
                AdapterForWaiver adapter = new AdapterForWaiver(mContext, concessions, mRV_Concession, cursor, mHasNext, isFrom, ll_sec_action_bar, iv_close, iv_reject_all, iv_approve_all, tv_count);
                mRV_Concession.setAdapter(adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
