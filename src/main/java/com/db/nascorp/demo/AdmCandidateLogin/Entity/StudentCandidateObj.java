/*
 * A flat data holder that Gson fills from one JSON object, one field per @SerializedName key,
 * covering the candidate, father, mother and grd values plus status and lookup entries. Text
 * values stay as Strings, dates and numbers included, and nothing parses them. Lookup values are
 * nested MasterEntity objects, images are Attachments, and a few flags are boolean or int. Each
 * getter returns its own field and each setter replaces only that field, so no call order matters
 * and no field depends on another.
 */
package com.db.nascorp.demo.AdmCandidateLogin.Entity;

import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes it, and bytes serialized earlier then fail to load. Serializing also
 * needs every non-null MasterEntity and Attachments value to be serializable.
 */
public class StudentCandidateObj implements Serializable {



    /**
     * A primitive int, so a response without "cndId" leaves it 0. For example, {"name":"A"} gives
     * getCndId() 0 and getName() "A", and every other String getter returns null.
     */
    @SerializedName("cndId")
    private int cndId;

    /**
     * dobFull and dob are separate keys kept as raw text; nothing here derives one from the other
     * or checks that either is a valid date.
     */
    @SerializedName("dobFull")
    private String dobFull;

    /**
     * status_id and every other MasterEntity field hold a nested JSON object; a missing key or
     * JSON null leaves the reference null, so read its members only after a check.
     */
    @SerializedName("status_id")
    private MasterEntity status_id;

    /**
     * name, father_name and mother_name are stored apart from their first, middle and last parts.
     * Setting the parts does not rebuild the whole name, and setting the whole name does not split
     * it.
     */
    @SerializedName("name")
    private String name;

    /**
     * pp_no, pp_ed, em_no, em_ed and vs_no are copied verbatim from the JSON with no trimming,
     * length or format checks.
     */
    @SerializedName("pp_no")
    private String pp_no;

    @SerializedName("previous_class")
    private String previous_class;

    @SerializedName("blood_group_id")
    private MasterEntity blood_group_id;

    @SerializedName("category_id")
    private MasterEntity category_id;
    @SerializedName("gender_id")
    private MasterEntity gender_id;

    @SerializedName("first_name")
    private String first_name;

    @SerializedName("father_first_name")
    private String father_first_name;

    @SerializedName("father_middle_name")
    private String father_middle_name;

    @SerializedName("mother_middle_name")
    private String mother_middle_name;

    @SerializedName("middle_name")
    private String middle_name;


    @SerializedName("emailid")
    private String emailid;

    @SerializedName("age_as_on")
    private String age_as_on;

    @SerializedName("birth_place")
    private String birth_place;


    @SerializedName("last_name")
    private String last_name;

    /**
     * Phone and mobile values are Strings. The Gson String adapter also accepts a bare JSON number
     * and keeps its text, so 9876543210 becomes "9876543210". A JSON object or array here makes
     * Gson throw instead.
     */
    @SerializedName("mobile_no")
    private String mobile_no;

    @SerializedName("phone_no")
    private String phone_no;

    /**
     * image, father_image and mother_image each take a whole nested JSON object as an Attachments
     * value; each is null when its key is absent.
     */
    @SerializedName("image")
    private Attachments image;

    @SerializedName("father_image")
    private Attachments father_image;

    @SerializedName("mother_image")
    private Attachments mother_image;

    /**
     * Occupation, profession and qualification lookups exist separately for father, mother and
     * grd. Gson creates a new MasterEntity for each JSON object, so equal values still give
     * distinct instances, and changing one never affects another.
     */
    @SerializedName("father_occupation_id")
    private MasterEntity father_occupation_id;

    @SerializedName("mother_occupation_id")
    private MasterEntity mother_occupation_id;

    @SerializedName("mother_dob")
    private String mother_dob;

    @SerializedName("grd_occupation_id")
    private MasterEntity grd_occupation_id;

    @SerializedName("em_no")
    private String em_no;

    @SerializedName("em_ed")
    private String em_ed;

    @SerializedName("vs_no")
    private String vs_no;

