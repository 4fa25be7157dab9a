/*
 * Shows an admin fee dashboard with overall fee figures in two cards and a component list, plus a
 * mode-wise collection pie chart and list for a date range. onCreate fills the view fields, wires
 * the listeners and starts two independent Retrofit requests: one fetch of overall figures and one
 * chart fetch for the range currently shown in the date fields. Each callback parses the JSON body
 * with Gson and hands it to setupFeeDashboard or setupModeWiseFeeGraph. Picking either date
 * rewrites that field's text and re-runs only the chart fetch, which reads the range back from
 * both fields.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.db.nascorp.demo.AdminLogin.Entity.Fee.AdmFeeDashboard;
import com.db.nascorp.demo.AdminLogin.Entity.Fee.AdmFeeDashboardData;
import com.db.nascorp.demo.AdminLogin.Entity.Fee.AdmFeeModeWise;
import com.db.nascorp.demo.AdminLogin.Entity.Fee.AdmFeeModeWiseData;
import com.db.nascorp.demo.AdminLogin.Entity.Fee.ComponentDetails;
import com.db.nascorp.demo.AdminLogin.Entity.Fee.ModeWise;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForFeeComponent;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdmFeeDashboardActivity extends AppCompatActivity {

    /**
     * Read once in onCreate and used only by onBackPressed; the two fetch methods re-read the
     * credentials from preferences on every call.
     */
    private String mUsername, mPassword;
    private FloatingActionButton floating_action_button_description, floating_action_button_list;
    /**
     * At most one of these two cards is made visible at a time, by the segmented group listener
     * and by setupFeeDashboard.
     */
    private CardView cv_AnnualPayable, cv_TotalCollection;
    private TextView tv_annualPayable, tv_actualPayable, tv_ConWev;
    private TextView tv_TotalCollection, tv_advance;
    private RecyclerView mRecyclerViewForComponentWise;
    private PieChart mPieChartForPaymentMode;
    /**
     * The text of these two fields is the date range sent with every chart request, so it must
     * stay in the form the server accepts.
     */
    private TextView tv_FromDate, tv_ToDate;
    private RecyclerView mRecyclerViewForModeWise;
    private SegmentedButtonGroup mSegmentedButtonGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_fee_dashboard);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        // Must run before anything below, because every listener and both fetches use the view
        // fields it assigns.
        findViewByIDs();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so the action bar is present here
        // and requireNonNull does not throw.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView tv_mainToolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        tv_mainToolbarTitle.setText(getResources().getString(R.string.feeDashboard));
        // The built-in title is hidden so that only the custom toolbar_title text set above
        // appears.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Missing keys fall back to the empty string, and those empty values are what
        // onBackPressed receives.
        SharedPreferences sharedpreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = sharedpreferences.getString("Username", "");
        mPassword = sharedpreferences.getString("Password", "");

        floating_action_button_description.setOnClickListener(view -> startActivity(new Intent(this,AdmFeeDescriptionActivity.class)));
        floating_action_button_list.setOnClickListener(view -> startActivity(new Intent(this,AdmPendingFeeSummaryActivity.class)));

        // Position 0 shows the annual payable card and position 1 the collection card; any other
        // position leaves both visibilities as they were.
        mSegmentedButtonGroup.setOnPositionChangedListener(position -> {
            if (position == 0) {
                cv_AnnualPayable.setVisibility(View.VISIBLE);
                cv_TotalCollection.setVisibility(View.GONE);
            } else if (position == 1) {
                cv_AnnualPayable.setVisibility(View.GONE);
                cv_TotalCollection.setVisibility(View.VISIBLE);
            }
        });
        mSegmentedButtonGroup.getPosition();

        // Both fields start on the same day, so the first chart request covers a single day until
        // the user picks a range.
        String currentDate = AndroidUtils.getCurrentDateIND();
        tv_FromDate.setText(currentDate);
        tv_ToDate.setText(currentDate);

        tv_FromDate.setOnClickListener(view -> {
            mSelectDate(tv_FromDate);
        });
        tv_ToDate.setOnClickListener(view -> {
            mSelectDate(tv_ToDate);
        });

        // Both calls enqueue asynchronously, so their responses can arrive in either order; the
        // chart fetch relies on the date text set just above.
        mGetDataFromServer();
        mGetChartDataFromServer();

    }

    /**
     * Opens a date picker on today's date, not on the date already in the field, and writes the
     * chosen date into the given field.
     */
    private void mSelectDate(TextView dateField)
    {
        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog mDatePicker;
        mDatePicker = new DatePickerDialog(AdmFeeDashboardActivity.this, (datepicker, selectedyear, selectedmonth, selectedday) -> {

            // The picker's month is zero-based, so one is added and single digits are padded:
            // month index 2 with day 5 becomes "03" and "05", written as 05-03- followed by the
            // year.
            String monthHere = String.valueOf(selectedmonth + 1);
            if(monthHere.length()==1)
            {
                monthHere = "0"+monthHere;
            }
            String dayHere = String.valueOf(selectedday);
            if(dayHere.length()==1)
            {
                dayHere = "0"+dayHere;
            }

            dateField.setText(dayHere + "-" + monthHere + "-" + selectedyear);

            // Only the chart depends on the range, so the overall dashboard is not fetched again.
            mGetChartDataFromServer();

        }, mYear, mMonth, mDay);
        mDatePicker.show();
    }

    /**
     * Fetches the overall fee figures once, behind a non-cancelable progress dialog that is
     * dismissed on success, on failure and when building the call throws.
     */
    private void mGetDataFromServer() {

        if (AndroidUtils.isInternetConnected(AdmFeeDashboardActivity.this)) {
            SweetAlertDialog dialog = new SweetAlertDialog(AdmFeeDashboardActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();

            SharedPreferences sharedpreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
            String username = sharedpreferences.getString("Username", "");
            String password = sharedpreferences.getString("Password", "");
            try {
                ApiInterface mApiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                Call<JsonObject> apiCall = mApiInterface.getFeeDashboardDetails(username,password);
                apiCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // The dialog is dismissed first, so it closes whether or not the body is
                        // usable.
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        if (response.body() != null) {
                            if (response.body() != null) {
                                // A status of 1 means success; any other status shows the server's
                                // err text instead of updating the views.
                                if (response.body().get("status").getAsInt() == 1) {

                                    // The whole body, including status, is mapped onto
                                    // AdmFeeDashboard, and only its data part is used.
                                    AdmFeeDashboard mAdmFeeDashboard = new Gson().fromJson(response.body(), AdmFeeDashboard.class);
                                    if (mAdmFeeDashboard != null) {
                                        if (mAdmFeeDashboard.getData() != null) {
                                            setupFeeDashboard(mAdmFeeDashboard.getData());
                                        }
                                    }

                                } else {
                                    Toast.makeText(AdmFeeDashboardActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(AdmFeeDashboardActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });

            } catch (Exception e) {
                // This catch covers only errors raised while building and enqueueing the call; the
                // callbacks run later and are outside it.
                e.printStackTrace();
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
            }
        } else {
            // When offline, a toast and the shared error dialog are shown and no request is made.
            Toast.makeText(AdmFeeDashboardActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(AdmFeeDashboardActivity.this);
        }
    }

    /**
     * Fills the cards, the component list and the advance text from one response; any exception
     * stops the filling at that point and is only printed.
     */
    private void setupFeeDashboard(AdmFeeDashboardData data) {
        try {

            // Resets the view to the annual payable card, matching segment position 0.
            cv_AnnualPayable.setVisibility(View.VISIBLE);
            cv_TotalCollection.setVisibility(View.GONE);

            if (data.getOverAll() != null) {
                if (data.getOverAll().getYrProjection() != null) {
                    // The annual line uses the actual amount including concession and waiver,
                    // while the two text views below show its parts. The collection text is also
                    // set only when the year projection is present.
                    String Annual = "Annual Payable : " + data.getOverAll().getYrProjection().getActWithCW();
                    tv_annualPayable.setText(Annual);
                    tv_actualPayable.setText(data.getOverAll().getYrProjection().getAct());
                    tv_ConWev.setText(data.getOverAll().getYrProjection().getConWaiver());
                    String total = "Annual Collection : " + data.getOverAll().getPaid();
                    tv_TotalCollection.setText(total);
                }
            }

            if (data.getComponentDetails() != null) {
                if (!data.getComponentDetails().isEmpty()) {
                    // Only components whose actual amount parses above zero are listed. For
                    // example, amounts "1200", "0" and "300" give two rows. An unparseable amount
                    // throws into the catch below, so the list and the advance stay unset.
                    List<ComponentDetails> componentDetailsArr = new ArrayList<>();
                    for (ComponentDetails componentDetails : data.getComponentDetails()) {
                        if (Double.parseDouble(componentDetails.getActual()) > 0) {
                            componentDetailsArr.add(componentDetails);
                        }
                    }

                    LinearLayoutManager layoutManager = new LinearLayoutManager(AdmFeeDashboardActivity.this);
                    mRecyclerViewForComponentWise.setLayoutManager(layoutManager);
                    mRecyclerViewForComponentWise.setItemAnimator(new DefaultItemAnimator());
                    // The same adapter class also backs the mode-wise list, with a different tag
                    // string.
                    AdapterForFeeComponent mAdapter = new AdapterForFeeComponent(componentDetailsArr,"COMPONENT");
                    mRecyclerViewForComponentWise.setAdapter(mAdapter);
                }
            }

            if (data.getTotal() != null) {
                // A missing advance value is shown as "0.0".
                tv_advance.setText(data.getTotal().getAdv() == null ? "0.0" : data.getTotal().getAdv());
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Fetches mode-wise collections for the range in the two date fields. Unlike the overall
     * fetch, it shows no progress dialog, so repeated date picks can have several requests in
     * flight.
     */
    private void mGetChartDataFromServer() {
        if (AndroidUtils.isInternetConnected(AdmFeeDashboardActivity.this)) {
            SharedPreferences sharedpreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
            String username = sharedpreferences.getString("Username", "");
            String password = sharedpreferences.getString("Password", "");

            // The displayed text is trimmed and sent as is, so the server receives exactly what
            // the fields show.
            String fromDate = String.valueOf(tv_FromDate.getText()).trim();
            String toDate = String.valueOf(tv_ToDate.getText()).trim();

            try {
                ApiInterface mApiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                Call<JsonObject> apiCall = mApiInterface.mGetFeeChartDetails(username,password,fromDate,toDate);
                apiCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() != null) {
                            // Same status contract as the overall fetch: 1 updates the chart,
                            // anything else shows the err text.
                            if (response.body().get("status").getAsInt() == 1) {

                                AdmFeeModeWise mAdmFeeModeWise = new Gson().fromJson(response.body(), AdmFeeModeWise.class);
                                if (mAdmFeeModeWise != null) {
                                    if (mAdmFeeModeWise.getData() != null) {
                                        setupModeWiseFeeGraph(mAdmFeeModeWise.getData());
                                    }
                                }

                            } else {
                                Toast.makeText(AdmFeeDashboardActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        Toast.makeText(AdmFeeDashboardActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(AdmFeeDashboardActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(AdmFeeDashboardActivity.this);
        }
    }

    /**
     * Builds the pie chart and the mode-wise list from the same filtered entries, and does nothing
     * when the mode array is null or empty.
     */
    private void setupModeWiseFeeGraph(AdmFeeModeWiseData data) {
        if (data.getModeWiseColArr() != null) {
            if (!data.getModeWiseColArr().isEmpty()) {

                // Modes whose amount parses to zero or less are dropped. For example, "500", "0"
                // and "250" give two slices and two list rows.
                List<ModeWise> mModeWiseArr = new ArrayList<>();
                for (ModeWise modeWise : data.getModeWiseColArr()) {
                    if (Double.parseDouble(modeWise.getAmount()) > 0) {
                        mModeWiseArr.add(modeWise);
                    }
                }

                ArrayList<PieEntry> yValues = new ArrayList<>(); //Y-axis
                for (ModeWise mMode : mModeWiseArr) {
                    // Each slice's value is the parsed amount and its label is the mode name; the
                    // label appears only in the legend because entry labels are turned off below.
                    yValues.add(new PieEntry(Float.parseFloat(mMode.getAmount()), mMode.getName()));
                }

                // The chart library reuses these eleven colors in order when there are more slices
                // than colors, so a twelfth slice gets the first color again.
                int[] colorItems = new int[]{
                        Color.parseColor("#b5dcff"), Color.parseColor("#fa94ac"), Color.parseColor("#a6d575"), Color.parseColor("#feb183"), Color.parseColor("#f04859"),
                        Color.parseColor("#80c1c4"), Color.parseColor("#f1ce4c"), Color.parseColor("#836599"), Color.parseColor("#165A4F"), Color.parseColor("#484848"),
                        Color.parseColor("#ea6a47")};
                // The empty label keeps a data set name out of the legend, which then lists only
                // the mode names.
                PieDataSet pieDataSet = new PieDataSet(yValues, "");
                pieDataSet.setColors(colorItems);
                pieDataSet.setValueTextColor(Color.BLACK);
                pieDataSet.setValueTextSize(10);
                pieDataSet.setSliceSpace(2f);

                PieData pieData = new PieData(pieDataSet);
                mPieChartForPaymentMode.setData(pieData);

                mPieChartForPaymentMode.setCenterText("Mode Wise");
                mPieChartForPaymentMode.animateY(2000);
                mPieChartForPaymentMode.getDescription().setEnabled(false);
                mPieChartForPaymentMode.setDrawEntryLabels(false);
                // With the radius percent at zero and a hole radius of 50 percent, "Mode Wise"
                // sits in a transparent hole at the middle of the ring.
                mPieChartForPaymentMode.setCenterTextRadiusPercent(0f);
                mPieChartForPaymentMode.setDrawCenterText(true);
                mPieChartForPaymentMode.setHoleRadius(50f);
                mPieChartForPaymentMode.setHoleColor(Color.TRANSPARENT);
                // Slices start at 90 degrees instead of the library's default angle.
                mPieChartForPaymentMode.setRotationAngle(90);

                Legend legend = mPieChartForPaymentMode.getLegend();
                legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
                legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
                legend.setOrientation(Legend.LegendOrientation.VERTICAL);
                // The legend is drawn outside the chart area, in a vertical column at the top
                // left.
                legend.setDrawInside(false);
                legend.setXEntrySpace(7f);
                legend.setYEntrySpace(0f);
                legend.setYOffset(0f);

                // The Total row is appended after the pie entries are built, so it appears in the
                // list but never as a slice. Its amount is taken from data.getTotal() without the
                // positive-amount filter.
                ModeWise mModeWise = new ModeWise();
                mModeWise.setName("Total");
                mModeWise.setAmount(data.getTotal());
                mModeWiseArr.add(mModeWiseArr.size(),mModeWise);

                LinearLayoutManager layoutManager = new LinearLayoutManager(AdmFeeDashboardActivity.this);
                mRecyclerViewForModeWise.setLayoutManager(layoutManager);
                mRecyclerViewForModeWise.setItemAnimator(new DefaultItemAnimator());
                // The mode list therefore holds the positive modes followed by the Total row.
                AdapterForFeeComponent mAdapter = new AdapterForFeeComponent(mModeWiseArr,"MODE");
                mRecyclerViewForModeWise.setAdapter(mAdapter);

            }
        }
    }

    /**
     * Binds every view field used by this activity and must run after setContentView, because it
     * looks the views up in the inflated layout.
     */
    private void findViewByIDs() {
        floating_action_button_description =  findViewById(R.id.floating_action_button_description);
        floating_action_button_list = findViewById(R.id.floating_action_button_list);
        mSegmentedButtonGroup = findViewById(R.id.mSegmentedButtonGroup);
        cv_AnnualPayable = findViewById(R.id.cv_AnnualPayable);
        tv_annualPayable = findViewById(R.id.tv_annualPayable);
        tv_actualPayable = findViewById(R.id.tv_actualPayable);
        tv_ConWev = findViewById(R.id.tv_ConWev);
        cv_TotalCollection = findViewById(R.id.cv_TotalCollection);
        tv_TotalCollection = findViewById(R.id.tv_TotalCollection);
        tv_advance = findViewById(R.id.tv_advance);
        mRecyclerViewForComponentWise = findViewById(R.id.mRecyclerViewForComponentWise);
        mPieChartForPaymentMode = findViewById(R.id.mPieChartForPaymentMode);
        tv_FromDate = findViewById(R.id.tv_FromDate);
        tv_ToDate = findViewById(R.id.tv_ToDate);
        mRecyclerViewForModeWise = findViewById(R.id.mRecyclerViewForModeWise);
    }

    /**
     * Returns true for every item, so the menu event is always treated as handled; only the home
     * arrow does anything.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
        }

        return true;
    }

    /**
     * Passes the stored credentials to MySharedPefrences.mGetLoginDetails in place of the default
     * back behavior; super.onBackPressed runs only if that call throws.
     */
    @Override
    public void onBackPressed() {
        try {
            MySharedPefrences.mGetLoginDetails(this,mUsername,mPassword);
        }
        catch (Exception ex)
        {
            super.onBackPressed();
            ex.printStackTrace();
        }
    }

}
