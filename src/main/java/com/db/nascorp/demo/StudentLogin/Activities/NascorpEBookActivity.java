/*
 * Searches the public Google Books volumes endpoint and lists the results in a RecyclerView
 * through AdapterForEBooks. onCreate sets up the toolbar, reads the saved username and password
 * from the "LoginDetails" preferences, and runs a first search for "All Books". Each submitted
 * SearchView query runs getDataFromServer again, which installs a new adapter whenever the reply
 * has items. Back navigation, from the toolbar or from the device, goes through
 * MySharedPefrences.mGetLoginDetails with the saved credentials, and falls back to the default
 * back behaviour only if that call throws.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.OnlineBooksStore.OnlineBooksStore;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForEBooks;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NascorpEBookActivity extends AppCompatActivity {

    private RecyclerView rv_emp_book;
    /**
     * Kept only to pass to mGetLoginDetails on back navigation; both are empty strings when
     * nothing was saved.
     */
    private String mUsername, mPassword;
    private SearchView search_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nascorp_ebook);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.findViewByIDs();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar just above installs the toolbar, so the action bar is present here.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);// Show Back Button on Title Bar
        TextView tv_toolBar_Title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        tv_toolBar_Title.setText(getResources().getString(R.string.Ebook));
        // Hides the default title so that only the custom toolbar_title text shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);                // Hide Default AppName

        SharedPreferences loginDetails = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = loginDetails.getString("Username", "");
        mPassword = loginDetails.getString("Password", "");


        // Runs before the search listener is attached, so the list starts filled from this fixed
        // query.
        getDataFromServer("All Books");            // To get all books

        try {
            search_view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    getDataFromServer(query);
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Returning false leaves typing to the default handling; a search runs only
                    // when the query is submitted.
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void getDataFromServer(String query) {
        // Created before the connectivity check, so the offline branch below has to dismiss it as
        // well.
        SweetAlertDialog dialog = new SweetAlertDialog(NascorpEBookActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        // The query is appended as given, so the first call requests "/books/v1/volumes?q=All
        // Books".
        String urlString = "/books/v1/volumes?q=" + query;

        if (AndroidUtils.isInternetConnected(NascorpEBookActivity.this)) {
            try {
                // Builds a separate Retrofit instance for the Google APIs host instead of the
                // school's base URL.
                ApiInterface apiInterface = Api.getRetrofitInstanceForGoogleMap("https://www.googleapis.com").create(ApiInterface.class);
                Call<JsonObject> eBooksCall = apiInterface.getGoogleEBooks(urlString);
                eBooksCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        try {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }

                            if (response.body() != null) {

                                // If "items" is absent, get returns null and getAsJsonArray
                                // throws; the catch below swallows that and the previous list
                                // stays on screen.
                                if (response.body() != null && response.body().get("items").getAsJsonArray().size() > 0) {

                                    OnlineBooksStore mOnlineBooksStore;
                                    Gson gson = new Gson();
                                    mOnlineBooksStore = gson.fromJson(response.body(), OnlineBooksStore.class);

                                    // Each search with results replaces the adapter, so the list
                                    // shows only the latest query; a search with no items leaves
                                    // the old list in place.
                                    if (mOnlineBooksStore.getItems() != null && mOnlineBooksStore.getItems().size() > 0) {

                                        LinearLayoutManager llm = new LinearLayoutManager(NascorpEBookActivity.this);
                                        rv_emp_book.setLayoutManager(llm);                      // set recycler view layout
                                        rv_emp_book.setItemAnimator(new DefaultItemAnimator()); // set default item animation
                                        rv_emp_book.setHasFixedSize(true);                // set has fixed size
                                        AdapterForEBooks mAdapterForEBooks = new AdapterForEBooks(NascorpEBookActivity.this, mOnlineBooksStore.getItems());
                                        rv_emp_book.setAdapter(mAdapterForEBooks);             // set adapter
                                        mAdapterForEBooks.notifyDataSetChanged();
                                    }


                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(NascorpEBookActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(NascorpEBookActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(NascorpEBookActivity.this);
        }


    }

    private void findViewByIDs() {
        rv_emp_book = (RecyclerView) findViewById(R.id.rv_emp_boos);
        search_view = (SearchView) findViewById(R.id.search_view);
    }

    //Add Back button title bar method
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so all menu selections count as handled, but only the home
        // arrow does anything.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        try {
            // On success the default back behaviour is not called, so where the user goes next
            // depends on mGetLoginDetails; super.onBackPressed runs only if that call throws.
            MySharedPefrences.mGetLoginDetails(NascorpEBookActivity.this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
