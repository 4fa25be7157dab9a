/*
 * Static helpers need only a Context, while the upload, useful-links and links-dialog methods are
 * instance methods, so callers create an AndroidUtils first. Both server calls read the login from
 * the "LoginDetails" preferences and queue a Retrofit call on the after-login instance. Each
 * reports through its callback's onSuccess or onError, with a fixed string per failure kind. The
 * only shared state is sRecommendedLocation: writeToFileRecommendedLocation must run before
 * retrieveFromFileRecommendedLocation, while the m-prefixed pair works out the folder on each call
 * instead.
 */
package com.db.nascorp.demo.AndroidUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.FileUpload;
import com.db.nascorp.demo.StudentLogin.Entity.Profile.UseFulLinks;
import com.db.nascorp.demo.StudentLogin.Entity.Profile.UseFulLinksCallback;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForUseFulLinks;
import com.db.nascorp.demo.Utils.FileUploadCallBack;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Helpers shared by every screen: network state, dialogs, dates, files picked by the user, and the two
 * server calls that several screens share (file upload, useful links).
 */
public class AndroidUtils {

    private static final String TAG = "AndroidUtils";

    /** Where the Context-free pair of file helpers keeps its copies; set by writeToFileRecommendedLocation. */
    private static File sRecommendedLocation;

    public static void handleException(Exception e) {
        // Only logs at error level with the stack trace; callers decide what the user sees.
        Log.e(TAG, "handled", e);
    }

    public static boolean isInternetConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager and the lack of an active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The "no data connection" alert shown where a screen finds the device offline. */
    public static void errorDialogShow(Context context) {
        showDialog(context, SweetAlertDialog.ERROR_TYPE, context.getString(R.string.failed), context.getString(R.string.dataConnectionNO));
    }

    public static void mShowViewMessage(Context context, String title, String message) {
        showDialog(context, SweetAlertDialog.NORMAL_TYPE, title, message);
    }

    public static void mShowErrorDialogMessage(Context context, String title, String message) {
        showDialog(context, SweetAlertDialog.ERROR_TYPE, title, message);
    }

    private static void showDialog(Context context, int type, String title, String message) {
        SweetAlertDialog dialog = new SweetAlertDialog(context, type);
        dialog.setTitleText(title);
        dialog.setContentText(message);
        // Every dialog from these helpers closes on its "Ok" button and takes no other action.
        dialog.setConfirmText("Ok").setConfirmClickListener(SweetAlertDialog::dismissWithAnimation);
        dialog.show();
    }

    public static String getJsonFromObj(Object object) {
        // A new Gson with default settings is made per call, so null fields are left out of the
        // JSON.
        return new Gson().toJson(object);
    }

    public static String getDeviceId(Context context) {
        // This is the per-device id Android keeps in secure settings.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The time stamp part of a new file's name. */
    public static String mGetFileName() {
        // Year, month and day, an underscore, then 24-hour time to the second; two names made
        // within the same second get the same stamp.
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }

    public static String getCurrentDateIND() {
        // Day first with dashes; getCurrentDateUS gives the same day with the year first.
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
    }

    public static String getCurrentDateUS() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public static String getCurrentDateTime() {
        // 12-hour clock with an AM/PM marker.
        return new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.US).format(new Date());
    }

    /** "2024-03-05" (or "05-03-2024") as "05 March 2024"; a date in neither form is shown as it came. */
    public static String convertInToFullDate(String date) {
        for (String pattern : new String[]{"yyyy-MM-dd", "dd-MM-yyyy"}) {
            try {
                SimpleDateFormat in = new SimpleDateFormat(pattern, Locale.US);
                // Strict parsing makes out-of-range fields such as month 13 fail, so the next
                // pattern is tried and finally the input is returned unchanged; a null date also
                // comes back as null. parse only needs the text to start with a date, so a
                // trailing time is ignored.
                in.setLenient(false);
                return new SimpleDateFormat("dd MMMM yyyy", Locale.US).format(in.parse(date));
            } catch (Exception ignored) {
                // try the next form
            }
        }
        return date;
    }

    /** Dates as the date pickers write them (d-M-yyyy); true when the to-date is the from-date or later. */
    public static boolean isToDateAfterFromDate(String fromDate, String toDate) {
        try {
            // Both one-digit and two-digit days and months are read. The format stays lenient, so
            // day 31 in a 30-day month rolls into the next month instead of failing.
            SimpleDateFormat format = new SimpleDateFormat("d-M-yyyy", Locale.US);
            // The same day on both sides gives true; text that cannot be parsed is logged and
            // gives false.
            return !format.parse(toDate).before(format.parse(fromDate));
        } catch (Exception e) {
            handleException(e);
            return false;
        }
    }

    /** From Android 11 on, reading the user's files needs all-files access, granted in the settings screen. */
    public static void mOpenPermissionDialog(Activity activity) {
        new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Permission required")
                .setContentText("Allow access to all files to attach a document.")
                .setCancelText("Cancel")
                .setConfirmText("Settings")
                .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                .setConfirmClickListener(dialog -> {
                    dialog.dismissWithAnimation();
                    // Opens the all-files access page for this package only; nothing here waits
                    // for or checks the user's choice.
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivity(intent);
                })
                .show();
    }

