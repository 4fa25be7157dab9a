/*
 * Carries one organization policy entry parsed by Gson: a title, a type name, a description and an
 * attachment of type Attachments. Each field is bound to the JSON key named in its
 * @SerializedName.
 */
package com.db.nascorp.demo.StudentLogin.Entity.OrganizationPolicies;

import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrgPolicies implements Serializable {

    @SerializedName("title")
    private String title;

    /**
     * The annotation, not the field name, decides the JSON key, so renaming this field keeps it
     * reading typeName.
     */
    @SerializedName("typeName")
    private String typeName;

    @SerializedName("description")
    private String description;

    /**
     * Null when the JSON has no attachment key, so callers that open it need to check first.
     */
    @SerializedName("attachment")
    private Attachments attachment;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Attachments getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachments attachment) {
        this.attachment = attachment;
    }
}
