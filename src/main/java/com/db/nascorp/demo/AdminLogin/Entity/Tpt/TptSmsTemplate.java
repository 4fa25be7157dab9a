/*
 * Response wrapper whose only content is the object under the data key; getData is null if the key
 * is missing.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Tpt;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TptSmsTemplate implements Serializable {

    @SerializedName("data")
    private TptSmsTemplateData data;

    public TptSmsTemplateData getData() {
        return data;
    }

    public void setData(TptSmsTemplateData data) {
        this.data = data;
    }
}
