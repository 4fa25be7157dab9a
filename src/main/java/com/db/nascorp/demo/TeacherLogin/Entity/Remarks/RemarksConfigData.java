/*
 * Holds four lists from the remarks configuration response, all typed as ConfigClass: classes,
 * sections, categories and types.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.Remarks;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RemarksConfigData implements Serializable {

    @SerializedName("classes")
    private List<ConfigClass> classes;

    /**
     * Sections arrive as a flat list beside classes, not nested inside each class as in the
     * assessment Classes type.
     */
    @SerializedName("sections")
    private List<ConfigClass> sections;

    @SerializedName("categories")
    private List<ConfigClass> categories;

    /**
     * Each list is null, not empty, when its key is missing.
     */
    @SerializedName("types")
    private List<ConfigClass> types;

    public List<ConfigClass> getClasses() {
        return classes;
    }

    public void setClasses(List<ConfigClass> classes) {
        this.classes = classes;
    }

    public List<ConfigClass> getSections() {
        return sections;
    }

    public void setSections(List<ConfigClass> sections) {
        this.sections = sections;
    }

    public List<ConfigClass> getCategories() {
        return categories;
    }

    public void setCategories(List<ConfigClass> categories) {
        this.categories = categories;
    }

    public List<ConfigClass> getTypes() {
        return types;
    }

    public void setTypes(List<ConfigClass> types) {
        this.types = types;
    }
}
