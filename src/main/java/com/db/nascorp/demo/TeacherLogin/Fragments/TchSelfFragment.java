/*
 * Fetches the signed-in teacher's own leave records and shows them in a list, with two buttons for
 * the leave-balance and apply-leave screens. onCreateView binds the views, starts the fetch and
 * wires the buttons. The fetch shows a progress dialog and reads the stored login details. It then
 * calls getTchSelfLeaves through Retrofit and parses the JSON into SelfLeave. A non-empty result
 * gets an AdapterForSelfLeave; an empty one turns the container background into the no-data
 * drawable.
 */
package com.db.nascorp.demo.TeacherLogin.Fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.db.nascorp.demo.TeacherLogin.Activities.TchApplySelfLeaveActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchLeaveBalancesActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.SelfLeave.SelfLeave;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForSelfLeave;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TchSelfFragment  extends Fragment {

    private RecyclerView RV_Self;
    private FloatingActionButton fab_Bal_Leave, fab_Apply_Leave;
    /**
     * Container that receives the no-data background when the leave list is empty.
     */
    private FrameLayout ll_parent;

    public TchSelfFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The request is asynchronous, so the button listeners set after it are in place before
        // any response arrives.
        View view = inflater.inflate(R.layout.fragment_tch_self, container, false);

        //get view by ID values
        findViewByIDs(view);

        //GET DATA FROM SERVER VIA API
        mGetDataFromServer();

        //BAL LEAVE BUTTON CLICK LISTENER
        fab_Bal_Leave.setOnClickListener(view1 -> {
            Intent balLeaveActivity = new Intent(getActivity(), TchLeaveBalancesActivity.class);
            // Opens the balances screen on top, keeping the host activity in the back stack.
            startActivity(balLeaveActivity);
        });

        //APPLY LEAVE BUTTON CLICK LISTENER
        fab_Apply_Leave.setOnClickListener(view1 -> {
            Intent applyActivity = new Intent(getActivity(), TchApplySelfLeaveActivity.class);
            startActivity(applyActivity);
            // Finishing the host activity removes it from the back stack, so leaving the apply
            // screen does not return here.
            requireActivity().finish();
        });

        return view;
    }

    private void findViewByIDs(View view) {
        RV_Self = view.findViewById(R.id.RV_Self);
        fab_Bal_Leave = view.findViewById(R.id.fab_Bal_Leave);
        fab_Apply_Leave = view.findViewById(R.id.fab_Apply_Leave);
        ll_parent = view.findViewById(R.id.ll_parent);
    }

    private void mGetDataFromServer() {
        // The dialog is shown before the connectivity check, which is why the offline branch must
        // dismiss it too.
        final SweetAlertDialog pd = new SweetAlertDialog(requireActivity(), SweetAlertDialog.PROGRESS_TYPE);
        pd.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pd.setTitleText(getResources().getString(R.string.pleaseWait));
        pd.setCancelable(false);
        pd.show();

        //GET SHARED PREFERENCE DATA
        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        String userName = sharedPreferences.getString("Username", "");
        String passWord = sharedPreferences.getString("Password", "");
        // Missing preferences give empty credentials and an eid of 0, which are sent unchanged.
        int eid = sharedPreferences.getInt("eid", 0);

        if (AndroidUtils.isInternetConnected(requireActivity())) {
            try {
                ApiInterface mApiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                Call<JsonObject> selfLeavesCall = mApiInterface.getTchSelfLeaves(userName, passWord, eid);
                selfLeavesCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (pd.isShowing()) {
                            pd.dismissWithAnimation();
                        }

                        // A null body, which Retrofit gives for an unsuccessful HTTP response,
                        // just closes the dialog with no message.
                        if (response.body() != null) {
                            try {
                                // Status 1 means success; any other value shows the server's "err"
                                // text.
                                if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                    Gson gson = new Gson();
                                    // Convert JSON to POJO
                                    SelfLeave mSelfLeave = gson.fromJson(response.body(), SelfLeave.class);
                                    // An empty or missing list only swaps the background; the
                                    // RecyclerView keeps its visibility.
                                    if (mSelfLeave != null && mSelfLeave.getData() != null && !mSelfLeave.getData().isEmpty()) {
                                        //SET DATA TO THE RECYCLERVIEW
                                        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
                                        RV_Self.setLayoutManager(mLinearLayoutManager);
                                        RV_Self.setItemAnimator(new DefaultItemAnimator());
                                        AdapterForSelfLeave mAdapterForSelfLeave = new AdapterForSelfLeave(getActivity(), mSelfLeave.getData(), 1);
                                        RV_Self.setAdapter(mAdapterForSelfLeave);
                                    } else {
                                        ll_parent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
                                    }
                                } else {
                                    Toast.makeText(requireActivity(), response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception ex) {
                                // Parsing or view errors go to the shared exception handler, so
                                // the screen simply stays without a list.
                                AndroidUtils.handleException(ex);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (pd.isShowing()) {
                            pd.dismissWithAnimation();
                        }
                        // Skips the toast once the fragment is detached, since requireActivity
                        // would throw.
                        if (!isAdded())
                            return;
                        Toast.makeText(requireActivity(), getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                AndroidUtils.handleException(e);
            }
        } else {
            // Offline: close the already-visible progress dialog, then show a toast and the shared
            // error dialog.
            if (pd.isShowing()) {
                pd.dismissWithAnimation();
            }
            Toast.makeText(requireActivity(), getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(requireActivity());
        }
    }


}
