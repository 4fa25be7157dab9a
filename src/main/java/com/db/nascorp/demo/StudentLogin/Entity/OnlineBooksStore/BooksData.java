/*
 * One item of a book search result: Gson nests "volumeInfo" into VolumeInfo and "saleInfo" into
 * SaleInfo. Either is null when its key is missing, so reading getVolumeInfo().getTitle() needs a
 * null check.
 */
package com.db.nascorp.demo.StudentLogin.Entity.OnlineBooksStore;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BooksData implements Serializable {

    @SerializedName("volumeInfo")
    private VolumeInfo volumeInfo;

    @SerializedName("saleInfo")
    private SaleInfo saleInfo;

    public VolumeInfo getVolumeInfo() {
        return volumeInfo;
    }

    public void setVolumeInfo(VolumeInfo volumeInfo) {
        this.volumeInfo = volumeInfo;
    }

    public SaleInfo getSaleInfo() {
        return saleInfo;
    }

    public void setSaleInfo(SaleInfo saleInfo) {
        this.saleInfo = saleInfo;
    }
}
