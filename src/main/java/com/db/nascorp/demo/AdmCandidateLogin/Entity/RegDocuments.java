/*
 * Holds one document entry that Gson reads from JSON, with a nested Attachments object for the
 * attachment. Gson fills the private fields directly through the @SerializedName keys and does not
 * call the setters.
 */
package com.db.nascorp.demo.AdmCandidateLogin.Entity;

import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegDocuments implements Serializable {

    /**
     * id and docId are primitive, so a missing key or a JSON null leaves them at 0, and callers
     * cannot tell that apart from a real 0.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("docId")
    private int docId;
    @SerializedName("documentType")
    private String documentType;
    @SerializedName("submitDate")
    private String submitDate;
    @SerializedName("attachment")
    private Attachments attachment;
    @SerializedName("verified")
    private boolean verified;
    /**
     * Gson takes the JSON key from this annotation. The accessors isSubmitted and setSubmitted
     * follow bean naming for a property called submitted, so bean-based tools see a different name
     * than the JSON.
     */
    @SerializedName("isSubmitted")
    private boolean isSubmitted;


    public boolean isSubmitted() {
        return isSubmitted;
    }

    public void setSubmitted(boolean submitted) {
        isSubmitted = submitted;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public int getDocId() {
        return docId;
    }

    public void setDocId(int docId) {
        this.docId = docId;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Attachments getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachments attachment) {
        this.attachment = attachment;
    }
}
