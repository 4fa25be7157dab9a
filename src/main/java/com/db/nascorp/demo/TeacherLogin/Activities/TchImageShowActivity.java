/*
 * Fetches the photo albums available to the signed-in employee and shows them in a two-column
 * grid. onCreate reads the stored credentials, shows a blocking progress dialog and, when online,
 * sends one asynchronous request. The callback closes the dialog and then binds the parsed album
 * list, shows an empty-state background or shows the server's error text. The credentials stay in
 * fields for onBackPressed.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForImageGalleryEmp;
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
 * The school's photo albums for an employee; an album opens TchImageGalleryShowPicActivity.
 */
public class TchImageShowActivity extends AppCompatActivity {

    /**
     * Given its layout manager and adapter only when the reply holds at least one album.
     */
    private RecyclerView rv_gallery;
    /**
     * Root layout whose background becomes no_data when there are no albums.
     */
    private LinearLayout ll_parent;
    private String mUsername, mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_image_show);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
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

        // Not cancelable, so it stays until a callback or the offline branch closes it.
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        // Offline: no request is made; the dialog closes and a toast and the shared error dialog
        // are shown.
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                        .getStudentImageGalleryForEmp(mUsername, mPassword).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        // Closed before the reply is examined, so it goes away on every path;
                        // isShowing prevents a second dismiss.
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        // A null body, which is Retrofit's result for non-2xx replies, closes the
                        // dialog and shows nothing else.
                        if (response.body() != null) {
                            if (response.body().get("status").getAsInt() == 1) {
                                // Only the data member is parsed; the TypeToken keeps the
                                // ArrayList<GalleryPics> element type, which a plain class literal
                                // would lose to erasure.
                                ArrayList<GalleryPics> mList = new Gson().fromJson(response.body().get("data"),
                                        new TypeToken<ArrayList<GalleryPics>>() {}.getType());
                                // A null or empty list paints the no_data background instead.
                                if (mList != null && !mList.isEmpty()) {
                                    rv_gallery.setLayoutManager(new GridLayoutManager(TchImageShowActivity.this, 2));
                                    rv_gallery.setItemAnimator(new DefaultItemAnimator());
                                    rv_gallery.setAdapter(new AdapterForImageGalleryEmp(TchImageShowActivity.this, mList));
                                } else {
                                    ll_parent.setBackground(ContextCompat.getDrawable(TchImageShowActivity.this, R.drawable.no_data));
                                }
                            } else {
                                // A status other than 1 shows the err text from the reply.
                                Toast.makeText(TchImageShowActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(TchImageShowActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                // Only exceptions from building or enqueuing the call land here.
                AndroidUtils.handleException(e);
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Hands the stored credentials to MySharedPefrences.mGetLoginDetails; the default back
     * behaviour runs only if that call throws.
     */
    @Override
    public void onBackPressed() {
        try {
            MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            AndroidUtils.handleException(e);
        }
    }
}
