/*
 * Describes one server-defined form field, read by Gson from an item of the "customFields" list.
 */
package com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomFields implements Serializable {

    @SerializedName("uid")
    private String uid;

    @SerializedName("type")
    private String type;

    @SerializedName("label")
    private String label;

    /**
     * A plain String, so any structure inside it is not parsed here; if the server sends an array
     * or object under "ref_values" or "answerFields", Gson's fromJson throws instead of filling
     * the field.
     */
    @SerializedName("ref_values")
    private String ref_values;

    @SerializedName("answerFields")
    private String answerFields;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getRef_values() {
        return ref_values;
    }

    public void setRef_values(String ref_values) {
        this.ref_values = ref_values;
    }

    public String getAnswerFields() {
        return answerFields;
    }

    public void setAnswerFields(String answerFields) {
        this.answerFields = answerFields;
    }
}
