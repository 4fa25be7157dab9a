/*
 * Shows a teacher's lesson-plan rows in a RecyclerView and lets each row send a progress update to
 * the server. onBindViewHolder fills a card with class, section, subject, chapter and topic names
 * and colours the class label in a cycle of seven. Tapping the card builds a fresh bottom sheet
 * with text fields, three date pickers and three spinners. Spinner listeners write the chosen
 * marks flag, status id and delay-reason id into adapter fields, and the Update button reads those
 * fields together with the form text and hands them to mUpdateProgressForLessonPlan, which posts
 * them through Retrofit and reports the outcome with toasts.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.TeacherLogin.Entity.LessonPLan.DelayReasons;
import com.db.nascorp.demo.TeacherLogin.Entity.LessonPLan.LessonPlanStatus;
import com.db.nascorp.demo.TeacherLogin.Entity.LessonPLan.Lessons;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * Binds Lessons items to cards; the status and delay-reason lists passed in fill the spinners of
 * every row's update sheet.
 */
public class AdapterForLessonPlan extends RecyclerView.Adapter<AdapterForLessonPlan.MyViewHolder> {
    private String mFromWhere;
    private List<Lessons> mList;
    private Context mContext;
    /**
     * These selection ids live on the adapter, not on a dialog, so they are shared by every row's
     * sheet; a value picked in one sheet stays until a spinner listener overwrites or clears it.
     */
    private Integer mDelayReasonsID=null,isMarksUpdated=null;
    private Integer mStatusID=null;
    private List<LessonPlanStatus> statuses;
    private List<DelayReasons> delayReasons;
    /**
     * Both maps go from a spinner's display name to the id as a string, and are rebuilt each time
     * a sheet is opened.
     */
    private HashMap<String,String> mHashMapForDelayReasons;
    private HashMap<String,String> mHashMapForStatus;
    /**
     * Keeps references to the given lists; none of them is copied, so later changes to a list show
     * up on the next bind.
     */
    public AdapterForLessonPlan(Context context, List<Lessons> list, String fromwhere,List<LessonPlanStatus> statuses,List<DelayReasons> delayReasons) {
        this.mContext=context;
        this.mList=list;
        this.mFromWhere=fromwhere;
        this.statuses=statuses;
        this.delayReasons=delayReasons;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to parent, because the RecyclerView adds the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_lesson_plan,parent,false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try {
            // On a null or empty list nothing is bound, and the whole body sits in a try so a
            // missing nested name object only logs a stack trace instead of crashing the list.
            if (mList != null && mList.size() > 0) {

                // The position is read from the holder and captured by the click listener below,
                // so the sheet edits the lesson that was at this position when the row was bound.
                int mPosition=holder.getAbsoluteAdapterPosition();
                // Builds the label as "Class : " plus class name, a dash and section name, so
                // class "5" with section "A" gives "Class : 5-A".
                String mClass="Class : "+mList.get(mPosition).getClass_id().getName()+"-"+mList.get(mPosition).getSection_id().getName();
                holder.tv_Class.setText(mClass);
                holder.tv_Subject.setText(mList.get(mPosition).getSubject_id().getName());
                holder.tv_Chapter.setText(mList.get(mPosition).getChapter_id().getName());
                holder.tv_Topic.setText(mList.get(mPosition).getTopic_id().getName());

                //For color adding
                if (mPosition%7==0){
                    // position % 7 gives 0 to 6, so the chain picks one of seven colours and the
                    // pattern repeats; position 7 gets the same colour as position 0 and position
                    // 9 the same as position 2.
                    holder.tv_Class.setBackgroundColor(ContextCompat.getColor(mContext,R.color.present));
                }
                else if (mPosition%7==1){
                    holder.tv_Class.setBackgroundColor(ContextCompat.getColor(mContext,R.color.absent));
                }
                else if (mPosition%7==2){
                    holder.tv_Class.setBackgroundColor(ContextCompat.getColor(mContext,R.color.leave));
                }
                else if (mPosition%7==3){
                    holder.tv_Class.setBackgroundColor(ContextCompat.getColor(mContext,R.color.half_day));
                }
                else if (mPosition%7==4){
                    holder.tv_Class.setBackgroundColor(ContextCompat.getColor(mContext,R.color.holiday));
                }
                else if (mPosition%7==5){
                    holder.tv_Class.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_saturday_dark));
                }
                else if (mPosition%7==6){
                    holder.tv_Class.setBackgroundColor(ContextCompat.getColor(mContext,R.color.yellow));
                }


                // Every tap creates a new bottom sheet, so the form always starts blank while the
                // adapter-level ids above may still hold earlier choices.
                holder.cv_card_main.setOnClickListener(view -> {
                    try{

                        BottomSheetDialog dialog=new BottomSheetDialog(mContext);
                        dialog.setContentView(R.layout.layout_for_update_lesson_plan_progress);
                        dialog.setCancelable(true);
                        //Initialize the views
                        TextView tv_Topic=dialog.findViewById(R.id.tv_Topic);
                        tv_Topic.setText("Topic : "+mList.get(mPosition).getTopic_id().getName());
                        TextView tv_close=dialog.findViewById(R.id.tv_close);
                        TextInputEditText et_Progress=dialog.findViewById(R.id.et_Progress);
                        TextInputEditText et_Homework=dialog.findViewById(R.id.et_Homework);
                        TextInputEditText et_ClassWork=dialog.findViewById(R.id.et_ClassWork);
                        Button btn_Update=dialog.findViewById(R.id.btn_Update);
                        LinearLayout ll_DelayReasons=dialog.findViewById(R.id.ll_DelayReasons);

                        //For submission date
                        LinearLayout ll_SubDate=dialog.findViewById(R.id.ll_SubDate);
                        TextView tv_SubDate=dialog.findViewById(R.id.tv_SubDate);
                        // Each picker opens on today's date; only the chosen date is written back
                        // into the text view, which is what the Update button later reads.
                        ll_SubDate.setOnClickListener(v->{
                            Calendar calendar = Calendar.getInstance();
                            int year = calendar.get(Calendar.YEAR);
                            int month = calendar.get(Calendar.MONTH);
                            int day = calendar.get(Calendar.DAY_OF_MONTH);

                            DatePickerDialog datePickerDialog = new DatePickerDialog(mContext,(view13, year1, monthOfYear, dayOfMonth) -> {
                                // The picker's month is zero based, hence the +1; day 5 with month
                                // index 2 in year y is shown as "5-3-y", with no zero padding.
                                tv_SubDate.setText(dayOfMonth+"-"+(monthOfYear+1)+"-"+year1);

                            },year,month,day);
                            datePickerDialog.show();
                        });

                        //For Objective submission date
                        LinearLayout ll_ObjDate=dialog.findViewById(R.id.ll_ObjDate);
                        TextView tv_ObjDate=dialog.findViewById(R.id.tv_ObjDate);
                        ll_ObjDate.setOnClickListener(v->{
                            Calendar calendar = Calendar.getInstance();
                            int year = calendar.get(Calendar.YEAR);
                            int month = calendar.get(Calendar.MONTH);
                            int day = calendar.get(Calendar.DAY_OF_MONTH);

                            DatePickerDialog datePickerDialog = new DatePickerDialog(mContext,(view14, year1, monthOfYear, dayOfMonth) -> {
                                // Same day-month-year format as the submission date, month index
                                // shifted by one.
                                tv_ObjDate.setText(dayOfMonth+"-"+(monthOfYear+1)+"-"+year1);

                            },year,month,day);
                            datePickerDialog.show();
                        });

                        //Spinner for marks Uploaded
                        SearchableSpinner spin_MarksUploaded = dialog.findViewById(R.id.spin_MarksUploaded);
                        // Position 0 is "Yes" and position 1 is "No"; the listener below turns
                        // them into the codes 1 and 2.
                        String[] mArray=new String[]{"Yes","No"};
                        ArrayAdapter<String> adapter=new ArrayAdapter<String>(mContext, R.layout.custom_spin_item,mArray);
                        adapter.setDropDownViewResource(R.layout.custom_spin_item);
                        spin_MarksUploaded.setAdapter(adapter);

                        spin_MarksUploaded.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                // Reads the spinner's current position rather than the callback
                                // argument, giving isMarksUpdated 1 for "Yes" and 2 for "No".
                                if (spin_MarksUploaded.getSelectedItemPosition()==0){
                                    isMarksUpdated=1;
                                }
                                else if (spin_MarksUploaded.getSelectedItemPosition()==1){
                                    isMarksUpdated=2;
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });

                        //Spinner for status
                        SearchableSpinner spin_status = dialog.findViewById(R.id.spin_status);
                        // With a null or empty status list the spinner gets no adapter, so its
                        // position stays 0 and the Update button keeps refusing with the
                        // empty-status toast.
                        if (statuses !=null && statuses.size()>0){
                            try{
                                // Slot 0 holds the placeholder, so each status goes one slot
                                // later; three statuses give an array of four with names at
                                // indexes 1 to 3.
                                String[] mArrayForStatus=new String[statuses.size()+1];
                                mArrayForStatus[0]="-- select --";
                                mHashMapForStatus=new HashMap<>();
                                for (int s=0;s<statuses.size();s++){
                                    mArrayForStatus[s+1]=statuses.get(s).getName();
                                    // Keyed by name, so two statuses with the same name leave only
                                    // the later id in the map, and choosing either one sends that
                                    // id.
                                    mHashMapForStatus.put(statuses.get(s).getName(), String.valueOf(statuses.get(s).getId()));
                                }
                                ArrayAdapter<String> adapterForStatus=new ArrayAdapter<String>(mContext, R.layout.custom_spin_item,mArrayForStatus);
                                adapterForStatus.setDropDownViewResource(R.layout.custom_spin_item);
                                spin_status.setAdapter(adapterForStatus);

                                spin_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                        // Position 0 is the placeholder, which clears mStatusID
                                        // instead of looking it up.
                                        if (spin_status.getSelectedItemPosition() != 0) {
                                            // Finds the selected name in the map and parses its
                                            // id; requireNonNull throws if the name is missing,
                                            // and the exception is not caught inside this
                                            // listener.
                                            mStatusID = Integer.parseInt(Objects.requireNonNull(mHashMapForStatus.get(spin_status.getSelectedItem().toString())));
                                            if (ll_DelayReasons !=null){
                                                // Only status id 3 opens the delay-reason section;
                                                // any other status hides it.
                                                if (mStatusID==3){
                                                    ll_DelayReasons.setVisibility(View.VISIBLE);
                                                }else{
                                                    ll_DelayReasons.setVisibility(View.GONE);
                                                    // Hiding the section also drops an earlier delay
                                                    // reason, so it is not sent with a status other than
                                                    // 3.
                                                    mDelayReasonsID=null;
                                                }
                                            }

                                        } else {
                                            // With the placeholder chosen mStatusID becomes null,
                                            // but the delay-reason section keeps its current
                                            // visibility.
                                            mStatusID = null;
                                        }


                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                    }
                                });

                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }



                        //Spinner for Delay reasons
                        SearchableSpinner spin_DelayReasons = dialog.findViewById(R.id.spin_DelayReasons);
                        // Built the same way as the status spinner: a placeholder at slot 0, then
                        // names, with a name-to-id map where a repeated name keeps the last id.
                        if (delayReasons !=null && delayReasons.size()>0){
                            try{
                                String[] mArrayForReasons=new String[delayReasons.size()+1];
                                mArrayForReasons[0]="-- select --";
                                mHashMapForDelayReasons=new HashMap<>();
                                for (int r=0;r<delayReasons.size();r++){
                                    mArrayForReasons[r+1]=delayReasons.get(r).getName();
                                    mHashMapForDelayReasons.put(delayReasons.get(r).getName(), String.valueOf(delayReasons.get(r).getId()));
                                }
                                ArrayAdapter<String> adapterForReasons=new ArrayAdapter<String>(mContext, R.layout.custom_spin_item,mArrayForReasons);
                                adapterForReasons.setDropDownViewResource(R.layout.custom_spin_item);
                                spin_DelayReasons.setAdapter(adapterForReasons);

                                spin_DelayReasons.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                        if (spin_DelayReasons.getSelectedItemPosition() != 0) {
                                            // Stores the chosen reason's id; nothing here checks
                                            // that the status is 3, which is handled by the status
                                            // listener clearing this field.
                                            mDelayReasonsID = Integer.parseInt(Objects.requireNonNull(mHashMapForDelayReasons.get(spin_DelayReasons.getSelectedItem().toString())));

                                        } else {
                                            mDelayReasonsID = null;
                                        }


                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                    }
                                });

                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        //Assignment Uploaded date
                        LinearLayout ll_AssignmentUploadedOn=dialog.findViewById(R.id.ll_AssignmentUploadedOn);
                        TextView tv_AssignmentUploadedDate=dialog.findViewById(R.id.tv_AssignmentUploadedDate);
                        ll_AssignmentUploadedOn.setOnClickListener(v->{
                            Calendar calendar = Calendar.getInstance();
                            int year = calendar.get(Calendar.YEAR);
                            int month = calendar.get(Calendar.MONTH);
                            int day = calendar.get(Calendar.DAY_OF_MONTH);

                            DatePickerDialog datePickerDialog = new DatePickerDialog(mContext,(view13, year1, monthOfYear, dayOfMonth) -> {
                                // Uses the same day-month-year format as the other two date
                                // fields.
                                tv_AssignmentUploadedDate.setText(dayOfMonth+"-"+(monthOfYear+1)+"-"+year1);

                            },year,month,day);
                            datePickerDialog.show();
                        });


