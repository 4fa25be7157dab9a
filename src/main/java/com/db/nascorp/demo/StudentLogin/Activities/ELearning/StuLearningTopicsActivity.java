/*
 * Shows a vertical list of ten fixed topic titles under a toolbar titled with the chapter string.
 * onCreate binds the views and toolbar, then mSetListOfTopics shows a loader that cannot be
 * cancelled by the user and waits 1000 ms on the main thread. It then builds the list, binds it
 * through AdapterForLearningTopics and dismisses the loader. Pull-to-refresh repeats the same
 * step.
 */
package com.db.nascorp.demo.StudentLogin.Activities.ELearning;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForLearningTopics;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class StuLearningTopicsActivity extends AppCompatActivity {
    private RecyclerView mRecyclerViewTopics;
    private String mUsername, mPassword;
    private SweetAlertDialog dialog;
    private SwipeRefreshLayout mSwipeRefreshLayoutTopics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_learning_topics);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        findViewByIds();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(getResources().getString(R.string.chapter));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mSwipeRefreshLayoutTopics.setOnRefreshListener(() -> mSetListOfTopics());
        mSetListOfTopics();
    }

    /**
     * Each run builds a fresh list, so a refresh replaces what is shown rather than adding to it.
     */
    private void mSetListOfTopics() {
        mStartLoader();
        // The handler is tied to the main looper, so the delayed block runs on the UI thread,
        // where views may be changed.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            // Stops the pull-to-refresh spinner. This also runs on the first load, when no refresh
            // was started.
            mSwipeRefreshLayoutTopics.setRefreshing(false);
            List<String> topics = new ArrayList<>();
            topics.add("Standards-Aligned Learning Goal");
            topics.add("Modeling and Metacognition");
            topics.add("Depth of Knowledge Questions");
            topics.add("Opportunities for Student Talk");
            topics.add("Matching Independent Practice");
            topics.add("Comparing/contrasting story elements");
            topics.add("Coordinating planes");
            topics.add("Factoring by grouping");
            topics.add("NativeScript Image Builder");
            topics.add("Extra Curricular Activities ");
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            mRecyclerViewTopics.setLayoutManager(linearLayoutManager);
            mRecyclerViewTopics.setItemAnimator(new DefaultItemAnimator());
            mRecyclerViewTopics.setHasFixedSize(true);
            AdapterForLearningTopics adapter = new AdapterForLearningTopics(this, topics);
            mRecyclerViewTopics.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            mStopLoader();
        }, 1000);
    }

    /**
     * Builds a new progress dialog on each call and keeps it in dialog. Only mStopLoader closes
     * it, because the user cannot cancel it.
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
        mSwipeRefreshLayoutTopics = findViewById(R.id.mSwipeRefreshLayoutTopics);
        mRecyclerViewTopics = findViewById(R.id.mRecyclerViewTopics);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow is acted on. Returning true marks every item as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Defers entirely to the default back handling.
        super.onBackPressed();
    }
}
