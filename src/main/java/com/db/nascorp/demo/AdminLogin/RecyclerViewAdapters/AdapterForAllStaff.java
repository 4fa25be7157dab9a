/*
 * Lists staff members one per row with photo, name, mobile number, code and department, and pages
 * more staff in from the server on request. The adapter keeps the paging state in mCursor and
 * mHasNext. When both allow it, the last row shows a load-more control whose click calls
 * loadDataOnServer. That method fetches the next page using credentials saved in shared
 * preferences, appends the results to mStaffList and updates the cursor and flag. Tapping a row
 * copies that employee's fields into a LoginDetails object and opens TchProfileActivity with it.
 * All appends go into the list passed to the constructor, which the caller also holds.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.StudentInfo.Employees;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.LoginData;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.LoginDetails;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.Profile;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.User;
import com.db.nascorp.demo.TeacherLogin.Activities.TchProfileActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.MyStudent.MyStudent;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterForAllStaff extends RecyclerView.Adapter<AdapterForAllStaff.MyViewHolder> {

    private List<Employees> mStaffList;
    private RecyclerView rv_MyStudent;
    private Context mContext;
    /**
     * Cursor of the last page received. A value of 0 keeps the load-more control hidden, and the
     * next request asks for mCursor + 1.
     */
    private int mCursor = 0;
    /**
     * Has-next flag from the last page loaded; the load-more control shows only while it is true.
     */
    private boolean mHasNext = false;

    public AdapterForAllStaff(Context mContext, List<Employees> mStaffList, int mCursor, boolean mHasNext,
                              RecyclerView rv_MyStudent) {
        this.mStaffList = mStaffList;
        this.mContext = mContext;
        this.mCursor = mCursor;
        this.mHasNext = mHasNext;
        this.rv_MyStudent = rv_MyStudent;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_for_mystudent, parent, false);

        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {

            if (mStaffList != null && mStaffList.size() > 0) {
                // Hidden on every bind so that a recycled holder which was once the last row does
                // not carry the control onto an inner row.
                holder.tv_load_more.setVisibility(View.GONE);

                // A null or empty image URL falls back to stu.png under Api.BASE_URL_After_Login.
                // Picasso loads the image asynchronously into the circular view.
                if (mStaffList.get(position).getImg() != null && !mStaffList.get(position).getImg().equalsIgnoreCase(""))
                    Picasso.with(mContext).load(mStaffList.get(position).getImg()).into(holder.iv_CircularImageViewChat);
                else
                    Picasso.with(mContext).load(Api.BASE_URL_After_Login + "/images/stu.png").into(holder.iv_CircularImageViewChat);


                // Empty fields clear the text view, so a recycled holder does not show the
                // previous employee's value.
                if (mStaffList.get(position).getName() != null && !mStaffList.get(position).getName().equalsIgnoreCase(""))
                    holder.tv_name.setText(mStaffList.get(position).getName());
                else
                    holder.tv_name.setText("");

                // The mobile number goes into tv_class_section and the code into tv_enroll.
                if (mStaffList.get(position).getMobileNo() != null && !mStaffList.get(position).getMobileNo().equalsIgnoreCase(""))
                    holder.tv_class_section.setText(mStaffList.get(position).getMobileNo());
                else
                    holder.tv_class_section.setText("");

                if (mStaffList.get(position).getCode() != null && !mStaffList.get(position).getCode().equalsIgnoreCase(""))
                    holder.tv_enroll.setText(mStaffList.get(position).getCode());
                else
                    holder.tv_enroll.setText("");

                // The department gets a "Dept : " prefix, so "Accounts" shows as "Dept :
                // Accounts".
                if (mStaffList.get(position).getDept() != null && !mStaffList.get(position).getDept().equalsIgnoreCase(""))
                    holder.tv_dob.setText("Dept : " + mStaffList.get(position).getDept());
                else
                    holder.tv_dob.setText("");

                // Only the last row can offer more data, and only when an earlier page returned a
                // nonzero cursor with hn true. The click passes the holder's adapter position at
                // click time, which is the row loadDataOnServer re-binds after appending.
                if (position == mStaffList.size() - 1) {
                    if (mCursor != 0 && mHasNext) {
                        holder.tv_load_more.setVisibility(View.VISIBLE);
                        holder.tv_load_more.setOnClickListener(v -> loadDataOnServer(holder.getAbsoluteAdapterPosition()));
                    }
                }

                // Builds a new LoginDetails, LoginData, User, Profile chain with status "1" and
                // fills its profile from this employee. It is sent under the LoginDetailsObj
                // extra, which requires LoginDetails to be Serializable or Parcelable.
                holder.cv_Student.setOnClickListener(v -> {

                    LoginData objLoginData = new LoginData();
                    User objUser = new User();
                    Profile objProfile = new Profile();
                    LoginDetails loginDetails = new LoginDetails();


                    loginDetails.setData(objLoginData);
                    objLoginData.setUser(objUser);
                    objUser.setProfile(objProfile);
                    loginDetails.setStatus(String.valueOf(1));

                    loginDetails.getData().getUser().getProfile().setImg(mStaffList.get(position).getImg());
                    loginDetails.getData().getUser().getProfile().setName(mStaffList.get(position).getName());
                    loginDetails.getData().getUser().getProfile().setDepartment(mStaffList.get(position).getDept());
                    loginDetails.getData().getUser().getProfile().setDesignation(mStaffList.get(position).getDsgn());
                    loginDetails.getData().getUser().getProfile().setMobileNo(mStaffList.get(position).getMobileNo());
                    loginDetails.getData().getUser().getProfile().setAddress(mStaffList.get(position).getAddress());
                    loginDetails.getData().getUser().getProfile().setDob(mStaffList.get(position).getDob());
                    loginDetails.getData().getUser().getProfile().setFatherName(mStaffList.get(position).getFatherName());
                    loginDetails.getData().getUser().getProfile().setClsTeacher(mStaffList.get(position).getClsTeacher());


                    Intent intent = new Intent(mContext, TchProfileActivity.class);
                    intent.putExtra("LoginDetailsObj", loginDetails);
                    mContext.startActivity(intent);
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for the page after mCursor. On success it updates the cursor and hn flag,
     * re-binds the old last row so its load-more control hides, and appends the new rows.
     */
    private void loadDataOnServer(int mIndexPath) {
        // show progress dialog
        SweetAlertDialog pDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        // Because the dialog is not cancelable, the user cannot dismiss it; both callbacks and the
        // offline branch close it themselves.
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        pDialog.setCancelable(false);
        pDialog.show();

        //get login data from shared prefs
        SharedPreferences sharedPrefs = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        // Missing credentials default to empty strings and are still sent with the request.
        String Username = sharedPrefs.getString("Username", "");
        String Password = sharedPrefs.getString("Password", "");

        // check weather internet access available or not
        if (AndroidUtils.isInternetConnected(mContext)) {
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                // Requests the page after the last one loaded, passing the two trailing arguments
                // as null.
                Call<JsonObject> call = apiInterface.getAllStaff(Username, Password, mCursor + 1, null, null);

                call.enqueue(new Callback<JsonObject>() {

                    @Override
                    public void onResponse(Call<JsonObject> call1, Response<JsonObject> response) {
                        // The progress dialog is dismissed for every response, since it is not
                        // cancelable.
                        if (pDialog.isShowing())
                            pDialog.dismissWithAnimation();
                        // Retrofit gives a null body for a non-2xx response, and that case ends
                        // here with no message and no change to the list.
                        if (response.body() != null) {

                            // Only status 1 is parsed as a MyStudent page; any other status shows
                            // the no-data toast.
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                MyStudent objMyStudent;
                                Gson gson = new Gson();
                                objMyStudent = gson.fromJson(response.body(), MyStudent.class);

                                // If the employees list is missing or empty, the list, cursor and
                                // flag stay as they were. The last row then keeps its control and
                                // can be tapped again.
                                if (objMyStudent.getData() != null &&
                                        objMyStudent.getData().getEmployees() != null && objMyStudent.getData().getEmployees().size() > 0) {

                                    mCursor = objMyStudent.getData().getCursor();
                                    mHasNext = objMyStudent.getData().isHn();
                                    // Example: with 20 rows loaded and 20 returned, oldSize is 20,
                                    // and rows 20 to 39 are announced as inserted (a count of 20).
                                    int oldSize = mStaffList.size();
                                    mStaffList.addAll(objMyStudent.getData().getEmployees());
                                    notifyItemChanged(mIndexPath);
                                    notifyItemRangeInserted(oldSize, mStaffList.size() - oldSize);
                                }
                            } else {
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call1, Throwable t) {
                        // stop progress bar
                        if (pDialog.isShowing())
                            pDialog.dismissWithAnimation();

                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // stop progress bar
            if (pDialog.isShowing())
                pDialog.dismissWithAnimation();

            // When offline, no request is made; the user sees a toast plus the shared error
            // dialog, and the paging state is untouched.
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            // show error dialog
            AndroidUtils.errorDialogShow(mContext);
        }
    }

    private void setDataInStudentsList(List<Employees> studentsList, int cursor, boolean mHasNext) {
        try {
            if (studentsList != null && studentsList.size() > 0) {
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
                rv_MyStudent.setLayoutManager(mLayoutManager);
                rv_MyStudent.setItemAnimator(new DefaultItemAnimator());
                rv_MyStudent.setHasFixedSize(true);

                AdapterForAllStaff objAdapterForMyStudents = new AdapterForAllStaff(mContext, studentsList, cursor, mHasNext, rv_MyStudent);
                rv_MyStudent.setAdapter(objAdapterForMyStudents);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Grows as each page is appended to mStaffList.
        return mStaffList.size();
    }

    /**
     * tv_load_more and cv_Student are LinearLayouts, and each is given a click listener during
     * bind.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name, tv_class_section, tv_enroll,tv_dob;
        private LinearLayout tv_load_more,cv_Student;
        private CircularImageView iv_CircularImageViewChat;

        public MyViewHolder(View view) {
            super(view);
            iv_CircularImageViewChat = view.findViewById(R.id.iv_CircularImageViewChat);
            tv_name = view.findViewById(R.id.tv_name);
            tv_enroll = view.findViewById(R.id.tv_enroll);
            tv_class_section = view.findViewById(R.id.tv_class_section);
            tv_load_more = view.findViewById(R.id.tv_load_more);
            cv_Student = view.findViewById(R.id.cv_Student);
            tv_dob = view.findViewById(R.id.tv_dob);
        }
    }

}
