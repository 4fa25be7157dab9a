/*
 * Shows the student chat outbox by reading the static StudentChatActivity.mChatOutbox, so that
 * field must be filled before this fragment's view is created. It reuses the inbox layout and
 * AdapterForInbox and hides the floating action button. When there is nothing to show, it falls
 * back to a no-data background.
 */
package com.db.nascorp.demo.StudentLogin.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.Chat.StudentChatActivity;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForInbox;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Sent messages of the student chat screen (StudentChatActivity.mChatOutbox).
 */
public class OutboxChatFragment extends Fragment {

    /**
     * Public no-argument constructor, which the fragment framework needs to recreate the fragment.
     */
    public OutboxChatFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container, since the fragment manager attaches the
        // returned view itself.
        View mView = inflater.inflate(R.layout.fragment_inbox_chat, container, false);
        RecyclerView rv_outbox = mView.findViewById(R.id.rv_inbox);
        FrameLayout ll_parent = mView.findViewById(R.id.ll_parent);
        ((FloatingActionButton) mView.findViewById(R.id.floating_action_button)).hide();

        // The checks run in this order so that a null response, null data or an empty list each
        // lead to the no-data background instead of a crash.
        if (StudentChatActivity.mChatOutbox != null && StudentChatActivity.mChatOutbox.getData() != null && !StudentChatActivity.mChatOutbox.getData().isEmpty()) {
            rv_outbox.setLayoutManager(new LinearLayoutManager(getActivity()));
            rv_outbox.setItemAnimator(new DefaultItemAnimator());
            // Reuses the inbox adapter, with 2 as its third argument and the activity's static
            // mFromStudentOrTeacher as its fourth.
            rv_outbox.setAdapter(new AdapterForInbox(getActivity(), StudentChatActivity.mChatOutbox.getData(), 2, StudentChatActivity.mFromStudentOrTeacher));
        } else {
            // requireActivity throws if the fragment is not attached, whereas getActivity in the
            // other branch would return null.
            ll_parent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
        }
        return mView;
    }
}
