/*
 * Shows a bottom sheet for changing the user's password, checks the new password live as it is
 * typed, and on submit sends the change to the server. The text watcher writes five rule flags
 * into instance fields and the submit handler reads them, while the username stored by
 * mChangePasswordDialog is read later by mChangesPasswordToServer and the logout request, so the
 * dialog method must run first on the same Utility object. After a successful change, tapping Back
 * on the result dialog sends a logout with the new password and deletes the local stored row for
 * that username.
 */
package com.db.nascorp.demo.Utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.MyDatabase.MyDataSource;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Utility {
    /**
     * Set from the dialog arguments; mChangesPasswordToServer sends nothing unless both are
     * non-null, and mUsername is also the name used for the change request, the logout and the
     * local row deletion.
     */
    private String mUsername, mPassword;
    /**
     * One flag per rule, in the order length, capital, lowercase, digit, special character. They
     * start false and are rewritten only by the new-password watcher, so a Utility instance reused
     * for a second dialog carries over the flags from the first until the new field is edited.
     */
    private boolean mPwdCheck_1 = false, mPwdCheck_2 = false, mPwdCheck_3=false, mPwdCheck_4=false, mPwdCheck_5= false;
    /**
     * When mForceChangePassword is true, all five rules are enforced. Otherwise only length and
     * capital letter are enforced. The username passed in is later sent to the server, with the
     * old password typed on the sheet as the credential.
     */
    public void mChangePasswordDialog(Context mContext,boolean mForceChangePassword, String mUsernameOrEmail, String mMobilePassword) {
        // Building the sheet and attaching listeners all happen before show(), so any exception
        // here, such as a missing close label or button, is printed and the sheet never appears.
        try {
            //open the dialog using the activity context
            BottomSheetDialog mBuilder = new BottomSheetDialog(mContext);
            //initialize the view
            mBuilder.setContentView(R.layout.layout_for_change_pwd);
            // Back presses and outside taps do not dismiss the sheet; only the close label or the
            // Back button after a successful change does.
            mBuilder.setCancelable(false);
            //assigning values to object
            mUsername = mUsernameOrEmail;
            // Stored in fields rather than passed along, since the submit handler calls
            // mChangesPasswordToServer, which reads them, long after this method returns.
            mPassword = mMobilePassword;
            //find the view by id
            TextInputEditText etOldPass = mBuilder.findViewById(R.id.et_oldPassword);
            TextInputEditText etNewPass = mBuilder.findViewById(R.id.et_newPassword);
            TextInputEditText etConfirmPass = mBuilder.findViewById(R.id.et_confirmPassword);
            CheckBox mShowPass = mBuilder.findViewById(R.id.cb_showPassword);
            TextView tvClose = mBuilder.findViewById(R.id.tv_close);
            TextView tv_PwdCheck_1 = mBuilder.findViewById(R.id.tv_PwdCheck_1);
            TextView tv_PwdCheck_2 = mBuilder.findViewById(R.id.tv_PwdCheck_2);
            TextView tv_PwdCheck_3 = mBuilder.findViewById(R.id.tv_PwdCheck_3);
            TextView tv_PwdCheck_4 = mBuilder.findViewById(R.id.tv_PwdCheck_4);
            TextView tv_PwdCheck_5 = mBuilder.findViewById(R.id.tv_PwdCheck_5);
            // Only labels 3 to 5 are toggled; they show only in forced mode, matching which flags
            // the submit handler checks.
            if (tv_PwdCheck_3 != null && tv_PwdCheck_4 != null && tv_PwdCheck_5 !=null) {
                tv_PwdCheck_5.setText("Must contain at least one special character [@#$%^&*()/-_=+{};:<.>]");
                if (!mForceChangePassword) {
                    tv_PwdCheck_3.setVisibility(View.GONE);
                    tv_PwdCheck_4.setVisibility(View.GONE);
                    tv_PwdCheck_5.setVisibility(View.GONE);
                } else {
                    tv_PwdCheck_3.setVisibility(View.VISIBLE);
                    tv_PwdCheck_4.setVisibility(View.VISIBLE);
                    tv_PwdCheck_5.setVisibility(View.VISIBLE);
                }
            }
            //here adding the some validation
            if (etNewPass != null && etConfirmPass != null) {
                // Add text changed listener to newPasswordEditText
                etNewPass.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        try {
                            // Clearing the field skips every check, so flags and icons keep the
                            // state of the last non-empty text; submit still catches the empty
                            // field by its own test.
                            if (s != null && !s.toString().equalsIgnoreCase("")) {
                                // Trimming matches how submit reads the field, so outer spaces
                                // never count: "  Abc1234 " becomes "Abc1234", 7 characters, and
                                // fails the length rule.
                                String password = s.toString().trim();
                                // If any of the five labels is missing, no flag changes, so the
                                // flags keep false or their earlier values and submit stops at the
                                // first rule that is not set.
                                if (tv_PwdCheck_1 != null && tv_PwdCheck_2 != null && tv_PwdCheck_3 != null && tv_PwdCheck_4 != null && tv_PwdCheck_5 !=null) {
                                    // Rule 1: Password length should be at least 8 characters
                                    //This code checks whether the length of the password is at least 8 characters.

                                    // If not code set the mPwdCheck_1 flag to false
                                    // and update the tv_PwdCheck_1 TextView with a failure icon
                                    if (password.length() >= 8) {
                                        mPwdCheck_1 = true;
                                        Drawable successIcon = ContextCompat.getDrawable(mContext, R.drawable.pwd_req_success);
                                        tv_PwdCheck_1.setCompoundDrawablesWithIntrinsicBounds(successIcon, null, null, null);
                                    } else {
                                        mPwdCheck_1 = false;
                                        Drawable failureIcon = ContextCompat.getDrawable(mContext, R.drawable.pwd_req_faild);
                                        tv_PwdCheck_1.setCompoundDrawablesWithIntrinsicBounds(failureIcon, null, null, null);
                                    }

                                    // Rule 2: Password should contain at least one capital letter
                                    if (password.matches(".*[A-Z].*")) {
                                        mPwdCheck_2 = true;
                                        Drawable successIcon = ContextCompat.getDrawable(mContext, R.drawable.pwd_req_success);
                                        tv_PwdCheck_2.setCompoundDrawablesWithIntrinsicBounds(successIcon, null, null, null);
                                    } else {
                                        mPwdCheck_2 = false;
                                        Drawable failureIcon = ContextCompat.getDrawable(mContext, R.drawable.pwd_req_faild);
                                        tv_PwdCheck_2.setCompoundDrawablesWithIntrinsicBounds(failureIcon, null, null, null);
                                    }

                                    // Rule 3: Password should contain at least one lowercase letter
                                    if (password.matches(".*[a-z].*")) {
                                        // Rules 3 to 5 are evaluated and their icons updated even
                                        // when not forced, but their labels are hidden and submit
                                        // reads these flags only in forced mode.
                                        mPwdCheck_3 = true;
                                        Drawable successIcon = ContextCompat.getDrawable(mContext, R.drawable.pwd_req_success);
                                        tv_PwdCheck_3.setCompoundDrawablesWithIntrinsicBounds(successIcon, null, null, null);
                                    } else {
                                        mPwdCheck_3 = false;
                                        Drawable failureIcon = ContextCompat.getDrawable(mContext, R.drawable.pwd_req_faild);
                                        tv_PwdCheck_3.setCompoundDrawablesWithIntrinsicBounds(failureIcon, null, null, null);
                                    }

                                    // Rule 4: Password should contain at least one digit
                                    if (password.matches(".*\\d.*")) {
                                        mPwdCheck_4 = true;
                                        Drawable successIcon = ContextCompat.getDrawable(mContext, R.drawable.pwd_req_success);
                                        tv_PwdCheck_4.setCompoundDrawablesWithIntrinsicBounds(successIcon, null, null, null);
                                    } else {
                                        mPwdCheck_4 = false;
                                        Drawable failureIcon = ContextCompat.getDrawable(mContext, R.drawable.pwd_req_faild);
                                        tv_PwdCheck_4.setCompoundDrawablesWithIntrinsicBounds(failureIcon, null, null, null);
                                    }

                                    // Rule 5: Password should contain at least one special character
                                    if (password.matches(".*[@#$%^&*()/\\-_=+{};:<.>,].*")) {
                                        // In the pattern, "\\-" in Java source becomes regex \- ,
                                        // a literal hyphen, so '/' through '_' is not read as a
                                        // range; a comma also counts as special here. For
                                        // "Abcdef1@", '@' matches and the flag becomes true.
                                        mPwdCheck_5 = true;
                                        Drawable successIcon = ContextCompat.getDrawable(mContext, R.drawable.pwd_req_success);
                                        tv_PwdCheck_5.setCompoundDrawablesWithIntrinsicBounds(successIcon, null, null, null);
                                    } else {
                                        mPwdCheck_5 = false;
                                        Drawable failureIcon = ContextCompat.getDrawable(mContext, R.drawable.pwd_req_faild);
                                        tv_PwdCheck_5.setCompoundDrawablesWithIntrinsicBounds(failureIcon, null, null, null);
                                    }
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
            //click on close dismiss the bottom sheet
            tvClose.setOnClickListener(view -> mBuilder.dismiss());
            //validate the entered passwords and send the new password to the server
            Button btnChangePassword = mBuilder.findViewById(R.id.btn_changePassword);
            // Checks run in a fixed order and stop at the first failure, each showing one toast:
            // empty new, empty confirm, then the rule flags, then whether new and confirm match.
            btnChangePassword.setOnClickListener(view -> {
                if (etOldPass != null && etNewPass != null && etConfirmPass != null) {
                    // All three values are trimmed the same way the watcher trims, so the flag
                    // state and the compared strings agree.
                    String oldPass = String.valueOf(etOldPass.getText()).trim();
                    String newPass = String.valueOf(etNewPass.getText()).trim();
                    String confirmPass = String.valueOf(etConfirmPass.getText()).trim();
                    if (newPass.equalsIgnoreCase("")) {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.newPasswordNotNull), Toast.LENGTH_SHORT).show();
                    } else if (confirmPass.equalsIgnoreCase("")) {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.confirmPasswordNotNull), Toast.LENGTH_SHORT).show();
                    } else if (mForceChangePassword) {
                        if (!mPwdCheck_1) {
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.eightChar), Toast.LENGTH_SHORT).show();
                        } else if (!mPwdCheck_2) {
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.capitalAlphabet), Toast.LENGTH_SHORT).show();
                        } else if (!mPwdCheck_3) {
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.smallAlphabet), Toast.LENGTH_SHORT).show();
                        } else if (!mPwdCheck_4) {
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.numericDigit), Toast.LENGTH_SHORT).show();
                        } else if (!mPwdCheck_5) {
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.specialchar), Toast.LENGTH_SHORT).show();
                        } else if (!newPass.equals(confirmPass)) {
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.password_not_match), Toast.LENGTH_SHORT).show();
                        } else {
                            //call the method to make changes the password to server
                            mChangesPasswordToServer(mBuilder, mContext, oldPass, newPass);
                        }
                    } else {
                        // Normal mode checks only length, capital and the match; "Abcdefgh" passes
                        // even without a digit or special character.
                        if (!mPwdCheck_1) {
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.eightChar), Toast.LENGTH_SHORT).show();
                        } else if (!mPwdCheck_2) {
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.capitalAlphabet), Toast.LENGTH_SHORT).show();
                        } else if (!newPass.equals(confirmPass)) {
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.password_not_match), Toast.LENGTH_SHORT).show();
                        } else {
                            //call the method to make changes the password to server
                            mChangesPasswordToServer(mBuilder, mContext, oldPass, newPass);
                        }
                    }
                }
            });
            //here we are using condition for hide and show password
            mShowPass.setOnCheckedChangeListener((compoundButton, b) -> {
                // A null transformation shows plain text and a new PasswordTransformationMethod
                // masks it again; all three fields toggle together.
                if (etOldPass != null && etNewPass != null && etConfirmPass != null) {
                    if (b) {
                        //Show Password
                        etOldPass.setTransformationMethod(null);
                        etNewPass.setTransformationMethod(null);
                        etConfirmPass.setTransformationMethod(null);
                    } else {
                        //Hide Password
                        etOldPass.setTransformationMethod(new PasswordTransformationMethod());
                        etNewPass.setTransformationMethod(new PasswordTransformationMethod());
                        etConfirmPass.setTransformationMethod(new PasswordTransformationMethod());
                    }
                }
            });

            //show the bottom sheet
            mBuilder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the password change using the stored username and the typed old password as
     * credentials. The progress dialog is shown before the inputs are checked.
     */
    private void mChangesPasswordToServer(BottomSheetDialog bottomSheetDialog,Context mContext, String mOldPassword, String mNewPassword) {
        // Any exception while building or showing the progress dialog or starting the request is
        // printed and the sheet stays as it is.
        try {
            // The progress dialog cannot be cancelled and stays up until a callback or the offline
            // branch dismisses it.
            SweetAlertDialog pDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
            pDialog.setCancelable(false);
            //show the dialog
            pDialog.show();

            // The new password is checked for emptiness again here; mUsername and mPassword come
            // from the fields set by mChangePasswordDialog.
            if (mUsername != null && mPassword != null && !mNewPassword.equalsIgnoreCase("")) {
                // here is the code to know if device is connected or not
                if (AndroidUtils.isInternetConnected(mContext)) {
                    try {
                        // setting the retrofit call for getting the server response
                        ApiInterface mApiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                        // The request carries the username, the old password as typed and the new
                        // one; the stored mPassword is not part of it.
                        Call<JsonObject> mData = mApiInterface.changeStuPassword(mUsername, mOldPassword, mNewPassword);
                        // enqueue runs the call in the background; Retrofit on Android delivers
                        // onResponse and onFailure on the main thread, which is why the callbacks
                        // can touch dialogs and toasts directly.
                        mData.enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                // The progress dialog is closed before the result is read, in
                                // every callback path.
                                if (pDialog.isShowing()) {
                                    // hiding the progress bar if it is showing
                                    pDialog.dismissWithAnimation();
                                }
                                // A null body, such as on an HTTP error status, shows a general
                                // error message.
                                if (response.body() != null) {
                                    // here is the code to get the response
                                    if (response.body() != null && response.body().get("status").getAsString().equalsIgnoreCase("1")) {
                                        try {
                                            // The result dialog is built on the same context as
                                            // the sheet and cannot be cancelled, leaving Back as
                                            // its only exit.
                                            Dialog mDialog = new Dialog(mContext);
                                            mDialog.setContentView(R.layout.layout_for_change_pwd_result);
                                            Objects.requireNonNull(mDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                            mDialog.setCancelable(false);
                                            Button btnBack = mDialog.findViewById(R.id.btn_back);
                                            // Back closes both the sheet and the result dialog,
                                            // then logs out with the new password, the credential
                                            // the server has just accepted, along with this
                                            // device's id.
                                            btnBack.setOnClickListener(view -> {
                                                bottomSheetDialog.dismiss();
                                                mDialog.dismiss();
                                                //logout the user first
                                                String deviceId = AndroidUtils.getDeviceId(mContext);
                                                mLogoutThisUser(mContext, mUsername, mNewPassword, deviceId);
                                            });
                                            mDialog.show();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // Only a non-null body reaches this branch, so the "err"
                                        // member is read from a real response object.
                                        Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                if (pDialog.isShowing()) {
                                    // hiding the progress bar if it is showing
                                    pDialog.dismissWithAnimation();
                                }
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (pDialog.isShowing()) {
                        // hiding the progress bar if it is showing
                        pDialog.dismissWithAnimation();
                    }
                    //show the No internet Connection Dialog
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                    AndroidUtils.errorDialogShow(mContext);
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends a logout for the given username, password and device id; on a status of "1" it removes
     * the local saved row for that username. Nothing is sent when the username or password is null
     * or empty.
     */
    private void mLogoutThisUser(Context mContext, String mUsername, String mPass, String mDevId) {
        if (mUsername != null && mPass != null && !mUsername.equalsIgnoreCase("") && !mPass.equalsIgnoreCase("")) {
            // here is the code to know if device is connected or not
            if (AndroidUtils.isInternetConnected(mContext)) {
                try {
                    // setting the retrofit call for getting the server response
                    ApiInterface mApiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    // The logout uses the same after-login Retrofit instance as the change
                    // request.
                    Call<JsonObject> mData = mApiInterface.mUserLogout(mUsername, mPass, mDevId);
                    mData.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            try {
                                // Only status "1" touches the local store; other statuses show the
                                // server's "err" text.
                                if (response.body() != null && response.body().get("status").getAsString().equalsIgnoreCase("1")) {
                                    // The data source is opened for the existence check and delete
                                    // and closed afterwards; the success toast shows only when a
                                    // row was found and deleted.
                                    MyDataSource mDs = new MyDataSource(mContext);
                                    mDs.open();
                                    // here we are checking that user exists or not
                                    boolean isUserExits = mDs.isUserExists(mUsername);
                                    if (isUserExits) {
                                        // now we are deleting the row
                                        mDs.deleteRowByUsername(mUsername);
                                        Toast.makeText(mContext, mContext.getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                    }
                                    mDs.close();
                                } else {
                                    Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            // Transport failures leave the local row in place and show only a
                            // general error.
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                //show the No internet Connection Dialog
                Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                // Offline, no logout is sent and the local row stays; the user sees a toast and
                // the shared error dialog.
                AndroidUtils.errorDialogShow(mContext);
            }
        }
    }
}
