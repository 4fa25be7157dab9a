/*
 * Binds student attendance records to rows that show the photo, name, enrolment number and current
 * status, with a spinner for changing the status and a field for remarks. The spinner's entries
 * come from the global attendance-status list. On each bind, names are mapped to ids in a map, so
 * a pick can be written back onto the record as both id and name. Spinner picks and typed remarks
 * go straight into the static list, so code that later reads mList sees the edited values.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.AttendanceStatuses;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.ViewUpdateAttendance.StudentAttendance;
import com.db.nascorp.demo.Utils.Globalized;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class AdapeterForViewUpdateAttendance extends RecyclerView.Adapter<AdapeterForViewUpdateAttendance.MyViewHolder>
{
    /**
     * Static, so the edited records stay reachable through the class after binding. Each new
     * adapter replaces it for every user of the class.
     */
    public static List<StudentAttendance> mList;
    private final Context mContext;
    /**
     * Maps a status name to its id, kept as a string. All rows share one map, and every bind
     * clears and refills it from the status list.
     */
    private final HashMap<String, String> mHashMapForStatus = new HashMap<>();
    /**
     * Holds the list object Globalized referenced when this adapter was built. If that global
     * field is reassigned later, this adapter does not see the new list.
     */
    private final List<AttendanceStatuses> mListOfAttendanceStatus;
    /**
     * Id from the most recent spinner pick in any row; each pick overwrites it.
     */
    private Integer spinStatusID;

    public AdapeterForViewUpdateAttendance(Context context, List<StudentAttendance> list)
    {
        this.mContext = context;
        mList = list;

        mListOfAttendanceStatus = Globalized.mGlobalListOfAttendanceStatus;
    }

    @Override
    public int getItemViewType(int position)
    {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public AdapeterForViewUpdateAttendance.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_student_att_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapeterForViewUpdateAttendance.MyViewHolder holder, int position)
    {
        if (mList != null && !mList.isEmpty())
        {
            // Every field is read from the record at the holder's current adapter position, not
            // from the position argument.
            holder.tv_name.setText(mList.get(holder.getAbsoluteAdapterPosition()).getStudent().getName());
            holder.tv_enroll.setText(mList.get(holder.getAbsoluteAdapterPosition()).getStudent().getEnrollmentNo());
            holder.tv_status.setText(mList.get(holder.getAbsoluteAdapterPosition()).getStatus().getName());

            // Status id 1 gets the present colour, id 2 the absent colour, and any other id the
            // default text colour.
            if (mList.get(holder.getAbsoluteAdapterPosition()).getStatus().getId() == 1)
            {
                holder.tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.present));
            } else if (mList.get(holder.getAbsoluteAdapterPosition()).getStatus().getId() == 2)
            {
                holder.tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.absent));
            } else
            {
                holder.tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.text_view_color));
            }

            // When the record has no student image, a fixed image path on the logged-in base URL
            // is loaded instead.
            if (mList.get(holder.getAbsoluteAdapterPosition()).getStudent() != null && mList.get(holder.getAbsoluteAdapterPosition()).getStudent().getImg() != null)
            {
                Picasso.with(mContext)
                        .load(mList.get(holder.getAbsoluteAdapterPosition()).getStudent().getImg().getServingUrl())
                        .into(holder.cv_CircularImageView);
            } else
            {
                Picasso.with(mContext)
                        .load(Api.BASE_URL_After_Login + "/images/stu.png")
                        .into(holder.cv_CircularImageView);
            }

            try
            {
                // With an empty status list, the spinner gets no adapter or listener, but the
                // remarks field is still bound below.
                if (!mListOfAttendanceStatus.isEmpty())
                {
                    mHashMapForStatus.clear();
                    // Spinner labels are kept in list order, so spinner index j matches status j.
                    // That lets the index loop below select the record's current status.
                    String[] status = new String[mListOfAttendanceStatus.size()];
                    for (int j = 0; j < mListOfAttendanceStatus.size(); j++)
                    {
                        status[j] = mListOfAttendanceStatus.get(j).getName();
                        mHashMapForStatus.put(mListOfAttendanceStatus.get(j).getName(), String.valueOf(mListOfAttendanceStatus.get(j).getId()));
                    }

                    ArrayAdapter<String> statusAdapter = new ArrayAdapter<>(mContext, R.layout.custom_spin_item, status);
                    statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    holder.spin_leave_status.setAdapter(statusAdapter);

                    // Names are compared ignoring case, and the last matching entry wins. If
                    // nothing matches, the spinner keeps its first entry.
                    for (int j = 0; j < mListOfAttendanceStatus.size(); j++)
                    {
                        if (mListOfAttendanceStatus.get(j).getName().equalsIgnoreCase(mList.get(holder.getAbsoluteAdapterPosition()).getStatus().getName()))
                        {
                            holder.spin_leave_status.setSelection(j);
                        }
                    }

                    // A Spinner also reports its initial selection after layout, so the record is
                    // rewritten with whatever entry is shown, even without a user pick.
                    holder.spin_leave_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
                    {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                        {
                            // The shown label is turned back into an id through the map. For
                            // example, if the status list holds ids 1 and 2, picking the second
                            // label looks up "2" and parses it to 2. requireNonNull throws if a
                            // label has no map entry.
                            spinStatusID = Integer.parseInt(Objects.requireNonNull(mHashMapForStatus.get(holder.spin_leave_status.getSelectedItem().toString())));
                            // The picked id is stored twice: as a string in status_id and on the
                            // status object, along with its name. Both stay consistent with the
                            // selection.
                            mList.get(holder.getAbsoluteAdapterPosition()).setStatus_id(String.valueOf(spinStatusID));
                            mList.get(holder.getAbsoluteAdapterPosition()).getStatus().setId(spinStatusID);
                            mList.get(holder.getAbsoluteAdapterPosition()).getStatus().setName(holder.spin_leave_status.getSelectedItem().toString());
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent)
                        {

                        }
                    });
                }

                // The record's remarks are filled in before the watcher is attached, so this
                // setText is not written back to the record.
                holder.et_remarks.setText(mList.get(holder.getBindingAdapterPosition()).getRemarks());

                holder.et_remarks.addTextChangedListener(new TextWatcher()
                {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after)
                    {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count)
                    {

                    }

                    @Override
                    public void afterTextChanged(Editable s)
                    {
                        try
                        {
                            // Empty text is ignored, so clearing the field leaves the previously
                            // stored remarks on the record.
                            if (s != null && !s.toString().equalsIgnoreCase(""))
                            {
                                mList.get(holder.getBindingAdapterPosition()).setRemarks(s.toString());
                            }
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount()
    {
        // The count comes from the static list, so it reflects whichever adapter assigned mList
        // last.
        return mList.size();
    }

    /**
     * Looks up the row's views once, when the holder is created, so binding can reuse them.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder
    {
        private final CircularImageView cv_CircularImageView;
        private final TextView tv_name;
        private final TextView tv_enroll;
        private final Spinner spin_leave_status;
        private final EditText et_remarks;
        private final TextView tv_status;

        public MyViewHolder(@NonNull View itemView)
        {
            super(itemView);

            cv_CircularImageView = (CircularImageView) itemView.findViewById(R.id.cv_CircularImageView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_enroll = (TextView) itemView.findViewById(R.id.tv_enroll);
            spin_leave_status = (Spinner) itemView.findViewById(R.id.spin_leave_status);
            et_remarks = (EditText) itemView.findViewById(R.id.et_remarks);

            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
        }
    }
}
