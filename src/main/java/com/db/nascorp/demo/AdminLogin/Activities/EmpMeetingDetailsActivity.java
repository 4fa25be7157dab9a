/*
 * Shows the details of one meeting, which arrives in the intent as a serializable Meetings under
 * the key mEmpMeetingObj. Each field is written into its own labelled TextView.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.db.nascorp.demo.AdminLogin.Entity.EmpMeeting.Meetings;
import com.db.nascorp.demo.R;

import java.util.Objects;

public class EmpMeetingDetailsActivity extends AppCompatActivity {
    private TextView tv_Title, tv_meetingDate, tv_startTime, tv_EndTime, tv_desc, tv_hostBy, tv_mom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emp_meeting_details);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        findViewByIDs();

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView mToolBarTextView = toolbar.findViewById(R.id.toolbar_title);
        mToolBarTextView.setText(getResources().getString(R.string.details));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // If the extra is absent, every view keeps its layout default text.
        final Meetings mEmpMeetingObj = (Meetings) getIntent()
                .getSerializableExtra("mEmpMeetingObj");

        if (mEmpMeetingObj != null) {
            tv_Title.setText(mEmpMeetingObj.getTitle());
            tv_desc.setText(mEmpMeetingObj.getDesc());

            // Each label is fixed English text joined to the raw value, so a null value appears as
            // the word null.
            tv_startTime.setText("Start On : " + mEmpMeetingObj.getStartsOn());
            tv_EndTime.setText("Ends On : " + mEmpMeetingObj.getEndsOn());
            tv_meetingDate.setText("Meeting Date : " + mEmpMeetingObj.getDate());

            tv_hostBy.setText("Host By : " + mEmpMeetingObj.getHostedBy());

            // The minutes of meeting are shown only when they are non-null and non-empty.
            // Otherwise the view is removed from the layout with GONE.
            if (mEmpMeetingObj.getMom() != null && !mEmpMeetingObj.getMom().equalsIgnoreCase("")) {
                tv_mom.setVisibility(View.VISIBLE);
                tv_mom.setText("Minutes Of Meeting : " + mEmpMeetingObj.getMom());
            } else {
                tv_mom.setVisibility(View.GONE);
            }
        }
    }

    private void findViewByIDs() {
        tv_Title = (TextView) findViewById(R.id.tv_Title);
        tv_meetingDate = (TextView) findViewById(R.id.tv_meetingDate);
        tv_startTime = (TextView) findViewById(R.id.tv_startTime);
        tv_EndTime = (TextView) findViewById(R.id.tv_EndTime);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        tv_hostBy = (TextView) findViewById(R.id.tv_hostBy);
        tv_mom = (TextView) findViewById(R.id.tv_mom);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every menu item. Only the home arrow acts, and it calls onBackPressed.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
