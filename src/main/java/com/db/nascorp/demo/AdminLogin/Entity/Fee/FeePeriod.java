/*
 * Pairs a period label with a status; both are plain strings, with no Gson key annotations.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Fee;

public class FeePeriod {

    private String period;
    private String status;

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
