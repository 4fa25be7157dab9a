/*
 * Links a fee card's profile and section blocks, which the JSON carries as nested objects under
 * keys ending in _id.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeeCardStudent implements Serializable {

    /**
     * Because the field's type is an object, Gson throws a JsonSyntaxException if this key holds a
     * bare number.
     */
    @SerializedName("profile_id")
    private FeeCardProfile profile_id;

    @SerializedName("section_id")
    private FeeCardSection section_id;

    public FeeCardProfile getProfile_id() {
        return profile_id;
    }

    public void setProfile_id(FeeCardProfile profile_id) {
        this.profile_id = profile_id;
    }

    public FeeCardSection getSection_id() {
        return section_id;
    }

    public void setSection_id(FeeCardSection section_id) {
        this.section_id = section_id;
    }
}
