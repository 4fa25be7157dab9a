/*
 * Shows a list of newsletter entries as cards in a RecyclerView, filling in the date, title and
 * description, and tinting the date strip from a seven-colour cycle based on row position. Tapping
 * a card opens a bottom sheet that repeats the title and description and shows the date as its
 * close control. The download link on the card and the one in the sheet both pass through a
 * confirmation alert. Only after confirmation are the attachment's serving URL, path and file name
 * handed to the shared download helper. The click handlers read the list held by the adapter,
 * using the position captured when the row was bound.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.NewsLetters.NewsLettersData;
import com.db.nascorp.demo.Utils.DownloadFileClass;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

public class AdapterForNewsletters extends RecyclerView.Adapter<AdapterForNewsletters.MyViewHolder> {

    private final Context mContext;
    /**
     * The caller's list is kept by reference, so later changes to it are seen both by the item
     * count and by click handlers that run after binding.
     */
    private final List<NewsLettersData> mList;

    public AdapterForNewsletters(Context context, List<NewsLettersData> newsLettersData) {
        mContext = context;
        mList = newsLettersData;
    }

    @NonNull
    @Override
    public AdapterForNewsletters.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; attaching here
        // as well would add the view twice.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_newsletters, parent, false);
        return new AdapterForNewsletters.MyViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            if (mList != null && mList.size() > 0) {
                // The absolute position is used for every list lookup and is captured by the
                // lambdas below, so each click acts on the entry this row was bound to.
                int mAbsoluteAdapterPosition = holder.getAbsoluteAdapterPosition();

                holder.tv_date.setText(mList.get(mAbsoluteAdapterPosition).getDate());
                holder.tv_title.setText(mList.get(mAbsoluteAdapterPosition).getTitle());
                holder.tv_desc.setText(mList.get(mAbsoluteAdapterPosition).getDesc());

                // The bind position picks the colour, and the pattern repeats every seven rows;
                // for example, position 9 gives 9 % 7 = 2, which is the leave colour.
                int colorIndex = position % 7;
                if (colorIndex == 0) {
                    holder.tv_date.setBackgroundColor(ContextCompat.getColor(mContext, R.color.present));
                } else if (colorIndex == 1) {
                    holder.tv_date.setBackgroundColor(ContextCompat.getColor(mContext, R.color.absent));
                } else if (colorIndex == 2) {
                    holder.tv_date.setBackgroundColor(ContextCompat.getColor(mContext, R.color.leave));
                } else if (colorIndex == 3) {
                    holder.tv_date.setBackgroundColor(ContextCompat.getColor(mContext, R.color.half_day));
                } else if (colorIndex == 4) {
                    holder.tv_date.setBackgroundColor(ContextCompat.getColor(mContext, R.color.holiday));
                } else if (colorIndex == 5) {
                    holder.tv_date.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_saturday_dark));
                } else if (colorIndex == 6) {
                    holder.tv_date.setBackgroundColor(ContextCompat.getColor(mContext, R.color.yellow));
                }
                // The download is offered only when both the attachment and its download path are
                // non-null; otherwise the tap does nothing.
                holder.tv_downloadFile.setOnClickListener(view -> {
                    if (mList.get(mAbsoluteAdapterPosition).getAttachment() != null) {
                        if (mList.get(mAbsoluteAdapterPosition).getAttachment().getDownload_file_path() != null) {
                            mDownloadFile(mAbsoluteAdapterPosition);
                        }
                    }
                });
                holder.cv_card_main.setOnClickListener(view -> {

                    // A new sheet is built on each tap. Its content view must be set before the
                    // findViewById calls, because those search the sheet's own layout.
                    final BottomSheetDialog dialog = new BottomSheetDialog(mContext);
                    dialog.setContentView(R.layout.layout_for_newsletters_details);

                    TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
                    tv_title.setText(mList.get(mAbsoluteAdapterPosition).getTitle());

                    TextView tv_desc = (TextView) dialog.findViewById(R.id.tv_desc);
                    tv_desc.setText(mList.get(mAbsoluteAdapterPosition).getDesc());

                    TextView tv_close = dialog.findViewById(R.id.tv_close);
                    // The date is shown on the close control, so tapping the date dismisses the
                    // sheet.
                    tv_close.setText(mList.get(mAbsoluteAdapterPosition).getDate());
                    tv_close.setOnClickListener(v -> dialog.dismiss());

                    TextView tv_downloadFile = dialog.findViewById(R.id.tv_downloadFile);
                    tv_downloadFile.setOnClickListener(v -> {
                        // The sheet is dismissed before the attachment checks, so it closes even
                        // when there is nothing to download.
                        dialog.dismiss();
                        if (mList.get(mAbsoluteAdapterPosition).getAttachment() != null) {
                            if (mList.get(mAbsoluteAdapterPosition).getAttachment().getDownload_file_path() != null) {
                                mDownloadFile(mAbsoluteAdapterPosition);
                            }
                        }
                    });
                    dialog.show();
                });
            }
        } catch (Exception e) {
            // Any exception during binding is printed, and the row keeps whatever was set before
            // the failure.
            e.printStackTrace();
        }

    }

    /**
     * Shows a warning alert with Yes and No buttons. Only Yes reads the attachment and starts the
     * download, while No just dismisses the alert. Exceptions are printed, not passed to the
     * caller.
     */
    private void mDownloadFile(int mAbsoluteAdapterPosition) {
        try {
            new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("Do you want to download the attachment!")
                    .setConfirmText("Yes")
                    .setConfirmClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismissWithAnimation();

                        try {
                            // The entry is read again at confirm time. The callers checked only
                            // the attachment and its download path, so the serving URL and save
                            // name are passed on as they are.
                            String downloadUrl = mList.get(mAbsoluteAdapterPosition).getAttachment().getServingUrl();
                            String download_file_path = mList.get(mAbsoluteAdapterPosition).getAttachment().getDownload_file_path();
                            String savefilename = mList.get(mAbsoluteAdapterPosition).getAttachment().getSavefilename();

                            DownloadFileClass.mDownloadFileHere(mContext, downloadUrl, download_file_path, savefilename);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    })
                    .setCancelText("No")
                    .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the five row views once per inflated row, so binding does not repeat the
     * findViewById calls.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private final CardView cv_card_main;
        private final TextView tv_title;
        private final TextView tv_desc;
        private final TextView tv_downloadFile;
        private final TextView tv_date;

        public MyViewHolder(View view) {
            super(view);

            cv_card_main = view.findViewById(R.id.cv_card_main);
            tv_title = view.findViewById(R.id.tv_title);
            tv_desc = view.findViewById(R.id.tv_desc);
            tv_downloadFile = view.findViewById(R.id.tv_downloadFile);
            tv_date = view.findViewById(R.id.tv_date);
        }
    }
}
