/*
 * Shows the activity_tch_online_exam layout on creation; the activity holds no state and handles
 * no input or requests.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.db.nascorp.demo.R;

public class TchOnlineExamActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_online_exam);
    }
}
