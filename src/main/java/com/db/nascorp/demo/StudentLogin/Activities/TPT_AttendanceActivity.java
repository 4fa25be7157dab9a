/*
 * Shows a full-screen Google map with one marker at fixed coordinates. onCreate requests the map
 * asynchronously and reads the stored username and password. onMapReady later places the marker
 * and positions the camera. Back navigation first tries MySharedPefrences.mGetLoginDetails with
 * those credentials and uses the default back behavior only if it throws.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class TPT_AttendanceActivity extends FragmentActivity implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    private GoogleMap mMap;
    private String mUsername,mPassword;
    private Marker myMarker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tpt__attenfance);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // getMapAsync calls onMapReady later, once the map can be used, so mMap and myMarker stay
        // null until then.
        mapFragment.getMapAsync(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        findViewByIDs();

        //region Get Last Login Details From SharedPreference
        SharedPreferences myDetails = this.getSharedPreferences
                ("LoginDetails", Context.MODE_PRIVATE);
        mUsername=	myDetails.getString("Username", "");
        mPassword=	myDetails.getString("Password", "");

        //endregion

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==android.R.id.home){
            onBackPressed();
        }
        return true;
    }
    @Override
    public void onBackPressed() {
      
        // There is no dashboard check here: every back press first tries mGetLoginDetails.
        try{
            MySharedPefrences.mGetLoginDetails(TPT_AttendanceActivity.this,mUsername,mPassword);
        }catch (Exception e){
            super.onBackPressed();
            e.printStackTrace();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Both branches return false, which lets the map run its default marker handling of
        // showing the info window and centering on the marker.
        if(marker.equals(myMarker)){
            return false;
        }else{
            return false;
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Add a marker at a fixed position and move the camera

        LatLng defaultLocation = new LatLng(28.7041, 77.1025);
        // The title joins a string resource, a newline and literal coordinate text; it is not
        // built from defaultLocation.
        myMarker=  mMap.addMarker(new MarkerOptions().position(defaultLocation)
                .title(getResources().getString(R.string.driver_potion)+"\n"+"Latitude : 28.7041Longitude : 77.1025"));
        mMap.moveCamera(CameraUpdateFactory.newLatLng(defaultLocation));

        googleMap.setOnMarkerClickListener(this);

       // The animated zoom to level 8 follows the instant move to the same point, so the camera
       // ends centered there at that zoom.
       mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(28.7041, 77.1025),8));

    }

    private void findViewByIDs() {
    }
}
