/*
 * Holds the profile block of a fee card. The snake_case field names match the JSON keys exactly,
 * and the accessors keep the underscores too.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Fee;

import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeeCardProfile implements Serializable {

    /**
     * The names are separate strings, so building a full name needs a null check on each, since
     * any of the keys may be absent.
     */
    @SerializedName("first_name")
    private String first_name;

    @SerializedName("last_name")
    private String last_name;

    /**
     * enrollment_no is text, so leading zeros or letters survive exactly as sent.
     */
    @SerializedName("enrollment_no")
    private String enrollment_no;

    @SerializedName("father_name")
    private String father_name;

    @SerializedName("mother_name")
    private String mother_name;

    /**
     * image uses the same Attachments type as the salary rows and the remarks.
     */
    @SerializedName("image")
    private Attachments image;

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getEnrollment_no() {
        return enrollment_no;
    }

    public void setEnrollment_no(String enrollment_no) {
        this.enrollment_no = enrollment_no;
    }

    public String getFather_name() {
        return father_name;
    }

    public void setFather_name(String father_name) {
        this.father_name = father_name;
    }

    public String getMother_name() {
        return mother_name;
    }

    public void setMother_name(String mother_name) {
        this.mother_name = mother_name;
    }

    public Attachments getImage() {
        return image;
    }

    public void setImage(Attachments image) {
        this.image = image;
    }
}
