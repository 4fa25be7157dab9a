/*
 * Holds the sections array under StuSection's data key as a list of SectionsAtten. The list is
 * null when the key is missing, and empty for an empty array.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StuSectionData implements Serializable {

    @SerializedName("sections")
    private List<SectionsAtten> sections;

    public List<SectionsAtten> getSections() {
        return sections;
    }

    public void setSections(List<SectionsAtten> sections) {
        this.sections = sections;
    }
}
