/*
 * Describes one student on a transport list as Gson decodes it: name and admission number,
 * parents' names, class and section names with their numeric ids, and pick and drop status
 * strings. No field is derived from another, since each comes straight from its own key. The ids
 * are primitives, so a missing key reads as 0, while a missing string key reads as null.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Tpt;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TptStudentsList implements Serializable {
    @SerializedName("fatherName")
    private String fatherName;
    @SerializedName("admissionNo")
    private String admissionNo;
    @SerializedName("profileId")
    private int profileId;
    /**
     * An absent assignmentId decodes as 0, the same value as an explicit 0.
     */
    @SerializedName("assignmentId")
    private int assignmentId;
    /**
     * Status values stay exactly as the server sends them. Nothing here limits them to a fixed
     * set, so compare them as text.
     */
    @SerializedName("pickStatus")
    private String pickStatus;
    @SerializedName("name")
    private String name;
    /**
     * secId and clsId are numeric ids kept beside the section and className text. A missing key
     * for either gives 0.
     */
    @SerializedName("secId")
    private int secId;
    @SerializedName("dropStatus")
    private String dropStatus;
    @SerializedName("motherName")
    private String motherName;
    /**
     * The JSON key is class, a Java keyword that cannot be a field name, so the annotation maps it
     * onto className. Renaming the field keeps decoding working, but changing the annotation
     * string leaves className null.
     */
    @SerializedName("class")
    private String className;
    @SerializedName("section")
    private String section;
    @SerializedName("clsId")
    private int clsId;


    public int getClsId() {
        return clsId;
    }

    public void setClsId(int clsId) {
        this.clsId = clsId;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getAdmissionNo() {
        return admissionNo;
    }

    public void setAdmissionNo(String admissionNo) {
        this.admissionNo = admissionNo;
    }

    public int getProfileId() {
        return profileId;
    }

    public void setProfileId(int profileId) {
        this.profileId = profileId;
    }

    public String getPickStatus() {
        return pickStatus;
    }

    public void setPickStatus(String pickStatus) {
        this.pickStatus = pickStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMotherName() {
        return motherName;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public String getDropStatus() {
        return dropStatus;
    }

    public void setDropStatus(String dropStatus) {
        this.dropStatus = dropStatus;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public int getSecId() {
        return secId;
    }

    public void setSecId(int secId) {
        this.secId = secId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getAssignmentId() {
        return assignmentId;
    }

    public void setAssignmentId(int assignmentId) {
        this.assignmentId = assignmentId;
    }
}
