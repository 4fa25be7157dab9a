/*
 * Lists organization policies as cards showing the title, the description, a "Type : name" line
 * and an attachment marker, and opens a bottom sheet with the full policy when a card is tapped.
 * Inside the sheet, tapping the attachment name asks for confirmation in a SweetAlertDialog. On
 * Yes, the attachment's serving URL, download path and save name go to
 * DownloadFileClass.mDownloadFileHere. Each nested listener reads the policy from mList again by
 * the index captured at bind time, so the list must keep its order while a sheet or dialog is
 * open.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.OrganizationPolicies.OrgPolicies;
import com.db.nascorp.demo.Utils.DownloadFileClass;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

public class AdapterForOrganizationPolicies extends RecyclerView.Adapter<AdapterForOrganizationPolicies.MyViewHolder> {

    private Context mContext;
    /**
     * Backs both the cards and every listener; getItemCount calls size() on it directly, so it
     * must not be null.
     */
    private List<OrgPolicies> mList;

    public AdapterForOrganizationPolicies(Context mContext, List<OrgPolicies> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public AdapterForOrganizationPolicies.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_org_policies, parent, false);
        return new AdapterForOrganizationPolicies.MyViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterForOrganizationPolicies.MyViewHolder holder, int position) {
        try {
            if (mList != null && mList.size() > 0) {

                // The holder's absolute adapter position is used as the list index instead of the
                // position argument. This one captured value serves every lookup in this bind and
                // in the listeners created below.
                int absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();

                holder.tv_Title.setText(mList.get(absoluteAdapterPosition).getTitle());
                holder.tv_Desc.setText(mList.get(absoluteAdapterPosition).getDescription());
                // A type name of, say, Circular yields "Type : Circular".
                String typeText = "Type" + " : " + mList.get(absoluteAdapterPosition).getTypeName();
                holder.tv_Type.setText(typeText);
                // An attachment counts as present only when the attachment object exists and its
                // filename is non-null and non-empty. Visibility is set in both branches because a
                // recycled holder would otherwise keep the previous card's state.
                if (mList.get(absoluteAdapterPosition).getAttachment() != null && mList.get(absoluteAdapterPosition).getAttachment().getFilename() != null && !mList.get(absoluteAdapterPosition).getAttachment().getFilename().equalsIgnoreCase("")) {
                    holder.tv_attachment.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_attachment.setVisibility(View.GONE);
                }

                holder.cv_card_main.setOnClickListener(view -> {
                    // A new sheet is built from layout_for_org_policies_details on every tap;
                    // touching outside it or tapping its title dismisses it.
                    BottomSheetDialog mBottomSheet = new BottomSheetDialog(mContext);
                    mBottomSheet.setContentView(R.layout.layout_for_org_policies_details);
                    mBottomSheet.setCanceledOnTouchOutside(true);

                    // The sheet reuses the card layout's ids but maps them differently: tv_Title
                    // shows the type name and tv_Type shows the policy title.
                    TextView tv_actionBarTitle = mBottomSheet.findViewById(R.id.tv_Title);
                    tv_actionBarTitle.setText(mList.get(absoluteAdapterPosition).getTypeName());
                    tv_actionBarTitle.setOnClickListener(v -> mBottomSheet.dismiss());

                    TextView tv_Title = mBottomSheet.findViewById(R.id.tv_Type);
                    tv_Title.setText(mList.get(absoluteAdapterPosition).getTitle());

                    TextView tv_Desc = mBottomSheet.findViewById(R.id.tv_Desc);
                    tv_Desc.setText(mList.get(absoluteAdapterPosition).getDescription());

                    TextView tv_attachment = mBottomSheet.findViewById(R.id.tv_attachment);
                    if (mList.get(absoluteAdapterPosition).getAttachment() != null && mList.get(absoluteAdapterPosition).getAttachment().getFilename() != null && !mList.get(absoluteAdapterPosition).getAttachment().getFilename().equalsIgnoreCase("")) {
                        holder.tv_attachment.setVisibility(View.VISIBLE);

                        tv_attachment.setText(mList.get(absoluteAdapterPosition).getAttachment().getFilename());

                        // The download starts only after the user confirms in the dialog; No just
                        // dismisses it.
                        tv_attachment.setOnClickListener(v -> {
                            new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("Are you sure?")
                                    .setContentText("Do you want to download the attachment!")
                                    .setConfirmText("Yes")
                                    .setConfirmClickListener(sweetAlertDialog -> {

                                        // The dialog is dismissed before the download begins. Any
                                        // exception from reading the attachment fields or from
                                        // mDownloadFileHere is caught and printed, so a failed tap
                                        // does not crash the sheet.
                                        sweetAlertDialog.dismissWithAnimation();

                                        try {
                                            String servingUrl = mList.get(absoluteAdapterPosition).getAttachment().getServingUrl();
                                            String downloadPath = mList.get(absoluteAdapterPosition).getAttachment().getDownload_file_path();
                                            String saveFileName = mList.get(absoluteAdapterPosition).getAttachment().getSavefilename();
                                            DownloadFileClass.mDownloadFileHere(mContext, servingUrl, downloadPath, saveFileName);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    })
                                    .setCancelText("No")
                                    .setCancelClickListener(sweetAlertDialog -> sweetAlertDialog.dismissWithAnimation())
                                    .show();
                        });
                    } else {
                        tv_attachment.setVisibility(View.GONE);
                    }

                    // Shown only after every view in the sheet has been filled.
                    mBottomSheet.show();
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_Title, tv_Desc, tv_Type, tv_attachment;
        private CardView cv_card_main;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_Title = itemView.findViewById(R.id.tv_Title);
            tv_Desc = itemView.findViewById(R.id.tv_Desc);
            tv_Type = itemView.findViewById(R.id.tv_Type);
            tv_attachment = itemView.findViewById(R.id.tv_attachment);
            cv_card_main = itemView.findViewById(R.id.cv_card_main);

        }
    }
}
