/*
 * One group entry: an int groupId, a name, a description under the short key "desc", and an image
 * string.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Groups;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StdGroup implements Serializable {

    /**
     * Primitive int; when absent from the JSON it stays 0.
     */
    @SerializedName("groupId")
    private int groupId;

    @SerializedName("name")
    private String name;

    @SerializedName("desc")
    private String desc;

    /**
     * Held as plain text; nothing here checks that it points to a loadable image.
     */
    @SerializedName("image")
    private String image;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
