/*
 * One entry in a document list: an id, a name, a stu_add flag and an Attachments object, each
 * bound by Gson to the key in its annotation.
 */
package com.db.nascorp.demo.StudentLogin.Entity.MyDocuments;

import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyDocuments implements Serializable {

    /**
     * The id is a boxed Integer, so a missing "id" stays null rather than 0, and unboxing it into
     * an int then throws NullPointerException.
     */
    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    /**
     * Primitive flag, so a missing "stu_add" reads as false.
     */
    @SerializedName("stu_add")
    private boolean stu_add;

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

    public boolean isStu_add() {
        return stu_add;
    }

    public void setStu_add(boolean stu_add) {
        this.stu_add = stu_add;
    }

    public Attachments getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachments attachment) {
        this.attachment = attachment;
    }
}
