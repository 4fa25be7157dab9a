package com.db.nascorp.demo.TeacherLogin.Entity.LateComers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * A student picked on the late-comers screen. It is built in code from a search result, whose id is
 * an Integer, and its id is sent to the server as text.
 */
public class LateComersSelectedStudents implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("enrollmentNo")
    private String enrollmentNo;

    @SerializedName("cls")
    private String cls;

    @SerializedName("sec")
    private String sec;

    @SerializedName("img")
    private String img;

    public String getId() {
        return id;
    }

    /**
     * Takes an Integer but stores text. setId(42) stores "42", and setId(null) stores the string
     * "null", not null.
     */
    public void setId(Integer id) {
        this.id = String.valueOf(id);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnrollmentNo() {
        return enrollmentNo;
    }

    public void setEnrollmentNo(String enrollmentNo) {
        this.enrollmentNo = enrollmentNo;
    }

    public String getCls() {
        return cls;
    }

    public void setCls(String cls) {
        this.cls = cls;
    }

    public String getSec() {
        return sec;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /** The same student: equal ids. */
    @Override
    public boolean equals(Object o) {
        // Because of instanceof, a subclass instance with the same id also counts as equal. Two
        // objects whose id was never set are equal too.
        return o instanceof LateComersSelectedStudents && Objects.equals(id, ((LateComersSelectedStudents) o).id);
    }

    /**
     * Must stay in step with equals. Changing the id of an object already held in a HashSet or
     * used as a HashMap key leaves it unfindable.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
