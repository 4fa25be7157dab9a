/*
 * Fetches the employee's salary months from the server each time the view is created and lists
 * them with AdapterForEmpSalary. onCreateView keeps the list and parent views in fields, starts
 * the request and returns at once; the Retrofit callback fills those views later. A progress
 * dialog covers the wait and is closed on success, failure and the offline branch alike, and
 * server errors are shown from the response's "err" field.
 */
package com.db.nascorp.demo.TeacherLogin.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAtten.SalMonths;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForEmpSalary;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Salary slip tab of TchEmployeeAttnActivity: the months of the "data" array, each opening its slip.
 */
public class TchEmpSalarySlipFragment extends Fragment {

    /**
     * Held as fields because the asynchronous callback fills them after onCreateView has returned.
     */
    private RecyclerView rv_list;
    private LinearLayout ll_parent;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tch_list, container, false);
        rv_list = view.findViewById(R.id.rv_list);
        ll_parent = view.findViewById(R.id.ll_parent);
        // Runs on each view creation, so returning to this tab after its view was destroyed
        // requests the list again.
        mGetDataFromServer();
        return view;
    }

    private void mGetDataFromServer() {
        // Not cancelable, so the user cannot dismiss it while the request is pending; each outcome
        // below closes it.
        final SweetAlertDialog pd = new SweetAlertDialog(requireActivity(), SweetAlertDialog.PROGRESS_TYPE);
        pd.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pd.setTitleText(getResources().getString(R.string.pleaseWait));
        pd.setCancelable(false);
        pd.show();

        // Credentials come from the login preferences; missing entries are sent as empty strings.
        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        String userName = sharedPreferences.getString("Username", "");
        String passWord = sharedPreferences.getString("Password", "");

        if (AndroidUtils.isInternetConnected(requireActivity())) {
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).mGetEmpSalarySlipListData(userName, passWord).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (pd.isShowing()) {
                            pd.dismissWithAnimation();
                        }
                        try {
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                // A TypeToken is needed because List<SalMonths> loses its element
                                // type at runtime; without it Gson would build generic maps
                                // instead of SalMonths objects.
                                List<SalMonths> mList = new Gson().fromJson(response.body().get("data"), new TypeToken<List<SalMonths>>() {}.getType());
                                // A null or empty "data" array falls back to the no-data
                                // background instead of an empty list.
                                if (mList != null && !mList.isEmpty()) {
                                    rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    rv_list.setItemAnimator(new DefaultItemAnimator());
                                    rv_list.setAdapter(new AdapterForEmpSalary(getActivity(), mList));
                                } else {
                                    ll_parent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
                                }
                            } else if (response.body() != null) {
                                Toast.makeText(requireActivity(), response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception ex) {
                            AndroidUtils.handleException(ex);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        // A network or conversion failure ends here with a generic message.
                        if (pd.isShowing()) {
                            pd.dismissWithAnimation();
                        }
                        Toast.makeText(requireActivity(), getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                AndroidUtils.handleException(e);
            }
        } else {
            if (pd.isShowing()) {
                pd.dismissWithAnimation();
            }
            Toast.makeText(requireActivity(), getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(requireActivity());
        }
    }
}
