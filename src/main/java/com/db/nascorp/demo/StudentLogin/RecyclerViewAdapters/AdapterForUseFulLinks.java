/*
 * Shows a list of LinkObj entries as tappable titles. Tapping a title whose URL is non-empty
 * starts WebViewActivity, passing the entry's name and URL as the "title" and "url" extras. Views
 * are inflated in onCreateViewHolder, cached in MyViewHolder and filled in onBindViewHolder for
 * each index.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.WebViewActivity;
import com.db.nascorp.demo.StudentLogin.Entity.Profile.LinkObj;

import java.util.List;

public class AdapterForUseFulLinks extends RecyclerView.Adapter<AdapterForUseFulLinks.MyViewHolder> {
    private final Context mContext;
    private final List<LinkObj> mList;

    public AdapterForUseFulLinks(Context mContext, List<LinkObj> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_links, parent, false);


        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {

            // A null or empty list returns before the holder is touched, so nothing is bound.
            if (mList == null || mList.isEmpty()) return;

            // The click lambda captures this index, so the tap reads the entry that held it at
            // bind time.
            final int absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();
            holder.tv_title.setText(mList.get(absoluteAdapterPosition).getName());
            holder.tv_title.setOnClickListener(view -> {
                // A null or empty URL makes the tap do nothing. The title text is still shown.
                if (mList.get(absoluteAdapterPosition).getUrl() != null && !mList.get(absoluteAdapterPosition).getUrl().equalsIgnoreCase("")) {
                    Intent intent=new Intent(mContext,WebViewActivity.class);
                    intent.putExtra("title",mList.get(absoluteAdapterPosition).getName());
                    intent.putExtra("url",mList.get(absoluteAdapterPosition).getUrl());
                    mContext.startActivity(intent);
                }
            });
        } catch (Exception e) {
            // Errors are passed to AndroidUtils.handleException instead of propagating out of the
            // bind.
            AndroidUtils.handleException(e);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_title;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);

        }
    }
}
