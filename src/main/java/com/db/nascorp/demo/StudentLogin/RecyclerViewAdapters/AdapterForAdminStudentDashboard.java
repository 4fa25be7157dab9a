/*
 * Turns a list of dashboard tiles into a grid of labelled cards, and maps each tile's code to the
 * screen that opens on tap. onBindViewHolder sets the label and a click listener. On tap,
 * mIntentFor builds the Intent for the tile's code and the adapter's context starts it; a null
 * result means the tap does nothing. The adapter keeps the LoginDetails it is given and attaches
 * it only to the profile and attendance screens. The other screens get either no extra or a fixed
 * number under a key chosen per screen.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.StudentLogin.Activities.AllNotificationsActivity;
import com.db.nascorp.demo.StudentLogin.Activities.AnnouncementsActivity;
import com.db.nascorp.demo.StudentLogin.Activities.ApplyLeaveListActivity;
import com.db.nascorp.demo.StudentLogin.Activities.AttendanceActivity;
import com.db.nascorp.demo.StudentLogin.Activities.CalendarActivity;
import com.db.nascorp.demo.StudentLogin.Activities.Chat.StudentChatActivity;
import com.db.nascorp.demo.StudentLogin.Activities.ClassBrodcastsActivity;
import com.db.nascorp.demo.StudentLogin.Activities.GroupCommunicationActivity;
import com.db.nascorp.demo.StudentLogin.Activities.ImageGalleryActivity;
import com.db.nascorp.demo.StudentLogin.Activities.LibraryActivity;
import com.db.nascorp.demo.StudentLogin.Activities.OnlineClassScheduleActivity;
import com.db.nascorp.demo.StudentLogin.Activities.OnlineExamActivity;
import com.db.nascorp.demo.StudentLogin.Activities.ProfileActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StuCertificatesActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StuHealthCheckUpActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StuImprestActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StuInventorySaleActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StuMyDocumentsActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StuNewsLatterActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StudentCircularsActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StudentDownloadsActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StudentFeeActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StudentHomeworkActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StudentRemarksActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StudentResultActivity;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.DesktopIcon;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.LoginDetails;

import java.util.List;

/**
 * Tiles of a student's dashboard as seen by staff (TchMyStudentDetailsActivity). A tap opens the
 * student's screen without closing the staff screen; the screens take the student's ids from the
 * "LoginDetailsForAdminStudentDashboard" store, and the extras below mark the staff view.
 */
public class AdapterForAdminStudentDashboard extends RecyclerView.Adapter<AdapterForAdminStudentDashboard.MyViewHolder> {

    /**
     * Used both as the package context of each new Intent and to start the chosen screen.
     */
    private final Context mContext;
    /**
     * Sent as the "LoginDetailsObj" extra, but only for the "stuPro" and "stuAttn" codes.
     */
    private final LoginDetails mLoginDetails;
    /**
     * Held as given, not copied. Tile order and count follow this list, so later changes to it
     * appear only after the adapter is notified.
     */
    private final List<DesktopIcon> mListOfDashboard;

    public AdapterForAdminStudentDashboard(Context mContext, LoginDetails mLoginDetails, List<DesktopIcon> mListOfDashboard,
                                           String mUserType, String mFromWhere) {
        this.mContext = mContext;
        this.mLoginDetails = mLoginDetails;
        this.mListOfDashboard = mListOfDashboard;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; inflating against
        // parent still applies the layout's size parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_dashboard, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        DesktopIcon mIcon = mListOfDashboard.get(position);
        holder.tv_dashboard.setText(mIcon.getName());
        // The listener is replaced on every bind. A recycled card therefore always opens the
        // screen of the tile it now shows, not one it showed earlier.
        holder.cv_dashboard.setOnClickListener(view -> {
            // The code is read at tap time from the captured tile. A code with no matching case
            // yields null, and the tap is ignored instead of failing.
            Intent mIntent = mIntentFor(mIcon.getCode());
            if (mIntent != null) {
                mContext.startActivity(mIntent);
            }
        });
    }

