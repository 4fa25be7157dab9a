/*
 * Shows a list of Timetable entries as cards, each with the entry's section name and an attachment
 * image that Picasso loads from the entry's serving URL. RecyclerView calls onCreateViewHolder to
 * inflate a card and cache its views in MyViewHolder, then calls onBindViewHolder to fill that
 * card for one list index. Tapping a card opens a dialog that loads the same URL into the image
 * view of a separate layout. The adapter keeps the caller's list reference and reads from it on
 * every bind and every click.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.TimeTable.Timetable;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Objects;

public class AdapterForTimetableSec extends RecyclerView.Adapter<AdapterForTimetableSec.MyViewHolder> {
    private final Context mContext;
    private final List<Timetable> mList;

    public AdapterForTimetableSec(Context mContext, List<Timetable> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_timetable_sec, parent, false);


        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            // The index is read once per bind and captured by the click lambda below, so a tap
            // opens the attachment of whatever entry held this index when the card was last bound.
            final int absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();

            if (mList != null && !mList.isEmpty()) {
                holder.tv_section.setText(mList.get(absoluteAdapterPosition).getSection());
                // An image is loaded only when the attachment exists and its URL is non-null and
                // non-empty; any other case takes the else branch.
                if (mList.get(absoluteAdapterPosition).getAttachment() != null &&
                        mList.get(absoluteAdapterPosition).getAttachment().getServingUrl() != null && !mList.get(absoluteAdapterPosition).getAttachment().getServingUrl().equalsIgnoreCase("")) {
                    Picasso.with(mContext).load(mList.get(absoluteAdapterPosition).getAttachment().getServingUrl()).into(holder.iv_attachment);
                } else {
                    // Holders are recycled, so the pending load is cancelled and the drawable
                    // cleared; otherwise a previous row's image, or a load still running for it,
                    // could appear on a card that has no attachment.
                    Picasso.with(mContext).cancelRequest(holder.iv_attachment);
                    holder.iv_attachment.setImageDrawable(null);
                }

                // The listener is replaced on every bind, so a recycled card never keeps the click
                // target of its earlier row.
                holder.cv_parent.setOnClickListener(view -> {
                    final Dialog dialog = new Dialog(mContext);
                    // The transparent window background lets only the dialog layout's own content
                    // show.
                    Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(
                            new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.layout_for_view_image);
                    dialog.setCancelable(true);
                    ImageView iv_attachment = dialog.findViewById(R.id.iv_attachment);
                    // With no usable URL the dialog still opens, showing an empty image view.
                    if (mList.get(absoluteAdapterPosition).getAttachment() != null &&
                            mList.get(absoluteAdapterPosition).getAttachment().getServingUrl() != null && !mList.get(absoluteAdapterPosition).getAttachment().getServingUrl().equalsIgnoreCase("")) {
                        Picasso.with(mContext).load(mList.get(absoluteAdapterPosition).getAttachment().getServingUrl()).into(iv_attachment);
                    }

                    dialog.show();
                });


            }
        } catch (Exception e) {
            // Any failure during binding is printed and swallowed, which can leave the card partly
            // filled.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_section;
        private final ImageView iv_attachment;
        private CardView cv_parent;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_section = itemView.findViewById(R.id.tv_section);
            iv_attachment = itemView.findViewById(R.id.iv_attachment);
            cv_parent = itemView.findViewById(R.id.cv_parent);

        }
    }
}
