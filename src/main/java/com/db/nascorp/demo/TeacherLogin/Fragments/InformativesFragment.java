/*
 * Shows a month calendar of teacher informatives taken from the static
 * TchHomeWorkActivity.mHomeWorkObj, marking dated entries as coloured events and listing the
 * entries of a chosen day below it. onCreateView binds the views, wires the add button and month
 * arrows, sets the month header, installs the day-click and month-scroll listener, and then calls
 * setStudentHomework only when informatives exist. setStudentHomework adds the calendar events and
 * then calls mOnDayClick with today, so the list opens on the current day. mOnDayClick refills the
 * shared mListOfHomeworks and builds a new adapter on each click.
 */
package com.db.nascorp.demo.TeacherLogin.Fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForHomeworkEvents;
import com.db.nascorp.demo.TeacherLogin.Activities.TchAddAssigmentActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchHomeWorkActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherHomeWork.TchRejectedPendinginformatives;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherHomeWork.TeacherHomeWork;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class InformativesFragment extends Fragment {

    private CompactCalendarView compactCalendarView;
    private TextView tv_month_year, tv_swipe_left, tv_swipe_right;
    private FloatingActionButton floating_action_button;
    private RecyclerView rv_homeworkEvent;
    /**
     * Entry dates are held as dd-MM-yyyy text, so this format both matches them in mOnDayClick and
     * parses them in setStudentHomework.
     */
    SimpleDateFormat mSimpleDateFormat1 = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
    SimpleDateFormat mSimpleDateFormat2 = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
    /**
     * Full month name between slashes, so splitting on "/" gives day, month name and year, and the
     * header shows the last two, e.g. "07/March/<year>" becomes "March <year>".
     */
    private final SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("dd/MMMM/yyyy", Locale.ENGLISH);
    /**
     * One list reused by every day click and handed directly to the adapter, so it is cleared
     * before each refill.
     */
    private final List<TchRejectedPendinginformatives> mListOfHomeworks = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_informatives, container, false);

        findViewByIds(mView);

        // Finishes the host activity after starting the add screen, so Back from that screen does
        // not return to this fragment.
        floating_action_button.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), TchAddAssigmentActivity.class));
            requireActivity().finish();
        });

        tv_swipe_left.setOnClickListener(view -> compactCalendarView.scrollLeft());

        tv_swipe_right.setOnClickListener(view -> compactCalendarView.scrollRight());

        try {
            Calendar calendar = Calendar.getInstance();
            String date = mSimpleDateFormat.format(calendar.getTime());
            String[] mSplitDate = date.trim().split("/");
            @SuppressLint("DefaultLocale")
            String month = mSplitDate[1] + " " + mSplitDate[2];
            tv_month_year.setText(month);
            // Weeks start on Sunday in the calendar grid.
            compactCalendarView.setFirstDayOfWeek(Calendar.SUNDAY);


            compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
                @Override
                public void onDayClick(Date dateClicked) {
                    mOnDayClick(mView, dateClicked);
                }

                @Override
                public void onMonthScroll(Date firstDayOfNewMonth) {
                    // Same split as the initial header, applied to the first day of the newly
                    // shown month.
                    try {
                        String date1 = mSimpleDateFormat.format(firstDayOfNewMonth);
                        String[] mSplitDate = date1.trim().split("/");
                        String month = mSplitDate[1] + " " + mSplitDate[2];
                        tv_month_year.setText(month);
                    } catch (Exception e) {
                        AndroidUtils.handleException(e);
                    }
                }
            });
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }


        // The host's static object can be null or hold no informatives; then no events are added
        // and no day list is shown at start.
        if (TchHomeWorkActivity.mHomeWorkObj != null && TchHomeWorkActivity.mHomeWorkObj.getData() != null && TchHomeWorkActivity.mHomeWorkObj.getData().getInformatives() != null)
            setStudentHomework(mView, TchHomeWorkActivity.mHomeWorkObj);

        return mView;
    }

    @SuppressLint("NewApi")
    private void mOnDayClick(View mView, Date dateClicked) {
        try {
            // Cleared first so entries from the previously clicked day do not remain.
            mListOfHomeworks.clear();
            // The clicked day is formatted as dd-MM-yyyy and compared case-insensitively with each
            // entry's date string; an entry stored in any other format never matches.
            String date = mSimpleDateFormat1.format(dateClicked);

            // With no informatives the list's visibility is left as it was.
            if (TchHomeWorkActivity.mHomeWorkObj.getData() != null && TchHomeWorkActivity.mHomeWorkObj.getData().getInformatives() != null && !TchHomeWorkActivity.mHomeWorkObj.getData().getInformatives().isEmpty()) {
                for (int i = 0; i < TchHomeWorkActivity.mHomeWorkObj.getData().getInformatives().size(); i++) {
                    if (date.equalsIgnoreCase(TchHomeWorkActivity.mHomeWorkObj.getData().getInformatives().get(i).getDate())) {
                        mListOfHomeworks.add(TchHomeWorkActivity.mHomeWorkObj.getData().getInformatives().get(i));
                    }
                }

                if (!mListOfHomeworks.isEmpty()) {


                    rv_homeworkEvent.setVisibility(View.VISIBLE);
                    // Same view as rv_homeworkEvent, looked up again from the fragment's root
                    // view.
                    RecyclerView mRecyclerViewForHomeWorks = mView.findViewById(R.id.rv_homeworkEvent);
                    mRecyclerViewForHomeWorks.setLayoutManager(new LinearLayoutManager(getActivity()));
                    // A fresh adapter and layout manager are attached on every click that finds
                    // matches.
                    AdapterForHomeworkEvents mAdapterForHomeworkEvents = new AdapterForHomeworkEvents(getActivity(), mListOfHomeworks, "Teacher", "");
                    mRecyclerViewForHomeWorks.setAdapter(mAdapterForHomeworkEvents);
                    mRecyclerViewForHomeWorks.setHasFixedSize(true);
                    mRecyclerViewForHomeWorks.setItemAnimator(new DefaultItemAnimator());
                } else {
                    // Hidden when the chosen day has no matching entries.
                    rv_homeworkEvent.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    private void findViewByIds(View itemView) {
        compactCalendarView = itemView.findViewById(R.id.compactcalendar_view);
        tv_month_year = itemView.findViewById(R.id.tv_month_year);
        floating_action_button = itemView.findViewById(R.id.floating_action_button);
        tv_swipe_left = itemView.findViewById(R.id.tv_swipe_left);
        tv_swipe_right = itemView.findViewById(R.id.tv_swipe_right);
        rv_homeworkEvent = itemView.findViewById(R.id.rv_homeworkEvent);
    }

    @SuppressLint("ResourceType")
    private void setStudentHomework(View mView, TeacherHomeWork mTeacherHomeWork) {

        List<Event> eventList = new ArrayList<>();
        try {
            if (mTeacherHomeWork.getData().getInformatives() != null && !mTeacherHomeWork.getData().getInformatives().isEmpty()) {

                try {
                    for (int i = 0; i < mTeacherHomeWork.getData().getInformatives().size(); i++) {
                        // Parsing dd-MM-yyyy and round-tripping through dd/MM/yyyy yields local
                        // midnight of that day, whose millisecond value places the event. A parse
                        // failure jumps to the inner catch, skipping the remaining entries and
                        // addEvents, though the today selection below still runs.
                        Date date = mSimpleDateFormat1.parse(mTeacherHomeWork.getData().getInformatives().get(i).getDate());
                        String dateStr = mSimpleDateFormat2.format(date);
                        Date mDate = mSimpleDateFormat2.parse(dateStr);
                        long timeInMilliseconds = mDate.getTime();
                        // Entries with a null or empty id get no calendar dot, yet mOnDayClick
                        // does not check ids, so they still appear in a day's list.
                        if (!(mTeacherHomeWork.getData().getInformatives().get(i).getId() != null && !mTeacherHomeWork.getData().getInformatives().get(i).getId().equalsIgnoreCase("")))
                            continue;
                        // Every event uses the present colour and an empty label.
                        eventList.add(new Event(ContextCompat.getColor(requireActivity(), R.color.present), timeInMilliseconds, ""));
                    }
                    compactCalendarView.addEvents(eventList);
                } catch (Exception e) {
                    AndroidUtils.handleException(e);
                }
                // Selects today so the list shows the current day's informatives once the events
                // are in place.
                mOnDayClick(mView, new Date());
            }
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

}
