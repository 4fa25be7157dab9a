/*
 * Lists the documents an admission registration asks for, one row per AdmDocuments entry, each
 * with an attach icon and a cross for clearing the chosen file. The hosting
 * TchAdmissionAddNewRegistrationActivity does the actual file picking. Tapping the attach icon
 * stores this row's file-name view, cross view and online code in that activity's fields and then
 * calls its mOpenFileChooser, so the adapter works only inside that activity.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration.Entity.AdmDocuments;
import com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration.TchAdmissionAddNewRegistrationActivity;

import java.util.List;

public class AdapterForDoc extends RecyclerView.Adapter<AdapterForDoc.MyViewHolder> {
    private Context mContext;
    private List<AdmDocuments> mList;

    public AdapterForDoc(Context mContext, List<AdmDocuments> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_custom_doc,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            if (mList != null && mList.size()>0) {
                holder.tvDocName.setText(mList.get(holder.getAbsoluteAdapterPosition()).getName());

                    // The online code is read from the holder's current position when the icon is
                    // tapped, not when the row is bound.
                    holder.iv_attachmentDoc.setOnClickListener(view -> mChooseDocFromDevice(holder.tv_attachment_fileName, holder.iv_cross_image, mList.get(holder.getAbsoluteAdapterPosition()).getOnlineCode(),view));

                    // Clearing only empties the displayed file name and hides the cross; this
                    // lambda does not touch the activity's stored fields.
                    holder.iv_cross_image.setOnClickListener(view -> {
                        holder.tv_attachment_fileName.setText("");
                        holder.iv_cross_image.setVisibility(View.GONE);
                    });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView tvDocName;
        private ImageView iv_attachmentDoc;
        private TextView tv_attachment_fileName;
        private ImageView iv_cross_image;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tvDocName = itemView.findViewById(R.id.tvDocName);
            iv_attachmentDoc = itemView.findViewById(R.id.iv_attachmentDoc);
            tv_attachment_fileName = itemView.findViewById(R.id.tv_attachment_fileName);
            iv_cross_image = itemView.findViewById(R.id.iv_cross_image);

        }
    }
    /**
     * Each tap overwrites the same three activity fields, so the activity holds only the views of
     * the row tapped last, and any later handling of the chosen file targets that row. The
     * "Required Doc" label is passed to the chooser unchanged.
     */
    private void mChooseDocFromDevice(TextView textView, ImageView imageView, String onlineCode, View view) {
        ((TchAdmissionAddNewRegistrationActivity)view.getContext()).mTextViewFileName = textView;
        ((TchAdmissionAddNewRegistrationActivity)view.getContext()).mImageViewCross = imageView;
        ((TchAdmissionAddNewRegistrationActivity)view.getContext()).mOnlineCode = onlineCode;
        ((TchAdmissionAddNewRegistrationActivity)view.getContext()).mOpenFileChooser("Required Doc");
    }
}
