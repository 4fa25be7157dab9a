/*
 * Shows one tile per gallery with its cover image and name, and opens
 * TchImageGalleryShowPicActivity with that gallery's images when the tile is tapped. A gallery
 * with no images only shows a no-data toast instead of opening anything.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.ImageGallery.GalleryPics;
import com.db.nascorp.demo.TeacherLogin.Activities.TchImageGalleryShowPicActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterForImageGalleryEmp extends RecyclerView.Adapter<AdapterForImageGalleryEmp.MyViewHolder> {

    private Context mContext;
    private ArrayList<GalleryPics> mList;

    public AdapterForImageGalleryEmp(Context mContext, ArrayList<GalleryPics> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_for_image_gallery, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, final int position) {
        try {

            // Rows are read by the position argument, which the click handler below also captures
            // and reuses when tapped.
            if (mList != null && !mList.isEmpty()) {

                // A null or empty URL (compared case-insensitively with the empty string) sets
                // dummy_user as the view's background rather than loading it through Picasso.
                if ((mList.get(position).getUrl() != null) && (!mList.get(position).getUrl().equalsIgnoreCase(""))) {
                    Picasso.with(mContext).load(mList.get(position).getUrl()).into((viewHolder.iv_gallery));
                } else {
                    viewHolder.iv_gallery.setBackground(mContext.getResources().getDrawable(R.drawable.dummy_user));
                }

                // A null or empty name shows the na string resource instead.
                if ((mList.get(position).getName() != null) && (!mList.get(position).getName().equalsIgnoreCase(""))) {
                    viewHolder.tv_image_name.setText(mList.get(position).getName());
                } else {
                    viewHolder.tv_image_name.setText(mContext.getResources().getString(R.string.na));
                }

                viewHolder.ll_parent.setOnClickListener(view -> {

                    // The tapped gallery's images are passed as the ImageGallery extra; the
                    // activity starts only if that list is non-null and non-empty.
                    if (mList.get(position).getImages() != null && !mList.get(position).getImages().isEmpty()) {
                        Intent intent = new Intent(mContext, TchImageGalleryShowPicActivity.class);
                        intent.putExtra("ImageGallery", mList.get(position).getImages());
                        mContext.startActivity(intent);
                    } else {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                    }


                });
            }
        } catch (Exception e) {
            // Any failure while binding only prints the stack trace.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // One tile per gallery in the list.
        return mList.size();
    }

    /**
     * An inner rather than static class, so each holder keeps a reference to its adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_image_name;
        private ImageView iv_gallery;
        private LinearLayout ll_parent;

        public MyViewHolder(View view) {
            super(view);
            tv_image_name = view.findViewById(R.id.tv_image_name);
            iv_gallery = view.findViewById(R.id.iv_gallery);
            ll_parent = view.findViewById(R.id.ll_parent);
        }
    }
}
