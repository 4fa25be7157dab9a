/*
 * Tests the student certificates screen, which has fee, achievement and other certificate tabs.
 * The tests cover listing each tab, printing an achievement certificate through an outside intent,
 * and closing both progress dialogs when there is no network.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AppDriver;
import com.db.nascorp.demo.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import cn.pedant.SweetAlert.SweetAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class StuCertificatesTest extends StudentScreens {

    @Test
    public void feeAndAchievementCertificatesAreListedAndOneIsPrinted() {
        app.launch(StuCertificatesActivity.class);
        // The fee certificate request sends the student id "501".
        assertEquals("501", app.server.last("feeCertificate").fields.get("sid"));
        List<String> texts = app.visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(List.of("FC-2026-88", "01-04-2025", "31-03-2026", "For income tax")));

        ((TabLayout) app.current.findViewById(R.id.simpleTabLayout)).getTabAt(1).select();
        app.settle();
        texts = app.visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(List.of("Inter-school quiz, first place", "General knowledge quiz 2026")));

        RecyclerView list = app.current.findViewById(R.id.mRecyclerViewForAchievementCertificate);
        // Tapping the attachment opens a confirm dialog; confirming sends the print URL outside
        // the app with the credentials, ids and wv=1 in its query.
        list.getChildAt(0).findViewById(R.id.ll_attachment).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        Intent print = nextOutsideRequest();
        assertEquals("https://" + app.server.host() + "/gw/mob/getAchCertificatesPrint?un=asha&pwd=secret&sid=501&actId=3&id=14&wv=1",
                print.getDataString());
    }

    @Test
    public void offlineBothTabsCloseTheirProgressDialogs() {
        // With no active network, the screen behaves as offline.
        shadowOf((ConnectivityManager) AppDriver.context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.launch(StuCertificatesActivity.class);
        int progress = 0;
        // Only progress-type dialogs are counted; each one must be closed.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (((SweetAlertDialog) shown).getAlertType() == SweetAlertDialog.PROGRESS_TYPE) {
                progress++;
                assertFalse(shown.isShowing());
            }
        }
        // Two progress dialogs means both tabs started and then closed one, and no fee request
        // reached the server.
        assertEquals(2, progress);
        assertNull(app.server.last("feeCertificate"));
    }

    @Test
    public void anOtherCertificateWithoutAnAttachmentStillShowsItsDetails() {
        app.launch(StuCertificatesActivity.class);
        ((TabLayout) app.current.findViewById(R.id.simpleTabLayout)).getTabAt(2).select();
        app.settle();
        List<String> texts = app.visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(List.of("Character certificate", "CC-2026-07", "12-06-2026", "Issued on request")));
    }
}
