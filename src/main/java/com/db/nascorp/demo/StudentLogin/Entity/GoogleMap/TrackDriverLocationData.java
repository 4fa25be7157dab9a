/*
 * Describes, as read by Gson, how to reach a vehicle's location source: a url and method, the
 * vehicleId, a refreshRate and a type, plus the nested extraInfoObj, authData and legends objects.
 * Every scalar here is a String, so refreshRate has to be parsed before it can be used as a
 * number. A missing key leaves its field null.
 */
package com.db.nascorp.demo.StudentLogin.Entity.GoogleMap;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrackDriverLocationData implements Serializable {

    /**
     * Its body is a raw JsonObject, so the body's shape is not checked when this object is read.
     */
    @SerializedName("extraInfoObj")
    private ExtraInfoObj extraInfoObj;

    @SerializedName("authData")
    private AuthData authData;

    @SerializedName("method")
    private String method;

    @SerializedName("legends")
    private Legends legends;

    @SerializedName("type")
    private String type;

    @SerializedName("vehicleId")
    private String vehicleId;

    /**
     * Kept as text; no unit or range is enforced here.
     */
    @SerializedName("refreshRate")
    private String refreshRate;

    @SerializedName("url")
    private String url;



    public ExtraInfoObj getExtraInfoObj() {
        return extraInfoObj;
    }

    public void setExtraInfoObj(ExtraInfoObj extraInfoObj) {
        this.extraInfoObj = extraInfoObj;
    }

    public AuthData getAuthData() {
        return authData;
    }

    public void setAuthData(AuthData authData) {
        this.authData = authData;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public Legends getLegends() {
        return legends;
    }

    public void setLegends(Legends legends) {
        this.legends = legends;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getRefreshRate() {
        return refreshRate;
    }

    public void setRefreshRate(String refreshRate) {
        this.refreshRate = refreshRate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
