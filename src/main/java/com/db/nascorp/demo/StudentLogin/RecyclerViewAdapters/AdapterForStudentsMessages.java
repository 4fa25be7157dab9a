/*
 * Renders a chat thread in a RecyclerView, one StudentMessages item per row. Each row holds both a
 * sent layout and a received layout, and binding makes one of them visible. onBindViewHolder
 * decides by the sender field: "me" fills the sent views and the read tick, and any other
 * non-empty value fills the received views. Each attachment becomes a clickable text view.
 * Clicking it asks for confirmation in a SweetAlertDialog, then passes the attachment's serving
 * URL, path and file name to DownloadFileClass.mDownloadFileHere. getItemViewType gives every
 * position its own view type, which controls how holders are reused.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.StudentMessages;
import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.db.nascorp.demo.Utils.DownloadFileClass;

import java.util.List;

public class AdapterForStudentsMessages extends RecyclerView.Adapter<AdapterForStudentsMessages.MyViewHolder> {

    /**
     * Used to build attachment text views, read colours and strings, and host the confirmation
     * dialog and toasts.
     */
    private Context mContext;

    /**
     * Messages in display order. The adapter keeps the caller's list and reads it again when an
     * attachment is clicked, so later changes to the list reach pending clicks.
     */
    private List<StudentMessages> mListOfStudentsChat;


    public AdapterForStudentsMessages(Context mContext, List<StudentMessages> mListOfStudentsChat) {
        this.mContext = mContext;
        this.mListOfStudentsChat = mListOfStudentsChat;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_students_chats, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Nothing is bound when the list is null or empty.
        if (mListOfStudentsChat != null && mListOfStudentsChat.size() > 0) {

            // A null or empty sender skips the rest of binding, so neither layout is made visible
            // here for that row.
            if (mListOfStudentsChat.get(position).getFrom() != null && !mListOfStudentsChat.get(position).getFrom().equalsIgnoreCase("")) {
                // The sender is matched against "me" ignoring case, so "Me" also counts as a sent
                // message.
                if (mListOfStudentsChat.get(position).getFrom().equalsIgnoreCase("me")) {
                    holder.ll_for_send_message.setVisibility(View.VISIBLE);
                    // The message text goes into both the title view and the body view of the sent
                    // layout.
                    holder.tv_Title_send.setText(mListOfStudentsChat.get(position).getMsg());
                    holder.tv_from_send.setText(mListOfStudentsChat.get(position).getFrom());
                    holder.tv_message_send.setText(mListOfStudentsChat.get(position).getMsg());
                    // The sent-on value is shown as given, with no formatting.
                    holder.tv_message_Time_send.setText(mListOfStudentsChat.get(position).getSent_on());

                    // Read state 2 shows the blue tick; 1 and every other value show the gray
                    // tick, drawn to the right of the time text.
                    if (mListOfStudentsChat.get(position).getReadId() == 1) {
                        holder.tv_message_Time_send.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.gray_tic, 0);
                    } else if (mListOfStudentsChat.get(position).getReadId() == 2) {
                        holder.tv_message_Time_send.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.blue_tic, 0);
                    } else {
                        holder.tv_message_Time_send.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.gray_tic, 0);
                    }


                    if (mListOfStudentsChat.get(position).getAttachments() != null && mListOfStudentsChat.get(position).getAttachments().size()>0){
                        holder.ll_attachment_send.setVisibility(View.VISIBLE);
                        // Earlier attachment views are removed first, so rebinding the same holder
                        // does not stack a second set.
                        holder.ll_attachment_send.removeAllViews();
                        for (int i = 0; i < mListOfStudentsChat.get(position).getAttachments().size(); i++) {

                            TextView textView = new TextView(mContext);
                            textView.setText(mListOfStudentsChat.get(position).getAttachments().get(i).getFilename());
                            // Each view is tagged with its attachment index, and the click handler
                            // compares the tag to the index captured in finalI.
                            textView.setTag(i);
                            textView.setTextColor(mContext.getResources().getColor(R.color.blue));
                            textView.setTextSize(15);

                            holder.ll_attachment_send.addView(textView);

                            // Copy of the loop counter, because a lambda can only capture an
                            // effectively final local.
                            int finalI = i;

                            // A click asks for confirmation first. Only "Yes" leads to a download;
                            // "No" just dismisses the dialog.
                            textView.setOnClickListener(view -> {
                                if (textView.getTag().toString().trim().equalsIgnoreCase(String.valueOf(finalI))) {
                                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE);
                                    sweetAlertDialog.setTitleText("Are you sure?")
                                            .setContentText("Do you want to download the attachment!")
                                            .setConfirmText("Yes")
                                            .setConfirmClickListener(sweetAlertDialog1 -> {

                                                // The dialog closes before the download is
                                                // attempted, whatever the download's outcome.
                                                sweetAlertDialog1.dismissWithAnimation();

                                                try {
                                                    // The attachments are looked up again at click time,
                                                    // using the position captured at bind time and the
                                                    // index in finalI.
                                                    if (mListOfStudentsChat.get(position).getAttachments() != null) {
                                                        String servingUrl = mListOfStudentsChat.get(position).getAttachments().get(finalI).getServingUrl();
                                                        String download_file_path = mListOfStudentsChat.get(position).getAttachments().get(finalI).getDownload_file_path();
                                                        String savefilename = mListOfStudentsChat.get(position).getAttachments().get(finalI).getSavefilename();

                                                        /*Generic Call for FileDownlader*/
                                                        DownloadFileClass.mDownloadFileHere(mContext, servingUrl, download_file_path, savefilename);
                                                    } else {
                                                        // Shown when the message's attachments are null at
                                                        // the moment of the click.
                                                        Toast.makeText(mContext, mContext.getResources().getString(R.string.no_attachments), Toast.LENGTH_SHORT).show();
                                                    }
                                                } catch (Exception e) {
                                                    // Errors while starting the download, including an
                                                    // index no longer in range, are printed and
                                                    // otherwise ignored.
                                                    e.printStackTrace();
                                                }


                                            })
                                            .setCancelText("No")
                                            .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                                            .show();
                                }
                            });
                        }
                    }


                } else {
                    // Received messages follow the same steps as sent ones, but get no read tick,
                    // and their attachment check uses isEmpty instead of size.
                    holder.ll_for_recived_message.setVisibility(View.VISIBLE);
                    holder.tv_Title_rec.setText(mListOfStudentsChat.get(position).getMsg());
                    holder.tv_from.setText(mListOfStudentsChat.get(position).getFrom());
                    holder.tv_message.setText(mListOfStudentsChat.get(position).getMsg());
                    holder.tv_message_Time.setText(mListOfStudentsChat.get(position).getSent_on());

                    if (mListOfStudentsChat.get(position).getAttachments() != null && !mListOfStudentsChat.get(position).getAttachments().isEmpty()){
                        holder.ll_attachment_recived.setVisibility(View.VISIBLE);
                        // Cleared for the same reason as the sent attachments: a rebind would
                        // otherwise add a second set of views.
                        holder.ll_attachment_recived.removeAllViews();
                        for (int i = 0; i < mListOfStudentsChat.get(position).getAttachments().size(); i++) {
                            TextView textView = new TextView(mContext);
                            textView.setText(mListOfStudentsChat.get(position).getAttachments().get(i).getFilename());
                            textView.setTag(i);
                            textView.setTextColor(mContext.getResources().getColor(R.color.blue));
                            textView.setTextSize(15);

                            holder.ll_attachment_recived.addView(textView);

                            int finalI = i;

                            // Same confirm-then-download flow as for sent attachments, aimed at
                            // the received message at this position.
                            textView.setOnClickListener(view -> {
                                if (textView.getTag().toString().trim().equalsIgnoreCase(String.valueOf(finalI))) {

                                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE);
                                    sweetAlertDialog.setTitleText("Are you sure?")
                                            .setContentText("Do you want to download the attachment!")
                                            .setConfirmText("Yes")
                                            .setConfirmClickListener(sweetAlertDialog1 -> {

                                                sweetAlertDialog1.dismissWithAnimation();

                                                try {
                                                    if (mListOfStudentsChat.get(position).getAttachments() != null) {
                                                        String servingUrl = mListOfStudentsChat.get(position).getAttachments().get(finalI).getServingUrl();
                                                        String download_file_path = mListOfStudentsChat.get(position).getAttachments().get(finalI).getDownload_file_path();
                                                        String savefilename = mListOfStudentsChat.get(position).getAttachments().get(finalI).getSavefilename();

                                                        /*Generic Call for FileDownlader*/
                                                        DownloadFileClass.mDownloadFileHere(mContext, servingUrl, download_file_path, savefilename);
                                                    } else {
                                                        Toast.makeText(mContext, mContext.getResources().getString(R.string.no_attachments), Toast.LENGTH_SHORT).show();
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }


                                            })
                                            .setCancelText("No")
                                            .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                                            .show();
                                }
                            });

                        }
                    }


                }
            }

        }


    }


    @Override
    public int getItemCount() {
        // The row count is the size of the message list.
        return mListOfStudentsChat.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type. The pool only hands a holder
        // back to a row of that same type, so each new position gets a freshly inflated holder
        // rather than one recycled from another row.
        return position;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_Title_rec, tv_from, tv_message, tv_message_Time;
        private final TextView tv_Title_send, tv_from_send, tv_message_send, tv_message_Time_send;
        private final LinearLayout ll_for_recived_message, ll_for_send_message,ll_attachment_recived,ll_attachment_send;


        /**
         * Finds the views of both the sent and the received layouts once; binding then makes one
         * of the two visible for each message.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_Title_rec = itemView.findViewById(R.id.tv_Title_rec);
            tv_from = itemView.findViewById(R.id.tv_from);
            tv_message = itemView.findViewById(R.id.tv_message);
            tv_message_Time = itemView.findViewById(R.id.tv_message_Time);

            tv_Title_send = itemView.findViewById(R.id.tv_Title_send);
            tv_from_send = itemView.findViewById(R.id.tv_from_send);
            tv_message_send = itemView.findViewById(R.id.tv_message_send);
            tv_message_Time_send = itemView.findViewById(R.id.tv_message_Time_send);

            ll_for_recived_message = itemView.findViewById(R.id.ll_for_recived_message);
            ll_for_send_message = itemView.findViewById(R.id.ll_for_send_message);
            ll_attachment_recived = itemView.findViewById(R.id.ll_attachment_recived);
            ll_attachment_send = itemView.findViewById(R.id.ll_attachment_send);





        }
    }


}
