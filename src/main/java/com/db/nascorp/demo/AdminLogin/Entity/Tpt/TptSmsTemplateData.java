/*
 * Wraps the list key of an SMS template response. getList returns the decoded SmsTemplate list
 * itself, or null when the key is absent.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Tpt;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TptSmsTemplateData implements Serializable {
    @SerializedName("list")
    private List<SmsTemplate> list;

    public List<SmsTemplate> getList() {
        return list;
    }

    public void setList(List<SmsTemplate> list) {
        this.list = list;
    }
}
