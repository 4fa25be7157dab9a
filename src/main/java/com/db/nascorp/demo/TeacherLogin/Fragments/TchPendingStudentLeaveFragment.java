/*
 * Shows the pending student leave requests that TchStudentLeavesActivity keeps in a static field.
 * If the pending list has entries, the whole leave object goes to AdapterForStudentLeaveList with
 * the value 1, in a vertical list. If the list is empty, the parent layout gets a no-data drawable
 * as its background. When the object, its data or its pending list is null, neither branch runs
 * and a blank view is returned.
 */
package com.db.nascorp.demo.TeacherLogin.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.Activities.TchStudentLeavesActivity;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForStudentLeaveList;

public class TchPendingStudentLeaveFragment extends Fragment {

    private RecyclerView RV_student_leave_pending;
    private LinearLayout ll_parent;

    public TchPendingStudentLeaveFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tch_pending_student_leave, container, false);
        // Must run before the try block, since both branches use the fields it fills.
        findViewByIds(view);

        // Any exception during setup is printed and the inflated view is still returned, so the
        // screen opens without data instead of crashing.
        try {
            if (TchStudentLeavesActivity.mMyStudentLeave != null && TchStudentLeavesActivity.mMyStudentLeave.getData() != null && TchStudentLeavesActivity.mMyStudentLeave.getData().getPending() != null) {
                if (!TchStudentLeavesActivity.mMyStudentLeave.getData().getPending().isEmpty()) {
                    //SET DATA TO THE RECYCLER VIEW
                    LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
                    RV_student_leave_pending.setLayoutManager(mLinearLayoutManager);
                    RV_student_leave_pending.setItemAnimator(new DefaultItemAnimator());
                    // Receives the full mMyStudentLeave object rather than only the pending list.
                    AdapterForStudentLeaveList mAdapterForStudentLeaveList = new AdapterForStudentLeaveList(getActivity(), TchStudentLeavesActivity.mMyStudentLeave, 1);
                    RV_student_leave_pending.setAdapter(mAdapterForStudentLeaveList);
                } else {
                    //IF NO DATA FOUND THEN DISPLAY NO DATA FOUND MESSAGE ON THE FRAGMENT
                    ll_parent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return view;
    }

    /**
     * Fills the view fields from the inflated fragment_tch_pending_student_leave layout.
     */
    private void findViewByIds(View view) {
        RV_student_leave_pending = view.findViewById(R.id.RV_student_leave_pending);
        ll_parent = view.findViewById(R.id.ll_parent);
    }
}
