/*
 * Binds a list of fine-waiver requests to cards in a RecyclerView and lets a teacher approve or
 * reject them, either one at a time through a remarks dialog or in bulk through a selection mode.
 * Long-pressing a card enters selection mode, which swaps the activity's static toolbar for a
 * secondary action bar passed in by the caller. Taps then toggle cards, and the bar's close,
 * approve-all and reject-all buttons act on the collected waiver ids. Single and bulk decisions
 * both go through mApproveOrRejectWaiver, which posts to the server and, on success, calls
 * loadDataOnServer to fetch the list again from cursor 0. Paging reuses loadDataOnServer with the
 * next cursor and appends rows in place. A cursor-0 reload and the close button instead install a
 * fresh adapter on the same RecyclerView through setListOfConcession, which drops all selection
 * state held by the old adapter.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.app.Activity;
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
 * Holds both the row data and the selection-mode state. The list reference passed in is stored as
 * is, and paging appends into it, so the caller's list grows along with the adapter.
 */
public class AdapterForFineWaiver extends RecyclerView.Adapter<AdapterForFineWaiver.MyViewHolder> {
    private Context mContext;
    private List<Concessions> mFineWaiverList;
    private RecyclerView mRV_Concession;
    /**
     * Paging state from the server. loadDataOnServer overwrites both values after each successful
     * fetch, and the last row offers a load-more footer only while cursor is non-zero and mHasNext
     * is true.
     */
    private int cursor;
    private boolean mHasNext;
    /**
     * Filled from shared preferences on every bind and sent as credentials with each API call.
     * Every request here starts from a listener set during binding, so these are already loaded
     * when a request runs.
     */
    private String mUsername, mPassword;

    /**
     * Progress dialog field used by both network methods. Each call replaces it with a new dialog
     * before its request starts.
     */
    private SweetAlertDialog dialog;
    /**
     * True while selection mode is on. In this mode short taps toggle rows, and further
     * long-presses are ignored.
     */
    private boolean isLongPressed = false;
    private List<Integer> mSelectedConcessionIds = new ArrayList<>();
    /**
     * Ids of the rows picked in selection mode, in the order they were picked. Bulk actions send
     * them as one comma-separated string.
     */
    private List<Integer> mSelectedWaiverIds = new ArrayList<>();
    /**
     * Views owned by the hosting screen: the secondary action bar, its close, reject-all and
     * approve-all buttons, and the label that shows how many rows are selected.
     */
    private LinearLayout ll_sec_action_bar;
    private ImageView iv_close, iv_reject_all, iv_approve_all;
    private TextView tv_count;

