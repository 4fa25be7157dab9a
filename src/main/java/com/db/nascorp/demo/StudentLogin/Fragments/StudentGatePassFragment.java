/*
 * Shows the gate-pass list from the static ApplyLeaveListActivity.mApplyLeave, which must be set
 * before this view is built. A non-empty list is bound to a vertical RecyclerView through
 * AdapterForApplyLeaves. Otherwise the parent layout shows the no-data drawable instead.
 */
package com.db.nascorp.demo.StudentLogin.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.ApplyLeaveListActivity;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForApplyLeaves;

public class StudentGatePassFragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_student_gate_pass, container, false);
        RecyclerView mRecyclerViewForGate = view.findViewById(R.id.mRecyclerViewForGate);
        LinearLayout ll_parent = view.findViewById(R.id.ll_parent);
        // The checks run left to right, so each getter is called only after the previous result is
        // known to be non-null. Null data, a null list and an empty list all go to the else
        // branch.
        if (ApplyLeaveListActivity.mApplyLeave.getData() != null && ApplyLeaveListActivity.mApplyLeave.getData().getGatePassList() != null && ApplyLeaveListActivity.mApplyLeave.getData().getGatePassList().size() > 0) {
            LinearLayoutManager mMyClassLayoutManager = new LinearLayoutManager(requireActivity());
            mRecyclerViewForGate.setLayoutManager(mMyClassLayoutManager);
            mRecyclerViewForGate.setItemAnimator(new DefaultItemAnimator());
            AdapterForApplyLeaves mAdapterClass = new AdapterForApplyLeaves(requireActivity(), ApplyLeaveListActivity.mApplyLeave.getData().getGatePassList());
            mRecyclerViewForGate.setAdapter(mAdapterClass);
            // Tells the RecyclerView that adapter changes won't alter its own size, so it can skip
            // a full relayout.
            mRecyclerViewForGate.setHasFixedSize(true);
        } else {
            // The RecyclerView gets no adapter on this path, so this background image is the only
            // sign of the empty state.
            ll_parent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
        }
        return view;
    }
}
