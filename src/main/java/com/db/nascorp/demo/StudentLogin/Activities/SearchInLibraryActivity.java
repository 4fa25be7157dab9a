/*
 * Shows library books fetched from the server for either a student or a teacher, depending on an
 * integer extra read in onCreate. Four triggers reach getBookDataFromServer with cursor 1: the
 * first load, the search button, submitting the SearchView query and swipe-to-refresh. That method
 * shows a blocking progress dialog, records whether a non-empty search term is active, and
 * enqueues a Retrofit call that sends the username and password stored in the LoginDetails
 * preferences. On success the books, the server's cursor and its has-next flag go to
 * setListOfBooks, which builds a fresh AdapterForSearchBooks each time. The active-search flag
 * decides what the toolbar's menu items do.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Library.LibraryBooks;
import com.db.nascorp.demo.StudentLogin.Entity.Library.LibrarySearch;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForSearchBooks;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.EndlessRecyclerViewScrollListener;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchInLibraryActivity extends AppCompatActivity {
    private RecyclerView rv_books;
    private EditText et_search;
    private Button btn_search_book;
    private SearchView search_view;
    private SweetAlertDialog dialog;
    private Toolbar toolbar;
    private String mUsername, mPassword;
    /**
     * One instance is reused by every adapter rebuild in setListOfBooks, so each search sets the
     * same layout manager again.
     */
    private RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
    /**
     * Holds the last cursor and has-next flag reported by the server. They are overwritten only by
     * a response with at least one book, so an empty result passes the previous values to
     * setListOfBooks.
     */
    int mCursor = 1;
    boolean mHasNext = false;
    /**
     * Stays 0 until read from the intent; getBookDataFromServer sends a request only when it is 1
     * (getSearchLibrary) or 2 (getTeacherSearchLibrary).
     */
    private int mFromWhere = 0;
    /**
     * True while the last request carried a non-empty search term; onOptionsItemSelected uses it
     * to choose between going back and reloading the unfiltered list.
     */
    private boolean mFilterApplyOrNot = false;
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    private EndlessRecyclerViewScrollListener scrollListener;
    private SwipeRefreshLayout swip_SwipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_in_library);
        findViewByIds();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView tv = toolbar.findViewById(R.id.toolbar_title);
        tv.setText(getResources().getString(R.string.searchInLibrary));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        try {
            // Must be read before the first getBookDataFromServer call below, because this value
            // picks the endpoint; a missing extra leaves it at 0.
            mFromWhere = getIntent().getIntExtra("mFromStudentOrTeacher", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The credentials are read before the initial load because every request sends them;
        // missing keys give empty strings.
        SharedPreferences prefs = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = prefs.getString("Username", "");
        mPassword = prefs.getString("Password", "");
        // The initial load asks for the first page with an empty term, so mFilterApplyOrNot starts
        // false.
        getBookDataFromServer(1, "");
        btn_search_book.setOnClickListener(view -> {
            // A search always restarts at cursor 1 with the trimmed text, so an empty box reloads
            // the unfiltered list.
            getBookDataFromServer(1, et_search.getText().toString().trim());
        });
        try {
            // The view starts expanded but without focus, so the query field is visible without
            // being the focused input.
            search_view.setIconifiedByDefault(true);
            search_view.setFocusable(true);
            search_view.setIconified(false);
            search_view.clearFocus();
            search_view
                    .setOnQueryTextListener(
                            new SearchView.OnQueryTextListener() {
                                @Override
                                public boolean onQueryTextSubmit(String query) {
                                    // This path uses the SearchView's current query untrimmed,
                                    // unlike the button and refresh paths, which trim the EditText
                                    // text.
                                    getBookDataFromServer(1, search_view.getQuery().toString());
                                    return true;
                                }

                                @Override
                                public boolean onQueryTextChange(String newText) {
                                    // Returning false leaves typing to the default handling, so no
                                    // request is made per keystroke.
                                    return false;
                                }
                            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After a pull, the reload is posted 2000 ms later on the main thread. The spinner is
        // stopped right after the request is enqueued, not when its response arrives.
        swip_SwipeRefreshLayout.setOnRefreshListener(

                () -> new Handler(Looper.getMainLooper())
                        .postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        getBookDataFromServer(1, et_search.getText().toString().trim());
                                        swip_SwipeRefreshLayout.setRefreshing(false);
                                    }
                                },
                                2000 // Delay in millis
                        ));

    }

    /**
     * Replaces the whole list rather than appending to it. Each call builds a new adapter from the
     * given page plus the cursor, has-next flag, role value, search term and rv_books itself. A
     * null or empty list clears the RecyclerView and shows the no-data toast instead.
     */
    private void setListOfBooks(List<LibraryBooks> mList, int cursor, boolean mHasNext, int mFromWhere, String mSearchValue) {
        try {
            if (mList != null && mList.size() > 0) {
                rv_books.setLayoutManager(mLayoutManager);
                // Creating Adapter object
                AdapterForSearchBooks myAdapter = new AdapterForSearchBooks(this,
                        mList, cursor, mHasNext, rv_books, mFromWhere, mSearchValue);
                // Setting Adapter to RecyclerView
                rv_books.setAdapter(myAdapter);
                rv_books.setItemAnimator(new DefaultItemAnimator());
                rv_books.setHasFixedSize(true);
            } else {
                rv_books.setAdapter(null);
                Toast.makeText(SearchInLibraryActivity.this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void findViewByIds() {
        et_search = findViewById(R.id.et_search);
        rv_books = findViewById(R.id.rv_books);
        btn_search_book = findViewById(R.id.btn_search_book);
        swip_SwipeRefreshLayout = findViewById(R.id.swip_SwipeRefreshLayout);
        search_view = findViewById(R.id.search_view);
    }

    /**
     * While a search term is active, any item, the Up arrow included, reloads the unfiltered list
     * instead of navigating back. That reload sets the flag to false at once, so a second press
     * goes back. The event is always reported as consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (!mFilterApplyOrNot) {
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
        } else {
            getBookDataFromServer(1, "");
        }
        return true;
    }


    /**
     * Creates a new progress dialog on each call and stores it in the shared dialog field, which
     * the callbacks dismiss. The request is asynchronous, so the method returns before the list
     * changes. Example: typing " math " and pressing the button sends "math" and sets
     * mFilterApplyOrNot to true, while an empty box sends "" and sets it to false.
     */
    private void getBookDataFromServer(int cursor, String mSearchValue) {
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        // Null and empty terms both count as no filter.
        if (mSearchValue != null && !mSearchValue.equalsIgnoreCase("")) {
            mFilterApplyOrNot = true;
        } else {
            mFilterApplyOrNot = false;
        }
        if (mFromWhere == 1) {
            // Without a connection no request is made: the dialog is dismissed, and both a toast
            // and the shared error dialog are shown.
            if (AndroidUtils.isInternetConnected(this)) { //Checking for internet on or off
                try {
                    // The cursor is sent as a string along with the credentials and the term.
                    // Retrofit on Android delivers these callbacks on the main thread, so they can
                    // update views directly.
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                            .getSearchLibrary(mUsername, mPassword, String.valueOf(cursor), mSearchValue).enqueue(new Callback<LibrarySearch>() {
                        @Override
                        public void onResponse(Call<LibrarySearch> call, Response<LibrarySearch> response) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            // A null body, as Retrofit gives for a non-2xx response, only
                            // dismisses the dialog and leaves the current list as it is.
                            if (response.body() != null) {
                                // A status other than "1" keeps the current list and only shows
                                // the no-data toast. A status of "1" with no books clears the list
                                // through setListOfBooks(null, ...).
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("1")) {
                                    if (response.body().getData() != null && response.body().getData().getBooks() != null && response.body().getData().getBooks().size() > 0) {
                                        // The server's cursor and isHn flag are stored in the
                                        // fields and passed into the new adapter.
                                        mCursor = response.body().getData().getCursor();
                                        mHasNext = response.body().getData().isHn();
                                        setListOfBooks(response.body().getData().getBooks(), mCursor, mHasNext, mFromWhere, mSearchValue);
                                    } else {
                                        setListOfBooks(null, mCursor, mHasNext, mFromWhere, mSearchValue);
                                    }
                                } else {
                                    Toast.makeText(SearchInLibraryActivity.this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<LibrarySearch> call, Throwable t) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            Toast.makeText(SearchInLibraryActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(this);
            }
        } else if (mFromWhere == 2) {
            if (AndroidUtils.isInternetConnected(this)) { //Checking for internet on or off
                try {
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                            .getTeacherSearchLibrary(mUsername, mPassword, String.valueOf(cursor), mSearchValue).enqueue(new Callback<LibrarySearch>() {
                        @Override
                        public void onResponse(Call<LibrarySearch> call, Response<LibrarySearch> response) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            if (response.body() != null) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("1")) {
                                    if (response.body().getData() != null && response.body().getData().getBooks() != null && response.body().getData().getBooks().size() > 0) {
                                        mCursor = response.body().getData().getCursor();
                                        mHasNext = response.body().getData().isHn();
                                        setListOfBooks(response.body().getData().getBooks(), mCursor, mHasNext, mFromWhere, mSearchValue);
                                    } else {
                                        setListOfBooks(null, mCursor, mHasNext, mFromWhere, mSearchValue);
                                    }
                                } else {
                                    Toast.makeText(SearchInLibraryActivity.this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<LibrarySearch> call, Throwable t) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            Toast.makeText(SearchInLibraryActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(this);
            }
        }
    }
}
