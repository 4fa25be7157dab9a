/*
 * Lists results with one row each for name and date, and downloads a row's attachment when it is
 * tapped. The tap hands the attachment's serving URL, download path and file name to
 * DownloadFileClass.mDownloadFileHere. A result with no attachment shows a toast instead.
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

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.Results.StudentResultData;
import com.db.nascorp.demo.Utils.DownloadFileClass;

import java.util.List;

/**
 * One row per published result (exam name and date); a tap opens the result sheet.
 */
public class AdapterForResults extends RecyclerView.Adapter<AdapterForResults.MyViewHolder> {

    private final Context mContext;
    private final List<StudentResultData> mList;

    public AdapterForResults(Context mContext, List<StudentResultData> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_results, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        StudentResultData mResult = mList.get(position);
        // A missing name shows the "not available" string and a missing date shows nothing. Both
        // branches set text, so a recycled row never keeps an old value.
        holder.tv_name.setText(mResult.getName() != null ? mResult.getName() : mContext.getResources().getString(R.string.na));
        holder.tv_date.setText(mResult.getDate() != null ? mResult.getDate() : "");
        // The whole row is the click target. The listener is replaced on each bind and captures
        // this row's result.
        holder.itemView.setOnClickListener(view -> {
            try {
                // Only the attachment object is checked for null; its three fields go to the
                // download call as they are.
                if (mResult.getAttachment() != null) {
                    DownloadFileClass.mDownloadFileHere(mContext, mResult.getAttachment().getServingUrl(),
                            mResult.getAttachment().getDownload_file_path(), mResult.getAttachment().getSavefilename());
                } else {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.no_attachments), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Any exception from the download call goes to handleException, so a bad
                // attachment does not crash the list.
                AndroidUtils.handleException(e);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_name, tv_date;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_date = itemView.findViewById(R.id.tv_date);
        }
    }
}
