/*
 * Shows a two-column grid of fixed subject names, plus a class and section filter dialog opened
 * from the toolbar menu. onCreate reads the stored login values, then mSetListOfSubjects shows a
 * loader, waits one second on the main thread and binds the list; pull-to-refresh repeats that
 * step. The filter dialog fills its class spinner from Globalized.mGlobalListOfClass. Picking a
 * class fills the section spinner from Globalized.mGlobalListOfSection, and both spinners use
 * name-to-id maps kept on the activity. The picked ids are kept in spinClassID and spinSectionID,
 * and back navigation passes the stored username and password on.
 */
package com.db.nascorp.demo.StudentLogin.Activities.ELearning;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForLearningSubject;
import com.db.nascorp.demo.Utils.Globalized;
import com.db.nascorp.demo.Utils.MySharedPefrences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class StuLearningSubjectActivity extends AppCompatActivity {
    private RecyclerView mRecyclerViewSubject;
    /**
     * Class spinner labels, rebuilt each time the filter dialog opens. Index 0 holds the
     * "--select--" placeholder, so entry i+1 is class i of the global list.
     */
    private String[] mClass = null;
    /**
     * Maps a class name to its id, stored as a string. If a name repeats, the map keeps the id
     * from its last occurrence. Entries persist across dialog openings.
     */
    private final HashMap<String, String> mHashMapForClass = new HashMap<>();
    /**
     * Maps a section name to its id as a string, following the same rules as the class map.
     */
    private final HashMap<String, String> mHashMapForSection = new HashMap<>();
    /**
     * Id of the class last picked in the filter dialog. It stays 0 until a class other than the
     * placeholder is picked.
     */
    private int spinClassID;
    /**
     * Id of the section last picked. It keeps its previous value when the placeholder is chosen.
     */
    private int spinSectionID;
    private String mUsername, mPassword, mUserType;
    private SweetAlertDialog dialog;
    private SwipeRefreshLayout mSwipeRefreshLayoutSubject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_learning_subject);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        findViewByIds();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(getResources().getString(R.string.Subject));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Reads the login values stored under "LoginDetails". A missing key reads as an empty
        // string.
        SharedPreferences mSharedPreferences = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = mSharedPreferences.getString("Username", "");
        mPassword = mSharedPreferences.getString("Password", "");
        mUserType = mSharedPreferences.getString("UserType", "");
        mSharedPreferences.getInt("sid", 0);
        mSharedPreferences.getInt("pid", 0);

        // A pull-to-refresh runs the same loading step as the first load.
        mSwipeRefreshLayoutSubject.setOnRefreshListener(() -> mSetListOfSubjects());
        mSetListOfSubjects();

    }

    /**
     * Shows the loader, then after 1000 ms on the main thread builds a fresh list of ten fixed
     * names and binds it. Each run replaces the whole list rather than extending it.
     */
    private void mSetListOfSubjects() {
        mStartLoader();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            // Stops the pull-to-refresh spinner. This also runs on the first load, when no refresh
            // was started.
            mSwipeRefreshLayoutSubject.setRefreshing(false);
            List<String> subject = new ArrayList<>();
            subject.add("English");
            subject.add("Hindi");
            subject.add("Math");
            subject.add("Computer");
            subject.add("Social Science");
            subject.add("Science");
            subject.add("History");
            subject.add("Art & Craft");
            subject.add("Communication");
            subject.add("Extra Curricular Activities");
            // Two columns of single-span items: the ten names fill five rows, with item i in row i
            // / 2 and column i % 2. For example, "Math" at index 2 lands in row 1, column 0.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            mRecyclerViewSubject.setLayoutManager(gridLayoutManager);
            mRecyclerViewSubject.setItemAnimator(new DefaultItemAnimator());
            mRecyclerViewSubject.setHasFixedSize(true);
            AdapterForLearningSubject adapter = new AdapterForLearningSubject(this, subject);
            mRecyclerViewSubject.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            mStopLoader();
        }, 1000);
    }

    /**
     * Builds a new progress dialog that cannot be cancelled by the user and keeps it in dialog for
     * mStopLoader.
     */
    private void mStartLoader() {
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Must follow mStartLoader, since dialog is null until the first call.
     */
    private void mStopLoader() {
        dialog.dismissWithAnimation();
    }

    /**
     * Must run after setContentView, because each lookup searches that layout.
     */
    private void findViewByIds() {
        mSwipeRefreshLayoutSubject = findViewById(R.id.SwipeRefreshLayoutSubject);
        mRecyclerViewSubject = findViewById(R.id.RecyclerViewSubject);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_filletr) {
            // A new dialog with new spinners is built on each tap. spinClassID, spinSectionID and
            // both maps keep their values from earlier openings.
            Dialog dialog = new Dialog(this);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.layout_filter_class_learning);
            Spinner spin_class = (Spinner) dialog.findViewById(R.id.spin_class);
            Spinner spin_section = (Spinner) dialog.findViewById(R.id.spin_section);
            Button btn_filter = (Button) dialog.findViewById(R.id.btn_filter);

            btn_filter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button only closes the dialog. The picked ids were already stored by the
                    // spinner listeners when the user chose them.
                    dialog.dismiss();
                }
            });

            try {
                // With an empty global class list, the spinner gets no adapter and the dialog
                // still opens. Any exception while filling it is printed, and the dialog is shown
                // below anyway.
                if (Globalized.mGlobalListOfClass.size() > 0) {
                    // One extra slot for the placeholder. For example, three classes give an array
                    // of four: "--select--" followed by the three names in list order.
                    mClass = new String[Globalized.mGlobalListOfClass.size() + 1];
                    mClass[0] = "--select--";
                    for (int i = 0; i < Globalized.mGlobalListOfClass.size(); i++) {
                        mClass[i + 1] = Globalized.mGlobalListOfClass.get(i).getName();
                        mHashMapForClass.put(Globalized.mGlobalListOfClass.get(i).getName(), String.valueOf(Globalized.mGlobalListOfClass.get(i).getId()));
                    }
                    ArrayAdapter<String> classAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mClass);
                    classAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spin_class.setAdapter(classAdapter);
                    spin_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Position 0 is the placeholder and is skipped. A spinner also reports
                            // its initial selection, which is position 0 here, so that first
                            // callback does nothing.
                            if (spin_class.getSelectedItemPosition() != 0) {
                                // Maps the selected label back to its id through mHashMapForClass,
                                // then parses that string into an int.
                                spinClassID = Integer.parseInt(Objects.requireNonNull(mHashMapForClass.get(spin_class.getSelectedItem().toString())));
                                // A class id of 0 loads no sections.
                                if (spinClassID != 0) {
                                    mSpinSection(spinClassID, spin_section);
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.show();
        }
        return true;
    }

    /**
     * Fills the section spinner from the global section list, using the same placeholder slot and
     * name-to-id map scheme as the class spinner. It runs again on each class pick and replaces
     * the spinner's adapter each time.
     */
    private void mSpinSection(int classID, Spinner spin_section) {
        try {
            if (Globalized.mGlobalListOfSection.size() > 0) {
                String[] mSection = new String[Globalized.mGlobalListOfSection.size() + 1];
                mSection[0] = "--select--";
                for (int i = 0; i < Globalized.mGlobalListOfSection.size(); i++) {
                    mSection[i + 1] = Globalized.mGlobalListOfSection.get(i).getName();
                    mHashMapForSection.put(Globalized.mGlobalListOfSection.get(i).getName(), String.valueOf(Globalized.mGlobalListOfSection.get(i).getId()));
                }
                ArrayAdapter<String> sectionAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mSection);
                sectionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spin_section.setAdapter(sectionAdapter);
                spin_section.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Picking the placeholder at position 0 leaves spinSectionID unchanged.
                        if (spin_section.getSelectedItemPosition() != 0) {
                            spinSectionID = Integer.parseInt(Objects.requireNonNull(mHashMapForSection.get(spin_section.getSelectedItem().toString())));
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Passes the stored username and password to MySharedPefrences.mGetLoginDetails. The
            // default back action runs only when that call throws.
            MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            MenuInflater menuInflater = getMenuInflater();
            // Inflates the menu that holds action_filletr. If this fails, the error is printed and
            // true is still returned.
            menuInflater.inflate(R.menu.fillter_new, menu);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }
}
