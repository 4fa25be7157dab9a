/*
 * Shows a chat screen that is filled with a fixed sample conversation and lets the user add their
 * own messages. onCreate binds the views and sets up the toolbar, then runs mSetListOfMessages,
 * which adds the samples to mList once after a one-second delay and binds the list to the
 * RecyclerView. The send button adds to the same mList and rebinds it, so mList is the one list
 * both paths share. Messages typed before a pull-to-refresh are therefore still shown after it.
 * Each load is bracketed by mStartLoader and mStopLoader, which share the dialog field.
 */
package com.db.nascorp.demo.StudentLogin.Activities.ELearning;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.ELearning.Entity.LearningChatData;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForLearningChat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class StuLearningChatActivity extends AppCompatActivity {
    private RecyclerView mRecyclerViewLearningChat;
    private ImageView iv_Attachments;
    private LinearLayout btn_send;
    /**
     * Backing list for every adapter built here. Entries are only added at the end, in display
     * order, by the seeding step and the send button.
     */
    private List<LearningChatData> mList = new ArrayList<>();
    private EditText et_Message;
    /**
     * Holds the progress dialog from the latest mStartLoader call. Each call replaces it, and
     * mStopLoader dismisses whatever it holds at that moment.
     */
    private SweetAlertDialog dialog;
    private SwipeRefreshLayout mSwipeRefreshLayoutChat;
    /**
     * Set by the first seeding callback that completes. It stays true for the life of this
     * activity instance, so later refreshes skip the samples.
     */
    private boolean mSampleAdded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_learning_chat);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        findViewByIds();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull fails right away if there is no action bar. The setSupportActionBar call
        // just above is what supplies one.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(getResources().getString(R.string.chat));
        // The built-in title is hidden because the title is shown in the toolbar's own TextView,
        // set just above.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // A pull-to-refresh runs the same seeding step as the first load. The sample messages
        // are appended to mList only once.
        mSwipeRefreshLayoutChat.setOnRefreshListener(() -> mSetListOfMessages());
        // First load. The loader appears at once and the list is filled one second later.
        mSetListOfMessages();

        btn_send.setOnClickListener(v -> {
            try {
                // Trimming first means a message made only of spaces counts as empty and is
                // ignored, leaving the input untouched.
                String message = et_Message.getText().toString().trim();
                if (!message.equalsIgnoreCase("")) {
                    @SuppressLint("SimpleDateFormat")
                    SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", new Locale("us"));
                    String currentDateandTime = sdf.format(new Date());
                    LearningChatData learningChatData = new LearningChatData("Me", message, currentDateandTime);
                    // Adding at index mList.size() appends, so the new message goes below every
                    // earlier one, including the samples.
                    mList.add(mList.size(), learningChatData);

                    // A new layout manager and adapter are built on each send. stackFromEnd lays
                    // the list out from its last item, so the newest message is at the bottom of
                    // the view.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                    mRecyclerViewLearningChat.setLayoutManager(linearLayoutManager);
                    linearLayoutManager.setStackFromEnd(true);
                    mRecyclerViewLearningChat.setItemAnimator(new DefaultItemAnimator());
                    mRecyclerViewLearningChat.setHasFixedSize(true);
                    AdapterForLearningChat adapter = new AdapterForLearningChat(this, mList);
                    mRecyclerViewLearningChat.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // The input is cleared only after the message is in the list, so a failure
                    // above leaves the typed text in place.
                    et_Message.setText("");
                }
            } catch (Exception e) {
                // Any failure while building or binding the message is only printed, and the click
                // has no further effect.
                e.printStackTrace();
            }

        });

    }

    /**
     * Shows a blocking loader, then after a 1000 ms delay on the main thread appends the fixed
     * sample conversation on the first run and binds it. The loader has to be dismissed inside the same callback,
     * because it cannot be cancelled.
     */
    private void mSetListOfMessages() {
        mStartLoader();
        // The handler is tied to the main looper, so the delayed block runs on the UI thread,
        // where views may be changed.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            // Stops the pull-to-refresh spinner. This also runs on the first load, when no refresh
            // was started.
            mSwipeRefreshLayoutChat.setRefreshing(false);
            if (!mSampleAdded) {
                mSampleAdded = true;
                // Thirteen fixed entries, each stamped "05:30 AM", using the same "Me" sender that
                // typed messages get.
                mList.add(new LearningChatData("Me", "As a businessperson, you have so much you need and want to do, and so little time.", "05:30 AM"));
                mList.add(new LearningChatData("Arun Varma", "You know that feeling of your time flying away from you?", "05:30 AM"));
                mList.add(new LearningChatData("Vikram Rao", "For example, you want to get SMS marketing going for your business. But how does it all work? Is it difficult? What kinds of messages would you send? How do you set it up?", "05:30 AM"));
                mList.add(new LearningChatData("Me", "Finding the answers to these questions isn’t difficult, but getting any kind of new tool set up can be time-consuming. And that can be a barrier to moving forward, even if you know it would be beneficial for your business.", "05:30 AM"));
                mList.add(new LearningChatData("Nikhil Das", "That’s why we put together this list of 66 sample text messages to customers (and 9 sample text messages for your business’s internal use).", "05:30 AM"));
                mList.add(new LearningChatData("Rahul Menon", "You can use these text message marketing examples to easily put together your own templates and send ready-to-use messages to your customers.", "05:30 AM"));
                mList.add(new LearningChatData("Karan Bose", "Catch that time-bird before it flies away, making your life just a little less hectic, and boosting your sales and revenue in the process!", "05:30 AM"));
                mList.add(new LearningChatData("Me", "Before we get to the list of specific sample text messages to customers, let me just share a bit about how you can use this list.", "05:30 AM"));
                mList.add(new LearningChatData("Arun Varma", "Before you can do anything with your SMS marketing, you need to first create an SMS marketing platform account.", "05:30 AM"));
                mList.add(new LearningChatData("Me", "To save a preset message from the list of text message marketing examples here on this page, you can copy any of the examples below.", "05:30 AM"));
                mList.add(new LearningChatData("Manish Iyer", "Then paste them into the “Message to Send” content box here, give your message a name, and click “Save Template.”", "05:30 AM"));
                mList.add(new LearningChatData("Amit Joshi", "Now that you know how to save any of the below templates for easy access and use, here’s your list of sample text messages to customers.", "05:30 AM"));
                mList.add(new LearningChatData("Me", "Your welcome message should generally be succinct, friendly, and informative. It should clearly confirm and clarify what your subscriber signed up for, as well as provide instructions on how they can opt out.", "05:30 AM"));
            }
            // Rebinds the whole of mList with the same steps as the send button. Messages sent
            // before a refresh therefore stay visible after it.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            mRecyclerViewLearningChat.setLayoutManager(linearLayoutManager);
            linearLayoutManager.setStackFromEnd(true);
            mRecyclerViewLearningChat.setItemAnimator(new DefaultItemAnimator());
            mRecyclerViewLearningChat.setHasFixedSize(true);
            AdapterForLearningChat adapter = new AdapterForLearningChat(this, mList);
            mRecyclerViewLearningChat.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            mStopLoader();
        }, 1000);
    }

    /**
     * Must run after setContentView, because each lookup searches the layout set there.
     */
    private void findViewByIds() {
        mSwipeRefreshLayoutChat = findViewById(R.id.mSwipeRefreshLayoutChat);
        mRecyclerViewLearningChat = findViewById(R.id.mRecyclerViewLearningChat);
        et_Message = findViewById(R.id.et_Message);
        iv_Attachments = findViewById(R.id.iv_Attachments);
        btn_send = findViewById(R.id.btn_send);
    }

    /**
     * Builds a new progress dialog on each call. The dialog cannot be cancelled by the user, so
     * only mStopLoader closes it.
     */
    private void mStartLoader() {
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Must follow mStartLoader, since dialog is null until the first call. It dismisses only the
     * dialog from the most recent call.
     */
    private void mStopLoader() {
        dialog.dismissWithAnimation();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow is acted on, by going back. Returning true marks every item
        // as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Defers entirely to the default back handling.
        super.onBackPressed();
    }
}
