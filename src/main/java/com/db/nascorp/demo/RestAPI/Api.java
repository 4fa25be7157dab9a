package com.db.nascorp.demo.RestAPI;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients of ApiInterface, each with the Gson converter.
 */
public class Api {

    /**
     * The central server that lists the schools is a setting, the system property
     * "nascorp.central.url"; unset, it is this machine.
     */
    public static final String CENTRAL_URL_SETTING = "nascorp.central.url";

    /**
     * "https://" + the school's host; set at login and when another account is switched to.
     */
    public static String BASE_URL_After_Login;

    public static Retrofit getRetrofitInstance() {
        return build(System.getProperty(CENTRAL_URL_SETTING, "https://localhost/"));
    }

    public static Retrofit getRetrofitInstanceForAfterLogin() {
        // This is null until a login sets it, and then building fails. Callers wrap the call in
        // try/catch for that reason.
        return build(BASE_URL_After_Login);
    }

    public static Retrofit getRetrofitInstanceForAfterLogin(String baseUrl) {
        return build(baseUrl);
    }

    public static Retrofit getRetrofitInstanceForGoogleMap(String baseUrl) {
        return build(baseUrl);
    }

    /** Callbacks run on the main thread, where the screens that enqueue the calls touch their views. */
    private static Retrofit build(String baseUrl) {
        // Each client gets its own Handler on the main looper.
        Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(mainThread::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
