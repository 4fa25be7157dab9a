/*
 * Binds a list of Downloads items into RecyclerView rows that show a title, a description and a
 * two-line day and month badge, using the R.string.na text for missing values. Tapping a row's
 * download view opens a confirmation dialog. Confirming passes the item's attachment serving URL,
 * file path and save name to DownloadFileClass, or shows a short toast when the item has no
 * attachment. Each row's colour strip cycles through seven colours by position.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Downloads;
import com.db.nascorp.demo.Utils.DownloadFileClass;

import java.util.List;

public class AdapterForDownloads extends RecyclerView.Adapter<AdapterForDownloads.MyViewHolder> {
    private Context mContext;
    /**
     * Kept as passed in and read twice: once when a row is bound and again when its confirm button
     * is pressed, so list changes made between those moments reach the download.
     */
    private List<Downloads> mList;

    public AdapterForDownloads(Context mContext, List<Downloads> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_downloads, parent, false);
        return new AdapterForDownloads.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterForDownloads.MyViewHolder holder, int position) {
        // Any exception during binding is printed and swallowed, and the steps after the failing
        // one are not run for that row.
        try {
            if (mList != null && mList.size() > 0) {
                // A null or empty title falls back to the R.string.na text; the description and
                // date below follow the same rule.
                if (mList.get(position).getTitle() != null && !mList.get(position).getTitle().equalsIgnoreCase("")) {
                    holder.tv_Title.setText(mList.get(position).getTitle());
                } else {
                    holder.tv_Title.setText(mContext.getResources().getString(R.string.na));
                }
                if (mList.get(position).getDescription() != null && !mList.get(position).getDescription().equalsIgnoreCase("")) {
                    holder.tv_desc.setText(mList.get(position).getDescription());
                } else {
                    holder.tv_desc.setText(mContext.getResources().getString(R.string.na));
                }
                if (mList.get(position).getDate() != null && !mList.get(position).getDate().equalsIgnoreCase("")) {
                    // Keeps the text before the first comma, splits it on hyphens and shows the
                    // first two pieces on separate lines, so a value shaped like "d-m-y, t" shows
                    // d above m.
                    String dates[] = mList.get(position).getDate().trim().split(",");
                    String splitDate[] = dates[0].split("-");
                    String date = splitDate[0];
                    // If the part before the comma has no hyphen, index 1 does not exist and this
                    // throws, so the outer catch skips the click listener and colour steps for
                    // this row.
                    String month = splitDate[1];
                    holder.tv_date.setText(date + "\n" + month);
                } else {
                    holder.tv_date.setText(mContext.getResources().getString(R.string.na));
                }
                // The listener captures the position from bind time and looks the item up again
                // only after the user confirms.
                holder.tv_down.setOnClickListener(view -> {
                    new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("Are you sure?")
                            .setContentText("Do you want to download the attachment!")
                            .setConfirmText("Yes")
                            .setConfirmClickListener(sDialog -> {
                                // The dialog is dismissed before the lookup, so it closes even if
                                // the code below throws.
                                sDialog.dismissWithAnimation();
                                try {
                                    // An item without an attachment object gets a toast instead of
                                    // a download; when the attachment exists, its three strings
                                    // are passed on as they are, including any that are null.
                                    if (mList.get(position).getAttachment() != null) {
                                        String serving_url = mList.get(position).getAttachment().getServingUrl();
                                        String download_file_path = mList.get(position).getAttachment().getDownload_file_path();
                                        String savefilename = mList.get(position).getAttachment().getSavefilename();
                                        DownloadFileClass.mDownloadFileHere(mContext, serving_url, download_file_path, savefilename);
                                    } else {
                                        Toast.makeText(mContext, mContext.getResources().getString(R.string.no_attachments), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            })
                            .setCancelText("No")
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            })
                            .show();
                });
                // Chooses one of seven colours from position modulo 7, so the pattern repeats
                // every seven rows; for example, position 9 gives 9 % 7 = 2 and the R.color.leave
                // colour.
                if (position % 7 == 0) {
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.present));
                } else if (position % 7 == 1) {
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.absent));
                } else if (position % 7 == 2) {
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.leave));
                } else if (position % 7 == 3) {
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.half_day));
                } else if (position % 7 == 4) {
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.holiday));
                } else if (position % 7 == 5) {
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.payonline));
                } else if (position % 7 == 6) {
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The row count is read from the constructor's list each time RecyclerView asks, so it
        // follows later changes to that list.
        return mList.size();
    }

    /**
     * Finds the row's five views once per inflated layout, so rebinding a recycled row reuses them
     * without searching again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_Title, tv_down, tv_desc, tv_date;
        private View mViewColor;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_Title = itemView.findViewById(R.id.tv_Title);
            tv_down = itemView.findViewById(R.id.tv_down);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            tv_date = itemView.findViewById(R.id.tv_date);
            mViewColor = itemView.findViewById(R.id.mViewColor);
        }
    }
}
