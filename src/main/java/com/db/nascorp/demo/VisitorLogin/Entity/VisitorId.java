/*
 * One visitor: id, name, contact number, and image and attachment objects. It is Serializable for
 * Intent extras, so Attachments must be Serializable too, or writing it throws
 * NotSerializableException.
 */
package com.db.nascorp.demo.VisitorLogin.Entity;

import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VisitorId implements Serializable {

    /**
     * Integer, so a missing id stays null rather than 0.
     */
    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    /**
     * Kept as a string, so leading zeros and a leading plus sign survive parsing.
     */
    @SerializedName("contact_no")
    private String contact_no;

    /**
     * Image and attachment share the Attachments type; either can be null when the reply omits it.
     */
    @SerializedName("image")
    private Attachments image;

    @SerializedName("attachment")
    private Attachments attachment;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContact_no() {
        return contact_no;
    }

    public void setContact_no(String contact_no) {
        this.contact_no = contact_no;
    }

    public Attachments getImage() {
        return image;
    }

    public void setImage(Attachments image) {
        this.image = image;
    }

    public Attachments getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachments attachment) {
        this.attachment = attachment;
    }
}
