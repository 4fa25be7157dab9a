/*
 * Shows a month calendar of homework, either for one student or for a class an admin picks.
 * onCreate reads the launch mode and the stored login details, then mGetHomeworkDataFromServer
 * calls one of two endpoints depending on whether mFromStudentOrTeacher is 1 or 3. A successful
 * reply is parsed into mHomeWorkObj and passed to setStudentHomework, which marks the calendar and
 * then calls mOnDayClick to fill the list for one day. Later taps on the calendar filter the
 * cached mHomeWorkObj again without a network call. The options-menu filter stores a class id in
 * spinClassID and refetches with it, while its reset button refetches with null.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.HomeWork.HomeWork;
import com.db.nascorp.demo.StudentLogin.Entity.HomeWork.HomeWorkDetails;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForHomeworkEvents;
import com.db.nascorp.demo.Utils.Globalized;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentHomeworkActivity extends AppCompatActivity {

    /**
     * A new progress dialog is stored here on each fetch, and the Retrofit callbacks dismiss
     * whichever instance the field holds when they run.
     */
    private SweetAlertDialog dialog;

    /**
     * Read from the "LoginDetails" preferences in onCreate, defaulting to empty strings, and sent
     * with every homework request.
     */
    private String mUsername,mPassword;

    /**
     * Formats as day/full month name/year, so splitting on "/" puts the month name at index 1 and
     * the year at index 2 for the header text.
     */
    private final SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("dd/MMMM/yyyy", Locale.ENGLISH);
    private TextView tv_month_year,tv_swipe_left,tv_swipe_right;
    private CompactCalendarView compactCalendarView;
    private RecyclerView rv_homeworkEvent;
    private HomeWork mHomeWorkObj;
    /**
     * The first matches the "dd-MM-yyyy" date strings of homework items and the second is used to
     * re-parse them in setStudentHomework; both stay null until onCreate assigns them.
     */
    SimpleDateFormat mSimpleDateFormat1,mSimpleDateFormat2;

    /**
     * Ids from preferences, where 0 means the value was not stored; in student mode sid and pid
     * may be filled later from the admin-dashboard preferences.
     */
    private int sid=0,pid=0,eid=0;

    /**
     * One shared list: mOnDayClick clears and refills it, and that same instance is handed to each
     * new adapter.
     */
    private final List<HomeWorkDetails> mListOfHomeworks = new ArrayList<>();

    /**
     * Launch mode from the intent extra; only 1 (student endpoint) and 3 (admin endpoint) lead to
     * a request.
     */
    private int mFromStudentOrTeacher=0;
    /**
     * Set from the "AdminStudentDashboard" preference; the value 3 changes where sid and pid come
     * from and makes back navigation use the default behaviour.
     */
    private Integer adminStudentDashboard = null;

    /**
     * The last tapped day, reused after a reload in mode 3 so the list shows the same day again.
     */
    private Date mLastDateClicked;

    /**
     * Maps each class name shown in the filter spinner to its id as a string; entries are added
     * each time the dialog opens, and a repeated name keeps the last id put.
     */
    private final HashMap<String, String> mHashMapForClass = new HashMap<>();
    /**
     * Keeps the last class chosen in the filter; reset does not clear it, and only a new
     * non-placeholder selection overwrites it.
     */
    private Integer spinClassID = null;
    private boolean needOnlineSubmission = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_homework);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        // Must run after setContentView and before the listeners below, which use the fields it
        // assigns.
        findViewByIds();

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView tv_title = toolbar.findViewById(R.id.toolbar_title);
        tv_title.setText(getResources().getString(R.string.homework));
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        try {
            // Falls back to 0 when the extra is missing.
            mFromStudentOrTeacher = getIntent().getIntExtra("mFromStudentOrTeacher",0);
        }catch (Exception e){

            e.printStackTrace();
        }

        tv_swipe_left.setOnClickListener(view -> compactCalendarView.scrollLeft());
        tv_swipe_right.setOnClickListener(view -> compactCalendarView.scrollRight());

        mSimpleDateFormat1 = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        mSimpleDateFormat2 = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

        SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = sharedPreferences.getString("Username", "");
        mPassword = sharedPreferences.getString("Password", "");
        sid = sharedPreferences.getInt("sid", 0);
        pid = sharedPreferences.getInt("pid", 0);
        eid = sharedPreferences.getInt("eid", 0);
        // Stored as an Integer, with 0 when the preference is absent.
        adminStudentDashboard = sharedPreferences.getInt("AdminStudentDashboard", 0);

        // The request is asynchronous, so the calendar listener set up below is already attached
        // when the reply is handled.
        mGetHomeworkDataFromServer(null);

        try{
            Calendar mCalendar = Calendar.getInstance();
            // Splitting the formatted current date yields the month name and the four-digit year,
            // joined with a space for the header.
            String mMonthArray[] = mSimpleDateFormat.format(mCalendar.getTime()).trim().split("/");
            String mMonth = mMonthArray[1] + " " + mMonthArray[2];
            tv_month_year.setText(mMonth);

            // Puts Sunday in the first column of the calendar grid.
            compactCalendarView.setFirstDayOfWeek(Calendar.SUNDAY);
            compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
                @Override
                public void onDayClick(Date dateClicked) {
                    // Filters the cached homework for the tapped day; the date is kept so that a
                    // reload in mode 3 can re-show it.
                    mOnDayClick(dateClicked);
                    mLastDateClicked = dateClicked;
                }

                @Override
                public void onMonthScroll(Date firstDayOfNewMonth) {
                    try {
                        // Updates the header for the newly shown month the same way onCreate does;
                        // no day is selected, so the list keeps the previous day's items.
                        String mMonthArray1[] = mSimpleDateFormat.format(firstDayOfNewMonth).trim().split("/");
                        String mMonth1 = mMonthArray1[1] + " " + mMonthArray1[2];
                        tv_month_year.setText(mMonth1);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * spinCLassID is sent only to the admin endpoint, with null meaning no class filter; mode 1
     * ignores it.
     */
    private void mGetHomeworkDataFromServer(Integer spinCLassID){
        dialog = new SweetAlertDialog(StudentHomeworkActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        // Not cancellable, so the screen stays blocked until a callback or the offline branch
        // dismisses it.
        dialog.setCancelable(false);
        dialog.show();

        if (mFromStudentOrTeacher ==1) {
            if (adminStudentDashboard == 3) {
                // For the admin-student dashboard, ids still 0 are taken from
                // "LoginDetailsForAdminStudentDashboard"; once non-zero they are kept for later
                // calls.
                if (sid == 0 || pid == 0) {
                    SharedPreferences adminStudentDashboardPrefs = getSharedPreferences("LoginDetailsForAdminStudentDashboard", MODE_PRIVATE);
                    sid = adminStudentDashboardPrefs.getInt("sid", 0);
                    pid = adminStudentDashboardPrefs.getInt("pid", 0);
                }
            }

            if (AndroidUtils.isInternetConnected(StudentHomeworkActivity.this)) {
                try {
                    // Student endpoint keyed by sid and pid; the result arrives later in one of
                    // the two callbacks.
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getStudentHomeWork(mUsername, mPassword, sid, pid).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            // The progress dialog is dismissed for every response, including a
                            // null body (for example a non-2xx response).
                            if (dialog.isShowing())
                                dialog.dismissWithAnimation();
                            if (response.body() != null) {
                                try {
                                    // Status is compared as the string "1"; any other status shows
                                    // the server's "err" text, and a missing field throws into the
                                    // catch below, leaving the screen's previous data in place.
                                    if (response.body() != null && response.body().get("status").getAsString().equalsIgnoreCase("1")) {
                                        Gson gson = new Gson();
                                        mHomeWorkObj = gson.fromJson(response.body(), HomeWork.class);
                                        setStudentHomework(mHomeWorkObj);
                                    } else {
                                        Toast.makeText(StudentHomeworkActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_LONG).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if (dialog.isShowing())
                                dialog.dismissWithAnimation();
                            Toast.makeText(StudentHomeworkActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (dialog.isShowing())
                    dialog.dismissWithAnimation();
                Toast.makeText(StudentHomeworkActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                // Offline case: shows a short toast and the shared error dialog, and sends no
                // request.
                AndroidUtils.errorDialogShow(StudentHomeworkActivity.this);
            }
        }else if (mFromStudentOrTeacher ==3){
            if (AndroidUtils.isInternetConnected(StudentHomeworkActivity.this)) {
                try {
                    // Admin endpoint sends eid, the literal role "admin" and the optional class
                    // id.
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getAdminHomeWork(mUsername,mPassword,eid,"admin",spinCLassID).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (dialog.isShowing())
                                dialog.dismissWithAnimation();
                            if (response.body() != null) {
                                try {
                                    // Here status is read as an int; any value other than 1 shows
                                    // a fixed invalid-username message instead of server text.
                                    if (response.body() != null && response.body().get("status").getAsInt()==1) {
                                        Gson gson = new Gson();
                                        mHomeWorkObj = gson.fromJson(response.body(), HomeWork.class);
                                        setStudentHomework(mHomeWorkObj);
                                    }else {
                                        Toast.makeText(StudentHomeworkActivity.this, getResources().getString(R.string.invailid_username), Toast.LENGTH_SHORT).show();
                                    }

                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if (dialog.isShowing())
                                dialog.dismissWithAnimation();
                            Toast.makeText(StudentHomeworkActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    // An exception while building or enqueuing the call also dismisses the dialog
                    // here.
                    if (dialog.isShowing())
                        dialog.dismissWithAnimation();
                    e.printStackTrace();
                 }
            } else {
                if (dialog.isShowing())
                    dialog.dismissWithAnimation();
                Toast.makeText(StudentHomeworkActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(StudentHomeworkActivity.this);
            }
        }



    }

    /**
     * Formats the date as "dd-MM-yyyy" (day 7 of month 3 becomes "07-03-" plus the year) and
     * copies every item whose date string matches, in list order. When no items match, the list is
     * hidden. When there is no data, the list is cleared and its visibility is left unchanged. A
     * tap before any reply arrives throws on the null mHomeWorkObj, and the catch only prints it.
     */
    private void mOnDayClick(Date dateClicked) {
        try {
            // Cleared first so the items from the previous day never mix with the new matches.
            mListOfHomeworks.clear();
            String mStringDateClicked = mSimpleDateFormat1.format(dateClicked);
            if (mHomeWorkObj.getData() != null && mHomeWorkObj.getData().getInformatives()!=null
                    && !mHomeWorkObj.getData().getInformatives().isEmpty()) {
                for (int i = 0; i < mHomeWorkObj.getData().getInformatives().size(); i++) {
                    if (mStringDateClicked.equalsIgnoreCase(mHomeWorkObj.getData().getInformatives().get(i).getDate())){
                        mListOfHomeworks.add(mHomeWorkObj.getData().getInformatives().get(i));
                    }
                }
                if (!mListOfHomeworks.isEmpty()) {
                    rv_homeworkEvent.setVisibility(View.VISIBLE);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(StudentHomeworkActivity.this);
                    rv_homeworkEvent.setLayoutManager(layoutManager);
                    // A fresh adapter is built on every tap, with "Student" passed in both modes.
                    AdapterForHomeworkEvents adapterForHomeworkEvents = new AdapterForHomeworkEvents(StudentHomeworkActivity.this, mListOfHomeworks,"Student");
                    rv_homeworkEvent.setAdapter(adapterForHomeworkEvents);
                    rv_homeworkEvent.setHasFixedSize(true);
                    rv_homeworkEvent.setItemAnimator(new DefaultItemAnimator());
                } else {
                    rv_homeworkEvent.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void findViewByIds(){
        compactCalendarView = findViewById(R.id.compactcalendar_view);
        tv_month_year = findViewById(R.id.tv_month_year);
        rv_homeworkEvent = findViewById(R.id.rv_homeworkEvent);
        tv_swipe_left = findViewById(R.id.tv_swipe_left);
        tv_swipe_right = findViewById(R.id.tv_swipe_right);
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {


        // The toolbar up arrow goes through onBackPressed, so it follows the same
        // dashboard-dependent navigation.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        else if (item.getItemId() == R.id.action_filletr) {
            // A new filter dialog is built each time the menu item is chosen.
            Dialog dialog = new Dialog(StudentHomeworkActivity.this);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.layout_for_homework_filter);
            dialog.setCancelable(true);

            Spinner spin_class  = dialog.findViewById(R.id.spin_class);
            Button btn_update = dialog.findViewById(R.id.btn_update);
            Button btn_reset = dialog.findViewById(R.id.btn_reset);

            // The class list comes from the shared Globalized list; when it is empty, the spinner
            // is left without an adapter.
            if (!Globalized.mGlobalListOfAllClassForEmpLogin.isEmpty()) {
                try {
                    // One slot larger than the class count: index 0 holds the placeholder and
                    // class i goes to index i + 1, so two classes give three entries.
                    String[] spinnerClassList = new String[Globalized.mGlobalListOfAllClassForEmpLogin.size() + 1];


                    spinnerClassList[0] = "--select class--";
                    for (int i = 0; i < Globalized.mGlobalListOfAllClassForEmpLogin.size(); i++) {
                        spinnerClassList[i + 1] = Globalized.mGlobalListOfAllClassForEmpLogin.get(i).getName();
                        mHashMapForClass.put(Globalized.mGlobalListOfAllClassForEmpLogin.get(i).getName(), String.valueOf(Globalized.mGlobalListOfAllClassForEmpLogin.get(i).getId()));
                    }
                    ArrayAdapter<String> levelArrayAdapter = new ArrayAdapter<>(StudentHomeworkActivity.this, android.R.layout.simple_spinner_item, spinnerClassList);
                    levelArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spin_class.setAdapter(levelArrayAdapter);

                    spin_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            try {
                                // Choosing the placeholder leaves spinClassID as it was; otherwise
                                // the mapped id string is parsed to an Integer.
                                if (spin_class.getSelectedItemPosition()!=0) {
                                    spinClassID = Integer.parseInt(Objects.requireNonNull(mHashMapForClass.get(spin_class.getSelectedItem().toString())));
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            btn_update.setOnClickListener(view -> {
                try {
                    // Only a real class selection closes the dialog and refetches with the stored
                    // id; the placeholder shows a toast and keeps the dialog open.
                    if (spin_class != null && spin_class.getSelectedItemPosition()!=0 ) {
                        dialog.dismiss();
                        mGetHomeworkDataFromServer(spinClassID);
                    }else {
                        Toast.makeText(StudentHomeworkActivity.this,"Please select class !!",Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            });

            btn_reset.setOnClickListener(view -> {
                try {
                    // Reset closes the dialog and refetches without a class filter.
                    dialog.dismiss();
                    mGetHomeworkDataFromServer(null);
                }catch (Exception e){
                    e.printStackTrace();
                }
            });


            dialog.show();
        }
        // Reports every item as handled, including ones matched by neither branch.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            if(mFromStudentOrTeacher ==1){
                menu.findItem(R.menu.fillter_new).setVisible(false);
            }
            // Adds the filter menu; if anything throws, the method still returns true.
            getMenuInflater().inflate(R.menu.fillter_new, menu);
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;

    }


    @Override
    public void onBackPressed() {
        // With the value 3, back works as usual; otherwise MySharedPefrences.mGetLoginDetails is
        // called with the stored credentials, and the default back runs only if that call throws.
        if (adminStudentDashboard == 3) {
            super.onBackPressed();
        } else {
            try {
                MySharedPefrences.mGetLoginDetails(StudentHomeworkActivity.this, mUsername, mPassword);
            }catch (Exception e){
                super.onBackPressed();
                e.printStackTrace();
            }
        }
    }

    /**
     * Marks a calendar dot for every homework item that has a non-empty id, then shows a day's
     * list. Dots from earlier loads are cleared first, so a refetch after a filter shows only the
     * new dots.
     */
    private void setStudentHomework(HomeWork mHomeWorkObj) {
        List<Event> events = new ArrayList<>();
        compactCalendarView.removeAllEvents();
        try {
            if (mHomeWorkObj.getData().getInformatives() != null && mHomeWorkObj.getData().getInformatives().size() > 0) {
                try {
                    for (int i = 0; i < mHomeWorkObj.getData().getInformatives().size(); i++) {
                        // Parses the "dd-MM-yyyy" string and round-trips it through "dd/MM/yyyy"
                        // to get midnight of that day as epoch milliseconds. One unparsable date
                        // throws and skips addEvents, so no dots are added for that load.
                        Date d1 = mSimpleDateFormat1.parse(mHomeWorkObj.getData().getInformatives().get(i).getDate());
                        String date = mSimpleDateFormat2.format(d1);
                        Date d = mSimpleDateFormat2.parse(date);
                        long milli = d.getTime();

                        if (mHomeWorkObj.getData().getInformatives().get(i).getId()!=null &&
                                !mHomeWorkObj.getData().getInformatives().get(i).getId().equalsIgnoreCase("")){
                            // Each dot uses the present colour and an empty description.
                            events.add(new Event(getResources().getColor(R.color.present), milli, ""));
                        }
                    }
                    compactCalendarView.addEvents(events);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // After a reload in mode 3, the day the user last tapped is shown again; in every
                // other case today's items are shown.
                if (mLastDateClicked != null && mFromStudentOrTeacher==3) {
                    mOnDayClick(mLastDateClicked);

                } else {
                    mOnDayClick(new Date());
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
