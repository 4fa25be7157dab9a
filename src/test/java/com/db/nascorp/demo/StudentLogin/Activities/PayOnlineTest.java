/*
 * Tests the online fee payment flow, from the fee screen through PayOnlineActivity to the gateway
 * WebView, and a gateway error report sent out of the app. The tests check the amounts and fields
 * sent and the exact URL that gets loaded or opened.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;

import com.db.nascorp.demo.R;
import com.razorpay.PaymentData;

import org.junit.Test;

import java.util.Map;

public class PayOnlineTest extends StudentScreens {

    @Test
    public void theDueFeeIsPaidThroughTheGatewayTheSchoolNames() {
        app.launch(StudentFeeActivity.class);
        app.current.findViewById(R.id.btn_ProceedToPayment).performClick();
        app.settle();
        assertTrue(app.current instanceof PayOnlineActivity);
        assertTrue(app.visibleTexts().contains("Total Due : 12500"));
        // The amount field starts filled with the total due.
        assertEquals("12500", ((EditText) app.current.findViewById(R.id.et_amount)).getText().toString());

        ((EditText) app.current.findViewById(R.id.et_amount)).setText("5000");
        ((EditText) app.current.findViewById(R.id.et_mobile)).setText("9876543210");
        // Paying sends the edited amount 5000 with pid 601 and the mobile number, then opens the
        // gateway screen, which loads a URL built from the server's answer.
        app.current.findViewById(R.id.btn_pay).performClick();
        app.settle();
        Map<String, String> sent = app.server.last("stuPayOnlineFee").fields;
        assertEquals("5000", sent.get("amount"));
        assertEquals("601", sent.get("pid"));
        assertEquals("9876543210", sent.get("mob"));

        assertTrue(app.current instanceof CcAvenuePaymentGatewayActivity);
        WebView gateway = app.current.findViewById(R.id.ccAvenue_WebView);
        assertEquals("https://pay.gateway.example/transaction?command=initiateTransaction&encRequest=ENC-5521&access_code=AC-77",
                shadowOf(gateway).getLastLoadedUrl());
    }

    @Test
    public void theHdfcVasGatewaysAnswerIsReportedToTheAddressThePaymentGave() {
        // The retUrl extra gives the path for the report; onPaymentError is called directly with
        // code 2 and the text "cancelled".
        app.launch(screen(RazorpayHDFC_VASActivity.class).putExtra("retUrl", "/fee/vasResponse"));
        ((RazorpayHDFC_VASActivity) app.current).onPaymentError(2, "cancelled", new PaymentData());
        Uri report = nextOutsideRequest().getData();
        // The report goes to the test server's host and the retUrl path, with the error text in
        // the "code" parameter.
        assertEquals(app.server.host(), report.getEncodedAuthority());
        assertEquals("/fee/vasResponse", report.getPath());
        assertEquals("cancelled", report.getQueryParameter("code"));
    }
}
