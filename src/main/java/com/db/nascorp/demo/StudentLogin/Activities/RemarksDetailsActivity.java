/*
 * Shows one remark record passed in the launching Intent: subject, description, who gave it, an
 * optional reply and an optional attachment link, with the remark's day and month shown on the
 * first toolbar menu item. The integer extra "mFromWhere" picks the record type: 1 reads a Remarks
 * and 2 reads an EmpRemarks, both under the "Remarks" key. onCreate fills the view and record
 * fields that onCreateOptionsMenu later reads. Tapping the attachment row asks for confirmation,
 * then passes the attachment's serving URL, path and save name to DownloadFileClass.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.EmpRemarks.EmpRemarks;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.Remarks.Remarks;
import com.db.nascorp.demo.Utils.DownloadFileClass;

import java.util.Objects;

public class RemarksDetailsActivity extends AppCompatActivity {

    /**
     * tv_reply is only written in mode 2; in mode 1 it keeps whatever visibility and text the
     * layout gives it.
     */
    private TextView tv_subject, tv_desc, tv_givenBy, tv_download, tv_reply;
    private Remarks mRemarks ;
    private EmpRemarks mRemarksEmp;
    /**
     * Stays 0 when the extra is absent, and then neither record branch runs, here or in
     * onCreateOptionsMenu.
     */
    private int mFromWhere = 0;
    /**
     * Made visible only when the record has an attachment; otherwise the layout's own visibility
     * stays.
     */
    private LinearLayout ll_download;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remarks_details);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // Must follow setContentView, because the lookups search the inflated layout and would
        // return null before it.
        findViewByIDs();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull throws if no action bar exists; the setSupportActionBar call above
        // supplies one, so the order matters.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.remarksdetails));
        // The built-in title is hidden so only the custom toolbar_title text shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Any failure below, such as a ClassCastException when the extra has the wrong type, is
        // printed and the screen keeps the layout's default text.
        try {

            mFromWhere = getIntent().getIntExtra("mFromWhere", 0);

            if (mFromWhere == 1)
            {
                mRemarks = (Remarks) getIntent().getSerializableExtra("Remarks");
                if(mRemarks != null)
                {
                    // Only null or exactly empty text counts as missing; a whitespace-only
                    // category is shown as it is.
                    if ((mRemarks.getCategory() == null) || (mRemarks.getCategory().equalsIgnoreCase("")))
                    {
                        tv_subject.setText(getResources().getString(R.string.na));
                    }
                    else
                    {
                        tv_subject.setText(mRemarks.getCategory());
                    }

                    // The "Remarks : " prefix is added only to the fallback; a present remark is
                    // shown without it.
                    if ((mRemarks.getRemarks() == null) || (mRemarks.getRemarks().equalsIgnoreCase("")))
                    {
                        String remarksText = "Remarks : " + getResources().getString(R.string.na);
                        tv_desc.setText(remarksText);
                    }
                    else
                    {
                        tv_desc.setText(mRemarks.getRemarks());
                    }

                    if ((mRemarks.getGivenBy() == null) || (mRemarks.getGivenBy().equalsIgnoreCase("")))
                    {
                        String givenBy = "Given By : " + getResources().getString(R.string.na);
                        tv_givenBy.setText(givenBy);
                    }
                    else
                    {
                        String givenBy = "Given By : " + mRemarks.getGivenBy();
                        tv_givenBy.setText(givenBy);
                    }

                    if(mRemarks.getAttachment() !=null) {
                        tv_download.setText(mRemarks.getAttachment().getFilename());
                        ll_download.setVisibility(View.VISIBLE);
                        SpannableString content = new SpannableString(mRemarks.getAttachment().getFilename());
                        // The underline spans the whole file name, from 0 to its length, so the
                        // row reads as a link.
                        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                        tv_download.setText(content);
                        // Each tap builds and shows a new confirmation dialog; only "Yes" starts
                        // the download.
                        ll_download.setOnClickListener(view -> new SweetAlertDialog(RemarksDetailsActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Are you sure?")
                                .setContentText("Do you want to download the attachment!")
                                .setConfirmText("Yes")
                                .setConfirmClickListener(sweetAlertDialog -> {
                                    sweetAlertDialog.dismissWithAnimation();
                                    try {
                                        // The attachment is read from the field at tap time; a
                                        // failure in the download call is only printed, after the
                                        // dialog has already closed.
                                        DownloadFileClass.mDownloadFileHere(RemarksDetailsActivity.this,mRemarks.getAttachment().getServingUrl(),mRemarks.getAttachment().getDownload_file_path(),mRemarks.getAttachment().getSavefilename());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                })
                                .setCancelText("No")
                                .setCancelClickListener(sweetAlertDialog -> sweetAlertDialog.dismissWithAnimation())
                                .show());
                    }

                }
            }
            else if (mFromWhere == 2)
            {

                // Same "Remarks" key as mode 1, but the value is cast to EmpRemarks.
                mRemarksEmp = (EmpRemarks) getIntent().getSerializableExtra("Remarks");

                if(mRemarksEmp != null)
                {
                    if ((mRemarksEmp.getCategory() == null) || (mRemarksEmp.getCategory().equalsIgnoreCase("")))
                    {
                        tv_subject.setText(getResources().getString(R.string.na));
                    }
                    else
                    {
                        tv_subject.setText(mRemarksEmp.getCategory());
                    }

                    if ((mRemarksEmp.getRemarks() == null) || (mRemarksEmp.getRemarks().equalsIgnoreCase("")))
                    {
                        String remarksText = "Remarks : " + getResources().getString(R.string.na);
                        tv_desc.setText(remarksText);
                    }
                    else
                    {
                        tv_desc.setText(mRemarksEmp.getRemarks());
                    }

                    // givenBy is chosen first and set once, unlike mode 1, which sets the text in
                    // each branch.
                    String givenBy;
                    if ((mRemarksEmp.getGivenBy() == null) || (mRemarksEmp.getGivenBy().equalsIgnoreCase("")))
                    {
                        givenBy = "Given By : " + getResources().getString(R.string.na);
                    }
                    else
                    {
                        givenBy = "Given By : " + mRemarksEmp.getGivenBy();
                    }
                    tv_givenBy.setText(givenBy);

                    // The reply line is hidden when there is no reply; otherwise it is shown with
                    // a "Reply : " prefix.
                    if ((mRemarksEmp.getEmpReply() == null) || (mRemarksEmp.getEmpReply().equalsIgnoreCase("")))
                    {
                        tv_reply.setVisibility(View.GONE);
                    }
                    else
                    {
                        tv_reply.setVisibility(View.VISIBLE);
                        String mReply = "Reply : " + mRemarksEmp.getEmpReply();
                        tv_reply.setText(mReply);
                    }
                    if(mRemarksEmp.getAttachment() !=null) {
                        tv_download.setText(mRemarksEmp.getAttachment().getFilename());
                        ll_download.setVisibility(View.VISIBLE);
                        SpannableString content = new SpannableString(mRemarksEmp.getAttachment().getFilename());
                        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                        tv_download.setText(content);
                        ll_download.setOnClickListener(view -> new SweetAlertDialog(RemarksDetailsActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Are you sure?")
                                .setContentText("Do you want to download the attachment!")
                                .setConfirmText("Yes")
                                .setConfirmClickListener(sweetAlertDialog -> {
                                    sweetAlertDialog.dismissWithAnimation();
                                    try {
                                        DownloadFileClass.mDownloadFileHere(RemarksDetailsActivity.this,mRemarksEmp.getAttachment().getServingUrl(),mRemarksEmp.getAttachment().getDownload_file_path(),mRemarksEmp.getAttachment().getSavefilename());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                })
                                .setCancelText("No")
                                .setCancelClickListener(sweetAlertDialog -> sweetAlertDialog.dismissWithAnimation())
                                .show());
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates the dashboard menu and puts the remark's day and month on item 0, so the menu must
     * have at least one item. Mode 1 expects the date as yyyy-mm-dd and mode 2 as dd-mm-yyyy. For
     * example, parts [yyyy, 03, 07] in mode 1 give mMonth "03" and mDate "07", and the title
     * becomes "07\nMar".
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            getMenuInflater().inflate(R.menu.dashboard, menu);
            // Both stay null when no date was parsed. The requireNonNull below then throws, the
            // catch prints it, and item 0 keeps the NA title set earlier, or the menu's own title
            // in mode 2.
            String mDate = null, mMonth = null;

            if (mFromWhere == 1)
            {
                // If mRemarks is null because the extra was missing, this throws and the catch
                // leaves the menu's own title.
                if ((mRemarks.getDate() == null) || (mRemarks.getDate().equalsIgnoreCase("")))
                {
                    menu.getItem(0).setTitle(getResources().getString(R.string.na));
                }
                else
                {
                    // A date with fewer than three dash-separated parts throws
                    // ArrayIndexOutOfBoundsException here, and the catch leaves the menu's own
                    // title.
                    String[] mDateArray = mRemarks.getDate().trim().split("-");
                    mMonth = mDateArray[1];
                    mDate = mDateArray[2];
                }
            }
            else if (mFromWhere == 2)
            {
                if ((mRemarksEmp.getDate() != null) && (!mRemarksEmp.getDate().equalsIgnoreCase("")))
                {
                    String[] mDateArray = mRemarksEmp.getDate().trim().split("-");
                    mMonth = mDateArray[1];
                    // Mode 2 takes the day from index 0, not index 2 as in mode 1.
                    mDate = mDateArray[0];
                }
            }
            else
            {
                menu.getItem(0).setTitle(getResources().getString(R.string.na));
            }

            // Matches only two-digit months with a leading zero, so "3" falls to the default case.
            switch (Objects.requireNonNull(mMonth)) {
                case "01":
                    menu.getItem(0).setTitle(mDate + "\nJan");
                    break;
                case "02":
                    menu.getItem(0).setTitle(mDate + "\nFeb");
                    break;
                case "03":
                    menu.getItem(0).setTitle(mDate + "\nMar");
                    break;
                case "04":
                    menu.getItem(0).setTitle(mDate + "\nApril");
                    break;
                case "05":
                    menu.getItem(0).setTitle(mDate + "\nMay");
                    break;
                case "06":
                    menu.getItem(0).setTitle(mDate + "\nJune");
                    break;
                case "07":
                    menu.getItem(0).setTitle(mDate + "\nJuly");
                    break;
                case "08":
                    menu.getItem(0).setTitle(mDate + "\nAug");
                    break;
                case "09":
                    menu.getItem(0).setTitle(mDate + "\nSep");
                    break;
                case "10":
                    menu.getItem(0).setTitle(mDate + "\nOct");
                    break;
                case "11":
                    menu.getItem(0).setTitle(mDate + "\nNov");
                    break;
                case "12":
                    menu.getItem(0).setTitle(mDate + "\nDec");
                    break;
                default:
                    // An unmatched month clears the title instead of showing NA.
                    menu.getItem(0).setTitle("");
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returning true shows the menu even when date parsing failed above.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow enabled in onCreate arrives as android.R.id.home and is treated like the
        // back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        // Returns true for every item, so other menu items are consumed here with no action.
        return true;
    }


    /**
     * Caches the layout's views in fields; onCreate calls it before any field is used.
     */
    private void findViewByIDs() {
        tv_subject = (TextView) findViewById(R.id.tv_subject);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        tv_givenBy = (TextView) findViewById(R.id.tv_givenBy);
        tv_download = (TextView) findViewById(R.id.tv_download);
        ll_download = (LinearLayout) findViewById(R.id.ll_download);
        tv_reply = (TextView) findViewById(R.id.tv_reply);
    }

}
