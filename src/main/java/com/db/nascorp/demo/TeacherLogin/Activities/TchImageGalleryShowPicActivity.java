/*
 * Shows one album's images in a three-column grid built from the InsideImages list passed in the
 * intent; no network call is made here.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.ImageGallery.InsideImages;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForInsideImageEmp;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The photos of one album (extra "ImageGallery", the album's images); a photo opens the full-screen viewer.
 */
public class TchImageGalleryShowPicActivity extends AppCompatActivity {

    /**
     * The cast from getSerializableExtra is unchecked, hence the suppression; a missing extra
     * leaves the grid without an adapter, so nothing is shown.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_image_gallery_show_pic);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.Images));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ArrayList<InsideImages> mList = (ArrayList<InsideImages>) getIntent().getSerializableExtra("ImageGallery");
        if (mList != null) {
            RecyclerView rv_images = findViewById(R.id.rv_images);
            rv_images.setLayoutManager(new GridLayoutManager(this, 3));
            rv_images.setAdapter(new AdapterForInsideImageEmp(this, mList));
        }
    }

    /**
     * The up arrow falls through to the default back behaviour, as this screen has no
     * onBackPressed override.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
