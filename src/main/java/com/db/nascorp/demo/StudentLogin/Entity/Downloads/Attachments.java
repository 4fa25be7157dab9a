/*
 * Describes one file as four Strings: a file name, a serving URL, a download path and a save name,
 * all filled by Gson. Circular, broadcast, download, message, upload and school types all hold it
 * as a nested field.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Downloads;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Attachments implements Serializable {

    @SerializedName("filename")
    private String filename;

    @SerializedName("servingUrl")
    private String servingUrl;

    /**
     * Key uses underscores, while "servingUrl" is camelCase. Both must match the JSON exactly, or
     * the field stays null.
     */
    @SerializedName("download_file_path")
    private String download_file_path;

    @SerializedName("savefilename")
    private String savefilename;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getServingUrl() {
        return servingUrl;
    }

    public void setServingUrl(String servingUrl) {
        this.servingUrl = servingUrl;
    }

    public String getDownload_file_path() {
        return download_file_path;
    }

    public void setDownload_file_path(String download_file_path) {
        this.download_file_path = download_file_path;
    }

    public String getSavefilename() {
        return savefilename;
    }

    public void setSavefilename(String savefilename) {
        this.savefilename = savefilename;
    }
}
