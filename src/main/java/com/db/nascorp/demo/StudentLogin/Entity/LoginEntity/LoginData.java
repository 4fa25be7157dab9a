/*
 * Carries the data returned at login as one object that Gson fills field by field from the JSON
 * keys named in the @SerializedName annotations. It groups session and user details, version and
 * URL strings, many lists, on/off flags and admission-related objects. Callers read and replace
 * each part through its getter and setter, and setters replace a whole list or object rather than
 * merging into it. The class has no logic linking one field to another and needs no call order.
 */
package com.db.nascorp.demo.StudentLogin.Entity.LoginEntity;

import com.db.nascorp.demo.AdmCandidateLogin.Entity.StudentCandidateObj;
import com.db.nascorp.demo.AdmCandidateLogin.Entity.StudentEnqObj;
import com.db.nascorp.demo.AdmCandidateLogin.Entity.StudentFormObj;
import com.db.nascorp.demo.AdmCandidateLogin.Entity.StudentRegObj;
import com.db.nascorp.demo.TeacherLogin.Entity.SelfLeave.LeaveBalanceData;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.AttendanceStatuses;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only when every non-null nested object and list
 * element it holds is serializable too; otherwise writing it throws NotSerializableException.
 */
public class LoginData implements Serializable
{
    /**
     * session and user are nested objects parsed through their own classes' mappings, and either
     * stays null if the response omits its key.
     */
    @SerializedName("session")
    private Session session;
    @SerializedName("iosVer")
    private String iosVer;
    /**
     * Kept as the raw string from the JSON; nothing here joins it with other paths or checks its
     * format.
     */
    @SerializedName("fileBaseURL")
    private String fileBaseURL;
    @SerializedName("user")
    private User user;
    @SerializedName("andVer")
    private String andVer;
    /**
     * The explicit null on this and the other lists is the same value Java would give anyway, so a
     * response without the key leaves the list null rather than empty; check for null before
     * iterating.
     */
    @SerializedName("dIcons")
    private List<DesktopIcon> dIcons = null;
    /**
     * Kept as a plain string array in the order the JSON array lists them: an absent key leaves it
     * null, while an empty JSON array gives length 0.
     */
    @SerializedName("clrs")
    private String[] clrs;
    @SerializedName("ribbons")
    private List<Ribbons> ribbons = null;
    @SerializedName("helpDoc")
    private HelpDoc helpDoc;
    @SerializedName("comTeachers")
    private List<Teachers> comTeachers = null;
    /**
     * A primitive int, so a missing key reads as 0, and a sent 0 cannot be told apart from an
     * absent key.
     */
    @SerializedName("timeTableTypeId")
    private int timeTableTypeId;
    @SerializedName("banners")
    private List<Banners> banners = null;
    /**
     * Shares its element type with commClasses, so both lists are parsed with the same field
     * mapping even though they come from different keys.
     */
    @SerializedName("attendanceStatuses")
    private List<AttendanceStatuses> attendanceStatuses = null;
    /**
     * commSections, allSections, departments and allClasses all use AllSections, so one element
     * shape serves four separate lists.
     */
    @SerializedName("commSections")
    private List<AllSections> commSections = null;
    @SerializedName("employees")
    private List<Employee> employees = null;
    /**
     * leaveTypes and leaveDayTypes both reuse LeaveBalanceData as their element type.
     */
    @SerializedName("leaveTypes")
    private List<LeaveBalanceData> leaveTypes = null;
    @SerializedName("leaveDayTypes")
    private List<LeaveBalanceData> leaveDayTypes = null;
    @SerializedName("commClasses")
    private List<AttendanceStatuses> commClasses = null;
    @SerializedName("allSections")
    private List<AllSections> allSections = null;
    @SerializedName("departments")
    private List<AllSections> departments = null;
    /**
     * Like every boolean flag in this class, a missing key reads as false, so a caller testing the
     * flag sees false unless the JSON carries true.
     */
    @SerializedName("showPdAtt")
    private boolean showPdAtt;
    @SerializedName("allClasses")
    private List<AllSections> allClasses = null;
    @SerializedName("showHide")
    private ShowHide showHide;
    /**
     * strongPwd, showPwdChange and showPolicy are independent flags; nothing in this class makes
     * one depend on another.
     */
    @SerializedName("strongPwd")
    private boolean strongPwd;
    @SerializedName("showPwdChange")
    private boolean showPwdChange;
    @SerializedName("showPolicy")
    private boolean showPolicy;

