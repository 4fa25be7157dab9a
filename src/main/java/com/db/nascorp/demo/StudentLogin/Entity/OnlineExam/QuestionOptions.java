/*
 * Holds one answer choice of an exam question as Gson reads it. Each field is bound to its JSON
 * key through @SerializedName, and being Serializable it can travel inside Questions, which holds
 * a list of these.
 */
package com.db.nascorp.demo.StudentLogin.Entity.OnlineExam;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuestionOptions implements Serializable {

    @SerializedName("id")
    private Integer id;

    @SerializedName("option")
    private String option;

    /**
     * Primitive, so a response without the is_correct key leaves it false rather than null.
     */
    @SerializedName("is_correct")
    private boolean is_correct;

    /**
     * False unless the JSON carries true; setSelected can change it after parsing.
     */
    @SerializedName("selected")
    private boolean selected;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public boolean isIs_correct() {
        return is_correct;
    }

    public void setIs_correct(boolean is_correct) {
        this.is_correct = is_correct;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
