/*
 * Binds a list of RegDocuments to rows inflated from layout_for_adm_reg_doc, showing each
 * document's type, an optional submit date and a submitted or pending icon. Tapping a row's
 * attachment area has two outcomes. For a pending document it hands the row's ids and filename
 * view to AdmRegDocumentsActivity and starts mTakePictureIntent. For a submitted document it shows
 * an alert instead. When a document has an attachment, the download area opens a bottom sheet that
 * loads the image with Picasso. The constructor's list is held by reference and read on every bind
 * and click.
 */
package com.db.nascorp.demo.AdmCandidateLogin.RecyclerViewAdapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdmCandidateLogin.Activities.AdmRegDocumentsActivity;
import com.db.nascorp.demo.AdmCandidateLogin.Entity.RegDocuments;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterForAdmRegDoc extends RecyclerView.Adapter<AdapterForAdmRegDoc.MyViewHolder> {

    /**
     * Used to load the status drawables, to build both dialogs and as the Picasso context.
     */
    private final Context mContext;
    private final List<RegDocuments> mList;

    public AdapterForAdmRegDoc(Context mContext, List<RegDocuments> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_name;
        private final TextView tv_SubmitDate;
        private final TextView tv_downloadFile;
        private final TextView tv_attachment_fileName;
        private final LinearLayout ll_download;
        private final LinearLayout ll_attachment;

        /**
         * Looks up each row view once so later binds can reuse them. If an id is missing from the
         * layout, its field is null and the bind throws inside its catch.
         */
        public MyViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_SubmitDate = view.findViewById(R.id.tv_SubmitDate);
            ll_download = view.findViewById(R.id.ll_download);

            tv_downloadFile = view.findViewById(R.id.tv_downloadFile);

            ll_attachment = view.findViewById(R.id.ll_attachment);
            tv_attachment_fileName = view.findViewById(R.id.tv_attachment_fileName);
        }
    }

    @NonNull
    @Override
    public AdapterForAdmRegDoc.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_adm_reg_doc, parent, false);
        return new AdapterForAdmRegDoc.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterForAdmRegDoc.MyViewHolder holder, int position) {
        try {
            if (mList != null && mList.size() > 0) {
                // The index comes from the holder rather than the position argument. The click
                // listeners below capture this value, so they act on the row index as it stood at
                // the last bind.
                int pos = holder.getBindingAdapterPosition();

                holder.tv_name.setText(mList.get(pos).getDocumentType());
                String downloadText = "Download "+mList.get(pos).getDocumentType();
                holder.tv_downloadFile.setText(downloadText);

                // The submit date line appears only for a non-null, non-empty date. Setting GONE
                // otherwise matters because a recycled holder keeps the visibility from the row it
                // showed before.
                if(mList.get(pos).getSubmitDate() != null && !mList.get(pos).getSubmitDate().equalsIgnoreCase("")){
                    holder.tv_SubmitDate.setVisibility(View.VISIBLE);
                    String submitDateText = "Submit Date : "+mList.get(pos).getSubmitDate();
                    holder.tv_SubmitDate.setText(submitDateText);
                }
                else{
                    holder.tv_SubmitDate.setVisibility(View.GONE);
                }


                Drawable img;
                // Submitted documents get approve_new and all others get pending_leave, placed at
                // the right end of the name text.
                if(mList.get(pos).isSubmitted()){
                    img = ContextCompat.getDrawable(mContext, R.drawable.approve_new);
                }
                else {
                    img = ContextCompat.getDrawable(mContext, R.drawable.pending_leave);
                }

                holder.tv_name.setCompoundDrawablesWithIntrinsicBounds( null, null, img, null);



                holder.ll_attachment.setOnClickListener(view -> {

                    // For a pending document, the activity receives the row's filename view, docId
                    // and id before mTakePictureIntent runs, so whatever it does next can tie the
                    // result to this document. The cast requires the view's context to be an
                    // AdmRegDocumentsActivity.
                    if (!mList.get(pos).isSubmitted()) {
                        ((AdmRegDocumentsActivity) (view.getContext())).tv_attachment_fileName = holder.tv_attachment_fileName;
                        ((AdmRegDocumentsActivity) (view.getContext())).mDocID = mList.get(pos).getDocId();
                        ((AdmRegDocumentsActivity) (view.getContext())).mId = mList.get(pos).getId();
                        ((AdmRegDocumentsActivity) (view.getContext())).mTakePictureIntent();
                    } else {
                        // A submitted document opens no picture flow. The alert cannot be
                        // cancelled, so only its Ok button closes it.
                        final SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.SUCCESS_TYPE);
                        dialog.setTitleText("Alert !");
                        dialog.setContentText("The document has already been successfully submitted !!");
                        dialog.setCancelable(false);
                        dialog.show();

                        dialog.setConfirmText("Ok").setConfirmClickListener(sweetAlertDialog -> {
                            dialog.dismissWithAnimation();
                        });
                    }

                });

                // The download area is shown and given a listener only when an attachment object
                // exists; otherwise it is hidden.
                if (mList.get(pos).getAttachment() != null) {
                    holder.ll_download.setVisibility(View.VISIBLE);
                    holder.ll_download.setOnClickListener(view -> {

                        BottomSheetDialog sheetDialog = new BottomSheetDialog(mContext);
                        sheetDialog.setContentView(R.layout.layout_for_view_doc);
                        // Touches outside do not close the sheet, but the title's click listener
                        // below dismisses it.
                        sheetDialog.setCanceledOnTouchOutside(false);

                        TextView tv_title = sheetDialog.findViewById(R.id.tv_title);
                        ImageView iv_download = sheetDialog.findViewById(R.id.iv_download);

                        // If either view is missing from layout_for_view_doc, the sheet is still
                        // shown, only without the title and image.
                        if (tv_title != null && iv_download != null) {
                            String title = "View "+ mList.get(pos).getDocumentType();
                            tv_title.setText(title);
                            tv_title.setOnClickListener(view1 -> {
                                sheetDialog.dismiss();
                            });

                            // A null or empty serving URL falls back to BASE_URL_After_Login plus
                            // /images/stu.png.
                            if (mList.get(pos).getAttachment().getServingUrl() != null && !mList.get(pos).getAttachment().getServingUrl().equalsIgnoreCase("")) {
                                Picasso.with(mContext)
                                        .load(mList.get(pos).getAttachment().getServingUrl())
                                        .into(iv_download);
                            } else {
                                Picasso.with(mContext)
                                        .load(Api.BASE_URL_After_Login + "/images/stu.png")
                                        .into(iv_download);
                            }
                        }
                        sheetDialog.show();
                    });
                } else {
                    holder.ll_download.setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {
            // Any exception during binding is printed and swallowed, so the row keeps whatever was
            // set before the failure.
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count is read from the shared list each time, so changes to that list show only
        // after the adapter is notified.
        return mList.size();
    }
}
