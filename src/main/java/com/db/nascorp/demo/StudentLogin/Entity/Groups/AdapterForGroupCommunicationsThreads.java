/*
 * Shows a group communication thread in a RecyclerView, one row per ComThreads message, each row
 * inflating a layout that holds both a sent and a received block. onBindViewHolder compares each
 * message's creator id with the uid saved under LoginDetails to choose the block, then fills in
 * sender, text, date and time. When an attachment filename exists, it wires a confirm dialog that
 * passes the attachment's serving URL, path and save name to DownloadFileClass. The sender label
 * colour cycles through seven colours by row position.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Groups;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.Utils.DownloadFileClass;

import java.util.List;

public class AdapterForGroupCommunicationsThreads extends RecyclerView.Adapter<AdapterForGroupCommunicationsThreads.MyViewHolder> {

    /**
     * The list is kept by reference, not copied, and must not be null, because getItemCount calls
     * size() on it with no check.
     */
    private List<ComThreads> mList;
    /**
     * Supplies the SharedPreferences, resources, colours and dialog host used while binding.
     */
    private Context mContext;

    public AdapterForGroupCommunicationsThreads(Context mContext, List<ComThreads> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Each row gets both message blocks; binding turns only one of them VISIBLE and never
        // hides the other.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_group_com_chat, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is only reused for
        // the same position. This keeps the visibility and listeners set in onBindViewHolder from
        // leaking into another message's row, at the cost of inflating one view per position.
        return position;
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int pos) {
        // Any exception while binding is caught and printed, leaving the row partly filled instead
        // of crashing the list.
        try {
            if (mList != null && mList.size() > 0) {
                // The sender check and the fields below are all read at pos.
                // The uid saved at login, defaulting to 0 when it is absent. Messages with creator
                // id 0 then count as the user's own and take the sent branch.
                int myUid = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE).getInt("uid", 0);
                // Example: with saved uid 42, a message created by 42 goes to the sent block
                // labelled with the "me" string, while one created by 7 goes to the received
                // block.
                if (mList.get(pos).getCreatedById() == myUid) {
                    holder.ll_for_send_message.setVisibility(View.VISIBLE);
                    holder.tv_from_send.setText(mContext.getResources().getString(R.string.me));
                    holder.tv_message_send.setText(mList.get(pos).getDescription());
                    // Null date or time becomes an empty string, so a missing date gives " 10:30"
                    // rather than "null 10:30".
                    String date1 = mList.get(pos).getDate() == null ? "" : mList.get(pos).getDate();
                    String time1 = mList.get(pos).getTime() == null ? "" : mList.get(pos).getTime();
                    holder.tv_message_Time_send.setText(date1 + " " + time1);
                    // The link appears only when both the attachment and its filename are
                    // non-null, and it shows the filename as its text.
                    if (mList.get(pos).getAttachment()!=null && mList.get(pos).getAttachment().getFilename()!=null) {
                        holder.tv_AttachmentSend.setVisibility(View.VISIBLE);
                        holder.tv_AttachmentSend.setText(mList.get(pos).getAttachment().getFilename());
                        // The click opens a warning dialog; only Yes starts the download, and No
                        // just dismisses it.
                        holder.tv_AttachmentSend.setOnClickListener(v -> new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Are you sure?")
                                .setContentText("Do you want to download the attachment!")
                                .setConfirmText("Yes")
                                .setConfirmClickListener(sDialog -> {
                                    sDialog.dismissWithAnimation();
                                    try {
                                        // pos was captured at bind time, so the download uses
                                        // whatever item sits at that index when Yes is pressed.
                                        if (mList.get(pos).getAttachment()!=null) {
                                            String fileURL = mList.get(pos).getAttachment().getServingUrl();
                                            String dir = mList.get(pos).getAttachment().getDownload_file_path();
                                            String fileName = mList.get(pos).getAttachment().getSavefilename();
                                            // Any exception thrown from the download call is
                                            // caught and printed below.
                                            DownloadFileClass.mDownloadFileHere(mContext, fileURL, dir, fileName);
                                        } else {
                                            // Reached only if the attachment became null after
                                            // binding, since the link is shown only when one
                                            // exists.
                                            Toast.makeText(mContext, mContext.getResources().getString(R.string.no_attachments), Toast.LENGTH_SHORT).show();
                                        }

                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }

                                })
                                .setCancelText("No")
                                .setCancelClickListener(SweetAlertDialog::dismissWithAnimation).show());
                    }
                } else {
                    holder.ll_for_received_message.setVisibility(View.VISIBLE);
                    // Creator id 0 gets here only when the saved uid is non-zero, and then it is
                    // labelled "Admin" instead of a name; for example, with uid 42, a creator id
                    // of 0 shows "Admin".
                    holder.tv_from.setText(mList.get(pos).getCreatedById() == 0 ? "Admin" : mList.get(pos).getCreatedBy());
                    holder.tv_message.setText(mList.get(pos).getDescription());
                    String date1 = mList.get(pos).getDate() == null ? "" : mList.get(pos).getDate();
                    String time1 = mList.get(pos).getTime() == null ? "" : mList.get(pos).getTime();
                    holder.tv_message_Time.setText(date1 + " " + time1);
                    if (mList.get(pos).getAttachment()!=null && mList.get(pos).getAttachment().getFilename()!=null) {
                        // Same confirm-and-download flow as the sent branch, driven from the
                        // received block's link.
                        holder.tv_AttachmentReceived.setVisibility(View.VISIBLE);
                        holder.tv_AttachmentReceived.setText(mList.get(pos).getAttachment().getFilename());
                        holder.tv_AttachmentReceived.setOnClickListener(v -> new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Are you sure?")
                                .setContentText("Do you want to download the attachment!")
                                .setConfirmText("Yes")
                                .setConfirmClickListener(sDialog -> {
                                    sDialog.dismissWithAnimation();
                                    try {
                                        if (mList.get(pos).getAttachment()!=null) {
                                            String fileURL = mList.get(pos).getAttachment().getServingUrl();
                                            String dir = mList.get(pos).getAttachment().getDownload_file_path();
                                            String fileName = mList.get(pos).getAttachment().getSavefilename();
                                            DownloadFileClass.mDownloadFileHere(mContext, fileURL, dir, fileName);
                                        } else {
                                            Toast.makeText(mContext, mContext.getResources().getString(R.string.no_attachments), Toast.LENGTH_SHORT).show();
                                        }

                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }

                                })
                                .setCancelText("No")
                                .setCancelClickListener(SweetAlertDialog::dismissWithAnimation).show());
                    }
                }

                // The colour index is pos % 7, so positions 0, 7 and 14 share the present colour
                // and 1 and 8 share absent. Both sender labels are coloured, though only the
                // visible block shows it. Colour follows position, not sender, so one sender can
                // show in several colours.
                if (pos % 7 == 0) {
                    holder.tv_from.setTextColor(ContextCompat.getColor(mContext, R.color.present));
                    holder.tv_from_send.setTextColor(ContextCompat.getColor(mContext, R.color.present));

                } else if (pos % 7 == 1) {
                    holder.tv_from.setTextColor(ContextCompat.getColor(mContext, R.color.absent));
                    holder.tv_from_send.setTextColor(ContextCompat.getColor(mContext, R.color.absent));

                } else if (pos % 7 == 2) {
                    holder.tv_from.setTextColor(ContextCompat.getColor(mContext, R.color.leave));
                    holder.tv_from_send.setTextColor(ContextCompat.getColor(mContext, R.color.leave));

                } else if (pos % 7 == 3) {
                    holder.tv_from.setTextColor(ContextCompat.getColor(mContext, R.color.half_day));
                    holder.tv_from_send.setTextColor(ContextCompat.getColor(mContext, R.color.half_day));

                } else if (pos % 7 == 4) {
                    holder.tv_from.setTextColor(ContextCompat.getColor(mContext, R.color.holiday));
                    holder.tv_from_send.setTextColor(ContextCompat.getColor(mContext, R.color.holiday));

                } else if (pos % 7 == 5) {
                    holder.tv_from.setTextColor(ContextCompat.getColor(mContext, R.color.sky_blue));
                    holder.tv_from_send.setTextColor(ContextCompat.getColor(mContext, R.color.sky_blue));

                } else if (pos % 7 == 6) {
                    holder.tv_from.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
                    holder.tv_from_send.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Resolves every view of both blocks once per inflated row, so binding does no findViewById.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_from;
        private final TextView tv_message;
        private final TextView tv_message_Time;
        private final TextView tv_from_send;
        private final TextView tv_message_send;
        private final TextView tv_message_Time_send;
        private final LinearLayout ll_for_received_message;
        private final LinearLayout ll_for_send_message;
        private final TextView tv_AttachmentReceived;
        private final TextView tv_AttachmentSend;

        public MyViewHolder(View v) {
            super(v);
            tv_from = v.findViewById(R.id.tv_from);
            tv_message = v.findViewById(R.id.tv_message);
            tv_message_Time = v.findViewById(R.id.tv_message_Time);
            tv_from_send = v.findViewById(R.id.tv_from_send);
            tv_message_send = v.findViewById(R.id.tv_message_send);
            tv_message_Time_send = v.findViewById(R.id.tv_message_Time_send);
            // Looked up by the layout id ll_for_recived_message, whose spelling differs from the
            // field name.
            ll_for_received_message = v.findViewById(R.id.ll_for_recived_message);
            ll_for_send_message = v.findViewById(R.id.ll_for_send_message);
            tv_AttachmentReceived = v.findViewById(R.id.tv_AttachmentReceived);
            tv_AttachmentSend = v.findViewById(R.id.tv_AttachmentSend);
        }
    }
}
