/*
 * Builds the home-screen grid of feature tiles for the signed-in user and sends taps on those
 * tiles to the matching screens. Each DesktopIcon gives a name, a code and optional notification
 * types. onBindViewHolder sets the label, picks an icon from the code with a switch chosen by the
 * user type, adds up unread counts from the counter map into a badge, and installs a click
 * listener. The listener starts an activity (usually finishing the host), or opens a dialog or
 * date picker that leads into one of the private Retrofit helpers below. Those helpers read the
 * saved login values from the "LoginDetails" preferences and open the next screen when the server
 * reports status 1. After any tap, the tile's notification ids are sent back to the server through
 * mReadMultipleNotificationFromTile.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Activities.AdmAdmissionChartActivity;
import com.db.nascorp.demo.AdminLogin.Activities.AdmAllStaffActivity;
import com.db.nascorp.demo.AdminLogin.Activities.AdmCommunicationApprovalsActivity;
import com.db.nascorp.demo.AdminLogin.Activities.AdmEmpAttnSummaryActivity;
import com.db.nascorp.demo.AdminLogin.Activities.AdmEmpRemarksActivity;
import com.db.nascorp.demo.AdminLogin.Activities.AdmFeeDashboardActivity;
import com.db.nascorp.demo.AdminLogin.Activities.AdmGatePassActivity;
import com.db.nascorp.demo.AdminLogin.Activities.AdmLessonPlanClassWiseActivity;
import com.db.nascorp.demo.AdminLogin.Activities.AdmStudentAttenChartActivity;
import com.db.nascorp.demo.AdminLogin.Activities.AdmStudentInfoChartActivity;
import com.db.nascorp.demo.AdminLogin.Activities.AdmTaskManagementActivity;
import com.db.nascorp.demo.AdminLogin.Activities.AdmTrackActivity;
import com.db.nascorp.demo.AdminLogin.Activities.AdmTransportModuleActivity;
import com.db.nascorp.demo.AdminLogin.Activities.AdmVisitorActivity;
import com.db.nascorp.demo.AdminLogin.Activities.Chat.CommunicationAllActivity;
import com.db.nascorp.demo.AdminLogin.Activities.EmpMeetingActivity;
import com.db.nascorp.demo.AdminLogin.Activities.LoginInfoChartActivity;
import com.db.nascorp.demo.AdminLogin.Entity.StudentAttendance.StuAtten;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Activities.AllNotificationsActivity;
import com.db.nascorp.demo.StudentLogin.Activities.AnnouncementsActivity;
import com.db.nascorp.demo.StudentLogin.Activities.ApplyLeaveListActivity;
import com.db.nascorp.demo.StudentLogin.Activities.AttendanceActivity;
import com.db.nascorp.demo.StudentLogin.Activities.CalendarActivity;
import com.db.nascorp.demo.StudentLogin.Activities.Chat.StudentChatActivity;
import com.db.nascorp.demo.StudentLogin.Activities.ClassBrodcastsActivity;
import com.db.nascorp.demo.StudentLogin.Activities.GoogleMap.GoogleMapsActivity;
import com.db.nascorp.demo.StudentLogin.Activities.GroupCommunicationActivity;
import com.db.nascorp.demo.StudentLogin.Activities.ImageGalleryActivity;
import com.db.nascorp.demo.StudentLogin.Activities.LibraryActivity;
import com.db.nascorp.demo.StudentLogin.Activities.OnlineClassScheduleActivity;
import com.db.nascorp.demo.StudentLogin.Activities.OnlineExamActivity;
import com.db.nascorp.demo.StudentLogin.Activities.PayOnlineActivity;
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
import com.db.nascorp.demo.StudentLogin.Activities.TPT_AttendanceActivity;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.DesktopIcon;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.LoginDetails;
import com.db.nascorp.demo.StudentLogin.Entity.Notification.CounterNotification;
import com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration.TchAdmissionRegistrationListActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.ConcessionWaiverListActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.EmployeeChat.TchChatActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchAssessmentActivitiesActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchAttendanceClassSectionActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchBirthdayActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchCircularActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchCreateAttendanceActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchEmployeeAttnActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchEmployeeCalendarActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchHomeWorkActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchImageShowActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchLateComersActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchLessonPlanActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchMyStudentActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchProfileActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchRemarksActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchSelfLeaveActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchStudentLeavesActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchTptAttenActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.MarkPeriodAttendance;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.StuSection;
import com.db.nascorp.demo.TeacherLogin.Entity.TptAttenannce.RouteVehicle;
import com.db.nascorp.demo.TeacherLogin.Entity.TptDriver.DriverRoutes;
import com.db.nascorp.demo.TeacherLogin.Entity.TptDriver.Route;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForDriverRoutes;
import com.db.nascorp.demo.VisitorLogin.Activities.AddNewVisitorActivity;
import com.db.nascorp.demo.VisitorLogin.Activities.VisitorListActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One adapter serves one dashboard. Every field is final and set once in the constructor, so the
 * user type, login details and counter map can't change while it is attached. The list is the
 * caller's own reference rather than a copy, so changes the caller makes to it show up here once
 * the adapter is notified.
 */
public class AdapterForDashboard extends RecyclerView.Adapter<AdapterForDashboard.MyViewHolder>{

    /**
     * Used to load drawables, start activities, build dialogs, read preferences and show toasts.
     * Many click branches and callbacks cast it to Activity to call finish(), so it must be an
     * Activity context; any other Context makes those casts throw ClassCastException.
     */
    private final Context mContext;
    /**
     * Tiles in display order. The same index picks the item in onBindViewHolder and again inside
     * the click listener, where the code is read a second time at tap time.
     */
    private final List<DesktopIcon> mListOfDashboard;
    /**
     * Passed whole under the "LoginDetailsObj" extra to the student profile, student attendance,
     * teacher profile, teacher student list and create-attendance screens. The student leave
     * branch reaches into getData().getUser().getProfile() and passes only that part on.
     */
    private final LoginDetails mLoginDetails;
    /**
     * Compared case-insensitively against "student", "teacher", "admin", "visitor" and "tptUser".
     * A null, empty or unrecognised value leaves icons unset by this adapter and makes every tap
     * skip routing, so it only triggers the notification-read step.
     */
    private final String mUserType;
    /**
     * Maps a notification type string to its CounterNotification, which carries a count, a type
     * and note ids. The badge code accepts a null map. The keys are the same strings listed in
     * each tile's getNotificationType() array.
     */
    private final HashMap<String, CounterNotification> counterMap;

    /**
     * Stores the arguments as given, with no null checks or copying. The order differs from the
     * field order: login details come before the list, and the counter map comes last.
     */
    public AdapterForDashboard(Context mContext, LoginDetails mLoginDetails,
                               List<DesktopIcon> mListOfDashboard, String UserType,
                               HashMap<String, CounterNotification> map) {
        this.mContext = mContext;
        this.mListOfDashboard = mListOfDashboard;
        this.mLoginDetails=mLoginDetails;
        this.mUserType=UserType;
        this.counterMap=map;
    }

    /**
     * Every tile uses the same layout and viewType is ignored, which matches getItemViewType
     * returning a single type. Passing parent with attachToRoot false lets the layout pick up the
     * RecyclerView's layout params while leaving the attaching to RecyclerView itself.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_for_dashboard, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Looks the tile's four views up once per inflated layout, so rebinding a recycled tile avoids
     * repeated findViewById calls.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * The whole card is the click target. The listener is set on it, not on the icon or label.
         */
        private final CardView cv_dashboard;
        private final ImageView iv_dashboard;
        private final TextView tv_dashboard;
        /**
         * Unread-count badge. Every bind sets its visibility to VISIBLE or GONE explicitly, so a
         * recycled holder never keeps a count from the tile it showed before.
         */
        private final TextView tv_notification_count;