    public static String getFileNameFromUri(Context context, Uri uri) {
        // try-with-resources closes the cursor even when reading fails.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0 && cursor.getString(index) != null) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            handleException(e);
        }
        // The last path segment is used when there is no row, no display-name column or a null
        // name, and also when the query throws.
        return uri.getLastPathSegment();
    }

    /** Copies the picked content into the app's own files folder under the given name. */
    public static void mWriteToFileRecommendedLocation(Context context, Uri uri, String fileName) {
        // The folder is worked out again on each call, so this pair does not depend on
        // sRecommendedLocation.
        copy(context, uri, new File(recommendedLocation(context), fileName));
    }

    public static File mRetrieveFromFileRecommendedLocation(Context context, String fileName) {
        return new File(recommendedLocation(context), fileName);
    }

    public static void writeToFileRecommendedLocation(Context context, Uri uri, String fileName) {
        // The folder is remembered here for retrieveFromFileRecommendedLocation, which has no
        // Context to find it.
        sRecommendedLocation = recommendedLocation(context);
        copy(context, uri, new File(sRecommendedLocation, fileName));
    }

    public static File retrieveFromFileRecommendedLocation(String fileName) {
        return new File(sRecommendedLocation, fileName);
    }

    private static File recommendedLocation(Context context) {
        // This is the app-specific external folder; getExternalFilesDir gives null when shared
        // storage is not available, and internal storage is used instead.
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    private static void copy(Context context, Uri uri, File target) {
        // FileOutputStream replaces an existing file of the same name, and both streams close on
        // every path.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            // Copies in 8 KB chunks and writes only the bytes each read returned, so the last
            // short chunk is not padded.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            // Errors are only logged and the caller gets no signal; a copy that stops part way
            // leaves what was written so far.
            handleException(e);
        }
    }

    /** Uploads the file for the logged-in user (POST /gw/mob/uplFileMul) and hands the server's answer on. */
    public void mUploadFileToServer(Context context, File file, FileUploadCallBack callBack) {
        SharedPreferences preferences = context.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(context.getString(R.string.FileUploading));
        dialog.setCancelable(false);
        dialog.show();
        try {
            // The login travels as two plain-text parts beside the part named "file", which
            // carries the file's own name and a wildcard media type.
            RequestBody un = RequestBody.create(MediaType.parse("text/plain"), preferences.getString("Username", ""));
            RequestBody pwd = RequestBody.create(MediaType.parse("text/plain"), preferences.getString("Password", ""));
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("*/*"), file));
            Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getFileUpload(un, pwd, part).enqueue(new Callback<FileUpload>() {
                @Override
                public void onResponse(@NonNull Call<FileUpload> call, @NonNull Response<FileUpload> response) {
                    // The progress dialog closes before the callback runs, on success, failure and
                    // exception alike.
                    dialog.dismissWithAnimation();
                    FileUpload upload = response.body();
                    // The status is compared as the string "1". A null body or any other status
                    // reports the generic error, and a transport failure reports the time-out
                    // text.
                    if (upload != null && "1".equals(upload.getStatus())) {
                        callBack.onSuccess(upload);
                    } else {
                        callBack.onError(context.getString(R.string.somethingwentwrong));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<FileUpload> call, @NonNull Throwable t) {
                    dialog.dismissWithAnimation();
                    callBack.onError(context.getString(R.string.timeOut));
                }
            });
        } catch (Exception e) {
            dialog.dismissWithAnimation();
            handleException(e);
            // Errors thrown while building or queueing the request still reach the callback, so a
            // failed upload always ends in onError.
            callBack.onError(context.getString(R.string.somethingwentwrong));
        }
    }

    /** The links the school publishes for a screen (POST /gw/mob/getMobAppLinks, code e.g. "stuPro"). */
    public void mGetUseFulLinks(Context context, String code, UseFulLinksCallback callback) {
        SharedPreferences preferences = context.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        try {
            Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                    .mGetUseFulLinks(preferences.getString("Username", ""), preferences.getString("Password", ""), code)
                    .enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                            // The raw JSON is mapped onto UseFulLinks, and the status must be
                            // exactly 1 for onSuccess.
                            UseFulLinks links = response.body() == null ? null : new Gson().fromJson(response.body(), UseFulLinks.class);
                            if (links != null && links.getStatus() == 1) {
                                callback.onSuccess(links);
                            } else {
                                callback.onError(context.getString(R.string.somethingwentwrong));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                            // Unlike the upload, no progress dialog is shown here; any transport
                            // failure gives the time-out text.
                            callback.onError(context.getString(R.string.timeOut));
                        }
                    });
        } catch (Exception e) {
            handleException(e);
            callback.onError(context.getString(R.string.somethingwentwrong));
        }
    }

    public void showUsefulLinksDialog(Context context, UseFulLinks useFulLinks) {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(R.layout.layout_for_useful_links);
        RecyclerView recyclerView = dialog.findViewById(R.id.rv_links);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Expects a UseFulLinks such as the one mGetUseFulLinks gives onSuccess; its web links
        // fill the list in order.
        recyclerView.setAdapter(new AdapterForUseFulLinks(context, useFulLinks.getWebLinks()));
        TextView close = dialog.findViewById(R.id.tv_close);
        // The close text is the only dismiss action added here; by default the bottom sheet also
        // closes on a swipe or an outside tap.
        close.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }
}
