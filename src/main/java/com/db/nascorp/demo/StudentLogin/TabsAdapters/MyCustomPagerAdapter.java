/*
 * Builds one full-screen page per gallery image. Each page inflates an ImageView, gives it a
 * pinch-to-zoom touch handler, and lets Picasso load the image URL into it asynchronously. The
 * inflated view itself is the key returned to the ViewPager, which is why isViewFromObject
 * compares by identity and destroyItem removes that same view.
 */
package com.db.nascorp.demo.StudentLogin.TabsAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.ImageGallery.InsideImages;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * One zoomable full-screen page per gallery image.
 */
public class MyCustomPagerAdapter extends PagerAdapter {

    private final Context mContext;
    private final List<InsideImages> mList;

    public MyCustomPagerAdapter(Context mContext, List<InsideImages> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with attachToRoot false and added by hand below, because a PagerAdapter must
        // attach its page to the container itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_for_pager_image, container, false);
        ImageView iv_image = itemView.findViewById(R.id.iv_image);
        // Each page gets its own handler, so zoom state is not shared between images.
        iv_image.setOnTouchListener(new ImageMatrixTouchHandler(mContext));
        Picasso.with(mContext).load(mList.get(position).getUrl()).into(iv_image);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
