/*
 * Displays one announcement passed in as a serialized StudentAnnouncementsData. Only when opened
 * from the student side (mFromStudentOrTeacher 1) with a connection, it sends a read confirmation
 * carrying the stored sid and pid and the announcement id. The confirmation's reply and its
 * failures are ignored.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Announcements.StudentAnnouncementsData;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One announcement in full; a student's opening is reported as read.
 */
public class AnnouncementDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement_details);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.details));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The serializable extra is cast directly; a missing extra yields null.
        StudentAnnouncementsData mAnnouncement = (StudentAnnouncementsData) getIntent().getSerializableExtra("Announcement");
        // Returning here leaves only the toolbar with empty text views and skips the read
        // confirmation.
        if (mAnnouncement == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_title)).setText(mAnnouncement.getTitle());
        ((TextView) findViewById(R.id.tv_date)).setText(mAnnouncement.getDate());
        ((TextView) findViewById(R.id.tv_desc)).setText(mAnnouncement.getDesc());

        // A missing mode extra reads as 0; like the teacher (2) and admin (3) modes, it sends no
        // confirmation.
        if (getIntent().getIntExtra("mFromStudentOrTeacher", 0) == 1 && AndroidUtils.isInternetConnected(this)) {
            // sid and pid come from LoginDetails with 0 when absent, and a 0 is sent unchanged.
            SharedPreferences preferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                        .getAnnouncementsReadConfirm(preferences.getString("Username", ""), preferences.getString("Password", ""),
                                preferences.getInt("sid", 0), preferences.getInt("pid", 0), mAnnouncement.getId())
                        .enqueue(new Callback<JsonObject>() {
                            // Both callbacks are empty: the confirmation is fire-and-forget and
                            // the user sees no result.
                            @Override
                            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                            }

                            @Override
                            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                            }
                        });
            } catch (Exception e) {
                // Reached only if building the client or the call throws, for example when the
                // base URL cannot be parsed.
                AndroidUtils.handleException(e);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // No onBackPressed override here, so up closes this screen through the default back
            // handling.
            onBackPressed();
        }
        return true;
    }
}
