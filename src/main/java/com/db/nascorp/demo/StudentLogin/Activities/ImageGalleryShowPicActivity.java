/*
 * Shows the photos of the GalleryPics album passed as extra "ImageGallery" in a three-column grid,
 * with the album name as the toolbar title.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.ImageGallery.GalleryPics;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForInsideImage;

import java.util.Objects;

/**
 * The photos of one album (extra "ImageGallery"); a photo opens the full-screen viewer.
 */
public class ImageGalleryShowPicActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_gallery_show_pic);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // A missing extra, or an album with no images list, leaves the title blank and the grid
        // without an adapter.
        GalleryPics mGallery = (GalleryPics) getIntent().getSerializableExtra("ImageGallery");
        if (mGallery != null && mGallery.getImages() != null) {
            toolbar_title.setText(mGallery.getName());
            RecyclerView rv_images = findViewById(R.id.rv_images);
            // Three columns here, against two in the album list.
            rv_images.setLayoutManager(new GridLayoutManager(this, 3));
            rv_images.setAdapter(new AdapterForInsideImage(this, mGallery.getImages()));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like back; returning true marks every item handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