        public MyViewHolder(View view) {
            super(view);
            cv_dashboard = view.findViewById(R.id.cv_dashboard);
            iv_dashboard = view.findViewById(R.id.iv_dashboard);
            tv_dashboard = view.findViewById(R.id.tv_dashboard);
            tv_notification_count = view.findViewById(R.id.tv_notification_count);
        }
    }

    /**
     * Binding runs in three stages for the item at position: the label and icon, then the click
     * listener (both only when name and code are present), then the badge, which runs for any item
     * in a non-empty list. The listener is rebuilt on every bind and holds the position it was
     * bound with.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Any exception during binding, for example from a drawable lookup or a counter entry,
        // goes to AndroidUtils.handleException instead of leaving the RecyclerView layout pass.
        // The tile may then be left half bound.
        try {
            // Guards a null or empty list. getItemCount already reports zero tiles for an empty
            // list, so this check mainly protects against a null list reaching get(position).
            if (mListOfDashboard != null && !mListOfDashboard.isEmpty()) {

                // Both name and code must be non-null and non-empty; equalsIgnoreCase("") is used
                // here only as an emptiness test. If either is missing, the label, icon and click
                // listener are skipped for this bind, but the badge block further down still runs
                // for the item.
                if(mListOfDashboard.get(position).getName()!=null && ! mListOfDashboard.get(position).getName().equalsIgnoreCase("")
                        && mListOfDashboard.get(position).getCode()!=null && ! mListOfDashboard.get(position).getCode().equalsIgnoreCase("")) {
                    //Setting the Home Menu Name.
                    holder.tv_dashboard.setText(mListOfDashboard.get(position).getName());

                    // The icon is chosen only for a non-empty user type. An unknown type falls
                    // through every branch with no icon set, yet the click listener below is still
                    // attached because it sits outside this block.
                    if (mUserType != null && !mUserType.equalsIgnoreCase("")) {
                        // The student icons use a String switch. The code is known to be non-null
                        // from the check above, which matters because switching on a null String
                        // throws NullPointerException.
                        if (mUserType.equalsIgnoreCase("student")) {
                            // A String switch matches with equals, so it is case-sensitive, while
                            // the click routing below uses equalsIgnoreCase. For example, a code
                            // "STUPRO" would get the default profile icon here yet still open
                            // ProfileActivity when tapped.
                            switch (mListOfDashboard.get(position).getCode()) {
                                case "stuPro": //Student Profile
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.profilee));
                                    break;
                                case "stuAttn": //Student Attendance
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.attendance));
                                    break;
                                case "stuHW": //My Home Work
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.homework));
                                    break;
                                case "stuCrl": //Circular
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.circulars));
                                    break;
                                case "stuRem": //Remarks
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.remarks));
                                    break;
                                case "stuCal": // Calender
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.calendara));
                                    break;
                                case "stuFee": // Fee
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.fee));
                                    break;
                                case "stuLib": // Library
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.library));
                                    break;
                                case "stuRes": // Result
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.result));
                                    break;
                                case "stuCom": // Communication
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.communication));
                                    break;
                                case "stuApL": // Apply Leave
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.leave));
                                    break;
                                case "stuDwl": // Download
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.download));
                                    break;
                                case "stuPOnl": // Pay Fee Online
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.pay));
                                    break;
                                case "stuSchNws": // School Notice/Announcements
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.announcements));
                                    break;
                                case "imgGall": // Gallery
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.gallery));
                                    break;
                                // The student tracking tile shares the trackimage drawable with
                                // the teacher "tchTrack" and admin "admTrack" tiles. Only the
                                // student version checks the connection before opening the map
                                // screen.
                                case "stuTrack": // TPT Tracking / Find Bus
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.trackimage));
                                    break;
                                case "stuTptAtt": // TPT Attendance
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.att));
                                    break;
                                case "stuOnEx": // Online Examination
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.online));
                                    break;
                                case "stuGrpCom": // Group Communications
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.group));
                                    break;
                                case "stuClsBrd": // Class Broadcasts
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.broadcast));
                                    break;
                                // The student, teacher and admin notification tiles all use the
                                // ringing drawable and all open AllNotificationsActivity. They
                                // differ only in the mFromStudentOrTeacher value sent: 1, 2 or 3.
                                case "stuNotify": // All Notifications
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.ringing));
                                    break;
                                case "stuTT": // Time Tabled for Classes /(My Class Table)
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.timetable));
                                    break;
                                case "stuNF": // News
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.news));
                                    break;
                                case "stuDoc": // My Document
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.my_doc));
                                    break;
                                case "stuInv": // Inventory/Sale Item
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.inventory));
                                    break;
                                case "stuCert": // Certificates/Award
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.award));
                                    break;
                                case "stuImp": // Imprest
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.imprest));
                                    break;
                                // This key starts with an upper-case S, unlike the other student
                                // codes. The switch needs that exact spelling, while the click
                                // branch accepts any case.
                                case "StuHealth": // Health Check up
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.health_card));
                                    break;
                                // Any student code without a case, including codes that differ
                                // only in letter case, gets the profile drawable. So a new code
                                // shows the profile icon until a case is added here, and it also
                                // needs its own click branch below to open anything.
                                default:
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.profilee));
                                    break;
                            }
                        } else if (mUserType.equalsIgnoreCase("teacher")) {
                            // The teacher switch follows the same exact-match rule. Several codes
                            // share drawables: "tchStLv" and "tchSelfLv" use leave, "tchTptAtt"
                            // and "tchTpt" use att, and "tchRem" and "staffRem" use remarks. A new
                            // tile needs a case here and a branch in the click listener; adding
                            // only one gives either the default icon or a tap that opens nothing.
                            switch (mListOfDashboard.get(position).getCode()) {
                                case "tchPro": //Teacher Profile
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.profilee));
                                    break;
                                case "tchStu": //Teacher Student
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.students));
                                    break;
                                case "tchAttn": //Teacher Attendance
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.attendance));
                                    break;
                                case "tchHW": //Teacher Home Work
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.homework));
                                    break;
                                case "tchCrl": //Circular
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.circulars));
                                    break;
                                case "tchRem": //Remarks
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.remarks));
                                    break;
                                case "tchCal": // Calender
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.calendara));
                                    break;
                                case "tchBth": // Birthdays
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.birthday));
                                    break;
                                case "tchCom": // Communication
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.communication));
                                    break;
                                case "tchStLv": // Student Leaves
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.leave));
                                    break;
                                case "tchLib": // Library
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.library));
                                    break;
                                case "tchSchNws": // School Notice/Announcements
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.announcements));
                                    break;
                                // "imgGall" is the one code shared by the student, teacher and
                                // admin switches with the same icon. Its tap target differs by
                                // user type: ImageGalleryActivity for students,
                                // TchImageShowActivity for teachers and admins.
                                case "imgGall": // Gallery
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.gallery));
                                    break;
                                case "tchSelfLv": // Self Leave(teacher)
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.leave));
                                    break;
                                case "tchTptAtt":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.att));
                                    break;
                                case "tchGrpCom":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.group));
                                    break;
                                case "tchClsBrd":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.broadcast));
                                    break;
                                case "tchNotify":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.ringing));
                                    break;
                                case "tchTT":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.timetable));
                                    break;
                                case "tchExam":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.exam));
                                    break;
                                // "conWvrStu", "empPayRoll", "empMeet", "regAdm", "staffRem" and
                                // "empCommAppr" appear in both the teacher and admin switches with
                                // identical drawables. Most open the same activity for both types,
                                // but "empPayRoll" opens TchEmployeeAttnActivity for teachers and
                                // AdmEmpAttnSummaryActivity for admins.
                                case "conWvrStu":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.con_waiver));
                                    break;
                                case "empPayRoll":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.salary));
                                    break;
                                case "empMeet":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.emp_meeting));
                                    break;
                                case "regAdm":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.admission_reg));
                                    break;
                                case "empNF":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.news));
                                    break;
                                case "staffRem":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.remarks));
                                    break;
                                case "empLP":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.lesson));
                                    break;
                                case "tchTrack":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.trackimage));
                                    break;
                                // The code starts with an upper-case T, and the admin gate-pass
                                // code "AdmGatePass" likewise starts with an upper-case A. The
                                // icon switch needs these exact spellings.
                                case "TchGatePass":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.gate_pass));
                                    break;
                                case "empTask":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.task));
                                    break;
                                case "tchTpt":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.att));
                                    break;
                                case "empCommAppr":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.com_approve));
                                    break;
                                // An unmatched teacher code gets the profile drawable, the same
                                // fallback as in the student and admin switches.
                                default:
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.profilee));
                                    break;
                            }
                        } else if (mUserType.equalsIgnoreCase("admin")) {
                            // The admin switch matches codes exactly. "admSchMl" and "admGrpCom"
                            // share the group drawable, "admTptAtt" and "admTpt" share att, and
                            // "admRem" and "staffRem" share remarks. "admVisitor" reuses the
                            // visitor-list drawable from the visitor branch.
                            switch (mListOfDashboard.get(position).getCode()) {
                                case "admAdm": // Admission Chart[Graph]
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.admission_adm));
                                    break;
                                case "admStu": // Student Info Chart[Graph]
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.students));
                                    break;
                                case "admFee": // Fee Dashboard Chart[Graph]
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.fee));
                                    break;
                                case "admLog": // Login Info
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.login_info_adm));
                                    break;
                                case "admAttn": //Student Attendance
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.attendance));
                                    break;
                                case "admCal": // Calender
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.calendara));
                                    break;
                                case "admCrl": //Circular
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.circulars));
                                    break;
                                case "admSchNws": // School Notice/Announcements
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.announcements));
                                    break;
                                case "admRem": //Remarks
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.remarks));
                                    break;
                                case "admHW": //My Home Work
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.homework));
                                    break;
                                case "admStfDt": // Staff Details
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.staff_details_adm));
                                    break;
                                case "admCom": // Communication
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.communication));
                                    break;
                                case "admSchMl": // School Mailbox
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.group));
                                    break;
                                case "admLib": // Library
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.library));
                                    break;
                                case "admStuDt": // Student Details
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.student_details));
                                    break;
                                case "imgGall": // Gallery
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.gallery));
                                    break;
                                case "admSelfLv": // Self Leave
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.leave));
                                    break;
                                case "admTrack":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.trackimage));
                                    break;
                                case "admGrpCom":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.group));
                                    break;
                                case "admClsBrd":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.broadcast));
                                    break;
                                case "admTptAtt":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.att));
                                    break;
                                case "admNotify":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.ringing));
                                    break;
                                case "admTT":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.timetable));
                                    break;
                                case "admExam":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.exam));
                                    break;
                                case "conWvrStu":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.con_waiver));
                                    break;
                                case "empPayRoll":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.salary));
                                    break;
                                case "empMeet":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.emp_meeting));
                                    break;
                                case "regAdm":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.admission_reg));
                                    break;
                                case "admNF":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.news));
                                    break;
                                case "staffRem":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.remarks));
                                    break;
                                case "admLP":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.lesson));
                                    break;
                                case "AdmGatePass":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.gate_pass));
                                    break;
                                case "admTask":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.task));
                                    break;
                                case "admTpt":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.att));
                                    break;
                                case "admVisitor":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.ic_visitor_list));
                                    break;
                                case "empCommAppr":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.com_approve));
                                    break;
                                // An unmatched admin code gets the profile drawable.
                                default:
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                            R.drawable.profilee));
                                    break;
                            }

                        } else if (mUserType.equalsIgnoreCase("visitor")) {
                            // Visitor icons use an if/else chain with case-sensitive equals and no
                            // final else. A code other than "vstList" or "vstAdd" leaves the
                            // ImageView unchanged by this bind.
                            if (mListOfDashboard.get(position).getCode().equals("vstList")) {
                                holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                        R.drawable.ic_visitor_list));
                            } else if (mListOfDashboard.get(position).getCode().equals("vstAdd")) {
                                holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                        R.drawable.ic_add_visitor));
                            }
                        }else if (mUserType.equalsIgnoreCase("tptUser")){
                            // A transport user has one recognised tile. Its att drawable is the
                            // one used by the attendance-transport tiles, and tapping it loads the
                            // driver's routes through mGetRouteForDriver.
                            if (mListOfDashboard.get(position).getCode().equals("tptRoutes")) {
                                holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext,
                                        R.drawable.att));
                            }
                        }
                    }

                    // Runs at tap time. It reads the code again from mListOfDashboard using the
                    // position captured when this holder was bound, picks a branch by user type,
                    // then always finishes with the notification-read step at the end of the
                    // lambda.
                    holder.cv_dashboard.setOnClickListener(view -> {

                        // Same user-type guard as the icon block. An unknown type skips every
                        // routing branch, so the tap only marks the tile's notifications read.
                        if (mUserType != null && !mUserType.equalsIgnoreCase("")) {

                            // Student branch. Every matched code ends by starting an activity and
                            // finishing the host, except when the apply-leave profile is missing
                            // or the tracking tile finds no connection. A student code with no
                            // matching branch does nothing here.
                            if (mUserType.equalsIgnoreCase("student")) {
                                if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuPro")) { //Student Profile
                                    Intent mIntent = new Intent(mContext, ProfileActivity.class);
                                    // The full LoginDetails goes under "LoginDetailsObj".
                                    // startActivity is called before finish() so the launch
                                    // happens from an activity that is still running; the host is
                                    // then removed from the back stack.
                                    mIntent.putExtra("LoginDetailsObj", mLoginDetails);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuAttn")) { //Student Attendance
                                    Intent mIntent = new Intent(mContext, AttendanceActivity.class);
                                    mIntent.putExtra("LoginDetailsObj", mLoginDetails);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuHW")) { //My Home Work
                                    Intent mIntent = new Intent(mContext, StudentHomeworkActivity.class);
                                    // "mFromStudentOrTeacher" is 1 on student tiles, 2 on teacher
                                    // tiles and 3 on most admin tiles. The admin communication and
                                    // library tiles send 2, the same as teachers.
                                    mIntent.putExtra("mFromStudentOrTeacher", 1);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuCrl")) { //Circular
                                    Intent mIntent = new Intent(mContext, StudentCircularsActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuRem")) { //Remarks
                                    Intent mIntent = new Intent(mContext, StudentRemarksActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuCal")) { // Calender
                                    Intent mIntent = new Intent(mContext, CalendarActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuFee")) { // Fee
                                    Intent mIntent = new Intent(mContext, StudentFeeActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuLib")) { // Library
                                    Intent mIntent = new Intent(mContext, LibraryActivity.class);
                                    mIntent.putExtra("mFromStudentOrTeacher", 1);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuRes")) { // Result
                                    Intent mIntent = new Intent(mContext, StudentResultActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuCom")) { // Communication
                                    Intent mIntent = new Intent(mContext, StudentChatActivity.class);
                                    mIntent.putExtra("mFromStudentOrTeacher", 1);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuApL")) { // Apply Leave
                                    // Each link of the chain must be non-null. If any is missing,
                                    // the tap starts nothing and shows no message; only the
                                    // notification-read step still runs.
                                    if (mLoginDetails.getData() != null && mLoginDetails.getData().getUser() != null &&
                                            mLoginDetails.getData().getUser().getProfile() != null) {
                                        Intent mIntent = new Intent(mContext, ApplyLeaveListActivity.class);
                                        // Only the profile object is passed, under
                                        // "LoginDetailsProfile", not the whole LoginDetails used
                                        // by the profile screen.
                                        mIntent.putExtra("LoginDetailsProfile", mLoginDetails.getData().getUser().getProfile());
                                        mContext.startActivity(mIntent);
                                        ((Activity) mContext).finish();
                                    }
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuDwl")) { // Download
                                    Intent mIntent = new Intent(mContext, StudentDownloadsActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuPOnl")) { // pay Fee Online
                                    Intent mIntent = new Intent(mContext, PayOnlineActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuSchNws")) { // School Notice Board
                                    Intent mIntent = new Intent(mContext, AnnouncementsActivity.class);
                                    mIntent.putExtra("mFromStudentOrTeacher", 1);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("imgGall")) { // Image Gallery
                                    Intent mIntent = new Intent(mContext, ImageGalleryActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuTrack")) { // Track On Map
                                    // This is the only student route that checks for a connection
                                    // before opening. When offline it shows a toast and keeps the
                                    // dashboard open instead of finishing it.
                                    if (AndroidUtils.isInternetConnected(mContext)) {
                                        Intent mIntent = new Intent(mContext, GoogleMapsActivity.class);
                                        mContext.startActivity(mIntent);
                                        ((Activity) mContext).finish();
                                    } else {
                                        Toast.makeText(mContext, mContext.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                                    }
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuTptAtt")) { // TPT Attendance
                                    Intent mIntent = new Intent(mContext, TPT_AttendanceActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuOnEx")) { // Online Examination
                                    Intent mIntent = new Intent(mContext, OnlineExamActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuGrpCom")) { // Group Communications
                                    Intent mIntent = new Intent(mContext, GroupCommunicationActivity.class);
                                    mIntent.putExtra("mFromStudentOrTeacher", 1);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuClsBrd")) { // Class Broadcasts
                                    Intent mIntent = new Intent(mContext, ClassBrodcastsActivity.class);
                                    mIntent.putExtra("mFromStudentOrTeacher", 1);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuNotify")) { // All Notifications
                                    Intent mIntent = new Intent(mContext, AllNotificationsActivity.class);
                                    mIntent.putExtra("mFromStudentOrTeacher", 1);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuTT")) { // Time Table
                                    // "stuTT", "tchTT" and "admTT" all open
                                    // OnlineClassScheduleActivity with no extras. The student and
                                    // teacher versions finish the host; the admin version does
                                    // not.
                                    Intent mIntent = new Intent(mContext, OnlineClassScheduleActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuNF")) { // News and letters
                                    Intent mIntent = new Intent(mContext, StuNewsLatterActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuDoc")) { // My Documents
                                    Intent mIntent = new Intent(mContext, StuMyDocumentsActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuInv")) { // Inventory Sale
                                    Intent mIntent = new Intent(mContext, StuInventorySaleActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuCert")) { // Certificates Award
                                    Intent mIntent = new Intent(mContext, StuCertificatesActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuImp")) { // Imprest
                                    Intent mIntent = new Intent(mContext, StuImprestActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("StuHealth")) { // Health Check up
                                    Intent mIntent = new Intent(mContext, StuHealthCheckUpActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                }
                            } else if (mUserType.equalsIgnoreCase("teacher")) {
                                // Teacher branch. Most routes finish the host after starting the
                                // target. Exceptions: "tchPro" and "empCommAppr" leave the
                                // dashboard underneath, "tchAttn" opens a choice dialog, and
                                // "tchTptAtt" opens a date picker.
                                if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchPro")) { //Teacher Profile
                                    Intent mIntent = new Intent(mContext, TchProfileActivity.class);
                                    mIntent.putExtra("LoginDetailsObj", mLoginDetails);
                                    // Unlike the student profile route, the host is not finished,
                                    // so going back from the teacher profile returns to this
                                    // dashboard.
                                    mContext.startActivity(mIntent);
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchStu")) { //Teacher Student
                                    Intent mIntent = new Intent(mContext, TchMyStudentActivity.class);
                                    mIntent.putExtra("LoginDetailsObj", mLoginDetails);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchBth")) { // Birthdays
                                    Intent mIntent = new Intent(mContext, TchBirthdayActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchAttn")) { //Teacher Attendance
                                    // Attendance is not opened directly. A dialog offers mark,
                                    // update, period-wise and late-comer options, each described
                                    // in mMarkStuAttenByTeachers.
                                    mMarkStuAttenByTeachers();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchHW")) { //Teacher Home Work
                                    Intent mIntent = new Intent(mContext, TchHomeWorkActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchCrl")) { //Circular
                                    Intent mIntent = new Intent(mContext, TchCircularActivity.class);
                                    mIntent.putExtra("mFromStudentOrTeacher", 2);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchRem")) { //Remarks
                                    Intent mIntent = new Intent(mContext, TchRemarksActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchCal")) { // Calender
                                    Intent mIntent = new Intent(mContext, TchEmployeeCalendarActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchCom")) { // Communication
                                    Intent mIntent = new Intent(mContext, TchChatActivity.class);
                                    mIntent.putExtra("mFromStudentOrTeacher", 2);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchStLv")) { // Student Leaves
                                    Intent mIntent = new Intent(mContext, TchStudentLeavesActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchLib")) { // Library
                                    Intent mIntent = new Intent(mContext, LibraryActivity.class);
                                    mIntent.putExtra("mFromStudentOrTeacher", 2);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchSchNws")) { // Notice Board
                                    Intent mIntent = new Intent(mContext, AnnouncementsActivity.class);
                                    mIntent.putExtra("mFromStudentOrTeacher", 2);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("imgGall")) { // Image Gallery
                                    Intent mIntent = new Intent(mContext, TchImageShowActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchSelfLv")) { // Self Leave(For Teacher Login)
                                    Intent mIntent = new Intent(mContext, TchSelfLeaveActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchTptAtt")) {
                                    // Same picker as getTptDatePickerDialog, built inline: it
                                    // opens on today's date and passes the chosen day to
                                    // mGetRouteTptAtten. The admin "admTptAtt" branch uses the
                                    // helper instead.
                                    Calendar calendar = Calendar.getInstance();
                                    int year = calendar.get(Calendar.YEAR);
                                    int month = calendar.get(Calendar.MONTH);
                                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                                    DatePickerDialog mDatePickerDialogBox = new DatePickerDialog(mContext, (datePicker, nYr, nMont, nDay) -> {
                                        // DatePicker months are zero-based, hence the +1, and no
                                        // zero padding is added. Picking the 7th of month index 0
                                        // gives "7-1-" followed by the four-digit year. The
                                        // attendance-update pickers in mMarkStuAttenByTeachers use
                                        // "/" instead of "-".
                                        String mFinalDate = nDay + "-" + (nMont + 1) + "-" + nYr;
                                        mGetRouteTptAtten(mFinalDate);
                                    }, year, month, day);
                                    mDatePickerDialogBox.show();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchGrpCom")) { // Group Communications
                                    Intent mIntent = new Intent(mContext, GroupCommunicationActivity.class);
                                    mIntent.putExtra("mFromStudentOrTeacher", 2);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchClsBrd")) { // Class Broadcasts
                                    Intent mIntent = new Intent(mContext, ClassBrodcastsActivity.class);
                                    mIntent.putExtra("mFromStudentOrTeacher", 2);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchNotify")) { // All Notifications
                                    Intent mIntent = new Intent(mContext, AllNotificationsActivity.class);
                                    mIntent.putExtra("mFromStudentOrTeacher", 2);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchTT")) { // Time Table
                                    Intent mIntent = new Intent(mContext, OnlineClassScheduleActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchExam")) { // Assessment Activities
                                    Intent mIntent = new Intent(mContext, TchAssessmentActivitiesActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("conWvrStu")) { // Concession Waiver
                                    Intent mIntent = new Intent(mContext, ConcessionWaiverListActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("empPayRoll")) { // Teacher/Employee Attendace Summary
                                    // Teachers reach TchEmployeeAttnActivity with value 2, while
                                    // the admin "empPayRoll" tile opens AdmEmpAttnSummaryActivity
                                    // with no extras.
                                    Intent mIntent = new Intent(mContext, TchEmployeeAttnActivity.class);
                                    mIntent.putExtra("mFromStudentOrTeacher", 2);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("empMeet")) { // Employee Meeting
                                    Intent mIntent = new Intent(mContext, EmpMeetingActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("regAdm")) { // Admission Registration
                                    Intent mIntent = new Intent(mContext, TchAdmissionRegistrationListActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("empNF")) { // News and letters
                                    // "stuNF", "empNF" and "admNF" all open StuNewsLatterActivity
                                    // with no extras, so the screen gets no indication of the user
                                    // type from this adapter.
                                    Intent mIntent = new Intent(mContext, StuNewsLatterActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("staffRem")) { // Remarks
                                    // The teacher and admin "staffRem" tiles both open
                                    // AdmEmpRemarksActivity, while "tchRem" and "admRem" open
                                    // TchRemarksActivity.
                                    Intent mIntent = new Intent(mContext, AdmEmpRemarksActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("empLP")) { // Lesson Plan
                                    Intent mIntent = new Intent(mContext, TchLessonPlanActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchTrack")) { // Tracking
                                    // Teachers open the same GoogleMapsActivity as students, but
                                    // this branch starts it without the connection check the
                                    // student tracking branch makes.
                                    Intent mIntent = new Intent(mContext, GoogleMapsActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("TchGatePass")) { // Gate Pass
                                    // The teacher gate-pass, task and transport tiles open the Adm
                                    // activities used by the matching admin tiles.
                                    Intent mIntent = new Intent(mContext, AdmGatePassActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("empTask")) { // Task Management
                                    Intent mIntent = new Intent(mContext, AdmTaskManagementActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchTpt")) { // Transport Module
                                    Intent mIntent = new Intent(mContext, AdmTransportModuleActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("empCommAppr")) { //  Approvals
                                    // Like the teacher profile, this route leaves the dashboard
                                    // open under the approvals screen.
                                    Intent mIntent = new Intent(mContext, AdmCommunicationApprovalsActivity.class);
                                    mContext.startActivity(mIntent);
                                }
                            } else if (mUserType.equalsIgnoreCase("admin")) {
                                // Admin branch. "admSchNws", "admHW", "admLib", "admGrpCom",
                                // "admClsBrd", "admTT", "admVisitor" and "empCommAppr" start their
                                // screen without finishing the host. "admAttn" and "admTptAtt"
                                // open date pickers. Every other matched code finishes the
                                // dashboard.
                                if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admAdm")) { // Admission Chart[Graph]
                                    Intent mIntent = new Intent(mContext, AdmAdmissionChartActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admStu")) { // Student Info Chart[Graph]
                                    Intent mIntent = new Intent(mContext, AdmStudentInfoChartActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admFee")) { // Fee Dashboard
                                    Intent mIntent = new Intent(mContext, AdmFeeDashboardActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admLog")) { // Login Info
                                    Intent mIntent = new Intent(mContext, LoginInfoChartActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admAttn")) { //Admin Student Attendance
                                    // Opens on today's date. The chosen day, formatted as
                                    // day-month-year with "-" and a one-based month, goes to
                                    // mGetAdminAttendance, which opens the chart only if the
                                    // server returns data for that day.
                                    Calendar calendar = Calendar.getInstance();
                                    int year = calendar.get(Calendar.YEAR);
                                    int month = calendar.get(Calendar.MONTH);
                                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                                    DatePickerDialog mDatePickerDialogBox = new DatePickerDialog(mContext, (datePicker, nYr, nMont, nDay) -> {
                                        String mFinalDate = nDay + "-" + (nMont + 1) + "-" + nYr;
                                        mGetAdminAttendance(mFinalDate);
                                    }, year, month, day);
                                    mDatePickerDialogBox.show();

                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admCal")) { // Calender
                                    Intent mIntent = new Intent(mContext, TchEmployeeCalendarActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admCrl")) { //Circular
                                    Intent mIntent = new Intent(mContext, TchCircularActivity.class);
                                    // Circulars for admins reuse the teacher circular screen with
                                    // value 3, while teachers pass 2 to the same activity.
                                    mIntent.putExtra("mFromStudentOrTeacher", 3);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admSchNws")) { // Notice Board
                                    Intent mIntent = new Intent(mContext, AnnouncementsActivity.class);
                                    mIntent.putExtra("mFromStudentOrTeacher", 3);
                                    mContext.startActivity(mIntent);
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admRem")) { //Remarks
                                    Intent mIntent = new Intent(mContext, TchRemarksActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admHW")) { // Home Work
                                    Intent mIntent = new Intent(mContext, StudentHomeworkActivity.class);
                                    mIntent.putExtra("mFromStudentOrTeacher", 3);
                                    mContext.startActivity(mIntent);
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admStfDt")) { // Staff Details
                                    Intent mIntent = new Intent(mContext, AdmAllStaffActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admCom")) { //Communication
                                    Intent mIntent = new Intent(mContext, TchChatActivity.class);
                                    // Admin communication reuses the teacher chat screen and sends
                                    // 2, the same value as the teacher tile, rather than 3.
                                    mIntent.putExtra("mFromStudentOrTeacher", 2);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admSchMl")) { //school Mailbox
                                    Intent mIntent = new Intent(mContext, CommunicationAllActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admLib")) { // Library
                                    Intent mIntent = new Intent(mContext, LibraryActivity.class);
                                    // Library for admins also sends 2, and unlike the teacher
                                    // library tile it does not finish the host.
                                    mIntent.putExtra("mFromStudentOrTeacher", 2);
                                    mContext.startActivity(mIntent);
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admStuDt")) { // Student Details
                                    // Admin student details reuses the teacher student-list screen
                                    // but sends no "LoginDetailsObj" extra, unlike the "tchStu"
                                    // route.
                                    Intent mIntent = new Intent(mContext, TchMyStudentActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admSelfLv")) { // Self Leave
                                    Intent mIntent = new Intent(mContext, TchSelfLeaveActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("imgGall")) { // Image Gallery
                                    Intent mIntent = new Intent(mContext, TchImageShowActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admTrack")) { //Tracking
                                    Intent mIntent = new Intent(mContext, AdmTrackActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admGrpCom")) { // Group Communications
                                    Intent mIntent = new Intent(mContext, GroupCommunicationActivity.class);
                                    mIntent.putExtra("mFromStudentOrTeacher", 3);
                                    mContext.startActivity(mIntent);
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admClsBrd")) { // Class Broadcasts
                                    Intent mIntent = new Intent(mContext, ClassBrodcastsActivity.class);
                                    mIntent.putExtra("mFromStudentOrTeacher", 3);
                                    mContext.startActivity(mIntent);
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admTptAtt")) {
                                    // Builds the same picker as the inline teacher branch; the
                                    // chosen date goes to mGetRouteTptAtten with the user type
                                    // read from preferences.
                                    DatePickerDialog mDatePickerDialogBox = getTptDatePickerDialog();
                                    mDatePickerDialogBox.show();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admNotify")) { // All Notifications
                                    Intent mIntent = new Intent(mContext, AllNotificationsActivity.class);
                                    mIntent.putExtra("mFromStudentOrTeacher", 3);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admTT")) { // Time Table
                                    Intent mIntent = new Intent(mContext, OnlineClassScheduleActivity.class);
                                    mContext.startActivity(mIntent);
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admExam")) { // Assessment Activities
                                    Intent mIntent = new Intent(mContext, TchAssessmentActivitiesActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("conWvrStu")) { // Concession Waiver
                                    Intent mIntent = new Intent(mContext, ConcessionWaiverListActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("empPayRoll")) { // Employee Attendance Summary
                                    Intent mIntent = new Intent(mContext, AdmEmpAttnSummaryActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("empMeet")) { // Employee Meeting
                                    Intent mIntent = new Intent(mContext, EmpMeetingActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("regAdm")) { // Admission Registration
                                    Intent mIntent = new Intent(mContext, TchAdmissionRegistrationListActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admNF")) { // News and letters
                                    Intent mIntent = new Intent(mContext, StuNewsLatterActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("staffRem")) { // Remarks
                                    Intent mIntent = new Intent(mContext, AdmEmpRemarksActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admLP")) { // Lesson Plan
                                    Intent mIntent = new Intent(mContext, AdmLessonPlanClassWiseActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("AdmGatePass")) { // GatePass
                                    Intent mIntent = new Intent(mContext, AdmGatePassActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admTask")) { // Task Management
                                    Intent mIntent = new Intent(mContext, AdmTaskManagementActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admTpt")) { // Transport Module
                                    Intent mIntent = new Intent(mContext, AdmTransportModuleActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admVisitor")) { //  Visitors list
                                    Intent mIntent = new Intent(mContext, AdmVisitorActivity.class);
                                    mContext.startActivity(mIntent);
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("empCommAppr")) { //  Approvals
                                    Intent mIntent = new Intent(mContext, AdmCommunicationApprovalsActivity.class);
                                    mContext.startActivity(mIntent);
                                }
                            } else if (mUserType.equalsIgnoreCase("visitor")) {
                                // Visitor routes match with equalsIgnoreCase, though the visitor
                                // icon chain uses exact equals. Both routes finish the host.
                                if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("vstList")) {
                                    Intent mIntent = new Intent(mContext, VisitorListActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("vstAdd")) {
                                    Intent mIntent = new Intent(mContext, AddNewVisitorActivity.class);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                }
                            } else if (mUserType.equalsIgnoreCase("tptUser")) {
                                // Starts an asynchronous route lookup rather than an activity. If
                                // routes come back, a bottom sheet opens over this dashboard.
                                if(mListOfDashboard.get(position).getCode().equalsIgnoreCase("tptRoutes")) {
                                    mGetRouteForDriver();
                                }
                            }
                        }
                        // Runs after every tap, whether or not a branch matched and even after
                        // finish() was called on the host. finish() does not stop the running
                        // listener, so the read request is still sent.
                        mReadMultipleNotificationFromTile(position);
                    });
                }

                // The badge needs both a notification-type array on the tile and a non-null
                // counter map; otherwise the badge is hidden.
                if (mListOfDashboard.get(position).getNotificationType() != null && counterMap != null) {
                    String[] mNotificationTypes = mListOfDashboard.get(position).getNotificationType();
                    int mNotificationCount = 0;
                    // Counts are added per listed type, so a type listed twice is counted twice.
                    // For example, types {"A", "B"} with counts 2 and 5 give a badge of 7, and
                    // {"A", "A"} with count 2 gives 4.
                    for (String mNotificationEach : mNotificationTypes) {
                        CounterNotification mCounterNotification = counterMap.get(mNotificationEach);
                        // An entry counts only if its own getType() equals the lookup key ignoring
                        // case. An entry stored under a key that disagrees with its type field is
                        // skipped.
                        if (mCounterNotification != null && mCounterNotification.getType().equalsIgnoreCase(mNotificationEach)) {
                            mNotificationCount += mCounterNotification.getCount();
                        }
                    }

                    // A sum of zero or below hides the badge. Any positive sum is shown as a plain
                    // number, with no upper limit or abbreviation.
                    if (mNotificationCount > 0) {
                        holder.tv_notification_count.setVisibility(View.VISIBLE);
                        holder.tv_notification_count.setText(String.valueOf(mNotificationCount));
                    } else {
                        holder.tv_notification_count.setVisibility(View.GONE);
                    }
                } else {
                    holder.tv_notification_count.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Exceptions from any part of binding end here; the method returns normally and the
            // tile keeps whatever state was set before the failure.
            AndroidUtils.handleException(e);
        }
    }

    /**
     * Loads the signed-in driver's routes and opens them in a bottom sheet. It needs a connection;
     * while the request is in flight, a non-cancelable progress dialog blocks the dashboard. A
     * status other than "1", a null body, or an empty route list closes the dialog with no
     * message.
     */
    private void mGetRouteForDriver(){
        try {
            if (AndroidUtils.isInternetConnected(mContext)) {
                // The dialog is dismissed in onResponse, in onFailure and in the catch around the
                // enqueue call. isShowing() is checked first so a dialog that has already closed
                // is not dismissed twice.
                SweetAlertDialog pDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
                // Sets the progress bar colour from a hex string through Color.parseColor, which
                // accepts "#RRGGBB" and "#AARRGGBB" forms.
                pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                pDialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
                pDialog.setCancelable(false);
                pDialog.show();

                // Reads the same "LoginDetails" preferences file the other helpers use. Missing
                // values default to empty strings, which are sent to the server as they are.
                SharedPreferences sharedPreferences = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
                String username = sharedPreferences.getString("Username", "");
                String password = sharedPreferences.getString("Password", "");

                try {
                    // Retrofit enqueue runs the request off the main thread and, on Android,
                    // delivers both callbacks on the main thread. That is why the callbacks can
                    // touch the dialog and show toasts directly.
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).mGetRouteForDriver(username, password).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (pDialog.isShowing()) {
                                pDialog.dismissWithAnimation();
                            }
                            if (response.body() != null) {
                                // Status is compared as the string "1". A JSON number 1 also reads
                                // as "1" through getAsString, so both numeric and string forms
                                // pass. The other helpers compare with getAsInt instead.
                                if (response.body().get("status").getAsString().equalsIgnoreCase("1")) {
                                    Gson gson = new Gson();
                                    // Gson maps the whole response object onto DriverRoutes, so
                                    // the routes list is read from data.routes in the JSON.
                                    DriverRoutes driverRoutes = gson.fromJson(response.body(), DriverRoutes.class);
                                    // Only a non-empty route list opens the sheet. This repeats
                                    // the emptiness check inside mOpenRouteDialog, so that
                                    // method's "No Data Found" toast is not reached from here.
                                    if (driverRoutes != null && driverRoutes.getData() != null && driverRoutes.getData().getRoutes() != null
                                            && !driverRoutes.getData().getRoutes().isEmpty()) {
                                        mOpenRouteDialog(driverRoutes.getData().getRoutes());
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if (pDialog.isShowing()) {
                                pDialog.dismissWithAnimation();
                            }
                            // Network or conversion failures show a generic message. The dialog
                            // has already been closed, so the user can tap the tile again.
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    // Covers exceptions thrown while building the Retrofit service or enqueuing,
                    // before any callback exists to close the dialog.
                    if (pDialog.isShowing()) {
                        pDialog.dismissWithAnimation();
                    }
                    AndroidUtils.handleException(e);
                }
            } else {
                // When offline, the progress dialog is never created; a toast and the shared error
                // dialog are shown instead.
                Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(mContext);
            }
        } catch (Exception ex) {
            AndroidUtils.handleException(ex);
        }
    }

    /**
     * Shows the given routes in a bottom sheet with its own RecyclerView. The sheet itself is
     * passed to AdapterForDriverRoutes so that adapter has a handle on the dialog that contains
     * it.
     */
    private void mOpenRouteDialog(List<Route> routeList){
        try {
            if(routeList!=null && ! routeList.isEmpty()){
                BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(mContext);
                mBottomSheetDialog.setContentView(R.layout.layout_for_driver_route);
                // Touching outside does not close the sheet. The title view is made clickable
                // below as the way to close it.
                mBottomSheetDialog.setCanceledOnTouchOutside(false);

                TextView mTv_title = mBottomSheetDialog.findViewById(R.id.tv_title);
                mTv_title.setOnClickListener(view -> mBottomSheetDialog.dismiss());

                RecyclerView rv_drivers_route = mBottomSheetDialog.findViewById(R.id.mRecyclerViewForDriverRoutes);
                rv_drivers_route.setLayoutManager(new LinearLayoutManager(mContext));
                rv_drivers_route.setItemAnimator(new DefaultItemAnimator());
                // Tells the RecyclerView its size does not depend on adapter contents, so content
                // changes don't trigger a re-measure of the list itself.
                rv_drivers_route.setHasFixedSize(true);
                rv_drivers_route.setAdapter(new AdapterForDriverRoutes(mContext, mBottomSheetDialog, routeList));

                mBottomSheetDialog.show();
            }else {
                // Fallback for a null or empty list. The one caller filters these out first, so
                // this message is a guard.
                Toast.makeText(mContext, "No Data Found !", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            AndroidUtils.handleException(e);
        }
    }

    /**
     * Collects the note ids of every counter entry listed on the tile into one comma-separated
     * string and sends it in a single read request. If no listed type has a matching entry,
     * nothing is sent. The counter map and badge are left unchanged, so the badge keeps its count
     * until the adapter is built again with fresh counts.
     */
    private void mReadMultipleNotificationFromTile(int mPosition) {
        try {
            if (mListOfDashboard.get(mPosition).getNotificationType() != null) {
                // Values are joined with commas. For example, entries whose getNoteIds() give
                // "11,12" and "40" produce "11,12,40". Each value is appended as text exactly as
                // returned, so a value that already holds commas is passed through unchanged.
                StringBuilder stringBuilder = new StringBuilder();
                String[] mNotificationTypes = mListOfDashboard.get(mPosition).getNotificationType();
                for (String mNotificationEach : mNotificationTypes) {
                    CounterNotification mCounterNotification = counterMap.get(mNotificationEach);
                    if (mCounterNotification != null && mCounterNotification.getType().equalsIgnoreCase(mNotificationEach)) {
                        // A comma goes in only before the second and later parts, so the string
                        // never starts with a separator.
                        if (stringBuilder.length() > 0) {
                            stringBuilder.append(",");
                        }
                        stringBuilder.append(mCounterNotification.getNoteIds());
                    }
                }
                // An empty builder means no entry matched, so no request is made and no offline
                // message appears for tiles without pending notifications.
                if (!stringBuilder.toString().equalsIgnoreCase("")) {
                    mReadMultipleNotification(String.valueOf(stringBuilder));
                }
            }
        }catch (Exception e){
            AndroidUtils.handleException(e);
        }
    }

    /**
     * Sends the joined note ids with the saved login values as a fire-and-forget request. Success
     * is only logged; failure shows a generic toast. Nothing here updates the counter map, the
     * list or the badge.
     */
    private void mReadMultipleNotification(String mAllNotificationId) {
        if (AndroidUtils.isInternetConnected(mContext)) {
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
            String username = sharedPreferences.getString("Username", "");
            String password = sharedPreferences.getString("Password", "");

            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).mReadNotificationFromDashboardTile(username, password, mAllNotificationId).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() != null) {
                            if (response.body().get("status").getAsString().equalsIgnoreCase("1")) {
                                // Log.e is used for a success message, so it appears at error
                                // level under this tag in logcat.
                                Log.e("Notification Read Status : ","Success !");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // The failure toast can appear over the screen just opened by the tile,
                        // because the host may already have been finished when this callback runs.
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                AndroidUtils.handleException(e);
            }
        } else {
            // When offline, the toast and error dialog come from this step even if the tile's own
            // route opened a screen without needing the network.
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }
    }

    /**
     * Builds a date picker that opens on today and, once a date is set, calls mGetRouteTptAtten
     * with a day-month-year string using "-" and a one-based month. The caller must call show();
     * the dialog is returned unshown.
     */
    private DatePickerDialog getTptDatePickerDialog() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return new DatePickerDialog(mContext, (datePicker, nYr, nMont, nDay) -> {
            String mFinalDate = nDay + "-" + (nMont + 1) + "-" + nYr;
            mGetRouteTptAtten(mFinalDate);
        }, year, month, day);
    }

    /**
     * Counts tiles from the list directly. An empty list gives zero, so onBindViewHolder is not
     * called at all.
     */
    @Override
    public int getItemCount() {
        return mListOfDashboard.size();
    }

    /**
     * Shows the teacher's attendance choice dialog. Each button closes the dialog first, then
     * either starts an activity without finishing the dashboard, or opens a date picker whose
     * choice goes to mGetClassSectionBox (update) or mGetClassPeriodBox (period-wise). Cancel only
     * closes the dialog.
     */
    private void mMarkStuAttenByTeachers() {
        try {
            SharedPreferences mSharedPreferences = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
            // A missing flag reads as false, which hides the period-wise button; the flag has to
            // be saved as true elsewhere for that option to appear.
            boolean isPeriodWiseAtten = mSharedPreferences.getBoolean("isPeriodWiseAtten", false);
            Dialog mDialogForAttendance = new Dialog(mContext);
            mDialogForAttendance.setContentView(R.layout.layout_teachers_attendance);

            Button mBtn_mark = (Button) mDialogForAttendance.findViewById(R.id.btn_mark_Attendance);
            Button mBtn_update = (Button) mDialogForAttendance.findViewById(R.id.btn_update_attendance);
            Button mBtn_cancel = (Button) mDialogForAttendance.findViewById(R.id.btn_cancel);
            Button mBtn_period = (Button) mDialogForAttendance.findViewById(R.id.btn_period_attendance);
            Button mBtn_LateComers = mDialogForAttendance.findViewById(R.id.btn_LateComers_attendance);

            if(!isPeriodWiseAtten){
                mBtn_period.setVisibility(View.GONE);
            }

            mBtn_cancel.setOnClickListener(v -> mDialogForAttendance.dismiss());

            // The create-attendance screen receives the full LoginDetails under "LoginDetailsObj".
            // The dashboard stays open underneath it.
            mBtn_mark.setOnClickListener(v -> {
                mDialogForAttendance.dismiss();
                Intent mIntent = new Intent(mContext, TchCreateAttendanceActivity.class);
                mIntent.putExtra("LoginDetailsObj", mLoginDetails);
                mContext.startActivity(mIntent);
            });

            mBtn_update.setOnClickListener(v -> {
                mDialogForAttendance.dismiss();
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog mDatePickerDialogBox = new DatePickerDialog(mContext, (datePicker, nYr, nMont, nDay) -> {
                    // Uses "/" as separator with a one-based, unpadded month. Picking the 7th of
                    // month index 0 gives "7/1/" plus the year. The transport and admin pickers
                    // use "-" instead.
                    String mFinalDate = nDay + "/" + (nMont + 1) + "/" + nYr;
                    mGetClassSectionBox(mFinalDate);
                }, year, month, day);
                mDatePickerDialogBox.show();
            });

            mBtn_period.setOnClickListener(v -> {
                mDialogForAttendance.dismiss();
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog mDatePickerDialogBox = new DatePickerDialog(mContext, (datePicker, nYr, nMont, nDay) -> {
                    String mFinalDate = nDay + "/" + (nMont + 1) + "/" + nYr;
                    // Same date format as the update picker; the string is sent as is to the
                    // class-period request.
                    mGetClassPeriodBox(mFinalDate);
                }, year, month, day);
                mDatePickerDialogBox.show();
            });

            // Late comers opens directly, with no date picker and no extras, and leaves the
            // dashboard open.
            mBtn_LateComers.setOnClickListener(v -> {
                mDialogForAttendance.dismiss();
                Intent mIntent = new Intent(mContext, TchLateComersActivity.class);
                mContext.startActivity(mIntent);
            });

            mDialogForAttendance.show();
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    /**
     * Asks the server for route vehicles on the chosen date, using the saved username, password,
     * employee id and user type. With status 1 and a non-empty list, it opens TchTptAttenActivity
     * with the result and the date, then finishes the dashboard. Otherwise it shows a message.
     */
    private void mGetRouteTptAtten(String mFinalDate) {
        try {
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
            String username = sharedPreferences.getString("Username", "");
            String password = sharedPreferences.getString("Password", "");
            // A missing employee id reads as 0 and is sent to the server unchanged.
            int eid = sharedPreferences.getInt("eid", 0);
            String user_type = sharedPreferences.getString("UserType", "");
            if (AndroidUtils.isInternetConnected(mContext)) {
                try {
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                            .GetRouteVehicles(username, password, eid, user_type, mFinalDate).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (response.body() != null) {
                                // Status is read as an int here. A non-numeric status value makes
                                // getAsInt throw inside the callback.
                                if (response.body().get("status").getAsInt() == 1) {
                                    Gson gson = new Gson();
                                    RouteVehicle mRouteVehicle = gson.fromJson(response.body(), RouteVehicle.class);
                                    // A successful status with a null or empty data list shows the
                                    // no-data message and keeps the dashboard open.
                                    if (mRouteVehicle != null && mRouteVehicle.getData() != null && !mRouteVehicle.getData().isEmpty()) {
                                        Intent mIntent = new Intent(mContext, TchTptAttenActivity.class);
                                        mIntent.putExtra("routeVehicleObj", mRouteVehicle);
                                        // The date string goes along under "mSeletedDate", spelled
                                        // as written, in the same "-" format it was sent to the
                                        // server with.
                                        mIntent.putExtra("mSeletedDate", mFinalDate);
                                        mContext.startActivity(mIntent);
                                        ((Activity) mContext).finish();
                                    } else {
                                        Toast.makeText(mContext, mContext.getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // On a non-1 status, the server's "err" text is shown with "
                                    // !!" appended. A null body skips both branches and shows
                                    // nothing.
                                    Toast.makeText(mContext, response.body().get("err").getAsString() + " !!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    AndroidUtils.handleException(e);
                }
            } else {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(mContext);
            }
        } catch (Exception ex) {
            AndroidUtils.handleException(ex);
        }
    }

    /**
     * Loads the teacher's periods for the chosen "/"-formatted date and opens
     * TchAttendanceClassSectionActivity under the "ClassPeriodObj" extra when data is present.
     * Unlike the section request, it does not send the user type. When offline, it shows a toast
     * and the error dialog.
     */
    private void mGetClassPeriodBox(String mDate) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        String username = sharedPreferences.getString("Username", "");
        String password = sharedPreferences.getString("Password", "");
        int eid = sharedPreferences.getInt("eid", 0);

        if (AndroidUtils.isInternetConnected(mContext)) {
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                        .GetClassPeriodForAttendance(username, password, eid, mDate).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() != null) {
                            // Status 1 with no period data shows the no-attendance message. Any
                            // other status shows the server's "err" text with " !!" appended.
                            if (response.body().get("status").getAsInt() == 1) {
                                Gson gson = new Gson();
                                MarkPeriodAttendance mMarkPeriodAtten = gson.fromJson(response.body(), MarkPeriodAttendance.class);
                                if (mMarkPeriodAtten != null && mMarkPeriodAtten.getData() != null && mMarkPeriodAtten.getData() != null
                                        && !mMarkPeriodAtten.getData().isEmpty()) {
                                    Intent mIntent = new Intent(mContext, TchAttendanceClassSectionActivity.class);
                                    // Opens the same activity as the section flow, but under a
                                    // different extra key, "ClassPeriodObj" instead of
                                    // "ClassSectionObj".
                                    mIntent.putExtra("ClassPeriodObj", mMarkPeriodAtten);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else {
                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.no_attendance), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(mContext, response.body().get("err").getAsString() + " !!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                AndroidUtils.handleException(e);
            }
        } else {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }
    }

    /**
     * Loads the class sections open for attendance update on the chosen "/"-formatted date,
     * sending username, password, employee id and user type. With sections present, it opens
     * TchAttendanceClassSectionActivity under "ClassSectionObj" and finishes the dashboard.
     */
    private void mGetClassSectionBox(String mDate) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        String username = sharedPreferences.getString("Username", "");
        String password = sharedPreferences.getString("Password", "");
        int eid = sharedPreferences.getInt("eid", 0);
        String user_type = sharedPreferences.getString("UserType", "");
        if (AndroidUtils.isInternetConnected(mContext)) {
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).GetStuClassSectionForAttendance(username, password, eid, user_type, mDate).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() != null) {
                            if (response.body().get("status").getAsInt() == 1) {
                                Gson gson = new Gson();
                                StuSection StuSection = gson.fromJson(response.body(), StuSection.class);
                                // Needs data and a non-empty sections list; anything less shows
                                // the no-attendance message.
                                if (StuSection != null && StuSection.getData() != null && StuSection.getData().getSections() != null
                                        && !StuSection.getData().getSections().isEmpty()) {
                                    Intent mIntent = new Intent(mContext, TchAttendanceClassSectionActivity.class);
                                    mIntent.putExtra("ClassSectionObj", StuSection);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else {
                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.no_attendance), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(mContext, response.body().get("err").getAsString() + " !!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Unlike the sibling helpers, a null response body here also shows the
                            // no-attendance message instead of doing nothing.
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.no_attendance), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                AndroidUtils.handleException(e);
            }
        } else {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }
    }

    /**
     * Fetches the admin's student attendance summary for the chosen "-"-formatted date. It opens
     * AdmStudentAttenChartActivity when totals and sections are present, and otherwise shows a
     * no-attendance or server error message.
     */
    private void mGetAdminAttendance(String mDate) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        String username = sharedPreferences.getString("Username", "");
        String password = sharedPreferences.getString("Password", "");
        if (AndroidUtils.isInternetConnected(mContext)) {
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                Call<JsonObject> call = apiInterface.getAdminStudentAtten(username, password, mDate);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() != null) {
                            if (response.body().get("status").getAsInt() == 1) {
                                Gson gson = new Gson();
                                StuAtten stuAtten = gson.fromJson(response.body(), StuAtten.class);
                                // Requires getTotal() to be non-null and the sections list to be
                                // non-empty. A response with totals but no sections still counts
                                // as no attendance.
                                if (stuAtten != null && stuAtten.getData() != null && stuAtten.getData().getTotal() != null
                                        && !stuAtten.getData().getSections().isEmpty()) {
                                    // Stores the requested date on the parsed data before it is
                                    // put into the Intent, so the chart screen receives the date
                                    // inside the same object.
                                    stuAtten.getData().setmDateAtten(mDate);
                                    Intent mIntent = new Intent(mContext, AdmStudentAttenChartActivity.class);
                                    // Uses the "ClassSectionObj" key, the same key the teacher
                                    // section flow uses, though the object here is a StuAtten for
                                    // a different activity.
                                    mIntent.putExtra("ClassSectionObj", stuAtten);
                                    mContext.startActivity(mIntent);
                                    ((Activity) mContext).finish();
                                } else {
                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.no_attendance), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(mContext, response.body().get("err").getAsString() + " !!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                AndroidUtils.handleException(e);
            }
        } else {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }
    }

    /**
     * Delegates to RecyclerView.Adapter, which returns 0 for every position, so all tiles share
     * one view type and one layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
