/*
 * Shows a list of communication broadcasts awaiting approval and lets the user approve or reject
 * each one. Each card shows the date, title, description, author and an attachment icon, and its
 * colours rotate with the row position. Tapping a card opens a bottom sheet with the full entry,
 * an optional attachment download behind a confirmation dialog, and approve and reject buttons.
 * Either button closes the sheet and sends the entry id, a status code, the stored login
 * credentials and mFromWhere to the server through Retrofit, with a progress dialog while waiting
 * and a toast with the outcome. Click handlers read mList by the index captured when the row was
 * bound, so the list must not change order between binding and the tap.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.ComApprovals.ComBroadcasts;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.Utils.DownloadFileClass;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterForComApproval extends RecyclerView.Adapter<AdapterForComApproval.MyViewHolder> {

    /**
     * Supplies colours, drawables, strings, dialogs, shared preferences and toasts for every step,
     * so it must be an Activity-capable context for the dialogs to show.
     */
    private Context mContext;
    private List<ComBroadcasts> mList;
    /**
     * Sent unchanged as the last argument of the approve or reject request. The empty default is
     * always overwritten by the constructor.
     */
    private String mFromWhere="";

    public AdapterForComApproval(Context mContext, List<ComBroadcasts> mList, String mFromWhere) {
        this.mContext = mContext;
        this.mList = mList;
        this.mFromWhere = mFromWhere;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Inflated against the parent for correct layout params, but with attachToRoot false
        // because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_for_class_broadcast, viewGroup, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, int i) {

        // Any exception while binding goes to AndroidUtils.handleException, so a bad entry leaves
        // a partly filled row instead of ending the app.
        try {
            if (mList != null && !mList.isEmpty()) {

                // Replaces the parameter with the holder's absolute adapter position. The colour
                // choice, every list read below and the click listener all use this value.
                i = myViewHolder.getAbsoluteAdapterPosition();

                // cycle through seven colour schemes by position
                if ((i) % 7 == 0) {

                    // Positions 0, 7, 14 and so on get this scheme. For example, position 9 gives
                    // 9 % 7 = 2 and takes the third branch, so only one branch runs for any
                    // non-negative position.
                    myViewHolder.tv_Date.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_green_back));
                    myViewHolder.tv_Date.setTextColor(ContextCompat.getColor(mContext, R.color.color_green_four));
                    myViewHolder.tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.color_green_four));

                } else if (((i) % 7 == 1)) {
                    myViewHolder.tv_Date.setBackgroundColor(ContextCompat.getColor(mContext, R.color.absent_light));
                    myViewHolder.tv_Date.setTextColor(ContextCompat.getColor(mContext, R.color.absent));
                    myViewHolder.tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.absent));

                } else if ((i) % 7 == 2) {
                    myViewHolder.tv_Date.setBackgroundColor(ContextCompat.getColor(mContext, R.color.leave_light));
                    myViewHolder.tv_Date.setTextColor(ContextCompat.getColor(mContext, R.color.leave));
                    myViewHolder.tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.leave));

                } else if ((i) % 7 == 3) {
                    myViewHolder.tv_Date.setBackgroundColor(ContextCompat.getColor(mContext, R.color.half_day_light));
                    myViewHolder.tv_Date.setTextColor(ContextCompat.getColor(mContext, R.color.color_yellow_fore));
                    myViewHolder.tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.color_yellow_fore));

                } else if ((i) % 7 == 4) {
                    myViewHolder.tv_Date.setBackgroundColor(ContextCompat.getColor(mContext, R.color.holiday_light1));
                    myViewHolder.tv_Date.setTextColor(ContextCompat.getColor(mContext, R.color.holiday));
                    myViewHolder.tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.holiday));


                } else if ((i) % 7 == 5) {

                    myViewHolder.tv_Date.setBackgroundColor(ContextCompat.getColor(mContext, R.color.payonline));
                    myViewHolder.tv_Date.setTextColor(ContextCompat.getColor(mContext, R.color.payonline_dark));
                    myViewHolder.tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.payonline_dark));
                } else if ((i) % 7 == 6) {

                    myViewHolder.tv_Date.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark_light));
                    myViewHolder.tv_Date.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
                    myViewHolder.tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
                }

                // Read count and sections are hidden for every row in this list, whatever the
                // entry holds.
                myViewHolder.tv_read_count.setVisibility(View.GONE);
                myViewHolder.tv_sections.setVisibility(View.GONE);

                // A null or empty date shows the R.string.na text instead. equalsIgnoreCase("")
                // here is only an emptiness test, and the title and description below follow the
                // same rule.
                if (mList.get(i).getDate() != null && !mList.get(i).getDate().equalsIgnoreCase("")) {
                    myViewHolder.tv_Date.setText(mList.get(i).getDate());
                } else {
                    myViewHolder.tv_Date.setText(mContext.getResources().getString(R.string.na));
                }

                if (mList.get(i).getTitle() != null && !mList.get(i).getTitle().equalsIgnoreCase("")) {
                    myViewHolder.tv_title.setText(mList.get(i).getTitle());
                } else {
                    myViewHolder.tv_title.setText(mContext.getResources().getString(R.string.na));
                }


                if (mList.get(i).getDescription() != null && !mList.get(i).getDescription().equalsIgnoreCase("")) {
                    myViewHolder.tv_desc.setText(mList.get(i).getDescription());
                } else {
                    myViewHolder.tv_desc.setText(mContext.getResources().getString(R.string.na));
                }

                // The "Given By : " prefix is always shown, and the author name is appended only
                // when it is non-empty.
                String text = "";
                if (mList.get(i).getCreatedBy() != null && !mList.get(i).getCreatedBy().equalsIgnoreCase("")) {
                    text = "Given By : " + mList.get(i).getCreatedBy();
                } else {
                    text = "Given By : ";
                }

                myViewHolder.tv_GivenBy.setText(text);

                // Only checks that an attachment object exists to decide on the paperclip on the
                // left. The arrow on the right is drawn in both cases. The filename is checked
                // later, in the details sheet.
                if (mList.get(i).getAttachment() != null) {
                    Drawable drawable1 = ContextCompat.getDrawable(mContext, R.drawable.ic_attach_file);
                    Drawable drawable2 = ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_black_announcements);
                    myViewHolder.tv_attachment.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, drawable2, null);

                } else {
                    Drawable drawable2 = ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_black_announcements);
                    myViewHolder.tv_attachment.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable2, null);
                }

                // Copies the reassigned position into an effectively final local so the lambda can
                // capture it.
                final int finalI = i;
                myViewHolder.cv_class_broadcast.setOnClickListener(v -> {
                    mOpenDetails(finalI);
                });
            }

        } catch (Exception e) {
           AndroidUtils.handleException(e);
        }
    }

    /**
     * Builds and shows the details sheet for entry i. The sheet can be closed only by the close
     * text or the two action buttons, because touches outside are ignored.
     */
    private void mOpenDetails(final int i) {

        try {
            if (mList.get(i) != null) {

                final BottomSheetDialog dialog = new BottomSheetDialog(mContext);
                dialog.setContentView(R.layout.layout_for_com_approval_details);
                dialog.setCanceledOnTouchOutside(false);

                TextView tv_cancel = dialog.findViewById(R.id.tv_close);
                tv_cancel.setOnClickListener(v -> dialog.dismiss());

                TextView tv_title = dialog.findViewById(R.id.tv_title);
                // Title and description are set straight from the entry, with none of the "NA"
                // fallback the card uses.
                tv_title.setText(mList.get(i).getTitle());

                String text = "";
                // A missing author leaves text empty, so the label reads just "Given By : ".
                if (mList.get(i).getCreatedBy() != null && !mList.get(i).getCreatedBy().equalsIgnoreCase("")) {
                    text = mList.get(i).getCreatedBy();
                } else {
                    text = "";
                }

                TextView tv_GivenBy = dialog.findViewById(R.id.tv_givenBy);
                text = "Given By : " + text;
                tv_GivenBy.setText(text);

                TextView tv_desc = dialog.findViewById(R.id.tv_desc);
                tv_desc.setText(mList.get(i).getDescription());


                TextView tv_attachment = dialog.findViewById(R.id.tv_attachment);

                // The attachment row appears only when an attachment exists and its filename is
                // non-empty. Otherwise it is hidden.
                if (mList.get(i).getAttachment() != null && !mList.get(i).getAttachment().getFilename().equalsIgnoreCase("")) {
                    tv_attachment.setVisibility(View.VISIBLE);
                    tv_attachment.setText(mList.get(i).getAttachment().getFilename());

                    // Tapping the filename only asks for confirmation. The download starts only
                    // from the "Yes" button.
                    tv_attachment.setOnClickListener(v -> new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("Are you sure?")
                            .setContentText("Do you want to download the attachment!")
                            .setConfirmText("Yes")
                            .setConfirmClickListener(sweetAlertDialog -> {

                                // The confirmation closes first. Any exception from reading the
                                // attachment fields or from starting the download is passed to
                                // handleException.
                                sweetAlertDialog.dismissWithAnimation();
                                try {
                                    String servingUrl =mList.get(i).getAttachment().getServingUrl();
                                    String downloadFilePath = mList.get(i).getAttachment().getDownload_file_path();
                                    String saveFileName = mList.get(i).getAttachment().getSavefilename();

                                    // Passes the serving URL, download path and save file name,
                                    // read from the same entry, to DownloadFileClass.
                                    DownloadFileClass.mDownloadFileHere(mContext,servingUrl,downloadFilePath,saveFileName);
                                } catch (Exception e) {
                                    AndroidUtils.handleException(e);
                                }
                            })
                            .setCancelText("No")
                            .setCancelClickListener(sweetAlertDialog -> sweetAlertDialog.dismissWithAnimation())
                            .show());
                } else {
                    tv_attachment.setVisibility(View.GONE);
                }


                // status 3 rejects, status 2 approves
                Button btn_reject = dialog.findViewById(R.id.btn_reject);
                btn_reject.setOnClickListener(v -> {
                    // The sheet is dismissed before the request so that only the progress dialog
                    // from mApprovedOrRejected stays on screen.
                    dialog.dismiss();
                    mApprovedOrRejected(mList.get(i).getId(), 3);
                });

                Button btn_approve = dialog.findViewById(R.id.btn_approve);
                btn_approve.setOnClickListener(v -> {
                    dialog.dismiss();
                    mApprovedOrRejected(mList.get(i).getId(), 2);
                });


                dialog.show();
            }
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    /**
     * Sends one approve or reject request for id with status. It checks connectivity, reads
     * Username and Password from the "LoginDetails" preferences (empty strings if absent), shows a
     * blocking progress dialog and enqueues the call. The callback then clears the dialog and
     * reports the result. Nothing in the adapter's list or views changes after a response.
     */
    private void mApprovedOrRejected(int id, int status) {
        // When offline, no request is made, and the user gets both a toast and the shared error
        // dialog.
        if (AndroidUtils.isInternetConnected(mContext)) {

            SharedPreferences sharedPreferences = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
            String username = sharedPreferences.getString("Username", "");
            String password = sharedPreferences.getString("Password", "");
            try {
                final SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
                dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
                // Not cancelable, so the dialog stays until onResponse or onFailure dismisses it.
                dialog.setCancelable(false);
                dialog.show();

                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                Call<JsonObject> call = apiInterface.mGetComApprovalOrRejected(username, password, id, status, mFromWhere);
                // enqueue runs the request off the main thread. On Android, Retrofit delivers
                // these callbacks on the main thread, so the toasts and dialog calls inside them
                // are allowed.
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        try {
                            // The isShowing check avoids dismissing a dialog that is already gone.
                            if (dialog.isShowing())
                                dialog.dismissWithAnimation();

                            // Retrofit leaves the body null for non-2xx responses. In that case
                            // the dialog closes with no message.
                            if (response.body() != null) {

                                // A "status" of 1 means success. Any other value shows the
                                // server's "err" text as a long toast. A missing field throws, and
                                // that is caught below.
                                if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_LONG).show();

                                }

                            }

                        } catch (Exception e) {
                            AndroidUtils.handleException(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing())
                            dialog.dismissWithAnimation();
                        // Covers network errors and unreadable responses with one generic message.
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                AndroidUtils.handleException(e);
            }

        } else {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }
    }

    @Override
    public int getItemCount() {
        // The row count is exactly the list size, and onBindViewHolder indexes the same list.
        return mList.size();
    }


    /**
     * Looks up the row's views once per inflation so that binding does not search the view tree
     * again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private final CardView cv_class_broadcast;
        private final TextView tv_Date, tv_title,tv_desc,tv_GivenBy,
                tv_read_count,tv_sections,tv_attachment;

        public MyViewHolder(View view) {
            super(view);
            cv_class_broadcast = (CardView) view.findViewById(R.id.cv_class_broadcast);
            tv_Date = (TextView) view.findViewById(R.id.tv_Date);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_desc = (TextView) view.findViewById(R.id.tv_desc);
            tv_GivenBy = (TextView) view.findViewById(R.id.tv_GivenBy);
            tv_read_count = (TextView) view.findViewById(R.id.tv_read_count);
            tv_sections = (TextView) view.findViewById(R.id.tv_sections);
            tv_attachment = (TextView) view.findViewById(R.id.tv_attachment);
        }
    }
}
