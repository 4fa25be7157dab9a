/*
 * Runs a timed exam over one shared list of Questions objects. onCreate loads the list from the
 * intent, wires the answer grid and the buttons, draws the first question and starts the
 * countdown. mMakeQuestionScreen redraws the views for the index in mQuestionCount, and the option
 * listeners write each choice straight into the Questions objects and change their status so the
 * grid redraws. A written answer stays only in et_answer until mKeepWrittenAnswer copies it back,
 * which happens before every question change and before submitting. mSubmitExam serialises the
 * whole list and posts it, and only after a success status does it make the second call that
 * closes the exam and leaves the screen.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.OnlineExam.ExamQuestion;
import com.db.nascorp.demo.StudentLogin.Entity.OnlineExam.QuestionOptions;
import com.db.nascorp.demo.StudentLogin.Entity.OnlineExam.Questions;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForOnlineExamAnswersStatus;
import com.db.nascorp.demo.Utils.DownloadFileClass;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Takes an online exam (extras ExamQuestionsObj, mDuration in minutes, mPublishID, mID): one
 * question at a time (type 1 single choice, 2 multiple choice, 3 written answer), a grid of
 * answered (status 2) / unanswered (status 1) questions, and a countdown. Submitting, or the time
 * running out, sends the answers (updOEStuRes) and closes the exam (closeStuOEExam).
 */
public class OnlineAssessmentActivity extends AppCompatActivity {

    /**
     * Public. mMakeQuestionScreen reads it as the base index and clamps mQuestionCount + step into
     * 0..size-1 on every call.
     */
    public int mQuestionCount = 0;

