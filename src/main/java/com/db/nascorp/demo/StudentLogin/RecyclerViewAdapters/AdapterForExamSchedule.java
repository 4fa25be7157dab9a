/*
 * Shows a student's exam schedule as a list of cards and lets each card open the online test, its
 * instructions or its answer sheet. The adapter binds date, subject, title, duration and a
 * rotating accent color per row, then attaches three click listeners. Each listener checks the
 * exam's ids and then calls one of three private request methods. Each request method reads stored
 * login values, shows a blocking progress dialog, and sends an asynchronous Retrofit call. Its
 * callback then launches OnlineAssessmentActivity or opens an in-place dialog backed by a nested
 * list adapter. The adapter keeps no state of its own beyond the context, the exam list and the
 * dashboard flag passed to the constructor.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Activities.OnlineAssessmentActivity;
import com.db.nascorp.demo.StudentLogin.Entity.OnlineExam.Exam;
import com.db.nascorp.demo.StudentLogin.Entity.OnlineExam.ExamInstruction;
import com.db.nascorp.demo.StudentLogin.Entity.OnlineExam.ExamQuestion;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterForExamSchedule extends RecyclerView.Adapter<AdapterForExamSchedule.MyViewHolder> {

    /**
     * Used for resources, preferences, toasts, dialogs and starting activities; mGetExamQuestions
     * also casts it to Activity, so it must be an Activity whenever a test can be opened.
     */
    private final Context mContext;
    /**
     * Held by reference from the constructor, so getItemCount and every bind read whatever list
     * the caller passed.
     */
    private final List<Exam> mListOfExamSchedule;
    /**
     * Compared against 3 when a card is tapped: 3 blocks opening the test with an "access Denied"
     * toast, and any other value lets the request go ahead.
     */
    private Integer mFromAdminStudentDashboard = 0;

    /**
     * Stores the three arguments as given; nothing is validated here.
     */
    public AdapterForExamSchedule(Context context, List<Exam> listOfExamSchedule, Integer fromAdminStudentDashboard) {
        this.mContext = context;
        this.mListOfExamSchedule = listOfExamSchedule;
        this.mFromAdminStudentDashboard = fromAdminStudentDashboard;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself after the holder
        // is returned.
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_exam_schedule, parent, false);
        return new MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Any exception while binding is only printed, so a failing row stays partly filled rather
        // than crashing the list.
        try {
            if (mListOfExamSchedule != null && mListOfExamSchedule.size() > 0) {
                // Date and time share one TextView, split across two lines by the embedded
                // newline.
                holder.tv_Date.setText(mListOfExamSchedule.get(position).getDate()+" \n " +mListOfExamSchedule.get(position).getTime());
                holder.tv_subject.setText(mListOfExamSchedule.get(position).getSubject());
                holder.tv_title.setText(mListOfExamSchedule.get(position).getTitle());
                holder.tv_hours.setText(mListOfExamSchedule.get(position).getDuration());

                // Rows cycle through seven accent colors
                if (position % 7 == 0) {
                    // The remainder picks the color: position 9 gives 9 % 7 = 2, the leave color,
                    // and positions 0, 7 and 14 all get the present color.
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.present));
                } else if (position % 7 == 1) {
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.absent));
                } else if (position % 7 == 2) {
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.leave));
                } else if (position % 7 == 3) {
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.half_day));
                } else if (position % 7 == 4) {
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.holiday));
                } else if (position % 7 == 5) {
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.payonline));
                } else if (position % 7 == 6) {
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
                }

                // The lambda captures the position from bind time, and each later lookup in the
                // list uses that index.
                holder.cv_circulars.setOnClickListener(view -> {
                    // Only the value 3 is denied; 0, the field's default, and any other value fall
                    // through to the request.
                    if (mFromAdminStudentDashboard == 3) {
                        Toast.makeText(mContext, "access Denied", Toast.LENGTH_SHORT).show();
                    } else {
                        // A null exam or a zero id or publish id makes the tap do nothing, with no
                        // message shown.
                        if (mListOfExamSchedule.get(position) != null && mListOfExamSchedule.get(position).getId() != 0 && mListOfExamSchedule.get(position).getPublishId() != 0) {
                            mGetExamQuestions(position, mListOfExamSchedule.get(position).getId(), mListOfExamSchedule.get(position).getPublishId());
                        }
                    }
                });

                // The instructions request needs only the publish id, so the exam id is not
                // checked here.
                holder.ll_instructions.setOnClickListener(view -> {
                    if (mListOfExamSchedule.get(position).getPublishId() != 0) {
                        mGetExamInstructions(mListOfExamSchedule.get(position).getPublishId());
                    }
                });

                // Both branches set the visibility because holders are recycled; without the else,
                // a reused holder would keep the answer-sheet link of the previous row it showed.
                if (mListOfExamSchedule.get(position).isReview()) {
                    holder.ll_answersheet.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_answersheet.setVisibility(View.GONE);
                }
                // The listener is attached on every row, but it can only be tapped when the review
                // flag made the link visible.
                holder.ll_answersheet.setOnClickListener(view -> {
                    if (mListOfExamSchedule.get(position) != null && mListOfExamSchedule.get(position).getId() != 0 && mListOfExamSchedule.get(position).getPublishId() != 0) {
                        mGetExamAnswerSheet(mListOfExamSchedule.get(position).getId(), mListOfExamSchedule.get(position).getPublishId());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches a reviewed exam as JSON and, when it has at least one question, shows a dialog with
     * assessment name, start and close times, maximum and obtained marks, and a list of answered
     * questions.
     */
    private void mGetExamAnswerSheet(int mID, int mPublishID) {
        // Missing preference entries fall back to empty strings and a sid of 0, and the request is
        // still sent with those values.
        SharedPreferences mPreferences = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        String mUsername = mPreferences.getString("Username", "");
        String mPassword = mPreferences.getString("Password", "");
        int mSid = mPreferences.getInt("sid", 0);
        // The progress dialog is shown before the connectivity check and cannot be cancelled, so
        // each later path dismisses it itself.
        SweetAlertDialog mSweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        mSweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        mSweetAlertDialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        mSweetAlertDialog.setCancelable(false);
        mSweetAlertDialog.show();
        if (AndroidUtils.isInternetConnected(mContext)) {
            try {
                // enqueue returns at once; Retrofit on Android delivers onResponse and onFailure
                // on the main thread, which lets the callbacks touch views and dialogs directly.
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                        .getExamAnswerSheet(mUsername, mPassword, mSid, mID, mPublishID).
                        enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                // The isShowing check avoids dismissing a dialog that is already
                                // gone.
                                if (mSweetAlertDialog.isShowing()) {
                                    mSweetAlertDialog.dismissWithAnimation();
                                }
                                // Retrofit leaves the body null for non-success HTTP codes and
                                // empty payloads, which all end in the generic error toast.
                                if (response.body() == null) {
                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                } else {
                                    // A status field of 1 marks success; any other value shows the
                                    // server's err text.
                                    if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                        // The raw JsonObject is parsed again with Gson into the
                                        // typed ExamQuestion model.
                                        ExamQuestion mExamQuestionsObj = new Gson().fromJson(response.body(), ExamQuestion.class);
                                        // With no data or an empty question list nothing is shown,
                                        // and the progress dialog has already been dismissed.
                                        if (mExamQuestionsObj != null && mExamQuestionsObj.getData() != null && mExamQuestionsObj.getData().getQuestions() != null && mExamQuestionsObj.getData().getQuestions().size() > 0) {
                                            final Dialog mDialog_ = new Dialog(mContext);
                                            // The transparent window background lets the layout's
                                            // own shape show instead of the default dialog frame.
                                            mDialog_.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                            mDialog_.setContentView(R.layout.layout_for_exam_answer_sheet);
                                            final TextView tv_Assessment = mDialog_.findViewById(R.id.tv_Assessment);
                                            final TextView tv_started_On = mDialog_.findViewById(R.id.tv_started_On);
                                            final TextView tv_closed_on = mDialog_.findViewById(R.id.tv_closed_on);
                                            final TextView tv_maximum_marks = mDialog_.findViewById(R.id.tv_maximum_marks);
                                            final TextView tv_ob = mDialog_.findViewById(R.id.tv_ob);
                                            
                                            tv_Assessment.setText(mExamQuestionsObj.getData().getSubject());
                                            tv_started_On.setText(mExamQuestionsObj.getData().getPublishOn());
                                            tv_closed_on.setText(mExamQuestionsObj.getData().getCloseOn());
                                            // Concatenating with an empty string hands setText a
                                            // String, so a numeric value is shown as text rather
                                            // than looked up as a resource id.
                                            tv_maximum_marks.setText(mExamQuestionsObj.getData().getMm()+"");
                                            tv_ob.setText(mExamQuestionsObj.getData().getOm()+"");
                                            RecyclerView rv_ans_sheet = (RecyclerView) mDialog_.findViewById(R.id.rv_ans_sheet);
                                            rv_ans_sheet.setLayoutManager(new LinearLayoutManager(mContext));
                                            rv_ans_sheet.setItemAnimator(new DefaultItemAnimator());
                                            rv_ans_sheet.setHasFixedSize(true);
                                            // The nested adapter gets the parsed question list and
                                            // draws one row per answered question.
                                            AdapterForExamAnswerSheet mAdapter = new AdapterForExamAnswerSheet(mContext, mExamQuestionsObj.getData().getQuestions());
                                            rv_ans_sheet.setAdapter(mAdapter);
                                            mDialog_.show();
                                        }
                                    } else {
                                        Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_LONG).show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                if (mSweetAlertDialog.isShowing()) {
                                    mSweetAlertDialog.dismissWithAnimation();
                                }
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Offline, nothing is sent: the progress dialog is closed and the shared error dialog
            // is shown.
            if (mSweetAlertDialog.isShowing()) {
                mSweetAlertDialog.dismissWithAnimation();
            }
            AndroidUtils.errorDialogShow(mContext);
        }

    }

    /**
     * Fetches the questions for one exam and, when there is at least one, starts
     * OnlineAssessmentActivity with them and closes the current screen.
     */
    private void mGetExamQuestions(int position, int mID, int mPublishID) {
        SharedPreferences mPreferences = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        String mUsername = mPreferences.getString("Username", "");
        String mPassword = mPreferences.getString("Password", "");
        int mSid = mPreferences.getInt("sid", 0);
        SweetAlertDialog mSweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        mSweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        mSweetAlertDialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        mSweetAlertDialog.setCancelable(false);
        mSweetAlertDialog.show();
        if (AndroidUtils.isInternetConnected(mContext)) {
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                        .getExamQuestions(mUsername, mPassword, mSid, mID, mPublishID).
                        enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                if (mSweetAlertDialog.isShowing()) {
                                    mSweetAlertDialog.dismissWithAnimation();
                                }
                                if (response.body() == null) {
                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                } else {
                                    if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                        ExamQuestion mExamQuestionsObj = new Gson().fromJson(response.body(), ExamQuestion.class);

                                        // The full response body is written to the error log under
                                        // a fixed tag.
                                        Log.e("Exam Question Data : ", response.body().toString());
                                        // As with the answer sheet, an empty or missing question
                                        // list ends silently with no activity started.
                                        if (mExamQuestionsObj != null && mExamQuestionsObj.getData() != null && mExamQuestionsObj.getData().getQuestions() != null && mExamQuestionsObj.getData().getQuestions().size() > 0) {
                                            Intent intent_examQuestions = new Intent(mContext, OnlineAssessmentActivity.class);
                                            // Passing the model as an extra requires ExamQuestion
                                            // to be Parcelable or Serializable for putExtra to
                                            // accept it.
                                            intent_examQuestions.putExtra("ExamQuestionsObj", mExamQuestionsObj);
                                            // Duration, publish id and id are read again from the
                                            // list at the position captured at bind time, not
                                            // taken from the response.
                                            intent_examQuestions.putExtra("mDuration", mListOfExamSchedule.get(position).getDuration());
                                            intent_examQuestions.putExtra("mPublishID", mListOfExamSchedule.get(position).getPublishId());
                                            intent_examQuestions.putExtra("mID", mListOfExamSchedule.get(position).getId());
                                            mContext.startActivity(intent_examQuestions);
                                            ((Activity) mContext).finish();
                                        }
                                    } else {
                                        Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_LONG).show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                if (mSweetAlertDialog.isShowing()) {
                                    mSweetAlertDialog.dismissWithAnimation();
                                }
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (mSweetAlertDialog.isShowing()) {
                mSweetAlertDialog.dismissWithAnimation();
            }
            AndroidUtils.errorDialogShow(mContext);
        }
    }

    /**
     * Fetches the instructions for a published exam and shows them in a closable dialog; unlike
     * the other two requests it sends no sid and no exam id.
     */
    private void mGetExamInstructions(int mPublishID) {
        SharedPreferences mPreferences = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        String mUsername = mPreferences.getString("Username", "");
        String mPassword = mPreferences.getString("Password", "");
        SweetAlertDialog mSweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        mSweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        mSweetAlertDialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        mSweetAlertDialog.setCancelable(false);
        mSweetAlertDialog.show();
        if (AndroidUtils.isInternetConnected(mContext)) {
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                        .getExamInstructions(mUsername, mPassword, mPublishID).
                        enqueue(new Callback<ExamInstruction>() {
                            @Override
                            public void onResponse(Call<ExamInstruction> call, Response<ExamInstruction> response) {
                                if (mSweetAlertDialog.isShowing()) {
                                    mSweetAlertDialog.dismissWithAnimation();
                                }
                                if (response.body() == null) {
                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                } else {
                                    if (response.body() != null && response.body().getStatus() == 1) {
                                        ExamInstruction mExamInstruction = response.body();
                                        // Only null is rejected here, so an empty instruction list
                                        // still opens the dialog with no rows.
                                        if (mExamInstruction != null && mExamInstruction.getData() != null && mExamInstruction.getData().getInstructions() != null) {
                                            final Dialog dialog = new Dialog(mContext);
                                            dialog.setContentView(R.layout.layout_for_exam_instructions);
                                            TextView tv_close = (TextView) dialog.findViewById(R.id.tv_close);
                                            // The close label is the only control in the dialog
                                            // that dismisses it from code.
                                            tv_close.setOnClickListener(view -> dialog.dismiss());
                                            RecyclerView rv_instruction = (RecyclerView) dialog.findViewById(R.id.rv_instruction);
                                            rv_instruction.setLayoutManager(new LinearLayoutManager(mContext));
                                            rv_instruction.setItemAnimator(new DefaultItemAnimator());
                                            rv_instruction.setHasFixedSize(true);
                                            AdapterForExamInstruction mAdapter = new AdapterForExamInstruction(mContext, mExamInstruction.getData().getInstructions());
                                            rv_instruction.setAdapter(mAdapter);
                                            dialog.show();
                                        }
                                    } else {
                                        // A non-1 status shows a generic no-data message instead
                                        // of any text from the server.
                                        Toast.makeText(mContext, mContext.getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<ExamInstruction> call, Throwable t) {
                                if (mSweetAlertDialog.isShowing()) {
                                    mSweetAlertDialog.dismissWithAnimation();
                                }
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (mSweetAlertDialog.isShowing()) {
                mSweetAlertDialog.dismissWithAnimation();
            }
            // This offline path shows both a toast and the shared error dialog, where the other
            // two methods show only the dialog.
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the size directly, so the list passed to the constructor must not be null.
        return mListOfExamSchedule.size();
    }

    /**
     * Holds the row's views, found once per inflated row so that binding does not repeat the
     * lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_Date, tv_subject, tv_title, tv_hours;
        private View mViewColor;
        private CardView cv_circulars;

        private LinearLayout ll_instructions, ll_answersheet;

        /**
         * The ids must exist in layout_for_exam_schedule, or the matching field stays null and the
         * bind step that uses it fails inside onBindViewHolder's catch.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_Date = itemView.findViewById(R.id.tv_Date);
            tv_subject = itemView.findViewById(R.id.tv_subject);
            cv_circulars = itemView.findViewById(R.id.cv_circulars);
            mViewColor = itemView.findViewById(R.id.mViewColor);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_hours = itemView.findViewById(R.id.tv_hours);
            ll_instructions = itemView.findViewById(R.id.ll_instructions);
            ll_answersheet = itemView.findViewById(R.id.ll_answersheet);

        }
    }
}
