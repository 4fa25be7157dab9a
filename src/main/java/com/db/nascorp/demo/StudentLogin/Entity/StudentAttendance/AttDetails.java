/*
 * One period's attendance entry, with period, subject and status strings.
 */
package com.db.nascorp.demo.StudentLogin.Entity.StudentAttendance;

import java.io.Serializable;

public class AttDetails implements Serializable {

    private String period;
    private String subject;
    private String status;

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