    @SerializedName("pp_ed")
    private String pp_ed;

    @SerializedName("address")
    private String address;

    /**
     * A primitive boolean, so an absent key reads as false. No method here reads it or copies
     * values between address, address_p and address_uae.
     */
    @SerializedName("add_same")
    private boolean add_same;

    @SerializedName("address_uae")
    private String address_uae;

    /**
     * languages and siblings are single Strings, not lists. If the JSON sends an array for either
     * key, Gson fails the whole parse with a JsonSyntaxException.
     */
    @SerializedName("languages")
    private String languages;

    @SerializedName("dob")
    private String dob;

    @SerializedName("nationality")
    private String nationality;

    @SerializedName("city_id")
    private MasterEntity city_id;

    /**
     * Kept as text, so any leading zeros in a JSON string value survive, which a numeric type
     * would drop.
     */
    @SerializedName("pincode")
    private String pincode;

    @SerializedName("state_id")
    private MasterEntity state_id;

    @SerializedName("country_id")
    private MasterEntity country_id;

    @SerializedName("father_dob")
    private String father_dob;

    @SerializedName("father_qualification_id")
    private MasterEntity father_qualification_id;

    @SerializedName("father_last_name")
    private String father_last_name;

    @SerializedName("mother_alternate_no")
    private String mother_alternate_no;

    @SerializedName("grd_address")
    private String grd_address;

    @SerializedName("father_name")
    private String father_name;

    @SerializedName("father_profession_id")
    private MasterEntity father_profession_id;

    @SerializedName("father_mobile_no")
    private String father_mobile_no;

    @SerializedName("address_p")
    private String address_p;

    @SerializedName("medical_details")
    private String medical_details;

    @SerializedName("aadhaar_no")
    private String aadhaar_no;

    @SerializedName("grd_relation")
    private String grd_relation;

    @SerializedName("father_aadhaar_no")
    private String father_aadhaar_no;

    @SerializedName("mother_aadhaar_no")
    private String mother_aadhaar_no;

    @SerializedName("mother_mobile_no")
    private String mother_mobile_no;

    @SerializedName("mother_name")
    private String mother_name;

    @SerializedName("mother_qualification_id")
    private MasterEntity mother_qualification_id;


    @SerializedName("mother_employer")
    private String mother_employer;

    @SerializedName("father_h_ql")
    private String father_h_ql;

    @SerializedName("father_alternate_no")
    private String father_alternate_no;

    @SerializedName("mother_profession_id")
    private MasterEntity mother_profession_id;

    @SerializedName("mother_h_ql")
    private String mother_h_ql;

    @SerializedName("father_em_id")
    private String father_em_id;

    @SerializedName("tpt_details")
    private String tpt_details;

    @SerializedName("father_designation")
    private String father_designation;

    @SerializedName("mother_first_name")
    private String mother_first_name;

    @SerializedName("mother_designation")
    private String mother_designation;

    @SerializedName("mother_last_name")
    private String mother_last_name;

    @SerializedName("father_employer")
    private String father_employer;

    /**
     * father_income, mother_income and grd_income are Strings, so any sum or comparison must parse
     * them first and handle null or non-numeric text.
     */
    @SerializedName("father_income")
    private String father_income;

    @SerializedName("previous_school")
    private String previous_school;

    @SerializedName("religion_id")
    private MasterEntity religion_id;

    @SerializedName("medium")
    private String medium;

    @SerializedName("siblings")
    private String siblings;

    @SerializedName("father_email")
    private String father_email;

    @SerializedName("father_office_address")
    private String father_office_address;

    @SerializedName("mother_email")
    private String mother_email;

    @SerializedName("mother_office_address")
    private String mother_office_address;

    /**
     * Reads false both when the JSON says false and when the key is missing.
     */
    @SerializedName("previous_school_cbse")
    private boolean previous_school_cbse;


    @SerializedName("father_office_contact")
    private String father_office_contact;

    @SerializedName("grd_contact")
    private String grd_contact;

    @SerializedName("grd_office_address")
    private String grd_office_address;

    @SerializedName("grd_income")
    private String grd_income;

