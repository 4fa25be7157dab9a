/*
 * Holds a JSON object with a status string and a nested FileUploadData, whose single Attachments
 * field describes a file. Reaching the file means calling getData().getFile(), and either step may
 * return null.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Chat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FileUpload implements Serializable {

    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private FileUploadData data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public FileUploadData getData() {
        return data;
    }

    public void setData(FileUploadData data) {
        this.data = data;
    }
}
