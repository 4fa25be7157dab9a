/*
 * Carries the option lists found under the "data" key of a VisitorSpinMasters reply: four
 * MasterEntity lists and two MeetId lists, each bound by Gson to the key in its annotation.
 * Getters and setters pass the stored list itself, so a caller that changes a returned list
 * changes this object's list too.
 */
package com.db.nascorp.demo.VisitorLogin.Entity;

import com.db.nascorp.demo.AdmCandidateLogin.Entity.MasterEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VisitorSpinMastersData implements Serializable {

    /**
     * Each list stays null when its key is missing from the reply.
     */
    @SerializedName("meetWith")
    private List<MasterEntity> meetWith;

    @SerializedName("categories")
    private List<MasterEntity> categories;

    @SerializedName("visitingCards")
    private List<MasterEntity> visitingCards;

    @SerializedName("relations")
    private List<MasterEntity> relations;

    /**
     * department and employees hold MeetId elements rather than MasterEntity, so code that handles
     * all six lists alike must allow for both element types.
     */
    @SerializedName("department")
    private List<MeetId> department;

    @SerializedName("employees")
    private List<MeetId> employees;

    public List<MasterEntity> getMeetWith() {
        return meetWith;
    }

    public void setMeetWith(List<MasterEntity> meetWith) {
        this.meetWith = meetWith;
    }

    public List<MasterEntity> getCategories() {
        return categories;
    }

    public void setCategories(List<MasterEntity> categories) {
        this.categories = categories;
    }

    public List<MasterEntity> getVisitingCards() {
        return visitingCards;
    }

    public void setVisitingCards(List<MasterEntity> visitingCards) {
        this.visitingCards = visitingCards;
    }

    public List<MasterEntity> getRelations() {
        return relations;
    }

    public void setRelations(List<MasterEntity> relations) {
        this.relations = relations;
    }

    public List<MeetId> getDepartment() {
        return department;
    }

    public void setDepartment(List<MeetId> department) {
        this.department = department;
    }

    public List<MeetId> getEmployees() {
        return employees;
    }

    public void setEmployees(List<MeetId> employees) {
        this.employees = employees;
    }
}
