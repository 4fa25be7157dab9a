/*
 * Follows the image gallery from the album list to a full-screen photo. The first album opens a
 * grid of its three photos. Tapping the second photo opens a pager over the same three photos,
 * starting at index 1.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.db.nascorp.demo.R;

import org.junit.Test;

public class ImageGalleryTest extends StudentScreens {

    @Test
    public void anAlbumOpensAndATappedPhotoShowsFullScreenAmongItsAlbum() {
        app.launch(ImageGalleryActivity.class);
        // The album list is requested with sid 501 and includes the Sports day 2026 album.
        assertEquals("501", app.server.last("stuImgGallery").fields.get("sid"));
        assertTrue(app.visibleTexts().contains("Sports day 2026"));

        ((RecyclerView) app.current.findViewById(R.id.rv_gallery)).getChildAt(0).findViewById(R.id.ll_parent).performClick();
        app.settle();
        assertTrue(app.current instanceof ImageGalleryShowPicActivity);
        RecyclerView photos = app.current.findViewById(R.id.rv_images);
        // getItemCount counts every photo in the album, not just the rows laid out.
        assertEquals(3, photos.getAdapter().getItemCount());

        // Index 1 is the second photo. The full-screen pager must open on that same position, with
        // all three photos available to swipe through.
        photos.getChildAt(1).findViewById(R.id.iv_inside).performClick();
        app.settle();
        assertTrue(app.current instanceof ShowIndividualImageGalleryActivity);
        ViewPager pager = app.current.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }
}
