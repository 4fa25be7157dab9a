/*
 * Shows the signed-in teacher's profile, taken from a LoginDetails object passed in the launching
 * Intent, by filling text views and loading the profile photo with Picasso. Any missing or blank
 * profile field shows the R.string.na text. When the options menu is created, a links item is
 * inflated and AndroidUtils is asked to fetch useful links in the background. A successful result
 * is stored in mUseFulLinks and makes that item visible, and choosing the item passes the stored
 * links to AndroidUtils.showUsefulLinksDialog.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.LoginDetails;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.Profile;
import com.db.nascorp.demo.StudentLogin.Entity.Profile.UseFulLinks;
import com.db.nascorp.demo.StudentLogin.Entity.Profile.UseFulLinksCallback;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.Objects;

public class TchProfileActivity extends AppCompatActivity {

    /**
     * These views are bound by findViewByIds and stay null until it runs, so it must be called
     * before any setText below.
     */
    private TextView tv_name, tv_schoolAddress, tv_Class_Teacher, tv_department, tv_Designation, tv_Mobile_No, tv_FatherName, tv_DOB;
    private CircularImageView iv_CircularImageViewProfile;
    /**
     * Written only by the onSuccess callback, and only with a non-empty web link list;
     * onOptionsItemSelected reads whatever value it holds at that moment.
     */
    private UseFulLinks mUseFulLinks;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_profile);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // Must come before the profile block, because that block writes into the fields bound
        // here.
        findViewByIds();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so an action bar is expected here;
        // requireNonNull fails fast with NullPointerException if there is none.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.profile));
        // The built-in title is hidden so that only the custom toolbar_title text appears.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences pref = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        String userName = pref.getString("Username", "");
        String password = pref.getString("Password", "");

        try {
            // getSerializableExtra returns null when the extra is absent, which the next check
            // handles; an object of the wrong type throws ClassCastException, which the catch
            // below logs.
            LoginDetails mLoginDetailsObj = (LoginDetails) getIntent().getSerializableExtra("LoginDetailsObj");
            // Status is compared as text, ignoring case, against "1". For any other status every
            // view keeps its layout default, and a null status throws an exception that the catch
            // handles.
            if (mLoginDetailsObj != null && mLoginDetailsObj.getStatus().equalsIgnoreCase("1")) {
                if (mLoginDetailsObj.getData() != null) {
                    if (mLoginDetailsObj.getData().getUser() != null && mLoginDetailsObj.getData().getUser().getProfile() != null) {
                        // Picasso loads only a non-empty image URL, and does so asynchronously
                        // into the circular view; otherwise the view keeps its layout image.
                        if (mLoginDetailsObj.getData().getUser().getProfile().getImg() != null
                                && !mLoginDetailsObj.getData().getUser().getProfile().getImg().equalsIgnoreCase("")) {
                            Picasso.with(this).load(mLoginDetailsObj.getData().getUser().getProfile().getImg())
                                    .into(iv_CircularImageViewProfile);
                        }

                        if (mLoginDetailsObj.getData().getUser().getProfile() != null) {
                            Profile mProfile = mLoginDetailsObj.getData().getUser().getProfile();

                            // Every field below follows the same rule: a non-null, non-empty value
                            // is shown as it is, otherwise the shared na string is shown.
                            if (mProfile.getName() != null && !mProfile.getName().equalsIgnoreCase("")) {
                                tv_name.setText(mProfile.getName());
                            } else {
                                tv_name.setText(getResources().getString(R.string.na));
                            }

                            if (mProfile.getDepartment() != null && !mProfile.getDepartment().equalsIgnoreCase("")) {
                                tv_department.setText(mProfile.getDepartment());
                            } else {
                                tv_department.setText(getResources().getString(R.string.na));
                            }

                            if (mProfile.getDesignation() != null && !mProfile.getDesignation().equalsIgnoreCase("")) {
                                tv_Designation.setText(mProfile.getDesignation());
                            } else {
                                tv_Designation.setText(getResources().getString(R.string.na));
                            }

                            if (mProfile.getMobileNo() != null && !mProfile.getMobileNo().equalsIgnoreCase("")) {
                                tv_Mobile_No.setText(mProfile.getMobileNo());
                            } else {
                                tv_Mobile_No.setText(getResources().getString(R.string.na));
                            }

                            if (mProfile.getFatherName() != null && !mProfile.getFatherName().equalsIgnoreCase("")) {
                                tv_FatherName.setText(mProfile.getFatherName());
                            } else {
                                tv_FatherName.setText(getResources().getString(R.string.na));
                            }

                            // Three sources are tried in order: the nested classTeacher object's
                            // str, then the flat clsTeacher string, then na. For example, a null
                            // classTeacher with clsTeacher "5A" shows "Class Teacher - 5A".
                            if (mProfile.getClassTeacher() != null && mProfile.getClassTeacher().getStr() != null
                                    && !mProfile.getClassTeacher().getStr().equalsIgnoreCase("")) {
                                tv_Class_Teacher.setText("Class Teacher - " + mProfile.getClassTeacher().getStr());
                            } else if (mProfile.getClsTeacher() != null && !mProfile.getClsTeacher().equalsIgnoreCase("")) {
                                tv_Class_Teacher.setText("Class Teacher - " + mProfile.getClsTeacher());
                            } else {
                                tv_Class_Teacher.setText(getResources().getString(R.string.na));
                            }

                            if (mProfile.getAddress() != null && !mProfile.getAddress().equalsIgnoreCase("")) {
                                tv_schoolAddress.setText(mProfile.getAddress());
                            } else {
                                tv_schoolAddress.setText(getResources().getString(R.string.na));
                            }

                            if (mProfile.getDob() != null && !mProfile.getDob().equalsIgnoreCase("")) {
                                tv_DOB.setText(mProfile.getDob());
                            } else {
                                tv_DOB.setText(getResources().getString(R.string.na));
                            }
                        }
                    }

                }

            }
        } catch (Exception e) {
            // An exception stops filling at the point where it was thrown, so views set before it
            // keep their new text and the rest keep their defaults.
            AndroidUtils.handleException(e);
        }

    }

    private void findViewByIds() {
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_schoolAddress = (TextView) findViewById(R.id.tv_schoolAddress);
        tv_Class_Teacher = (TextView) findViewById(R.id.tv_Class_Teacher);
        tv_department = (TextView) findViewById(R.id.tv_department);
        tv_Designation = (TextView) findViewById(R.id.tv_Designation);
        tv_Mobile_No = (TextView) findViewById(R.id.tv_Mobile_No);
        iv_CircularImageViewProfile = (CircularImageView) findViewById(R.id.iv_CircularImageViewProfile);
        tv_FatherName = (TextView) findViewById(R.id.tv_FatherName);
        tv_DOB = (TextView) findViewById(R.id.tv_DOB);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.usefull_links, menu);
        // Declared final so the asynchronous callback below can change this item's visibility
        // after the method has returned.
        final MenuItem usefulLinksItem = menu.findItem(R.id.action_links);

        AndroidUtils mAndroidUtils = new AndroidUtils();
        // The request is sent each time the menu is created, and its result arrives later through
        // the callback, not as a return value.
        mAndroidUtils.mGetUseFulLinks(this, "tchPro", new UseFulLinksCallback() {
            @Override
            public void onSuccess(UseFulLinks mUseFulLinks) {
                // A null result or an empty link list changes nothing, so both the stored links
                // and the item's visibility stay as they were.
                if (mUseFulLinks != null && mUseFulLinks.getWebLinks() != null && !mUseFulLinks.getWebLinks().isEmpty()){
                    TchProfileActivity.this.mUseFulLinks = mUseFulLinks;
                    usefulLinksItem.setVisible(TchProfileActivity.this.mUseFulLinks.getWebLinks() != null
                            && !TchProfileActivity.this.mUseFulLinks.getWebLinks().isEmpty());
                }
            }

            @Override
            public void onError(String error) {
                // Errors appear only as a short toast, and the menu item is left unchanged.
                Toast.makeText(TchProfileActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });

        // Returning true lets the inflated menu be displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id belongs to the Up arrow that onCreate enabled, and it is handled like the
        // back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_links){
            // Hands the dialog the links last stored by onSuccess.
            new AndroidUtils().showUsefulLinksDialog(this, mUseFulLinks);
        }
        // True is returned for every item, including ones matched by neither branch, so every
        // selection counts as handled.
        return true;
    }
}
