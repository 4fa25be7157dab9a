/*
 * Shows the saved accounts inside an account-picker dialog and lets the user switch to one or
 * remove one. Each row binds a UserDetails entry. Tapping a row logs in again with that entry's
 * stored username and password against the entry's own host. On success it saves the session,
 * updates the active flags in the local database and restarts into DashboardActivity. The cross
 * button asks for confirmation, calls the logout endpoint and then deletes that uid's user and
 * notification rows. Both flows close the picker dialog first and show a non-cancelable progress
 * dialog until the network callback runs.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.MyDatabase.Entity.UserDetails;
import com.db.nascorp.demo.MyDatabase.MyDataSource;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Activities.DashboardActivity;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.LoginDetails;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.db.nascorp.demo.Utils.Utility;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The adapter reads the list it is given but never adds or removes entries, so refreshing the rows
 * after a removal is left to whoever owns the list.
 */
public class AdapterForMultipleAccount extends RecyclerView.Adapter<AdapterForMultipleAccount.MyViewHolder> {

    /**
     * Used for preferences, the database, toasts and starting the dashboard. After a successful
     * switch it is cast to Activity and finished, so it must be an Activity for that last step to
     * complete.
     */
    private final Context mContext;
    /**
     * The caller's list reference is stored as given. Positions in it are also used to index a
     * fresh database query in mSetAccountVerifyIcon, so both must list the accounts in the same
     * order.
     */
    private final List<UserDetails> mUserDetailsList;
    /**
     * The picker dialog hosting this list; it is dismissed when a switch starts and when a removal
     * is confirmed.
     */
    private final Dialog mDialogForAccount;

    public AdapterForMultipleAccount(Context context, List<UserDetails> userDetailsList, Dialog dialogForAccount) {
        mContext = context;
        mUserDetailsList = userDetailsList;
        mDialogForAccount = dialogForAccount;
    }