    /**
     * enqObj, cndObj, formObj and regObj use types from the AdmCandidateLogin entity package; each
     * stays null when its key is absent, so callers must null-check whichever one they read.
     */
    @SerializedName("enqObj")
    private StudentEnqObj enqObj;

    @SerializedName("cndObj")
    private StudentCandidateObj cndObj;

    @SerializedName("formObj")
    private StudentFormObj formObj;

    @SerializedName("regFormUrl")
    private String regFormUrl;

    @SerializedName("viewRegOnMob")
    private boolean viewRegOnMob;

    @SerializedName("viewExamOnMob")
    private boolean viewExamOnMob;

    @SerializedName("viewDocOnMob")
    private boolean viewDocOnMob;

    @SerializedName("viewRegPaymentOnMob")
    private boolean viewRegPaymentOnMob;

    @SerializedName("viewAdmPaymentOnMob")
    private boolean viewAdmPaymentOnMob;

    @SerializedName("regObj")
    private StudentRegObj regObj;

    /**
     * socialMediaLinks is a single nested object, not a list, and is null when the key is missing.
     */
    @SerializedName("socialMediaLinks")
    private SocialMediaLinks socialMediaLinks;

    /**
     * Every getter and setter only reads or writes its backing field, with no copying, validation
     * or null handling; the order of the pairs below does not follow the field order.
     */
    public String getFileBaseURL() {
        return fileBaseURL;
    }

    public void setFileBaseURL(String fileBaseURL) {
        this.fileBaseURL = fileBaseURL;
    }

    public int getTimeTableTypeId() {
        return timeTableTypeId;
    }

    public void setTimeTableTypeId(int timeTableTypeId) {
        this.timeTableTypeId = timeTableTypeId;
    }

    public SocialMediaLinks getSocialMediaLinks() {
        return socialMediaLinks;
    }

    public void setSocialMediaLinks(SocialMediaLinks socialMediaLinks) {
        this.socialMediaLinks = socialMediaLinks;
    }

    public StudentRegObj getRegObj() {
        return regObj;
    }

    public void setRegObj(StudentRegObj regObj) {
        this.regObj = regObj;
    }

    public boolean isViewRegOnMob() {
        return viewRegOnMob;
    }

    public void setViewRegOnMob(boolean viewRegOnMob) {
        this.viewRegOnMob = viewRegOnMob;
    }

    public boolean isViewExamOnMob() {
        return viewExamOnMob;
    }

    public void setViewExamOnMob(boolean viewExamOnMob) {
        this.viewExamOnMob = viewExamOnMob;
    }

    public boolean isViewDocOnMob() {
        return viewDocOnMob;
    }

    public void setViewDocOnMob(boolean viewDocOnMob) {
        this.viewDocOnMob = viewDocOnMob;
    }

    public boolean isViewRegPaymentOnMob() {
        return viewRegPaymentOnMob;
    }

    public void setViewRegPaymentOnMob(boolean viewRegPaymentOnMob) {
        this.viewRegPaymentOnMob = viewRegPaymentOnMob;
    }

    public boolean isViewAdmPaymentOnMob() {
        return viewAdmPaymentOnMob;
    }

    public void setViewAdmPaymentOnMob(boolean viewAdmPaymentOnMob) {
        this.viewAdmPaymentOnMob = viewAdmPaymentOnMob;
    }

    public String getRegFormUrl() {
        return regFormUrl;
    }

    public void setRegFormUrl(String regFormUrl) {
        this.regFormUrl = regFormUrl;
    }

    public StudentCandidateObj getCndObj() {
        return cndObj;
    }

    public void setCndObj(StudentCandidateObj cndObj) {
        this.cndObj = cndObj;
    }

    public StudentEnqObj getEnqObj() {
        return enqObj;
    }

    public void setEnqObj(StudentEnqObj enqObj) {
        this.enqObj = enqObj;
    }

    public StudentFormObj getFormObj() {
        return formObj;
    }

    public void setFormObj(StudentFormObj formObj) {
        this.formObj = formObj;
    }

