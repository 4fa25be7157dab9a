/*
 * Lets a user edit each employee's attendance in a list: every row shows a photo, name with code,
 * department and in/out times, plus a status spinner and a leave-type spinner. Choices made in the
 * spinners are written straight back into the EmpAttDetails objects of the static mList, setting
 * both the id and the name. The status and leave-type masters become name-to-id lookup maps on
 * each bind. The status map also gives a count_as value that decides whether the leave-type row is
 * shown; any other status clears the row's leave type.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Entity.EmpAttnSummary.AllStatuses;
import com.db.nascorp.demo.AdminLogin.Entity.EmpAttnSummary.EmpAttDetails;
import com.db.nascorp.demo.R;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class AdapterForEmpUpdateAttn extends RecyclerView.Adapter<AdapterForEmpUpdateAttn.MyViewHolder> {
    /**
     * Static and public, so it is shared by every instance and replaced by the latest constructor
     * call; the spinner listeners edit its elements in place.
     */
    public static List<EmpAttDetails> mList;
    private final Context mContext;

    private final List<AllStatuses> mListOfAttendanceStatus;
    private final List<AllStatuses> mListOfLeaveTypes;

    /**
     * Keyed by status name, valued by the status id as a string; cleared and rebuilt from
     * mListOfAttendanceStatus on each bind.
     */
    private final HashMap<String, String> mHashMapForStatus = new HashMap<>();
    /**
     * Status name to count_as as a string; entries are overwritten on each bind rather than
     * cleared, always from the same master list.
     */
    private final HashMap<String, String> mHashMapForStatusCount = new HashMap<>();
    /**
     * Leave-type name to its id as a string, cleared and rebuilt on each bind.
     */
    private final HashMap<String, String> mHashMapForLeaveTypes = new HashMap<>();


    public AdapterForEmpUpdateAttn(Context context, List<EmpAttDetails> empFinalList,
                                   List<AllStatuses> listOfAttendanceStatus,
                                   List<AllStatuses> listOfLeaveTypes) {
        mContext = context;
        mList = empFinalList;
        mListOfAttendanceStatus = listOfAttendanceStatus;
        mListOfLeaveTypes = listOfLeaveTypes;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_for_emp_update_attn, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, @SuppressLint("RecyclerView") int position) {
        try {

            if (mList != null && mList.size() > 0) {

                // Data is read through the holder's adapter position, while the colour below uses
                // the position argument.
                int indexPath = myViewHolder.getAbsoluteAdapterPosition();

                // The name background cycles through seven colours by row: row 9 gives 9 % 7 = 2,
                // the leave colour, and row 14 starts over at the present colour.
                if (position % 7 == 0) {
                    myViewHolder.tv_name.setBackgroundColor(ContextCompat.getColor(mContext, R.color.present));
                } else if (position % 7 == 1) {
                    myViewHolder.tv_name.setBackgroundColor(ContextCompat.getColor(mContext, R.color.absent));
                } else if (position % 7 == 2) {
                    myViewHolder.tv_name.setBackgroundColor(ContextCompat.getColor(mContext, R.color.leave));
                } else if (position % 7 == 3) {
                    myViewHolder.tv_name.setBackgroundColor(ContextCompat.getColor(mContext, R.color.half_day));
                } else if (position % 7 == 4) {
                    myViewHolder.tv_name.setBackgroundColor(ContextCompat.getColor(mContext, R.color.holiday));
                } else if (position % 7 == 5) {
                    myViewHolder.tv_name.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_saturday_dark));
                } else if (position % 7 == 6) {
                    myViewHolder.tv_name.setBackgroundColor(ContextCompat.getColor(mContext, R.color.yellow));
                }

                // A null or empty image URL falls back to the dummy_user drawable.
                if ((mList.get(indexPath).getImgUrl() != null) && (!mList.get(indexPath).getImgUrl().isEmpty())) {
                    Picasso.with(mContext).load(mList.get(indexPath).getImgUrl()).into(myViewHolder.iv_CircularImageView);
                } else {
                    Picasso.with(mContext).load(R.drawable.dummy_user).into(myViewHolder.iv_CircularImageView);
                }

                // Example: name A and code 17 gives A (17) with a trailing space.
                String strName = mList.get(indexPath).getEmpName() + " (" + mList.get(indexPath).getEmpCode() + ") ";
                myViewHolder.tv_name.setText(strName);

                String strDept = "Department : " + mList.get(indexPath).getDept();
                myViewHolder.tv_dept.setText(strDept);

                // A null time leaves just the label, e.g. In Time : with nothing after it.
                String inTime = (mList.get(indexPath).getInTime() != null) ? "In Time : " + mList.get(indexPath).getInTime() : "In Time : ";
                myViewHolder.tv_in_time.setText(inTime);

                String outTime = (mList.get(indexPath).getOutTime() != null) ? "Out Time : " + mList.get(indexPath).getOutTime() : "Out Time : ";
                myViewHolder.tv_out_time.setText(outTime);

                if (mListOfAttendanceStatus.size() > 0) {

                    mHashMapForStatus.clear();

                    // Spinner entries follow the master list order, so spinner index i maps back
                    // to mListOfAttendanceStatus.get(i).
                    String[] spinnerData = new String[mListOfAttendanceStatus.size()];

                    for (int i = 0; i < mListOfAttendanceStatus.size(); i++) {
                        spinnerData[i] = mListOfAttendanceStatus.get(i).getName();
                        mHashMapForStatus.put(mListOfAttendanceStatus.get(i).getName(), String.valueOf(mListOfAttendanceStatus.get(i).getId()));
                        // Duplicate names keep the id and count_as of the later entry.
                        mHashMapForStatusCount.put(mListOfAttendanceStatus.get(i).getName(), String.valueOf(mListOfAttendanceStatus.get(i).getCount_as()));
                    }

                    ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(mContext, R.layout.custom_spin_item, spinnerData);
                    spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    myViewHolder.mSpinAttnStatus.setAdapter(spinnerArrayAdapter);

                    // Preselects the entry whose name matches the row's current status, ignoring
                    // case; if none matches, the spinner stays where setAdapter left it, and if
                    // several match, the last one wins.
                    for (int i = 0; i < mListOfAttendanceStatus.size(); i++) {

                        if ((mListOfAttendanceStatus.get(i).getName()).equalsIgnoreCase(mList.get(indexPath).getStatus())) {
                            myViewHolder.mSpinAttnStatus.setSelection(i);
                        }

                    }

                    myViewHolder.mSpinAttnStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {

                            // The selected text is mapped back to its id; requireNonNull throws if
                            // the name is missing from the map, and parseInt throws if the stored
                            // id text is not a number.
                            int val = Integer.parseInt(Objects.requireNonNull(mHashMapForStatus.get(myViewHolder.mSpinAttnStatus.getSelectedItem().toString())));
                            mList.get(indexPath).setStatusId(val);

                            mList.get(indexPath).setStatus(myViewHolder.mSpinAttnStatus.getSelectedItem().toString());

                            int valueCountAs = Integer.parseInt(Objects.requireNonNull(mHashMapForStatusCount.get(myViewHolder.mSpinAttnStatus.getSelectedItem().toString())));

                            // count_as values 3, 10 and 11 reveal the leave-type row; e.g.
                            // count_as 1 hides it and sets the leave type id and name to null, so
                            // no earlier leave type stays on the record.
                            if ((valueCountAs == 3) || (valueCountAs == 10) || (valueCountAs == 11)) {
                                myViewHolder.ll_SpinAttnType.setVisibility(View.VISIBLE);
                            } else {
                                myViewHolder.ll_SpinAttnType.setVisibility(View.GONE);
                                mList.get(indexPath).setLeaveTypeId(null);
                                mList.get(indexPath).setLeaveType(null);
                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                }

                // Built the same way as the status spinner, but with no count_as lookup and no
                // visibility change.
                if (mListOfLeaveTypes.size() > 0) {

                    mHashMapForLeaveTypes.clear();

                    String[] spinnerData = new String[mListOfLeaveTypes.size()];

                    for (int i = 0; i < mListOfLeaveTypes.size(); i++) {
                        spinnerData[i] = mListOfLeaveTypes.get(i).getName();
                        mHashMapForLeaveTypes.put(mListOfLeaveTypes.get(i).getName(), String.valueOf(mListOfLeaveTypes.get(i).getId()));
                    }

                    ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(mContext, R.layout.custom_spin_item, spinnerData);
                    spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    myViewHolder.mSpinAttnType.setAdapter(spinnerArrayAdapter);

                    for (int i = 0; i < mListOfLeaveTypes.size(); i++) {

                        // Preselects the leave type matching the row's saved leave type, ignoring
                        // case, and logs the index and both names on a match.
                        if ((mListOfLeaveTypes.get(i).getName()).equalsIgnoreCase(mList.get(indexPath).getLeaveType())) {

                            Log.e("IndexPath : ", "" + indexPath);
                            Log.e("Leave Type : ", "" + mList.get(indexPath).getLeaveType());
                            Log.e("Leave Type Master: ", "" + mListOfLeaveTypes.get(i).getName());

                            myViewHolder.mSpinAttnType.setSelection(i);
                        }

                    }

                    myViewHolder.mSpinAttnType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {

                            // Writes the chosen leave type's id and name into the row's record, so
                            // both stay in step with the spinner.
                            int val = Integer.parseInt(Objects.requireNonNull(mHashMapForLeaveTypes.get(myViewHolder.mSpinAttnType.getSelectedItem().toString())));
                            mList.get(indexPath).setLeaveTypeId(val);

                            mList.get(indexPath).setLeaveType(myViewHolder.mSpinAttnType.getSelectedItem().toString());

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                }

            }
        } catch (Exception e) {
            // A failure anywhere in the bind stops it at that point and only prints the stack
            // trace.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(final int position) {
        return super.getItemViewType(position);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final CircularImageView iv_CircularImageView;
        private final TextView tv_name, tv_dept, tv_in_time, tv_out_time;
        private final Spinner mSpinAttnStatus, mSpinAttnType;
        /**
         * Container for the leave-type spinner; its visibility is driven by the chosen status's
         * count_as.
         */
        private final LinearLayout ll_SpinAttnType;


        public MyViewHolder(View view) {
            super(view);
            iv_CircularImageView = view.findViewById(R.id.iv_CircularImageView);
            tv_name = view.findViewById(R.id.tv_name);
            tv_dept = view.findViewById(R.id.tv_dept);
            tv_in_time = view.findViewById(R.id.tv_in_time);
            tv_out_time = view.findViewById(R.id.tv_out_time);
            mSpinAttnStatus = view.findViewById(R.id.mSpinAttnStatus);
            ll_SpinAttnType = view.findViewById(R.id.ll_SpinAttnType);
            mSpinAttnType = view.findViewById(R.id.mSpinAttnType);
        }
    }

}