                        //Button to update data on server
                        btn_Update.setOnClickListener(v->{
                            // Runs only when every input view was found in the sheet layout;
                            // otherwise the tap does nothing.
                            if (et_Progress!=null&&et_Homework!=null&&et_ClassWork!=null&&tv_SubDate!=null&&tv_ObjDate!=null&&tv_AssignmentUploadedDate!=null){
                                String mProgress=String.valueOf(et_Progress.getText()).trim();
                                String mHomework=String.valueOf(et_Homework.getText()).trim();
                                String mClassWork=String.valueOf(et_ClassWork.getText()).trim();
                                String mSubDate=String.valueOf(tv_SubDate.getText()).trim();
                                String mObjDate=String.valueOf(tv_ObjDate.getText()).trim();
                                String mAssUploadedDate=String.valueOf(tv_AssignmentUploadedDate.getText()).trim();

                                // Status is the only required choice; progress, homework, class
                                // work, dates, marks flag and delay reason can all be sent empty
                                // or null.
                                if (spin_status!=null&&spin_status.getSelectedItemPosition()==0){
                                    Toast.makeText(mContext, "Empty Status !!", Toast.LENGTH_SHORT).show();
                                }else{
                                    // The lesson plan detail id of the row captured at bind time
                                    // says which lesson the update applies to.
                                    int mLessonPlanDetailID=mList.get(mPosition).getLp_detail_id();
                                    String mCurrentDate=AndroidUtils.getCurrentDateUS();

                                    // Passes the adapter-level ids as they stand at this moment,
                                    // so a value left from another sheet is sent if this sheet did
                                    // not change it.
                                    mUpdateProgressForLessonPlan(mProgress,mHomework,mClassWork,mStatusID,mLessonPlanDetailID,mSubDate,mObjDate,isMarksUpdated,mDelayReasonsID,mCurrentDate,mAssUploadedDate);
                                    // The sheet closes as soon as the request is queued; the
                                    // result arrives later as a toast.
                                    dialog.dismiss();
                                }
                            }
                        });

