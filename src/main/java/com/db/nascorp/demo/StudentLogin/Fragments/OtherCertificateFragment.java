/*
 * Shows the signed-in student's other certificates: once the view is inflated, it reads the stored
 * login, shows a blocking progress dialog and, if a connection exists, asks the after-login
 * Retrofit service for the list. The asynchronous callback closes the dialog, then either fills a
 * vertical RecyclerView or hides it and shows a no-data background. Every exit path closes the
 * dialog if it is still showing.
 */
package com.db.nascorp.demo.StudentLogin.Fragments;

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
import com.db.nascorp.demo.StudentLogin.Entity.Fee.OtherCertificate;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForFeeCertificate;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment keeps no fields; the inflated root view is passed down so the callback can find its
 * child views once the response arrives.
 */
public class OtherCertificateFragment extends Fragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View mView = inflater.inflate(R.layout.fragment_other_certificate, container, false);
        // Only starts the request; the list is filled in later from the callback.
        mGetDataFromServer(mView);
        return mView;
    }
    private void mGetDataFromServer(View mView)
    {
        try
        {
            // Credentials and the student id come from the LoginDetails preferences; missing keys
            // fall back to an empty string and 0, which are sent unchanged.
            SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
            String Username = sharedPreferences.getString("Username", "");
            String Password = sharedPreferences.getString("Password", "");
            int sid = sharedPreferences.getInt("sid", 0);
            // The dialog is shown and made non-cancelable before the connectivity check, so each
            // branch below must dismiss it.
            SweetAlertDialog dialog = new SweetAlertDialog(requireActivity(), SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();
            if (AndroidUtils.isInternetConnected(requireActivity()))
            {
                try
                {
                    ApiInterface apiInterfaceForAfterLogin = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    // Enqueue returns at once, and the callback runs when the call completes.
                    apiInterfaceForAfterLogin.getOtherCertificate(Username, Password, sid).enqueue(new Callback<JsonObject>()
                    {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response)
                        {
                            try
                            {
                                // The isShowing guard, repeated on each exit path, keeps a closed
                                // dialog from being dismissed again.
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                // A result is accepted only when the body has status 1; any other
                                // status shows the server's err text with " !!" appended and
                                // returns before any view is touched.
                                if (response == null || response.body() == null || response.body().get("status").getAsInt() != 1)
                                {
                                    Toast.makeText(requireActivity(), response.body().get("err").getAsString() + " !!", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                OtherCertificate oc = new Gson().fromJson(response.body(), OtherCertificate.class);
                                RecyclerView rv = mView.findViewById(R.id.mRecyclerViewForOtherCertificates);
                                LinearLayout ll = mView.findViewById(R.id.ll_parent);
                                // A list with at least one entry shows the RecyclerView on a white
                                // background; a null result or empty list hides it and uses the
                                // no_data drawable as the background.
                                if (oc != null && oc.getData() != null && oc.getData().size() > 0)
                                {
                                    rv.setVisibility(View.VISIBLE);
                                    ll.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white));
                                    // A new layout manager and adapter are set on each response,
                                    // replacing what the list showed before.
                                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(requireActivity());
                                    rv.setLayoutManager(layoutManager);
                                    rv.setItemAnimator(new DefaultItemAnimator());
                                    rv.setHasFixedSize(true);
                                    AdapterForFeeCertificate AFC = new AdapterForFeeCertificate(requireActivity(), oc.getData(), "Other");
                                    rv.setAdapter(AFC);
                                }
                                else
                                {
                                    rv.setVisibility(View.GONE);
                                    ll.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
                                }
                            } catch (Exception e)
                            {
                                // Exceptions while handling the response close the dialog and are
                                // only logged.
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t)
                        {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            // A transport failure shows a generic message, and no retry is made.
                            Toast.makeText(requireActivity(), getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                catch (Exception e)
                {
                    // Errors while creating the service or enqueuing the call are only logged.
                    if (dialog.isShowing()) {
                        dialog.dismissWithAnimation();
                    }
                    e.printStackTrace();
                }
            } else
            {
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                // Without a connection no request is made; a toast is followed by the shared error
                // dialog.
                Toast.makeText(requireActivity(), getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(requireActivity());
            }
        } catch (Exception e)
        {
            // Exceptions from setup steps outside the inner handlers, such as reading preferences,
            // are only logged.
            e.printStackTrace();
        }
    }
}
