/*
 * Follows one photo from the gallery tile, through an album's grid, into the full-screen pager. It
 * checks that the pager holds the album's two photos and opens at the tapped photo's index.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.TeacherScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The gallery tile: albums, an album's photos, and a photo in the full-screen pager. */
@RunWith(RobolectricTestRunner.class)
public class ImageGalleryTest extends TeacherScreens {

    @Test
    public void aPhotoOfAnAlbumOpensInThePagerAtItsPlace() {
        openTile("Gallery");
        assertTrue(app.current instanceof TchImageShowActivity);
        row("Annual day").findViewById(R.id.ll_parent).performClick();
        app.settle();
        assertTrue(app.current instanceof TchImageGalleryShowPicActivity);
        RecyclerView photos = app.current.findViewById(R.id.rv_images);
        assertEquals(2, photos.getAdapter().getItemCount());
        // The grid's second child is photo index 1, and its inner image view takes the click.
        photos.getChildAt(1).findViewById(R.id.iv_inside).performClick();
        app.settle();
        assertTrue(app.current instanceof TchShowIndividualImageGalleryActivity);
        ViewPager pager = app.current.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        // The pager opens at index 1, the same index that was tapped in the grid.
        assertEquals(1, pager.getCurrentItem());
    }
}
