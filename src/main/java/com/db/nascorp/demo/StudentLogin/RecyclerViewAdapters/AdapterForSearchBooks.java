/*
 * Shows library search results as rows of accession number, status, library, rack and title, and
 * loads further pages of the same search. Binding the last row is the trigger: when cursor is
 * non-zero, mHasNext is true and no request is pending, loadDataOnServer shows a progress dialog,
 * reads the stored username and password, and enqueues getSearchLibrary when mFromWhere is 1 or
 * getTeacherSearchLibrary when it is 2. A successful, non-empty response hands its books, cursor
 * and has-next flag to setListOfBooks, which updates the paging fields and appends the books to
 * the list given to the constructor. The mLoading flag is shared by binding and the callbacks, and
 * it stops a second page request from starting while one is pending.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Library.LibraryBooks;
import com.db.nascorp.demo.StudentLogin.Entity.Library.LibrarySearch;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapter for the library search results. When the last row is bound and more pages remain, it
 * fetches the next page of the same search and adds it below the rows already shown.
 */
public class AdapterForSearchBooks extends RecyclerView.Adapter<AdapterForSearchBooks.MyViewHolder> {

    private Context mContext;
    private List<LibraryBooks> mLibraryBooksList;
    private RecyclerView rv_books;
    /**
     * Cursor of the most recently loaded page. A value of 0 stops paging in onBindViewHolder, and
     * any other value n makes the next request ask for page n + 1.
     */
    private int cursor;
    /**
     * Whether the server reported more pages. When false, binding the last row shows the "No more
     * record" toast instead of loading.
     */
    private boolean mHasNext;
    /**
     * Cursor and has-next values from the latest page response. They are passed to setListOfBooks,
     * which keeps them for the next load.
     */
    int mCursor = 1;
    boolean mHasNext1 = false;
    /**
     * Picks the endpoint in loadDataOnServer: 1 uses getSearchLibrary and 2 uses
     * getTeacherSearchLibrary.
     */
    private int mFromWhere;
    /**
     * Replaced by a new progress dialog on every load. The callbacks dismiss whichever dialog this
     * field holds when they run.
     */
    private SweetAlertDialog dialog;
    /**
     * Set just before a request is enqueued and cleared at the start of both callbacks. While it
     * is true, rebinding the last row does not start another request.
     */
    private boolean mLoading = false;
    /**
     * Username and password are read from preferences again on each load rather than in the
     * constructor.
     */
    private String mUsername;
    private String mPassword;
    /**
     * Sent unchanged with every page request, so each page belongs to the search the adapter was
     * created for.
     */
    private String mSearchValue;

