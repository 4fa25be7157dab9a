/*
 * Holds a profile id with four image strings. It has no SerializedName keys and is not
 * Serializable, so it cannot go into an Intent as a Serializable and its field names would be its
 * JSON names.
 */
package com.db.nascorp.demo.VisitorLogin.Entity;

public class StudentGardianImg {

    /**
     * Integer, so it can stay null when no profile is set; unboxing it as an int would then throw.
     */
    private Integer toMeetProfileId;
    private String img;
    private String fatherImg;
    private String motherImg;
    private String gardianImg;

    public Integer getToMeetProfileId() {
        return toMeetProfileId;
    }

    public void setToMeetProfileId(Integer toMeetProfileId) {
        this.toMeetProfileId = toMeetProfileId;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getFatherImg() {
        return fatherImg;
    }

    public void setFatherImg(String fatherImg) {
        this.fatherImg = fatherImg;
    }

    public String getMotherImg() {
        return motherImg;
    }

    public void setMotherImg(String motherImg) {
        this.motherImg = motherImg;
    }

    public String getGardianImg() {
        return gardianImg;
    }

    public void setGardianImg(String gardianImg) {
        this.gardianImg = gardianImg;
    }
}
