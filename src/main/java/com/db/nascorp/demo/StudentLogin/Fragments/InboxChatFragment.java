/*
 * Builds the inbox tab from chat data already loaded into static fields of StudentChatActivity
 * rather than fetching its own. On view creation it inflates the layout, hides the compose button
 * for one stored login value, and either binds an AdapterForInbox to the recycler view or, with no
 * data, sets a no-data background on the parent frame. The compose button opens
 * ChatComposeActivity and closes the host activity.
 */
package com.db.nascorp.demo.StudentLogin.Fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.Chat.ChatComposeActivity;
import com.db.nascorp.demo.StudentLogin.Activities.Chat.StudentChatActivity;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForInbox;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class InboxChatFragment extends Fragment {

    public InboxChatFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mView = inflater.inflate(R.layout.fragment_inbox_chat, container, false);

        RecyclerView mRecyclerViewForInbox = mView.findViewById(R.id.rv_inbox);
        FrameLayout mLayoutParent = mView.findViewById(R.id.ll_parent);

        SharedPreferences mShardPrefrence = requireActivity().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);

        // A missing key yields 0, which keeps the compose button visible; only the stored value 3
        // hides it.
        int intIsAdmin = mShardPrefrence.getInt("AdminStudentDashboard", 0);
        FloatingActionButton floatingActionButton = mView.findViewById(R.id.floating_action_button);
        if (intIsAdmin==3){
            floatingActionButton.hide();
        }

        // StudentChatActivity.mChatInBox must be set before this view is created; a null holder,
        // null data or an empty list all fall to the no-data branch.
        if (StudentChatActivity.mChatInBox != null && StudentChatActivity.mChatInBox.getData() != null && !StudentChatActivity.mChatInBox.getData().isEmpty()) {

            // Recycler View Layout Manager
            mRecyclerViewForInbox.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerViewForInbox.setAdapter(new AdapterForInbox(getActivity(), StudentChatActivity.mChatInBox.getData(), 1, StudentChatActivity.mFromStudentOrTeacher));
            // Recycler View Item Animator
            mRecyclerViewForInbox.setItemAnimator(new DefaultItemAnimator());
            // Recycler View needs to know if the adapter will change the size of the items
            mRecyclerViewForInbox.setHasFixedSize(true);
        }else{
            mLayoutParent.setBackground(getResources().getDrawable(R.drawable.no_data));
        }

        floatingActionButton.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), ChatComposeActivity.class));
            // Finishing the host removes it from the back stack, so leaving the compose screen
            // does not return to this inbox.
            requireActivity().finish();
        });

        return mView;
    }
}
