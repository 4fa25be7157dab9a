/*
 * Lists a homework's attachments as underlined file names, one row per element of the list given
 * to the constructor. Tapping a name opens a warning dialog, and only its "Yes" button starts the
 * download. That button passes the attachment's serving URL, download path and save name to
 * DownloadFileClass.mDownloadFileHere. The row count is the size of the same list.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.HomeWork.HomeWorkAttachment;
import com.db.nascorp.demo.Utils.DownloadFileClass;

import java.util.List;

/**
 * Binds each HomeWorkAttachment to a row holding a single clickable text view.
 */
public class AdapterForHomeworkDetailsAttachments extends RecyclerView.Adapter<AdapterForHomeworkDetailsAttachments.MyViewHolder> {
    /**
     * Attachments shown, read by position in every bind and again when a download is confirmed.
     */
    private List<HomeWorkAttachment> mList;
    /**
     * Used to build the confirmation dialog and handed to the download helper.
     */
    private Context mContext;

    public AdapterForHomeworkDetailsAttachments(List<HomeWorkAttachment> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attach set to false lets the row take the parent's layout
        // params, while RecyclerView adds the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_homework_details_attchments, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        try {
            if (mList != null && !mList.isEmpty()) {

                // The plain file name set here is replaced at once by the underlined copy built
                // below.
                holder.tv_download.setText(mList.get(position).getFilename());
                SpannableString content = new SpannableString(mList.get(position).getFilename());
                // The underline covers the whole name, from index 0 to its length, with no span
                // flags.
                content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                holder.tv_download.setText(content);

                // The dialog is built anew on every tap, so nothing is downloaded unless the user
                // confirms.
                holder.tv_download.setOnClickListener(v -> new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Are you sure?")
                        .setContentText("Do you want to download the attachment!")
                        .setConfirmText("Yes")
                        .setConfirmClickListener(sweetAlertDialog -> {
                            // The dialog closes before the download call, so it is gone even if
                            // that call throws.
                            sweetAlertDialog.dismissWithAnimation();
                            try {
                                // The position captured at bind time picks which attachment is
                                // downloaded.
                                String mFile_url_path = mList.get(position).getServingUrl();
                                String mFile_path = mList.get(position).getDownload_file_path();
                                String mFile_Name = mList.get(position).getSavefilename();

                                DownloadFileClass.mDownloadFileHere(mContext, mFile_url_path, mFile_path, mFile_Name);

                            } catch (Exception e) {
                                // A failed download is only logged, and the user sees nothing
                                // further.
                                e.printStackTrace();
                            }
                        })
                        .setCancelText("No")
                        .setCancelClickListener(sweetAlertDialog -> sweetAlertDialog.dismissWithAnimation())
                        .show());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // One row per attachment.
        return mList.size();
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_download;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The text view is looked up once per holder and reused on each bind.
            tv_download = itemView.findViewById(R.id.tv_download);
        }
    }


}
