/*
 * Shows the chat outbox held in the static TchChatActivity.mChatOutbox, reusing the inbox layout
 * and AdapterForInbox with mode 2 and TchChatActivity.mFromStudentOrTeacher.
 */
package com.db.nascorp.demo.TeacherLogin.Fragments;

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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Sent messages of TchChatActivity (mChatOutbox), in the inbox page's layout without its compose button.
 */
public class TchOutboxChatFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tch_inbox_chat, container, false);
        RecyclerView rv_inbox = view.findViewById(R.id.rv_inbox);
        ((FloatingActionButton) view.findViewById(R.id.floating_action_button)).hide();

        // A null holder, null data or an empty list all leave the list without an adapter, and
        // unlike the other list fragments no no-data background is set.
        if (TchChatActivity.mChatOutbox != null && TchChatActivity.mChatOutbox.getData() != null && !TchChatActivity.mChatOutbox.getData().isEmpty()) {
            rv_inbox.setLayoutManager(new LinearLayoutManager(getActivity()));
            rv_inbox.setItemAnimator(new DefaultItemAnimator());
            rv_inbox.setAdapter(new AdapterForInbox(getActivity(), TchChatActivity.mChatOutbox.getData(), 2, TchChatActivity.mFromStudentOrTeacher));
        }
        return view;
    }
}
