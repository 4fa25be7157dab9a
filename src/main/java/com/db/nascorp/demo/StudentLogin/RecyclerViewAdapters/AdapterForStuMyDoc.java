/*
 * Lists the student's documents, with each row showing the name and a "Download <name>" label.
 * Tapping the attachment area, when the document allows a student upload, stores the row's
 * file-name view and document id in the hosting StuMyDocumentsActivity and calls its
 * mTakePictureIntent; otherwise a toast refuses. When a document has an attachment, tapping the
 * download area opens a bottom sheet that loads the attachment image with Picasso from its serving
 * URL, or a fallback image under BASE_URL_After_Login when that URL is missing. The click handlers
 * need the row's context to be StuMyDocumentsActivity.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.StudentLogin.Activities.StuMyDocumentsActivity;
import com.db.nascorp.demo.StudentLogin.Entity.MyDocuments.MyDocuments;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterForStuMyDoc extends RecyclerView.Adapter<AdapterForStuMyDoc.MyViewHolder> {

    private Context mContext;
    private List<MyDocuments> mList;

    /**
     * Keeps the caller's list reference. Changes to that list show only after the caller notifies
     * the adapter.
     */
    public AdapterForStuMyDoc(Context mContext , List<MyDocuments> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_for_my_doc,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        try {
            if (mList!=null && mList.size()>0){
                // Captured once per bind. Both click listeners below use this captured index, not
                // the row's position at click time.
                int bindingAdapterPosition = holder.getBindingAdapterPosition();
                holder.tv_name.setText(mList.get(bindingAdapterPosition).getName());
                String fileName = "Download "+mList.get(bindingAdapterPosition).getName();
                holder.tv_downloadFile.setText(fileName);
                // Set again on every bind, because recycled holders would otherwise keep the
                // previous row's listener.
                holder.ll_attachment.setOnClickListener(view -> {
                    // The cast runs when the click happens, outside the try block. The activity's
                    // fields are set before mTakePictureIntent is called, so they hold this row's
                    // file-name view and id when it runs.
                    if (mList.get(bindingAdapterPosition).isStu_add()){
                        ((StuMyDocumentsActivity)view.getContext()).tv_attachment_fileName = holder.tv_attachment_fileName;
                        ((StuMyDocumentsActivity)view.getContext()).mDocID = mList.get(bindingAdapterPosition).getId();
                        ((StuMyDocumentsActivity)view.getContext()).mTakePictureIntent();
                    }else{
                        Toast.makeText(mContext,"You are not authorized to upload this document.",Toast.LENGTH_LONG).show();
                    }
                });

                // VISIBLE is set explicitly because a recycled holder may still have GONE from an
                // earlier row without an attachment.
                if (mList.get(bindingAdapterPosition).getAttachment()!=null){
                    holder.ll_download.setVisibility(View.VISIBLE);
                    holder.ll_download.setOnClickListener(view -> {
                        // A new bottom sheet is created on each tap and is not kept by the
                        // adapter.
                        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);
                        bottomSheetDialog.setContentView(R.layout.layout_for_view_doc);
                        // Touching outside does not close the sheet. Tapping the title dismisses
                        // it.
                        bottomSheetDialog.setCanceledOnTouchOutside(false);
                        TextView tv_title = bottomSheetDialog.findViewById(R.id.tv_title);
                        ImageView iv_download = bottomSheetDialog.findViewById(R.id.iv_download);
                        // If either view is missing from the layout, the sheet is still shown, but
                        // without a title or image.
                        if (tv_title!=null && iv_download!=null){
                            String titleText = "View "+mList.get(bindingAdapterPosition).getName();
                            tv_title.setText(titleText);
                            tv_title.setOnClickListener(view1 -> {
                                bottomSheetDialog.dismiss();
                            });

                            // A null or empty serving URL falls back to the image at
                            // BASE_URL_After_Login + "/images/stu.png".
                            if (mList.get(bindingAdapterPosition).getAttachment().getServingUrl()!=null && !mList.get(bindingAdapterPosition).getAttachment().getServingUrl().equalsIgnoreCase("")){
                                // Picasso loads the image asynchronously, so the sheet can appear
                                // before the image does.
                                Picasso.with(mContext)
                                        .load(mList.get(bindingAdapterPosition).getAttachment().getServingUrl())
                                        .into(iv_download);
                            }else{
                                String mStudentImageUrl = Api.BASE_URL_After_Login + "/images/stu.png";
                                Picasso.with(mContext).load(mStudentImageUrl).into(iv_download);
                            }
                        }
                        bottomSheetDialog.show();
                    });
                }else{
                    holder.ll_download.setVisibility(View.GONE);
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // The count reads the list given to the constructor.
        return mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{

        private final TextView tv_name;
        private final TextView tv_attachment_fileName;
        private final LinearLayout ll_attachment;
        private final TextView tv_downloadFile;
        private final LinearLayout ll_download;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_name = itemView.findViewById(R.id.tv_name);
            tv_attachment_fileName = itemView.findViewById(R.id.tv_attachment_fileName);
            ll_attachment = itemView.findViewById(R.id.ll_attachment);
            tv_downloadFile = itemView.findViewById(R.id.tv_downloadFile);
            ll_download = itemView.findViewById(R.id.ll_download);
        }
    }
}
