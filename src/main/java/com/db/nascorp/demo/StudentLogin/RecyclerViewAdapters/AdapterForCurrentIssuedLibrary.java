/*
 * Binds library book records to rows of a list screen in one of two modes, chosen by the int given
 * to the constructor. In mode 1 each row shows the accession number, title, due date and issue
 * date. In mode 2 the same layout is reused: the two date labels become "Type :" and "Date :" and
 * show the record's type and date. Stored dates are rewritten from yyyy-MM-dd into dd/MMM/yyyy by
 * formatDate. A null or empty field shows the na string instead.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.Library.LibraryCurrentlyIssued;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AdapterForCurrentIssuedLibrary extends RecyclerView.Adapter<AdapterForCurrentIssuedLibrary.MyViewHolder> {
    private Context mContext;
    private List<LibraryCurrentlyIssued> mList;
    /**
     * Mode selector: 1 binds issue data and 2 binds type/date data. Any other value skips every
     * branch, so rows keep whatever the inflated or recycled view already holds.
     */
    private int LIST_FOR = 0;
    /**
     * Parses the stored value: a four-digit year, then month, then day, separated by hyphens.
     */
    SimpleDateFormat mSimpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * Renders day/month/year with the month as an English short name. The fixed ENGLISH locale
     * keeps month names the same on every device locale.
     */
    SimpleDateFormat mSimpleDateFormat2 = new SimpleDateFormat("dd/MMM/yyyy", Locale.ENGLISH);

    public AdapterForCurrentIssuedLibrary(Context context, List<LibraryCurrentlyIssued> issuedBooks, int LIST_FOR) {
        this.mContext = context;
        this.mList = issuedBooks;
        this.LIST_FOR = LIST_FOR;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_for_current_issued_library, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        try {
            if (LIST_FOR == 1) {

            if (mList != null && mList.size() > 0) {
                if (mList.get(position).getAccessionNo() != null
                        && !mList.get(position).getAccessionNo().equalsIgnoreCase("")) {
                    // A present accession number is joined to its label with a space. The na
                    // fallback below is appended directly with no space.
                    String acc_no = mContext.getResources().getString(R.string.accession_no) + " " + mList.get(position).getAccessionNo();
                    holder.tv_accession_no.setText(acc_no);
                } else {
                    String acc_no = mContext.getResources().getString(R.string.accession_no) + mContext.getResources().getString(R.string.na);
                    holder.tv_accession_no.setText(acc_no);
                }

                if (mList.get(position).getTitle() != null
                        && !mList.get(position).getTitle().equalsIgnoreCase("")) {
                    holder.tv_book_name.setText(mList.get(position).getTitle());
                } else {
                    holder.tv_book_name.setText(mContext.getResources().getString(R.string.na));
                }
                if (mList.get(position).getDueDate() != null
                        && !mList.get(position).getDueDate().equalsIgnoreCase("")) {
                    // formatDate throws ParseException on text that does not start with the
                    // yyyy-MM-dd pattern. That jumps to the catch, so this row's issue date is
                    // left unset.
                    String date = formatDate(mList.get(position).getDueDate());
                    holder.tv_due_date.setText(date);
                } else {
                    holder.tv_due_date.setText(mContext.getResources().getString(R.string.na));
                }

                if (mList.get(position).getIssueDate() != null
                        && !mList.get(position).getIssueDate().equalsIgnoreCase("")) {
                    String date = formatDate(mList.get(position).getIssueDate());
                    holder.tv_issue_date.setText(date);
                } else {
                    holder.tv_issue_date.setText(mContext.getResources().getString(R.string.na));
                }
            }
            } else if (LIST_FOR == 2) {

                if (mList != null && mList.size() > 0) {
                    // The mode-2 labels are hard-coded strings and are written on every bind. All
                    // rows of one adapter share one mode, so a reused holder never needs them
                    // restored.
                    holder.tv_DueDate_lable.setText("Type :");
                    holder.tv_issue_date_lable.setText("Date :");

                    if (mList.get(position).getAccessionNo() != null
                            && !mList.get(position).getAccessionNo().equalsIgnoreCase("")) {
                        String acc_no = mContext.getResources().getString(R.string.accession_no) + " " + mList.get(position).getAccessionNo();
                        holder.tv_accession_no.setText(acc_no);
                    } else {
                        String acc_no = mContext.getResources().getString(R.string.accession_no) + mContext.getResources().getString(R.string.na);
                        holder.tv_accession_no.setText(acc_no);
                    }

                    if (mList.get(position).getTitle() != null
                            && !mList.get(position).getTitle().equalsIgnoreCase("")) {
                        holder.tv_book_name.setText(mList.get(position).getTitle());
                    } else {
                        holder.tv_book_name.setText(mContext.getResources().getString(R.string.na));
                    }
                    if (mList.get(position).getType() != null
                            && !mList.get(position).getType().equalsIgnoreCase("")) {
                        // In mode 2 the record's type is shown in the view that mode 1 uses for
                        // the due date.
                        holder.tv_due_date.setText(mList.get(position).getType());
                    } else {
                        holder.tv_due_date.setText(mContext.getResources().getString(R.string.na));
                    }

                    if (mList.get(position).getDate() != null
                            && !mList.get(position).getDate().equalsIgnoreCase("")) {
                        // The record's date goes into the issue-date view and is formatted the
                        // same way as in mode 1.
                        String date = formatDate(mList.get(position).getDate());
                        holder.tv_issue_date.setText(date);
                    } else {
                        holder.tv_issue_date.setText(mContext.getResources().getString(R.string.na));
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses with the first pattern and formats the resulting Date with the second. Both
     * formatters are fields shared by every call on this adapter.
     */
    private String formatDate(String date) throws ParseException {
        Date mDate = mSimpleDateFormat1.parse(date);
        return mSimpleDateFormat2.format(mDate);
    }

    @Override
    public int getItemCount() {
        // Reads mList directly, so the list passed to the constructor must not be null.
        return mList.size();
    }

    /**
     * Looks up all six TextViews once per inflated row, so binding only sets text and never
     * searches the view tree.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_accession_no;
        private TextView tv_book_name;
        private TextView tv_due_date;
        private TextView tv_issue_date;
        private TextView tv_DueDate_lable;
        private TextView tv_issue_date_lable;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_accession_no = (TextView) itemView.findViewById(R.id.tv_accession_no);
            tv_book_name = (TextView) itemView.findViewById(R.id.tv_book_name);
            tv_due_date = (TextView) itemView.findViewById(R.id.tv_due_date);
            tv_issue_date = (TextView) itemView.findViewById(R.id.tv_issue_date);
            tv_DueDate_lable = (TextView) itemView.findViewById(R.id.tv_DueDate_lable);
            tv_issue_date_lable = (TextView) itemView.findViewById(R.id.tv_issue_date_lable);

        }
    }

}
