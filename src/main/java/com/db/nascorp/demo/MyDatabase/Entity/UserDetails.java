/*
 * Plain mutable holder for one saved login. It keeps the account's username and password, display
 * data such as name, class and section, post, image links, school name and town, the server base
 * URL, several int ids and the user type. It also keeps an int active flag and string time stamps.
 * With no constructor or validation, ints start at 0 and strings at null until a setter runs, and
 * getters return exactly what was stored.
 */
package com.db.nascorp.demo.MyDatabase.Entity;

public class UserDetails {

    private int id;
    private String username;
    private String password;
    private String name;
    private String class_section;
    private String post;
    /**
     * The image URL and the login image URL are separate fields; nothing here links them.
     */
    private String image_URL;
    /**
     * These four int ids default to 0, so an unset id cannot be told apart from a stored 0.
     */
    private int sid;
    private int pid;
    private int uid;
    private int eid;
    private String user_type;
    private String login_image_url;
    /**
     * Kept per user, so each saved login can carry its own server address.
     */
    private String base_url;
    private String school_name;
    private String town;
    /**
     * An int flag; any value is accepted, and nothing here defines what each value means.
     */
    private int is_active;
    /**
     * Both time stamps are free text with no format enforced.
     */
    private String created_on;
    private String upgrade_on;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClass_section() {
        return class_section;
    }

    public void setClass_section(String class_section) {
        this.class_section = class_section;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getImage_URL() {
        return image_URL;
    }

    public void setImage_URL(String image_URL) {
        this.image_URL = image_URL;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getLogin_image_url() {
        return login_image_url;
    }

    public void setLogin_image_url(String login_image_url) {
        this.login_image_url = login_image_url;
    }

    public String getBase_url() {
        return base_url;
    }

    public void setBase_url(String base_url) {
        this.base_url = base_url;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public int getIs_active() {
        return is_active;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    public String getCreated_on() {
        return created_on;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    public String getUpgrade_on() {
        return upgrade_on;
    }

    public void setUpgrade_on(String upgrade_on) {
        this.upgrade_on = upgrade_on;
    }
}
