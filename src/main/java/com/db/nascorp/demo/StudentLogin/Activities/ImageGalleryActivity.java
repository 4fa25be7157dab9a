/*
 * Loads the student's photo albums from the server once in onCreate and shows them in a two-column
 * grid, or a no-data background when the list is empty. Credentials come from the "LoginDetails"
 * preferences. When that file holds no student id, the id is taken from a second preferences file.
 * Back navigation depends on the stored AdminStudentDashboard value. With 3 it is a plain back;
 * any other value passes the stored credentials to MySharedPefrences.mGetLoginDetails and falls
 * back to a plain back only if that throws.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.ImageGallery.GalleryPics;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForImageGallery;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The school's photo albums for the student; an album opens ImageGalleryShowPicActivity.
 */
public class ImageGalleryActivity extends AppCompatActivity {

    private RecyclerView rv_gallery;
    private LinearLayout ll_parent;
    /**
     * Kept as fields because onBackPressed passes them on.
     */
    private String mUsername, mPassword;
    /**
     * Read once in onCreate; only onBackPressed uses it.
     */
    private int adminStudentDashboard = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_gallery);
        rv_gallery = findViewById(R.id.rv_gallery);
        ll_parent = findViewById(R.id.ll_parent);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.Images));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences preferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = preferences.getString("Username", "");
        mPassword = preferences.getString("Password", "");
        int sid = preferences.getInt("sid", 0);
        adminStudentDashboard = preferences.getInt("AdminStudentDashboard", 0);
        // A sid of 0 means it was missing from LoginDetails. The admin-student-dashboard file is
        // tried next, and 0 is still sent if neither file has it.
        if (sid == 0) {
            sid = getSharedPreferences("LoginDetailsForAdminStudentDashboard", MODE_PRIVATE).getInt("sid", 0);
        }

        // With no connection no request is made and the grid stays empty; back still works.
        if (!AndroidUtils.isInternetConnected(this)) {
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
            return;
        }
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        // Users cannot dismiss the dialog, so each callback and the catch block below close it.
        dialog.show();
        try {
            Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                    .getStudentImageGallery(mUsername, mPassword, sid)
                    .enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            try {
                                // Status 1 means "data" holds the albums. The TypeToken carries
                                // the element type GalleryPics, which erasure would otherwise drop
                                // from ArrayList.
                                if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                    ArrayList<GalleryPics> mList = new Gson().fromJson(response.body().get("data"),
                                            new TypeToken<ArrayList<GalleryPics>>() {}.getType());
                                    // A null or empty list shows the no-data drawable on the
                                    // parent layout instead of an empty grid.
                                    if (mList != null && !mList.isEmpty()) {
                                        rv_gallery.setLayoutManager(new GridLayoutManager(ImageGalleryActivity.this, 2));
                                        rv_gallery.setItemAnimator(new DefaultItemAnimator());
                                        rv_gallery.setAdapter(new AdapterForImageGallery(ImageGalleryActivity.this, mList));
                                    } else {
                                        ll_parent.setBackground(ContextCompat.getDrawable(ImageGalleryActivity.this, R.drawable.no_data));
                                    }
                                } else if (response.body() != null) {
                                    // Any other status shows the server's "err" text; a missing
                                    // key throws into handleException.
                                    Toast.makeText(ImageGalleryActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                AndroidUtils.handleException(e);
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            // Network failures show only a generic message, and no retry is
                            // offered.
                            Toast.makeText(ImageGalleryActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception e) {
            // Exceptions while building or enqueuing the call also close the dialog.
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            AndroidUtils.handleException(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // On the non-3 path super.onBackPressed runs only when mGetLoginDetails throws; otherwise
        // the result of back depends entirely on that call.
        if (adminStudentDashboard == 3) {
            super.onBackPressed();
        } else {
            try {
                MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
            } catch (Exception e) {
                super.onBackPressed();
                AndroidUtils.handleException(e);
            }
        }
    }
}
