/*
 * Shows gallery albums as a grid or list of cover images with names, using the list given to the
 * constructor. A cover with a URL is loaded by Picasso, and without one a placeholder drawable is
 * set as the view background. Tapping an album opens ImageGalleryShowPicActivity with the album
 * under the "ImageGallery" extra when it holds at least one image, and otherwise shows a short "no
 * data found" toast.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.ImageGalleryShowPicActivity;
import com.db.nascorp.demo.StudentLogin.Entity.ImageGallery.GalleryPics;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterForImageGallery extends RecyclerView.Adapter<AdapterForImageGallery.MyViewHolder> {
    private final Context mContext;
    /**
     * Albums shown, indexed by adapter position in bind and in the tap handler.
     */
    private ArrayList<GalleryPics> mList;

    public AdapterForImageGallery(Context mContext, ArrayList<GalleryPics> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params, and RecyclerView attaches the row.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_image_gallery, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        try {
            // With a null or empty list nothing is bound.
            if (mList != null && mList.size() > 0) {

                if (mList.get(position).getUrl() != null && !mList.get(position).getUrl().equalsIgnoreCase("")) {
                    // Picasso loads the URL asynchronously into the image view.
                    Picasso.with(mContext).load(mList.get(position).getUrl()).into(holder.iv_gallery);
                } else {
                    // The placeholder goes on the view's background rather than its image content.
                    holder.iv_gallery.setBackground(ContextCompat.getDrawable(mContext, R.drawable.dummy_user));
                }

                if (mList.get(position).getName() != null && !mList.get(position).getName().equalsIgnoreCase("")) {
                    holder.tv_image_name.setText(mList.get(position).getName());
                } else {
                    // A null or empty name shows the "na" string.
                    holder.tv_image_name.setText(mContext.getResources().getString(R.string.na));
                }
                holder.ll_parent.setOnClickListener(v -> {
                    // Whether the album has images is checked at tap time, using the position
                    // captured when the row was bound.
                    if (mList.get(position).getImages() != null && mList.get(position).getImages().size() > 0) {
                        Intent i = new Intent(mContext, ImageGalleryShowPicActivity.class);
                        // The whole album object is passed so that the next screen can show its
                        // images.
                        i.putExtra("ImageGallery", mList.get(position));
                        mContext.startActivity(i);
                    } else {
                        // An album with no images shows a toast instead of opening the picture
                        // screen.
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception e) {
            // Binding errors are only logged.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // One row per album.
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {


        private TextView tv_image_name;
        private ImageView iv_gallery;
        private LinearLayout ll_parent;


        public MyViewHolder(View itemView) {
            super(itemView);
            tv_image_name = itemView.findViewById(R.id.tv_image_name);
            iv_gallery = itemView.findViewById(R.id.iv_gallery);
            // The whole row layout is the tap target.
            ll_parent = itemView.findViewById(R.id.ll_parent);
        }
    }
}
