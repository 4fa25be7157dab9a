/*
 * Gson-mapped pair of a template's name and its text, both read straight from the JSON keys name
 * and template. A missing key leaves null.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Tpt;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SmsTemplate implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("template")
    private String template;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }
}
