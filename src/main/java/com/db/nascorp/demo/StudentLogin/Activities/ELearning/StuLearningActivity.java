/*
 * Shows a list of learning topics with pull-to-refresh and a filter dialog. Each load shows a
 * progress dialog and waits one second on the main thread. It then fills the RecyclerView from a
 * fixed list of ten topic names through AdapterForLearning and closes the dialog. The toolbar menu
 * opens a filter dialog with two date pickers and a search field; its search button closes the
 * dialog and runs a one-second loader without changing the list. The dialog field is shared by the
 * start and stop loader helpers.
 */
package com.db.nascorp.demo.StudentLogin.Activities.ELearning;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForLearning;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class StuLearningActivity extends AppCompatActivity {

    private RecyclerView mRecyclerViewLearning;
    private SwipeRefreshLayout mSwipeRefreshLayoutLearning;
    /**
     * Holds the most recently started progress dialog. mStopLoader dismisses only this one, so
     * each mStartLoader must be matched by one mStopLoader before the next start.
     */
    private SweetAlertDialog dialog;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_learning);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        findViewByIds();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView tvHeader = toolbar.findViewById(R.id.toolbar_title);
        tvHeader.setText(getResources().getString(R.string.Topics));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Pull-to-refresh reruns the same delayed load; the spinner is cleared inside the posted
        // task, one second after the pull.
        mSwipeRefreshLayoutLearning.setOnRefreshListener(this::mSetListOfTopics);

        mSetListOfTopics();

    }

    private void mSetListOfTopics() {
        // The loader is shown before the delay so progress is visible during the one-second wait.
        mStartLoader();
        // Posting to the main looper keeps the view and adapter changes on the UI thread, 1000 ms
        // later.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            mSwipeRefreshLayoutLearning.setRefreshing(false);
            List<String> listOfTopics = new ArrayList<>();
            listOfTopics.add("English topic 1");
            listOfTopics.add("Hindi topic 2");
            listOfTopics.add("Math topic 3");
            listOfTopics.add("Computer topic 4");
            listOfTopics.add("Social Science topic 5");
            listOfTopics.add("Science topic 6");
            listOfTopics.add("History topic 7");
            listOfTopics.add("Art & Craft topic 8");
            listOfTopics.add("Communication topic 9");
            listOfTopics.add("Extra Curricular Activities topic 10");

            // The layout manager and a new adapter are set on every load, so a refresh replaces
            // the previous adapter rather than updating it.
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            mRecyclerViewLearning.setLayoutManager(linearLayoutManager);
            mRecyclerViewLearning.setItemAnimator(new DefaultItemAnimator());
            mRecyclerViewLearning.setHasFixedSize(true);
            final AdapterForLearning adapterForLearning = new AdapterForLearning(this, listOfTopics);
            mRecyclerViewLearning.setAdapter(adapterForLearning);
            adapterForLearning.notifyDataSetChanged();
            mStopLoader();
        }, 1000);
    }

    /**
     * Creates a new non-cancelable progress dialog on each call and stores it in the field.
     */
    private void mStartLoader() {
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
    }

    private void mStopLoader() {
        dialog.dismissWithAnimation();
    }

    private void findViewByIds() {
        mSwipeRefreshLayoutLearning = findViewById(R.id.mSwipeRefreshLayoutLearning);
        mRecyclerViewLearning = findViewById(R.id.mRecyclerViewLearning);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        else if (item.getItemId() == R.id.action_filletr) {

            // Filter Dialog box here
            final Dialog dialog = new Dialog(this);
            //this will enable the background transparent
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            dialog.setContentView(R.layout.layout_for_learning_filter);
            // Because the dialog is cancelable, tapping outside it or pressing Back closes it
            // without a search.
            dialog.setCancelable(true);
            LinearLayout ll_dateFrom = dialog.findViewById(R.id.ll_dateFrom);
            TextView tv_DateFrom = dialog.findViewById(R.id.tv_DateFrom);
            LinearLayout ll_dateTo = dialog.findViewById(R.id.ll_dateTo);
            TextView tv_DateTo = dialog.findViewById(R.id.tv_DateTo);
            EditText et_fts_search = dialog.findViewById(R.id.et_fts_search);
            Button mBtnSearch = dialog.findViewById(R.id.btn_Search);

            // Each date row opens a DatePickerDialog preset to today from Calendar. The chosen
            // date is written as day/month/year with the month shifted by one, since the picker
            // counts January as 0; for example, month 2 is shown as 3.
            ll_dateFrom.setOnClickListener(view -> {
                //To show current date in the dialog
                final Calendar c = Calendar.getInstance();
                final int mYear = c.get(Calendar.YEAR);
                final int mMonth = c.get(Calendar.MONTH);
                final int mDay = c.get(Calendar.DAY_OF_MONTH);

                //Date picker dialog here
                DatePickerDialog datePickerDialog = new DatePickerDialog(StuLearningActivity.this,
                        (view1, year, month, dayOfMonth) -> {
                            // set day of month , month and year value in the text view
                            tv_DateFrom.setText(dayOfMonth + "/" + (month + 1) + "/" + year);
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            });
            // Works like the From row but writes into tv_DateTo; the two dates are not compared
            // with each other here.
            ll_dateTo.setOnClickListener(view -> {
                //To show current date in the dialog

                final Calendar c = Calendar.getInstance();
                final int mYear = c.get(Calendar.YEAR);
                final int mMonth = c.get(Calendar.MONTH);
                final int mDay = c.get(Calendar.DAY_OF_MONTH);

                //Date picker dialog here
                DatePickerDialog datePickerDialog = new DatePickerDialog(StuLearningActivity.this,
                        (view12, year, month, dayOfMonth) -> {
                            // set day of month , month and year value in the text view
                            tv_DateTo.setText(dayOfMonth + "/" + (month + 1) + "/" + year);
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            });
            // Search closes the filter dialog before starting the loader, so only the progress
            // dialog remains on screen.
            mBtnSearch.setOnClickListener(view -> {
                dialog.dismiss();
                mRefreshLayouts();
            });
            //now that the dialog is set up, it's time to show it
            dialog.show();
        }
        // Returning true marks every menu item as handled, including ones that match neither
        // branch.
        return true;
    }

    /**
     * Only shows and hides the loader over one second; the list, the chosen dates and the search
     * text are left as they are.
     */
    private void mRefreshLayouts() {
        mStartLoader();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            mStopLoader();
        }, 1000);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // Inflates the menu that supplies action_filletr; an inflation failure is printed and
            // the method still returns true, so the menu is still shown.
            getMenuInflater().inflate(R.menu.fillter_new, menu);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
