/*
 * Shows a teacher the students who came late on a chosen day and lets them record new late comers.
 * Login credentials are read from shared preferences on every load of the list and reused by the
 * save and student-search requests. The add flow opens one bottom sheet for the date and the
 * student list, and a second sheet for a text search whose result adapter works with the static
 * selection list. Saving sends that list's ids for the chosen date, empties the list, and reloads
 * the late-comer list. Every request first checks connectivity and reports failures with a toast.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.TeacherLogin.Entity.LateComers.LateComers;
import com.db.nascorp.demo.TeacherLogin.Entity.LateComers.LateComersSelectedStudents;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForLateComers;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForSelectedStuLateComers;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.db.nascorp.demo.VisitorLogin.Entity.StuFts;
import com.db.nascorp.demo.VisitorLogin.Entity.StudentsFtsDetails;
import com.db.nascorp.demo.VisitorLogin.RecyclerviewAdapter.AdapterForVisitorStudents;
import com.google.android.material.bottomsheet.BottomSheetDialog;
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

public class TchLateComersActivity extends AppCompatActivity {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerViewLateComers, mRecyclerViewSelectedStu;
    private LinearLayout ll_parent,ll_Date;
    private TextView tv_Date,tv_students;
    /**
     * Set only inside getDataFromServer, so the save and search requests depend on at least one
     * list load having run while connected.
     */
    private String mUsername,mPassword;
    private FloatingActionButton mFloatingActionButton;
    /**
     * Static, so the selection outlives any one dialog and is reachable from other classes; this
     * class only reads it, shows it and clears it after a save.
     */
    public static List<LateComersSelectedStudents> mListOfSelectedStu = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViewByIds must run after the layout is set and before the listeners below, which use
        // the fields it fills.
        setContentView(R.layout.activity_tch_late_comers);

        findViewByIds();
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(getResources().getString(R.string.LateComers));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The reload is delayed by 2000 ms on the main thread. It then resets the label to today,
        // requests the list with a null date as on first load, and hides the spinner.
        mSwipeRefreshLayout.setOnRefreshListener(() -> new Handler(Looper.getMainLooper()).postDelayed(() -> {
            tv_Date.setText(AndroidUtils.getCurrentDateIND());
            getDataFromServer(null);
            mSwipeRefreshLayout.setRefreshing(false);
        }, 2000));

        tv_Date.setText(AndroidUtils.getCurrentDateIND());
        // "GET" mode makes a picked date both update the label and reload the list for that day.
        ll_Date.setOnClickListener(view -> mSelectDate(tv_Date,"GET"));

        mFloatingActionButton.setOnClickListener(view -> mOpenDialogForAddLateComers());

        // This first load also reads the stored credentials into mUsername and mPassword.
        getDataFromServer(null);
    }

    /**
     * Writes the picked date into the given TextView as dd-MM-yyyy. Only the "GET" action triggers
     * a server reload; any other action, such as "ADD", just sets the text.
     */
    private void mSelectDate(TextView mTextView,String mForAction) {
        Calendar mCalendar = Calendar.getInstance();
        int mYear   = mCalendar.get(Calendar.YEAR);
        int mMonth  = mCalendar.get(Calendar.MONTH);
        int mDay    = mCalendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(TchLateComersActivity.this,
                (view, year, monthOfYear, dayOfMonth) -> {
                    // The picker's month is zero-based, so it is incremented and zero-padded; for
                    // example, month index 2 and day 5 give "05-03-" followed by the year.
                    String myMonth = String.valueOf((monthOfYear + 1));
                    if (myMonth.length() == 1)
                        myMonth = "0" + myMonth;
                    String myDay = String.valueOf(dayOfMonth);
                    if (myDay.length() == 1)
                        myDay = "0" + myDay;
                    String date = myDay + "-" + myMonth + "-" + year;
                    mTextView.setText(date);
                    if (mForAction.equalsIgnoreCase("GET"))
                        getDataFromServer(date);
                }, mYear, mMonth, mDay);
        // Caps the picker at the current time, so no future day can be chosen.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();

    }

    /**
     * Builds the add sheet and assigns the activity fields mRecyclerViewSelectedStu and
     * tv_students. Both the search callback and mGetSelectedLateStudents use those fields, so this
     * sheet must be opened before either of them.
     */
    private void mOpenDialogForAddLateComers() {
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(TchLateComersActivity.this);
        mBottomSheetDialog.setContentView(R.layout.layout_for_add_late_comers);
        // Outside taps are ignored, so the only ways out are tapping the title or saving.
        mBottomSheetDialog.setCanceledOnTouchOutside(false);
        TextView tv_title = mBottomSheetDialog.findViewById(R.id.tv_title);
        tv_title.setOnClickListener(view -> mBottomSheetDialog.dismiss());

        TextView tv_Dates = mBottomSheetDialog.findViewById(R.id.tv_Date);
        tv_Dates.setText(AndroidUtils.getCurrentDateIND());
        LinearLayout mLinearLayoutDate = mBottomSheetDialog.findViewById(R.id.ll_Date);
        // "ADD" mode only changes this sheet's date label; the list on screen is not reloaded.
        mLinearLayoutDate.setOnClickListener(view -> mSelectDate(tv_Dates,"ADD"));

        TextView tvSpinStudent = mBottomSheetDialog.findViewById(R.id.tvSpinStudent);
        // Tapping the student field opens the search sheet, and that TextView is passed on to the
        // result adapter.
        tvSpinStudent.setOnClickListener(view -> mTypeAndSearch(tvSpinStudent));

        mRecyclerViewSelectedStu = mBottomSheetDialog.findViewById(R.id.mRecyclerViewSelectedStu);
        tv_students = mBottomSheetDialog.findViewById(R.id.tv_students);

        Button btn_save = mBottomSheetDialog.findViewById(R.id.btn_save);
        // mSaveData copies the ids before it returns, so clearing the shared list right after does
        // not change the request already being built.
        btn_save.setOnClickListener(view -> {
            mSaveData(tv_Dates.getText().toString().trim());
            // Emptying the selection means the next add sheet starts with no students selected.
            mListOfSelectedStu.clear();
            mBottomSheetDialog.dismiss();
        });

        mBottomSheetDialog.show();
    }

    /**
     * Sends the selected student ids for the given dd-MM-yyyy date. On success it reloads today's
     * list; otherwise it shows the server's "err" text or a generic error.
     */
    private void mSaveData(String date) {
        if (AndroidUtils.isInternetConnected(TchLateComersActivity.this)){
            List<String> mStringList = new ArrayList<>();
            for (LateComersSelectedStudents mDataModels : mListOfSelectedStu){
                // Collects ids in selection order. With no selection, an empty list is still sent.
                mStringList.add(mDataModels.getId());
            }

            try{
                // The ids go as one string from List.toString; for example, ids "12" and "15"
                // become "[12, 15]".
                Call<JsonObject> call = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).saveLateComersDetails(
                        mUsername,
                        mPassword,
                        date,
                        mStringList.toString());
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                        // Success means the JSON "status" field equals 1. Any other value, or no
                        // body at all, is treated as a failure.
                        if (response.body() != null && response.body().get("status").getAsInt() == 1){
                            Toast.makeText(TchLateComersActivity.this, getResources().getString(R.string.saveSuccessfully), Toast.LENGTH_SHORT).show();
                            // Reloads with a null date, which matches the initial load rather than
                            // the date that was just saved.
                            getDataFromServer(null);
                        }else {
                            // With a body present, its "err" text is shown with " !" appended;
                            // without a body, a generic message is shown.
                            Toast.makeText(TchLateComersActivity.this, response.body() != null ? response.body().get("err").getAsString() + " !"
                                    : getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        Toast.makeText(TchLateComersActivity.this,
                                getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }

        }else {
            Toast.makeText(TchLateComersActivity.this, getResources().getString(R.string.dataConnectionNO)
                    , Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(TchLateComersActivity.this);
        }
    }

    //============================For FTS search and select student=============
    private void mTypeAndSearch(TextView tvSpinStudent){

        // Opens a second bottom sheet over the add sheet for a free-text student search; any
        // exception while building it is only printed.
        try {
            final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(TchLateComersActivity.this);
            mBottomSheetDialog.setContentView(R.layout.layout_for_select_students);
            mBottomSheetDialog.setCanceledOnTouchOutside(false);

            TextView tvClose = mBottomSheetDialog.findViewById(R.id.tv_close);
            tvClose.setOnClickListener(v -> mBottomSheetDialog.dismiss());


            EditText et_SearchStudents = mBottomSheetDialog.findViewById(R.id.et_SearchStudents);

            RecyclerView mRecyclerViewStudents = mBottomSheetDialog.findViewById(R.id.mRecyclerViewStudents);

            ImageButton btn_search = mBottomSheetDialog.findViewById(R.id.btn_search);
            btn_search.setOnClickListener(v -> {
                // Hides the keyboard before searching so the results list is not covered.
                InputMethodManager mImm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                mImm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                String searchTxt = et_SearchStudents.getText().toString().trim();
                // Blank input is rejected locally with a toast and never reaches the server.
                if (searchTxt.isEmpty()){
                    Toast.makeText(TchLateComersActivity.this, getResources().getString(R.string.emptySearch),
                            Toast.LENGTH_SHORT).show();
                }else {
                    mGetStudentBtFTS(searchTxt,mRecyclerViewStudents,mBottomSheetDialog,tvSpinStudent);
                }

            });
            mBottomSheetDialog.show();
        }catch (Exception e){

            e.printStackTrace();
        }



    }

    /**
     * Runs the text search and fills the given RecyclerView with the matches. The adapter also
     * receives the search sheet and the student field, and works in "Add_Late_Comers_Student"
     * mode.
     */
    private void mGetStudentBtFTS(String searchText, final RecyclerView mRecyclerViewStudents, BottomSheetDialog mBottomSheetDialog, TextView tvSpinStudent){

        if (AndroidUtils.isInternetConnected(TchLateComersActivity.this)) {

            try{
                Call<JsonObject> call = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getStudentsDataByFts(
                        mUsername,
                        mPassword,
                        searchText);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() != null && response.body().get("status").getAsInt() == 1){

                            // Gson maps the whole response object onto StuFts. The student list is
                            // then reached through getData().getStudents().
                            StuFts stuFts = new Gson().fromJson(response.body(), StuFts.class);
                            if (stuFts != null) {
                                try {
                                    if (stuFts.getData() != null) {
                                        List<StudentsFtsDetails> studentsList = stuFts.getData().getStudents();
                                        if (studentsList != null && !studentsList.isEmpty()){
                                            // The results are copied into a new list before the
                                            // selection flags are changed and the list is handed
                                            // to the adapter.
                                            List<StudentsFtsDetails> fullStusList = new ArrayList<>(studentsList);

                                            if (!fullStusList.isEmpty()) {
                                                // Every match starts unselected, whatever flag the
                                                // server sent.
                                                for (int i = 0; i < fullStusList.size(); i++) {
                                                    fullStusList.get(i).setSelected(false);
                                                }

                                                mRecyclerViewStudents.setVisibility(View.VISIBLE);
                                                // tv_students belongs to the add sheet, not to this
                                                // search sheet, so its visibility changes behind the
                                                // search sheet.
                                                tv_students.setVisibility(View.VISIBLE);
                                                LinearLayoutManager mLayoutManager = new LinearLayoutManager(TchLateComersActivity.this);
                                                mRecyclerViewStudents.setLayoutManager(mLayoutManager);
                                                mRecyclerViewStudents.setItemAnimator(new DefaultItemAnimator());
                                                AdapterForVisitorStudents mArrayAdapterForSearchStu =
                                                        new AdapterForVisitorStudents(TchLateComersActivity.this, fullStusList,
                                                                mBottomSheetDialog,tvSpinStudent,"Add_Late_Comers_Student");
                                                mRecyclerViewStudents.setAdapter(mArrayAdapterForSearchStu);
                                            }
                                        }else {
                                            // An empty or null student list hides the results and
                                            // the heading and shows a "no data" toast. A null data
                                            // block changes nothing on screen.
                                            mRecyclerViewStudents.setVisibility(View.GONE);
                                            tv_students.setVisibility(View.GONE);
                                            Toast.makeText(TchLateComersActivity.this, getResources().getString(R.string.no_data_found),
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }

                        }else {
                            Toast.makeText(TchLateComersActivity.this, response.body() != null ? response.body().get("err").getAsString() + " !"
                                    : getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        Toast.makeText(TchLateComersActivity.this,
                                getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        } else {
            Toast.makeText(TchLateComersActivity.this, getResources().getString(R.string.dataConnectionNO)
                    , Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(TchLateComersActivity.this);

        }

    }

    /**
     * Rebinds the add sheet's selected-students list to the current static selection. It needs
     * mRecyclerViewSelectedStu to have been set by mOpenDialogForAddLateComers, and it creates a
     * new adapter each time rather than notifying an existing one.
     */
    public void mGetSelectedLateStudents() {

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerViewSelectedStu.setLayoutManager(mLayoutManager);
        mRecyclerViewSelectedStu.setItemAnimator(new DefaultItemAnimator());
        AdapterForSelectedStuLateComers mAdapterForSelectedStuLateComers = new AdapterForSelectedStuLateComers(TchLateComersActivity.this, mListOfSelectedStu);
        mRecyclerViewSelectedStu.setAdapter(mAdapterForSelectedStuLateComers);
    }
//============================End of FTS search and select student=============

    private void getDataFromServer(String date) {

        // Loads late comers for a dd-MM-yyyy date, or with null when no date was picked. A
        // blocking progress dialog stays up until either callback fires.
        if (AndroidUtils.isInternetConnected(TchLateComersActivity.this)) {

            //Show dialog
            SweetAlertDialog dialog = new SweetAlertDialog(TchLateComersActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            // The progress dialog cannot be cancelled, so the screen stays blocked until a
            // callback dismisses it.
            dialog.setCancelable(false);
            dialog.show();

            // The credentials are read again on each load, with empty strings as the fallback when
            // none are stored.
            SharedPreferences mSharedPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
            mUsername = mSharedPreferences.getString("Username", "");
            mPassword = mSharedPreferences.getString("Password", "");

            try{
                Call<JsonObject> call = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).mGetLateComersDetails(
                        mUsername,
                        mPassword,
                        date);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // Both callbacks close the progress dialog first, so it is gone whatever
                        // the outcome.
                        if (dialog.isShowing()){
                            dialog.dismissWithAnimation();
                        }
                        // A response with no body leaves the screen unchanged, apart from closing
                        // the dialog.
                        if (response.body() != null){
                            if (response.body() != null && response.body().get("status").getAsInt() == 1){
                                LateComers mLateComers = new Gson().fromJson(response.body(), LateComers.class);
                                // The list is only shown when the data block is present and its
                                // late-comer list is non-empty.
                                if (mLateComers.getData() != null && !mLateComers.getData().getLateComers().isEmpty()){
                                    mRecyclerViewLateComers.setVisibility(View.VISIBLE);
                                    ll_parent.setBackgroundColor(ContextCompat.getColor(TchLateComersActivity.this, R.color.white));
                                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(TchLateComersActivity.this);
                                    mRecyclerViewLateComers.setLayoutManager(mLayoutManager);
                                    mRecyclerViewLateComers.setItemAnimator(new DefaultItemAnimator());
                                    mRecyclerViewLateComers.setHasFixedSize(true);
                                    AdapterForLateComers mAdapterForLateComers = new AdapterForLateComers(TchLateComersActivity.this, mLateComers.getData().getLateComers());
                                    mRecyclerViewLateComers.setAdapter(mAdapterForLateComers);
                                }else{
                                    mRecyclerViewLateComers.setVisibility(View.GONE);
                                    // With nothing to show, the list is hidden and the parent's
                                    // background becomes the "no data" drawable. The success
                                    // branch sets white again, so a later non-empty load restores
                                    // it.
                                    ll_parent.setBackground(ContextCompat.getDrawable(TchLateComersActivity.this, R.drawable.no_data));
                                }
                            }else {
                                // When status is not 1, the server's "err" string is shown without
                                // the " !" suffix used elsewhere.
                                Toast.makeText(TchLateComersActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing()){
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(TchLateComersActivity.this,
                                getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }

        }else {
            Toast.makeText(TchLateComersActivity.this, getResources().getString(R.string.dataConnectionNO)
                    , Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(TchLateComersActivity.this);
        }
    }


    /**
     * Binds only the views in the activity layout. The sheet views are bound when each sheet is
     * built.
     */
    private void findViewByIds() {
        mSwipeRefreshLayout = findViewById(R.id.mSwipeRefreshLayout);
        mRecyclerViewLateComers = findViewById(R.id.mRecyclerViewLateComers);
        ll_parent = findViewById(R.id.ll_parent);
        ll_Date = findViewById(R.id.ll_Date);
        tv_Date = findViewById(R.id.tv_Date);
        mFloatingActionButton = findViewById(R.id.mFloatingActionButton);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow triggers an action; it is routed through the overridden
        // onBackPressed.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        // Returns true for every item, including ones this method does not act on.
        return true;
    }

    @Override
    public void onBackPressed() {

        try {
            // Back is passed to MySharedPefrences.mGetLoginDetails with the current credentials.
            // The default back behaviour from super runs only when that call throws.
            MySharedPefrences.mGetLoginDetails(TchLateComersActivity.this, mUsername, mPassword);
        }catch (Exception e){
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
