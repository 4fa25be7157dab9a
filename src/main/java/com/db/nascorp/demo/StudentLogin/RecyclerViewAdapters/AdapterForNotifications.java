/*
 * Shows a list of notifications inside a dialog as RecyclerView rows and turns a tapped row into
 * navigation. Each bind reloads the saved login data from the "LoginDetails" SharedPreferences
 * into adapter fields, picks an icon from the row's msgObj "type" key, and fills in the title,
 * message and sent time. A tap dismisses the dialog, marks the note as read on the server through
 * Retrofit when its id is nonzero, and then calls mClickNotification. That method chooses a target
 * activity from the stored user type and the notification type, and in most branches finishes the
 * host activity. mMultipleAccountsNotificationAccountActivate logs in again as another account
 * stored in the local database and marks that account active.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Activities.AdmCommunicationApprovalsActivity;
import com.db.nascorp.demo.AdminLogin.Activities.EmpMeetingActivity;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.MyDatabase.Entity.UserDetails;
import com.db.nascorp.demo.MyDatabase.MyDataSource;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Activities.AnnouncementsActivity;
import com.db.nascorp.demo.StudentLogin.Activities.ApplyLeaveListActivity;
import com.db.nascorp.demo.StudentLogin.Activities.Chat.StudentChatActivity;
import com.db.nascorp.demo.StudentLogin.Activities.ClassBrodcastsActivity;
import com.db.nascorp.demo.StudentLogin.Activities.DashboardActivity;
import com.db.nascorp.demo.StudentLogin.Activities.GroupCommunicationActivity;
import com.db.nascorp.demo.StudentLogin.Activities.LibraryActivity;
import com.db.nascorp.demo.StudentLogin.Activities.OnlineExamActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StudentCircularsActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StudentFeeActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StudentHomeworkActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StudentRemarksActivity;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.LoginDetails;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.NotificationLoginDetails;
import com.db.nascorp.demo.StudentLogin.Entity.Notification.AllNotificationData;
import com.db.nascorp.demo.StudentLogin.Entity.Notification.MsgObj;
import com.db.nascorp.demo.TeacherLogin.Activities.EmployeeChat.TchChatActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchCircularActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchSelfLeaveActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchStudentLeavesActivity;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Binds AllNotificationData rows and routes taps. Nearly every navigation branch casts mContext to
 * Activity and finishes it, so the adapter is meant to be built with an Activity context;
 * otherwise the cast throws inside the click listener's catch and nothing opens.
 */
public class AdapterForNotifications extends RecyclerView.Adapter<AdapterForNotifications.MyViewHolder>
{
    /**
     * Used to read preferences, load drawables, start activities, show toasts and, after a cast,
     * finish the host activity. Inflation uses the parent's context instead.
     */
    private final Context mContext;
    /**
     * Held by reference and never copied, so changes the caller makes show up here. getItemCount
     * reads its size directly, so this list must not be null.
     */
    private final List<AllNotificationData> mList;
    /**
     * Dismissed at the start of every row tap, before the mark-read call and before navigation.
     */
    private final Dialog mDialog;
    /**
     * Raw JSON strings from preferences, refreshed on every bind. mLoginTypeJSON_Obj is parsed in
     * mClickNotification to choose the student or teacher/admin branch. mLoginJsonObj is parsed
     * into the LoginDetails handed to DashboardActivity.
     */
    private String mLoginJsonObj,mLoginTypeJSON_Obj;
    /**
     * Saved credentials. They are sent with the mark-read request, and a non-blank pair is
     * required before any DashboardActivity branch opens.
     */
    private String mUsername,mPassword;
    /**
     * The uid of the account currently saved in preferences, or 0 when no uid is stored.
     * mMultipleAccountsNotificationAccountActivate compares it with a notification's uid.
     */
    private int mSharedPefrence_uid = 0;
    /**
     * Shared Gson instance for the login JSON parsing in mClickNotification. The circular branches
     * and the account switch create their own instances.
     */
    private final Gson gson = new Gson();

    /**
     * Only stores the three references. Login data is loaded later, during binding.
     */
    public AdapterForNotifications(Context mContext, List<AllNotificationData> mList, Dialog mDialog)
    {
        this.mContext = mContext;
        this.mList = mList;
        this.mDialog = mDialog;
    }

