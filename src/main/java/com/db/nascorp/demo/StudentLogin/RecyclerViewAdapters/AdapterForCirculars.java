/*
 * Shows school circulars in a RecyclerView and lets the user open, or listen to, each one.
 * onBindViewHolder fills the title, description, a reformatted date and an attachment marker,
 * tints a color bar by position, and attaches click handlers. Tapping the card opens
 * CircularDetailsActivity with the circular as an extra. Tapping the play icon reads the
 * description aloud through TextToSpeechHelper inside a dialog. When a circular id is passed to
 * the constructor, the bind that first meets a row with that id also opens the details screen on
 * its own, guarded by a one-shot flag held in the adapter.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.CircularDetailsActivity;
import com.db.nascorp.demo.StudentLogin.Entity.Circulars.StudentCircularData;
import com.db.nascorp.demo.Utils.TextToSpeechHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class AdapterForCirculars extends RecyclerView.Adapter<AdapterForCirculars.MyViewHolder> {
    private final Context mContext;
    private final List<StudentCircularData> mListOfCirculars;
    /**
     * Id of a circular to open automatically; null or empty turns that behavior off.
     */
    private final String mCircularID;
    /**
     * Starts false and is set to true once, so the automatic open happens at most once for each
     * adapter instance.
     */
    private boolean mCircularOpened;

    public AdapterForCirculars(Context context, List<StudentCircularData> listOfCircularData, String mCircularID) {
        this.mContext = context;
        this.mListOfCirculars = listOfCircularData;
        this.mCircularID = mCircularID;
    }

    @NonNull
    @org.jetbrains.annotations.NotNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull @org.jetbrains.annotations.NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_circulars, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @org.jetbrains.annotations.NotNull MyViewHolder holder, int position) {
        try {
            if (mListOfCirculars != null && (!mListOfCirculars.isEmpty())) {
                // The click lambdas below capture this index at bind time, so they always act on
                // the element that was at that index when the row was bound.
                int p = (holder.getAbsoluteAdapterPosition());
                holder.tv_subject.setText(mListOfCirculars.get(p).getTitle());
                holder.tv_desc.setText(mListOfCirculars.get(p).getDescription());

                // The prefix stays even when formatDateString hands back the unparsed text.
                String fancayDate = "Circular Date : " + formatDateString(mListOfCirculars.get(p).getDate());
                holder.tv_Date.setText(fancayDate);

                // The download marker is shown only when an attachment object exists with a
                // non-empty filename. It is set explicitly in both branches because row views are
                // recycled.
                if (mListOfCirculars.get(p).getAttachment() != null && mListOfCirculars.get(p).getAttachment().getFilename() != null && (!(mListOfCirculars.get(p).getAttachment().getFilename().equalsIgnoreCase("")))) {
                    holder.tv_down.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_down.setVisibility(View.GONE);
                }

                // The whole circular object goes into the Intent under the "Circulars" key, the
                // same key used by the automatic open below.
                holder.cv_circulars.setOnClickListener(view -> {
                    Intent intent = new Intent(mContext, CircularDetailsActivity.class);
                    intent.putExtra("Circulars", mListOfCirculars.get(p));
                    mContext.startActivity(intent);
                });

                // The color bar cycles through seven colors by index modulo 7. For example, index
                // 10 gives 10 % 7 = 3 and takes half_day.
                if (p % 7 == 0) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.present));
                } else if (p % 7 == 1) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.absent));
                } else if (p % 7 == 2) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.leave));
                } else if (p % 7 == 3) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.half_day));
                } else if (p % 7 == 4) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.holiday));
                } else if (p % 7 == 5) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.payonline));
                } else if (p % 7 == 6) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
                }

                holder.mImageViewPlayPause.setOnClickListener(view -> {
                    try {
                        // A new dialog is built on every tap. Speech starts before the dialog is
                        // shown, using a fixed English locale whatever the device language.
                        final Dialog dialog = new Dialog(mContext);
                        dialog.setContentView(R.layout.layout_for_play_audio);
                        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        // Back press and outside taps are ignored. Tapping the title is the only
                        // way out, and it both dismisses the dialog and stops the speech.
                        dialog.setCancelable(false);

                        String desc = mListOfCirculars.get(p).getDescription();
                        Locale language = Locale.ENGLISH;
                        TextToSpeechHelper.mStartTextToSpeak(desc, language);

                        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
                        // The title shows the circular number and the title on separate lines.
                        tv_title.setText(mListOfCirculars.get(p).getCircular_no() + " \n " + mListOfCirculars.get(p).getTitle());
                        tv_title.setOnClickListener(view1 -> {
                            dialog.dismiss();
                            TextToSpeechHelper.mStopTextToSpeak();
                        });
                        dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                // Opening the details screen happens during bind. It fires only the first time
                // the row whose id matches mCircularID is bound, not on scroll-back or rebind.
                if (!mCircularOpened && mCircularID != null && (!(mCircularID.equalsIgnoreCase("")))) {
                    // The id comparison ignores case. It runs only while the flag is still false,
                    // so later binds skip it.
                    if (mListOfCirculars.get(p).getId().equalsIgnoreCase(mCircularID)) {
                        mCircularOpened = true;
                        Intent intent = new Intent(mContext, CircularDetailsActivity.class);
                        intent.putExtra("Circulars", mListOfCirculars.get(p));
                        mContext.startActivity(intent);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a yyyy-MM-dd string into dd-MMM-yyyy. The month abbreviation follows the device's
     * default locale, unlike the calendar adapter, which fixes English. On a ParseException it
     * returns the input unchanged.
     */
    private String formatDateString(String dateString) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
        try {
            // Parse the input date string
            Date date = inputFormat.parse(dateString);

            // Format the date to the desired output format
            return date != null ? outputFormat.format(date) : dateString;
        } catch (ParseException e) {
            e.printStackTrace();
            return dateString; // Return original if parsing fails
        }
    }

    @Override
    public int getItemCount() {
        // Unlike onBindViewHolder, this does not check for a null list.
        return mListOfCirculars.size();
    }

    /**
     * Holds the row's views, looked up once when the row view is created. mViewColor is the bar
     * tinted by the color cycle, and tv_down is the attachment marker.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_Date, tv_subject, tv_desc;
        private final ImageView mImageViewPlayPause;
        private final TextView tv_down;
        private final View mViewColor;
        private final CardView cv_circulars;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_Date = itemView.findViewById(R.id.tv_Date);
            tv_subject = itemView.findViewById(R.id.tv_subject);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            cv_circulars = itemView.findViewById(R.id.cv_circulars);

            mViewColor = itemView.findViewById(R.id.mViewColor);
            tv_down = itemView.findViewById(R.id.tv_down);
            mImageViewPlayPause = itemView.findViewById(R.id.mImageViewPlayPause);
        }
    }
}
