/*
 * Shows the stops of one transport route for a driver, either pick or drop, as a scrolling list.
 * onCreate reads the route and type IDs from the launching Intent and, only when both are
 * non-zero, loads the stops and wires pull-to-refresh to reload them. mGetDataFromServer sends the
 * stored username and password with the two IDs through Retrofit and shows a blocking progress
 * dialog while the call runs. On a status of "1" it parses the JSON into DriverRoutesStops and
 * binds the stop list to a new AdapterForDriverRouteStops.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.TeacherLogin.Entity.TptDriver.DriverRoutesStops;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForDriverRouteStops;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TchDriverStopsActivity extends AppCompatActivity
{
    private RecyclerView mRecyclerViewForStops;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_driver_stops);
        // Must run before the load below, because mGetDataFromServer and the refresh listener use
        // the fields it sets.
        findViewByIDs();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(getResources().getString(R.string.pick_stop));
        // The title is shown in the custom TextView, so the default action bar title is hidden to
        // avoid showing it twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        try
        {
            // Missing extras default to 0, which the check below treats as absent: with either ID
            // at 0 nothing is loaded, the title stays at pick_stop and no refresh listener is set.
            int routeID = getIntent().getIntExtra("RouteID", 0);
            int typeID = getIntent().getIntExtra("TypeID", 0);

            if (routeID!= 0 && typeID!= 0)
            {
                mGetDataFromServer(routeID, typeID);
                // Any typeID other than 1 is labelled a drop stop, e.g. 2 gives "Drop Stop"; this
                // replaces the pick_stop title set above.
                mTitle.setText(typeID == 1 ? "Pick Stop" : "Drop Stop");

                // Each pull waits 2000 ms on the main thread, then starts a new request with the
                // same IDs and stops the spinner right after starting it, without waiting for the
                // response.
                mSwipeRefreshLayout.setOnRefreshListener(
                        () -> new Handler(Looper.getMainLooper()).postDelayed(() ->
                        {
                            mGetDataFromServer(routeID, typeID);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }, 2000)
                );
            }
        }
        catch (Exception e) { AndroidUtils.handleException(e); }
    }

    /**
     * Starts one asynchronous request and returns at once; the list is filled later in the
     * callback. Each call builds a new dialog, layout manager and adapter, so a refresh replaces
     * the old adapter rather than updating it.
     */
    private void mGetDataFromServer(int routeID, int typeID)
    {
        try
        {
            // Without a connection no request is made, and a toast and the shared error dialog are
            // shown instead.
            if (AndroidUtils.isInternetConnected(this))
            {
                SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
                dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                dialog.setTitleText(getResources().getString(R.string.pleaseWait));
                // Not cancelable, so the user waits until the callback or the catch below
                // dismisses it.
                dialog.setCancelable(false);
                dialog.show();

                SharedPreferences sharedPref_login = getSharedPreferences("LoginDetails", MODE_PRIVATE);
                // Missing entries are sent as empty strings rather than stopping the request.
                String userName = sharedPref_login.getString("Username", "");
                String password = sharedPref_login.getString("Password", "");

                try
                {
                    ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    Call<JsonObject> call = apiInterface.mGetRouteStopsForDriver(userName, password, routeID, typeID);
                    call.enqueue(new Callback<JsonObject>()
                    {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response)
                        {
                            // Dismissed first on every response, so the dialog closes even when
                            // nothing is shown.
                            if (dialog.isShowing()) { dialog.dismissWithAnimation(); }

                            if (response.body()!= null)
                            {
                                // status is read as a string, so both a JSON 1 and "1" match;
                                // other statuses and a null body leave the list unchanged with no
                                // message.
                                if (response.body().get("status").getAsString().equalsIgnoreCase("1"))
                                {
                                    Gson gson = new Gson();
                                    DriverRoutesStops driverRoutesStops = gson.fromJson(response.body(), DriverRoutesStops.class);

                                    // A null data or stops field is ignored silently, while an
                                    // empty stops list shows a toast, so only the empty case tells
                                    // the user.
                                    if (driverRoutesStops!= null && driverRoutesStops.getData() != null && driverRoutesStops.getData().getStops()!= null)
                                    {
                                        if (!driverRoutesStops.getData().getStops().isEmpty())
                                        {
                                            LinearLayoutManager layoutManager = new LinearLayoutManager(TchDriverStopsActivity.this);
                                            mRecyclerViewForStops.setLayoutManager(layoutManager);
                                            mRecyclerViewForStops.setItemAnimator(new DefaultItemAnimator());
                                            mRecyclerViewForStops.setHasFixedSize(true);
                                            AdapterForDriverRouteStops adapterForDriverRouteStops = new AdapterForDriverRouteStops(TchDriverStopsActivity.this, driverRoutesStops.getData().getStops());
                                            mRecyclerViewForStops.setAdapter(adapterForDriverRouteStops);
                                        }
                                        else
                                        {
                                            Toast.makeText(TchDriverStopsActivity.this, "No Data Found !", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t)
                        {
                            // Network and conversion errors arrive here; the dialog is closed and
                            // a generic message is shown.
                            if (dialog.isShowing()) { dialog.dismissWithAnimation(); }
                            Toast.makeText(TchDriverStopsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                catch (Exception e)
                {
                    // Covers exceptions thrown while building or enqueuing the call, so the
                    // non-cancelable dialog is not left on screen.
                    if (dialog.isShowing())
                    {dialog.dismissWithAnimation();}
                    AndroidUtils.handleException(e);
                }
            }
            else
            {
                Toast.makeText(this, getResources().getString(R.string.dataConnectionNO),Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(this);
            }
        }
        catch (Exception e)
        { AndroidUtils.handleException(e); }
    }

    private void findViewByIDs()
    {
        mSwipeRefreshLayout = findViewById(R.id.mSwipeRefreshLayout);
        mRecyclerViewForStops = (RecyclerView) findViewById(R.id.mRecyclerViewForStops);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        { onBackPressed(); }
        // Returns true for every item, so all menu selections count as handled, not just home.
        return true;
    }

    @Override
    public void onBackPressed() { super.onBackPressed(); }
}
