/*
 * Describes one online class period: id, name, time, subject, employee, topic and a url string.
 */
package com.db.nascorp.demo.StudentLogin.Entity.TimeTable;

import java.io.Serializable;

public class OnlineClassPeriods implements Serializable {

    private int id;
    private String name;
    private String time;
    private String subject;
    private String employee;
    private String topic;
    /**
     * Plain text; nothing here checks that it is a valid link.
     */
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getEmployee() {
        return employee;
    }

    public void setEmployee(String employee) {
        this.employee = employee;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