                        //For closing the dialog
                        tv_close.setOnClickListener(v->{
                            dialog.dismiss();
                        });

                        // show() comes last so every listener is in place before the user can
                        // touch the sheet.
                        dialog.show();


                    }catch (Exception e){
                        e.printStackTrace();
                    }

                });



            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Method to check data connection and update teacher lessonplan progress on server
    private void mUpdateProgressForLessonPlan(String mProgress,String mHomework,String mClassWork,Integer mStatusID,Integer mLessonPlanDetailID,String mSubDate,String mObjDate,Integer isMarksUpdated,Integer mDelayReasonsID,String mCurrentDate,String mAssUploadedDate) {

        try{
            // A non-cancellable progress dialog stays up until a network callback or the
            // no-connection branch dismisses it.
            SweetAlertDialog pDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
            pDialog.setCancelable(false);
            pDialog.show();

            // Username and password saved in the "LoginDetails" preferences go with each request;
            // if they are absent, empty strings are sent.
            SharedPreferences sp=mContext.getSharedPreferences("LoginDetails",Context.MODE_PRIVATE);
            String mUserName=sp.getString("Username","");
            String mPassword=sp.getString("Password","");

            // The connection is checked before any request is built; without one, only the
            // progress dialog is closed and the error messages are shown.
            if (AndroidUtils.isInternetConnected(mContext)){
                try{
                    ApiInterface apiInterface=Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    // The API method takes its arguments in a different order from this method's
                    // parameters: delay reason and current date come before the lesson plan detail
                    // id, so both must be kept in step when either signature changes.
                    retrofit2.Call<JsonObject> mUpdate=apiInterface.getTchUpdateLessonPlanProgress(mUserName,mPassword,mProgress,mHomework,mClassWork,mStatusID,mDelayReasonsID,mCurrentDate,mLessonPlanDetailID,mSubDate,mObjDate,isMarksUpdated,mAssUploadedDate);
                    // enqueue runs the call in the background, so this method returns at once and
                    // the outcome is handled only in the callbacks.
                    mUpdate.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(retrofit2.Call<JsonObject> call, Response<JsonObject> response) {
                            try{
                                // Both callbacks close the progress dialog first, so it never
                                // stays up after a reply or a failure.
                                if (pDialog.isShowing()){
                                    pDialog.dismissWithAnimation();
                                }
                                if (response.body()!=null){
                                    // A "status" value of 1 counts as success; any other value
                                    // shows the server's "err" text.
                                    if (response.body()!=null&&response.body().get("status").getAsInt()==1){
                                        Toast.makeText(mContext, mContext.getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();

                                    }else{
                                        String err;
                                        // Falls back to "error" when getAsString returns null.
                                        err=response.body().get("err").getAsString()==null?"error":response.body().get("err").getAsString();
                                        Toast.makeText(mContext, err, Toast.LENGTH_SHORT).show();

                                    }
                                }else{
                                    // A reply with no body, such as an HTTP error status, gets the
                                    // generic message.
                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
                            // A network failure or a body that cannot be parsed both end up here
                            // with the generic message.
                            if (pDialog.isShowing()){
                                pDialog.dismissWithAnimation();
                            }
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });

                }catch (Exception e){
                    e.printStackTrace();
                }
            }else{
                if (pDialog.isShowing()){
                    pDialog.dismissWithAnimation();
                }
                Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                // Besides the toast, a separate error dialog from AndroidUtils reports the lack of
                // connection.
                AndroidUtils.errorDialogShow(mContext);
            }


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Uses the list size directly; onBindViewHolder also guards against an empty list before
        // reading from it.
        return mList.size();
    }

    /**
     * Holds the card and its text views once, so each bind only sets text and colour instead of
     * searching the layout again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_Class;
        private final TextView tv_Subject;
        private final TextView tv_Chapter;
        private final TextView tv_Topic;
        private final TextView tv_startEndTime;
        private final CardView cv_card_main;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The card is the tap target that opens the update sheet for this row.
            cv_card_main=itemView.findViewById(R.id.cv_card_main);

            tv_Class=itemView.findViewById(R.id.tv_Class);
            tv_Subject=itemView.findViewById(R.id.tv_Subject);
            tv_Chapter=itemView.findViewById(R.id.tv_Chapter);
            tv_Topic=itemView.findViewById(R.id.tv_Topic);
            tv_startEndTime=itemView.findViewById(R.id.tv_startEndTime);

        }
    }
}
