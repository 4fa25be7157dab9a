/*
 * Holds health record fields mapped by Gson: id, bgId, eye_left_id and eye_right_id as boxed
 * Integers, height, weight and specific_ailment as strings, and a nested Health_Udf object. Boxed
 * Integer rather than int lets a missing or JSON null id stay null instead of turning into 0, so
 * callers can tell unset values apart from real ones.
 */
package com.db.nascorp.demo.StudentLogin.Entity.HealthCheckUp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Data of /gw/mob/getStuHealthData; the same fields are sent back by addUpdHealthData.
 */
public class StuHealthData implements Serializable {

    @SerializedName("id")
    private Integer id;

    @SerializedName("bgId")
    private Integer bgId;

    /**
     * Height and weight are strings, so units and number format are whatever the JSON carries;
     * parse them before any arithmetic.
     */
    @SerializedName("height")
    private String height;

    @SerializedName("weight")
    private String weight;

    /**
     * Snake_case keys must match the JSON exactly, and the getters and setters keep the
     * underscores too.
     */
    @SerializedName("eye_left_id")
    private Integer eye_left_id;

    @SerializedName("eye_right_id")
    private Integer eye_right_id;

    @SerializedName("specific_ailment")
    private String specific_ailment;

    /**
     * Nested object under "udf"; null when the key is absent, so check before reading its members.
     */
    @SerializedName("udf")
    private Health_Udf udf;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getBgId() {
        return bgId;
    }

    public void setBgId(Integer bgId) {
        this.bgId = bgId;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public Integer getEye_left_id() {
        return eye_left_id;
    }

    public void setEye_left_id(Integer eye_left_id) {
        this.eye_left_id = eye_left_id;
    }

    public Integer getEye_right_id() {
        return eye_right_id;
    }

    public void setEye_right_id(Integer eye_right_id) {
        this.eye_right_id = eye_right_id;
    }

    public String getSpecific_ailment() {
        return specific_ailment;
    }

    public void setSpecific_ailment(String specific_ailment) {
        this.specific_ailment = specific_ailment;
    }

    public Health_Udf getUdf() {
        return udf;
    }

    public void setUdf(Health_Udf udf) {
        this.udf = udf;
    }
}
