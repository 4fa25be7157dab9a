/*
 * Pairs a status string with a list of LibraryCurrentlyIssued entries. Neither field has an
 * @SerializedName, so under Gson's default naming a parse matches the field names "status" and
 * "data" as keys.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Library;

import java.io.Serializable;
import java.util.List;

public class Libaray implements Serializable {

    private String status;
    private List<LibraryCurrentlyIssued> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<LibraryCurrentlyIssued> getData() {
        return data;
    }

    public void setData(List<LibraryCurrentlyIssued> data) {
        this.data = data;
    }
}