    /**
     * Only stores references and paging state. Nothing is drawn or fetched until rows are bound.
     */
    public AdapterForFineWaiver(Context context, List<Concessions> mFineWaiverList, RecyclerView rv,
                                int cursor, boolean mHasNext, int listOf, LinearLayout ll_sec_action_bar,
                                ImageView iv_close, ImageView iv_reject_all, ImageView iv_approve_all, TextView tv_count) {
        this.mContext = context;
        this.mFineWaiverList = mFineWaiverList;
        this.mRV_Concession = rv;
        this.cursor = cursor;
        this.mHasNext = mHasNext;
        this.ll_sec_action_bar = ll_sec_action_bar;
        this.iv_close = iv_close;
        this.iv_reject_all = iv_reject_all;
        this.iv_approve_all = iv_approve_all;
        this.tv_count = tv_count;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup vg, int vt) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(vg.getContext())
                .inflate(R.layout.layout_for_concession_waiver, vg, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try {
            // Credentials are re-read on every bind. Both default to empty strings when nothing is
            // stored.
            SharedPreferences mSP = mContext.getSharedPreferences("LoginDetails", Activity.MODE_PRIVATE);
            mUsername = mSP.getString("Username", "");
            mPassword = mSP.getString("Password", "");
            // A null or empty list binds nothing and leaves the row as inflated.
            if (mFineWaiverList != null && mFineWaiverList.size() > 0) {
                // The card colour comes from the row's own selected flag, so a re-bound row keeps
                // its highlight.
                if (mFineWaiverList.get(position).isSelected()) {
                    holder.cv_card_main.setCardBackgroundColor(mContext.getResources().getColor(R.color.selectionColor));
                } else {
                    holder.cv_card_main.setCardBackgroundColor(mContext.getResources().getColor(R.color.white));
                }

                // The three action-bar listeners are reassigned on every bind. They use only
                // adapter-wide fields, so whichever bind set them last behaves the same.
                iv_close.setOnClickListener(v -> {
                    try {
                        ConcessionWaiverListActivity.toolbar.setVisibility(View.VISIBLE);
                        ll_sec_action_bar.setVisibility(View.GONE);
                        isLongPressed = false;
                        // Clearing every flag and then building a new adapter from the same list
                        // redraws all rows unhighlighted. The new adapter also starts with its own
                        // empty id list.
                        for (Concessions mBean : mFineWaiverList) {
                            mBean.setSelected(false);
                        }
                        setListOfConcession(mFineWaiverList, cursor, mHasNext, 2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                // Reject-all asks for confirmation before it sends anything. Status "3" matches
                // the rejected icon used for statusId 3 further down.
                iv_reject_all.setOnClickListener(v -> {
                    try {
                        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Are you sure?")
                                .setContentText("you want to reject fine waiver of all the selected records?")
                                .setConfirmText("Yes")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        ConcessionWaiverListActivity.toolbar.setVisibility(View.VISIBLE);
                                        ll_sec_action_bar.setVisibility(View.GONE);
                                        isLongPressed = false;
                                        try {
                                            // The list's string form is stripped of its brackets
                                            // to build the id parameter: ids 4, 7 and 9 print as
                                            // "[4, 7, 9]" and become "4, 7, 9", and an empty list
                                            // gives "". Bulk actions send the fixed remark "Fine
                                            // Waiver".
                                            mApproveOrRejectWaiver("3", String.valueOf(mSelectedWaiverIds).substring(1, String.valueOf(mSelectedWaiverIds).length() - 1), "Fine Waiver");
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
                });

                // Same flow as reject-all, but with status "2", the approved state.
                iv_approve_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("Are you sure?")
                                    .setContentText("you want to approve fine waiver of all the selected records?")
                                    .setConfirmText("Yes")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                            ConcessionWaiverListActivity.toolbar.setVisibility(View.VISIBLE);
                                            ll_sec_action_bar.setVisibility(View.GONE);
                                            isLongPressed = false;
                                            try {
                                                // Builds the id string the same way as reject-all,
                                                // by trimming the brackets from the list's string
                                                // form.
                                                mApproveOrRejectWaiver("2", String.valueOf(mSelectedWaiverIds).substring(1, String.valueOf(mSelectedWaiverIds).length() - 1), "Fine Waiver");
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

                // Short taps matter only in selection mode. There they toggle this row and keep
                // the id list and the count label in step.
                holder.ripple.setOnClickListener(v -> {
                    try {
                        if (isLongPressed) {
                            if (!mFineWaiverList.get(position).isSelected()) {
                                mFineWaiverList.get(position).setSelected(true);
                                holder.cv_card_main.setCardBackgroundColor(mContext.getResources().getColor(R.color.selectionColor));
                                mSelectedWaiverIds.add(mFineWaiverList.get(position).getId());
                                tv_count.setText(mSelectedWaiverIds.size() + " Selected");
                            } else {
                                mFineWaiverList.get(position).setSelected(false);
                                holder.cv_card_main.setCardBackgroundColor(Color.WHITE);
                                mSelectedWaiverIds.remove(mFineWaiverList.get(position).getId());
                                tv_count.setText("");
                                tv_count.setText(mSelectedWaiverIds.size() + " Selected");
                                // Deselecting the last picked row leaves selection mode and brings
                                // the toolbar back, as the close button does, but without
                                // rebuilding the adapter.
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
                });

                // A long-press starts selection mode and toggles the pressed row. Once the mode is
                // on, further long-presses do nothing, but returning true still consumes them, so
                // no click follows.
                holder.ripple.setOnLongClickListener(view -> {
                    if (!isLongPressed) {
                        ll_sec_action_bar.setVisibility(View.VISIBLE);
                        ConcessionWaiverListActivity.toolbar.setVisibility(View.GONE);
                        isLongPressed = true;
                        if (!mFineWaiverList.get(position).isSelected()) {
                            mFineWaiverList.get(position).setSelected(true);
                            holder.cv_card_main.setCardBackgroundColor(mContext.getResources().getColor(R.color.selectionColor));
                            mSelectedWaiverIds.add(mFineWaiverList.get(position).getId());
                            tv_count.setText(mSelectedWaiverIds.size() + " Selected");
                        } else {
                            mFineWaiverList.get(position).setSelected(false);
                            holder.cv_card_main.setCardBackgroundColor(Color.WHITE);
                            mSelectedWaiverIds.remove(mFineWaiverList.get(position).getId());
                            tv_count.setText(mSelectedWaiverIds.size() + " Selected");
                        }
                    }
                    return true;
                });

                // Falls back to a bundled placeholder picture when the image URL is null or empty.
                if (mFineWaiverList.get(position).getImgUrl() != null && !mFineWaiverList.get(position).getImgUrl().equalsIgnoreCase("")) {
                    Picasso.with(mContext).load(mFineWaiverList.get(position).getImgUrl()).into(holder.iv_CircularImageViewChat);
                } else {
                    Picasso.with(mContext).load(R.drawable.dummy_user).into(holder.iv_CircularImageViewChat);
                }

                // statusId 1, 2 and 3 pick the pending, approved and rejected icons. Any other
                // value leaves the icon unchanged.
                if (mFineWaiverList.get(position).getStatusId() == 1) {
                    holder.iv_pending_reject.setImageResource(R.drawable.pending_leave);
                } else if (mFineWaiverList.get(position).getStatusId() == 2) {
                    holder.iv_pending_reject.setImageResource(R.drawable.approve_new);
                } else if (mFineWaiverList.get(position).getStatusId() == 3) {
                    holder.iv_pending_reject.setImageResource(R.drawable.reject_new);
                }
                holder.tv_stu_name.setText(mFineWaiverList.get(position).getStuName() + " - " + mFineWaiverList.get(position).getEnrollmentNo());
                holder.tv_class_section.setText(mFineWaiverList.get(position).getCls() + " - " + mFineWaiverList.get(position).getSec());

                // A null component shows a single space. Otherwise the text is the component
                // followed by its period in parentheses.
                holder.tv_concession_name.setText(mFineWaiverList.get(position).getComponentl() == null ?
                        " " : mFineWaiverList.get(position).getComponentl() + " (" + mFineWaiverList.get(position).getPeriod() + ")");
                // Pending rows hide the approver line. Decided rows show "App/Rej By : name" and
                // add " (date)" only when a decision date is present.
                if (mFineWaiverList.get(position).getStatusId() == 1) {
                    holder.tv_app_rej_name.setVisibility(View.GONE);
                } else {
                    holder.tv_app_rej_name.setVisibility(View.VISIBLE);
                    String appRejBy = mFineWaiverList.get(position).getAppRejBy() == null ? "" : mFineWaiverList.get(position).getAppRejBy();
                    String appRejOn = mFineWaiverList.get(position).getAppRejOn() == null ? "" : mFineWaiverList.get(position).getAppRejOn();
                    if (appRejOn == null || appRejOn.equalsIgnoreCase("")) {
                        holder.tv_app_rej_name.setText("App/Rej By : " + appRejBy);
                    } else {
                        holder.tv_app_rej_name.setText("App/Rej By : " + appRejBy + " (" + appRejOn + ")");
                    }
                }

                // The amount is hidden when it is null or exactly "0", so a value such as "0.00"
                // still shows. The prefix depends on the app's package name: AED for one package,
                // otherwise INR with a trailing "/-", e.g. "INR 500/-".
                if (mFineWaiverList.get(position).getAmount() != null && !mFineWaiverList.get(position).getAmount().equalsIgnoreCase("0")) {
                    holder.tv_amount.setVisibility(View.VISIBLE);
                    try {
                        if (mContext.getPackageName().equalsIgnoreCase("com.db.nascorp.iphs")) {
                            holder.tv_amount.setText("AED " + mFineWaiverList.get(position).getAmount());
                        } else {
                            holder.tv_amount.setText("INR " + mFineWaiverList.get(position).getAmount() + "/-");
                        }
                    } catch (Exception e) {
                        // If building the prefixed text throws, the amount still shows, without a
                        // currency.
                        holder.tv_amount.setText(mFineWaiverList.get(position).getAmount() + "/-");
                        e.printStackTrace();
                    }
                } else {
                    holder.tv_amount.setVisibility(View.GONE);
                }

                // This card type never shows a date range.
                holder.tv_from_upto.setVisibility(View.GONE);
                holder.tv_Remarks.setText(mFineWaiverList.get(position).getRemarks() != null ? mFineWaiverList.get(position).getRemarks() : " ");

                // Tapping the status icon opens a remarks dialog for this one row, whatever its
                // current status.
                holder.iv_pending_reject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Dialog mDialog = new Dialog(mContext);
                        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        mDialog.setContentView(R.layout.layout_approve_reject);
                        mDialog.setCancelable(true);

                        TextInputEditText et_remarks = mDialog.findViewById(R.id.et_remarks);
                        Button btn_reject = (Button) mDialog.findViewById(R.id.btn_reject);
                        Button btn_approve = (Button) mDialog.findViewById(R.id.btn_approve);
                        TextView tv_title = (TextView) mDialog.findViewById(R.id.tv_title);
                        TextView tv_concession_name = (TextView) mDialog.findViewById(R.id.tv_concession_name);
                        TextView tv_title_parent = (TextView) mDialog.findViewById(R.id.tv_title_parent);
                        tv_title_parent.setText("Waiver");
                        tv_concession_name.setText(mFineWaiverList.get(position).getComponentl() == null ?
                                " " : mFineWaiverList.get(position).getComponentl() + " (" + mFineWaiverList.get(position).getPeriod() + ")");
                        tv_title.setText(mFineWaiverList.get(position).getStuName() + " - " + mFineWaiverList.get(position).getEnrollmentNo());

                        btn_reject.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    mDialog.dismiss();
                                    // Status "3" rejects. The id sent is this row's alone, and the
                                    // typed remarks go with it.
                                    mApproveOrRejectWaiver("3", String.valueOf(mFineWaiverList.get(position).getId()), et_remarks.getText().toString());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        btn_approve.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    mDialog.dismiss();
                                    // Status "2" approves this row with the typed remarks.
                                    mApproveOrRejectWaiver("2", String.valueOf(mFineWaiverList.get(position).getId()), et_remarks.getText().toString());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        mDialog.show();
                    }
                });

                // The load-more footer is considered only for lists of more than 30 rows, and only
                // on the last row; with 31 rows that is position 30. If there is no further page,
                // a toast reports it each time that last row is bound.
                if (mFineWaiverList != null && mFineWaiverList.size() > 30) {
                    if (position == mFineWaiverList.size() - 1) {
                        if (cursor != 0 && mHasNext) {
                            // The position is captured now so the fetch can refresh this row after
                            // new rows are appended.
                            int currentpos = holder.getAbsoluteAdapterPosition();
                            holder.tv_load_more.setVisibility(View.VISIBLE);
                            holder.tv_load_more.setOnClickListener(view -> {
                                // Requests the page after the current cursor; for example, cursor
                                // 2 requests page 3.
                                loadDataOnServer(cursor + 1, currentpos);
                            });
                        } else {
                            Toast.makeText(mContext, "No more record !!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one approve ("2") or reject ("3") decision for one or more waiver ids and shows a
     * non-cancelable progress dialog while the request runs. On a response whose status is 1 it
     * reloads the list from cursor 0; any other status shows the server's err text.
     */
    private void mApproveOrRejectWaiver(String status, String waiverID, String remarks) {
        try {
            dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();

            // Without a connection no request is made. The dialog is closed, and the user gets a
            // toast plus the shared error dialog.
            if (AndroidUtils.isInternetConnected(mContext)) {
                try {
                    ApiInterface apiService = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    Call<JsonObject> call = apiService.mFineWaiverApproveOrReject(mUsername, mPassword, waiverID, remarks, status);

                    call.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonObject> call, @NonNull final Response<JsonObject> response) {
                            // A response with a null body, such as an HTTP error, only closes the
                            // dialog and shows no message.
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            if (response.body() != null) {
                                if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                    // Reloading with currentPos 0 makes loadDataOnServer install a
                                    // new adapter instead of appending.
                                    loadDataOnServer(0, 0);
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
                } catch (Exception ex) {
                    ex.printStackTrace();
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
     * Fetches one page of fine waivers from the given cursor, and currentPos decides how the
     * result is shown. A value of 0 installs a fresh adapter that holds only the fetched page. Any
     * other value appends the rows to this adapter and refreshes the row at that position.
     */
    private void loadDataOnServer(Integer Cursor, Integer currentPos) {
        try {
            dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();

            if (AndroidUtils.isInternetConnected(mContext)) {
                try {
                    ApiInterface apiService = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    // The other two filters are left null; only the cursor changes between calls.
                    Call<JsonObject> call = apiService.getTchFineWaiList(mUsername, mPassword, null, Cursor, null);
                    call.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonObject> call, @NonNull final Response<JsonObject> response) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            if (response.body() != null) {
                                if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                    ConcessionWaiver concessionWaiver = new Gson().fromJson(response.body(), ConcessionWaiver.class);
                                    // Cursor and has-next come from the response, so the next
                                    // footer decision uses the server's values.
                                    cursor = concessionWaiver.getData().getCursor();
                                    mHasNext = concessionWaiver.getData().isHn();
                                    int oldSize = mFineWaiverList.size();
                                    // The fetched rows are appended to the current list before
                                    // either branch runs.
                                    mFineWaiverList.addAll(concessionWaiver.getData().getFineWaivers());
                                    if (currentPos == 0) {
                                        setListOfConcession(concessionWaiver.getData().getFineWaivers(), cursor, mHasNext, 2);
                                    } else {
                                        // Refreshing the row at currentPos re-binds it, and the
                                        // insert range covers only the new rows. For example, 31
                                        // rows plus 10 fetched inserts positions 31 to 40.
                                        notifyItemChanged(currentPos);
                                        notifyItemRangeInserted(oldSize, mFineWaiverList.size() - oldSize);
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
                } catch (Exception ex) {
                    ex.printStackTrace();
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
     * Replaces the RecyclerView's layout manager, animator and adapter with new ones built from
     * the given list and the current shared views. A null or empty list changes nothing, so the
     * old adapter stays.
     */
    private void setListOfConcession(List<Concessions> mFineWaiverList, int cursor, boolean mHasNext, int listOf) {
        try {
            if (mFineWaiverList != null && mFineWaiverList.size() > 0) {
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
                mRV_Concession.setLayoutManager(mLayoutManager);
                mRV_Concession.setItemAnimator(new DefaultItemAnimator());
                AdapterForFineWaiver mAdapter = new AdapterForFineWaiver(mContext, mFineWaiverList, mRV_Concession, cursor, mHasNext,
                        listOf, ll_sec_action_bar, iv_close, iv_reject_all, iv_approve_all, tv_count);
                mRV_Concession.setAdapter(mAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts the list directly, so a null list would throw here even though binding checks for
     * null.
     */
    @Override
    public int getItemCount() {
        return mFineWaiverList.size();
    }

    /**
     * Returning the position gives each row its own view type. RecyclerView then never reuses a
     * holder bound at one position for another, and each position's listeners stay with its own
     * holder.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Looks up each row view once, when the holder is created. tv_load_more is a LinearLayout used
     * as the tappable load-more footer on the last row.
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
        private LinearLayout tv_load_more;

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
            ll_parent = view.findViewById(R.id.ll_parent);
            cv_card_main = view.findViewById(R.id.cv_card_main);
            iv_CircularImageViewSelect = view.findViewById(R.id.iv_CircularImageViewSelect);
            ripple = view.findViewById(R.id.ripple);
            tv_app_rej_name = view.findViewById(R.id.tv_app_rej_name);
            tv_load_more = view.findViewById(R.id.tv_load_more);
        }
    }
}
