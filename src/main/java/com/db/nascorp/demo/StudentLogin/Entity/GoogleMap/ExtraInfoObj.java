/*
 * Pairs a request body kept as a raw Gson JsonObject, so any key layout passes through unparsed,
 * with a typed InfoHeaders object for the header values.
 */
package com.db.nascorp.demo.StudentLogin.Entity.GoogleMap;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExtraInfoObj implements Serializable {

    @SerializedName("body")
    private JsonObject body;

    @SerializedName("headers")
    private InfoHeaders headers;

    public JsonObject getBody() {
        return body;
    }

    public void setBody(JsonObject body) {
        this.body = body;
    }

    public InfoHeaders getHeaders() {
        return headers;
    }

    public void setHeaders(InfoHeaders headers) {
        this.headers = headers;
    }
}
