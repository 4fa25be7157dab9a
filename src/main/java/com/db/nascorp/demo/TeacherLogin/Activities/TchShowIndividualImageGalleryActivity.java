/*
 * Shows a swipeable pager of gallery images passed in the intent, opened at a chosen index.
 * onCreate binds the ViewPager, sets up the toolbar, then reads the "imagePosition" index and the
 * serializable "ImageGalleryPic" list. Only when that list is non-empty does it attach
 * MyCustomPagerAdapter and move to the index.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.ImageGallery.InsideImages;
import com.db.nascorp.demo.StudentLogin.TabsAdapters.MyCustomPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TchShowIndividualImageGalleryActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private List<InsideImages> mList = new ArrayList<>();
    private ViewPager viewPager;
    private MyCustomPagerAdapter myCustomPagerAdapter;
    private Bundle bundle;
    /**
     * Starting page index from the "imagePosition" extra; 0 when the extra or its key is absent.
     */
    private int imagePotion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_show_individual_image_gallery);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //find id's
        findViewByIds();
        //toolbar properties
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.Images));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        //get data from previous activity through intent
        bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                imagePotion = bundle.getInt("imagePosition");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // A missing extra makes mList null, so no adapter is set and the pager stays empty; a
            // cast failure is caught and printed.
            mList = (ArrayList<InsideImages>) getIntent().getSerializableExtra("ImageGalleryPic");

            if (mList != null && mList.size() > 0) {
                myCustomPagerAdapter = new MyCustomPagerAdapter(this, mList);
                viewPager.setAdapter(myCustomPagerAdapter);
                // The page is selected only after the adapter is set, because the pager needs its
                // pages before it can move to one.
                viewPager.setCurrentItem(imagePotion);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void findViewByIds() {
        viewPager = findViewById(R.id.viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow acts like the back button; true is returned for every menu item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return true;
    }
}
