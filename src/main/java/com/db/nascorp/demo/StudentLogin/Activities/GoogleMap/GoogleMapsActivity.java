/*
 * Shows a vehicle's live position on a Google Map by polling on a timer. Once the map is ready, a
 * Timer runs getLatLongURL on the main thread, starting at once and then every mRefreshRate
 * milliseconds. getLatLongURL asks the app's backend for a tracking descriptor, using the stored
 * login details chosen by user type. The descriptor holds a provider URL, the vehicle id, a type
 * code, an HTTP method and field legends. The type code picks one provider request path; each path
 * fetches positions, keeps only entries whose id matches vehicleId, and redraws a bus marker plus
 * a polyline through every point collected so far in mLatLngList. The timer is cancelled in
 * onDestroy.
 */
package com.db.nascorp.demo.StudentLogin.Activities.GoogleMap;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.GoogleMap.ExtraInfoObj;
import com.db.nascorp.demo.StudentLogin.Entity.GoogleMap.Legends;
import com.db.nascorp.demo.StudentLogin.Entity.GoogleMap.LocationData;
import com.db.nascorp.demo.StudentLogin.Entity.GoogleMap.MapLocation;
import com.db.nascorp.demo.StudentLogin.Entity.GoogleMap.MapLocationBWS_School;
import com.db.nascorp.demo.StudentLogin.Entity.GoogleMap.MapLocationDataResponse;
import com.db.nascorp.demo.StudentLogin.Entity.GoogleMap.TrackDriverLocation;
import com.db.nascorp.demo.StudentLogin.Entity.GoogleMap.VehicleData;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts both as the map-ready callback that starts polling and as the marker-click listener.
 * Polling is posted to the main thread, and Retrofit delivers its callbacks there on Android, so
 * the fields below are read and written from that thread.
 */
