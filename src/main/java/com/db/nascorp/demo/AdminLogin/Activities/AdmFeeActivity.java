/*
 * Shows an admin fee dashboard. It reads the saved login credentials, fetches chart data, and
 * draws pending fee as a line chart and total collection as both a bar chart and a pie chart. It
 * then fetches one day's collection, split by payment mode. Both requests share one
 * progress-dialog field and send the same credentials. The day-wise request first runs only after
 * the chart request succeeds, and later runs again each time a date is picked. The two floating
 * buttons pass on the last loaded FeeDetails, which stays null until a chart response with status
 * 1 arrives.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.Fee.FeeDateWise;
import com.db.nascorp.demo.AdminLogin.Entity.Fee.FeeDetails;
import com.db.nascorp.demo.AdminLogin.Entity.Fee.TotalCollection;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdmFeeActivity extends AppCompatActivity {
    /**
     * Single progress dialog reference shared by both requests; each request replaces it with a
     * new dialog before calling the server, so the callbacks always dismiss the most recently
     * created one.
     */
    private SweetAlertDialog dialog;
    /**
     * mUsername and mPassword come from the "LoginDetails" preferences (empty string when missing)
     * and are sent with every request; mCurrDate holds today's date and is used only for the first
     * day-wise request, because picked dates are not written back to it.
     */
    private String mUsername, mPassword, mCurrDate;
    private FloatingActionButton floating_action_button_description, floating_action_button_list;
    /**
     * Set only when a chart response has status 1; before that both floating buttons pass null as
     * the extra.
     */
    private FeeDetails mFeeDetails;

    /**
     * The line chart plots pending fee per category; the pie chart and the bar chart both plot the
     * total collection list.
     */
    private LineChart line_chart_Admission;
    private PieChart pie_chart_enquriy;
    private BarChart total_collection_horizontalBarChart;

    /**
     * One text view per payment mode plus tv_total; each mode view sits inside the matching ll_
     * row, whose visibility follows whether the server sent that mode.
     */
    private TextView tv_curr_date, tv_total, tv_DD, tv_NEFT, tv_DabitCredit, tv_IMPS, tv_BankDeposit, tv_Cash, tv_Cheque, tv_Online, tv_Snapwork, tv_UPI;
    private LinearLayout ll_UPI, ll_DD, ll_NEFT, ll_Debit_card, ll_IMPS, ll_bankDeposit, ll_cash, ll_cheque, ll_Online, ll_snapwork;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_fee);
        // Leaves the orientation to the system, so rotation recreates the activity and repeats
        // both requests.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        // Must run after setContentView, which provides the views, and before the listeners below,
        // which use the bound fields.
        findViewByIDs();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.fee));
        // The built-in title is hidden because the custom toolbar_title text view above already
        // shows the fee title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Produces day-month-year with two-digit day and month, the same shape the date picker
        // writes, so both paths send the server one format.
        mCurrDate = new SimpleDateFormat("dd-MM-yyyy", new Locale("us")).format(new Date());
        SharedPreferences mSharedPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = mSharedPreferences.getString("Username", "");
        mPassword = mSharedPreferences.getString("Password", "");
        tv_curr_date.setText(mCurrDate);

        // The picker always opens on the current date, not on the date currently shown in
        // tv_curr_date.
        tv_curr_date.setOnClickListener(v -> {
            final Calendar c = Calendar.getInstance();
            int mYear = c.get(Calendar.YEAR);
            int mMonth = c.get(Calendar.MONTH);
            int mDay = c.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePickerDialog = new DatePickerDialog(AdmFeeActivity.this,
                    (view, year, monthOfYear, dayOfMonth) -> {
                        // DatePicker months are zero-based, hence the +1; for example dayOfMonth 7
                        // and monthOfYear 2 give "07-03-" followed by the four-digit year.
                        String mNewDate = String.format(Locale.US, "%02d-%02d-%04d", dayOfMonth, monthOfYear + 1, year);
                        tv_curr_date.setText(mNewDate);
                        // Only the payment-mode panel is refreshed for the chosen date; the charts
                        // keep the data from the first load.
                        mDayWiseFeeCollections(mNewDate);
                    }, mYear, mMonth, mDay);
            datePickerDialog.show();
        });

        floating_action_button_description.setOnClickListener(v -> {
            Intent intent = new Intent(AdmFeeActivity.this, AdmFeeDescriptionActivity.class);
            // Sends whatever FeeDetails was last loaded, possibly null, to the description screen;
            // this screen stays on the back stack.
            intent.putExtra("FeeDetails", mFeeDetails);
            startActivity(intent);
        });
        floating_action_button_list.setOnClickListener(v -> {
            Intent intent = new Intent(AdmFeeActivity.this, AdmFeeListActivity.class);
            intent.putExtra("FeeDetails", mFeeDetails);
            startActivity(intent);
            // Finishing here removes this screen, so leaving the list screen does not return to
            // it, unlike the description button.
            finish();
        });

        // Chart data is requested first; the day-wise request for today is chained from its
        // success callback.
        mGetDataFromServer();
    }

    /**
     * The parameter shadows the field of the same name, so the date sent is the argument, either
     * today's date or one picked by the user.
     */
    private void mDayWiseFeeCollections(String mCurrDate) {
        // Replaces the shared dialog field; the dialog cannot be cancelled by the user and is
        // closed only by the code paths below.
        dialog = new SweetAlertDialog(AdmFeeActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(this.getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        // When offline, no call is made: the dialog is closed, a toast is shown and the error
        // dialog opens.
        if (AndroidUtils.isInternetConnected(AdmFeeActivity.this)) {
            try {
                // Retrofit's enqueue runs the call in the background and delivers these callbacks
                // on the main thread, so the views can be updated directly inside them.
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getFeeCollectionOndate(mUsername, mPassword, mCurrDate).enqueue(new Callback<FeeDateWise>() {
                    @Override
                    public void onResponse(Call<FeeDateWise> call, Response<FeeDateWise> response) {
                        // Closed first so the dialog goes away whatever the response holds.
                        if (dialog.isShowing())
                            dialog.dismissWithAnimation();
                        if (response.body() != null) {
                            // Only status 1 counts as data; any other status, like an empty body,
                            // only shows the no-data toast and leaves the panel as it was.
                            if (response.body() != null && response.body().getStatus() == 1) {
                                FeeDateWise mFeeDateWise = response.body();
                                if (mFeeDateWise != null && mFeeDateWise.getData() != null && mFeeDateWise.getData() != null) {
                                    // The total is written even when getModes() is null, in which
                                    // case the mode rows keep whatever visibility and text an
                                    // earlier date left.
                                    tv_total.setText(mFeeDateWise.getData().getTotal());
                                    if(mFeeDateWise.getData().getModes()!=null) {
                                        // Every mode follows the same rule: a non-null value shows
                                        // its row and text, null hides the row. For example, a
                                        // response with only Cash and UPI set leaves just those
                                        // two rows visible.
                                        if (mFeeDateWise.getData().getModes().getDD() != null) {
                                            ll_DD.setVisibility(View.VISIBLE);
                                            tv_DD.setText(mFeeDateWise.getData().getModes().getDD());
                                        } else
                                            ll_DD.setVisibility(View.GONE);
                                        if (mFeeDateWise.getData().getModes().getNEFT() != null) {
                                            ll_NEFT.setVisibility(View.VISIBLE);
                                            tv_NEFT.setText(mFeeDateWise.getData().getModes().getNEFT());
                                        } else
                                            ll_NEFT.setVisibility(View.GONE);
                                        if (mFeeDateWise.getData().getModes().getCreditDebitCard() != null) {
                                            ll_Debit_card.setVisibility(View.VISIBLE);
                                            tv_DabitCredit.setText(mFeeDateWise.getData().getModes().getCreditDebitCard());
                                        } else
                                            ll_Debit_card.setVisibility(View.GONE);
                                        if (mFeeDateWise.getData().getModes().getIMPS() != null) {
                                            ll_IMPS.setVisibility(View.VISIBLE);
                                            tv_IMPS.setText(mFeeDateWise.getData().getModes().getIMPS());
                                        } else
                                            ll_IMPS.setVisibility(View.GONE);
                                        if (mFeeDateWise.getData().getModes().getBankDeposit() != null) {
                                            ll_bankDeposit.setVisibility(View.VISIBLE);
                                            tv_BankDeposit.setText(mFeeDateWise.getData().getModes().getBankDeposit());
                                        } else
                                            ll_bankDeposit.setVisibility(View.GONE);
                                        if (mFeeDateWise.getData().getModes().getCash() != null) {
                                            ll_cash.setVisibility(View.VISIBLE);
                                            tv_Cash.setText(mFeeDateWise.getData().getModes().getCash());
                                        } else
                                            ll_cash.setVisibility(View.GONE);
                                        if (mFeeDateWise.getData().getModes().getCheque() != null) {
                                            ll_cheque.setVisibility(View.VISIBLE);
                                            tv_Cheque.setText(mFeeDateWise.getData().getModes().getCheque());
                                        } else
                                            ll_cheque.setVisibility(View.GONE);
                                        if (mFeeDateWise.getData().getModes().getOnline() != null) {
                                            ll_Online.setVisibility(View.VISIBLE);
                                            tv_Online.setText(mFeeDateWise.getData().getModes().getOnline());
                                        } else
                                            ll_Online.setVisibility(View.GONE);
                                        if (mFeeDateWise.getData().getModes().getSnapwork() != null) {
                                            ll_snapwork.setVisibility(View.VISIBLE);
                                            tv_Snapwork.setText(mFeeDateWise.getData().getModes().getSnapwork());
                                        } else
                                            ll_snapwork.setVisibility(View.GONE);
                                        if (mFeeDateWise.getData().getModes().getUPI() != null) {
                                            ll_UPI.setVisibility(View.VISIBLE);
                                            tv_UPI.setText(mFeeDateWise.getData().getModes().getUPI());
                                        } else
                                            ll_UPI.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                Toast.makeText(AdmFeeActivity.this, AdmFeeActivity.this.getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(AdmFeeActivity.this, AdmFeeActivity.this.getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<FeeDateWise> call, Throwable t) {
                        if (dialog.isShowing())
                            dialog.dismissWithAnimation();
                        Toast.makeText(AdmFeeActivity.this, AdmFeeActivity.this.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
                if (dialog.isShowing())
                    dialog.dismissWithAnimation();
            }
        } else {
            if (dialog.isShowing())
                dialog.dismissWithAnimation();
            Toast.makeText(AdmFeeActivity.this, AdmFeeActivity.this.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            // Shown in addition to the toast; both appear on every offline attempt, including each
            // date pick.
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * Loads the data for all three charts and, on success, the day-wise panel for today; it runs
     * from onCreate.
     */
    private void mGetDataFromServer() {
        dialog = new SweetAlertDialog(AdmFeeActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(this.getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        if (AndroidUtils.isInternetConnected(AdmFeeActivity.this)) {
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getFeeChartDetails(mUsername, mPassword).enqueue(new Callback<FeeDetails>() {
                    @Override
                    public void onResponse(Call<FeeDetails> call, Response<FeeDetails> response) {
                        if (dialog.isShowing())
                            dialog.dismissWithAnimation();
                        // A null body, a non-1 status or a failure each leave mFeeDetails
                        // unchanged and the day-wise panel unloaded.
                        if (response.body() != null) {
                            if (response.body() != null && response.body().getStatus() == 1) {
                                // Stored before drawing so the floating buttons can pass it on
                                // even if chart drawing throws.
                                mFeeDetails = response.body();
                                if (mFeeDetails != null) {
                                    mMakeChartWithData(mFeeDetails);
                                    // Runs only after the charts are drawn, so the day-wise
                                    // request replaces the dialog field after this callback has
                                    // already closed the old dialog.
                                    mDayWiseFeeCollections(mCurrDate);
                                }
                            } else {
                                Toast.makeText(AdmFeeActivity.this, AdmFeeActivity.this.getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(AdmFeeActivity.this, AdmFeeActivity.this.getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<FeeDetails> call, Throwable t) {
                        if (dialog.isShowing())
                            dialog.dismissWithAnimation();
                        Toast.makeText(AdmFeeActivity.this, AdmFeeActivity.this.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
                if (dialog.isShowing())
                    dialog.dismissWithAnimation();
            }
        } else {
            if (dialog.isShowing())
                dialog.dismissWithAnimation();
            Toast.makeText(AdmFeeActivity.this, AdmFeeActivity.this.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * Builds three charts in order: line, then bar, then pie. They share one try block, so an
     * exception in any section also skips the sections after it.
     */
    private void mMakeChartWithData(FeeDetails details) {
        try {
            // The line chart needs getData() and getPending() to be non-null, while the bar and
            // pie sections check only details and fail through the catch if getData() is null.
            if (details != null && details.getData() != null && details.getData().getPending() != null) {
                ArrayList<Entry> mPendingFeeEntryArrayList = new ArrayList<>();
                String[] mPendingCategories = details.getData().getPending().getCategories();
                // Only the first series of pending data is plotted; an empty series list throws
                // here and skips every chart.
                Float[] mPendingFeeData = details.getData().getPending().getData().get(0).getData();
                // Each value is plotted at its array index; values [120, 80] become points (0,120)
                // and (1,80), labelled with categories[0] and categories[1].
                for (int i = 0; i < mPendingFeeData.length; i++) {
                    mPendingFeeEntryArrayList.add(new Entry(i,mPendingFeeData[i]));
                }

                LineDataSet mPendingFeeDataSet = new LineDataSet(mPendingFeeEntryArrayList, "Pending Fee");
                mPendingFeeDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                mPendingFeeDataSet.setHighlightEnabled(true);
                mPendingFeeDataSet.setLineWidth(2f);
                mPendingFeeDataSet.setColor(Color.parseColor("#82B9EC"));
                mPendingFeeDataSet.setCircleColor(ContextCompat.getColor(AdmFeeActivity.this, R.color.leave_pending));
                mPendingFeeDataSet.setCircleRadius(6f);
                mPendingFeeDataSet.setCircleHoleRadius(3f);
                mPendingFeeDataSet.setDrawHighlightIndicators(true);
                mPendingFeeDataSet.setHighLightColor(ContextCompat.getColor(AdmFeeActivity.this, R.color.dark_red));
                mPendingFeeDataSet.setValueTextSize(6f);
                mPendingFeeDataSet.setValueTextColor(ContextCompat.getColor(AdmFeeActivity.this, R.color.colorPrimaryDark));
                // This later call wins over the setHighlightEnabled(true) above, so tapping the
                // line chart does not highlight points.
                mPendingFeeDataSet.setHighlightEnabled(false);

                LineData mPendingFeeLineData = new LineData(mPendingFeeDataSet);
                line_chart_Admission.getDescription().setEnabled(false);
                line_chart_Admission.getAxisRight().setEnabled(true);
                line_chart_Admission.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                line_chart_Admission.animateY(2000);
                line_chart_Admission.getXAxis().setGranularityEnabled(true);
                // With granularity 1 the axis steps only by whole indexes, which are the only
                // values IndexAxisValueFormatter can map to category names.
                line_chart_Admission.getXAxis().setGranularity(1f);
                // Asks for one label per entry so every category can get its own label.
                line_chart_Admission.getXAxis().setLabelCount(mPendingFeeDataSet.getEntryCount());
                line_chart_Admission.setData(mPendingFeeLineData);
                // X labels are drawn vertically.
                line_chart_Admission.getXAxis().setLabelRotationAngle(-90f);
                line_chart_Admission.getAxisLeft().setDrawGridLines(false);
                line_chart_Admission.getAxisRight().setDrawGridLines(false);
                line_chart_Admission.getXAxis().setTextSize(6f);
                line_chart_Admission.getAxisLeft().setTextSize(8f);
                line_chart_Admission.setDrawGridBackground(true);
                // The right axis is turned on but draws no labels, so only the left axis shows
                // values.
                line_chart_Admission.getAxisRight().setDrawLabels(false);
                line_chart_Admission.getAxisLeft().setDrawLabels(true);
                line_chart_Admission.getAxisLeft().setTextSize(8f);
                Legend mPendingFee_Legend = line_chart_Admission.getLegend();
                mPendingFee_Legend.setTextSize(8f);
                mPendingFee_Legend.setTextColor(Color.BLACK);
                mPendingFee_Legend.setForm(Legend.LegendForm.CIRCLE);

                XAxis mPendingFee_XAxis = line_chart_Admission.getXAxis();
                mPendingFee_XAxis.setDrawGridLines(false);
                // Maps each x index to the category at the same position; the categories array
                // must line up with the data array for labels to match points.
                mPendingFee_XAxis.setValueFormatter(new IndexAxisValueFormatter(mPendingCategories));
            }

            if (details != null) {
                ArrayList<BarEntry> mTotalCollectionEntryArrayList = new ArrayList<>();
                // The same total collection list feeds both this bar chart and the pie chart
                // below; a null list throws and is caught.
                List<TotalCollection> mTotalCollectionList = details.getData().getTotalCollection();

                String[] mTotalCollectionCategory = new String[mTotalCollectionList.size()];
                for (int i = 0; i < mTotalCollectionList.size(); i++) {
                    // Each y value arrives as text and is parsed; for example name "Cash" with y
                    // "1500" gives a bar of 1500 at index 0 labelled "Cash". Text that is not a
                    // number throws NumberFormatException, which skips the pie chart too.
                    mTotalCollectionEntryArrayList.add(new BarEntry(i, Float.parseFloat((mTotalCollectionList.get(i).getY()))));//Y-value
                    mTotalCollectionCategory[i] = mTotalCollectionList.get(i).getName();//X-value
                }

                BarDataSet label_dataSet = new BarDataSet(mTotalCollectionEntryArrayList, "Total Collection");
                label_dataSet.setColor(Color.parseColor("#82B9EC"));
                label_dataSet.setValueTextColor(Color.BLACK);
                label_dataSet.setValueTextSize(6f);
                label_dataSet.setHighlightEnabled(false);

                BarData label_barData = new BarData(label_dataSet);
                total_collection_horizontalBarChart.setData(label_barData);
                // Fits the bars to the x range so the first and last bars are not cut in half at
                // the edges.
                total_collection_horizontalBarChart.setFitBars(true);
                total_collection_horizontalBarChart.animateY(2000);
                total_collection_horizontalBarChart.getDescription().setEnabled(false);
                total_collection_horizontalBarChart.getAxisLeft().setDrawGridLines(false);
                total_collection_horizontalBarChart.getAxisRight().setDrawGridLines(false);
                total_collection_horizontalBarChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                total_collection_horizontalBarChart.getXAxis().setTextSize(6f);
                total_collection_horizontalBarChart.setDrawGridBackground(true);
                total_collection_horizontalBarChart.getAxisRight().setDrawLabels(false);
                total_collection_horizontalBarChart.getAxisLeft().setDrawLabels(true);
                total_collection_horizontalBarChart.getAxisLeft().setTextSize(8f);
                XAxis label_XAxis = total_collection_horizontalBarChart.getXAxis();
                // Bar index i is labelled with the name of list item i, which is filled in the
                // same loop as the bars.
                label_XAxis.setValueFormatter(new IndexAxisValueFormatter(mTotalCollectionCategory));
                label_XAxis.setGranularity(1f);
                label_XAxis.setGranularityEnabled(true);

                Legend label_Legend = total_collection_horizontalBarChart.getLegend();
                label_Legend.setTextSize(8f);
                label_Legend.setTextColor(Color.BLACK);
                label_Legend.setForm(Legend.LegendForm.CIRCLE);
                label_XAxis.setValueFormatter(new IndexAxisValueFormatter(mTotalCollectionCategory));
                label_XAxis.setDrawGridLines(false);
                label_XAxis.setGranularity(1f);
                label_XAxis.setGranularityEnabled(true);
                total_collection_horizontalBarChart.getAxisRight().setEnabled(true);
                // Redraws the bar chart with the new data and settings.
                total_collection_horizontalBarChart.invalidate();
            }

            if (details != null) {
                ArrayList<PieEntry> mTotalCollectionEntryArrayList = new ArrayList<>();
                List<TotalCollection> mTotalCollectionList = details.getData().getTotalCollection();

                String[] mTotalCollectionCategory = new String[mTotalCollectionList.size()];
                for (int i = 0; i < mTotalCollectionList.size(); i++) {
                    // Each slice takes its size from the parsed y value and its label from the
                    // item's name, so slices appear in list order.
                    mTotalCollectionEntryArrayList.add(new PieEntry(Float.parseFloat((mTotalCollectionList.get(i).getY())), mTotalCollectionList.get(i).getName()));//Y-value
                    mTotalCollectionCategory[i] = mTotalCollectionList.get(i).getName();//X-value
                }

                // Empty label, so the legend lists only the slice names with no dataset title.
                PieDataSet pieDataSet = new PieDataSet(mTotalCollectionEntryArrayList, "");
                // Slices take their colours from the library's COLORFUL_COLORS palette.
                pieDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
                pieDataSet.setValueTextColor(Color.BLACK);
                pieDataSet.setValueTextSize(10f);

                PieData pieData = new PieData(pieDataSet);
                pie_chart_enquriy.setData(pieData);
                pie_chart_enquriy.setCenterText("Total Collection");
                pie_chart_enquriy.animateY(2000);
                pie_chart_enquriy.getDescription().setEnabled(false);
                // Names are not drawn on the slices, so they appear only in the legend.
                pie_chart_enquriy.setDrawEntryLabels(false);
                pie_chart_enquriy.setCenterTextRadiusPercent(50f);
                // The centre text set above is not drawn while this is false.
                pie_chart_enquriy.setDrawCenterText(false);
                // A hole radius of 10 percent of the pie leaves a small ring in the middle.
                pie_chart_enquriy.setHoleRadius(10f);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Binds every view field used by this activity; each ID must exist in activity_adm_fee, or the
     * field is null and the first use of it throws.
     */
    private void findViewByIDs() {
        floating_action_button_description = findViewById(R.id.floating_action_button_description);
        floating_action_button_list = findViewById(R.id.floating_action_button_list);

        tv_curr_date = findViewById(R.id.tv_curr_date);
        tv_total = findViewById(R.id.tv_total);
        tv_DD = findViewById(R.id.tv_DD);
        tv_NEFT = findViewById(R.id.tv_NEFT);
        tv_DabitCredit = findViewById(R.id.tv_DabitCredit);
        tv_IMPS = findViewById(R.id.tv_IMPS);
        tv_BankDeposit = findViewById(R.id.tv_BankDeposit);
        tv_Cash = findViewById(R.id.tv_Cash);
        tv_Cheque = findViewById(R.id.tv_Cheque);
        tv_Online = findViewById(R.id.tv_Online);
        tv_Snapwork = findViewById(R.id.tv_Snapwork);
        tv_UPI = findViewById(R.id.tv_UPI);

        pie_chart_enquriy = findViewById(R.id.pie_chart_enquriy);
        line_chart_Admission = findViewById(R.id.line_chart_Admission);
        total_collection_horizontalBarChart = findViewById(R.id.total_collection_horizontalBarChart);

        ll_UPI = findViewById(R.id.ll_UPI);
        ll_DD = findViewById(R.id.ll_DD);
        ll_NEFT = findViewById(R.id.ll_NEFT);
        ll_Debit_card = findViewById(R.id.ll_Debit_card);
        ll_IMPS = findViewById(R.id.ll_IMPS);
        ll_bankDeposit = findViewById(R.id.ll_bankDeposit);
        ll_cash = findViewById(R.id.ll_cash);
        ll_cheque = findViewById(R.id.ll_cheque);
        ll_Online = findViewById(R.id.ll_Online);
        ll_snapwork = findViewById(R.id.ll_snapwork);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow goes through the same back handling as the device back button.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so no menu selection is passed on to the superclass.
        return true;
    }

    @Override
    public void onBackPressed() {
        try {
            MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