    @NonNull
    @Override
    public AdapterForNotifications.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView attaches the row view itself; parent is
        // passed only so the layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_notifications,parent,false);
        return new AdapterForNotifications.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterForNotifications.MyViewHolder holder, int position) {
        try
        {
            // These five fields are shared state. The click handler and the server calls read them
            // later, so they hold the values from the most recent bind of any row.
            SharedPreferences SP = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
            mUsername = SP.getString("Username","");
            mPassword =  SP.getString("Password","");
            mLoginJsonObj =  SP.getString("LoginJsonOBJ","");
            mLoginTypeJSON_Obj =  SP.getString("LoginTypeJSON_Obj","");
            mSharedPefrence_uid =  SP.getInt("uid",0);

            // Captured into the click lambda below. The tap therefore acts on the position the row
            // had when it was bound, not on the one it has when tapped.
            int crrPos = holder.getAbsoluteAdapterPosition();

            // Rows whose msgObj is missing, or has no "type" key, get no icon, no text and no
            // click handler. The mList checks also keep get(crrPos) from running on an empty list.
            if(mList != null && !mList.isEmpty() && mList.get(crrPos).getMsgObj() != null && mList.get(crrPos).getMsgObj().get("type") != null)
            {
                // Also captured by the lambda, so the type used for navigation is the same one
                // that picked the icon.
                String mType = mList.get(crrPos).getMsgObj().get("type").getAsString();
                // Matching ignores case, so "HW" and "hw" both get the homework icon. Several
                // types share a drawable: leaveStu, empLeaveEmp and leaveEmp all use leave, and
                // conWvrStu, fineReq, conReq and wvrReq all use con_waiver.
                if(mType.equalsIgnoreCase("rem")) {
                    holder.iv_CircularImageViewChat.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.remarks));
                }else if(mType.equalsIgnoreCase("circular")){
                    holder.iv_CircularImageViewChat.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.circulars));
                }else if(mType.equalsIgnoreCase("hw")){
                    holder.iv_CircularImageViewChat.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.homework));
                }else if(mType.equalsIgnoreCase("feeDep")){
                    holder.iv_CircularImageViewChat.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.fee));
                }else if(mType.equalsIgnoreCase("libIss")){
                    holder.iv_CircularImageViewChat.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.library));
                }else if(mType.equalsIgnoreCase("libRet")){
                    holder.iv_CircularImageViewChat.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.library));
                }else if(mType.equalsIgnoreCase("comm")){
                    holder.iv_CircularImageViewChat.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.communication));
                }else if(mType.equalsIgnoreCase("leaveStu")){
                    holder.iv_CircularImageViewChat.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.leave));
                }else if(mType.equalsIgnoreCase("grpComm")){
                    holder.iv_CircularImageViewChat.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.group));
                }else if(mType.equalsIgnoreCase("clsBrd")){
                    holder.iv_CircularImageViewChat.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.broadcast));
                }else if(mType.equalsIgnoreCase("info")){
                    holder.iv_CircularImageViewChat.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.announcements));
                }else if(mType.equalsIgnoreCase("conWvrStu")){
                    holder.iv_CircularImageViewChat.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.con_waiver));
                }else if(mType.equalsIgnoreCase("onTest")){
                    holder.iv_CircularImageViewChat.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.online));
                }else if(mType.equalsIgnoreCase("fineReq")){
                    holder.iv_CircularImageViewChat.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.con_waiver));
                }else if(mType.equalsIgnoreCase("attChReq")){
                    holder.iv_CircularImageViewChat.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.salary));
                }else if(mType.equalsIgnoreCase("empLeaveEmp")){
                    holder.iv_CircularImageViewChat.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.leave));
                }else if(mType.equalsIgnoreCase("empMeet")){
                    holder.iv_CircularImageViewChat.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.emp_meeting));
                }else if(mType.equalsIgnoreCase("conReq")){
                    holder.iv_CircularImageViewChat.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.con_waiver));
                }else if(mType.equalsIgnoreCase("wvrReq")){
                    holder.iv_CircularImageViewChat.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.con_waiver));
                }else if(mType.equalsIgnoreCase("leaveEmp")){
                    holder.iv_CircularImageViewChat.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.leave));
                }else if(mType.equalsIgnoreCase("commAppr")){
                    holder.iv_CircularImageViewChat.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.communication));
                }else {
                    holder.iv_CircularImageViewChat.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.app_logo));
                }

                // Text comes straight from the row data with no formatting. For example, the sent
                // time is shown exactly as getSentOn returns it.
                holder.tv_title.setText(mList.get(crrPos).getTitle());
                holder.tv_message.setText(mList.get(crrPos).getMessage());
                holder.tv_date.setText(mList.get(crrPos).getSentOn());

                // A new listener replaces the old one on every bind, so a recycled holder never
                // keeps a previous row's position or type.
                holder.ll_notification.setOnClickListener(v -> {
                    try
                    {
                        // Closed first so the dialog does not stay on screen over the activity
                        // opened below.
                        mDialog.dismiss();
                        // A noteId of 0 skips the server call, so only notes with a real id are
                        // marked as read.
                        if(mList.get(crrPos).getNoteId() != 0)
                            mReadNotificationFromSrver(mList.get(crrPos).getNoteId());

                        // Navigation starts right after the mark-read request is queued. It does
                        // not wait for the server's answer.
                        mClickNotification(crrPos, mType);
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                });
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount()
    {
        // Counts every row, including the ones left unbound because they have no type.
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type. RecyclerView only reuses
        // holders of the same type, so a holder is not shared between different positions.
        return position;
    }

    /**
     * Caches the row's views once, at creation, so binding does not repeat the findViewById
     * lookups.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder
    {
        private final TextView tv_title;
        private final TextView tv_message;
        private final TextView tv_date;
        private final LinearLayout ll_notification;
        private final ImageView iv_CircularImageViewChat;

        public MyViewHolder(@NonNull View itemView)
        {
            super(itemView);

            // Every id must exist in layout_for_notifications. A missing one leaves the field
            // null, and binding then throws into the outer catch.
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_message = itemView.findViewById(R.id.tv_message);
            tv_date = itemView.findViewById(R.id.tv_date);
            ll_notification = itemView.findViewById(R.id.ll_notification);
            iv_CircularImageViewChat = itemView.findViewById(R.id.iv_CircularImageViewChat);
        }
    }

    /***
     * <p>
     *     Below method is used for Read Notification Status update from Server API
     * </p>
     * @param noteId The id of the notification to mark as read.
     * */
    private void mReadNotificationFromSrver(int noteId)
    {
        // Runs when a row with a nonzero noteId is tapped. Without a connection no request is
        // sent: the user gets a toast and the error dialog, and navigation still goes ahead.
        if (AndroidUtils.isInternetConnected(mContext))
        {
            try
            {
                // Sends the saved username, password and note id. enqueue is asynchronous and
                // Retrofit on Android delivers the callbacks on the main thread, so the Toast
                // calls below run on the UI thread.
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                        .mReadNotificationLeave(mUsername, mPassword, noteId)
                        .enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response)
                            {
                                if (response.body() != null)
                                {
                                    // Status is compared as text. "1" only logs success, and any
                                    // other value is ignored without telling the user.
                                    String status = response.body().get("status").getAsString();

                                    if (status.equalsIgnoreCase("1")) {
                                        Log.e("Notification Read Status Bell Icon : ", "Success !");
                                    }
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t)
                            {
                                // A network or parse failure shows a generic toast through
                                // mContext, which may already be finishing because navigation did
                                // not wait for this call.
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }else {
            // Offline path: a short toast followed by the shared error dialog.
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            // show error dialog.
            AndroidUtils.errorDialogShow(mContext);
        }
    }

    /**
     * Switches the saved login to another stored account. Example: if the saved uid is 5 and
     * notificaiton_uid is 7, the method looks up uid 7 locally, logs in as that account and saves
     * the result. If notificaiton_uid is 5 or 0, nothing happens.
     */
    private void mMultipleAccountsNotificationAccountActivate(int notificaiton_uid, int mFromStudentOrTeacher)
    {
        // Zero means the notification names no account.
        if(notificaiton_uid != 0)
        {
            // The same account is already saved, so no re-login is needed.
            if(mSharedPefrence_uid != notificaiton_uid)
            {
                try
                {
                    // The data source is opened only for this one query and closed at once, before
                    // any network work starts.
                    MyDataSource myDataSource = new MyDataSource(mContext);
                    myDataSource.open();
                    List<UserDetails> mUser = myDataSource.getAllUserDetailsDataByUID(notificaiton_uid);
                    myDataSource.close();

                    // With no local row for that uid there are no credentials to log in with, so
                    // the method ends silently.
                    if (mUser != null && !mUser.isEmpty()) {

                        // Only the first matching row is used, even if the query returns several.
                        String mUsername_New = mUser.get(0).getUsername();
                        String mPass_new = mUser.get(0).getPassword();
                        int mUID = mUser.get(0).getUid();

                        if (AndroidUtils.isInternetConnected(mContext))
                        {
                            try {
                                // Logs in with the stored account's credentials. The third
                                // argument is sent as 1.
                                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                                        .getLoginDetailsForReffreshButton(mUsername_New, mPass_new, 1)
                                        .enqueue(new Callback<JsonObject>() {
                                            @Override
                                            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                                                if (response.body() != null) {
                                                    try {
                                                        // Here status is read as an int, unlike the string
                                                        // check in the mark-read call. Any value other than
                                                        // 1 shows the server's "err" text.
                                                        if (response.body().get("status").getAsInt() == 1) {

                                                            // JSON Code
                                                            LoginDetails loginDetails = new Gson().fromJson(response.body(), LoginDetails.class);

                                                            // Set Response in Shared preference.
                                                            MySharedPefrences.saveValueInSharedPrefrence(mContext, loginDetails, mUsername_New, mPass_new);

                                                            // Runs only after the new login has been saved to
                                                            // preferences. mUpdateIsActiveZero is called first
                                                            // and then mUpdateIsActiveByUid sets 1 for mUID. A
                                                            // uid of 0 skips the database update entirely.
                                                            if(mUID != 0)
                                                            {
                                                                MyDataSource myDataSource = new MyDataSource(mContext);
                                                                myDataSource.open();
                                                                myDataSource.mUpdateIsActiveZero();
                                                                myDataSource.mUpdateIsActiveByUid(String.valueOf(mUID), 1);
                                                                myDataSource.close();
                                                            }
                                                        } else {
                                                            // Throws if "err" is absent; the surrounding catch
                                                            // prints the exception and no toast appears.
                                                            Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                                                // Any transport failure of the re-login gets the
                                                // same generic toast as the mark-read call.
                                                Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                            }
                                        });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Offline: the preferences and the database stay unchanged.
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                            // show error dialog.
                            AndroidUtils.errorDialogShow(mContext);
                        }
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * @param mPos The parameter mPos is getting position in notification list.
     * @param mType The parameter mType is getting notification type value.
     * */
    private void mClickNotification(int mPos, String mType)
    {
        // A null or empty type opens nothing. The dialog has already been dismissed by then.
        if(mType == null || mType.equalsIgnoreCase("")) return;

        // Parses the JSON string read during binding. If the stored string is empty, Gson returns
        // null and the null check below skips all navigation.
        NotificationLoginDetails mLoginTypeObj = gson.fromJson(mLoginTypeJSON_Obj, NotificationLoginDetails.class);

        // Only "student", "teacher" and "admin" (in any case) lead anywhere. Any other user type,
        // or a null type, does nothing.
        if(mLoginTypeObj != null)
        {
            // Student branch. Extras use mFromStudentOrTeacher 1 where the target screen serves
            // both roles.
            if((mLoginTypeObj.getmUser_type() != null) && (mLoginTypeObj.getmUser_type().equalsIgnoreCase("student")))
            {
                // STUDENT CODE
                if(mType.equalsIgnoreCase("rem")){
                    // This is the pattern most branches follow: pass an "mFromWhere" tag naming
                    // the notification type, start the screen, then finish the host activity so
                    // back navigation does not return to it.
                    Intent remarksIntent = new Intent(mContext, StudentRemarksActivity.class);
                    remarksIntent.putExtra("mFromWhere","rem_Notification");
                    mContext.startActivity(remarksIntent);
                    ((Activity) mContext).finish();
                }else if(mType.equalsIgnoreCase("circular")) {

                    try {
                        // The row's msgObj is mapped onto MsgObj to get the circular id. A missing
                        // id opens nothing, and a parse error goes to
                        // AndroidUtils.handleException.
                        Gson mNotificationGson = new Gson();
                        MsgObj mMsgObj = mNotificationGson.fromJson(mList.get(mPos).getMsgObj(), MsgObj.class);

                        if (mMsgObj != null) {
                            if (mMsgObj.getId() != null) {
                                Intent intent = new Intent(mContext, StudentCircularsActivity.class);
                                intent.putExtra("CircularID", mMsgObj.getId());
                                mContext.startActivity(intent);
                                ((Activity) mContext).finish();
                            }
                        }
                    } catch (Exception e) {
                        AndroidUtils.handleException(e);
                    }
                }else if(mType.equalsIgnoreCase("hw")){
                    Intent homeworkIntent = new Intent(mContext, StudentHomeworkActivity.class);
                    homeworkIntent.putExtra("mFromWhere","hw_Notification");
                    // The value 1 passes this as the student role. The teacher/admin branch sends
                    // 2 to the same screens.
                    homeworkIntent.putExtra("mFromStudentOrTeacher",1);
                    mContext.startActivity(homeworkIntent);
                    ((Activity) mContext).finish();
                }else if(mType.equalsIgnoreCase("feeDep")){
                   Intent mFeeIntent = new Intent(mContext, StudentFeeActivity.class);
                   mFeeIntent.putExtra("mFromWhere","feeDep_Notification");
                   mContext.startActivity(mFeeIntent);
                   ((Activity) mContext).finish();
                }else if(mType.equalsIgnoreCase("libIss")){
                    // Issue and return notifications open the same LibraryActivity and differ only
                    // in the mFromWhere tag.
                    Intent mLibIssueIntent = new Intent(mContext, LibraryActivity.class);
                    mLibIssueIntent.putExtra("mFromStudentOrTeacher", 1);
                    mLibIssueIntent.putExtra("mFromWhere","libIss_Notification");
                    mContext.startActivity(mLibIssueIntent);
                    ((Activity) mContext).finish();
                }else if(mType.equalsIgnoreCase("libRet")){
                    Intent mLibReturnIntent = new Intent(mContext, LibraryActivity.class);
                    mLibReturnIntent.putExtra("mFromStudentOrTeacher", 1);
                    mLibReturnIntent.putExtra("mFromWhere","libRet_Notification");
                    mContext.startActivity(mLibReturnIntent);
                    ((Activity) mContext).finish();
                }else if(mType.equalsIgnoreCase("info")) {
                    // The dashboard gets the saved LoginDetails. If the username or password is
                    // blank, or the login JSON is empty, the tap does nothing beyond closing the
                    // dialog.
                    if(mUsername != null && !mUsername.trim().equalsIgnoreCase("") && mPassword != null && !mPassword.trim().equalsIgnoreCase("") && mLoginJsonObj != null && !mLoginJsonObj.equalsIgnoreCase(""))
                    {
                        LoginDetails loginDetails = gson.fromJson(mLoginJsonObj, LoginDetails.class);

                        Intent mDashboardIntent = new Intent(mContext, DashboardActivity.class);
                        mDashboardIntent.putExtra("LoginDetails", loginDetails);
                        mDashboardIntent.putExtra("FromNotification","yes");
                        // Title and message travel as extras, and FromNotification is "yes", so
                        // the dashboard can show this notification.
                        mDashboardIntent.putExtra("NotificationTitle", mList.get(mPos).getTitle());
                        mDashboardIntent.putExtra("NotificationMessage", mList.get(mPos).getMessage());
                        mContext.startActivity(mDashboardIntent);
                        ((Activity) mContext).finish();
                    }
                }else if(mType.equalsIgnoreCase("comm")){
                    // Chat for students opens StudentChatActivity; the teacher/admin branch uses
                    // TchChatActivity for the same type.
                    Intent studentChatIntent = new Intent(mContext, StudentChatActivity.class);
                    studentChatIntent.putExtra("mFromWhere", "comm_Notification");
                    mContext.startActivity(studentChatIntent);
                    ((Activity) mContext).finish();
                }else if(mType.equalsIgnoreCase("leaveStu")){
                    Intent mApplyLeaveListIntent = new Intent(mContext, ApplyLeaveListActivity.class);
                    mApplyLeaveListIntent.putExtra("mFromWhere", "leaveStu_Notification");
                    mContext.startActivity(mApplyLeaveListIntent);
                    ((Activity) mContext).finish();
                }else if(mType.equalsIgnoreCase("grpComm")){
                    Intent mGroupCommunicationIntent = new Intent(mContext, GroupCommunicationActivity.class);
                    mGroupCommunicationIntent.putExtra("mFromStudentOrTeacher",1);
                    mGroupCommunicationIntent.putExtra("mFromWhere", "grpComm_Notification");
                    mContext.startActivity(mGroupCommunicationIntent);
                    ((Activity) mContext).finish();
                }else if(mType.equalsIgnoreCase("clsBrd")){
                    Intent mClassBroadcastIntent = new Intent(mContext, ClassBrodcastsActivity.class);
                    mClassBroadcastIntent.putExtra("mFromStudentOrTeacher",1);
                    mClassBroadcastIntent.putExtra("mFromWhere", "clsBrd_Notification");
                    mContext.startActivity(mClassBroadcastIntent);
                    ((Activity) mContext).finish();
                }else if(mType.equalsIgnoreCase("ann")){
                    // "ann" opens AnnouncementsActivity directly, while "info", which has the
                    // announcements icon in the list, goes to the dashboard.
                    Intent mAnnouncementsIntent = new Intent(mContext, AnnouncementsActivity.class);
                    mAnnouncementsIntent.putExtra("mFromStudentOrTeacher",1);
                    mContext.startActivity(mAnnouncementsIntent);
                    ((Activity) mContext).finish();
                }else if(mType.equalsIgnoreCase("onTest")){
                    // No extras are passed, so OnlineExamActivity opens the same way it would
                    // without a notification.
                    Intent mOnlineTestIntent = new Intent(mContext, OnlineExamActivity.class);
                    mContext.startActivity(mOnlineTestIntent);
                    ((Activity) mContext).finish();
                }else {
                    // Fallback for unlisted student types. It does exactly what the "info" branch
                    // does and has the same credential gate.
                    if(mUsername != null && !mUsername.trim().equalsIgnoreCase("") && mPassword != null && !mPassword.trim().equalsIgnoreCase("") && mLoginJsonObj != null && !mLoginJsonObj.equalsIgnoreCase(""))
                    {
                        LoginDetails loginDetails = gson.fromJson(mLoginJsonObj, LoginDetails.class);

                        Intent mDashboardIntent = new Intent(mContext, DashboardActivity.class);
                        mDashboardIntent.putExtra("LoginDetails", loginDetails);
                        mDashboardIntent.putExtra("FromNotification","yes");
                        mDashboardIntent.putExtra("NotificationTitle", mList.get(mPos).getTitle());
                        mDashboardIntent.putExtra("NotificationMessage", mList.get(mPos).getMessage());
                        mContext.startActivity(mDashboardIntent);
                        ((Activity) mContext).finish();
                    }
                }
            }else if(((mLoginTypeObj.getmUser_type() != null) && (mLoginTypeObj.getmUser_type().equalsIgnoreCase("teacher"))) || ((mLoginTypeObj.getmUser_type() != null) && (mLoginTypeObj.getmUser_type().equalsIgnoreCase("admin"))))
            {
                // TEACHER || - ADMIN code
                if(mType.equalsIgnoreCase("leaveEmp")){
                    // "leaveEmp" opens the leave screen with no extras.
                    Intent mTchStudentLeavesIntent = new Intent(mContext, TchStudentLeavesActivity.class);
                    mContext.startActivity(mTchStudentLeavesIntent);
                    ((Activity) mContext).finish();
                }else if(mType.equalsIgnoreCase("circular")) {

                    try {
                        Gson mNotificationGson = new Gson();
                        // Same MsgObj parsing as the student branch, but the target is
                        // TchCircularActivity, with the same "CircularID" extra.
                        MsgObj mMsgObj = mNotificationGson.fromJson(mList.get(mPos).getMsgObj(), MsgObj.class);

                        if (mMsgObj != null) {
                            if (mMsgObj.getId() != null) {
                                Intent intent = new Intent(mContext, TchCircularActivity.class);
                                intent.putExtra("CircularID", mMsgObj.getId());
                                mContext.startActivity(intent);
                                ((Activity) mContext).finish();
                            }
                        }
                    } catch (Exception e) {
                        AndroidUtils.handleException(e);
                    }
                }else if(mType.equalsIgnoreCase("libIss")){
                    Intent mLibIssueIntent = new Intent(mContext, LibraryActivity.class);
                    mLibIssueIntent.putExtra("mFromWhere","libIss_Notification");
                    // The value 2 selects the teacher/admin role in LibraryActivity.
                    mLibIssueIntent.putExtra("mFromStudentOrTeacher",2);
                    mContext.startActivity(mLibIssueIntent);
                    ((Activity) mContext).finish();
                }else if(mType.equalsIgnoreCase("libRet")){
                    Intent mLibReturnIntent = new Intent(mContext, LibraryActivity.class);
                    mLibReturnIntent.putExtra("mFromStudentOrTeacher", 2);
                    mLibReturnIntent.putExtra("mFromWhere","libRet_Notification");
                    mContext.startActivity(mLibReturnIntent);
                    ((Activity) mContext).finish();
                }else if(mType.equalsIgnoreCase("info")) {
                    if(mUsername != null && !mUsername.trim().equalsIgnoreCase("") && mPassword != null && !mPassword.trim().equalsIgnoreCase("") && mLoginJsonObj != null && !mLoginJsonObj.equalsIgnoreCase(""))
                    {
                        LoginDetails loginDetails = gson.fromJson(mLoginJsonObj, LoginDetails.class);

                        Intent mDashboardIntent = new Intent(mContext, DashboardActivity.class);
                        mDashboardIntent.putExtra("LoginDetails", loginDetails);
                        mDashboardIntent.putExtra("FromNotification","yes");
                        mDashboardIntent.putExtra("NotificationTitle", mList.get(mPos).getTitle());
                        mDashboardIntent.putExtra("NotificationMessage", mList.get(mPos).getMessage());
                        mContext.startActivity(mDashboardIntent);
                        ((Activity) mContext).finish();
                    }
                }else if(mType.equalsIgnoreCase("comm")){
                    Intent teacherChatIntent = new Intent(mContext, TchChatActivity.class);
                    teacherChatIntent.putExtra("mFromWhere", "comm_Notification");
                    mContext.startActivity(teacherChatIntent);
                    ((Activity) mContext).finish();
                }else if(mType.equalsIgnoreCase("ann")){
                    Intent mAnnouncementsIntent = new Intent(mContext, AnnouncementsActivity.class);
                    mAnnouncementsIntent.putExtra("mFromStudentOrTeacher",2);
                    mContext.startActivity(mAnnouncementsIntent);
                    ((Activity) mContext).finish();
                }else if(mType.equalsIgnoreCase("proImg")){
                    // Profile image requests reach the dashboard with FromNotification
                    // "ProChangeRequest" and the whole msgObj serialised as JSON text under
                    // "MsgObj".
                    if(mUsername != null && !mUsername.trim().equalsIgnoreCase("") && mPassword != null && !mPassword.trim().equalsIgnoreCase("") && mLoginJsonObj != null && !mLoginJsonObj.equalsIgnoreCase(""))
                    {
                        LoginDetails loginDetails = gson.fromJson(mLoginJsonObj, LoginDetails.class);

                        Intent mDashboardIntent = new Intent(mContext, DashboardActivity.class);
                        mDashboardIntent.putExtra("LoginDetails", loginDetails);
                        mDashboardIntent.putExtra("FromNotification","ProChangeRequest");
                        mDashboardIntent.putExtra("NotificationTitle", mList.get(mPos).getTitle());
                        mDashboardIntent.putExtra("NotificationMessage", mList.get(mPos).getMessage());
                        mDashboardIntent.putExtra("MsgObj", mList.get(mPos).getMsgObj().toString());
                        mContext.startActivity(mDashboardIntent);
                        ((Activity) mContext).finish();
                    }
                }else if(mType.equalsIgnoreCase("conReq")) {

                    // conReq, wvrReq and fineReq all use FromNotification
                    // "ConcessionWaiverNotification". The extra "type" is the only thing that
                    // tells the dashboard which of the three it is.
                    if(mUsername != null && !mUsername.trim().equalsIgnoreCase("") && mPassword != null && !mPassword.trim().equalsIgnoreCase("") && mLoginJsonObj != null && !mLoginJsonObj.equalsIgnoreCase(""))
                    {
                        LoginDetails loginDetails = gson.fromJson(mLoginJsonObj, LoginDetails.class);

                        Intent mDashboardIntent = new Intent(mContext, DashboardActivity.class);
                        mDashboardIntent.putExtra("LoginDetails", loginDetails);
                        mDashboardIntent.putExtra("FromNotification","ConcessionWaiverNotification");
                        mDashboardIntent.putExtra("NotificationTitle", mList.get(mPos).getTitle());
                        mDashboardIntent.putExtra("NotificationMessage", mList.get(mPos).getMessage());
                        mDashboardIntent.putExtra("MsgObj", mList.get(mPos).getMsgObj().toString());
                        mDashboardIntent.putExtra("type", mType);
                        mContext.startActivity(mDashboardIntent);
                        ((Activity) mContext).finish();
                    }

                }else if(mType.equalsIgnoreCase("wvrReq")) {

                    if(mUsername != null && !mUsername.trim().equalsIgnoreCase("") && mPassword != null && !mPassword.trim().equalsIgnoreCase("") && mLoginJsonObj != null && !mLoginJsonObj.equalsIgnoreCase(""))
                    {
                        LoginDetails loginDetails = gson.fromJson(mLoginJsonObj, LoginDetails.class);

                        Intent mDashboardIntent = new Intent(mContext, DashboardActivity.class);
                        mDashboardIntent.putExtra("LoginDetails", loginDetails);
                        mDashboardIntent.putExtra("FromNotification","ConcessionWaiverNotification");
                        mDashboardIntent.putExtra("NotificationTitle", mList.get(mPos).getTitle());
                        mDashboardIntent.putExtra("NotificationMessage", mList.get(mPos).getMessage());
                        mDashboardIntent.putExtra("MsgObj", mList.get(mPos).getMsgObj().toString());
                        mDashboardIntent.putExtra("type", mType);
                        mContext.startActivity(mDashboardIntent);
                        ((Activity) mContext).finish();
                    }

                }else if(mType.equalsIgnoreCase("fineReq")) {

                    if(mUsername != null && !mUsername.trim().equalsIgnoreCase("") && mPassword != null && !mPassword.trim().equalsIgnoreCase("") && mLoginJsonObj != null && !mLoginJsonObj.equalsIgnoreCase(""))
                    {
                        LoginDetails loginDetails = gson.fromJson(mLoginJsonObj, LoginDetails.class);

                        Intent mDashboardIntent = new Intent(mContext, DashboardActivity.class);
                        mDashboardIntent.putExtra("LoginDetails", loginDetails);
                        mDashboardIntent.putExtra("FromNotification","ConcessionWaiverNotification");
                        mDashboardIntent.putExtra("NotificationTitle", mList.get(mPos).getTitle());
                        mDashboardIntent.putExtra("NotificationMessage", mList.get(mPos).getMessage());
                        mDashboardIntent.putExtra("MsgObj", mList.get(mPos).getMsgObj().toString());
                        mDashboardIntent.putExtra("type", mType);
                        mContext.startActivity(mDashboardIntent);
                        ((Activity) mContext).finish();
                    }

                }else if(mType.equalsIgnoreCase("attChReq")){
                    // Attendance change requests and employee leave requests both open
                    // TchSelfLeaveActivity, told apart by their mFromWhere tags.
                    Intent selfLeaveIntent = new Intent(mContext, TchSelfLeaveActivity.class);
                    selfLeaveIntent.putExtra("mFromWhere","AttendanceChangeRequestNotification");
                    mContext.startActivity(selfLeaveIntent);
                    ((Activity) mContext).finish();
                }else if(mType.equalsIgnoreCase("empLeaveEmp")){
                    Intent selfLeaveIntent = new Intent(mContext, TchSelfLeaveActivity.class);
                    selfLeaveIntent.putExtra("mFromWhere","LeaveReq");
                    mContext.startActivity(selfLeaveIntent);
                    ((Activity) mContext).finish();
                }else if(mType.equalsIgnoreCase("empMeet")){
                    // Opens the meeting screen with no extras.
                    Intent empMeetingIntent = new Intent(mContext, EmpMeetingActivity.class);
                    mContext.startActivity(empMeetingIntent);
                    ((Activity) mContext).finish();
                }else if(mType.equalsIgnoreCase("commAppr")){
                    // Unlike the other branches, this one leaves the host activity open after
                    // starting the approvals screen.
                    Intent approvalsIntent = new Intent(mContext, AdmCommunicationApprovalsActivity.class);
                    mContext.startActivity(approvalsIntent);
                }else {
                    // Fallback for unlisted teacher/admin types, the same as "info": the dashboard
                    // with FromNotification "yes" behind the same credential gate.
                    if(mUsername != null && !mUsername.trim().equalsIgnoreCase("") && mPassword != null && !mPassword.trim().equalsIgnoreCase("") && mLoginJsonObj != null && !mLoginJsonObj.equalsIgnoreCase(""))
                    {
                        LoginDetails loginDetails = gson.fromJson(mLoginJsonObj, LoginDetails.class);

                        Intent mDashboardIntent = new Intent(mContext, DashboardActivity.class);
                        mDashboardIntent.putExtra("LoginDetails", loginDetails);
                        mDashboardIntent.putExtra("FromNotification","yes");
                        mDashboardIntent.putExtra("NotificationTitle", mList.get(mPos).getTitle());
                        mDashboardIntent.putExtra("NotificationMessage", mList.get(mPos).getMessage());
                        mContext.startActivity(mDashboardIntent);
                        ((Activity) mContext).finish();
                    }
                }
            }
        }
    }

}
