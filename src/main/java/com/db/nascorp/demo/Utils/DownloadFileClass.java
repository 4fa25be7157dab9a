/*
 * Opens a file in one of two ways. A non-empty local path is handed to DownloadFileActivity.
 * Otherwise a URL is built from the saved FileBaseURL and passed to whatever app handles
 * ACTION_VIEW. Any exception, such as no app able to open the URL, goes to
 * AndroidUtils.handleException.
 */
package com.db.nascorp.demo.Utils;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.StudentLogin.Activities.DownloadFileActivity;

public class DownloadFileClass {

    public static void mDownloadFileHere(Context context, String mLocalFilePath, String mFileDwnURL, String mFileName) {

        try {
            if (mLocalFilePath!=null && !mLocalFilePath.equalsIgnoreCase("")){
                Intent intent = new Intent(context, DownloadFileActivity.class);
                intent.putExtra("DownloadFilePath", mLocalFilePath);
                context.startActivity(intent);
            } else {
                SharedPreferences mLoginPreferences = context.getSharedPreferences("LoginDetails", Service.MODE_PRIVATE);
                // FileBaseURL is written at login by MySharedPefrences.saveValueInSharedPrefrence;
                // if it is missing, the empty default leaves only the relative part.
                String mBaseUrl = mLoginPreferences.getString("FileBaseURL", "");

                String mFileUrl;
                // The download URL wins over the file name, and the parts are joined with no
                // separator added: base B with name a.pdf gives Ba.pdf.
                if (mFileDwnURL != null && !mFileDwnURL.equalsIgnoreCase("")) {
                    mFileUrl = mBaseUrl + mFileDwnURL;
                } else {
                    mFileUrl = mBaseUrl + mFileName;
                }

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(mFileUrl));
                context.startActivity(intent);
            }

        } catch (Exception e){
            AndroidUtils.handleException(e);
        }

    }
}
