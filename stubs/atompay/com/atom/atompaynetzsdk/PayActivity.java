// Stand-in for the Atom payment SDK's activity: it takes no payment and at once answers unpaid
// (result code 2, cancelled, with a "response" extra) unless a test has set another answer.
package com.atom.atompaynetzsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

    private static int resultCode = 2;
    private static String response = "cancelled";

    /** For tests: the result code (1 paid, 2 cancelled) and "response" extra that later payments answer. */
    public static void setAnswer(int resultCode, String response) {
        PayActivity.resultCode = resultCode;
        PayActivity.response = response;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(resultCode, new Intent().putExtra("response", response));
        finish();
    }
}
