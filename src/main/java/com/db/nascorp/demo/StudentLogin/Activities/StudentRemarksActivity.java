/*
 * Fetches the logged-in student's remarks and shows them in a list. onCreate shows a blocking
 * progress dialog, then reads credentials, sid and pid from the LoginDetails preferences. When
 * online, it enqueues a Retrofit getRemarks call. The callback parses the JSON with Gson into a
 * Remark and either binds AdapterForRemarks or swaps in a no-data background. The
 * AdminStudentDashboard value is kept in a field so that onBackPressed can choose between plain
 * back navigation and MySharedPefrences.mGetLoginDetails with the stored username and password.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Remarks.Remark;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForRemarks;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentRemarksActivity extends AppCompatActivity {

	private LinearLayout ll_parent;
	private RecyclerView rv_forRemarks;
	private SweetAlertDialog dialog;
	/**
	 * Unboxed in onBackPressed, so it relies on onCreate having set it; a missing preference key
	 * yields 0 rather than null.
	 */
	private Integer adminStudentDashboard =null;
	private String mUsername,mPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_student_remarks);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);


		findViewByIDs();
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
		TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
		toolbar_title.setText(getResources().getString(R.string.remarks));
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		// The dialog cannot be cancelled by the user, so every outcome below (response, failure,
		// offline) dismisses it itself; the isShowing checks skip dismissal when it is already
		// gone.
		dialog=  new SweetAlertDialog(StudentRemarksActivity.this,SweetAlertDialog.PROGRESS_TYPE);
		dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
		dialog.setTitleText(getResources().getString(R.string.pleaseWait));
		dialog.setCancelable(false);
		dialog.show();

		//region Get Last Login Details From SharedPreference
		SharedPreferences myDetails = this.getSharedPreferences
				("LoginDetails", Context.MODE_PRIVATE);

		// Missing keys fall back to empty credentials and 0 ids, and 0 is treated below as "not
		// set".
		mUsername=	myDetails.getString("Username", "");
		mPassword=	myDetails.getString("Password", "");

		int sid=	myDetails.getInt("sid", 0);
		int pid=	myDetails.getInt("pid", 0);
		adminStudentDashboard = myDetails.getInt("AdminStudentDashboard", 0);
		//endregion

		//region Internet Is Available Or Not
		if(AndroidUtils.isInternetConnected(StudentRemarksActivity.this)){

			// If either id is 0, both are re-read from the admin-dashboard store, overwriting the
			// one that was set: sid=5, pid=0 becomes whatever that store holds for both, again 0
			// where absent.
			if(sid==0 ||pid==0){
				SharedPreferences myAdminStudentDashboardDetails = this.getSharedPreferences
						("LoginDetailsForAdminStudentDashboard", Context.MODE_PRIVATE);

				sid=	myAdminStudentDashboardDetails.getInt("sid", 0);
				pid=	myAdminStudentDashboardDetails.getInt("pid", 0);
			}

			// The catch covers only building and enqueuing the request; the callbacks run later
			// and are outside this block.
			try{
				Api.getRetrofitInstanceForAfterLogin()
						.create(ApiInterface.class)
						.getRemarks(
								mUsername,
								mPassword,
								sid,
								pid
						).enqueue(new Callback<JsonObject>() {
					@SuppressLint("LogNotTimber")
					@Override
					public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
						// Retrofit delivers Android callbacks on the main thread, which is why
						// views and toasts can be touched here directly.
						if(dialog.isShowing()){
							dialog.dismissWithAnimation();
						}
						// A null body, as Retrofit gives for non-2xx replies, ends here with only
						// the dialog dismissed and nothing shown.
						if(response.body()!=null){
							// A status of 1 means success; any other value shows the server's err
							// text as a toast.
							if(response.body() !=null &&response.body().get("status").getAsInt()==1){
								Gson gson = new Gson();
								Remark remark = gson.fromJson(response.body(),Remark.class);

								// A null data or remarks object, or an empty list, counts as no
								// data and gives the no_data background instead of a list.
								if(remark.getData()!=null && remark.getData().getRemarks()!=null && remark.getData().getRemarks().size()>0){

									LinearLayoutManager layoutManager = new LinearLayoutManager(StudentRemarksActivity.this);
									rv_forRemarks.setLayoutManager(layoutManager);
									rv_forRemarks.setItemAnimator(new DefaultItemAnimator());
									rv_forRemarks.setHasFixedSize(true);

									AdapterForRemarks adapter = new AdapterForRemarks(StudentRemarksActivity.this,remark.getData().getRemarks());
									rv_forRemarks.setAdapter(adapter);

								}else{
									ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
								}
							}else{
								Toast.makeText(StudentRemarksActivity.this,response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
							}
						}
					}
					@Override
					public void onFailure(Call<JsonObject> call, Throwable t) {
						if(dialog.isShowing()){
							dialog.dismissWithAnimation();
						}
						Toast.makeText(StudentRemarksActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
					}
				});
			}catch (Exception e){
				e.printStackTrace();
			}
		}else{

			if(dialog.isShowing()){
				dialog.dismissWithAnimation();
			}
			Toast.makeText(StudentRemarksActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
			AndroidUtils.errorDialogShow(StudentRemarksActivity.this);
		}
		//endregion

	}

	private void findViewByIDs(){
		rv_forRemarks=findViewById(R.id.rv_forRemarks);
		ll_parent=findViewById(R.id.ll_parent);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar up arrow goes through the same back logic, and every item is reported as
		// handled.
		if (item.getItemId()==android.R.id.home){
			onBackPressed();
		}
		return true;
	}
	@Override
	public void onBackPressed() {
		
		// A value of 3 gives plain back navigation. Any other value, including the default 0,
		// calls mGetLoginDetails, and normal back runs only if that call throws.
		if(adminStudentDashboard==3){
			super.onBackPressed();
		}else{
			try{
				MySharedPefrences.mGetLoginDetails(StudentRemarksActivity.this,mUsername,mPassword);
			}catch (Exception e){
				super.onBackPressed();
				e.printStackTrace();
			}
		}
	}
}
