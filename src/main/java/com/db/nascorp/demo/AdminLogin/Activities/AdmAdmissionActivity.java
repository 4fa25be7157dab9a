/*
 * Shows admission statistics passed in through the launching Intent as a serialized Admission
 * under the key "mChartObj", in two tables: an adm summary with four columns and a soi
 * distribution with up to seven. onCreate binds every view through findViewByIDs, sets up the
 * toolbar, then fills the header and column labels from the Admission data. It sums each column
 * over all table rows into the Integer total fields and writes those totals to the footer
 * TextViews. Each table's rows go to a RecyclerView adapter. The floating button replaces this
 * screen with AdmAdmissionChartActivity.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Entity.Admission.AdmTable;
import com.db.nascorp.demo.AdminLogin.Entity.Admission.Admission;
import com.db.nascorp.demo.AdminLogin.Entity.Admission.SoiTable;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForAdmissionEnquiry;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForAdmissionSummery;
import com.db.nascorp.demo.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Objects;

public class AdmAdmissionActivity extends AppCompatActivity {


    /**
     * Column header labels for both tables; the soi labels are either filled with a name or hidden
     * with GONE, depending on how many soi entries arrive.
     */
    private TextView tv_admission_Summary, tv_class, tv_enquiries, tv_form_sales, tv_registration,
            tv_admission, tv_class_Enquiry, tv_hording, tv_Newspaper,
            tv_refrence, tv_unknown, tv_website, tv_word_of_mouth, tv_enquirie, tv_online;
    /**
     * rv_admission_Summary lists the admTable rows and rv_enquiriy lists the soiTable rows; each
     * gets a layout manager and adapter only when its list is non-empty.
     */
    private RecyclerView rv_admission_Summary, rv_enquiriy;
    private FloatingActionButton floating_action_button;
    /**
     * Set once in onCreate from the Intent extra; null if the extra is absent, which makes the
     * first dereference throw into the outer catch.
     */
    private Admission mAdmission;
    /**
     * Footer cells that show the column sums; a cell is written only when its column is summed,
     * otherwise it keeps whatever the layout gives it.
     */
    private TextView tv_class_total, tv_enquiries_total, tv_form_sales_total, tv_registration_total,
            tv_admission_total, tv_hording_total, tv_Newspaper_total,
            tv_refrence_total, tv_unknown_total, tv_website_total, tv_word_of_mouth_total, tv_online_total;


    /**
     * Running column sums, all starting at 0 and only ever added to in onCreate, so each activity
     * instance computes them once from the rows it receives; Integer arithmetic unboxes and wraps
     * on int overflow.
     */
    private Integer mEnquiresTotal = 0, mFormSaleTotal = 0, mRegistrationTotal = 0,
            mAdmissionTotal = 0, mHordingTotal = 0, mNewspaperTotal = 0, mRefrenceTotal = 0,
            mUnknownTotal = 0, mWebsiteTotal = 0, mWordOfMouthTotal = 0, mOnlineTotal = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewByIDs, because every lookup searches this inflated layout and
        // would return null before it.
        setContentView(R.layout.activity_adm_admission);
        // Unspecified orientation leaves the rotation choice to the system, so the screen can
        // rotate.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        // Binds all fields before any code below touches them; moving this call later would make
        // the setText calls fail.
        findViewByIDs();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so the action bar here is non-null;
        // enabling home-as-up makes the toolbar send android.R.id.home to onOptionsItemSelected.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView mtitle = toolbar.findViewById(R.id.toolbar_title);
        mtitle.setText(getResources().getString(R.string.Admission));
        // Hides the framework title so only the custom toolbar_title TextView shows text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Any exception in the data handling below is printed and ends the block at once, skipping
        // later steps such as the RecyclerView setup. The button listener is registered after this
        // try, so it works either way.
        try {
            mAdmission = (Admission) getIntent().getSerializableExtra("mChartObj");
            // Falls back to a fixed heading when the server title is null; a null adm chart object
            // itself throws into the outer catch instead.
            if (mAdmission.getData().getAdmChart().getTitle() != null) {
                tv_admission_Summary.setText(mAdmission.getData().getAdmChart().getTitle());
            } else {
                tv_admission_Summary.setText("Admission Summary");
            }

            // Same null-title fallback as above, for the soi chart heading.
            if (mAdmission.getData().getSoiChart().getTitle() != null) {
                tv_enquirie.setText(mAdmission.getData().getSoiChart().getTitle());
            } else {
                tv_enquirie.setText("Enquiry Distribution");
            }
            // The guard checks only for a non-empty array, but indices 0 to 3 are read. An array
            // with fewer than four names throws into the outer catch, and the soi and RecyclerView
            // steps are skipped.
            if (mAdmission.getData().getAdm() != null && mAdmission.getData().getAdm().length > 0) {
                tv_class.setText("Class");
                tv_enquiries.setText(mAdmission.getData().getAdm()[0]);
                tv_form_sales.setText(mAdmission.getData().getAdm()[1]);
                tv_registration.setText(mAdmission.getData().getAdm()[2]);
                tv_admission.setText(mAdmission.getData().getAdm()[3]);
                try {
                    // Adds each row's values into the four totals, column by column; rows with
                    // null data are skipped. For example, rows [3,2,1,1] and [5,4,2,0] give totals
                    // 8, 6, 3 and 1. A null admTable list or a short row throws into the inner
                    // catch, which leaves the totals unwritten, while the labels above stay set.
                    for (AdmTable mAdmissionTableObj : mAdmission.getData().getAdmTable()) {
                        if (mAdmissionTableObj.getData() != null) {

                            mEnquiresTotal = mEnquiresTotal + mAdmissionTableObj.getData()[0];
                            mFormSaleTotal = mFormSaleTotal + mAdmissionTableObj.getData()[1];
                            mRegistrationTotal = mRegistrationTotal + mAdmissionTableObj.getData()[2];
                            mAdmissionTotal = mAdmissionTotal + mAdmissionTableObj.getData()[3];

                        }
                    }

                    tv_enquiries_total.setText(String.valueOf(mEnquiresTotal));
                    tv_form_sales_total.setText(String.valueOf(mFormSaleTotal));
                    tv_registration_total.setText(String.valueOf(mRegistrationTotal));
                    tv_admission_total.setText(String.valueOf(mAdmissionTotal));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            // The number of soi entries decides how many of the seven label columns are named and
            // summed; labels past that count are hidden with GONE. Only one of the following size
            // checks can match. A size above seven matches none of them, so no soi label or total
            // is written.
            if (mAdmission.getData().getSoi() != null && mAdmission.getData().getSoi().size() > 0) {

                // Seven entries: every label is named in list order, and all seven columns are
                // summed.
                if (mAdmission.getData().getSoi().size() == 7) {
                    tv_class_Enquiry.setText("Class");
                    tv_hording.setText(String.valueOf(mAdmission.getData().getSoi().get(0).getName()));
                    tv_Newspaper.setText(String.valueOf(mAdmission.getData().getSoi().get(1).getName()));
                    tv_refrence.setText(String.valueOf(mAdmission.getData().getSoi().get(2).getName()));
                    tv_unknown.setText(String.valueOf(mAdmission.getData().getSoi().get(3).getName()));
                    tv_website.setText(String.valueOf(mAdmission.getData().getSoi().get(4).getName()));
                    tv_word_of_mouth.setText(String.valueOf(mAdmission.getData().getSoi().get(5).getName()));
                    tv_online.setText(String.valueOf(mAdmission.getData().getSoi().get(6).getName()));
                    try {
                        // Each row must have at least as many values as there are soi entries, or
                        // the index throws. The catch stops the summation part-way, but the totals
                        // below are still written with whatever was summed before the failure,
                        // because the setText calls sit outside this try. Rows with null data are
                        // skipped.
                        for (SoiTable mSoiTableObj : mAdmission.getData().getSoiTable()) {
                            if (mSoiTableObj.getData() != null) {

                                mHordingTotal = mHordingTotal + mSoiTableObj.getData()[0];
                                mNewspaperTotal = mNewspaperTotal + mSoiTableObj.getData()[1];
                                mRefrenceTotal = mRefrenceTotal + mSoiTableObj.getData()[2];
                                mUnknownTotal = mUnknownTotal + mSoiTableObj.getData()[3];
                                mWebsiteTotal = mWebsiteTotal + mSoiTableObj.getData()[4];
                                mWordOfMouthTotal = mWordOfMouthTotal + mSoiTableObj.getData()[5];
                                mOnlineTotal = mOnlineTotal + mSoiTableObj.getData()[6];
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tv_hording_total.setText(String.valueOf(mHordingTotal));
                    tv_Newspaper_total.setText(String.valueOf(mNewspaperTotal));
                    tv_refrence_total.setText(String.valueOf(mRefrenceTotal));
                    tv_unknown_total.setText(String.valueOf(mUnknownTotal));
                    tv_website_total.setText(String.valueOf(mWebsiteTotal));
                    tv_word_of_mouth_total.setText(String.valueOf(mWordOfMouthTotal));
                    tv_online_total.setText(String.valueOf(mOnlineTotal));
                }
                // Six entries: the seventh label is hidden, and only six columns are summed and
                // written; tv_online_total is not touched.
                if (mAdmission.getData().getSoi().size() == 6) {
                    tv_class_Enquiry.setText("Class");
                    tv_hording.setText(String.valueOf(mAdmission.getData().getSoi().get(0).getName()));
                    tv_Newspaper.setText(String.valueOf(mAdmission.getData().getSoi().get(1).getName()));
                    tv_refrence.setText(String.valueOf(mAdmission.getData().getSoi().get(2).getName()));
                    tv_unknown.setText(String.valueOf(mAdmission.getData().getSoi().get(3).getName()));
                    tv_website.setText(String.valueOf(mAdmission.getData().getSoi().get(4).getName()));
                    tv_word_of_mouth.setText(String.valueOf(mAdmission.getData().getSoi().get(5).getName()));
                    tv_online.setVisibility(View.GONE);
                    try {
                        for (SoiTable mSoiTableObj : mAdmission.getData().getSoiTable()) {
                            if (mSoiTableObj.getData() != null) {

                                mHordingTotal = mHordingTotal + mSoiTableObj.getData()[0];
                                mNewspaperTotal = mNewspaperTotal + mSoiTableObj.getData()[1];
                                mRefrenceTotal = mRefrenceTotal + mSoiTableObj.getData()[2];
                                mUnknownTotal = mUnknownTotal + mSoiTableObj.getData()[3];
                                mWebsiteTotal = mWebsiteTotal + mSoiTableObj.getData()[4];
                                mWordOfMouthTotal = mWordOfMouthTotal + mSoiTableObj.getData()[5];
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tv_hording_total.setText(String.valueOf(mHordingTotal));
                    tv_Newspaper_total.setText(String.valueOf(mNewspaperTotal));
                    tv_refrence_total.setText(String.valueOf(mRefrenceTotal));
                    tv_unknown_total.setText(String.valueOf(mUnknownTotal));
                    tv_website_total.setText(String.valueOf(mWebsiteTotal));
                    tv_word_of_mouth_total.setText(String.valueOf(mWordOfMouthTotal));
                }

                // Five entries: the last two labels are hidden; the summing and writing cover
                // columns 0 to 4 only.
                if (mAdmission.getData().getSoi().size() == 5) {
                    tv_class_Enquiry.setText("Class");
                    tv_hording.setText(String.valueOf(mAdmission.getData().getSoi().get(0).getName()));
                    tv_Newspaper.setText(String.valueOf(mAdmission.getData().getSoi().get(1).getName()));
                    tv_refrence.setText(String.valueOf(mAdmission.getData().getSoi().get(2).getName()));
                    tv_unknown.setText(String.valueOf(mAdmission.getData().getSoi().get(3).getName()));
                    tv_website.setText(String.valueOf(mAdmission.getData().getSoi().get(4).getName()));
                    tv_word_of_mouth.setVisibility(View.GONE);
                    tv_online.setVisibility(View.GONE);
                    try {
                        for (SoiTable mSoiTableObj : mAdmission.getData().getSoiTable()) {
                            if (mSoiTableObj.getData() != null) {

                                mHordingTotal = mHordingTotal + mSoiTableObj.getData()[0];
                                mNewspaperTotal = mNewspaperTotal + mSoiTableObj.getData()[1];
                                mRefrenceTotal = mRefrenceTotal + mSoiTableObj.getData()[2];
                                mUnknownTotal = mUnknownTotal + mSoiTableObj.getData()[3];
                                mWebsiteTotal = mWebsiteTotal + mSoiTableObj.getData()[4];
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tv_hording_total.setText(String.valueOf(mHordingTotal));
                    tv_Newspaper_total.setText(String.valueOf(mNewspaperTotal));
                    tv_refrence_total.setText(String.valueOf(mRefrenceTotal));
                    tv_unknown_total.setText(String.valueOf(mUnknownTotal));
                    tv_website_total.setText(String.valueOf(mWebsiteTotal));
                }

                // Four entries: the labels for columns 4 to 6 are hidden, and four totals are
                // computed.
                if (mAdmission.getData().getSoi().size() == 4) {
                    tv_class_Enquiry.setText("Class");
                    tv_hording.setText(String.valueOf(mAdmission.getData().getSoi().get(0).getName()));
                    tv_Newspaper.setText(String.valueOf(mAdmission.getData().getSoi().get(1).getName()));
                    tv_refrence.setText(String.valueOf(mAdmission.getData().getSoi().get(2).getName()));
                    tv_unknown.setText(String.valueOf(mAdmission.getData().getSoi().get(3).getName()));
                    tv_website.setVisibility(View.GONE);
                    tv_word_of_mouth.setVisibility(View.GONE);
                    tv_online.setVisibility(View.GONE);
                    try {
                        for (SoiTable mSoiTableObj : mAdmission.getData().getSoiTable()) {
                            if (mSoiTableObj.getData() != null) {

                                mHordingTotal = mHordingTotal + mSoiTableObj.getData()[0];
                                mNewspaperTotal = mNewspaperTotal + mSoiTableObj.getData()[1];
                                mRefrenceTotal = mRefrenceTotal + mSoiTableObj.getData()[2];
                                mUnknownTotal = mUnknownTotal + mSoiTableObj.getData()[3];
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tv_hording_total.setText(String.valueOf(mHordingTotal));
                    tv_Newspaper_total.setText(String.valueOf(mNewspaperTotal));
                    tv_refrence_total.setText(String.valueOf(mRefrenceTotal));
                    tv_unknown_total.setText(String.valueOf(mUnknownTotal));
                }

                // Three entries, for example rows [1,0,2] and [4,1,0]: the sums come out as 5, 1
                // and 2 in tv_hording_total, tv_Newspaper_total and tv_refrence_total, and the
                // other four labels are hidden.
                if (mAdmission.getData().getSoi().size() == 3) {
                    tv_class_Enquiry.setText("Class");
                    tv_hording.setText(String.valueOf(mAdmission.getData().getSoi().get(0).getName()));
                    tv_Newspaper.setText(String.valueOf(mAdmission.getData().getSoi().get(1).getName()));
                    tv_refrence.setText(String.valueOf(mAdmission.getData().getSoi().get(2).getName()));
                    tv_unknown.setVisibility(View.GONE);
                    tv_website.setVisibility(View.GONE);
                    tv_word_of_mouth.setVisibility(View.GONE);
                    tv_online.setVisibility(View.GONE);
                    try {
                        for (SoiTable mSoiTableObj : mAdmission.getData().getSoiTable()) {
                            if (mSoiTableObj.getData() != null) {

                                mHordingTotal = mHordingTotal + mSoiTableObj.getData()[0];
                                mNewspaperTotal = mNewspaperTotal + mSoiTableObj.getData()[1];
                                mRefrenceTotal = mRefrenceTotal + mSoiTableObj.getData()[2];
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tv_hording_total.setText(String.valueOf(mHordingTotal));
                    tv_Newspaper_total.setText(String.valueOf(mNewspaperTotal));
                    tv_refrence_total.setText(String.valueOf(mRefrenceTotal));
                }

                // Two entries: only the first two labels are named and summed; the remaining five
                // labels are hidden.
                if (mAdmission.getData().getSoi().size() == 2) {
                    tv_class_Enquiry.setText("Class");
                    tv_hording.setText(String.valueOf(mAdmission.getData().getSoi().get(0).getName()));
                    tv_Newspaper.setText(String.valueOf(mAdmission.getData().getSoi().get(1).getName()));
                    tv_refrence.setVisibility(View.GONE);
                    tv_unknown.setVisibility(View.GONE);
                    tv_website.setVisibility(View.GONE);
                    tv_word_of_mouth.setVisibility(View.GONE);
                    tv_online.setVisibility(View.GONE);
                    try {
                        for (SoiTable mSoiTableObj : mAdmission.getData().getSoiTable()) {
                            if (mSoiTableObj.getData() != null) {

                                mHordingTotal = mHordingTotal + mSoiTableObj.getData()[0];
                                mNewspaperTotal = mNewspaperTotal + mSoiTableObj.getData()[1];
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tv_hording_total.setText(String.valueOf(mHordingTotal));
                    tv_Newspaper_total.setText(String.valueOf(mNewspaperTotal));
                }

                // One entry: only the first column is named and summed; each of the other six
                // labels is hidden.
                if (mAdmission.getData().getSoi().size() == 1) {
                    tv_class_Enquiry.setText("Class");
                    tv_hording.setText(String.valueOf(mAdmission.getData().getSoi().get(0).getName()));
                    tv_Newspaper.setVisibility(View.GONE);
                    tv_refrence.setVisibility(View.GONE);
                    tv_unknown.setVisibility(View.GONE);
                    tv_website.setVisibility(View.GONE);
                    tv_word_of_mouth.setVisibility(View.GONE);
                    tv_online.setVisibility(View.GONE);
                    try {
                        for (SoiTable mSoiTableObj : mAdmission.getData().getSoiTable()) {
                            if (mSoiTableObj.getData() != null) {
                                mHordingTotal = mHordingTotal + mSoiTableObj.getData()[0];
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tv_hording_total.setText(String.valueOf(mHordingTotal));
                }
            }

            // The adapter is created only for a non-empty admTable list, so with an empty list the
            // RecyclerView stays without a layout manager or adapter and shows nothing.
            if (mAdmission != null && mAdmission.getData().getAdmTable() != null) {
                if (mAdmission.getData().getAdmTable() != null && mAdmission.getData().getAdmTable().size() > 0) {
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
                    rv_admission_Summary.setLayoutManager(mLayoutManager);
                    rv_admission_Summary.setItemAnimator(new DefaultItemAnimator());
                    // The adapter receives the same list that was summed for the footer totals
                    // above.
                    AdapterForAdmissionSummery mAdapter = new AdapterForAdmissionSummery(this, mAdmission.getData().getAdmTable());
                    rv_admission_Summary.setAdapter(mAdapter);
                }
            }

            // Same setup for the soiTable rows. Setting the item animator after building the
            // adapter is harmless, because both happen before setAdapter.
            if (mAdmission != null && mAdmission.getData().getSoiTable() != null) {
                if (mAdmission.getData().getSoiTable() != null && mAdmission.getData().getSoiTable().size() > 0) {
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
                    rv_enquiriy.setLayoutManager(mLayoutManager);
                    AdapterForAdmissionEnquiry mAdapter = new AdapterForAdmissionEnquiry(this, mAdmission.getData().getSoiTable());
                    rv_enquiriy.setItemAnimator(new DefaultItemAnimator());
                    rv_enquiriy.setAdapter(mAdapter);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Registered outside the outer try, so the button responds even when the Admission data
        // could not be displayed.
        floating_action_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Intent carries no extras, so the chart screen does not receive this
                // activity's Admission object through it.
                Intent mIntent = new Intent(AdmAdmissionActivity.this, AdmAdmissionChartActivity.class);
                startActivity(mIntent);
                // finish() removes this activity from the back stack, so pressing back in the
                // chart screen does not return here.
                finish();
            }
        });


    }


    /**
     * Looks up every view by id in the layout set in onCreate; an id missing from that layout
     * leaves its field null, and the first use of that field then throws.
     */
    private void findViewByIDs() {
        floating_action_button = findViewById(R.id.floating_action_button);
        rv_admission_Summary = findViewById(R.id.rv_admission_Summary);
        tv_admission_Summary = findViewById(R.id.tv_admission_Summary);
        tv_class = findViewById(R.id.tv_class);
        tv_enquiries = findViewById(R.id.tv_enquiries);
        tv_form_sales = findViewById(R.id.tv_form_sales);
        tv_registration = findViewById(R.id.tv_registration);
        tv_admission = findViewById(R.id.tv_admission);
        tv_class_Enquiry = findViewById(R.id.tv_class_Enquiry);
        tv_hording = findViewById(R.id.tv_hording);
        tv_Newspaper = findViewById(R.id.tv_Newspaper);
        tv_refrence = findViewById(R.id.tv_refrence);
        tv_unknown = findViewById(R.id.tv_unknown);
        tv_website = findViewById(R.id.tv_website);
        tv_word_of_mouth = findViewById(R.id.tv_word_of_mouth);
        tv_enquirie = findViewById(R.id.tv_enquirie);
        tv_online = findViewById(R.id.tv_online);
        rv_enquiriy = findViewById(R.id.rv_enquiriy);

        tv_class_total = findViewById(R.id.tv_class_total);
        tv_enquiries_total = findViewById(R.id.tv_enquiries_total);
        tv_form_sales_total = findViewById(R.id.tv_form_sales_total);
        tv_registration_total = findViewById(R.id.tv_registration_total);
        tv_admission_total = findViewById(R.id.tv_admission_total);
        tv_hording_total = findViewById(R.id.tv_hording_total);
        tv_Newspaper_total = findViewById(R.id.tv_Newspaper_total);
        tv_refrence_total = findViewById(R.id.tv_refrence_total);
        tv_unknown_total = findViewById(R.id.tv_unknown_total);
        tv_website_total = findViewById(R.id.tv_website_total);
        tv_word_of_mouth_total = findViewById(R.id.tv_word_of_mouth_total);
        tv_online_total = findViewById(R.id.tv_online_total);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and is handled as a normal
        // back press.
        if (item.getItemId() == android.R.id.home) {

            onBackPressed();

        }
        // Returns true for every item, so all menu selections count as handled here, including
        // ones other than home.
        return true;
    }
}
