/*
 * Builds the student leave list from getLeaves() of the static ApplyLeaveListActivity.mApplyLeave,
 * which has to be filled before this view is created. A non-empty list goes to a vertical
 * RecyclerView; otherwise the no-data drawable is shown. The flow matches the gate-pass fragment,
 * except that the adapter also receives the "StuLeave" tag.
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

public class StudentLeaveFragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_student_leave, container, false);
        RecyclerView mRecyclerViewForLeave = view.findViewById(R.id.mRecyclerViewForLeave);
        LinearLayout ll_parent = view.findViewById(R.id.ll_parent);
        // A null data object, a null leave list and a list of size 0 all fall through to the
        // empty-state branch.
        if (ApplyLeaveListActivity.mApplyLeave.getData() != null
                && ApplyLeaveListActivity.mApplyLeave.getData().getLeaves() != null
                && ApplyLeaveListActivity.mApplyLeave.getData().getLeaves().size() > 0) {
            // requireActivity() is safe here because onCreateView runs only while the fragment is
            // attached; outside that window it would throw IllegalStateException.
            LinearLayoutManager mMyClassLayoutManager = new LinearLayoutManager(requireActivity());
            mRecyclerViewForLeave.setLayoutManager(mMyClassLayoutManager);
            mRecyclerViewForLeave.setItemAnimator(new DefaultItemAnimator());
            // Passing "StuLeave" selects the three-argument adapter constructor, not the
            // two-argument one used for gate passes.
            AdapterForApplyLeaves mAdapterClass = new AdapterForApplyLeaves(requireActivity(), ApplyLeaveListActivity.mApplyLeave.getData().getLeaves(), "StuLeave");
            mRecyclerViewForLeave.setAdapter(mAdapterClass);
            mRecyclerViewForLeave.setHasFixedSize(true);
        } else {
            // No adapter is set in this case, so the list area stays blank over the no_data
            // background.
            ll_parent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
        }
        return view;
    }
}