public class GoogleMapsActivity extends FragmentActivity implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    /**
     * Set by the first back press and cleared by a main-thread post 2000 ms later; a second press
     * while it is true leaves the screen.
     */
    private boolean doubleBackToExitPressedOnce = false;
    /**
     * Stored credentials sent with every backend tracking request and handed on after a confirmed
     * back press.
     */
    private String mUsername, mPassword;
    /**
     * Ids read from preferences, defaulting to 0; Teacher requests send eid, and Student requests
     * send sid and pid.
     */
    private int sid = 0, pid = 0, eid = 0;
    /**
     * User type that selects the backend tracking call. It defaults to an empty string, which
     * matches no branch in getLatLongURL.
     */
    private String ut;
    /**
     * Last position parsed by the C, D and E provider paths; the other paths keep their
     * coordinates in locals.
     */
    private double mLatitude, mLongitude;
    /**
     * vehicleId is the provider-side id that every response entry is compared with, ignoring case.
     * mType picks the provider path, and mMethods picks GET or POST for the U path that has a
     * query string. All three are overwritten on each successful poll.
     */
    private String vehicleId, mType, mMethods;
    /**
     * Bus marker from the latest redraw; it is replaced on every redraw and compared in
     * onMarkerClick.
     */
    private Marker myMarker;
    /**
     * Field-name map used by the U and AUTH paths: the data array field, the device id field, and
     * the latitude and longitude fields.
     */
    private Legends mLegends;
    /**
     * Trail of every plotted point since the activity started. It is only appended to, so each
     * polyline covers the whole history, including repeated identical points.
     */
    private final List<LatLng> mLatLngList = new ArrayList<>();
    /**
     * Poll period in milliseconds. It is read once, when the timer is scheduled in onMapReady; a
     * later value from the backend is stored, but the running timer keeps the period it started
     * with.
     */
    private long mRefreshRate = 10000;

    /**
     * Null until onMapReady; every draw path checks it before use.
     */
    private GoogleMap mMap;
    /**
     * Created in onMapReady and cancelled in onDestroy; its task only posts work to the main
     * thread.
     */
    private Timer mTimer;
    private TimerTask mTask;

    /**
     * Vehicle id from the launching intent, 0 when the extra is absent; only the Admin request
     * sends it.
     */
    private int mVehicleID = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_maps);
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // Polling starts only from onMapReady, after the map has loaded; until then mMap stays
        // null and nothing is drawn.
        mapFragment.getMapAsync(this);

        try {
            // A missing extra yields 0, which is then sent as the Admin vehicle id.
            mVehicleID = getIntent().getIntExtra("VehicleID", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Credentials and ids are read once here, so later changes to these preferences are not
        // seen while the screen is open.
        SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = sharedPreferences.getString("Username", "");
        mPassword = sharedPreferences.getString("Password", "");
        sid = sharedPreferences.getInt("sid", 0);
        pid = sharedPreferences.getInt("pid", 0);
        eid = sharedPreferences.getInt("eid", 0);
        ut = sharedPreferences.getString("UserType", "");
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // india zoom
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(28.61390000, 77.20900000), 4.5f);
        mMap.moveCamera(cameraUpdate);

        // The initial delay of 0 makes the first poll happen immediately; after that one runs
        // every mRefreshRate ms.
        mTimer = new Timer();
        mTask = new TimerTask() {
            @Override
            public void run() {
                // Timer tasks run on the timer's own thread. The poll is moved to the main thread
                // because it shows Toasts and its callbacks draw on mMap. Each tick starts a new
                // request even if the previous one has not answered yet.
                runOnUiThread(() -> getLatLongURL());
            }
        };
        mTimer.scheduleAtFixedRate(mTask, 0, mRefreshRate);
    }

    @Override
    public void onBackPressed() {
        // Second press inside the 2000 ms window: the stored credentials go to
        // MySharedPefrences.mGetLoginDetails, and the default back behaviour runs only if that
        // call throws.
        if (doubleBackToExitPressedOnce) {
            try {
                MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
            } catch (Exception e) {
                super.onBackPressed();
                e.printStackTrace();
            }
            return;
        }

        // The first press only arms the flag and shows a hint; the screen stays open.
        doubleBackToExitPressedOnce = true;
        Toast.makeText(this, getResources().getString(R.string.backpresstoexit), Toast.LENGTH_SHORT).show();
        // After 2 seconds the back-press flag resets.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            doubleBackToExitPressedOnce = false;
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            // Stops future ticks; a request already in flight can still call back after this
            // point.
            mTimer.cancel();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Matches only the marker from the latest redraw, since each redraw replaces myMarker.
        if (marker.equals(myMarker)) {
            //handle click here
            Toast.makeText(this, "GPS Location", Toast.LENGTH_SHORT).show();
        }
        // Returning false lets the map's default marker handling run after the Toast.
        return false;
    }

    /**
     * Runs on every timer tick: it fetches the tracking descriptor from the backend and dispatches
     * to the provider path named by its type code. With no connection, each tick shows a Toast and
     * an error dialog instead.
     */
    private void getLatLongURL() {
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                ApiInterface api = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                Call<JsonObject> call = null;
                // User type is compared ignoring case. Admin tracks the intent's vehicle, Teacher
                // sends eid, and Student sends sid and pid.
                if (ut.equalsIgnoreCase("Admin")) {
                    call = api.getAdmTrackVehicle(mUsername, mPassword, mVehicleID);
                } else if (ut.equalsIgnoreCase("Teacher")) {
                    call = api.trackDriverLocation(mUsername, mPassword, eid);
                } else if (ut.equalsIgnoreCase("Student")) {
                    call = api.trackDriverLocation(mUsername, mPassword, sid, pid);
                }
                // For any other user type, call stays null, and this assert or the enqueue below
                // fails before any request goes out.
                assert call != null;
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (response.body() != null) {
                            Log.e("ResponseData : ", response.body().toString());
                            // The status is read as a string, so both a numeric 1 and the text "1"
                            // pass; any other status shows the server's err text.
                            if (response.body() != null && response.body().get("status").getAsString().equalsIgnoreCase("1")) {
                                TrackDriverLocation trackDriverLocation = null;
                                try {
                                    // A parse failure leaves trackDriverLocation null and only
                                    // prints the stack trace.
                                    trackDriverLocation = new Gson().fromJson(response.body(), TrackDriverLocation.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                assert trackDriverLocation != null;
                                // Without a data block or a URL nothing is dispatched this tick,
                                // and the previous drawing stays.
                                if (trackDriverLocation.getData() != null && trackDriverLocation.getData().getUrl() != null) {
                                    // These fields are stored before dispatch because the provider
                                    // callbacks read vehicleId, mMethods and mLegends when their
                                    // responses arrive.
                                    vehicleId = trackDriverLocation.getData().getVehicleId();
                                    // A null or non-numeric refresh rate is ignored and the
                                    // previous value is kept.
                                    try {
                                        mRefreshRate = Long.parseLong(trackDriverLocation.getData().getRefreshRate());
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    mType = trackDriverLocation.getData().getType();
                                    mLegends = trackDriverLocation.getData().getLegends();
                                    mMethods = trackDriverLocation.getData().getMethod();

                                    Log.e("Tracking URL : ", trackDriverLocation.getData().getUrl() + "Vehicle ID : " + trackDriverLocation.getData().getVehicleId() + " Type : " + trackDriverLocation.getData().getType());

                                    // Type codes are compared ignoring case: C, D, E, U and AUTH
                                    // each choose a provider path, and any other code does
                                    // nothing.
                                    if (mType != null) {
                                        if (mType.equalsIgnoreCase("C")) {
                                            getLatLongForTracking(trackDriverLocation.getData().getUrl());
                                        } else if (mType.equalsIgnoreCase("D")) {
                                            // D sends the whole URL unchanged, while C cuts it
                                            // into a host and a path.
                                            getLatLongForTrackingForBalliaSchool(trackDriverLocation.getData().getUrl());
                                        } else if (mType.equalsIgnoreCase("E")) {
                                            // E also skips an empty URL.
                                            if (trackDriverLocation.getData().getUrl() != null && !trackDriverLocation.getData().getUrl().equalsIgnoreCase(""))
                                                getLatLongTrackingForBellwetherSchool(trackDriverLocation.getData().getUrl());
                                        } else if (mType.equalsIgnoreCase("U")) {
                                            ExtraInfoObj infoObj = trackDriverLocation.getData().getExtraInfoObj();
                                            String url = trackDriverLocation.getData().getUrl();
                                            // U with a query string: split[0] is the text before
                                            // the first '?' and split[1] the text after it. For
                                            // example, base?a=1&b=2 gives base and a=1&b=2. The
                                            // full URL is passed as well, for GET.
                                            if (url != null && trackDriverLocation.getData().getUrl().contains("?")) {
                                                String[] split = url.split("\\?");
                                                if (split.length > 0) {
                                                    getLatLongTrackingForCCS(split[0], split[1], mLegends, url, infoObj);
                                                }
                                            } else {
                                                // The URL is split at the first literal ".in"
                                                // only. The base URL is rebuilt as
                                                // split[0] + ".in", and split[1] is the whole path
                                                // that follows.
                                                String[] split = trackDriverLocation.getData().getUrl().split("\\.in", 2);
                                                try {
                                                    JSONObject object = new JSONObject();
                                                    // The body is a JSON object holding only the apikey
                                                    // taken from the extra-info body. If infoObj or the
                                                    // key is missing, this throws into the catch below,
                                                    // and no request is made this tick.
                                                    object.put("apikey", infoObj.getBody().getAsJsonObject().get("apikey").getAsString());
                                                    RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
                                                    // For X.in/api/loc, the base URL becomes X.in and
                                                    // the path /api/loc.
                                                    getLatLongTrackingForStemSchool(split[0] + ".in", split[1], mLegends, body);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        } else if (mType.equalsIgnoreCase("AUTH")) {
                                            // The same split as in the "U" branch: the text
                                            // before the first literal ".in" becomes the host and
                                            // the rest becomes the path.
                                            String[] split = trackDriverLocation.getData().getUrl().split("\\.in", 2);
                                            // The header value is the literal prefix Basic plus
                                            // the token exactly as received; no encoding is
                                            // applied here.
                                            String token = "Basic " + trackDriverLocation.getData().getAuthData().getToken();

                                            try {
                                                JSONObject object = new JSONObject();
                                                // The body carries UserId and IMEI from the auth
                                                // data; any exception while building it skips this
                                                // tick's request.
                                                object.put("UserId", trackDriverLocation.getData().getAuthData().getData().getUserId());
                                                object.put("IMEI", trackDriverLocation.getData().getAuthData().getData().getIMEI());
                                                RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
                                                getLatLongTrackingAuth(split[0] + ".in", split[1], mLegends, body, token);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Non-1 status: the server's err field is shown as a Toast.
                                Toast.makeText(GoogleMapsActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        // Network or conversion failure of the backend call; the map is left
                        // unchanged.
                        Toast.makeText(GoogleMapsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Offline: each tick repeats both the Toast and the dialog.
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }


    /**
     * C provider: the URL is cut at the first match of .com. The part before it, plus .com,
     * becomes the Retrofit base URL, and the rest is the relative path. If there is no match,
     * urlParts has one element, reading urlParts[1] throws into the catch, and no request is made.
     */
    private void getLatLongForTracking(String url) {
        try {
            String[] urlParts = url.split(".com");
            String extractedURL = urlParts[0];
            String extractedRemainigString = urlParts[1];
            if (extractedURL != null && extractedRemainigString != null) {
                Api.getRetrofitInstanceForGoogleMap(extractedURL + ".com").create(ApiInterface.class).getLatLongForTracking(extractedRemainigString).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (response.body() != null) {
                            MapLocation mapLocation = new Gson().fromJson(response.body(), MapLocation.class);
                            // Success is the boolean successful field; false shows the no-data
                            // Toast.
                            if (response.body() != null && response.body().get("successful").getAsBoolean()) {
                                if (mapLocation != null && mapLocation.getObject() != null && !mapLocation.getObject().isEmpty()) {
                                    for (LocationData locationData : mapLocation.getObject()) {
                                        // Only the entry whose device id matches the vehicleId
                                        // from the tracking response is plotted. The comparison
                                        // ignores case, and an entry with a null device id is
                                        // skipped.
                                        if (locationData.getDeviceUniqueId() != null && locationData.getDeviceUniqueId().equalsIgnoreCase(vehicleId)) {
                                            mLatitude = locationData.getLatitude();
                                            mLongitude = locationData.getLongitude();

                                            // Redraw: clear removes the old marker and polyline,
                                            // the point is appended to the trail, and a bus marker
                                            // is added. The camera jumps to the point and then
                                            // animates to zoom 16, and a blue polyline is drawn
                                            // through the whole trail. If several entries match,
                                            // each repeats this, and the last one stays on screen.
                                            if (mMap != null) {
                                                mMap.clear();
                                                LatLng latLong = new LatLng(mLatitude, mLongitude);
                                                mLatLngList.add(latLong);
                                                myMarker = mMap.addMarker(new MarkerOptions().position(latLong).title(getResources().getString(R.string.driver_potion)));
                                                myMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.bus_icon));
                                                mMap.moveCamera(CameraUpdateFactory.newLatLng(latLong));
                                                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                                                        new LatLng(mLatitude, mLongitude), 16f));

                                                mMap.addPolyline(new PolylineOptions()
                                                        .color(getResources().getColor(R.color.blue))
                                                        .clickable(true)
                                                        .addAll(mLatLngList));
                                            }
                                        }
                                    }
                                }
                            } else {
                                Toast.makeText(GoogleMapsActivity.this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        Toast.makeText(GoogleMapsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * D provider: the whole URL goes to getLatLongForTracking on the default Retrofit instance.
     * Success is the boolean status field, and entries are matched on their vehicle field against
     * vehicleId.
     */
    private void getLatLongForTrackingForBalliaSchool(String url) {

        if (url != null) {
            try {
                ApiInterface api = Api.getRetrofitInstance().create(ApiInterface.class);
                Call<JsonObject> call = api.getLatLongForTracking(url);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (response.body() != null) {
                            MapLocation mapLocation = null;
                            mapLocation = new Gson().fromJson(response.body(), MapLocation.class);
                            if (response.body() != null && response.body().get("status").getAsBoolean()) {
                                if (mapLocation != null && mapLocation.getResponse() != null && mapLocation.getResponse().size() > 0) {
                                    for (MapLocationDataResponse locationDataResponse : mapLocation.getResponse()) {
                                        if (locationDataResponse.getVehicle() != null && locationDataResponse.getVehicle().equalsIgnoreCase(vehicleId)) {
                                            // Coordinates arrive as strings and are parsed with
                                            // Double.parseDouble; a non-numeric value throws
                                            // inside this callback.
                                            mLatitude = Double.parseDouble(locationDataResponse.getLatitude());
                                            mLongitude = Double.parseDouble(locationDataResponse.getLongitude());

                                            if (mMap != null) {
                                                // Same redraw sequence as the C path.
                                                mMap.clear();
                                                LatLng latLong = new LatLng(mLatitude, mLongitude);
                                                mLatLngList.add(latLong);
                                                myMarker = mMap.addMarker(new MarkerOptions().position(latLong).title(getResources().getString(R.string.driver_potion)));
                                                myMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.bus_icon));
                                                mMap.moveCamera(CameraUpdateFactory.newLatLng(latLong));
                                                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                                                        new LatLng(mLatitude, mLongitude), 16f));

                                                mMap.addPolyline(new PolylineOptions()
                                                        .color(getResources().getColor(R.color.blue))
                                                        .clickable(true)
                                                        .addAll(mLatLngList));

                                                Log.e("LatLongList - :", mLatLngList.toString());
                                            }
                                        }
                                    }
                                }
                            } else {
                                Toast.makeText(GoogleMapsActivity.this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        Toast.makeText(GoogleMapsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error_LatLong", "Error in get Lat long !!");
            }
        }
    }

    /**
     * E provider: entries sit in root's vehicle data list and are matched on their IMEI-number
     * field; unlike C and D, no success flag is checked.
     */
    private void getLatLongTrackingForBellwetherSchool(String url) {

        if (url != null) {
            try {
                ApiInterface api = Api.getRetrofitInstance().create(ApiInterface.class);
                Call<JsonObject> call = api.getLatLongForTracking(url);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (response.body() != null) {
                            MapLocationBWS_School mapLocation = null;
                            mapLocation = new Gson().fromJson(response.body(), MapLocationBWS_School.class);
                            if (response.body() != null) {
                                if (mapLocation != null && mapLocation.getRoot() != null && mapLocation.getRoot().getVehicleData() != null && mapLocation.getRoot().getVehicleData().size() > 0) {
                                    for (VehicleData vehicleData : mapLocation.getRoot().getVehicleData()) {
                                        if (vehicleData.getImeino() != null && vehicleData.getImeino().equalsIgnoreCase(vehicleId)) {
                                            // Coordinates are strings here too and are parsed
                                            // before drawing.
                                            mLatitude = Double.parseDouble(vehicleData.getLatitude());
                                            mLongitude = Double.parseDouble(vehicleData.getLongitude());

                                            // Same redraw sequence as the C path.
                                            if (mMap != null) {
                                                mMap.clear();
                                                LatLng latLong = new LatLng(mLatitude, mLongitude);
                                                mLatLngList.add(latLong);
                                                myMarker = mMap.addMarker(new MarkerOptions().position(latLong).title(getResources().getString(R.string.driver_potion)));
                                                myMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.bus_icon));
                                                mMap.moveCamera(CameraUpdateFactory.newLatLng(latLong));
                                                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                                                        new LatLng(mLatitude, mLongitude), 16f));

                                                mMap.addPolyline(new PolylineOptions()
                                                        .color(getResources().getColor(R.color.blue))
                                                        .clickable(true)
                                                        .addAll(mLatLngList));

                                                Log.e("LatLongList - :", mLatLngList.toString());
                                            }
                                        }
                                    }
                                }
                            } else {
                                Toast.makeText(GoogleMapsActivity.this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        Toast.makeText(GoogleMapsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error_LatLong", "Error in get Lat long !!");
            }
        }
    }


    /**
     * Follows keys as a path of nested objects and returns the array at the last key; for keys a,
     * b, c it returns the array obj.a.b.c. A missing key or wrong type throws JSONException, and
     * keys must hold at least one entry.
     */
    private static JSONArray getDataArray(JSONObject jsonObject, String[] keys, int index) throws Exception {
        if ((keys.length - 1) == index) {
            return jsonObject.getJSONArray(keys[index]);
        }
        return getDataArray(jsonObject.getJSONObject(keys[index]), keys, index + 1);
    }

    /**
     * Runs only when mMethods is non-empty and legends exist. GET sends the full original URL,
     * adding the user id and authentication header values when extra info carries headers. POST
     * sends the query pairs as a map to the base URL. Any other method leaves call null.
     */
    private void getLatLongTrackingForCCS(String url, String remainingString, Legends mLegends, String originalUrl, ExtraInfoObj infoObj) {
        if (url != null) {
            try {
                if (mMethods != null && !mMethods.equalsIgnoreCase("") && mLegends != null) {
                    ApiInterface api = Api.getRetrofitInstance().create(ApiInterface.class);
                    Call<JsonObject> call = null;
                    if (mMethods.equalsIgnoreCase("GET")) {
                        if (infoObj != null && infoObj.getHeaders() != null) {
                            call = api.getLatLongForTrackingWithHeader(originalUrl, infoObj.getHeaders().getUserId(), infoObj.getHeaders().getUserAuthentication());
                        } else {
                            call = api.getLatLongForTracking(originalUrl);
                        }
                    } else if (mMethods.equalsIgnoreCase("POST")) {
                        Map<String, String> map = new HashMap<>();
                        // Query parsing: a=1&b=2 becomes {a=1, b=2}, and a repeated key keeps its
                        // last value. A pair with no value after '=' makes keyVal[1] throw, and
                        // the outer catch then skips the request.
                        String[] split = remainingString.split("&");
                        for (String string : split) {
                            String[] keyVal = string.split("=");
                            if (keyVal.length > 0) {
                                map.put(keyVal[0], keyVal[1]);
                            }
                        }
                        call = api.getLatLongForTrackingViaPOST(url, map);
                    }

                    assert call != null;
                    call.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                            try {
                                if (response.body() != null) {
                                    Log.e("Response Inner Data: ", response.body().toString());
                                    if (response.body() != null) {
                                        // If the running app's package name equals
                                        // com.db.nascorp.tssb (ignoring case), every legend field
                                        // is resolved as a dotted path; otherwise only the data
                                        // field is a path.
                                        if (getPackageName().equalsIgnoreCase("com.db.nascorp.tssb")) {
                                            mRefreshGoogleMapForTssbSchool(response.body());
                                        } else {
                                            mRefreshGoogleMapForTypeU(response.body());
                                        }
                                    } else {
                                        Toast.makeText(GoogleMapsActivity.this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                            Toast.makeText(GoogleMapsActivity.this, getResources().getString(R.string.somethingwentwrong) + "1111", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error_LatLong", "Error in get Lat long !!");
            }
        }
    }

    /**
     * Same path walk as getDataArray, but it ends in a string lookup; for keys a and b it returns
     * obj.a.b. Returns null if any step is missing.
     */
    private String getNestedStringValue(JSONObject jsonObject, String[] keys, int index) {
        try {
            if (keys.length - 1 > index) {
                return getNestedStringValue(jsonObject.getJSONObject(keys[index]), keys, index + 1);
            }
            return jsonObject.getString(keys[index]);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same path walk, ending in a number. A missing step yields 0, so a matched element without
     * coordinates is drawn at 0,0.
     */
    private double getNestedDoubleValue(JSONObject jsonObject, String[] keys, int index) {
        try {
            if (keys.length - 1 > index) {
                return getNestedDoubleValue(jsonObject.getJSONObject(keys[index]), keys, index + 1);
            }
            return jsonObject.getDouble(keys[index]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * The data field locates the array from the response root, and the device id, latitude and
     * longitude paths are resolved inside each element. The Gson tree is re-parsed from its text
     * into org.json so the path helpers can walk it.
     */
    private void mRefreshGoogleMapForTssbSchool(JsonObject jsonObject) {
        try {
            String dataField = mLegends.getDataField();
            String latitude = mLegends.getLatitude();
            String longitude = mLegends.getLongitude();
            String deviceIdField = mLegends.getDeviceIdField();

            // Legend field names are dotted paths. "\\." splits on a literal dot, unlike the ".com"
            // split above.
            String[] lat = latitude.split("\\.");
            String[] lon = longitude.split("\\.");
            String[] dataFieldArray = dataField.split("\\.");

            JSONObject object = new JSONObject(jsonObject.toString());
            JSONArray dataArray = getDataArray(object, dataFieldArray, 0);

            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject jsonObject1 = dataArray.getJSONObject(i);
                // A missing id gives null, and the equalsIgnoreCase below then throws; the catch
                // ends the whole pass, so later elements are not examined.
                String uniqueDeviceId = getNestedStringValue(jsonObject1, deviceIdField.split("\\."), 0);
                double latitude1 = getNestedDoubleValue(jsonObject1, lat, 0);
                double longitude1 = getNestedDoubleValue(jsonObject1, lon, 0);

                // Only elements whose id equals vehicleId, ignoring case, are drawn, using the
                // same redraw sequence as the other paths.
                if (uniqueDeviceId.equalsIgnoreCase(vehicleId)) {
                    if (mMap != null) {
                        mMap.clear();
                        LatLng latLong = new LatLng(latitude1, longitude1);
                        mLatLngList.add(latLong);
                        myMarker = mMap.addMarker(new MarkerOptions().position(latLong).title(getResources().getString(R.string.driver_potion)));
                        myMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.bus_icon));
                        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLong));
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                                new LatLng(latitude1, longitude1), 16f));

                        mMap.addPolyline(new PolylineOptions()
                                .color(ContextCompat.getColor(this, R.color.blue))
                                .clickable(true)
                                .addAll(mLatLngList));
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only dataField is a dotted path; deviceIdField, latitude and longitude are plain keys on
     * each array element. A missing key in any element throws and ends the pass at that element.
     */
    private void mRefreshGoogleMapForTypeU(JsonObject jsonObject) {
        try {
            String dataField = mLegends.getDataField();
            String latitude = mLegends.getLatitude();
            String longitude = mLegends.getLongitude();
            String deviceIdField = mLegends.getDeviceIdField();

            String[] dataFieldArray = dataField.split("\\.");
            try {
                JSONObject object = new JSONObject(jsonObject.toString());
                JSONArray dataArray = getDataArray(object, dataFieldArray, 0);

                if (dataArray.length() > 0) {

                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject jsonObject1 = dataArray.getJSONObject(i);
                        String uniqueDeviceId = jsonObject1.getString(deviceIdField);
                        double latitude1 = jsonObject1.getDouble(latitude);
                        double longitude1 = jsonObject1.getDouble(longitude);

                        if (uniqueDeviceId.equalsIgnoreCase(vehicleId)) {
                            if (mMap != null) {
                                mMap.clear();
                                LatLng latLong = new LatLng(latitude1, longitude1);
                                mLatLngList.add(latLong);
                                myMarker = mMap.addMarker(new MarkerOptions().position(latLong).title(getResources().getString(R.string.driver_potion)));
                                myMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.bus_icon));
                                mMap.moveCamera(CameraUpdateFactory.newLatLng(latLong));
                                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                                        new LatLng(latitude1, longitude1), 16f));

                                mMap.addPolyline(new PolylineOptions()
                                        .color(ContextCompat.getColor(this, R.color.blue))
                                        .clickable(true)
                                        .addAll(mLatLngList));
                            }
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * AUTH provider: dataField is a single top-level key of the response, not a path, and each
     * element's id and coordinates are read directly with Gson. A missing field throws, and the
     * inner catch ends the pass.
     */
    private void getLatLongTrackingAuth(String originalUrl, String remainingString, Legends mLegends, RequestBody body, String token) {
        if (originalUrl != null && mLegends != null) {
            try {
                ApiInterface api = Api.getRetrofitInstanceForGoogleMap(originalUrl).create(ApiInterface.class);
                // remainingString is the path after .in; it is sent with the Basic header value
                // and the JSON body.
                Call<JsonObject> call = api.getLatLongForTrackingForAuth(remainingString, token, body);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (response.body() != null) {
                            String dataField = mLegends.getDataField();
                            String latitude = mLegends.getLatitude();
                            String longitude = mLegends.getLongitude();
                            String deviceIdField = mLegends.getDeviceIdField();

                            try {
                                JsonArray jsonArray = response.body().get(dataField).getAsJsonArray();
                                if (jsonArray.size() > 0) {
                                    for (int i = 0; i < jsonArray.size(); i++) {
                                        JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
                                        String deviceId = jsonObject.get(deviceIdField).getAsString();
                                        double latiD = jsonObject.get(latitude).getAsDouble();
                                        double longD = jsonObject.get(longitude).getAsDouble();

                                        if (deviceId.equalsIgnoreCase(vehicleId)) {
                                            if (mMap != null) {
                                                mMap.clear();
                                                LatLng latLong = new LatLng(latiD, longD);
                                                mLatLngList.add(latLong);
                                                myMarker = mMap.addMarker(new MarkerOptions().position(latLong).title(getResources().getString(R.string.driver_potion)));
                                                myMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.bus_icon));
                                                mMap.moveCamera(CameraUpdateFactory.newLatLng(latLong));
                                                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                                                        new LatLng(latiD, longD), 16f));

                                                mMap.addPolyline(new PolylineOptions()
                                                        .color(ContextCompat.getColor(GoogleMapsActivity.this, R.color.blue))
                                                        .clickable(true)
                                                        .addAll(mLatLngList));
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        Toast.makeText(GoogleMapsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stem provider: the latitude legend names one field that holds both coordinates separated by
     * a space; the longitude legend is not read.
     */
    private void getLatLongTrackingForStemSchool(String url, String remainingString, Legends mLegends, RequestBody body) {
        if (url != null && mLegends != null) {
            try {
                ApiInterface api = Api.getRetrofitInstanceForGoogleMap(url).create(ApiInterface.class);
                Call<JsonObject> call = api.getLatLongForTrackingForStem(remainingString, body);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (response.body() != null) {
                            Log.e("Stem School Data : ", response.body().toString());
                            String dataField = mLegends.getDataField();
                            String latitude = mLegends.getLatitude();
                            String deviceIdField = mLegends.getDeviceIdField();

                            try {
                                JsonArray jsonArray = response.body().get(dataField).getAsJsonArray();
                                if (jsonArray.size() > 0) {
                                    for (int i = 0; i < jsonArray.size(); i++) {
                                        JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
                                        String deviceId = jsonObject.get(deviceIdField).getAsString();
                                        Log.e("UniqueID : ", deviceId);
                                        String latLonText = jsonObject.get(latitude).getAsString();
                                        // For example, 28.6 77.2 gives latitude 28.6 and longitude
                                        // 77.2. Both values are parsed before the id check, so a
                                        // malformed element ends the pass even when it belongs to
                                        // another vehicle.
                                        String[] split = latLonText.split(" ");

                                        if (split.length > 0) {
                                            double latitude1 = Double.parseDouble(split[0]);
                                            double longtiude1 = Double.parseDouble(split[1]);

                                            // Same id match and redraw as the other provider
                                            // paths.
                                            if (deviceId.equalsIgnoreCase(vehicleId)) {
                                                if (mMap != null) {
                                                    mMap.clear();
                                                    LatLng latLong = new LatLng(latitude1, longtiude1);
                                                    mLatLngList.add(latLong);
                                                    myMarker = mMap.addMarker(new MarkerOptions().position(latLong).title(getResources().getString(R.string.driver_potion)));
                                                    myMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.bus_icon));
                                                    mMap.moveCamera(CameraUpdateFactory.newLatLng(latLong));
                                                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                                                            new LatLng(latitude1, longtiude1), 16f));

                                                    mMap.addPolyline(new PolylineOptions()
                                                            .color(ContextCompat.getColor(GoogleMapsActivity.this, R.color.blue))
                                                            .clickable(true)
                                                            .addAll(mLatLngList));
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        Toast.makeText(GoogleMapsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