    /**
     * Keeps a reference to the caller's list, not a copy, so pages appended by setListOfBooks also
     * grow the caller's list object.
     */
    public AdapterForSearchBooks(Context mContext, List<LibraryBooks> mLibraryBooksList , int cursor , boolean mHasNext , RecyclerView rv_books , int mFromWhere , String mSearchValue) {
        this.mContext = mContext;
        this.mLibraryBooksList = mLibraryBooksList;
        this.cursor = cursor;
        this.mHasNext = mHasNext;
        this.rv_books = rv_books;
        this.mFromWhere = mFromWhere;
        this.mSearchValue = mSearchValue;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_for_search_book,parent,false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        try {
            // With a null or empty list nothing is bound and no paging request can start.
            if (mLibraryBooksList!=null && mLibraryBooksList.size()>0){
                // The load-more view is hidden in every row. Loading is started by binding the
                // last row, not by tapping a row.
                holder.tv_load_more.setVisibility(View.GONE);
                // Each of the five fields follows the same rule: a null or empty value, compared
                // case-insensitively with "", shows the "na" string resource after the label.
                if (mLibraryBooksList.get(position).getAccessionNo()!=null && !mLibraryBooksList.get(position).getAccessionNo().equalsIgnoreCase(""))
                    holder.tv_accession_no.setText("Accession No : "+mLibraryBooksList.get(position).getAccessionNo());
                else
                    holder.tv_accession_no.setText("Accession No : "+mContext.getResources().getString(R.string.na));

                if (mLibraryBooksList.get(position).getStatus()!=null && !mLibraryBooksList.get(position).getStatus().equalsIgnoreCase(""))
                    holder.tv_status.setText("Status : "+mLibraryBooksList.get(position).getStatus());
                else
                    holder.tv_status.setText("Status : "+mContext.getResources().getString(R.string.na));

                if (mLibraryBooksList.get(position).getLibrary()!=null && !mLibraryBooksList.get(position).getLibrary().equalsIgnoreCase(""))
                    holder.tv_library.setText("Library : "+mLibraryBooksList.get(position).getLibrary());
                else
                    holder.tv_library.setText("Library : "+mContext.getResources().getString(R.string.na));

                if (mLibraryBooksList.get(position).getRack()!=null && !mLibraryBooksList.get(position).getRack().equalsIgnoreCase(""))
                    holder.tv_rack.setText("Rack : "+mLibraryBooksList.get(position).getRack());
                else
                    holder.tv_rack.setText("Rack : "+mContext.getResources().getString(R.string.na));

                if (mLibraryBooksList.get(position).getTitle()!=null && !mLibraryBooksList.get(position).getTitle().equalsIgnoreCase(""))
                    holder.tv_book_name.setText("Book Title : "+mLibraryBooksList.get(position).getTitle());
                else
                    holder.tv_book_name.setText("Book Title : "+mContext.getResources().getString(R.string.na));

                // Binding the last row is the paging trigger. Rebinding that row, for example
                // after scrolling away and back, calls loadDataOnServer again unless a page
                // request is still pending.
                if (position==mLibraryBooksList.size()-1){
                    // Example: cursor 2, mHasNext true and mLoading false starts a request for
                    // page 3. A cursor of 0, or mHasNext false, shows the toast instead.
                    if (cursor!=0 && mHasNext){
                        if (!mLoading) loadDataOnServer();
                    }else{
                        // This toast appears each time the last row is bound after paging has
                        // ended, including when that row is bound again after scrolling.
                        Toast.makeText(mContext,"No more record !!",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }catch (Exception e){
            // An exception while binding is only printed, so the row keeps whatever text was set
            // before the failure.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The count reads the same list that setListOfBooks appends to, so appended pages are
        // counted after notifyDataSetChanged.
        return mLibraryBooksList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView tv_accession_no , tv_status , tv_library , tv_rack , tv_book_name , tv_load_more;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_accession_no = itemView.findViewById(R.id.tv_accession_no);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_library = itemView.findViewById(R.id.tv_library);
            tv_rack = itemView.findViewById(R.id.tv_rack);
            tv_book_name = itemView.findViewById(R.id.tv_book_name);
            tv_load_more = itemView.findViewById(R.id.tv_load_more);
        }
    }

    /**
     * Called from onBindViewHolder on the main thread. Retrofit's enqueue runs the request in the
     * background and delivers the callbacks on the Android main thread, where they change the list
     * and fields.
     */
    private void loadDataOnServer() {
        dialog = new SweetAlertDialog(mContext,SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        // The dialog cannot be cancelled by the user. It closes only through the callbacks or the
        // offline branch below.
        dialog.setCancelable(false);
        dialog.show();

        SharedPreferences sharedPreferences = mContext.getSharedPreferences("LoginDetails",Context.MODE_PRIVATE);
        mUsername = sharedPreferences.getString("Username","");
        mPassword = sharedPreferences.getString("Password","");

        if (mFromWhere == 1){
            // When offline, the dialog is dismissed and both a toast and the error dialog are
            // shown. mLoading is not set in this case, so binding the last row again tries once
            // more.
            if (AndroidUtils.isInternetConnected(mContext)){
                try{
                    // The page requested is cursor + 1. For example, a cursor of 3 sends "4". The
                    // last argument is the search text the adapter was given.
                    Call<LibrarySearch> call = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getSearchLibrary(mUsername, mPassword, String.valueOf(cursor + 1), mSearchValue);
                    // Set after the call is built and before it is enqueued, so a rebind while the
                    // request is pending sees a load in progress.
                    mLoading = true;
                    call.enqueue(new Callback<LibrarySearch>() {
                        @Override
                        public void onResponse(@NonNull Call<LibrarySearch> call, @NonNull Response<LibrarySearch> response) {
                            // Cleared first, so paging can restart whatever the response holds.
                            mLoading = false;
                            if (dialog.isShowing()) dialog.dismissWithAnimation();
                            // Retrofit gives a null body for unsuccessful HTTP responses. In that
                            // case only the dialog is dismissed.
                            if (response.body()!=null){
                                // The status must equal "1", compared case-insensitively. Any
                                // other status shows the "no data found" toast.
                                if (response.body()!=null && response.body().getStatus().equalsIgnoreCase("1")){
                                    // A status of 1 with no books leaves cursor, mHasNext and the
                                    // list unchanged and shows no toast.
                                    if (response.body().getData()!=null && response.body().getData().getBooks()!=null && response.body().getData().getBooks().size()>0){
                                        // The new cursor and has-next values go through mCursor
                                        // and mHasNext1, and setListOfBooks copies them into the
                                        // paging fields.
                                        mCursor = response.body().getData().getCursor();
                                        mHasNext1 = response.body().getData().isHn();
                                        setListOfBooks(response.body().getData().getBooks(),mCursor,mHasNext1 , mFromWhere);
                                    }
                                }else{
                                    Toast.makeText(mContext,mContext.getResources().getString(R.string.no_data_found),Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<LibrarySearch> call, @NonNull Throwable t) {
                            // Cleared on failure so that binding the last row again retries the
                            // same page.
                            mLoading = false;
                            if (dialog.isShowing()) dialog.dismissWithAnimation();
                            Toast.makeText(mContext,mContext.getResources().getString(R.string.somethingwentwrong),Toast.LENGTH_SHORT).show();
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else{
                if (dialog.isShowing()) dialog.dismissWithAnimation();
                Toast.makeText(mContext,mContext.getResources().getString(R.string.dataConnectionNO),Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(mContext);
            }
        }else if (mFromWhere == 2){
            if (AndroidUtils.isInternetConnected(mContext)){
                try {
                    // Same flow as the mFromWhere 1 branch, using the teacher search endpoint with
                    // the same page number, cursor + 1.
                    Call<LibrarySearch> call = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getTeacherSearchLibrary(mUsername, mPassword, String.valueOf(cursor + 1), mSearchValue);
                    mLoading = true;
                    call.enqueue(new Callback<LibrarySearch>() {
                        @Override
                        public void onResponse(@NonNull Call<LibrarySearch> call, @NonNull Response<LibrarySearch> response) {
                            mLoading = false;
                            if (dialog.isShowing()) dialog.dismissWithAnimation();
                            if (response.body()!=null){
                                if (response.body()!=null && response.body().getStatus().equalsIgnoreCase("1")){
                                    if (response.body().getData()!=null && response.body().getData().getBooks()!=null && response.body().getData().getBooks().size()>0){
                                        mCursor = response.body().getData().getCursor();
                                        mHasNext1 = response.body().getData().isHn();
                                        setListOfBooks(response.body().getData().getBooks(),mCursor,mHasNext1 , mFromWhere);
                                    }
                                }else{
                                    Toast.makeText(mContext,mContext.getResources().getString(R.string.no_data_found),Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<LibrarySearch> call, @NonNull Throwable t) {
                            mLoading = false;
                            if (dialog.isShowing()) dialog.dismissWithAnimation();
                            Toast.makeText(mContext,mContext.getResources().getString(R.string.somethingwentwrong),Toast.LENGTH_SHORT).show();
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else{
                if (dialog.isShowing()) dialog.dismissWithAnimation();
                Toast.makeText(mContext,mContext.getResources().getString(R.string.dataConnectionNO),Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(mContext);
            }
        }
    }


    /**
     * Adds the newly fetched page below the rows already shown, and that page's cursor and
     * has-next values drive the next load.
     */
    private void setListOfBooks(List<LibraryBooks> books , int cursor , boolean isNext , int mFromWhere) {
        // The null and empty check is repeated here, so this method never changes the fields or
        // the list for an empty page.
        try{
            if (books!=null && books.size()>0){
                // The parameters hide the fields of the same names, so this. is needed for these
                // two assignments to change the adapter's state.
                this.cursor = cursor;
                this.mHasNext = isNext;
                mLibraryBooksList.addAll(books);
                // After the page is appended, the old last row is no longer at size - 1, so the
                // trigger moves to the new last row. Example: 10 rows plus a page of 10 moves the
                // trigger to position 19.
                notifyDataSetChanged();
            }else{
                Toast.makeText(mContext,mContext.getResources().getString(R.string.no_data_found),Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
