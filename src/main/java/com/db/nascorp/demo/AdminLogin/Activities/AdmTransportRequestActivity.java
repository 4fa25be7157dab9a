/*
 * Fetches the admin's transport requests with the stored credentials as soon as the screen is
 * created, and shows them in a vertical RecyclerView through AdapterForTransportReq. A non-empty
 * list sets a white background. An empty or missing list hides the RecyclerView and puts the
 * no_data drawable on the parent layout instead. Errors appear as toasts, and when offline the
 * shared error dialog is shown as well.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.Tpt.TransportRequest;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForTransportReq;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdmTransportRequestActivity extends AppCompatActivity {
    /**
     * Shown only when the server returns at least one request.
     */
    private RecyclerView mRecyclerViewTptReq;
    private String mUsername, mPassword;
    /**
     * Parent layout whose background switches between white and the no_data drawable.
     */
    private LinearLayout ll_parent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_transport_request);
        findViewByIDs();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.TransportReq));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Runs once per creation; nothing reloads the list after that.
        mGetDataFromServer();
    }
    /**
     * Shows a progress dialog the user cannot cancel, reads the credentials and sends
     * mGetTptRequests. The null-body, non-null-body, failure and offline branches each dismiss the
     * dialog.
     */
    private void mGetDataFromServer() {
        final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
        pDialog.setCancelable(false);
        pDialog.show();
        // Missing preference keys give empty strings, which are sent as they are.
        SharedPreferences preferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = preferences.getString("Username", "");
        mPassword = preferences.getString("Password", "");

        if (AndroidUtils.isInternetConnected(AdmTransportRequestActivity.this)) {
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                Call<JsonObject> call = apiInterface.mGetTptRequests(mUsername, mPassword);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (response.body() != null) {
                            assert response.body() != null;
                            // The dialog is dismissed here and in the null-body branch, so any
                            // response closes it.
                            if (pDialog.isShowing())
                                pDialog.dismissWithAnimation();
                            // Status 1 marks success. Any other status shows the server's "err"
                            // text.
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                try {
                                    TransportRequest transportRequest = new Gson().fromJson(response.body(), TransportRequest.class);
                                    // When data itself is null, the screen does not change and no
                                    // message is shown.
                                    if (transportRequest != null && transportRequest.getData() != null) {
                                        if (transportRequest.getData().getList() != null && transportRequest.getData().getList().size() > 0) {
                                            mRecyclerViewTptReq.setVisibility(View.VISIBLE);
                                            // The white background replaces the no_data drawable
                                            // from the empty case.
                                            ll_parent.setBackgroundColor(ContextCompat.getColor(AdmTransportRequestActivity.this, R.color.white));

                                            LinearLayoutManager layoutManager = new LinearLayoutManager(AdmTransportRequestActivity.this);
                                            mRecyclerViewTptReq.setLayoutManager(layoutManager);
                                            mRecyclerViewTptReq.setItemAnimator(new DefaultItemAnimator());
                                            // setHasFixedSize tells the RecyclerView that its own
                                            // size does not depend on the adapter's contents.
                                            mRecyclerViewTptReq.setHasFixedSize(true);
                                            // The adapter receives the parsed list directly, so
                                            // three entries give three rows.
                                            AdapterForTransportReq adapterForTransportReq = new AdapterForTransportReq(AdmTransportRequestActivity.this
                                                    , transportRequest.getData().getList());
                                            mRecyclerViewTptReq.setAdapter(adapterForTransportReq);

                                        } else {
                                            // An empty or null list hides the RecyclerView and
                                            // shows the no_data drawable instead.
                                            mRecyclerViewTptReq.setVisibility(View.GONE);
                                            ll_parent.setBackground(ContextCompat.getDrawable(AdmTransportRequestActivity.this, R.drawable.no_data));
                                        }
                                    }
                                } catch (Exception ex) {
                                    // A parse or view error is only logged, and the dialog is
                                    // already gone by then.
                                    ex.printStackTrace();
                                }
                            } else
                                Toast.makeText(AdmTransportRequestActivity.this, response.body().get("err").getAsString()
                                        , Toast.LENGTH_SHORT).show();
                        } else {
                            // A null body, as Retrofit gives for a non-2xx reply, gets the generic
                            // message here, while the module screen stays silent in that case.
                            if (pDialog.isShowing())
                                pDialog.dismissWithAnimation();
                            Toast.makeText(AdmTransportRequestActivity.this,
                                    getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        // Network and conversion failures close the dialog and show the generic
                        // message.
                        if (pDialog.isShowing())
                            pDialog.dismissWithAnimation();
                        Toast.makeText(AdmTransportRequestActivity.this,
                                getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            // When offline, the dialog is closed at once and both a toast and the shared error
            // dialog appear.
            if (pDialog.isShowing())
                pDialog.dismissWithAnimation();
            Toast.makeText(AdmTransportRequestActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(AdmTransportRequestActivity.this);
        }
    }
    /**
     * Binds the fields that the response callback uses, so onCreate calls it before the fetch.
     */
    private void findViewByIDs() {
        ll_parent = findViewById(R.id.ll_parent);
        mRecyclerViewTptReq = findViewById(R.id.mRecyclerViewTptReq);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow reuses the back action, and true is returned for every item.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
