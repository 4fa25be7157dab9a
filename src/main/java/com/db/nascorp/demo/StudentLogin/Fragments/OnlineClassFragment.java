/*
 * Shows one day's online class periods for the logged-in user in a list, and lets the user pick
 * another day. onCreateView binds the three views, loads data once with no date, and wires the
 * date label to a DatePickerDialog whose choice triggers a new load. getDataFromServer reads
 * credentials and ids from the LoginDetails preferences and shows a blocking progress dialog. It
 * then sends a student request keyed by sid, or a teacher/admin request keyed by eid. Each
 * asynchronous callback dismisses the dialog and either fills the RecyclerView with an
 * AdapterForOnlineClass or swaps in a no-data background.
 */
package com.db.nascorp.demo.StudentLogin.Fragments;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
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
import com.db.nascorp.demo.StudentLogin.Activities.OnlineClassScheduleActivity;
import com.db.nascorp.demo.StudentLogin.Entity.TimeTable.OnlineClass;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForOnlineClass;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnlineClassFragment extends Fragment
{
    /**
     * These views are bound once in mFindViewByID and written by every network callback, so they
     * must be set before any request is sent.
     */
    private RecyclerView  rv_OnlineClass;
    private LinearLayout  ll_parent;
    private TextView tv_Date;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_online_class, container, false);
        // Binding must come first, because the request started on the next line and the click
        // listener below both write to these fields.
        mFindViewByID(view);
        // A null date sends the request without a chosen day; the label then shows whatever date
        // the response carries.
        getDataFromServer(null);
        tv_Date.setOnClickListener(v ->
        {
            // The picker opens on today's date every time, not on the day last chosen.
            Calendar calendar = Calendar.getInstance();
            int pYear = calendar.get(Calendar.YEAR); // current year
            int pMonth = calendar.get(Calendar.MONTH); // current month
            int pDay = calendar.get(Calendar.DAY_OF_MONTH); // current day
            DatePickerDialog pickerDialog = new DatePickerDialog(getActivity(), (view1, year, month, dayOfMonth) ->
            {
                // DatePicker months are zero-based, hence the +1, and nothing is zero-padded, so
                // day 5 of the first month becomes "5-1-" followed by the year; this string goes
                // to the server unchanged.
                String selectedDate = dayOfMonth + "-" + (month + 1) + "-" + year;
                tv_Date.setText(selectedDate);
                getDataFromServer(selectedDate);
            }, pYear, pMonth, pDay);
            pickerDialog.show();
        });
        return view;
    }
    private void getDataFromServer(String date)
    {
      // The stored login is reread on each call, and absent keys fall back to an empty string or
      // 0.
      SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("LoginDetails",Context.MODE_PRIVATE);
      String Username = sharedPreferences.getString("Username","");
      String Password = sharedPreferences.getString("Password","");
      String UserType = sharedPreferences.getString("UserType","");
      int sid = sharedPreferences.getInt("sid", 0);
      int pid = sharedPreferences.getInt("pid", 0);
      int eid = sharedPreferences.getInt("eid", 0);
      int Admin_student_dashboard =sharedPreferences.getInt("AdminStudentDashboard",0);
      // The dialog cannot be cancelled by the user, so every path below (response, failure, thrown
      // exception, no connection) dismisses it itself.
      SweetAlertDialog dialog = new SweetAlertDialog(requireActivity(), SweetAlertDialog.PROGRESS_TYPE);
      dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
      dialog.setTitleText(getResources().getString(R.string.pleaseWait));
      dialog.setCancelable(false);
      dialog.show();
      // The student id, parent id and user type are replaced from the
      // LoginDetailsForAdminStudentDashboard preferences only when the dashboard flag is 3, the
      // activity's static field is 4, and either id is still 0. The replaced user type then
      // decides which branch runs.
      if(Admin_student_dashboard == 3 && OnlineClassScheduleActivity.mForAdminStuDashboard == 4 && (sid == 0 || pid == 0))
      {
          SharedPreferences preferences=requireActivity().getSharedPreferences("LoginDetailsForAdminStudentDashboard",Context.MODE_PRIVATE);
          sid=preferences.getInt("sid",0);
          pid=preferences.getInt("pid",0);
          UserType = preferences.getString("UserType","");
      }
    // Students query by sid. The body arrives as a raw JsonObject, so its err text can be read
    // when status is not 1.
    if(UserType.equalsIgnoreCase("student"))
    {
      if(AndroidUtils.isInternetConnected(requireActivity()))
      {
       try
        {
          ApiInterface apiInterfaceForAfterLogin = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
          // enqueue returns at once; the callback methods run later on the main thread, after this
          // method has finished.
          apiInterfaceForAfterLogin.getOnlineScheduleData(Username, Password, sid, date).enqueue(new Callback<JsonObject>()
          {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response)
            {
                // Dismissed first so the spinner closes even if parsing below throws; a null body
                // ends here with nothing else shown.
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                if(response.body() != null)
                {
                    try
                    {
                        // A missing status or err field makes the get chain throw, and the catch
                        // below absorbs it, leaving the screen unchanged.
                        if (response != null && response.body() != null && response.body().get("status").getAsInt() == 1)
                        {
                            // The same JSON tree is mapped into OnlineClass for the period list,
                            // while the date is also read straight from the raw tree.
                            OnlineClass onlineClass = new Gson().fromJson(response.body(), OnlineClass.class);
                            if (response.body().get("data").getAsJsonObject() != null &&  response.body().get("data").getAsJsonObject().get("date").getAsString()!=null)
                            {
                                // This runs even when there are no periods, so an empty day still
                                // shows which date was answered.
                                tv_Date.setText(response.body().get("data").getAsJsonObject().get("date").getAsString());
                            }
                            if (onlineClass.getData() != null&& onlineClass.getData().getPeriods()!=null && onlineClass.getData().getPeriods().size()>0)
                            {
                                tv_Date.setText(onlineClass.getData().getDate());
                                tv_Date.setVisibility(View.VISIBLE);
                                rv_OnlineClass.setVisibility(View.VISIBLE);
                                // Setting a plain white colour replaces any no_data drawable left
                                // by an earlier empty result.
                                ll_parent.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white));
                                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
                                rv_OnlineClass.setLayoutManager(layoutManager);
                                rv_OnlineClass.setItemAnimator(new DefaultItemAnimator());
                                // A new layout manager and adapter are built on each successful
                                // load, replacing the previous list entirely.
                                AdapterForOnlineClass afoc = new AdapterForOnlineClass(getActivity(), onlineClass.getData().getPeriods());
                                rv_OnlineClass.setAdapter(afoc);
                                rv_OnlineClass.setHasFixedSize(true);
                            }
                            else
                            {
                                tv_Date.setVisibility(View.VISIBLE);
                                rv_OnlineClass.setVisibility(View.GONE);
                                // Missing or empty periods hide the list and show the no_data
                                // image as the parent background.
                                ll_parent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
                            }
                        }
                        else {
                            // The server's err text is shown with an exclamation mark appended.
                            Toast.makeText(getActivity(), response.body().get("err").getAsString() + "!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t)
            {
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                // The dialog is closed before this check so it is not left on screen. getResources
                // needs an attached fragment, so the toast is skipped once the fragment is
                // detached.
                if (!isAdded())
                    return;
                Toast.makeText(getActivity(), getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
            }
           });
         }
          catch (Exception e)
          {
              // Reached when building the service or enqueueing throws at once; no callback
              // follows, so the dialog is closed here.
              if (dialog.isShowing())
              {
                  dialog.dismissWithAnimation();
              }
              e.printStackTrace();
          }
        }
      else
        {
            // When offline, no request is sent; the user gets both a toast and the AndroidUtils
            // error dialog.
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(getActivity(), getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(getActivity());
        }
    }
    else if(UserType.equalsIgnoreCase("teacher") || UserType.equalsIgnoreCase("admin"))
      {
         if(AndroidUtils.isInternetConnected(requireActivity()))
         {
            try
            {
             ApiInterface apiInterfaceForAfterLogin = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
             // Teachers and admins query by eid, and Retrofit converts the body directly into
             // OnlineClass. A status other than 1 therefore shows a fixed invalid-username message
             // rather than text from the server.
             apiInterfaceForAfterLogin.getOnlineScheduleDataForTeacher(Username, Password, eid, date).enqueue(new Callback<OnlineClass>()
             {
               @Override
               public void onResponse(Call<OnlineClass> call, Response<OnlineClass> response)
               {
                 if (dialog.isShowing())
                 {
                     dialog.dismissWithAnimation();
                 }
                 if(response.body() != null)
                 {
                    try
                    {
                      if (response != null && response.body() != null && response.body().getStatus() == 1)
                       {
                          OnlineClass onlineClass = response.body();
                          // Unlike the student path, the label's visibility is left as it is, and
                          // its text is set from data before the periods are checked.
                          tv_Date.setText(onlineClass.getData().getDate());
                          rv_OnlineClass.setVisibility(View.VISIBLE);
                          ll_parent.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white));
                           if (onlineClass != null && onlineClass.getData() != null&& onlineClass.getData().getPeriods()!=null && onlineClass.getData().getPeriods().size()>0)
                           {
                               RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
                               rv_OnlineClass.setLayoutManager(layoutManager);
                               rv_OnlineClass.setItemAnimator(new DefaultItemAnimator());
                               AdapterForOnlineClass afoc = new AdapterForOnlineClass(getActivity(), onlineClass.getData().getPeriods());
                               rv_OnlineClass.setAdapter(afoc);
                               rv_OnlineClass.setHasFixedSize(true);
                           }
                           else
                           {
                               rv_OnlineClass.setVisibility(View.GONE);
                               ll_parent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
                           }
                       }
                       else {
                           Toast.makeText(getActivity(),getResources().getString(R.string.invailid_username), Toast.LENGTH_SHORT).show();
                       }
                       } catch (Exception e)
                    {
                      e.printStackTrace();
                    }
                 }
               }
               @Override
               public void onFailure(Call<OnlineClass> call, Throwable t) {
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                // As in the student path, the dialog is closed whether or not the fragment is
                // still attached; only the toast depends on isAdded.
                if (!isAdded())
                    return;
                 Toast.makeText(getActivity(), getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                }
              });
            }
           catch (Exception e)
             {
                 if (dialog.isShowing()) {
                     dialog.dismissWithAnimation();
                 }
                 e.printStackTrace();
             }
          }
        else
          {
              if (dialog.isShowing()) {
                  dialog.dismissWithAnimation();
              }
              Toast.makeText(getActivity(), getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
              AndroidUtils.errorDialogShow(getActivity());
          }
      }
    }
    /**
     * Looks up the three views in the inflated layout; it runs once per onCreateView, so a
     * recreated view gets fresh references.
     */
    private void mFindViewByID(View view) {
        rv_OnlineClass = view.findViewById(R.id.rv_OnlineClass);
        ll_parent = view.findViewById(R.id.ll_parent);
        tv_Date = view.findViewById(R.id.tv_Date);
    }
}