    @SerializedName("previous_school_board_id")
    private MasterEntity previous_school_board_id;

    @SerializedName("mother_income")
    private String mother_income;

    @SerializedName("pre_sch")
    private String pre_sch;

    @SerializedName("grd_name")
    private String grd_name;

    /**
     * An int rather than a boolean, so callers compare numbers. An absent key gives 0, and any
     * other integer the JSON sends is kept as is.
     */
    @SerializedName("req_sch_tpt")
    private int req_sch_tpt;

    @SerializedName("mother_office_contact")
    private String mother_office_contact;

    /**
     * With a default Gson instance, writing this object back to JSON leaves null Strings and null
     * objects out of the output. Primitives such as req_sch_tpt, add_same and doc_verified are
     * always written.
     */
    @SerializedName("grd_email")
    private String grd_email;
    @SerializedName("grd_qualification_id")
    private MasterEntity grd_qualification_id;
    /**
     * Set only from its own JSON key or its setter; nothing here derives it from the per-document
     * verified flags in RegDocuments.
     */
    @SerializedName("doc_verified")
    private boolean doc_verified;

    /**
     * A result of 0 means either the server sent 0 or the key was missing; the two cases look the
     * same.
     */
    public int getCndId() {
        return cndId;
    }

    public void setCndId(int cndId) {
        this.cndId = cndId;
    }

    /**
     * Returns the stored MasterEntity reference itself, so changes made through it show up in this
     * object too.
     */
    public MasterEntity getGrd_qualification_id() {
        return grd_qualification_id;
    }

    /**
     * Stores the caller's reference without copying; null is accepted and simply clears the value.
     */
    public void setGrd_qualification_id(MasterEntity grd_qualification_id) {
        this.grd_qualification_id = grd_qualification_id;
    }

    public MasterEntity getFather_occupation_id() {
        return father_occupation_id;
    }

    public void setFather_occupation_id(MasterEntity father_occupation_id) {
        this.father_occupation_id = father_occupation_id;
    }

    public MasterEntity getMother_occupation_id() {
        return mother_occupation_id;
    }

    public void setMother_occupation_id(MasterEntity mother_occupation_id) {
        this.mother_occupation_id = mother_occupation_id;
    }

    public MasterEntity getGrd_occupation_id() {
        return grd_occupation_id;
    }

    public void setGrd_occupation_id(MasterEntity grd_occupation_id) {
        this.grd_occupation_id = grd_occupation_id;
    }

    /**
     * May return null when the JSON left the key out; check before calling String methods on it.
     */
    public String getGrd_contact() {
        return grd_contact;
    }

    public void setGrd_contact(String grd_contact) {
        this.grd_contact = grd_contact;
    }

    public String getSiblings() {
        return siblings;
    }

    public void setSiblings(String siblings) {
        this.siblings = siblings;
    }

    public String getGrd_name() {
        return grd_name;
    }

    public void setGrd_name(String grd_name) {
        this.grd_name = grd_name;
    }

    public String getGrd_office_address() {
        return grd_office_address;
    }

    public void setGrd_office_address(String grd_office_address) {
        this.grd_office_address = grd_office_address;
    }

    public String getGrd_income() {
        return grd_income;
    }

    public void setGrd_income(String grd_income) {
        this.grd_income = grd_income;
    }

    public String getFather_middle_name() {
        return father_middle_name;
    }

    public void setFather_middle_name(String father_middle_name) {
        this.father_middle_name = father_middle_name;
    }

    public String getPrevious_school() {
        return previous_school;
    }

    public void setPrevious_school(String previous_school) {
        this.previous_school = previous_school;
    }

    public String getMother_name() {
        return mother_name;
    }

    public void setMother_name(String mother_name) {
        this.mother_name = mother_name;
    }

    public String getFather_office_address() {
        return father_office_address;
    }

    public void setFather_office_address(String father_office_address) {
        this.father_office_address = father_office_address;
    }

    public String getMedical_details() {
        return medical_details;
    }

    public void setMedical_details(String medical_details) {
        this.medical_details = medical_details;
    }

