/*
 * Fetches the logged-in student's achievement certificates and shows them in a list. onCreateView
 * inflates the layout and passes the view to mGetDataFromServer, which reads the saved username,
 * password and sid from the "LoginDetails" preferences, shows a blocking progress dialog and
 * enqueues a Retrofit request. The callback closes the dialog, parses the JSON with Gson into
 * AchievementCertificate, and then either fills the RecyclerView through AdapterForFeeCertificate
 * tagged "Achievement" or hides the list and shows a no-data background. The callback later
 * searches that same inflated view for its widgets, so the request can only start after inflation.
 */
package com.db.nascorp.demo.StudentLogin.Fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Fee.AchievementCertificate;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForFeeCertificate;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AchievementCertificateFragment extends Fragment {
    /**
     * Fragments need a public no-argument constructor so the framework can recreate them, for
     * example after a configuration change.
     */
    public AchievementCertificateFragment() {
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View mView =  inflater.inflate(R.layout.fragment_achievement_certificate, container, false);

        // The request starts before the view is returned, and its result is applied to this view
        // object later, when the callback runs.
        mGetDataFromServer(mView);

        return mView;
    }

    private void mGetDataFromServer(View mView) {

        try {
            // Missing keys fall back to the given defaults, so a request is still sent with those
            // values if nothing was saved.
            SharedPreferences mShardPrefrence = requireActivity().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
            String mUserName = mShardPrefrence.getString("Username", "");
            String mPassword = mShardPrefrence.getString("Password", "");
            int mSidData = mShardPrefrence.getInt("sid",0);

            // The dialog is shown before the connectivity check, so every branch below dismisses
            // it; being non-cancelable, it has no other way to close.
            SweetAlertDialog pDialog = new SweetAlertDialog(requireActivity() , cn.pedant.SweetAlert.SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
            pDialog.setCancelable(false);
            pDialog.show();

            if (AndroidUtils.isInternetConnected(requireActivity())) {
                try {
                    // enqueue runs the call off the main thread and delivers the callback on it;
                    // this inner catch covers failures while building or enqueuing the call.
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getAchievementCertificate(mUserName, mPassword, mSidData).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                            try {
                                // The dialog is dismissed first, so it closes whatever happens
                                // while parsing.
                                if (pDialog.isShowing())
                                    pDialog.dismissWithAnimation();
                                // A status of 1 marks success; a null body or any other status
                                // falls through to the error toast.
                                if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                    Gson mGson = new Gson();
                                    // Gson maps the JsonObject tree straight onto the entity
                                    // without re-reading a string.
                                    AchievementCertificate mAchievementCertificate = mGson.fromJson(response.body(), AchievementCertificate.class);

                                    RecyclerView mRecyclerView = mView.findViewById(R.id.mRecyclerViewForAchievementCertificate);
                                    LinearLayout mLinearLayoutParent = mView.findViewById(R.id.ll_parent);

                                    // Ensure the response has valid data before setting up the adapter
                                    if (mAchievementCertificate != null && mAchievementCertificate.getData() != null && !mAchievementCertificate.getData().getList().isEmpty()) {
                                        mRecyclerView.setVisibility(View.VISIBLE);
                                        mLinearLayoutParent.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white));
                                        // Recycler View Layout Manager
                                        mRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
                                        // Recycler View Item Animator
                                        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                                        // Recycler View needs to know if the adapter will change the size of the items
                                        mRecyclerView.setHasFixedSize(true);
                                        // The certificates sit one level deeper here than in the
                                        // fee response, under getData().getList().
                                        mRecyclerView.setAdapter(new AdapterForFeeCertificate(requireActivity(), mAchievementCertificate.getData().getList(), "Achievement"));
                                    } else {
                                        // An empty or missing list hides the RecyclerView and
                                        // turns the parent's background into the no_data drawable.
                                        mRecyclerView.setVisibility(View.GONE);
                                        mLinearLayoutParent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
                                    }
                                } else {
                                    // Shows the server's "err" text with " !!" appended.
                                    Toast.makeText(requireActivity(), response.body().get("err").getAsString() + " !!", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                // Parsing or view errors are only logged; the dialog is still
                                // closed.
                                if (pDialog.isShowing())
                                    pDialog.dismissWithAnimation();
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if (pDialog.isShowing())
                                pDialog.dismissWithAnimation();
                            // onFailure covers transport errors such as a timeout or an
                            // unreachable host, and shows a generic message.
                            Toast.makeText(requireActivity(), getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });

                } catch (Exception e) {
                    if (pDialog.isShowing())
                        pDialog.dismissWithAnimation();
                    e.printStackTrace();
                }

            } else {
                // Offline path: the dialog closes, a toast appears, and the shared error dialog is
                // shown as well.
                if (pDialog.isShowing())
                    pDialog.dismissWithAnimation();
                Toast.makeText(requireActivity(), getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(requireActivity());
            }

        } catch (Exception e) {
            // Catches, among others, the IllegalStateException that requireActivity throws when
            // the fragment is not attached.
            e.printStackTrace();
        }
    }
}
