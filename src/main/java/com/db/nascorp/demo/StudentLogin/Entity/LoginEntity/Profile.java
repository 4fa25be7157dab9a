/*
 * Gson fills one flat profile record from a reply, binding each field to the JSON key in its
 * annotation; the fields cover personal, class, staff and transport details in one type. Keys a
 * reply lacks stay at Java defaults: 0 for id, sid and pid, and null for every string and nested
 * object. The nested ClassTeacher, EnrollmentNo and ProfileUdf objects are built in the same
 * parse. Being Serializable, the whole graph is written by Java serialization, which throws
 * NotSerializableException at runtime if any non-null nested object is not itself Serializable.
 */
package com.db.nascorp.demo.StudentLogin.Entity.LoginEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding or removing a field changes the computed one, and
 * copies serialized before the change fail to load with InvalidClassException.
 */
public class Profile implements Serializable {

    /**
     * Bound to "id"; a missing key gives 0, which cannot be told apart from a real 0.
     */
    @SerializedName("id")
    private int id;

    /**
     * sid and pid are ints, so a quoted numeric string such as "12" still parses to 12, while
     * non-numeric text makes Gson throw JsonSyntaxException.
     */
    @SerializedName("sid")
    private int sid;

    @SerializedName("pid")
    private int pid;

    @SerializedName("name")
    private String name;

    /**
     * Kept exactly as sent under "img"; nothing here resolves it to a full address or checks that
     * it points anywhere.
     */
    @SerializedName("img")
    private String img;

    @SerializedName("email")
    private String email;

    /**
     * Phone values here stay strings, so leading zeros and a plus sign survive; a value such as
     * "098" would become 98 if stored as a number.
     */
    @SerializedName("mobileNo")
    private String mobileNo;

    @SerializedName("address")
    private String address;

    /**
     * Raw text from "dob"; no date parsing or format check happens in this class.
     */
    @SerializedName("dob")
    private String dob;

    @SerializedName("className")
    private String className;

    @SerializedName("section")
    private String section;

    /**
     * Plain-string teacher value under "clsTeacher". The structured classTeacher below comes from
     * a different key, and Gson fills each independently, so either may be null while the other is
     * set.
     */
    @SerializedName("clsTeacher")
    private String clsTeacher;

    @SerializedName("classTeacher")
    private ClassTeacher classTeacher;

    @SerializedName("department")
    private String department;

    @SerializedName("designation")
    private String designation;

    @SerializedName("seating")
    private String seating;

    /**
     * registration_no and owner_name are the only snake_case keys here, and their annotations must
     * keep the underscores to match the JSON.
     */
    @SerializedName("registration_no")
    private String registration_no;

    @SerializedName("owner_name")
    private String owner_name;

    @SerializedName("fatherName")
    private String fatherName;

    @SerializedName("motherName")
    private String motherName;

    @SerializedName("house")
    private String house;

    @SerializedName("bloodGroup")
    private String bloodGroup;

    /**
     * route, stop and busNo pair with routeDrop, stopDrop and busNoDrop. Each comes from its own
     * key, so one of a pair can be set while the other stays null.
     */
    @SerializedName("route")
    private String route;

    @SerializedName("stop")
    private String stop;

    @SerializedName("routeDrop")
    private String routeDrop;

    @SerializedName("stopDrop")
    private String stopDrop;

    @SerializedName("busNo")
    private String busNo;

    @SerializedName("busNoDrop")
    private String busNoDrop;

    /**
     * Incharge, driver and conductor each have a name key and a number key; the numbers are
     * strings for the same reason as mobileNo.
     */
    @SerializedName("inchargeName")
    private String inchargeName;

    @SerializedName("inchargeNo")
    private String inchargeNo;

    @SerializedName("driverName")
    private String driverName;

    @SerializedName("driverNo")
    private String driverNo;

    @SerializedName("conductorName")
    private String conductorName;

    @SerializedName("conductorNo")
    private String conductorNo;

    /**
     * The text sits one level down, in EnrollmentNo's "data" key, so it is read as
     * getEnrollmentNo().getData(); the outer object is null when the key is absent.
     */
    @SerializedName("enrollmentNo")
    private EnrollmentNo enrollmentNo;

    /**
     * Nested ProfileUdf from "udf"; it is null when the reply has no such key, so its three values
     * need that check first.
     */
    @SerializedName("udf")
    private ProfileUdf udf;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getClsTeacher() {
        return clsTeacher;
    }

    public void setClsTeacher(String clsTeacher) {
        this.clsTeacher = clsTeacher;
    }

    public ClassTeacher getClassTeacher() {
        return classTeacher;
    }

    public void setClassTeacher(ClassTeacher classTeacher) {
        this.classTeacher = classTeacher;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getSeating() {
        return seating;
    }

    public void setSeating(String seating) {
        this.seating = seating;
    }

    public String getRegistration_no() {
        return registration_no;
    }

    public void setRegistration_no(String registration_no) {
        this.registration_no = registration_no;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getMotherName() {
        return motherName;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public String getHouse() {
        return house;
    }

    public void setHouse(String house) {
        this.house = house;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }

    public void setBloodGroup(String bloodGroup) {
        this.bloodGroup = bloodGroup;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public String getStop() {
        return stop;
    }

    public void setStop(String stop) {
        this.stop = stop;
    }

    public String getRouteDrop() {
        return routeDrop;
    }

    public void setRouteDrop(String routeDrop) {
        this.routeDrop = routeDrop;
    }

    public String getStopDrop() {
        return stopDrop;
    }

    public void setStopDrop(String stopDrop) {
        this.stopDrop = stopDrop;
    }

    public String getBusNo() {
        return busNo;
    }

    public void setBusNo(String busNo) {
        this.busNo = busNo;
    }

    public String getBusNoDrop() {
        return busNoDrop;
    }

    public void setBusNoDrop(String busNoDrop) {
        this.busNoDrop = busNoDrop;
    }

    public String getInchargeName() {
        return inchargeName;
    }

    public void setInchargeName(String inchargeName) {
        this.inchargeName = inchargeName;
    }

    public String getInchargeNo() {
        return inchargeNo;
    }

    public void setInchargeNo(String inchargeNo) {
        this.inchargeNo = inchargeNo;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverNo() {
        return driverNo;
    }

    public void setDriverNo(String driverNo) {
        this.driverNo = driverNo;
    }

    public String getConductorName() {
        return conductorName;
    }

    public void setConductorName(String conductorName) {
        this.conductorName = conductorName;
    }

    public String getConductorNo() {
        return conductorNo;
    }

    public void setConductorNo(String conductorNo) {
        this.conductorNo = conductorNo;
    }

    public EnrollmentNo getEnrollmentNo() {
        return enrollmentNo;
    }

    public void setEnrollmentNo(EnrollmentNo enrollmentNo) {
        this.enrollmentNo = enrollmentNo;
    }

    public ProfileUdf getUdf() {
        return udf;
    }

    public void setUdf(ProfileUdf udf) {
        this.udf = udf;
    }
}
