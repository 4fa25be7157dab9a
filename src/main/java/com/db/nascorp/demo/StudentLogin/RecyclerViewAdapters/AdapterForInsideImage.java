/*
 * Shows gallery images from InsideImages URLs, loaded with Picasso. Tapping one opens
 * ShowIndividualImageGalleryActivity with the whole list, the tapped URL and its index, so the
 * viewer can start at that picture.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.ShowIndividualImageGalleryActivity;
import com.db.nascorp.demo.StudentLogin.Entity.ImageGallery.InsideImages;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterForInsideImage extends RecyclerView.Adapter<AdapterForInsideImage.MyViewHolder> {

    private final Context mContext;
    private final ArrayList<InsideImages> mList;

    public AdapterForInsideImage(Context mContext, ArrayList<InsideImages> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_inside;
        public MyViewHolder(View v) {
            super(v);
            iv_inside = v.findViewById(R.id.iv_inside);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_for_image_inside, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        try {
            if(mList != null && mList.size()>0){
                // A null or blank URL skips loading, but the row still gets the click listener
                // below.
                if(mList.get(position).getUrl() != null && !mList.get(position).getUrl().equalsIgnoreCase("")){
                    Picasso.with(mContext).load(mList.get(position).getUrl()).into(holder.iv_inside);
                }

                holder.iv_inside.setOnClickListener(view -> {
                    Intent mIntent = new Intent(mContext, ShowIndividualImageGalleryActivity.class);
                    // The ArrayList goes in as a Serializable extra, so every InsideImages element
                    // must be serializable for the launch to succeed.
                    mIntent.putExtra("ImageGalleryPic", mList);
                    mIntent.putExtra("imageURL", mList.get(position).getUrl());
                    // The bind-time position is captured, so the viewer is told the index the row
                    // had when it was last bound.
                    mIntent.putExtra("imagePosition", position);
                    mContext.startActivity(mIntent);
                });

            }
        } catch (Exception e) {
            // Failures are only printed; the row stays as far as it got, possibly without an image
            // or listener.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // mList must not be null, because its size is the row count.
        return mList.size();
    }
}
