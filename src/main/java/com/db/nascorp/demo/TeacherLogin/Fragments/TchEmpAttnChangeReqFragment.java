/*
 * Lists the current user's own attendance change requests from the static
 * TchEmployeeAttnActivity.mEmpAttnRequestSelf, read once when the view is created, so it shows
 * whatever that activity holds at that moment.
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
import com.db.nascorp.demo.TeacherLogin.Activities.TchEmployeeAttnActivity;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForEmpAttnChangeReqSelf;

/**
 * Own attendance change requests of TchEmployeeAttnActivity (mEmpAttnRequestSelf).
 */
public class TchEmpAttnChangeReqFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tch_list, container, false);
        RecyclerView rv_list = view.findViewById(R.id.rv_list);
        LinearLayout ll_parent = view.findViewById(R.id.ll_parent);

        // Each level of the shared object is checked because any of them may be absent; an empty
        // request list is treated the same as missing data.
        if (TchEmployeeAttnActivity.mEmpAttnRequestSelf != null && TchEmployeeAttnActivity.mEmpAttnRequestSelf.getData() != null
                && TchEmployeeAttnActivity.mEmpAttnRequestSelf.getData().getAttRequests() != null
                && !TchEmployeeAttnActivity.mEmpAttnRequestSelf.getData().getAttRequests().isEmpty()) {
            rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
            rv_list.setItemAnimator(new DefaultItemAnimator());
            rv_list.setAdapter(new AdapterForEmpAttnChangeReqSelf(getActivity(), TchEmployeeAttnActivity.mEmpAttnRequestSelf.getData().getAttRequests()));
        } else {
            // With nothing to show, no adapter is attached and the no-data drawable becomes the
            // background.
            ll_parent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
        }
        return view;
    }
}
