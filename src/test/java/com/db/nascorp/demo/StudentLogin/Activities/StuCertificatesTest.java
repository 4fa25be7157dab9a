package com.db.nascorp.demo.StudentLogin.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class StuCertificatesTest extends StudentScreens {

    @Test
    public void feeAndAchievementCertificatesAreListedAndOneIsPrinted() {
        app.launch(StuCertificatesActivity.class);
        // Fee certificates are requested by sid at launch and shown on the first tab.
        assertEquals("501", app.server.last("feeCertificate").fields.get("sid"));
        List<String> texts = app.visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(List.of("FC-2026-88", "01-04-2025", "31-03-2026", "For income tax")));

        ((TabLayout) app.current.findViewById(R.id.simpleTabLayout)).getTabAt(1).select();
        app.settle();
        texts = app.visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(List.of("Inter-school quiz, first place", "General knowledge quiz 2026")));

        RecyclerView list = app.current.findViewById(R.id.mRecyclerViewForAchievementCertificate);
        list.getChildAt(0).findViewById(R.id.ll_attachment).performClick();
        // Printing leaves the app only after the confirm button.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        Intent print = nextOutsideRequest();
        // The print URL is built on the running test server's host, so it is compared through
        // host() and not a fixed name.
        assertEquals("https://" + app.server.host() + "/gw/mob/getAchCertificatesPrint?un=asha&pwd=secret&sid=501&actId=3&id=14&wv=1",
                print.getDataString());
    }
}
