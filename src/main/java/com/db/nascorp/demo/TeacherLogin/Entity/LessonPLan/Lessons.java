/*
 * Describes one lesson-plan row: an int detail id plus class, section, subject, chapter and topic,
 * each stored as a MasterEntity object rather than a bare number.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.LessonPLan;

import com.db.nascorp.demo.AdmCandidateLogin.Entity.MasterEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Lessons implements Serializable {

    /**
     * The only plain int here; 0 if "lp_detail_id" is missing.
     */
    @SerializedName("lp_detail_id")
    private int lp_detail_id;

    /**
     * Despite the _id suffix, the JSON value is read into a MasterEntity, not an int; the same
     * holds for section_id, subject_id, chapter_id and topic_id.
     */
    @SerializedName("class_id")
    private MasterEntity class_id;

    @SerializedName("section_id")
    private MasterEntity section_id;

    @SerializedName("subject_id")
    private MasterEntity subject_id;

    @SerializedName("chapter_id")
    private MasterEntity chapter_id;

    /**
     * Each MasterEntity field is null when its key is absent, so callers check it before reading
     * from it.
     */
    @SerializedName("topic_id")
    private MasterEntity topic_id;

    public int getLp_detail_id() {
        return lp_detail_id;
    }

    public void setLp_detail_id(int lp_detail_id) {
        this.lp_detail_id = lp_detail_id;
    }

    public MasterEntity getClass_id() {
        return class_id;
    }

    public void setClass_id(MasterEntity class_id) {
        this.class_id = class_id;
    }

    public MasterEntity getSection_id() {
        return section_id;
    }

    public void setSection_id(MasterEntity section_id) {
        this.section_id = section_id;
    }

    public MasterEntity getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(MasterEntity subject_id) {
        this.subject_id = subject_id;
    }

    public MasterEntity getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(MasterEntity chapter_id) {
        this.chapter_id = chapter_id;
    }

    public MasterEntity getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(MasterEntity topic_id) {
        this.topic_id = topic_id;
    }
}
