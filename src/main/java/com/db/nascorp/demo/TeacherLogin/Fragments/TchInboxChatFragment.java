/*
 * Builds the teacher's chat inbox screen from the inbox that TchChatActivity keeps in a static
 * field, reading it only when the view is created. If the inbox has entries, they are shown in a
 * vertical RecyclerView through AdapterForInbox. A floating button opens the compose screen and
 * closes the host activity.
 */
package com.db.nascorp.demo.TeacherLogin.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForInbox;
import com.db.nascorp.demo.TeacherLogin.Activities.EmployeeChat.TchChatActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.EmployeeChat.TchChatComposeActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class TchInboxChatFragment extends Fragment {

    public TchInboxChatFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tch_inbox_chat, container, false);
        RecyclerView rv_inbox = view.findViewById(R.id.rv_inbox);

        // When the inbox or its data list is null or empty, no layout manager or adapter is set,
        // so the list stays blank.
        if (TchChatActivity.mChatInBox != null) {
            if (TchChatActivity.mChatInBox.getData() != null && !TchChatActivity.mChatInBox.getData().isEmpty()) {
                rv_inbox.setLayoutManager(new LinearLayoutManager(getActivity()));
                // Passes the inbox entries with the fixed value 1 and the mFromStudentOrTeacher
                // flag read from TchChatActivity.
                AdapterForInbox adapterForInbox = new AdapterForInbox(getActivity(), TchChatActivity.mChatInBox.getData(), 1, TchChatActivity.mFromStudentOrTeacher);
                rv_inbox.setAdapter(adapterForInbox);
                rv_inbox.setItemAnimator(new DefaultItemAnimator());
                // Tells RecyclerView that adapter content changes do not change its own size, so
                // it can skip extra layout passes.
                rv_inbox.setHasFixedSize(true);
            }
        }

        FloatingActionButton floating_action_button = view.findViewById(R.id.floating_action_button);
        floating_action_button.setOnClickListener(view1 -> {
            startActivity(new Intent(getActivity(), TchChatComposeActivity.class));
            // Finishing the host means that going back from compose does not return to this inbox.
            requireActivity().finish();
        });
        return view;
    }
}
