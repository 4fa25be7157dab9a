/*
 * Option lists for the admission forms, filled by Gson from the "data" object of a drop-down
 * reply. Each field is bound to a JSON key through @SerializedName, so a Java name can be renamed
 * freely but the annotation string must match the server key. Apart from customFields, every list
 * holds MasterEntity items. Any list whose key is missing or null in the JSON stays null, so
 * callers must check for null as well as for emptiness before filling a spinner.
 */
package com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration.Entity;

import com.db.nascorp.demo.AdmCandidateLogin.Entity.MasterEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so a filled instance can be put into an Intent or Bundle as a Serializable extra,
 * provided the element types are serializable too.
 */
public class AdmissionDropDownData implements Serializable {

    /**
     * Form fields that the server defines; unlike the other lists, each item is a CustomFields
     * with its own type, label and value strings.
     */
    @SerializedName("customFields")
    private List<CustomFields> customFields;

    /**
     * Fields from here down are plain MasterEntity lists, one per option set, each read from the
     * key named in its annotation.
     */
    @SerializedName("admCodes")
    private List<MasterEntity> admCodes;

    @SerializedName("sourceOfInfo")
    private List<MasterEntity> sourceOfInfo;

    @SerializedName("genders")
    private List<MasterEntity> genders;

    @SerializedName("categories")
    private List<MasterEntity> categories;

    @SerializedName("religion")
    private List<MasterEntity> religion;

    @SerializedName("bloodGp")
    private List<MasterEntity> bloodGp;

    @SerializedName("qualifications")
    private List<MasterEntity> qualifications;

    @SerializedName("professions")
    private List<MasterEntity> professions;

    @SerializedName("occupations")
    private List<MasterEntity> occupations;

    @SerializedName("boards")
    private List<MasterEntity> boards;

    @SerializedName("payModes")
    private List<MasterEntity> payModes;

    @SerializedName("banks")
    private List<MasterEntity> banks;

    /**
     * Every accessor returns the stored list reference itself, so changes made by a caller show up
     * in this object.
     */
    public List<CustomFields> getCustomFields() {
        return customFields;
    }

    public void setCustomFields(List<CustomFields> customFields) {
        this.customFields = customFields;
    }

    public List<MasterEntity> getAdmCodes() {
        return admCodes;
    }

    public void setAdmCodes(List<MasterEntity> admCodes) {
        this.admCodes = admCodes;
    }

    public List<MasterEntity> getSourceOfInfo() {
        return sourceOfInfo;
    }

    public void setSourceOfInfo(List<MasterEntity> sourceOfInfo) {
        this.sourceOfInfo = sourceOfInfo;
    }

    public List<MasterEntity> getGenders() {
        return genders;
    }

    public void setGenders(List<MasterEntity> genders) {
        this.genders = genders;
    }

    public List<MasterEntity> getCategories() {
        return categories;
    }

    public void setCategories(List<MasterEntity> categories) {
        this.categories = categories;
    }

    public List<MasterEntity> getReligion() {
        return religion;
    }

    public void setReligion(List<MasterEntity> religion) {
        this.religion = religion;
    }

    public List<MasterEntity> getBloodGp() {
        return bloodGp;
    }

    public void setBloodGp(List<MasterEntity> bloodGp) {
        this.bloodGp = bloodGp;
    }

    public List<MasterEntity> getQualifications() {
        return qualifications;
    }

    public void setQualifications(List<MasterEntity> qualifications) {
        this.qualifications = qualifications;
    }

    public List<MasterEntity> getProfessions() {
        return professions;
    }

    public void setProfessions(List<MasterEntity> professions) {
        this.professions = professions;
    }

    public List<MasterEntity> getOccupations() {
        return occupations;
    }

    public void setOccupations(List<MasterEntity> occupations) {
        this.occupations = occupations;
    }

    public List<MasterEntity> getBoards() {
        return boards;
    }

    public void setBoards(List<MasterEntity> boards) {
        this.boards = boards;
    }

    public List<MasterEntity> getPayModes() {
        return payModes;
    }

    public void setPayModes(List<MasterEntity> payModes) {
        this.payModes = payModes;
    }

    public List<MasterEntity> getBanks() {
        return banks;
    }

    public void setBanks(List<MasterEntity> banks) {
        this.banks = banks;
    }
}
