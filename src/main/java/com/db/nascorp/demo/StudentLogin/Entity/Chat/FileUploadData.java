/*
 * Wraps one Attachments under the "file" key. The reference is null when that key is absent, and
 * because Attachments is Serializable, this class serializes too.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Chat;

import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FileUploadData implements Serializable {

    @SerializedName("file")
    private Attachments file;

    public Attachments getFile() {
        return file;
    }

    public void setFile(Attachments file) {
        this.file = file;
    }
}
