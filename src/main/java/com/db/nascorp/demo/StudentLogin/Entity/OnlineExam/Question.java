/*
 * One exam question with type ids, its position, its text, a mark value and optional image and PDF
 * attachments, each bound by Gson to its key.
 */
package com.db.nascorp.demo.StudentLogin.Entity.OnlineExam;

import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Question implements Serializable {

    /**
     * type_id and q_type_id are separate ints from separate keys. Both read 0 when missing, so a 0
     * cannot be told apart from an absent value.
     */
    @SerializedName("type_id")
    private int type_id;

    @SerializedName("q_type_id")
    private int q_type_id;

    /**
     * seq is an int, so comparing questions by it is numeric: 2 comes before 10, whereas a string
     * compare would put "10" first.
     */
    @SerializedName("seq")
    private int seq;

    @SerializedName("question")
    private String question;

    /**
     * max_marks stays a string, unlike seq, so summing marks needs a parse for each question.
     */
    @SerializedName("max_marks")
    private String max_marks;

    /**
     * image and pdf are independent Attachments; either or both may be null.
     */
    @SerializedName("image")
    private Attachments image;

    @SerializedName("pdf")
    private Attachments pdf;

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public int getQ_type_id() {
        return q_type_id;
    }

    public void setQ_type_id(int q_type_id) {
        this.q_type_id = q_type_id;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getMax_marks() {
        return max_marks;
    }

    public void setMax_marks(String max_marks) {
        this.max_marks = max_marks;
    }

    public Attachments getImage() {
        return image;
    }

    public void setImage(Attachments image) {
        this.image = image;
    }

    public Attachments getPdf() {
        return pdf;
    }

    public void setPdf(Attachments pdf) {
        this.pdf = pdf;
    }
}