    public boolean isShowPolicy() {
        return showPolicy;
    }

    public void setShowPolicy(boolean showPolicy) {
        this.showPolicy = showPolicy;
    }

    public boolean isShowPwdChange() {
        return showPwdChange;
    }

    public void setShowPwdChange(boolean showPwdChange) {
        this.showPwdChange = showPwdChange;
    }

    public boolean isStrongPwd() {
        return strongPwd;
    }

    public void setStrongPwd(boolean strongPwd) {
        this.strongPwd = strongPwd;
    }

    public ShowHide getShowHide() {
        return showHide;
    }

    public void setShowHide(ShowHide showHide) {
        this.showHide = showHide;
    }

    /**
     * Returns the stored list itself, so elements added or removed through the result change this
     * object; the same holds for every list getter here.
     */
    public List<AllSections> getAllClasses() {
        return allClasses;
    }

    public void setAllClasses(List<AllSections> allClasses) {
        this.allClasses = allClasses;
    }

    public boolean isShowPdAtt() {
        return showPdAtt;
    }

    public void setShowPdAtt(boolean showPdAtt) {
        this.showPdAtt = showPdAtt;
    }

    public List<AllSections> getDepartments() {
        return departments;
    }

    public void setDepartments(List<AllSections> departments) {
        this.departments = departments;
    }

    public HelpDoc getHelpDoc() {
        return helpDoc;
    }

    public void setHelpDoc(HelpDoc helpDoc) {
        this.helpDoc = helpDoc;
    }

    public List<Ribbons> getRibbons() {
        return ribbons;
    }

    public void setRibbons(List<Ribbons> ribbons) {
        this.ribbons = ribbons;
    }

    public List<Banners> getBanners() {
        return banners;
    }

    public void setBanners(List<Banners> banners) {
        this.banners = banners;
    }

    public List<AllSections> getCommSections() {
        return commSections;
    }

    public void setCommSections(List<AllSections> commSections) {
        this.commSections = commSections;
    }

    public List<LeaveBalanceData> getLeaveDayTypes() {
        return leaveDayTypes;
    }

    public void setLeaveDayTypes(List<LeaveBalanceData> leaveDayTypes) {
        this.leaveDayTypes = leaveDayTypes;
    }

    public List<LeaveBalanceData> getLeaveTypes() {
        return leaveTypes;
    }

    public void setLeaveTypes(List<LeaveBalanceData> leaveTypes) {
        this.leaveTypes = leaveTypes;
    }

    public List<Employee> getEmployees() {
        return employees;
    }

    public void setEmployees(List<Employee> employees) {
        this.employees = employees;
    }

    public List<AttendanceStatuses> getCommClasses() {
        return commClasses;
    }

    public void setCommClasses(List<AttendanceStatuses> commClasses) {
        this.commClasses = commClasses;
    }

    public List<AttendanceStatuses> getAttendanceStatuses() {
        return attendanceStatuses;
    }

    public void setAttendanceStatuses(List<AttendanceStatuses> attendanceStatuses) {
        this.attendanceStatuses = attendanceStatuses;
    }

    public List<AllSections> getAllSections() {
        return allSections;
    }

    public void setAllSections(List<AllSections> allSections) {
        this.allSections = allSections;
    }

    public List<Teachers> getComTeachers() {
        return comTeachers;
    }

    public void setComTeachers(List<Teachers> comTeachers) {
        this.comTeachers = comTeachers;
    }

    /**
     * Returns the array itself, not a copy, so writing an element through the result changes what
     * later callers of getClrs see.
     */
    public String[] getClrs() {
        return clrs;
    }

    /**
     * Stores the given array reference, so later changes the caller makes to that array show up
     * here.
     */
    public void setClrs(String[] clrs) {
        this.clrs = clrs;
    }

    public Session getSession() {
        return session;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    public String getIosVer() {
        return iosVer;
    }

    public void setIosVer(String iosVer) {
        this.iosVer = iosVer;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getAndVer() {
        return andVer;
    }

    public void setAndVer(String andVer) {
        this.andVer = andVer;
    }

    public List<DesktopIcon> getdIcons() {
        return dIcons;
    }

    public void setdIcons(List<DesktopIcon> dIcons) {
        this.dIcons = dIcons;
    }
}
