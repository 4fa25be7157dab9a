/*
 * Shows one tab of the lesson plan held in the static TchLessonPlanActivity.mLessonPlanObj,
 * choosing the pending, completed or future list by the integer tab argument. The adapter also
 * receives the tab's name from TABS and the plan's statuses and delay reasons, taken from the same
 * data object as the list.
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
import com.db.nascorp.demo.TeacherLogin.Activities.TchLessonPlanActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.LessonPLan.LessonPlanData;
import com.db.nascorp.demo.TeacherLogin.Entity.LessonPLan.Lessons;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForLessonPlan;

import java.util.List;

/**
 * One tab of TchLessonPlanActivity: 0 pending, 1 completed, 2 future lessons of mLessonPlanObj.
 */
public class TchLessonPlanFragment extends Fragment {

    /**
     * Indexed by the tab argument, so entries 0, 1 and 2 must stay in the same order as the list
     * choice in onCreateView.
     */
    private static final String[] TABS = {"pending", "completed", "future"};

    public static TchLessonPlanFragment newInstance(int mTab) {
        TchLessonPlanFragment fragment = new TchLessonPlanFragment();
        Bundle args = new Bundle();
        args.putInt("mTab", mTab);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tch_list, container, false);
        RecyclerView rv_list = view.findViewById(R.id.rv_list);
        LinearLayout ll_parent = view.findViewById(R.id.ll_parent);
        int mTab = requireArguments().getInt("mTab");

        // A missing plan object leaves mData null, which routes to the no-data background.
        LessonPlanData mData = TchLessonPlanActivity.mLessonPlanObj != null ? TchLessonPlanActivity.mLessonPlanObj.getData() : null;
        List<Lessons> mList = null;
        if (mData != null) {
            // Tab 1 picks completed, tab 2 future and any other value pending; for example
            // newInstance(2) shows getFuture() and passes "future" to the adapter.
            mList = mTab == 1 ? mData.getCompleted() : mTab == 2 ? mData.getFuture() : mData.getPending();
        }
        if (mList != null && !mList.isEmpty()) {
            rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
            rv_list.setItemAnimator(new DefaultItemAnimator());
            // mData is non-null here because a non-empty mList can only have come from it.
            rv_list.setAdapter(new AdapterForLessonPlan(getActivity(), mList, TABS[mTab], mData.getStatuses(), mData.getDelayReasons()));
        } else {
            ll_parent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
        }
        return view;
    }
}
