/*
 * Bundles the remark rows with two lookup lists, types and categories. Both are read into the
 * AllSections type, which is imported from the student login entities.
 */
package com.db.nascorp.demo.AdminLogin.Entity.EmpRemarks;

import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.AllSections;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EmpAdmRemarkData implements Serializable {

    @SerializedName("remarks")
    private List<EmpRemarks> remarks;

    /**
     * types and categories share one element type, so a change to AllSections affects both lists
     * and the student-side use as well.
     */
    @SerializedName("types")
    private List<AllSections> types;

    @SerializedName("categories")
    private List<AllSections> categories;

    public List<EmpRemarks> getRemarks() {
        return remarks;
    }

    public void setRemarks(List<EmpRemarks> remarks) {
        this.remarks = remarks;
    }

    public List<AllSections> getTypes() {
        return types;
    }

    public void setTypes(List<AllSections> types) {
        this.types = types;
    }

    public List<AllSections> getCategories() {
        return categories;
    }

    public void setCategories(List<AllSections> categories) {
        this.categories = categories;
    }
}
