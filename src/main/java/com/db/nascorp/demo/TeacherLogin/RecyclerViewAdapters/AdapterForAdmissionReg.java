/*
 * Shows admission registrations in a RecyclerView and pages more rows in from the server as the
 * user scrolls. The constructor reads the stored login name and password once. Binding the last
 * row calls mGetDataFromServer, which shows a progress dialog and enqueues a request for the page
 * after the current cursor. A successful, non-empty reply goes to setListOfReg, which appends the
 * rows, stores the new cursor and has-next flag, and notifies the inserted range, so the next
 * scroll to the end asks for the page after that. The list passed in is the object that grows, so
 * the caller and this adapter share its contents.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration.Entity.AdmissionReg;
import com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration.Entity.AdmissionRegistrations;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterForAdmissionReg extends RecyclerView.Adapter<AdapterForAdmissionReg.MyViewHolder> {

    private final RecyclerView mRecyclerViewRegistration;
    private final Context mContext;
    private List<AdmissionRegistrations> mList;
    private int cursor;
    private boolean mHasNext;
    private String mUsername;
    private String mPassword;
    private SweetAlertDialog dialog;
    /**
     * Cursor of the most recently fetched page, starting at 1; setListOfReg copies it into cursor,
     * which is the value the next request reads.
     */
    int mCursor=1;
    boolean mHasNext1=false;

    public AdapterForAdmissionReg(Context context, List<AdmissionRegistrations> list, int cursor, boolean hasNext, RecyclerView mRecyclerViewRegistration) {
        mContext = context;
        mList = list;
        // The next request asks for cursor + 1, and a cursor of 0 stops any further paging.
        this.cursor = cursor;
        mHasNext = hasNext;
        this.mRecyclerViewRegistration = mRecyclerViewRegistration;
        // Credentials are read once here; an absent entry yields an empty string, and both values
        // are sent with every page request.
        SharedPreferences mPrefs = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = mPrefs.getString("Username", "");
        mPassword = mPrefs.getString("Password", "");
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without attaching it to the parent, because the RecyclerView
        // attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_adm_red, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            if (mList != null && mList.size() > 0) {
                // Row data comes from the holder's adapter position, while the last-row test below
                // uses the position argument.
                AdmissionRegistrations admissionReg = mList.get(holder.getAbsoluteAdapterPosition());
                if (admissionReg != null) {
                    // A picture is loaded only for a non-empty image value; otherwise the image
                    // view is not touched here.
                    if (admissionReg.getCnd_id().getImage() != null && !admissionReg.getCnd_id().getImage().equalsIgnoreCase("")) {
                        Picasso.with(mContext).
                                load(admissionReg.getCnd_id().getImage()).
                                into(holder.iv_CircularImageView);
                    }
                    // A missing candidate or admission object throws here; the catch at the end
                    // prints it, and the fields not yet reached keep their earlier text.
                    holder.tv_name.setText(admissionReg.getCnd_id().getName());
                    holder.tv_classSec.setText("Class : " + admissionReg.getAdm_id().getClass_id().getName());
                    holder.tv_Mobile_No.setText("Mob. No. : " + admissionReg.getCnd_id().getMobile_no());
                    holder.tv_DOB.setText("DOB : " + admissionReg.getCnd_id().getDob());
                    holder.tv_Gender.setText(admissionReg.getCnd_id().getGender());
                    // An empty or null address shows the localized "na" text after the same
                    // "Address : " prefix.
                    if (admissionReg.getCnd_id().getAddress() != null && !admissionReg.getCnd_id().getAddress().equalsIgnoreCase("")) {
                        holder.tv_Address.setText("Address : " + admissionReg.getCnd_id().getAddress());
                    } else {
                        holder.tv_Address.setText("Address : " + mContext.getResources().getString(R.string.na));
                    }
                }
                // Reaching the last item loads the next page, if there is one
                if (position == mList.size() - 1) {
                    // Example: with cursor 1 and hasNext true, binding the last row requests page
                    // 2; with cursor 0 or a false flag, the toast is shown instead, each time the
                    // last row is bound.
                    if (cursor != 0 && mHasNext)
                        mGetDataFromServer();
                    else {
                        Toast.makeText(mContext, "No more record !!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void mGetDataFromServer() {
        // The dialog cannot be cancelled by the user. It is dismissed in onFailure, in the offline
        // branch, and when any response arrives.
        SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        // Offline, no request is made: the dialog is closed, and both a toast and an error dialog
        // are shown.
        if (AndroidUtils.isInternetConnected(mContext)) {
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                // The page number is sent as text, one more than the stored cursor, so cursor 2
                // asks for "3"; the last three arguments are passed as null.
                Call<JsonObject> call = apiInterface.getAdmissionRegistration(mUsername, mPassword, String.valueOf((cursor+1)), null, null, null);
                // enqueue runs the call in the background, and Retrofit on Android delivers the
                // callbacks on the main thread, so the dialog and the adapter can be updated
                // inside them.
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (dialog.isShowing())
                            dialog.dismissWithAnimation();
                        // A null body only closes the dialog; a body whose status is not 1 shows
                        // the no-data toast.
                        if (response.body() != null) {
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                Gson gson = new Gson();
                                // The whole reply is mapped onto AdmissionReg, whose data part
                                // carries the cursor, the has-next flag and the registrations.
                                AdmissionReg admissionReg = gson.fromJson(response.body(), AdmissionReg.class);
                                // An empty or missing page leaves the current rows untouched.
                                if (admissionReg.getData() != null && admissionReg.getData().getRegistrations() != null && admissionReg.getData().getRegistrations().size() > 0) {
                                    // The returned cursor and has-next flag are kept for the next
                                    // page.
                                    mCursor = admissionReg.getData().getCursor();
                                    mHasNext = admissionReg.getData().isHn();
                                    setListOfReg(admissionReg.getData().getRegistrations(),mCursor, mHasNext);
                                }
                            } else {
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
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
    }

    /**
     * Appends the fetched page to the rows shown, and keeps that page's cursor and flag for the
     * next page.
     */
    private void setListOfReg(List<AdmissionRegistrations> list,int cursor, boolean mHasNext) {
        try {
            if (list != null && list.size() > 0) {
                // oldSize marks where the new rows start: with 10 rows shown and 10 fetched, rows
                // 10 to 19 are reported as inserted, so only those are bound and the existing ones
                // are not redrawn.
                int oldSize = mList.size();
                mList.addAll(list);
                // Storing the cursor and flag here is what makes the next last-row bind ask for
                // the following page.
                this.cursor = cursor;
                this.mHasNext = mHasNext;
                notifyItemRangeInserted(oldSize, list.size());
            } else {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The count follows mList, which grows only through setListOfReg.
        return mList.size();
    }

    /**
     * Caches the row's views, looked up through R.id, so binding does not search the layout
     * again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_classSec;
        private TextView tv_Mobile_No;
        private TextView tv_Address;
        private TextView tv_DOB;
        private TextView tv_Gender;
        private CircularImageView iv_CircularImageView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_CircularImageView = itemView.findViewById(R.id.iv_CircularImageView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_classSec = itemView.findViewById(R.id.tv_classSec);
            tv_Mobile_No = itemView.findViewById(R.id.tv_Mobile_No);
            tv_Address = itemView.findViewById(R.id.tv_Address);
            tv_DOB = itemView.findViewById(R.id.tv_DOB);
            tv_Gender = itemView.findViewById(R.id.tv_Gender);
        }
    }


}