    /**
     * Builds the Intent for one tile code without starting it. Matching is an exact,
     * case-sensitive string switch: "stuHW" opens homework, while "stuhw" or an unlisted code
     * falls to default and returns null. Each case creates a fresh Intent, so extras never carry
     * over between taps.
     */
    private Intent mIntentFor(String code) {
        // A switch on a null String throws NullPointerException, so a tile without a code is
        // turned into "no screen" here.
        if (code == null) {
            return null;
        }
        switch (code) {
            case "stuPro":
                return new Intent(mContext, ProfileActivity.class).putExtra("LoginDetailsObj", mLoginDetails);
            case "stuAttn":
                return new Intent(mContext, AttendanceActivity.class).putExtra("LoginDetailsObj", mLoginDetails);
            case "stuHW":
                // The "mFromStudentOrTeacher" key carries 1 for most screens but 4 for chat. A new
                // case should follow the value its target screen reads.
                return new Intent(mContext, StudentHomeworkActivity.class).putExtra("mFromStudentOrTeacher", 1);
            case "stuCrl":
                return new Intent(mContext, StudentCircularsActivity.class);
            case "stuRem":
                return new Intent(mContext, StudentRemarksActivity.class);
            case "stuCal":
                return new Intent(mContext, CalendarActivity.class);
            case "stuFee":
                return new Intent(mContext, StudentFeeActivity.class);
            case "stuLib":
                return new Intent(mContext, LibraryActivity.class).putExtra("mFromStudentOrTeacher", 1);
            case "stuRes":
                return new Intent(mContext, StudentResultActivity.class);
            case "stuCom":
                return new Intent(mContext, StudentChatActivity.class).putExtra("mFromStudentOrTeacher", 4);
            case "stuApL":
                return new Intent(mContext, ApplyLeaveListActivity.class);
            case "stuDwl":
                return new Intent(mContext, StudentDownloadsActivity.class);
            case "stuSchNws":
                return new Intent(mContext, AnnouncementsActivity.class).putExtra("mFromStudentOrTeacher", 1);
            case "imgGall":
                return new Intent(mContext, ImageGalleryActivity.class);
            case "stuOnEx":
                // Online exam and time table use their own keys instead of
                // "mFromStudentOrTeacher": "mStudentAdminDashboard" with 3 and
                // "mForAdminStuDashboard" with 4.
                return new Intent(mContext, OnlineExamActivity.class).putExtra("mStudentAdminDashboard", 3);
            case "stuGrpCom":
                return new Intent(mContext, GroupCommunicationActivity.class).putExtra("mFromStudentOrTeacher", 1);
            case "stuClsBrd":
                return new Intent(mContext, ClassBrodcastsActivity.class).putExtra("mFromStudentOrTeacher", 1);
            case "stuNotify":
                return new Intent(mContext, AllNotificationsActivity.class).putExtra("mFromStudentOrTeacher", 1);
            case "stuTT":
                return new Intent(mContext, OnlineClassScheduleActivity.class).putExtra("mForAdminStuDashboard", 4);
            case "stuNF":
                return new Intent(mContext, StuNewsLatterActivity.class);
            case "stuDoc":
                return new Intent(mContext, StuMyDocumentsActivity.class);
            case "stuInv":
                return new Intent(mContext, StuInventorySaleActivity.class);
            case "stuCert":
                return new Intent(mContext, StuCertificatesActivity.class);
            case "stuImp":
                return new Intent(mContext, StuImprestActivity.class);
            // Unlike every other code here, this one starts with a capital letter, so a tile
            // sending "stuHealth" would not match.
            case "StuHealth":
                return new Intent(mContext, StuHealthCheckUpActivity.class);
            default:
                return null;
        }
    }

    @Override
    public int getItemCount() {
        // One card per tile; an empty list shows an empty grid.
        return mListOfDashboard.size();
    }

    /**
     * Finds the card and its label once, when the holder is created, so binding only sets text and
     * a listener.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final CardView cv_dashboard;
        private final TextView tv_dashboard;

        public MyViewHolder(View view) {
            super(view);
            cv_dashboard = view.findViewById(R.id.cv_dashboard);
            tv_dashboard = view.findViewById(R.id.tv_dashboard);
        }
    }
}
