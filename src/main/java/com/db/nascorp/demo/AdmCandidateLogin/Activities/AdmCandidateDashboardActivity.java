/*
 * Shows an admission candidate's dashboard: school branding comes from the "LoginDetails_BaseUrl"
 * preferences, and the candidate's details come from a JSON login payload passed in the launching
 * Intent, which fills the profile, contact, father, mother and guardian sections. onCreate must
 * bind views through findViewByIDs first, then set up the toolbar and drawer, fill the text, and
 * finally attach listeners. The drawer menu and the Actions dialog both send the user to the same
 * helpers, mUpdateRegForm, mUpdateRegDoc and mLogoutUser, and each of these uses the LoginDetails
 * object parsed in onCreate. Section headers expand and collapse their panels, and the header
 * icons open fixed social pages through mOpenUrls. Logout calls a Retrofit endpoint; when the
 * server reports status 1, the "LoginDetails" preferences are cleared and the user is sent back to
 * LoginActivity.
 */
package com.db.nascorp.demo.AdmCandidateLogin.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Activities.LoginActivity;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.LoginDetails;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import java.util.Objects;

import net.cachapa.expandablelayout.ExpandableLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdmCandidateDashboardActivity extends AppCompatActivity {

    /**
     * All of these are bound in findViewByIDs before onCreate touches them. The F_, M_ and G_
     * prefixes group the father, mother and guardian rows. tv_name, tv_school_name and tv_Details
     * come from the navigation drawer header, not the main content layout, so they show the same
     * data in a second place.
     */
    private TextView tv_Name, tv_Class, tv_Status, tv_EnqNo, tv_FormNo, tv_Session, tv_MobileNo, tv_EmailId, tv_Address,
            tv_F_Name, tv_F_EmailID, tv_F_Mobile, tv_F_EduQlf, tv_F_Aadhaar, tv_F_Occupation, tv_F_OrganizationName, tv_F_Address, tv_F_OfficeAddress, tv_F_MonthlyIncome,
            tv_M_Name, tv_M_EmailID, tv_M_Mobile, tv_M_EduQlf, tv_M_Aadhaar, tv_M_Occupation, tv_M_OrganizationName, tv_M_Address, tv_M_OfficeAddress, tv_M_MonthlyIncome,
            tv_G_Name, tv_G_EmailID, tv_G_Mobile, tv_G_EduQlf, tv_G_Aadhaar, tv_G_Occupation, tv_G_OrganizationName, tv_G_Address, tv_G_OfficeAddress, tv_G_MonthlyIncome,
            tv_schoolName, tv_School_City, tv_School_Address, tv_name, tv_school_name, tv_Details;

    /**
     * The five social icons are looked up in the drawer header. Each click passes a fixed platform
     * name to mOpenSocialMediaLinks.
     */
    private ImageView iv_Profile, iv_school_pic, iv_Youtube, iv_Facebook, iv_Instagram, iv_LinkedIn, iv_Twitter;

    private LinearLayout ll_ContactInfo, ll_FatherInfo, ll_MotherInfo, ll_GuardianInfo;

    /**
     * Each ExpandableLayout is paired with the LinearLayout of the matching name in
     * ll_ContactInfo..ll_GuardianInfo; tapping that LinearLayout flips the panel open or closed.
     */
    private ExpandableLayout mExpandableLayoutContact, mExpandableLayoutFatherInfo, mExpandableLayoutMotherInfo, mExpandableLayoutGuardianInfo;

    private Button btn_Actions;

    private DrawerLayout drawerLayout;

    private NavigationView navigationView;

    /**
     * Kept as a field because onOptionsItemSelected must hand the home-button tap to this toggle
     * for the drawer to open from the toolbar icon.
     */
    private ActionBarDrawerToggle drawerToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_candidate_dashboard);

        // Must come before any setText or listener below, because all view fields stay null until
        // it runs. It sits outside the try block, so a missing view id here crashes the activity
        // instead of being logged.
        findViewByIDs();

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull throws if the theme supplies no action bar after setSupportActionBar. The
        // visible title is the custom toolbar_title TextView, which is why the default title is
        // turned off two lines later.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.Admission));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        drawerLayout = findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        // syncState makes the toolbar's hamburger icon match the drawer's current open or closed
        // state, which matters when the activity is recreated with the drawer already open.
        drawerToggle.syncState();

        // This preferences file is separate from "LoginDetails", which logout clears, so the
        // school name, town, address and photo URL stay stored after the candidate logs out.
        SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails_BaseUrl", MODE_PRIVATE);
        String schoolPhoto = sharedPreferences.getString("ImageURL", "");
        String schoolName = sharedPreferences.getString("SchoolName", "");
        String schoolCity = sharedPreferences.getString("Town", "");
        String schoolAddress = sharedPreferences.getString("Address", "");

        // Picasso is asked to load only when a photo URL was stored. With the empty default, the
        // ImageView keeps whatever the layout gave it.
        if (!schoolPhoto.equalsIgnoreCase("")) {
            Picasso.with(this).load(schoolPhoto).into(iv_school_pic);
        }

        // Name and town are joined with a space. For example, SchoolName "Springfield High" and
        // Town "Springfield" give "Springfield High Springfield". If both are missing, the text is
        // a single space.
        schoolName = schoolName + " " + schoolCity;
        tv_schoolName.setText(schoolName);
        tv_school_name.setText(schoolName);
        schoolCity = "City : " + schoolCity;
        tv_School_City.setText(schoolCity);
        schoolAddress = "Address : " + schoolAddress;
        tv_School_Address.setText(schoolAddress);
        // The drawer header's detail line shows the labelled address, not the city.
        tv_Details.setText(schoolAddress);

        // All data filling and listener wiring is inside this one try block. An exception on any
        // line stops every step after it, so panels or icons further down may be left without
        // click listeners.
        try {
            Intent intent = getIntent();
            // The launching screen supplies the login response as a JSON string. When it is
            // absent, no candidate fields are filled and neither the drawer menu nor the Actions
            // button gets a listener, but the expand toggles and social icons below are still
            // wired, because they sit outside this if.
            String LoginDetails = intent.getStringExtra("AdmCandidateLoginDetails");
            if (LoginDetails != null) {
                Gson gson = new Gson();
                // Gson maps the JSON onto LoginDetails. The getter chains below assume getData()
                // and its candidate, enquiry and form objects are present; if any is null, the
                // result is a NullPointerException that the outer catch logs.
                LoginDetails loginDetails = gson.fromJson(LoginDetails, LoginDetails.class);
                if (loginDetails != null) {

                    String candidateName = loginDetails.getData().getCndObj().getName();
                    tv_Name.setText(candidateName);
                    tv_name.setText(candidateName);

                    // Each row puts a fixed label in front of the value and substitutes "" for a
                    // null value. For example, a null class name gives "Class : ". Only the final
                    // value is null-checked, not the objects that lead to it.
                    String Class = "Class : " + (loginDetails.getData().getEnqObj().getClassName() == null ? "" : loginDetails.getData().getEnqObj().getClassName());
                    tv_Class.setText(Class);

                    // Only the status name is checked for null. The status_id object itself is
                    // dereferenced directly.
                    String Status = "Status : " + (loginDetails.getData().getCndObj().getStatus_id().getName() == null ? "" : loginDetails.getData().getCndObj().getStatus_id().getName());
                    tv_Status.setText(Status);

                    String EnqNo = "Enquiry No : " + (loginDetails.getData().getEnqObj().getEnquiry_no() == null ? "" : loginDetails.getData().getEnqObj().getEnquiry_no());
                    tv_EnqNo.setText(EnqNo);

                    String FormNo = "Form No : " + (loginDetails.getData().getFormObj().getFormNo() == null ? "" : loginDetails.getData().getFormObj().getFormNo());
                    tv_FormNo.setText(FormNo);

                    String sessionName = "Academic Year : " + (loginDetails.getData().getEnqObj().getAcademicYear() == null ? "" : loginDetails.getData().getEnqObj().getAcademicYear());
                    tv_Session.setText(sessionName);

                    String MobileNo = "Mobile No. : " + (loginDetails.getData().getCndObj().getMobile_no() == null ? "" : loginDetails.getData().getCndObj().getMobile_no());
                    tv_MobileNo.setText(MobileNo);

                    String EmailId = "Email ID : " + (loginDetails.getData().getCndObj().getEmailid() == null ? "" : loginDetails.getData().getCndObj().getEmailid());
                    tv_EmailId.setText(EmailId);

                    String Address = "Address : " + (loginDetails.getData().getCndObj().getAddress() == null ? "" : loginDetails.getData().getCndObj().getAddress());
                    tv_Address.setText(Address);

                    String fatherName = "Father Name : " + (loginDetails.getData().getCndObj().getFather_name() == null ? "" : loginDetails.getData().getCndObj().getFather_name());
                    tv_F_Name.setText(fatherName);

                    String fatherEmailID = "Email : " + (loginDetails.getData().getCndObj().getFather_email() == null ? "" : loginDetails.getData().getCndObj().getFather_email());
                    tv_F_EmailID.setText(fatherEmailID);

                    String fatherContact = "Mobile : " + (loginDetails.getData().getCndObj().getFather_mobile_no() == null ? "" : loginDetails.getData().getCndObj().getFather_mobile_no());
                    tv_F_Mobile.setText(fatherContact);

                    // Qualification and occupation are nested objects, so both the object and its
                    // name are checked. For example, a null father_qualification_id gives
                    // "Educational Qualification : " instead of throwing.
                    String fatherEducationQualification = "Educational Qualification : " + (loginDetails.getData().getCndObj().getFather_qualification_id() == null || loginDetails.getData().getCndObj().getFather_qualification_id().getName() == null ? "" : loginDetails.getData().getCndObj().getFather_qualification_id().getName());
                    tv_F_EduQlf.setText(fatherEducationQualification);

                    String fatherAadhaar = "Aadhaar Card No. : " + (loginDetails.getData().getCndObj().getFather_aadhaar_no() == null ? "" : loginDetails.getData().getCndObj().getFather_aadhaar_no());
                    tv_F_Aadhaar.setText(fatherAadhaar);

                    String fatherOccupationName = "Occupation : " + (loginDetails.getData().getCndObj().getFather_occupation_id() == null || loginDetails.getData().getCndObj().getFather_occupation_id().getName() == null ? "" : loginDetails.getData().getCndObj().getFather_occupation_id().getName());
                    tv_F_Occupation.setText(fatherOccupationName);

                    // Shows only the label; no value from the payload is added to this row.
                    String organizationName = "Name of the Organization : ";
                    tv_F_OrganizationName.setText(organizationName);

                    String fatherAddress = "Address : " + (loginDetails.getData().getCndObj().getFather_office_address() == null ? "" : loginDetails.getData().getCndObj().getFather_office_address());
                    tv_F_Address.setText(fatherAddress);

                    String officeAddress = "Office Address : " + (loginDetails.getData().getCndObj().getFather_office_address() == null ? "" : loginDetails.getData().getCndObj().getFather_office_address());
                    tv_F_OfficeAddress.setText(officeAddress);

                    String fatherIncome = "Monthly Income : " + (loginDetails.getData().getCndObj().getFather_income() == null ? "" : loginDetails.getData().getCndObj().getFather_income());
                    tv_F_MonthlyIncome.setText(fatherIncome);

                    String motherName = "Mother Name : " + (loginDetails.getData().getCndObj().getMother_name() == null ? "" : loginDetails.getData().getCndObj().getMother_name());
                    tv_M_Name.setText(motherName);

                    String motherEmailID = "Email : " + (loginDetails.getData().getCndObj().getMother_email() == null ? "" : loginDetails.getData().getCndObj().getMother_email());
                    tv_M_EmailID.setText(motherEmailID);

                    String motherContact = "Mobile : " + (loginDetails.getData().getCndObj().getMother_mobile_no() == null ? "" : loginDetails.getData().getCndObj().getMother_mobile_no());
                    tv_M_Mobile.setText(motherContact);

                    String motherEducationQualification = "Educational Qualification : " + (loginDetails.getData().getCndObj().getMother_qualification_id() == null || loginDetails.getData().getCndObj().getMother_qualification_id().getName() == null ? "" : loginDetails.getData().getCndObj().getMother_qualification_id().getName());
                    tv_M_EduQlf.setText(motherEducationQualification);

                    String motherAadhaar = "Aadhaar Card No. : " + (loginDetails.getData().getCndObj().getMother_aadhaar_no() == null ? "" : loginDetails.getData().getCndObj().getMother_aadhaar_no());
                    tv_M_Aadhaar.setText(motherAadhaar);

                    String motherOccupationName = "Occupation : " + (loginDetails.getData().getCndObj().getMother_occupation_id() == null || loginDetails.getData().getCndObj().getMother_occupation_id().getName() == null ? "" : loginDetails.getData().getCndObj().getMother_occupation_id().getName());
                    tv_M_Occupation.setText(motherOccupationName);

                    // Shows only the label; no payload value is added to this row.
                    String motherOrganizationName = "Name of the Organization : ";
                    tv_M_OrganizationName.setText(motherOrganizationName);

                    String motherAddress = "Address : " + (loginDetails.getData().getCndObj().getMother_office_address() == null ? "" : loginDetails.getData().getCndObj().getMother_office_address());
                    tv_M_Address.setText(motherAddress);

                    String moferOfficeAddress = "Office Address : " + (loginDetails.getData().getCndObj().getMother_office_address() == null ? "" : loginDetails.getData().getCndObj().getMother_office_address());
                    tv_M_OfficeAddress.setText(moferOfficeAddress);

                    String motherIncome = "Monthly Income : " + (loginDetails.getData().getCndObj().getMother_income() == null ? "" : loginDetails.getData().getCndObj().getMother_income());
                    tv_M_MonthlyIncome.setText(motherIncome);

                    String guardianName = "Guardian Name : " + (loginDetails.getData().getCndObj().getGrd_name() == null ? "" : loginDetails.getData().getCndObj().getGrd_name());
                    tv_G_Name.setText(guardianName);

                    String guardianEmailID = "Email : " + (loginDetails.getData().getCndObj().getGrd_email() == null ? "" : loginDetails.getData().getCndObj().getGrd_email());
                    tv_G_EmailID.setText(guardianEmailID);

                    String guardianContact = "Mobile : " + (loginDetails.getData().getCndObj().getGrd_contact() == null ? "" : loginDetails.getData().getCndObj().getGrd_contact());
                    tv_G_Mobile.setText(guardianContact);

                    String guardianEducationQualification = "Educational Qualification : " + (loginDetails.getData().getCndObj().getGrd_qualification_id() == null || loginDetails.getData().getCndObj().getGrd_qualification_id().getName() == null ? "" : loginDetails.getData().getCndObj().getGrd_qualification_id().getName());
                    tv_G_EduQlf.setText(guardianEducationQualification);

                    // Label only; the guardian payload is not read for this row.
                    String guardianAadhar = "Aadhaar : ";
                    tv_G_Aadhaar.setText(guardianAadhar);

                    String guardianOccupationName = "Occupation : " + (loginDetails.getData().getCndObj().getGrd_occupation_id() == null || loginDetails.getData().getCndObj().getGrd_occupation_id().getName() == null ? "" : loginDetails.getData().getCndObj().getGrd_occupation_id().getName());
                    tv_G_Occupation.setText(guardianOccupationName);

                    // Label only; no payload value is added.
                    String guardianOrganizationName = "Name of the Organization : ";
                    tv_G_OrganizationName.setText(guardianOrganizationName);

                    String guardianAddress = "Address : " + (loginDetails.getData().getCndObj().getGrd_address() == null ? "" : loginDetails.getData().getCndObj().getGrd_address());
                    tv_G_Address.setText(guardianAddress);

                    String guardianOfficeAddress = "Office Address : " + (loginDetails.getData().getCndObj().getGrd_office_address() == null ? "" : loginDetails.getData().getCndObj().getGrd_office_address());
                    tv_G_OfficeAddress.setText(guardianOfficeAddress);

                    String guardianMonthlyIncome = "Monthly Income : " + (loginDetails.getData().getCndObj().getGrd_income() == null ? "" : loginDetails.getData().getCndObj().getGrd_income());
                    tv_G_MonthlyIncome.setText(guardianMonthlyIncome);


                    /*--------------------------- Drawer Layout Working ---------------------------*/
                    navigationView.setNavigationItemSelectedListener(menuItem -> {

                        int id = menuItem.getItemId();
                        if (id == R.id.nav_updateReg) {
                            drawerLayout.closeDrawer(GravityCompat.START);
                            mUpdateRegForm(loginDetails);
                        } else if (id == R.id.nav_doc) {
                            drawerLayout.closeDrawer(GravityCompat.START);
                            mUpdateRegDoc(loginDetails);
                        } else if (id == R.id.nav_logout) {
                            drawerLayout.closeDrawer(GravityCompat.START);
                            mLogoutUser();
                        }
                        return true;
                    });
                    /*--------------------------- Action (Dialog) ---------------------------*/
                    btn_Actions.setOnClickListener(v -> {
                        try {
                            // A new Dialog is built on every tap, so its listeners and button
                            // visibility are worked out again from loginDetails each time it
                            // opens.
                            final Dialog mDialog = new Dialog(AdmCandidateDashboardActivity.this);
                            mDialog.setContentView(R.layout.layout_for_actions);
                            // A transparent window background lets the rounded or styled
                            // background of layout_for_actions show instead of the default dialog
                            // frame.
                            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            // Not cancelable, so the back key and outside taps do nothing. Only
                            // the close text or one of the action buttons dismisses the dialog.
                            mDialog.setCancelable(false);
                            /*--------------------------- Close Button ---------------------------*/
                            TextView tv_Close = mDialog.findViewById(R.id.tv_close);
                            tv_Close.setOnClickListener(v1 -> mDialog.dismiss());
                            /*--------------------------- Complete Registration Button ---------------------------*/
                            Button btn_updateReg = mDialog.findViewById(R.id.btn_updateReg);
                            // Dismisses first, so the dialog is gone by the time the registration
                            // page opens or the invalid-URL toast appears.
                            btn_updateReg.setOnClickListener(v13 -> {
                                mDialog.dismiss();
                                mUpdateRegForm(loginDetails);
                            });
                            /*--------------------------- Update Documents Button ---------------------------*/
                            Button btn_updateDoc = mDialog.findViewById(R.id.btn_updateDoc);
                            btn_updateDoc.setOnClickListener(v14 -> {
                                mDialog.dismiss();
                                mUpdateRegDoc(loginDetails);
                            });
                            /*--------------------------- Update Exam Button ---------------------------*/
                            Button btn_updateExam = mDialog.findViewById(R.id.btn_updateExam);
                            // Dismisses the dialog only; no further screen is opened from this
                            // button.
                            btn_updateExam.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mDialog.dismiss();
                                }
                            });
                            /*--------------------------- Make Registration Payment Button ---------------------------*/
                            Button btn_makeRegPayment = mDialog.findViewById(R.id.btn_makeRegPayment);
                            btn_makeRegPayment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mDialog.dismiss();
                                }
                            });
                            /*--------------------------- Make Admission Payment Button ---------------------------*/
                            Button btn_makeAdmPayment = mDialog.findViewById(R.id.btn_makeAdmPayment);
                            btn_makeAdmPayment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mDialog.dismiss();
                                }
                            });
                            /*--------------------------- Logout Button ---------------------------*/
                            Button btn_Logout = mDialog.findViewById(R.id.btn_Logout);
                            // Logout closes this dialog and then opens the confirmation dialog
                            // from mLogoutUser, so only one dialog is on screen at a time.
                            btn_Logout.setOnClickListener(v15 -> {
                                mDialog.dismiss();
                                mLogoutUser();
                            });
                            // Each action button appears only when its server flag is true. For
                            // example, isViewDocOnMob false sets Update Documents to GONE, which
                            // removes it from the layout so the remaining buttons close up. Close
                            // always stays visible.
                            if (loginDetails.getData().isViewRegOnMob()) {
                                btn_updateReg.setVisibility(View.VISIBLE);
                            } else {
                                btn_updateReg.setVisibility(View.GONE);
                            }
                            if (loginDetails.getData().isViewDocOnMob()) {
                                btn_updateDoc.setVisibility(View.VISIBLE);
                            } else {
                                btn_updateDoc.setVisibility(View.GONE);
                            }
                            if (loginDetails.getData().isViewExamOnMob()) {
                                btn_updateExam.setVisibility(View.VISIBLE);
                            } else {
                                btn_updateExam.setVisibility(View.GONE);
                            }
                            if (loginDetails.getData().isViewRegPaymentOnMob()) {
                                btn_makeRegPayment.setVisibility(View.VISIBLE);
                            } else {
                                btn_makeRegPayment.setVisibility(View.GONE);
                            }
                            if (loginDetails.getData().isViewAdmPaymentOnMob()) {
                                btn_makeAdmPayment.setVisibility(View.VISIBLE);
                            } else {
                                btn_makeAdmPayment.setVisibility(View.GONE);
                            }
                            // Shown only after every visibility flag is applied, so the user never
                            // sees buttons appear or disappear.
                            mDialog.show();

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    });
                }
            }

            /*--------------------------- ExpendLayout Data Show ---------------------------*/
            ll_ContactInfo.setOnClickListener(v -> {
                if (mExpandableLayoutContact.isExpanded()) {
                    mExpandableLayoutContact.collapse();
                } else {
                    mExpandableLayoutContact.expand();
                }
            });
            ll_FatherInfo.setOnClickListener(v -> {
                if (mExpandableLayoutFatherInfo.isExpanded()) {
                    mExpandableLayoutFatherInfo.collapse();
                } else {
                    mExpandableLayoutFatherInfo.expand();
                }
            });
            ll_MotherInfo.setOnClickListener(v -> {
                if (mExpandableLayoutMotherInfo.isExpanded()) {
                    mExpandableLayoutMotherInfo.collapse();
                } else {
                    mExpandableLayoutMotherInfo.expand();
                }
            });
            ll_GuardianInfo.setOnClickListener(v -> {
                if (mExpandableLayoutGuardianInfo.isExpanded()) {
                    mExpandableLayoutGuardianInfo.collapse();
                } else {
                    mExpandableLayoutGuardianInfo.expand();
                }
            });
            /*----------------------------- Social Media Links -----------------------------*/
            iv_Youtube.setOnClickListener(v -> mOpenSocialMediaLinks("Youtube"));
            iv_Facebook.setOnClickListener(v -> mOpenSocialMediaLinks("Facebook"));
            iv_Instagram.setOnClickListener(v -> mOpenSocialMediaLinks("Instagram"));
            iv_LinkedIn.setOnClickListener(v -> mOpenSocialMediaLinks("LinkedIn"));
            iv_Twitter.setOnClickListener(v -> mOpenSocialMediaLinks("Twitter"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a platform name to one fixed page URL and opens it through mOpenUrls. Names that match
     * no branch fall through without any action.
     */
    private void mOpenSocialMediaLinks(String SocialMedia) {
        try {
            if (SocialMedia.equalsIgnoreCase("Youtube")) {
                String url = "https://www.youtube.com/@exampleschool";
                mOpenUrls(url);
            } else if (SocialMedia.equalsIgnoreCase("Facebook")) {
                String url = "https://www.facebook.com/groups/000000000000000/";
                mOpenUrls(url);
            } else if (SocialMedia.equalsIgnoreCase("Instagram")) {
                String url = "https://www.instagram.com/exampleschool/";
                mOpenUrls(url);
            } else if (SocialMedia.equalsIgnoreCase("LinkedIn")) {
                String url = "https://in.linkedin.com/in/exampleschool";
                mOpenUrls(url);
            } else if (SocialMedia.equalsIgnoreCase("Twitter")) {
                String url = "https://twitter.com/ExampleSchool";
                mOpenUrls(url);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * ACTION_VIEW lets the system choose a browser or the matching app for the URI. If nothing can
     * handle it, startActivity throws ActivityNotFoundException, which is caught and printed, so
     * the tap silently does nothing.
     */
    private void mOpenUrls(String url) {
        try {
            Intent Social_Intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(Social_Intent);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens AdmRegDocumentsActivity for this candidate. getData() is not null-checked here, but a
     * missing candidate object leads to a null CndId.
     */
    private void mUpdateRegDoc(LoginDetails loginDetails) {
        try {

            Integer CndId = loginDetails.getData().getCndObj() == null ? null : loginDetails.getData().getCndObj().getCndId();

            Intent document_intent = new Intent(AdmCandidateDashboardActivity.this, AdmRegDocumentsActivity.class);
            // A null Integer is still stored under "CndId", so the receiving screen has to handle
            // a missing id itself.
            document_intent.putExtra("CndId", CndId);
            startActivity(document_intent);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens the server-provided registration form URL outside the app, with candidate, form-sale
     * and registration ids appended. Without data or with a null or empty URL, it shows the
     * invalid-URL toast instead.
     */
    private void mUpdateRegForm(LoginDetails loginDetails) {
        try {
            if (loginDetails.getData() != null && loginDetails.getData().getRegFormUrl() != null && !loginDetails.getData().getRegFormUrl().equalsIgnoreCase("")) {

                Integer CndId = loginDetails.getData().getCndObj() == null ? null :
                        loginDetails.getData().getCndObj().getCndId();

                Integer FormSaleId = loginDetails.getData().getFormObj() == null ? null :
                        loginDetails.getData().getFormObj().getFormSaleId();

                // Registration may not exist yet for a new candidate, in which case the id is
                // null.
                Integer RegistrationId = loginDetails.getData().getRegObj() != null ?
                        loginDetails.getData().getRegObj().getRegId() : null;

                // Parameters are joined with "&", so the base URL is expected to already carry a
                // "?" query. For example, base "form?t=1", CndId 12, FormSaleId 34 and no
                // registration give "form?t=1&cndId=12&formSaleId=34&registrationId=null"; Java
                // string concatenation writes a null Integer as the text "null".
                String url = loginDetails.getData().getRegFormUrl() + "&cndId=" + CndId +
                        "&formSaleId=" + FormSaleId + "&registrationId=" + RegistrationId;

                Intent regFormIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(regFormIntent);
            } else {
                Toast.makeText(AdmCandidateDashboardActivity.this, getResources().getString(R.string.invailid_Url_Reg), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Logout happens in two steps: a Yes/No confirmation, then a non-cancelable progress dialog
     * while the request runs. Every response path below dismisses the progress dialog before any
     * toast is shown.
     */
    private void mLogoutUser() {
        new SweetAlertDialog(AdmCandidateDashboardActivity.this, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                .setContentText("Are you sure, you want to logout?")
                .setConfirmText("Yes")
                .setConfirmClickListener(sDialog -> {
                    // The confirmation is closed before the progress dialog is created, so the two
                    // never stack.
                    sDialog.dismissWithAnimation();

                    SweetAlertDialog dialog = new SweetAlertDialog(AdmCandidateDashboardActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                    dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                    dialog.setTitleText(getResources().getString(R.string.pleaseWait));
                    dialog.setCancelable(false);
                    dialog.show();

                    // The stored username, password and device id are sent to the logout endpoint.
                    // Missing keys are sent as empty strings.
                    SharedPreferences sharedPreferenceLogin = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
                    String username = sharedPreferenceLogin.getString("Username", "");
                    String Password = sharedPreferenceLogin.getString("Password", "");
                    String deviceId = AndroidUtils.getDeviceId(AdmCandidateDashboardActivity.this);
                    // Check Data / Wi-Fi is On / Off
                    if (AndroidUtils.isInternetConnected(AdmCandidateDashboardActivity.this)) {

                        try {
                            // enqueue runs the call in the background, and Retrofit delivers the
                            // callbacks on the main thread, which is why they can touch dialogs
                            // and start activities directly.
                            Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).mUserLogout(
                                            username,
                                            Password,
                                            deviceId)
                                    .enqueue(new Callback<JsonObject>() {
                                        @Override
                                        public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

                                            try {
                                                // Only a body with "status" equal to 1 counts as
                                                // success. A null body or any other status dismisses
                                                // the progress dialog, shows the generic error and
                                                // returns with nothing cleared.
                                                if (response.body() == null || response.body().get("status").getAsInt() != 1) {

                                                    if (dialog.isShowing()) {
                                                        dialog.dismissWithAnimation();
                                                    }
                                                    Toast.makeText(AdmCandidateDashboardActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                                    return;
                                                }

                                                // The cleanup and navigation are inside this
                                                // isShowing check, so they run only while the
                                                // progress dialog is still on screen.
                                                if (dialog.isShowing()) {
                                                    dialog.dismissWithAnimation();
                                                    Log.e("Logout", "Logout success !!");
                                                    Toast.makeText(AdmCandidateDashboardActivity.this, "Logout success !!", Toast.LENGTH_SHORT).show();
                                                    //Logout data deleted
                                                    SharedPreferences.Editor deleteLoginDetails = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE).edit();
                                                    // clear removes every key in "LoginDetails",
                                                    // including the stored credentials, while the school
                                                    // branding in "LoginDetails_BaseUrl" is kept. apply
                                                    // writes to disk in the background without blocking
                                                    // the UI thread.
                                                    deleteLoginDetails.clear();
                                                    deleteLoginDetails.apply();

                                                    //Logout user:- Intent
                                                    Intent intent = new Intent(AdmCandidateDashboardActivity.this, LoginActivity.class);
                                                    startActivity(intent);
                                                    // finish removes the dashboard, so pressing back on
                                                    // the login screen cannot return to this candidate's
                                                    // data.
                                                    finish();
                                                }
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {

                                            if (dialog.isShowing()) {
                                                dialog.dismissWithAnimation();
                                            }

                                            Toast.makeText(AdmCandidateDashboardActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                        }
                                    });

                        } catch (Exception ex) {
                            // Catches only errors thrown while building or enqueueing the call,
                            // not errors that happen later inside the callbacks.
                            Log.e("Logout", "Error in logout !!");
                            ex.printStackTrace();
                        }

                    } else {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(AdmCandidateDashboardActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();

                        // Besides the short toast, the shared AndroidUtils error dialog is shown
                        // for the offline case.
                        AndroidUtils.errorDialogShow(AdmCandidateDashboardActivity.this);
                    }
                })
                .setCancelText("No")
                .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                .show();
    }

    /**
     * Binds every field from the main layout, then from the drawer header. It must run after
     * setContentView and before anything reads these fields.
     */
    private void findViewByIDs() {
        /*--------------------------- AdmCandidate_data (Information / Profile) ---------------------------*/

        tv_Name = findViewById(R.id.tv_Name);
        tv_Class = findViewById(R.id.tv_Class);
        tv_Status = findViewById(R.id.tv_Status);
        tv_EnqNo = findViewById(R.id.tv_EnqNo);
        tv_FormNo = findViewById(R.id.tv_FormNo);
        tv_Session = findViewById(R.id.tv_Session);
        iv_Profile = findViewById(R.id.iv_Profile);

        ll_ContactInfo = findViewById(R.id.ll_ContactInfo);
        mExpandableLayoutContact = findViewById(R.id.mExpandableLayoutContact);

        tv_MobileNo = findViewById(R.id.tv_MobileNo);
        tv_EmailId = findViewById(R.id.tv_EmailId);
        tv_Address = findViewById(R.id.tv_Address);

        ll_FatherInfo = findViewById(R.id.ll_FatherInfo);
        mExpandableLayoutFatherInfo = findViewById(R.id.mExpandableLayoutFatherInfo);

        tv_F_Name = findViewById(R.id.tv_F_Name);
        tv_F_EmailID = findViewById(R.id.tv_F_EmailID);
        tv_F_Mobile = findViewById(R.id.tv_F_Mobile);
        tv_F_EduQlf = findViewById(R.id.tv_F_EduQlf);
        tv_F_Aadhaar = findViewById(R.id.tv_F_Aadhaar);
        tv_F_Occupation = findViewById(R.id.tv_F_Occupation);
        tv_F_OrganizationName = findViewById(R.id.tv_F_OrganizationName);
        tv_F_Address = findViewById(R.id.tv_F_Address);
        tv_F_OfficeAddress = findViewById(R.id.tv_F_OfficeAddress);
        tv_F_MonthlyIncome = findViewById(R.id.tv_F_MonthlyIncome);

        ll_MotherInfo = findViewById(R.id.ll_MotherInfo);
        mExpandableLayoutMotherInfo = findViewById(R.id.mExpandableLayoutMotherInfo);

        tv_M_Name = findViewById(R.id.tv_M_Name);
        tv_M_EmailID = findViewById(R.id.tv_M_EmailID);
        tv_M_Mobile = findViewById(R.id.tv_M_Mobile);
        tv_M_EduQlf = findViewById(R.id.tv_M_EduQlf);
        tv_M_Aadhaar = findViewById(R.id.tv_M_Aadhaar);
        tv_M_Occupation = findViewById(R.id.tv_M_Occupation);
        tv_M_OrganizationName = findViewById(R.id.tv_M_OrganizationName);
        tv_M_Address = findViewById(R.id.tv_M_Address);
        tv_M_OfficeAddress = findViewById(R.id.tv_M_OfficeAddress);
        tv_M_MonthlyIncome = findViewById(R.id.tv_M_MonthlyIncome);

        ll_GuardianInfo = findViewById(R.id.ll_GuardianInfo);
        mExpandableLayoutGuardianInfo = findViewById(R.id.mExpandableLayoutGuardianInfo);

        tv_G_Name = findViewById(R.id.tv_G_Name);
        tv_G_EmailID = findViewById(R.id.tv_G_EmailID);
        tv_G_Mobile = findViewById(R.id.tv_G_Mobile);
        tv_G_EduQlf = findViewById(R.id.tv_G_EduQlf);
        tv_G_Aadhaar = findViewById(R.id.tv_G_Aadhaar);
        tv_G_Occupation = findViewById(R.id.tv_G_Occupation);
        tv_G_OrganizationName = findViewById(R.id.tv_G_OrganizationName);
        tv_G_Address = findViewById(R.id.tv_G_Address);
        tv_G_OfficeAddress = findViewById(R.id.tv_G_OfficeAddress);
        tv_G_MonthlyIncome = findViewById(R.id.tv_G_MonthlyIncome);

        btn_Actions = findViewById(R.id.btn_Actions);

        tv_schoolName = findViewById(R.id.tv_schoolName);
        tv_School_City = findViewById(R.id.tv_School_City);
        tv_School_Address = findViewById(R.id.tv_School_Address);
        iv_school_pic = findViewById(R.id.iv_school_pic);

        navigationView = findViewById(R.id.nav_view);
        // Header views live inside the NavigationView's header, so they are looked up through
        // header index 0. This assumes the layout declares at least one header; otherwise header
        // is null and the lookups below throw.
        View header = navigationView.getHeaderView(0);
        tv_name = header.findViewById(R.id.tv_name);
        tv_school_name = header.findViewById(R.id.tv_school_name);
        tv_Details = header.findViewById(R.id.tv_Details);

        iv_Youtube = header.findViewById(R.id.iv_Youtube);
        iv_Facebook = header.findViewById(R.id.iv_Facebook);
        iv_Instagram = header.findViewById(R.id.iv_Instagram);
        iv_LinkedIn = header.findViewById(R.id.iv_LinkedIn);
        iv_Twitter = header.findViewById(R.id.iv_Twitter);
    }

    /**
     * The drawer toggle handles the toolbar home button by opening or closing the drawer. Any
     * other menu item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Let the drawer toggle handle the home button first
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
