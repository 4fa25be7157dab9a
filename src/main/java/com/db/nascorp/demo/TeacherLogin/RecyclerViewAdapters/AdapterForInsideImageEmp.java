/*
 * Shows every image of one gallery as a tile. On tap, it opens
 * TchShowIndividualImageGalleryActivity and passes the whole image list, the tapped image's URL
 * and its position as extras.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.ImageGallery.InsideImages;
import com.db.nascorp.demo.TeacherLogin.Activities.TchShowIndividualImageGalleryActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterForInsideImageEmp extends RecyclerView.Adapter<AdapterForInsideImageEmp.MyViewHolder> {

    private Context mContext;
    private ArrayList<InsideImages> mList;

    public AdapterForInsideImageEmp(Context mContext, ArrayList<InsideImages> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_for_image_inside, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder viewHolder, final int position) {
        try {

            if (mList != null && !mList.isEmpty()) {

                // A null or empty URL loads nothing into the view.
                if ((mList.get(position).getUrl() != null) && (!mList.get(position).getUrl().equalsIgnoreCase(""))) {
                    Picasso.with(mContext).load(mList.get(position).getUrl()).into((viewHolder.iv_inside));
                }

                // The listener captures the position argument at bind time and uses it on tap.
                viewHolder.iv_inside.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(mContext, TchShowIndividualImageGalleryActivity.class);
                        // Extras: ImageGalleryPic carries the full list, imageURL the tapped
                        // image's URL and imagePosition its index, e.g. tapping the third tile
                        // sends 2.
                        intent.putExtra("ImageGalleryPic", mList);
                        intent.putExtra("imageURL", mList.get(position).getUrl());
                        intent.putExtra("imagePosition", position);
                        mContext.startActivity(intent);
                    }
                });
            }
        } catch (Exception e) {
            // Binding failures only print the stack trace.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // One tile per image in the list.
        return mList.size();
    }

    /**
     * Inner class holding the single image view, found once per holder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_inside;

        public MyViewHolder(View view) {
            super(view);
            iv_inside = view.findViewById(R.id.iv_inside);
        }
    }
}