    private List<Questions> mQuestions;
    /**
     * mShownQuestion is the index whose content the views hold now, or -1 before the first draw.
     * mKeepWrittenAnswer needs it because mQuestionCount may already have moved. mID and
     * mPublishID come from the intent, default to 0, and go into both server calls.
     */
    private int mShownQuestion = -1, mID, mPublishID;
    private TextView tv_question, tv_pdf, tv_timer;
    private ImageView iv_question;
    private CardView CV_Single_type_question, CV_Multiple_type_question, CV_Subjective_type_question;
    private RadioGroup rg_options;
    private LinearLayout ll_options;
    private EditText et_answer;
    private RecyclerView rv_answer_status;
    /**
     * Stays null when no positive duration was read, so every use checks for null.
     */
    private CountDownTimer mTimer;
    /**
     * Set only once the close call answers. After that, mSubmitExam returns at once, so a later
     * timer finish or confirm does nothing.
     */
    private boolean mSubmitted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_assessment);
        Objects.requireNonNull(getSupportActionBar()).setTitle(getResources().getString(R.string.OnlineAssessment));
        tv_question = findViewById(R.id.tv_question);
        tv_pdf = findViewById(R.id.tv_pdf);
        tv_timer = findViewById(R.id.tv_timer);
        iv_question = findViewById(R.id.iv_question);
        CV_Single_type_question = findViewById(R.id.CV_Single_type_question);
        CV_Multiple_type_question = findViewById(R.id.CV_Multiple_type_question);
        CV_Subjective_type_question = findViewById(R.id.CV_Subjective_type_question);
        rg_options = findViewById(R.id.rg_options);
        ll_options = findViewById(R.id.ll_options);
        et_answer = findViewById(R.id.et_answer);
        rv_answer_status = findViewById(R.id.rv_answer_status);
        Button btn_previous = findViewById(R.id.btn_previous);
        Button btn_next = findViewById(R.id.btn_next);
        Button btn_submit = findViewById(R.id.btn_submit);

        ExamQuestion mExamQuestion = (ExamQuestion) getIntent().getSerializableExtra("ExamQuestionsObj");
        mID = getIntent().getIntExtra("mID", 0);
        mPublishID = getIntent().getIntExtra("mPublishID", 0);
        // With no question list there is nothing to show, so the screen closes before any view is
        // filled or the timer starts.
        if (mExamQuestion == null || mExamQuestion.getData() == null || mExamQuestion.getData().getQuestions() == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_subject)).setText(mExamQuestion.getData().getSubject());
        ((TextView) findViewById(R.id.tv_max_marks)).setText(getResources().getString(R.string.marks) + " : " + mExamQuestion.getData().getMm());
        // The same list object goes to the grid adapter and is later serialised for submission, so
        // edits made through the option listeners reach both.
        mQuestions = mExamQuestion.getData().getQuestions();

        rv_answer_status.setLayoutManager(new GridLayoutManager(this, 6));
        rv_answer_status.setAdapter(new AdapterForOnlineExamAnswersStatus(this, mQuestions,
                CV_Single_type_question, CV_Multiple_type_question, CV_Subjective_type_question));

        // Previous and Next pass steps of -1 and +1. The clamp in mMakeQuestionScreen holds them
        // at the first or last question instead of wrapping.
        btn_previous.setOnClickListener(view -> mMakeQuestionScreen(this, mQuestions, -1));
        btn_next.setOnClickListener(view -> mMakeQuestionScreen(this, mQuestions, 1));
        btn_submit.setOnClickListener(view -> mConfirmSubmit());
        // Step 0 with mQuestionCount at 0 draws the first question. mShownQuestion is still -1, so
        // no written answer is saved yet.
        mMakeQuestionScreen(this, mQuestions, 0);

        // Stays 0 when the duration extra is missing or not a whole number, because the exception
        // is caught. A value of 0 or less means the exam runs with no timer.
        long mMinutes = 0;
        try {
            mMinutes = Long.parseLong(getIntent().getStringExtra("mDuration").trim());
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
        if (mMinutes > 0) {
            // Minutes become milliseconds, with one tick per second. For example, 30 minutes gives
            // 1,800,000 ms.
            mTimer = new CountDownTimer(mMinutes * 60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Splits the remaining seconds into mm:ss. For example, 125,000 ms left gives
                    // 125 s, shown as "02:05".
                    long seconds = millisUntilFinished / 1000;
                    tv_timer.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
                }

                @Override
                public void onFinish() {
                    tv_timer.setText("00:00");
                    // When time runs out, the exam is submitted without the confirm dialog.
                    mSubmitExam();
                }
            }.start();
        }
    }

    /**
     * Shows question mQuestionCount + step (step 0 shows mQuestionCount itself, as the answer grid
     * does after setting mQuestionCount), keeping the written answer of the question left.
     */
    public void mMakeQuestionScreen(Context mContext, List<Questions> mList, int step) {
        // Must run before mShownQuestion changes and before et_answer is overwritten below, or the
        // text typed for the question being left would be lost.
        mKeepWrittenAnswer();
        // Clamps to the list ends. With 5 questions, index 4 plus step 1 stays 4, and index 0 plus
        // step -1 stays 0.
        mQuestionCount = Math.max(0, Math.min(mList.size() - 1, mQuestionCount + step));
        mShownQuestion = mQuestionCount;
        Questions mQuestion = mList.get(mQuestionCount);
        // A question with no question_id detail leaves the previous question's views on screen as
        // they were.
        if (mQuestion.getQuestion_id() == null) {
            return;
        }
        tv_question.setText(mQuestion.getQuestion_id().getSeq() + ". " + mQuestion.getQuestion_id().getQuestion()
                + " (" + mQuestion.getQuestion_id().getMax_marks() + ")");

        // Both attachments are hidden first, so one from the previous question never lingers.
        iv_question.setVisibility(View.GONE);
        tv_pdf.setVisibility(View.GONE);
        // q_type_id 2 shows an image and q_type_id 3 a PDF link. q_type_id only picks the
        // attachment; type_id below picks the answer form.
        if (mQuestion.getQuestion_id().getQ_type_id() == 2 && mQuestion.getQuestion_id().getImage() != null) {
            iv_question.setVisibility(View.VISIBLE);
            Picasso.with(mContext).load(mQuestion.getQuestion_id().getImage().getServingUrl()).into(iv_question);
        } else if (mQuestion.getQuestion_id().getQ_type_id() == 3 && mQuestion.getQuestion_id().getPdf() != null) {
            tv_pdf.setVisibility(View.VISIBLE);
            tv_pdf.setText(mQuestion.getQuestion_id().getPdf().getFilename());
            tv_pdf.setOnClickListener(view -> DownloadFileClass.mDownloadFileHere(mContext,
                    mQuestion.getQuestion_id().getPdf().getServingUrl(),
                    mQuestion.getQuestion_id().getPdf().getDownload_file_path(),
                    mQuestion.getQuestion_id().getPdf().getFilename()));
        }

        // At most one answer card is shown, and a type other than 1, 2 or 3 hides all three.
        int type = mQuestion.getQuestion_id().getType_id();
        CV_Single_type_question.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        CV_Multiple_type_question.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        CV_Subjective_type_question.setVisibility(type == 3 ? View.VISIBLE : View.GONE);

        if (type == 1) {
            // The old listener is removed before rebuilding, so restoring the saved choice with
            // setChecked below does not count as a new answer.
            rg_options.setOnCheckedChangeListener(null);
            rg_options.removeAllViews();
            for (QuestionOptions option : mQuestion.getOptions()) {
                RadioButton rb = new RadioButton(mContext);
                rb.setId(View.generateViewId());
                rb.setText(option.getOption());
                // The option object rides on the tag, so the listener can map the checked view id
                // back to it.
                rb.setTag(option);
                rg_options.addView(rb);
                // A saved choice is restored from the option's selected flag, or from an option id
                // equal to the question's option_id.
                if (option.isSelected() || (option.getId() != null && option.getId().equals(mQuestion.getOption_id()))) {
                    rb.setChecked(true);
                }
            }
            // On a new choice, every option's selected flag is reset so only the chosen one stays
            // true. Its id becomes the question's option_id and the question is marked answered.
            rg_options.setOnCheckedChangeListener((group, checkedId) -> {
                QuestionOptions chosen = (QuestionOptions) group.findViewById(checkedId).getTag();
                for (QuestionOptions option : mQuestion.getOptions()) {
                    option.setSelected(option == chosen);
                }
                mQuestion.setOption_id(chosen.getId());
                mSetAnswered(mQuestion, true);
            });
        } else if (type == 2) {
            // No listener reset is needed here, because each check box gets its state before its
            // listener is attached.
            ll_options.removeAllViews();
            for (QuestionOptions option : mQuestion.getOptions()) {
                CheckBox cb = new CheckBox(mContext);
                cb.setText(option.getOption());
                cb.setChecked(option.isSelected());
                cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    option.setSelected(isChecked);
                    // The question counts as answered while at least one box is ticked. Unticking
                    // the last one sets it back to unanswered.
                    boolean any = false;
                    for (QuestionOptions o : mQuestion.getOptions()) {
                        any |= o.isSelected();
                    }
                    mSetAnswered(mQuestion, any);
                });
                ll_options.addView(cb);
            }
        } else if (type == 3) {
            // Shows the stored answer, which mKeepWrittenAnswer reads back when the user leaves
            // this question.
            et_answer.setText(mQuestion.getAnswer());
        }
    }

    /**
     * Copies the trimmed text of et_answer into the question last shown, but only when it is a
     * written-answer question. Blank text marks it unanswered; any other text marks it answered.
     */
    private void mKeepWrittenAnswer() {
        if (mShownQuestion >= 0 && mQuestions.get(mShownQuestion).getQuestion_id() != null
                && mQuestions.get(mShownQuestion).getQuestion_id().getType_id() == 3) {
            String answer = et_answer.getText().toString().trim();
            mQuestions.get(mShownQuestion).setAnswer(answer);
            mSetAnswered(mQuestions.get(mShownQuestion), !answer.isEmpty());
        }
    }

    /**
     * Status 2 means answered and 1 means unanswered. The whole grid is refreshed because the
     * changed row's position is not tracked here.
     */
    private void mSetAnswered(Questions mQuestion, boolean answered) {
        mQuestion.setStatus_id(answered ? 2 : 1);
        if (rv_answer_status.getAdapter() != null) {
            rv_answer_status.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Used by the Submit button and by Back. "No" only closes the dialog and the exam goes on.
     */
    private void mConfirmSubmit() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Are you sure?")
                .setContentText("Do you want to submit the exam?")
                .setConfirmText("Yes")
                .setConfirmClickListener(sDialog -> {
                    sDialog.dismissWithAnimation();
                    mSubmitExam();
                })
                .setCancelText("No")
                .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                .show();
    }

    /**
     * Works in two steps: the answer save call, then the close call only if the save returns
     * status 1. The exam counts as submitted only once the close call gets a response.
     */
    private void mSubmitExam() {
        if (mSubmitted) {
            return;
        }
        // Saves a written answer still in the box, since no question change has stored it.
        mKeepWrittenAnswer();
        // When offline, nothing is sent and mSubmitted stays false, so the user can try again from
        // Submit.
        if (!AndroidUtils.isInternetConnected(this)) {
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
            return;
        }
        SharedPreferences preferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        String mUsername = preferences.getString("Username", "");
        String mPassword = preferences.getString("Password", "");
        int sid = preferences.getInt("sid", 0);
        // The body holds the student id from the stored login, the exam ids from the intent, and
        // the full question list with its selected flags, option_id, answer and status_id, as Gson
        // serialises them.
        JsonObject data = new JsonObject();
        data.addProperty("sid", sid);
        data.addProperty("id", mID);
        data.addProperty("publishId", mPublishID);
        data.add("questions", new Gson().toJsonTree(mQuestions));

        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        try {
            ApiInterface api = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
            api.mSaveStudentAns(mUsername, mPassword, data.toString()).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    // A missing body or any status other than 1 stops here, and the close call is
                    // not made.
                    if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                        api.getCloseExam(mUsername, mPassword, sid, mID, mPublishID).enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                // The timer is cancelled so onFinish cannot submit again. Then the
                                // exam list screen opens and this one finishes.
                                mSubmitted = true;
                                if (mTimer != null) {
                                    mTimer.cancel();
                                }
                                Toast.makeText(OnlineAssessmentActivity.this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(OnlineAssessmentActivity.this, OnlineExamActivity.class));
                                finish();
                            }

                            @Override
                            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                                // If this call fails, the answers are already saved but the screen
                                // stays open with mSubmitted false.
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                Toast.makeText(OnlineAssessmentActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        // The server's "err" text is shown when a body exists; with no body the
                        // dialog just closes.
                        if (response.body() != null) {
                            Toast.makeText(OnlineAssessmentActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                    if (dialog.isShowing()) {
                        dialog.dismissWithAnimation();
                    }
                    Toast.makeText(OnlineAssessmentActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Handles errors thrown while building the client or queueing the call.
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            AndroidUtils.handleException(e);
        }
    }

    @Override
    public void onBackPressed() {
        // Back never leaves the exam directly; it goes through the submit confirmation.
        mConfirmSubmit();
    }

    @Override
    protected void onDestroy() {
        // Cancelled so onFinish cannot submit after the screen is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }
}
