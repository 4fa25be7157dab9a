/*
 * Binds a list of task progress entries into rows that show the date, progress text, status and a
 * progress bar, and lets the user download an entry's attachment. onCreateViewHolder inflates the
 * row layout, and MyViewHolder looks up its views once. onBindViewHolder then fills those views
 * from the list item at the holder's adapter position. The status id decides how the bar and the
 * percentage label are set. A row whose attachment has a filename gets a down arrow on its date,
 * which opens a confirm dialog before handing the attachment's serving URL and paths to
 * DownloadFileClass.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.TaskManagement.ProgressList;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.Utils.DownloadFileClass;

import java.util.List;

public class AdapterForTaskProgress extends RecyclerView.Adapter<AdapterForTaskProgress.MyViewHolder> {

    /**
     * Used to load the arrow drawable and to build the download confirm dialog, so it has to be a
     * context that can show dialogs.
     */
    private Context mContext ;
    private List<ProgressList> mList;

    public AdapterForTaskProgress(Context mContext, List<ProgressList> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_task_progress,parent,false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            if(mList!=null && mList.size()>0){

                // The position is read from the holder rather than from the argument. The download
                // click lambda below captures this i, so it downloads the attachment of the item
                // bound at this moment.
                int i= holder.getAbsoluteAdapterPosition();

                String date = "Date : "+mList.get(i).getDate();
                holder.tv_Date.setText(date);

                String Progress = "Progress : "+mList.get(i).getProgress();
                holder.tv_taskProgress.setText(Progress);

                String Status="Task Status : "+mList.get(i).getStatus();
                holder.tv_status.setText(Status);

                // Status id 1 sets the bar to 5 while the label reads 0%, id 3 fills it to 100,
                // and id 2 uses the item's completion percentage. Any other id leaves the bar and
                // label as the recycled view last had them.
                if(mList.get(i).getStatusId()==1){
                    holder.mProgressBar.setProgress(5);
                    holder.tv_progress_count.setText("0%");
                }else if(mList.get(i).getStatusId()==2){
                    holder.mProgressBar.setProgress(mList.get(i).getCompPer());
                    // A completion of 5 is labelled 0%, the same as the status 1 case. For
                    // example, compPer 40 gives bar 40 and label "40%", while compPer 5 gives bar
                    // 5 and label "0%".
                    String count = mList.get(i).getCompPer()==5?"0%":mList.get(i).getCompPer()+"%";
                    holder.tv_progress_count.setText(count);
                }else if(mList.get(i).getStatusId()==3){
                    holder.mProgressBar.setProgress(100);
                    holder.tv_progress_count.setText("100%");
                }

                // Only an attachment whose filename is not empty gets the arrow and the click
                // handler.
                if(mList.get(i).getAttachment()!=null && !mList.get(i).getAttachment().getFilename().equalsIgnoreCase("")){
                    /**
                     * For Down Arrow
                     * */
                    Drawable img = ContextCompat.getDrawable(mContext, R.drawable.down);
                    // setCompoundDrawables draws with the drawable's own bounds, so these are set
                    // to its intrinsic size first; otherwise the arrow would have empty bounds.
                    img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());

                    holder.tv_Date.setCompoundDrawables(null, null,img, null);

                    holder.tv_Date.setOnClickListener(view -> new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("Are you sure?")
                            .setContentText("Do you want to download the attachment!")
                            .setConfirmText("Yes")
                            .setConfirmClickListener(sweetAlertDialog -> {
                                // The dialog closes before the download starts. Any exception
                                // thrown while reading the attachment or starting the download is
                                // printed, and nothing is shown to the user.
                                sweetAlertDialog.dismissWithAnimation();
                                try {
                                    String ServingUrl = mList.get(i).getAttachment().getServingUrl();
                                    String DownloadFilePath = mList.get(i).getAttachment().getDownload_file_path();
                                    String SaveFilePath = mList.get(i).getAttachment().getSavefilename();
                                    DownloadFileClass.mDownloadFileHere(mContext,ServingUrl,DownloadFilePath,SaveFilePath);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            })
                            .setCancelText("No")
                            .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                            .show());
                }else {
                    // Rows are recycled, so a row without an attachment has to clear the arrow and
                    // listener that an earlier item may have set on this view.
                    holder.tv_Date.setCompoundDrawables(null, null, null, null);
                    holder.tv_Date.setOnClickListener(null);
                }
            }
        }catch (Exception e){
            // Any exception while binding is printed, and the row keeps whatever had been set
            // before it was thrown.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the row's views once per inflated layout, so each bind only sets text and progress.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{

        private final TextView tv_taskProgress,tv_status,tv_progress_count,tv_Date;
        private final ProgressBar mProgressBar;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_taskProgress = itemView.findViewById(R.id.tv_taskProgress);
            tv_Date = itemView.findViewById(R.id.tv_Date);
            tv_status = itemView.findViewById(R.id.tv_status);
            mProgressBar = itemView.findViewById(R.id.mProgressBar);
            tv_progress_count = itemView.findViewById(R.id.tv_progress_count);
        }
    }
}
