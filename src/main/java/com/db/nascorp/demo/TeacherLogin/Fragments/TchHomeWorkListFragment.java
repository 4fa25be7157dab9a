/*
 * Shows either the pending or the rejected homework list from the static
 * TchHomeWorkActivity.mHomeWorkObj, choosing the list by the "mFromWhere" argument and handing the
 * same value to AdapterForPendingRejectedHomeWork.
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
import com.db.nascorp.demo.TeacherLogin.Activities.TchHomeWorkActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherHomeWork.TchRejectedPendinginformatives;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForPendingRejectedHomeWork;

import java.util.List;

/**
 * Rejected or pending homework ("rejected" / "pending") of TchHomeWorkActivity.mHomeWorkObj.
 */
public class TchHomeWorkListFragment extends Fragment {

    /**
     * The tag is stored in the arguments so the choice survives recreation of the fragment.
     */
    public static TchHomeWorkListFragment newInstance(String mFromWhere) {
        TchHomeWorkListFragment fragment = new TchHomeWorkListFragment();
        Bundle args = new Bundle();
        args.putString("mFromWhere", mFromWhere);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tch_list, container, false);
        RecyclerView rv_list = view.findViewById(R.id.rv_list);
        LinearLayout ll_parent = view.findViewById(R.id.ll_parent);
        String mFromWhere = requireArguments().getString("mFromWhere");

        List<TchRejectedPendinginformatives> mList = null;
        if (TchHomeWorkActivity.mHomeWorkObj != null && TchHomeWorkActivity.mHomeWorkObj.getData() != null) {
            // Only the exact string "pending" selects pending homework; any other value, including
            // a null argument, selects the rejected list. For example "Pending" with a capital
            // letter shows rejected items.
            mList = "pending".equals(mFromWhere) ? TchHomeWorkActivity.mHomeWorkObj.getData().getPending()
                    : TchHomeWorkActivity.mHomeWorkObj.getData().getRejected();
        }
        // mList stays null when the activity's data is missing, so missing data and an empty list
        // both lead to the no-data background.
        if (mList != null && !mList.isEmpty()) {
            rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
            rv_list.setItemAnimator(new DefaultItemAnimator());
            // The same tag is handed to the adapter along with the chosen list.
            rv_list.setAdapter(new AdapterForPendingRejectedHomeWork(getActivity(), mList, mFromWhere));
        } else {
            ll_parent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
        }
        return view;
    }
}
