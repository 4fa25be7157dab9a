/*
 * Displays a swipeable pager of gallery images passed in the launching intent, opened at the
 * position the caller chose. The screen is locked to portrait, and the Up arrow simply goes back.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.ImageGallery.InsideImages;
import com.db.nascorp.demo.StudentLogin.TabsAdapters.MyCustomPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShowIndividualImageGalleryActivity extends AppCompatActivity {
    private ImageView iv_image;
    private Toolbar toolbar;
    private Bundle bundle;
    /**
     * Start page for the pager; it stays 0 when the intent has no extras or no imagePosition key.
     */
    private int imagePotion = 0;
    private ViewPager viewPager;
    private MyCustomPagerAdapter myCustomPagerAdapter;
    private List<InsideImages> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_individual_image_gallery);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        findViewByIds();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView tv = toolbar.findViewById(R.id.toolbar_title);
        tv.setText(getResources().getString(R.string.Images));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                imagePotion = bundle.getInt("imagePosition");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // The serializable extra is cast to ArrayList. A null or empty list leaves the pager
            // without an adapter, and a failed cast is caught and only logged.
            mList = (ArrayList<InsideImages>) getIntent().getSerializableExtra("ImageGalleryPic");
            if (mList != null && mList.size() > 0) {
                myCustomPagerAdapter = new MyCustomPagerAdapter(ShowIndividualImageGalleryActivity.this, mList);
                viewPager.setAdapter(myCustomPagerAdapter);
                // This is set after the adapter is attached so the requested index exists;
                // ViewPager clamps an out-of-range index to the valid pages.
                viewPager.setCurrentItem(imagePotion);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void findViewByIds() {
        viewPager = findViewById(R.id.viewPager);
        iv_image = findViewById(R.id.iv_image);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }


}
