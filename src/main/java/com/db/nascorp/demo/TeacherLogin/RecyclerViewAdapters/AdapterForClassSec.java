/*
 * Shows teacher attendance entries as colored cards in one of two modes, chosen by the fromWhere
 * string. In "ClassSecBox" mode it lists class sections from a List<SectionsAtten>, and in
 * "ClassPeriodBox" mode it lists periods from a List<Atten>. Each constructor fills only the list
 * for its own mode and leaves the other null, so the mode string passed in has to match the
 * constructor used; getItemCount and onBindViewHolder both read the list that string selects. Card
 * colors cycle by row position through seven palettes, and tapping a card opens the matching
 * attendance view/update screen, with the row's data passed in the Intent.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.Activities.TchViewUpdateAttendanceActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchViewUpdatePeriodAttendanceActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.Atten;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.SectionsAtten;

import java.util.List;

public class AdapterForClassSec extends RecyclerView.Adapter<AdapterForClassSec.MyViewHolder>{
    private Context mContext;
    /**
     * Set only by the three-argument constructor; it is null in period mode.
     */
    private List<SectionsAtten> mList;
    /**
     * Selects the mode and is compared case-insensitively against "ClassSecBox" and
     * "ClassPeriodBox"; when it is null, onBindViewHolder leaves every card unbound.
     */
    private String mFromWhere;
    /**
     * Set only by the four-argument constructor; it is null in section mode.
     */
    private List<Atten> mListOfPeriod;


    /**
     * Section-mode constructor, meant to be paired with fromWhere "ClassSecBox", because
     * getItemCount counts mListOfPeriod for any other value.
     */
    public AdapterForClassSec(Context context, List<SectionsAtten> list, String fromWhere){
        this.mContext = context;
        this.mList = list;
        this.mFromWhere = fromWhere;
    }

    /**
     * The overloadMarker argument is never read; it only gives this constructor a signature distinct from
     * the List<SectionsAtten> one.
     */
    public AdapterForClassSec(Context context, List<Atten> listOfPeriod, String fromWhere,String overloadMarker){
        this.mContext = context;
        this.mListOfPeriod = listOfPeriod;
        this.mFromWhere = fromWhere;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both modes inflate the same layout; binding then shows one of its two inner blocks and
        // hides the other.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_class_section, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        // The position is read from the holder and captured once, so the click lambdas below look
        // up the item that sat at this position when the row was bound.
        final int mPosition = holder.getAbsoluteAdapterPosition();
        if (mFromWhere != null) {
            // Colors depend only on the position, never on the item: the index modulo 7 picks one
            // of seven palettes. For example, row 9 gives 9 % 7 = 2 and gets the leave colors,
            // while row 7 starts the cycle again at case 0. Each case sets the card background and
            // the same four text colors.
            switch (mPosition % 7) {
                case 0: //Present
                    holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.present_light));
                    holder.tv_Class_section.setTextColor(ContextCompat.getColor(mContext, R.color.present));
                    holder.tv_ClasSecPeriod.setTextColor(ContextCompat.getColor(mContext, R.color.present));
                    holder.tv_Subject.setTextColor(ContextCompat.getColor(mContext, R.color.present));
                    holder.tv_period.setTextColor(ContextCompat.getColor(mContext, R.color.present));
                    break;

                case 1: //Absent
                    holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.absent_light));
                    holder.tv_Class_section.setTextColor(ContextCompat.getColor(mContext, R.color.absent));
                    holder.tv_ClasSecPeriod.setTextColor(ContextCompat.getColor(mContext,R.color.absent));
                    holder.tv_Subject.setTextColor(ContextCompat.getColor(mContext,R.color.absent));
                    holder.tv_period.setTextColor(ContextCompat.getColor(mContext,R.color.absent));
                    break;

                case 2: //Leave
                    holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.leave_light));
                    holder.tv_Class_section.setTextColor(ContextCompat.getColor(mContext, R.color.leave));
                    holder.tv_ClasSecPeriod.setTextColor(ContextCompat.getColor(mContext, R.color.leave));
                    holder.tv_Subject.setTextColor(ContextCompat.getColor(mContext, R.color.leave));
                    holder.tv_period.setTextColor(ContextCompat.getColor(mContext,R.color.leave));
                    break;

                case 3: //HalfDay
                    holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.half_day_light));
                    holder.tv_Class_section.setTextColor(ContextCompat.getColor(mContext, R.color.half_day));
                    holder.tv_ClasSecPeriod.setTextColor(ContextCompat.getColor(mContext, R.color.half_day));
                    holder.tv_Subject.setTextColor(ContextCompat.getColor(mContext, R.color.half_day));
                    holder.tv_period.setTextColor(ContextCompat.getColor(mContext,R.color.half_day));
                    break;

                case 4: //Holiday
                    holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.holiday_light1));
                    holder.tv_Class_section.setTextColor(ContextCompat.getColor(mContext, R.color.holiday));
                    holder.tv_ClasSecPeriod.setTextColor(ContextCompat.getColor(mContext, R.color.holiday));
                    holder.tv_Subject.setTextColor(ContextCompat.getColor(mContext, R.color.holiday));
                    holder.tv_period.setTextColor(ContextCompat.getColor(mContext,R.color.holiday));
                    break;

                case 5: //PayOnline
                    holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.payonline));
                    holder.tv_Class_section.setTextColor(ContextCompat.getColor(mContext, R.color.payonline_dark));
                    holder.tv_ClasSecPeriod.setTextColor(ContextCompat.getColor(mContext, R.color.payonline_dark));
                    holder.tv_Subject.setTextColor(ContextCompat.getColor(mContext, R.color.payonline_dark));
                    holder.tv_period.setTextColor(ContextCompat.getColor(mContext,R.color.payonline_dark));
                    break;

                case 6: //ColorPrimary
                    holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark_light));
                    holder.tv_Class_section.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
                    holder.tv_ClasSecPeriod.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
                    holder.tv_Subject.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
                    holder.tv_period.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimaryDark));
                    break;
            }

            // In section mode the period block is hidden and the card shows "ClassName - Section",
            // so class "5" and section "B" display as "5 - B".
            if (mFromWhere.equalsIgnoreCase("ClassSecBox")){
                holder.ll_Period.setVisibility(View.GONE);
                holder.ll_ClassSec.setVisibility(View.VISIBLE);
                if (mList !=null && !mList.isEmpty()) {
                    // A row whose class name or section is null gets neither text nor a click
                    // listener.
                    if (mList.get(mPosition).getClassName() != null && mList.get(mPosition).getSection() != null) {
                        String classSec = mList.get(mPosition).getClassName() + " - " + mList.get(mPosition).getSection();
                        holder.tv_Class_section.setText(classSec);
                        // The tap opens the attendance view/update screen and passes the row's
                        // attId, ayId, secId and date under the extra keys below; the receiving
                        // activity has to read them by those same names.
                        holder.ll_crd.setOnClickListener(v -> {
                            Intent intent = new Intent(mContext, TchViewUpdateAttendanceActivity.class);
                            intent.putExtra("mAttendanceId", mList.get(mPosition).getAttId());
                            intent.putExtra("mAyID", mList.get(mPosition).getAyId());
                            intent.putExtra("mSecID", mList.get(mPosition).getSecId());
                            intent.putExtra("mDate", mList.get(mPosition).getDate());
                            mContext.startActivity(intent);
                        });
                    }
                }
            }else if (mFromWhere.equalsIgnoreCase("ClassPeriodBox")){
                holder.ll_Period.setVisibility(View.VISIBLE);
                holder.ll_ClassSec.setVisibility(View.GONE);
                if (mListOfPeriod !=null && !mListOfPeriod.isEmpty()) {
                    if (mListOfPeriod.get(mPosition).getClsSec() != null) {
                        // A period value of 3, for example, gives "Period : 3".
                        String period = "Period : " + mListOfPeriod.get(mPosition).getPeriod();
                        holder.tv_period.setText(period);
                        holder.tv_ClasSecPeriod.setText(mListOfPeriod.get(mPosition).getClsSec());
                        holder.tv_Subject.setText(mListOfPeriod.get(mPosition).getSubject());
                        holder.ll_crd.setOnClickListener(v -> {
                            Intent intent = new Intent(mContext, TchViewUpdatePeriodAttendanceActivity.class);
                            // The whole Atten object is passed as a single extra, so Atten has to
                            // be a type that Intent.putExtra accepts, such as Serializable or
                            // Parcelable.
                            intent.putExtra("mAttendanceObj", mListOfPeriod.get(mPosition));
                            mContext.startActivity(intent);
                        });
                    }
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the list that mFromWhere selects; any value other than
        // "ClassSecBox" (compared case-insensitively) counts the period list.
        if (mFromWhere.equalsIgnoreCase("ClassSecBox")){
            return mList.size();
        }else {
            return mListOfPeriod.size();
        }
    }

    /**
     * Holds the card and the views of both mode blocks, looked up once from
     * layout_for_class_section so that binding does not search the view tree again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{

        private final CardView ll_crd;
        private final TextView tv_Class_section;
        private final LinearLayout ll_ClassSec;
        private final LinearLayout ll_Period;
        private final TextView tv_ClasSecPeriod;
        private final TextView tv_Subject;
        private final TextView tv_period;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            ll_crd = itemView.findViewById(R.id.ll_crd);
            tv_Class_section = itemView.findViewById(R.id.tv_Class_section);
            ll_ClassSec = itemView.findViewById(R.id.ll_ClassSec);
            ll_Period = itemView.findViewById(R.id.ll_Period);
            tv_ClasSecPeriod = itemView.findViewById(R.id.tv_ClasSecPeriod);
            tv_Subject = itemView.findViewById(R.id.tv_Subject);
            tv_period = itemView.findViewById(R.id.tv_period);
        }
    }
}