    /**
     * Returns false both for an explicit false and for a missing key.
     */
    public boolean isAdd_same() {
        return add_same;
    }

    public void setAdd_same(boolean add_same) {
        this.add_same = add_same;
    }

    /**
     * Returns null until Gson or setStatus_id supplies a value; callers must null-check before
     * reading its members.
     */
    public MasterEntity getStatus_id() {
        return status_id;
    }

    public void setStatus_id(MasterEntity status_id) {
        this.status_id = status_id;
    }

    public String getGrd_address() {
        return grd_address;
    }

    public void setGrd_address(String grd_address) {
        this.grd_address = grd_address;
    }

    public MasterEntity getState_id() {
        return state_id;
    }

    public void setState_id(MasterEntity state_id) {
        this.state_id = state_id;
    }

    public String getFather_alternate_no() {
        return father_alternate_no;
    }

    public void setFather_alternate_no(String father_alternate_no) {
        this.father_alternate_no = father_alternate_no;
    }

    public String getMother_employer() {
        return mother_employer;
    }

    public void setMother_employer(String mother_employer) {
        this.mother_employer = mother_employer;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public MasterEntity getBlood_group_id() {
        return blood_group_id;
    }

    public void setBlood_group_id(MasterEntity blood_group_id) {
        this.blood_group_id = blood_group_id;
    }

    public String getAadhaar_no() {
        return aadhaar_no;
    }

    public void setAadhaar_no(String aadhaar_no) {
        this.aadhaar_no = aadhaar_no;
    }

    public String getFather_office_contact() {
        return father_office_contact;
    }

    public void setFather_office_contact(String father_office_contact) {
        this.father_office_contact = father_office_contact;
    }

    public String getGrd_email() {
        return grd_email;
    }

    public void setGrd_email(String grd_email) {
        this.grd_email = grd_email;
    }

    /**
     * Defaults to false when the response omitted the key.
     */
    public boolean isPrevious_school_cbse() {
        return previous_school_cbse;
    }

    public void setPrevious_school_cbse(boolean previous_school_cbse) {
        this.previous_school_cbse = previous_school_cbse;
    }

    public String getMother_h_ql() {
        return mother_h_ql;
    }

    public void setMother_h_ql(String mother_h_ql) {
        this.mother_h_ql = mother_h_ql;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getVs_no() {
        return vs_no;
    }

    public void setVs_no(String vs_no) {
        this.vs_no = vs_no;
    }

    public String getFather_mobile_no() {
        return father_mobile_no;
    }

    public void setFather_mobile_no(String father_mobile_no) {
        this.father_mobile_no = father_mobile_no;
    }

    public String getMother_last_name() {
        return mother_last_name;
    }

    public void setMother_last_name(String mother_last_name) {
        this.mother_last_name = mother_last_name;
    }

    public MasterEntity getFather_profession_id() {
        return father_profession_id;
    }

    public void setFather_profession_id(MasterEntity father_profession_id) {
        this.father_profession_id = father_profession_id;
    }

    public String getMother_email() {
        return mother_email;
    }

    public void setMother_email(String mother_email) {
        this.mother_email = mother_email;
    }

    public String getPp_no() {
        return pp_no;
    }

    public void setPp_no(String pp_no) {
        this.pp_no = pp_no;
    }

    public MasterEntity getCountry_id() {
        return country_id;
    }

    public void setCountry_id(MasterEntity country_id) {
        this.country_id = country_id;
    }

    /**
     * Returns the nested Attachments reference, or null when no father_image object was sent.
     */
    public Attachments getFather_image() {
        return father_image;
    }

    public void setFather_image(Attachments father_image) {
        this.father_image = father_image;
    }

    public String getFather_aadhaar_no() {
        return father_aadhaar_no;
    }

    public void setFather_aadhaar_no(String father_aadhaar_no) {
        this.father_aadhaar_no = father_aadhaar_no;
    }

    public String getFather_email() {
        return father_email;
    }

    public void setFather_email(String father_email) {
        this.father_email = father_email;
    }

    public String getFather_employer() {
        return father_employer;
    }

    public void setFather_employer(String father_employer) {
        this.father_employer = father_employer;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    /**
     * Accepts any text, empty or null included; nothing checks digits or length.
     */
    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public String getEm_ed() {
        return em_ed;
    }

    public void setEm_ed(String em_ed) {
        this.em_ed = em_ed;
    }

    public String getMother_office_contact() {
        return mother_office_contact;
    }

    public void setMother_office_contact(String mother_office_contact) {
        this.mother_office_contact = mother_office_contact;
    }

    public MasterEntity getCategory_id() {
        return category_id;
    }

    public void setCategory_id(MasterEntity category_id) {
        this.category_id = category_id;
    }

    public String getTpt_details() {
        return tpt_details;
    }

    public void setTpt_details(String tpt_details) {
        this.tpt_details = tpt_details;
    }

    public String getFather_last_name() {
        return father_last_name;
    }

    public void setFather_last_name(String father_last_name) {
        this.father_last_name = father_last_name;
    }

    public String getFather_dob() {
        return father_dob;
    }

    public void setFather_dob(String father_dob) {
        this.father_dob = father_dob;
    }

    public String getFather_designation() {
        return father_designation;
    }

    public void setFather_designation(String father_designation) {
        this.father_designation = father_designation;
    }

    public String getMother_mobile_no() {
        return mother_mobile_no;
    }

    public void setMother_mobile_no(String mother_mobile_no) {
        this.mother_mobile_no = mother_mobile_no;
    }

    public String getPp_ed() {
        return pp_ed;
    }

    public void setPp_ed(String pp_ed) {
        this.pp_ed = pp_ed;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress_uae() {
        return address_uae;
    }

    public void setAddress_uae(String address_uae) {
        this.address_uae = address_uae;
    }

    public String getLanguages() {
        return languages;
    }

    public void setLanguages(String languages) {
        this.languages = languages;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public MasterEntity getMother_qualification_id() {
        return mother_qualification_id;
    }

    public void setMother_qualification_id(MasterEntity mother_qualification_id) {
        this.mother_qualification_id = mother_qualification_id;
    }

    public String getMother_designation() {
        return mother_designation;
    }

    public void setMother_designation(String mother_designation) {
        this.mother_designation = mother_designation;
    }

    public String getFather_h_ql() {
        return father_h_ql;
    }

    public void setFather_h_ql(String father_h_ql) {
        this.father_h_ql = father_h_ql;
    }

    public String getMother_aadhaar_no() {
        return mother_aadhaar_no;
    }

    public void setMother_aadhaar_no(String mother_aadhaar_no) {
        this.mother_aadhaar_no = mother_aadhaar_no;
    }

    public String getEm_no() {
        return em_no;
    }

    public void setEm_no(String em_no) {
        this.em_no = em_no;
    }

    public String getPhone_no() {
        return phone_no;
    }

    public void setPhone_no(String phone_no) {
        this.phone_no = phone_no;
    }

    public String getPre_sch() {
        return pre_sch;
    }

    public void setPre_sch(String pre_sch) {
        this.pre_sch = pre_sch;
    }

    public Attachments getMother_image() {
        return mother_image;
    }

    public void setMother_image(Attachments mother_image) {
        this.mother_image = mother_image;
    }

    public MasterEntity getFather_qualification_id() {
        return father_qualification_id;
    }

    public void setFather_qualification_id(MasterEntity father_qualification_id) {
        this.father_qualification_id = father_qualification_id;
    }

    /**
     * Returns false both when the server sent false and when the key was absent.
     */
    public boolean isDoc_verified() {
        return doc_verified;
    }

    public void setDoc_verified(boolean doc_verified) {
        this.doc_verified = doc_verified;
    }

    public String getMother_first_name() {
        return mother_first_name;
    }

    public void setMother_first_name(String mother_first_name) {
        this.mother_first_name = mother_first_name;
    }

    /**
     * Returns null when the response had no "image" object, so check before using it.
     */
    public Attachments getImage() {
        return image;
    }

    public void setImage(Attachments image) {
        this.image = image;
    }

    public MasterEntity getMother_profession_id() {
        return mother_profession_id;
    }

    public void setMother_profession_id(MasterEntity mother_profession_id) {
        this.mother_profession_id = mother_profession_id;
    }

    public String getMother_middle_name() {
        return mother_middle_name;
    }

    public void setMother_middle_name(String mother_middle_name) {
        this.mother_middle_name = mother_middle_name;
    }

    public String getBirth_place() {
        return birth_place;
    }

    public void setBirth_place(String birth_place) {
        this.birth_place = birth_place;
    }

    public String getFather_name() {
        return father_name;
    }

    public void setFather_name(String father_name) {
        this.father_name = father_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the raw text received, with no conversion to a date type and no link to getDob.
     */
    public String getDobFull() {
        return dobFull;
    }

    public void setDobFull(String dobFull) {
        this.dobFull = dobFull;
    }

    public MasterEntity getPrevious_school_board_id() {
        return previous_school_board_id;
    }

    public void setPrevious_school_board_id(MasterEntity previous_school_board_id) {
        this.previous_school_board_id = previous_school_board_id;
    }

    public MasterEntity getCity_id() {
        return city_id;
    }

    public void setCity_id(MasterEntity city_id) {
        this.city_id = city_id;
    }

    public MasterEntity getReligion_id() {
        return religion_id;
    }

    public void setReligion_id(MasterEntity religion_id) {
        this.religion_id = religion_id;
    }

    public String getMother_office_address() {
        return mother_office_address;
    }

    public void setMother_office_address(String mother_office_address) {
        this.mother_office_address = mother_office_address;
    }

    public String getMother_income() {
        return mother_income;
    }

    public void setMother_income(String mother_income) {
        this.mother_income = mother_income;
    }

    public String getAddress_p() {
        return address_p;
    }

    public void setAddress_p(String address_p) {
        this.address_p = address_p;
    }

    public String getAge_as_on() {
        return age_as_on;
    }

    public void setAge_as_on(String age_as_on) {
        this.age_as_on = age_as_on;
    }

    public String getMedium() {
        return medium;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public String getFather_em_id() {
        return father_em_id;
    }

    public void setFather_em_id(String father_em_id) {
        this.father_em_id = father_em_id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    /**
     * For example, JSON 1 returns 1 and a missing key returns 0.
     */
    public int getReq_sch_tpt() {
        return req_sch_tpt;
    }

    /**
     * Any int is accepted, negatives included; there is no range check.
     */
    public void setReq_sch_tpt(int req_sch_tpt) {
        this.req_sch_tpt = req_sch_tpt;
    }

    public String getEmailid() {
        return emailid;
    }

    public void setEmailid(String emailid) {
        this.emailid = emailid;
    }

    public String getMiddle_name() {
        return middle_name;
    }

    public void setMiddle_name(String middle_name) {
        this.middle_name = middle_name;
    }

    public MasterEntity getGender_id() {
        return gender_id;
    }

    public void setGender_id(MasterEntity gender_id) {
        this.gender_id = gender_id;
    }

    public String getFather_first_name() {
        return father_first_name;
    }

    public void setFather_first_name(String father_first_name) {
        this.father_first_name = father_first_name;
    }

    public String getPrevious_class() {
        return previous_class;
    }

    public void setPrevious_class(String previous_class) {
        this.previous_class = previous_class;
    }

    public String getMother_dob() {
        return mother_dob;
    }

    public void setMother_dob(String mother_dob) {
        this.mother_dob = mother_dob;
    }

    public String getFather_income() {
        return father_income;
    }

    public void setFather_income(String father_income) {
        this.father_income = father_income;
    }

    public String getGrd_relation() {
        return grd_relation;
    }

    /**
     * Stores the text as given, with no check against a fixed set of values.
     */
    public void setGrd_relation(String grd_relation) {
        this.grd_relation = grd_relation;
    }

    public String getMother_alternate_no() {
        return mother_alternate_no;
    }

    /**
     * Stores the text as given; it does not touch mother_mobile_no or mother_office_contact.
     */
    public void setMother_alternate_no(String mother_alternate_no) {
        this.mother_alternate_no = mother_alternate_no;
    }
}