    @NonNull
    @Override
    public AdapterForMultipleAccount.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without being attached, because RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_multiple_account, parent, false);
        return new AdapterForMultipleAccount.MyViewHolder(view);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Any exception while binding goes to AndroidUtils.handleException, which can leave the
        // row only partly bound.
        try {

            if (mUserDetailsList != null && !mUserDetailsList.isEmpty()) {
                // Runs before the rest of the binding and reads the database on every bind.
                mSetAccountVerifyIcon(position, holder);

                // A missing or empty image URL falls back to the bundled dummy_user drawable, so
                // every row gets an image.
                if (mUserDetailsList.get(position).getImage_URL() != null && !mUserDetailsList.get(position).getImage_URL().equalsIgnoreCase("")) {
                    Picasso.with(mContext).load(mUserDetailsList.get(position).getImage_URL()).into(holder.cv_CircularImageView);
                } else {
                    Picasso.with(mContext).load(R.drawable.dummy_user).into(holder.cv_CircularImageView);
                }

                // A missing or empty name leaves the text view as it was.
                if (mUserDetailsList.get(position).getName() != null && !mUserDetailsList.get(position).getName().equalsIgnoreCase("")) {
                    holder.tv_username.setText(mUserDetailsList.get(position).getName());
                }

                // The second line depends on the user type, compared ignoring case. Students show
                // class_section, while teacher, admin and tptUser show post. Any other type, or an
                // empty value, leaves the text unchanged.
                if (mUserDetailsList.get(position).getUser_type() != null && mUserDetailsList.get(position).getUser_type().equalsIgnoreCase("student")) {
                    if (mUserDetailsList.get(position).getClass_section() != null && !mUserDetailsList.get(position).getClass_section().equalsIgnoreCase("")) {
                        holder.tv_Class_Post_mailID.setText(mUserDetailsList.get(position).getClass_section());
                    }
                } else if (mUserDetailsList.get(position).getUser_type() != null && mUserDetailsList.get(position).getUser_type().equalsIgnoreCase("teacher")) {
                    if (mUserDetailsList.get(position).getPost() != null && !mUserDetailsList.get(position).getPost().equalsIgnoreCase("")) {
                        holder.tv_Class_Post_mailID.setText(mUserDetailsList.get(position).getPost());
                    }
                } else if (mUserDetailsList.get(position).getUser_type() != null && mUserDetailsList.get(position).getUser_type().equalsIgnoreCase("admin")) {
                    if (mUserDetailsList.get(position).getPost() != null && !mUserDetailsList.get(position).getPost().equalsIgnoreCase("")) {
                        holder.tv_Class_Post_mailID.setText(mUserDetailsList.get(position).getPost());
                    }
                } else if (mUserDetailsList.get(position).getUser_type() != null && mUserDetailsList.get(position).getUser_type().equalsIgnoreCase("tptUser")) {
                    if (mUserDetailsList.get(position).getPost() != null && !mUserDetailsList.get(position).getPost().equalsIgnoreCase("")) {
                        holder.tv_Class_Post_mailID.setText(mUserDetailsList.get(position).getPost());
                    }
                }

                // Removal is offered only when at least two accounts are saved, so the last
                // remaining account cannot be removed from this list.
                if (mUserDetailsList.size() > 1) {
                    holder.ll_cross.setVisibility(View.VISIBLE);
                    holder.ll_cross.setOnClickListener(view -> {
                        // The active account cannot be removed; the user is told to activate
                        // another one first. A uid of 0 is ignored without a message, because
                        // removal works by uid.
                        if (mUserDetailsList.get(position).getIs_active() == 1) {
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.first_active_another_account), Toast.LENGTH_LONG).show();
                        } else {
                            if (mUserDetailsList.get(position).getUid() != 0) {
                                mLogoutForRemoveAccount(mUserDetailsList.get(position).getUsername(), mUserDetailsList.get(position).getPassword(),
                                        mUserDetailsList.get(position).getUid());
                            }

                        }
                    });
                } else {
                    holder.ll_cross.setVisibility(View.GONE);
                }

                // Tapping a row switches to that account. A row without both a stored username and
                // password does nothing, because the switch logs in again with them.
                holder.ll_parent.setOnClickListener(view -> {

                    try {
                        if (!mUserDetailsList.isEmpty()) {
                            if (mUserDetailsList.get(position).getUsername() != null && !mUserDetailsList.get(position).getUsername().equalsIgnoreCase("")
                                    && mUserDetailsList.get(position).getPassword() != null && !mUserDetailsList.get(position).getPassword().equalsIgnoreCase("")) {
                                SharedPreferences loginCredeintials = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
                                // This is the uid of the signed-in session, defaulting to 0 when
                                // none is stored. A row uid of 0 never counts as already active,
                                // so such a row always goes on to a fresh login.
                                int activeUid = loginCredeintials.getInt("uid", 0);

                                if (mUserDetailsList.get(position).getUid() != 0 && mUserDetailsList.get(position).getUid() == activeUid) {
                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.account_already_active), Toast.LENGTH_SHORT).show();
                                } else {

                                    String username = mUserDetailsList.get(position).getUsername();
                                    String password = mUserDetailsList.get(position).getPassword();
                                    int uid = mUserDetailsList.get(position).getUid();

                                    // The school's values are staged in an editor but not applied
                                    // here. mActivateAccountForClick applies them only after a
                                    // successful login without a forced password change, so a
                                    // failed switch keeps the previous URL, image, name and town.
                                    SharedPreferences mUrlValues = mContext.getSharedPreferences("LoginDetails_BaseUrl", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = mUrlValues.edit();
                                    editor.putString("ImageURL", mUserDetailsList.get(position).getLogin_image_url());
                                    editor.putString("BaseURL", mUserDetailsList.get(position).getBase_url());
                                    editor.putString("SchoolName", mUserDetailsList.get(position).getSchool_name());
                                    editor.putString("Town", mUserDetailsList.get(position).getTown());


                                    String baseUrl = "https://" + mUserDetailsList.get(position).getBase_url();

                                    mActivateAccountForClick(username, password, uid, editor, baseUrl);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Errors inside the tap handler are reported through handleException, and
                        // the tap then has no further effect.
                        AndroidUtils.handleException(e);
                    }
                });

            }

        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }

    }

    /**
     * Gets the active flag by opening the database, reading every user row and taking the row at
     * the same position; the adapter's own list is not consulted. The verify icon is set only when
     * that flag is 1, and nothing changes otherwise. A position beyond the database rows throws
     * and is handled, which leaves the icon untouched.
     */
    private void mSetAccountVerifyIcon(int position, MyViewHolder holder) {
        try {
            MyDataSource myDataSource = new MyDataSource(mContext);
            myDataSource.open();
            List<UserDetails> lst = myDataSource.getAllUserDetailsData();
            int is_active = lst.get(position).getIs_active();
            myDataSource.close();

            if (is_active == 1) {
                holder.iv_verify.setImageResource(R.drawable.verify);
            }
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    /**
     * Logs in again with stored credentials against mBaseUrl and, on success, makes that account
     * the session. It is called only from a row tap, with mUrlEditor already holding the target
     * school's values.
     */
    private void mActivateAccountForClick(final String mUsername, final String mPass, final int mUID, final SharedPreferences.Editor mUrlEditor, final String mBaseUrl) {
        //region dismiss dialog
        mDialogForAccount.dismiss();
        //endregion

        //region show dialog
        final SweetAlertDialog pDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        // The dialog cannot be cancelled while the request runs; each callback branch dismisses it
        // before reporting.
        pDialog.setCancelable(false);
        pDialog.show();
        //endregion

        if (AndroidUtils.isInternetConnected(mContext)) {
            try {
                // The Retrofit instance is built for the target account's host, not the session's
                // current one.
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin(mBaseUrl).create(ApiInterface.class);
                Call<JsonObject> call = apiInterface.getLoginDetailsForReffreshButton(mUsername, mPass, 1);
                // The request runs asynchronously, and its result arrives in one of the two
                // callbacks below on a later turn.
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() != null) {
                            try {
                                if (pDialog.isShowing()) {
                                    pDialog.dismissWithAnimation();
                                }

                                if (response.body() != null) {
                                    // A status of 1 means success; any other status shows the
                                    // server's err text. A missing status or err field throws,
                                    // which goes to handleException.
                                    if (response.body().get("status").getAsInt() == 1) {
                                        // The shared after-login base URL is changed only on
                                        // success, so a failed switch leaves it on the previous
                                        // host.
                                        Api.BASE_URL_After_Login = mBaseUrl;
                                        Gson gson = new Gson();
                                        LoginDetails loginDetails = gson.fromJson(response.body(), LoginDetails.class);

                                        boolean mStrongPwd = loginDetails.getData().isStrongPwd();
                                        boolean mShowPwdChange = loginDetails.getData().isShowPwdChange();

                                        // When the server asks for a password change, only the
                                        // change-password dialog is shown. The preferences, the
                                        // staged school values and the database flags stay as they
                                        // were, and the dashboard is not opened.
                                        if (mShowPwdChange) {
                                            new Utility().mChangePasswordDialog(mContext, mStrongPwd, mUsername, mPass);

                                        } else {
                                            //region Save LoginDetails Values in SharedPreferences
                                            MySharedPefrences.saveValueInSharedPrefrence(mContext, loginDetails, mUsername, mPass);
                                            // Applying the staged editor here commits the new
                                            // school's URL, image, name and town together with the
                                            // saved login.
                                            mUrlEditor.apply();
                                            //endregion

                                            if (mUID != 0) {
                                                //region Mark this account as the active one in SQLite DB
                                                MyDataSource myDataSource = new MyDataSource(mContext);
                                                // A uid of 0 skips this block, so no database row
                                                // gets its active flag updated.
                                                myDataSource.open();
                                                // mUpdateIsActiveZero runs before the uid-specific
                                                // update, so this account's flag is the last one
                                                // written.
                                                myDataSource.mUpdateIsActiveZero();
                                                myDataSource.mUpdateIsActiveByUid(String.valueOf(mUID), 1);
                                                myDataSource.close();
                                                //endregion
                                            }
                                            //region put values in Intent
                                            Intent intent = new Intent(mContext, DashboardActivity.class);
                                            // The parsed LoginDetails goes to DashboardActivity as
                                            // an extra. The current activity is then finished; if
                                            // mContext is not an Activity, the cast throws and is
                                            // handled after the dashboard has already been
                                            // started.
                                            intent.putExtra("LoginDetails", loginDetails);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                            //endregion
                                            mContext.startActivity(intent);
                                            ((Activity) mContext).finish();
                                        }

                                    } else {
                                        Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                    }
                                }

                            } catch (Exception e) {
                                AndroidUtils.handleException(e);
                            }
                        } else {
                            if (pDialog.isShowing()) {
                                pDialog.dismissWithAnimation();
                            }
                            // Retrofit gives a null body for a non-success HTTP status, and that
                            // case shows the generic error.
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // Network failures and response-conversion errors end here with the same
                        // generic message.
                        if (pDialog.isShowing()) {
                            pDialog.dismissWithAnimation();
                        }

                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                    }
                });
            } catch (Exception e) {
                AndroidUtils.handleException(e);
            }
        } else {
            // Without a connection no request is made. The progress dialog closes, and a toast and
            // the shared error dialog are shown.
            if (pDialog.isShowing()) {
                pDialog.dismissWithAnimation();
            }
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }
    }

    /**
     * Asks for confirmation, then logs the account out on the server and deletes its local rows.
     * Nothing is removed locally unless the server replies with data equal to OK, ignoring case.
     */
    private void mLogoutForRemoveAccount(final String username, final String password, final int mUid) {
        //region show dialog
        new SweetAlertDialog(mContext, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                .setContentText("Are you sure, you want to remove Account?")
                .setConfirmText("Yes")
                .setConfirmClickListener(sweetAlertDialog -> {
                    // The confirmation dialog and the account picker both close before the request
                    // is made.
                    sweetAlertDialog.dismissWithAnimation();

                    //region dismiss dialog
                    mDialogForAccount.dismiss();
                    //endregion

                    //region show dialog
                    final SweetAlertDialog pDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
                    pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                    pDialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
                    pDialog.setCancelable(false);
                    pDialog.show();
                    //endregion

                    String mDevice_id = AndroidUtils.getDeviceId(mContext);

                    if (AndroidUtils.isInternetConnected(mContext)) {
                        try {
                            // No host is passed here, unlike the switch path. The request
                            // therefore uses whatever getRetrofitInstanceForAfterLogin provides by
                            // default, not the removed account's base_url.
                            ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                            Call<JsonObject> call = apiInterface.mUserLogout(username, password, mDevice_id);
                            call.enqueue(new Callback<JsonObject>() {
                                @Override
                                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                    if (response.body() != null) {
                                        try {
                                            if (pDialog.isShowing()) {
                                                pDialog.dismissWithAnimation();
                                            }

                                            if (response.body() != null) {
                                                // A missing or non-string data field throws and goes
                                                // to handleException, with the progress dialog
                                                // already closed.
                                                if (response.body().get("data").getAsString().equalsIgnoreCase("OK")) {
                                                    try {
                                                        //region Remove rows from SQlite DB
                                                        MyDataSource myDataSource = new MyDataSource(mContext);
                                                        myDataSource.open();
                                                        // The account row and its notification rows are
                                                        // deleted by uid; the list this adapter displays is
                                                        // not changed here.
                                                        myDataSource.deleteRowByUid(String.valueOf(mUid));
                                                        myDataSource.deleteNotificationRowByUid(String.valueOf(mUid));
                                                        myDataSource.close();
                                                        //endregion

                                                        Toast.makeText(mContext, mContext.getResources().getString(R.string.account_removed_success), Toast.LENGTH_SHORT).show();
                                                    } catch (Exception e) {
                                                        AndroidUtils.handleException(e);
                                                    }
                                                } else {
                                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        } catch (Exception e) {
                                            AndroidUtils.handleException(e);
                                        }
                                    } else {
                                        // A response without a body gets the same handling as in
                                        // the switch path: the dialog closes and the generic error
                                        // is shown.
                                        if (pDialog.isShowing()) {
                                            pDialog.dismissWithAnimation();
                                        }
                                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<JsonObject> call, Throwable t) {
                                    if (pDialog.isShowing()) {
                                        pDialog.dismissWithAnimation();
                                    }

                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                                }
                            });

                        } catch (Exception e) {
                            AndroidUtils.handleException(e);
                        }
                    } else {
                        if (pDialog.isShowing()) {
                            pDialog.dismissWithAnimation();
                        }
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                        AndroidUtils.errorDialogShow(mContext);
                    }

                })
                .setCancelText("No")
                .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                .show();
        //endregion
    }

    @Override
    public int getItemCount() {
        // Counts the entries in the caller's list; with an empty list no rows are bound.
        return mUserDetailsList.size();
    }

    /**
     * Holds the row's views, looked up once per inflated row so that binding does not search the
     * layout again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private final CircularImageView cv_CircularImageView;
        private final TextView tv_username;
        private final TextView tv_Class_Post_mailID;
        private final LinearLayout ll_cross;
        private final ImageView iv_verify;
        private final LinearLayout ll_parent;

        public MyViewHolder(View view) {
            super(view);

            cv_CircularImageView = view.findViewById(R.id.cv_CircularImageView);
            tv_username = view.findViewById(R.id.tv_username);
            tv_Class_Post_mailID = view.findViewById(R.id.tv_Class_Post_mailID);
            ll_cross = view.findViewById(R.id.ll_cross);
            iv_verify = view.findViewById(R.id.iv_verify);
            ll_parent = view.findViewById(R.id.ll_parent);
        }
    }
}
