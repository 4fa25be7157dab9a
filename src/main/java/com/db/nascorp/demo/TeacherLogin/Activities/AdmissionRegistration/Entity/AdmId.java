/*
 * Gson model holding the JSON "class_id" object as a MasterEntity, null when the key is absent.
 * Serializing it with class_id set also requires MasterEntity to be serializable.
 */
package com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration.Entity;

import com.db.nascorp.demo.AdmCandidateLogin.Entity.MasterEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdmId implements Serializable {

    @SerializedName("class_id")
    private MasterEntity class_id;

    public MasterEntity getClass_id() {
        return class_id;
    }

    public void setClass_id(MasterEntity class_id) {
        this.class_id = class_id;
    }
}
