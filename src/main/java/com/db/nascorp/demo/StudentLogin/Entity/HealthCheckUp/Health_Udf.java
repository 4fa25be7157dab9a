/*
 * Holds five text values that Gson fills from the JSON keys in the @SerializedName annotations,
 * with getters and setters that read and write each field directly.
 */
package com.db.nascorp.demo.StudentLogin.Entity.HealthCheckUp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable with only String fields, so an instance can go through Java serialization without
 * any other type needing to be serializable.
 */
public class Health_Udf implements Serializable {
        /**
         * Every field is a String, so whatever JSON text arrives is kept unparsed, and a key
         * absent from the JSON leaves its field null.
         */
        @SerializedName("allergic")
        private String allergic;
        @SerializedName("anyOtherAllergy")
        private String anyOtherAllergy;
        @SerializedName("docInEmergency")
        private String docInEmergency;
        @SerializedName("allergicFood")
        private String allergicFood;
        @SerializedName("activityNotToTaken")
        private String activityNotToTaken;

        public String getAllergic() {
            return allergic;
        }

        public void setAllergic(String allergic) {
            this.allergic = allergic;
        }

        public String getAnyOtherAllergy() {
            return anyOtherAllergy;
        }

        public void setAnyOtherAllergy(String anyOtherAllergy) {
            this.anyOtherAllergy = anyOtherAllergy;
        }

        public String getDocInEmergency() {
            return docInEmergency;
        }

        public void setDocInEmergency(String docInEmergency) {
            this.docInEmergency = docInEmergency;
        }

        public String getAllergicFood() {
            return allergicFood;
        }

        public void setAllergicFood(String allergicFood) {
            this.allergicFood = allergicFood;
        }

        public String getActivityNotToTaken() {
            return activityNotToTaken;
        }

        public void setActivityNotToTaken(String activityNotToTaken) {
            this.activityNotToTaken = activityNotToTaken;
        }
    }
