/*
 * Shows a list of employee attendance change requests fetched from the server, with optional
 * filtering by month and year. onCreate reads the saved login details, wires a pull-to-refresh,
 * and makes the first unfiltered load through mGetAttnDataFromServer. That method posts the
 * credentials plus optional month and year through Retrofit and either fills the RecyclerView or
 * shows a no-data background. The filter dialog built by mGetFilterData stores spinner choices in
 * the activity fields mSelectedYear and mMonthID, then calls the same loader with them. The
 * toolbar's filter item opens that dialog, and back navigation goes to TchEmployeeAttnActivity.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.TeacherLogin.Entity.EmpAtten.EmpAttnRequestSelf;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForEmpAttnChangeReqSelf;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TchEmpAtnChangeReqTeamActivity extends AppCompatActivity
{
    /**
     * Loaded from preferences in onCreate; defaults to 0 when the key is missing.
     */
    private int uid;
    /**
     * Employee id sent with each list request; 0 if no value was saved at login.
     */
    private int eid;
    /**
     * Username and password come from the "LoginDetails" preferences and are sent with every list
     * request; each falls back to an empty string.
     */
    private String mUsername;
    private String mPassword;
    /**
     * Root layout whose background switches between plain white and the no-data drawable,
     * depending on whether any requests came back.
     */
    private LinearLayout ll_parent;
    private RecyclerView rv_emp_attn;
    private Toolbar toolbar;
    private TextView mTitle;
    /**
     * Progress dialog for the request in flight; mGetAttnDataFromServer replaces it on every call,
     * and the callbacks dismiss whatever this field holds.
     */
    private SweetAlertDialog dialog;
    private SwipeRefreshLayout swip_SwipeRefreshLayout;

    /**
     * Year chosen in the filter dialog, as the spinner text such as "2022", or null while the
     * placeholder row is selected.
     */
    private String mSelectedYear = null;
    /**
     * Month number from 1 to 12 chosen in the filter dialog, or null while the placeholder row is
     * selected.
     */
    private Integer mMonthID = null;
    private Boolean mNotPresent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_emp_atnn_change_req_self);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        findViewByIDs();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull makes a missing action bar fail here, so the later getSupportActionBar
        // call can rely on it.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(getResources().getString(R.string.Teacher_Atten_req));
        // The system title is hidden because the custom TextView inside the toolbar shows it.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences sharedPref_login = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = sharedPref_login.getString("Username", "");
        mPassword = sharedPref_login.getString("Password", "");
        eid = sharedPref_login.getInt("eid", 0);
        uid = sharedPref_login.getInt("uid", 0);

        try
        {
            // A pull waits one second, starts an unfiltered reload, and then stops the spinner at
            // once. It does not wait for the response, and it drops any month or year filter in
            // use.
            swip_SwipeRefreshLayout.setOnRefreshListener(
                    () -> new Handler(Looper.getMainLooper()).postDelayed(() ->
                    {
                        mGetAttnDataFromServer(null, null);
                        swip_SwipeRefreshLayout.setRefreshing(false);
                    }, 1000));
        }
        catch (Exception e) { e.printStackTrace(); }
        // The first load passes no month or year, so only the credentials and eid limit the
        // results.
        mGetAttnDataFromServer(null, null);
    }

    /**
     * Null monthId and year mean no filter; both are passed to the API call unchanged. Every path,
     * whether offline, success, error body or exception, dismisses the progress dialog it opened.
     */
    private void mGetAttnDataFromServer(Integer monthId, String year)
    {
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        try
        {
            // When offline, no request is made; the user gets a toast and the shared error dialog
            // instead.
            if (AndroidUtils.isInternetConnected(this))
            {
                try
                {
                    ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    // The request runs asynchronously, so this method returns before any result;
                    // all UI updates happen in the callbacks below.
                    Call<JsonObject> call = apiInterface.mGetEmpAttnChangeReqSelfListData(mUsername, mPassword, eid, monthId, year);
                    call.enqueue(new Callback<JsonObject>()
                    {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response)
                        {
                            // Retrofit calls this for any HTTP response. The body is null when the
                            // response cannot be read as JSON, for example on a non-success
                            // status.
                            if (dialog.isShowing()) { dialog.dismissWithAnimation(); }
                            if (response.body() != null)
                            {
                                // Requires an integer "status" field. 1 means success; any other
                                // value goes to the error toast, which reads the "err" string.
                                if (response.body() != null && response.body().get("status").getAsInt() == 1)
                                {
                                    try
                                    {
                                        Log.e("EmpAttnDataRequestSelf", response.body().toString());
                                        Gson gson = new Gson();
                                        // Gson maps the whole body onto EmpAttnRequestSelf. Parse
                                        // or mapping errors are caught below, which leaves the
                                        // list as it was.
                                        EmpAttnRequestSelf empAttnRequestSelf = gson.fromJson(response.body(), EmpAttnRequestSelf.class);

                                        // Each level is null-checked, so a missing data object, a
                                        // missing list or an empty list all lead to the no-data
                                        // view.
                                        if (empAttnRequestSelf != null && empAttnRequestSelf.getData()!= null
                                                && empAttnRequestSelf.getData().getAttRequests() != null && empAttnRequestSelf.getData().getAttRequests().size() > 0)
                                        {
                                            rv_emp_attn.setVisibility(View.VISIBLE);
                                            ll_parent.setBackgroundColor(getResources().getColor(R.color.white));

                                            // A new layout manager and adapter are set on each
                                            // successful load, so a filtered result fully replaces
                                            // the earlier list.
                                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TchEmpAtnChangeReqTeamActivity.this);
                                            rv_emp_attn.setLayoutManager(linearLayoutManager);
                                            DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
                                            rv_emp_attn.setItemAnimator(defaultItemAnimator);
                                            rv_emp_attn.setHasFixedSize(true);
                                            AdapterForEmpAttnChangeReqSelf adapterForEmpAttnChangeReqSelf = new AdapterForEmpAttnChangeReqSelf(TchEmpAtnChangeReqTeamActivity.this, empAttnRequestSelf.getData().getAttRequests());
                                            rv_emp_attn.setAdapter(adapterForEmpAttnChangeReqSelf);
                                        }
                                        else
                                        {
                                            rv_emp_attn.setVisibility(View.GONE);
                                            // The no-data image is set as the background of the
                                            // parent layout, so it shows once the list is gone.
                                            ll_parent.setBackground(ContextCompat.getDrawable(TchEmpAtnChangeReqTeamActivity.this, R.drawable.no_data));
                                        }
                                    }
                                    catch (Exception e)
                                    { e.printStackTrace(); }
                                }
                                else
                                { Toast.makeText(TchEmpAtnChangeReqTeamActivity.this, response.body().get("err").getAsString() + " !", Toast.LENGTH_SHORT).show(); }
                            }
                            else
                            {
                                Toast.makeText(TchEmpAtnChangeReqTeamActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t)
                        {
                            if (dialog.isShowing()) { dialog.dismissWithAnimation(); }
                            // Network or conversion failure, where no HTTP response exists; only a
                            // generic message is shown.
                            Toast.makeText(TchEmpAtnChangeReqTeamActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                catch (Exception e)
                {
                    // Covers exceptions thrown while building or queuing the call, not errors from
                    // inside the callbacks.
                    if (dialog.isShowing())
                    {dialog.dismissWithAnimation();}
                    e.printStackTrace();
                }
            }
            else
            {
                if (dialog.isShowing())
                {dialog.dismissWithAnimation();}

                Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                // Shows the shared no-connection dialog along with the short toast above.
                AndroidUtils.errorDialogShow(this);
            }
        }
        catch (Exception e)
        {
            if (dialog.isShowing())
            {dialog.dismissWithAnimation();}
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        { onBackPressed(); }
        else if (item.getItemId() == R.id.action_filletr)
        { mGetFilterData(); }
        // Returns true for every item, so the activity consumes all menu selections, including
        // ones it does not handle.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        try
        {
            MenuInflater menuInflater = getMenuInflater();
            // Inflates the menu that holds the action_filletr item used by onOptionsItemSelected
            // to open the filter.
            menuInflater.inflate(R.menu.fillter_new, menu);
        }
        catch (Exception e)
        { e.printStackTrace(); }

        return true;
    }

    /**
     * Back starts TchEmployeeAttnActivity and closes this screen rather than returning to the back
     * stack. The default back behaviour runs only if that start throws.
     */
    @Override
    public void onBackPressed()
    {
        try
        {
            Intent intent = new Intent(this, TchEmployeeAttnActivity.class);
            startActivity(intent);
            finish();
        }
        catch (Exception e)
        {
            super.onBackPressed();
            e.printStackTrace();
        }
    }

    /**
     * Must run before the refresh listener is attached and before any load, because those steps
     * use these views.
     */
    private void findViewByIDs()
    {
        rv_emp_attn = (RecyclerView) findViewById(R.id.rv_emp_attn);
        ll_parent = (LinearLayout) findViewById(R.id.ll_parent);
        swip_SwipeRefreshLayout = findViewById(R.id.swip_SwipeRefreshLayout);
    }

    /**
     * Each call builds a new dialog. The choices go straight into the activity fields as they
     * change, and Search reads those fields instead of reading the spinners.
     */
    private void mGetFilterData()
    {
        try
        {
            final Dialog mFilter_dialog = new Dialog(this);
            mFilter_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            mFilter_dialog.setContentView(R.layout.layout_for_emp_filter);
            mFilter_dialog.setCancelable(true);
            LinearLayout ll_not_present = (LinearLayout) mFilter_dialog.findViewById(R.id.ll_not_present);
            // The not-present section of the shared filter layout is hidden; this screen filters
            // only by year and month.
            ll_not_present.setVisibility(View.GONE);

            // Index 0 is a placeholder; the listener turns it into null so Search can require a
            // real choice.
            String[] year = {"--Select--", "2023", "2022", "2021", "2020"};

            final Spinner spin_year = (Spinner) mFilter_dialog.findViewById(R.id.spin_year);
            ArrayAdapter<String> yearAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, year);
            yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spin_year.setAdapter(yearAdapter);
            spin_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
                {
                    // Position checks treat index 0 as no choice; any other row stores its text as
                    // the year string.
                    if (spin_year.getSelectedItemPosition() != 0)
                    {
                        mSelectedYear = (spin_year.getSelectedItem().toString());
                    }
                    else
                    { mSelectedYear = null; }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) { }
            });

            // Index 0 is a placeholder; the labels are turned into month numbers by the listener
            // below.
            String[] month = {"--Select--", "JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
            final Spinner spin_month = (Spinner) mFilter_dialog.findViewById(R.id.spin_month);
            ArrayAdapter<String> monthAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, month);
            monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spin_month.setAdapter(monthAdapter);
            spin_month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
                {
                    // Each label maps to its calendar number. For example, "MAR" at position 3
                    // sets mMonthID to 3 and "DEC" sets it to 12; the placeholder sets it back to
                    // null.
                    if (spin_month.getSelectedItemPosition() != 0)
                    {
                        if (spin_month.getSelectedItem().toString().equalsIgnoreCase("JAN"))
                        {mMonthID = 01;}
                        else if (spin_month.getSelectedItem().toString().equalsIgnoreCase("FEB"))
                        {mMonthID = 2;}
                        else if (spin_month.getSelectedItem().toString().equalsIgnoreCase("MAR"))
                        {mMonthID = 3;}
                        else if (spin_month.getSelectedItem().toString().equalsIgnoreCase("APR"))
                        {mMonthID = 4;}
                        else if (spin_month.getSelectedItem().toString().equalsIgnoreCase("MAY"))
                        {mMonthID = 5;}
                        else if (spin_month.getSelectedItem().toString().equalsIgnoreCase("JUN"))
                        {mMonthID = 6;}
                        else if (spin_month.getSelectedItem().toString().equalsIgnoreCase("JUL"))
                        {mMonthID = 7;}
                        else if (spin_month.getSelectedItem().toString().equalsIgnoreCase("AUG"))
                        {mMonthID = 8;}
                        else if (spin_month.getSelectedItem().toString().equalsIgnoreCase("SEP"))
                        {mMonthID = 9;}
                        else if (spin_month.getSelectedItem().toString().equalsIgnoreCase("OCT"))
                        {mMonthID = 10;}
                        else if (spin_month.getSelectedItem().toString().equalsIgnoreCase("NOV"))
                        {mMonthID = 11;}
                        else if (spin_month.getSelectedItem().toString().equalsIgnoreCase("DEC"))
                        {mMonthID = 12;}
                    }
                    else
                    { mMonthID = null; }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView)
                { }
            });

            Button btn_reset_all = (Button) mFilter_dialog.findViewById(R.id.btn_reset_all);
            // Reset closes the dialog and reloads with no filter. It leaves mSelectedYear and
            // mMonthID as they were.
            btn_reset_all.setOnClickListener(view12 -> { mFilter_dialog.dismiss(); mGetAttnDataFromServer(null, null); });

            Button btn_search = (Button) mFilter_dialog.findViewById(R.id.btn_search);
            // The year is checked before the month, so with neither chosen only the year prompt
            // appears and the dialog stays open.
            btn_search.setOnClickListener(view13 ->
            {
                if (mSelectedYear == null)
                {
                    Toast.makeText(TchEmpAtnChangeReqTeamActivity.this, "Please Select Year...!", Toast.LENGTH_SHORT).show();
                }
                else if (mMonthID == null)
                {
                    Toast.makeText(TchEmpAtnChangeReqTeamActivity.this, "Please Select Month...!", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    mFilter_dialog.dismiss();
                    // The call takes the month first, then the year. Choosing "2022" and "MAR"
                    // sends monthId 3 and year "2022".
                    mGetAttnDataFromServer(mMonthID, mSelectedYear);
                }
            });

            mFilter_dialog.show();
        }
        catch (Exception e)
        { e.printStackTrace(); }
    }
}
