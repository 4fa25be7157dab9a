/*
 * Shows homework rows for either a student list or a teacher list in the same card layout. The
 * mode string set by the constructor chooses the list, and the same choice drives both binding and
 * item count. Each bind colours a side strip by position and shows the download view only when the
 * item has attachments. Missing fields fall back to the "na" string, and the due date is rewritten
 * from dd-MM-yyyy to dd-MMM-yyyy by formatDueDate. Tapping a card opens the student or teacher
 * details activity, with the item passed as the "HomeWorkDetailsWorkObj" extra.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.HomeWorkDetailsActivity;
import com.db.nascorp.demo.StudentLogin.Entity.HomeWork.HomeWorkDetails;
import com.db.nascorp.demo.TeacherLogin.Activities.TchHomeworkDetailsActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherHomeWork.TchRejectedPendinginformatives;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AdapterForHomeworkEvents extends RecyclerView.Adapter<AdapterForHomeworkEvents.MyViewHolder> {
    /**
     * Supplies resources for colours and strings and starts the details activities.
     */
    private final Context mContext;
    /**
     * Set only by the student constructor, otherwise it stays null.
     */
    private List<HomeWorkDetails> mListStd;
    /**
     * Set only by the teacher constructor, otherwise it stays null.
     */
    private List<TchRejectedPendinginformatives> mListForTch;
    /**
     * Mode compared case-insensitively with "Student" or "Teacher", and the constructor always
     * overwrites the empty default.
     */
    private String mFromWhere = "";

    /**
     * Input pattern for due dates: two-digit day, two-digit month, four-digit year, separated by
     * hyphens.
     */
    @SuppressLint("SimpleDateFormat")
    private final SimpleDateFormat mSimpleDateFormat1 = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
    /**
     * Output pattern with the month as an abbreviation such as "Mar". Locale.ENGLISH keeps the
     * month text in English whatever the device locale.
     */
    @SuppressLint("SimpleDateFormat")
    private final SimpleDateFormat mSimpleDateFormat2 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);

    /**
     * Student mode: pass "Student" as mFromWhere so that binding and counting read mListStd.
     */
    public AdapterForHomeworkEvents(Context mContext, List<HomeWorkDetails> mList, String mFromWhere) {
        this.mContext = mContext;
        this.mListStd = mList;
        this.mFromWhere = mFromWhere;
    }

    /**
     * Teacher mode. The extra String keeps this signature distinct, because both List parameters
     * erase to the same type and two three-argument constructors would clash.
     */
    public AdapterForHomeworkEvents(Context mContext, List<TchRejectedPendinginformatives> mList, String mFromWhere, String tpye) {
        this.mContext = mContext;
        this.mListForTch = mList;
        this.mFromWhere = mFromWhere;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent for layout params, and RecyclerView attaches it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_homework, parent, false);
        return new MyViewHolder(v);
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "SimpleDateFormat"})
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        try {
            // This position drives every list lookup and the strip colour, and the click lambdas
            // capture it.
            int adapterPosition = holder.getAbsoluteAdapterPosition();

            // A null or empty mode matches no branch, so the row is bound with nothing.
            if (mFromWhere != null && !mFromWhere.equalsIgnoreCase("")) {
                if (mFromWhere.equalsIgnoreCase("Student")) {

                    // A missing or malformed date is formatted as "NA" so the rest of the row
                    // still binds.
                    String mDate_String = formatDueDate(mListStd.get(adapterPosition).getDate());

                    // Position modulo 7 picks one of seven colours, so they repeat every seven
                    // rows. For example, position 9 gives 9 % 7 = 2, which is the leave colour.
                    if (adapterPosition % 7 == 0) {
                        holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.present));
                    } else if (adapterPosition % 7 == 1) {
                        holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.absent));
                    } else if (adapterPosition % 7 == 2) {
                        holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.leave));
                    } else if (adapterPosition % 7 == 3) {
                        holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.half_day));
                    } else if (adapterPosition % 7 == 4) {
                        holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.holiday));
                    } else if (adapterPosition % 7 == 5) {
                        holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.payonline));
                    } else if (adapterPosition % 7 == 6) {
                        holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
                    }

                    // Both branches set visibility so that a recycled holder cannot keep the
                    // previous row's state. The download view is visible only when there is at
                    // least one attachment.
                    if (mListStd.get(adapterPosition).getAttachmentList() != null && mListStd.get(adapterPosition).getAttachmentList().size() > 0) {
                        holder.iv_download.setVisibility(View.VISIBLE);
                    } else holder.iv_download.setVisibility(View.GONE);


                    // Shows class name, a space and the section. This needs a non-empty class name
                    // and a non-null section, and an empty section still passes.
                    if (mListStd.get(adapterPosition).getClassName() != null && !mListStd.get(adapterPosition).getClassName().equalsIgnoreCase("") && mListStd.get(adapterPosition).getSection() != null) {
                        holder.tv_Class.setText(mListStd.get(adapterPosition).getClassName() + " " + mListStd.get(adapterPosition).getSection());
                    } else {
                        holder.tv_Class.setText(mContext.getResources().getString(R.string.na));
                    }
                    // This check and the ones below repeat the same rule: a null or empty value
                    // shows the "na" string, still after its label prefix where one exists.
                    if (mListStd.get(adapterPosition).getName() != null && !mListStd.get(adapterPosition).getName().equalsIgnoreCase("")) {
                        holder.tv_Title.setText("Title : " + mListStd.get(adapterPosition).getName());
                    } else {
                        holder.tv_Title.setText("Title : " + mContext.getResources().getString(R.string.na));
                    }
                    if (mListStd.get(adapterPosition).getSubject() != null && !mListStd.get(adapterPosition).getSubject().equalsIgnoreCase("")) {
                        holder.tv_Subject.setText(mListStd.get(adapterPosition).getSubject());
                    } else {
                        holder.tv_Subject.setText(mContext.getResources().getString(R.string.na));
                    }
                    // A present date shows the formatted string, which can itself be "na" when
                    // parsing failed.
                    if (mListStd.get(adapterPosition).getDate() != null && !mListStd.get(adapterPosition).getDate().equalsIgnoreCase("")) {
                        holder.tv_DueDate.setText(mDate_String);
                    } else {
                        holder.tv_DueDate.setText(mContext.getResources().getString(R.string.na));
                    }
                    if (mListStd.get(adapterPosition).getDescription() != null && !mListStd.get(adapterPosition).getDescription().equalsIgnoreCase("")) {
                        holder.tv_Desc.setText("Description : " + mListStd.get(adapterPosition).getDescription());
                    } else {
                        holder.tv_Desc.setText("Description : " + mContext.getResources().getString(R.string.na));
                    }
                    if (mListStd.get(adapterPosition).getGivenBy() != null && !mListStd.get(adapterPosition).getGivenBy().equalsIgnoreCase("")) {
                        holder.tv_GivenBy.setText("By : " + mListStd.get(adapterPosition).getGivenBy());
                    } else {
                        holder.tv_GivenBy.setText("By : " + mContext.getResources().getString(R.string.na));
                    }
                    // The type gets a "Type : " prefix, but its fallback shows "na" with no
                    // prefix.
                    if (mListStd.get(adapterPosition).getType() != null && !mListStd.get(adapterPosition).getType().equalsIgnoreCase("")) {
                        String mTye = "Type : " + mListStd.get(adapterPosition).getType();
                        holder.tv_type.setText(mTye);
                    } else holder.tv_type.setText(mContext.getResources().getString(R.string.na));

                    // The whole student item goes into the intent for HomeWorkDetailsActivity to
                    // read back under this key.
                    holder.cv_parant.setOnClickListener(v -> {
                        Intent i = new Intent(mContext, HomeWorkDetailsActivity.class);
                        i.putExtra("HomeWorkDetailsWorkObj", mListStd.get(adapterPosition));
                        mContext.startActivity(i);
                    });

                } else if (mFromWhere.equalsIgnoreCase("Teacher")) {
                    // The teacher branch mirrors the student one, with three differences:
                    // attachments come from getAttachments, the type has no prefix, and the tap
                    // opens TchHomeworkDetailsActivity.
                    String mDate_String = formatDueDate(mListForTch.get(adapterPosition).getDate());

                    if (adapterPosition % 7 == 0) {
                        holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.present));
                    } else if (adapterPosition % 7 == 1) {
                        holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.absent));
                    } else if (adapterPosition % 7 == 2) {
                        holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.leave));
                    } else if (adapterPosition % 7 == 3) {
                        holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.half_day));
                    } else if (adapterPosition % 7 == 4) {
                        holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.holiday));
                    } else if (adapterPosition % 7 == 5) {
                        holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.payonline));
                    } else if (adapterPosition % 7 == 6) {
                        holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
                    }

                    if (mListForTch.get(adapterPosition).getAttachments() != null && mListForTch.get(adapterPosition).getAttachments().size() > 0) {
                        holder.iv_download.setVisibility(View.VISIBLE);
                    } else holder.iv_download.setVisibility(View.GONE);


                    if (mListForTch.get(adapterPosition).getClassName() != null && !mListForTch.get(adapterPosition).getClassName().equalsIgnoreCase("") && mListForTch.get(adapterPosition).getSection() != null) {
                        holder.tv_Class.setText(mListForTch.get(adapterPosition).getClassName() + " " + mListForTch.get(adapterPosition).getSection());
                    } else {
                        holder.tv_Class.setText(mContext.getResources().getString(R.string.na));
                    }
                    if (mListForTch.get(adapterPosition).getName() != null && !mListForTch.get(adapterPosition).getName().equalsIgnoreCase("")) {
                        holder.tv_Title.setText("Title : " + mListForTch.get(adapterPosition).getName());
                    } else {
                        holder.tv_Title.setText("Title : " + mContext.getResources().getString(R.string.na));
                    }
                    if (mListForTch.get(adapterPosition).getSubject() != null && !mListForTch.get(adapterPosition).getSubject().equalsIgnoreCase("")) {
                        holder.tv_Subject.setText(mListForTch.get(adapterPosition).getSubject());
                    } else {
                        holder.tv_Subject.setText(mContext.getResources().getString(R.string.na));
                    }
                    if (mListForTch.get(adapterPosition).getDate() != null && !mListForTch.get(adapterPosition).getDate().equalsIgnoreCase("")) {
                        holder.tv_DueDate.setText(mDate_String);
                    } else {
                        holder.tv_DueDate.setText(mContext.getResources().getString(R.string.na));
                    }
                    if (mListForTch.get(adapterPosition).getDescription() != null && !mListForTch.get(adapterPosition).getDescription().equalsIgnoreCase("")) {
                        holder.tv_Desc.setText("Description : " + mListForTch.get(adapterPosition).getDescription());
                    } else {
                        holder.tv_Desc.setText("Description : " + mContext.getResources().getString(R.string.na));
                    }
                    if (mListForTch.get(adapterPosition).getGivenBy() != null && !mListForTch.get(adapterPosition).getGivenBy().equalsIgnoreCase("")) {
                        holder.tv_GivenBy.setText("By : " + mListForTch.get(adapterPosition).getGivenBy());
                    } else {
                        holder.tv_GivenBy.setText("By : " + mContext.getResources().getString(R.string.na));
                    }
                    if (mListForTch.get(adapterPosition).getType() != null && !mListForTch.get(adapterPosition).getType().equalsIgnoreCase("")) {
                        // Unlike the student branch, the raw type is shown without a label.
                        String mTye = mListForTch.get(adapterPosition).getType();
                        holder.tv_type.setText(mTye);
                    } else holder.tv_type.setText(mContext.getResources().getString(R.string.na));

                    holder.cv_parant.setOnClickListener(v -> {
                        Intent i = new Intent(mContext, TchHomeworkDetailsActivity.class);
                        // Same extra key as the student branch, but carrying a
                        // TchRejectedPendinginformatives item.
                        i.putExtra("HomeWorkDetailsWorkObj", mListForTch.get(adapterPosition));
                        mContext.startActivity(i);
                    });
                }
            }

        } catch (Exception e) {
            // Any exception while binding is only logged, so a row can be left partly filled.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the same mode choice as binding, and any other mode yields zero rows.
        if (mFromWhere.equalsIgnoreCase("Student")) {
            return mListStd.size();
        } else if (mFromWhere.equalsIgnoreCase("Teacher")) {
            return mListForTch.size();
        } else return 0;
    }

    /**
     * Parses with the input pattern, then formats with the output pattern. Any exception, such as
     * text not matching dd-MM-yyyy, yields the "na" string.
     */
    private String formatDueDate(String raw) {
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range day such as 32 rolls into
            // the next month instead of failing.
            Date date = mSimpleDateFormat1.parse(raw);
            return mSimpleDateFormat2.format(date);
        } catch (Exception e) {
            return mContext.getResources().getString(R.string.na);
        }
    }

    /**
     * Holds the row's views, looked up once when the holder is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * iv_download is a TextView, and binding changes only its visibility.
         */
        private TextView tv_Class, tv_Title, tv_Subject, tv_DueDate, tv_Desc, tv_GivenBy, iv_download, tv_type;
        private CardView cv_parant;
        private View mViewColor;

        public MyViewHolder(View itemView) {
            super(itemView);

            tv_Class = itemView.findViewById(R.id.tv_Class);
            tv_Title = itemView.findViewById(R.id.tv_Title);
            tv_Subject = itemView.findViewById(R.id.tv_Subject);
            tv_DueDate = itemView.findViewById(R.id.tv_DueDate);
            tv_Desc = itemView.findViewById(R.id.tv_Desc);
            tv_GivenBy = itemView.findViewById(R.id.tv_GivenBy);
            iv_download = itemView.findViewById(R.id.iv_download);
            // The card is the tap target that opens the details screen.
            cv_parant = itemView.findViewById(R.id.cv_parant);
            // The colour strip whose background cycles with position.
            mViewColor = itemView.findViewById(R.id.mViewColor);
            tv_type = itemView.findViewById(R.id.tv_type);
        }
    }
}
