/*
 * Declares the HTTP endpoints the app calls through Retrofit. Each abstract method describes
 * exactly one request, and calling it returns an unexecuted Call whose body the Retrofit
 * instance's converters turn into a Gson JsonObject or one of the imported entity classes. Most
 * methods are form-encoded POSTs that resend the user name and password as the fields un and pwd,
 * so the caller passes credentials on each call. Fixed paths begin with a slash, so they resolve
 * from the host root of the base URL; the @Url methods take their address from the caller instead.
 * Nothing is sent until execute or enqueue runs on the returned Call, and one Call can run only
 * once; clone it to retry.
 */
package com.db.nascorp.demo.RestAPI;

import com.db.nascorp.demo.AdminLogin.Entity.Fee.FeeDateWise;
import com.db.nascorp.demo.AdminLogin.Entity.Fee.FeeDetails;
import com.db.nascorp.demo.AdminLogin.Entity.Fee.FeeSummaryData;
import com.db.nascorp.demo.AdminLogin.Entity.LoginInfo.LoginInfo;
import com.db.nascorp.demo.AdminLogin.Entity.StudentInfo.StudentInfo;
import com.db.nascorp.demo.StudentLogin.Entity.ApplyLeave.ApplyLeaveSave;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.ChatCompose;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.FileUpload;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.MessageObj;
import com.db.nascorp.demo.StudentLogin.Entity.Downloads.StudentDownloads;
import com.db.nascorp.demo.StudentLogin.Entity.Fee.Invoice;
import com.db.nascorp.demo.StudentLogin.Entity.Groups.StudentGroupsComm;
import com.db.nascorp.demo.StudentLogin.Entity.Library.Libaray;
import com.db.nascorp.demo.StudentLogin.Entity.Library.LibrarySearch;
import com.db.nascorp.demo.StudentLogin.Entity.OnlineExam.ExamInstruction;
import com.db.nascorp.demo.StudentLogin.Entity.RezarPayResponse;
import com.db.nascorp.demo.StudentLogin.Entity.StudentAttendance.StdAttendance;
import com.db.nascorp.demo.StudentLogin.Entity.TimeTable.OnlineClass;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.CreateAtten;
import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface ApiInterface {

    /**
     * This is the one method with no parameters: a plain GET with no query string and no un or
     * pwd, so it can run before any login data exists. The JSON reply must be an object for the
     * JsonObject conversion to succeed.
     */
    @GET("/gw/mob/getSch")
    Call<JsonObject> getAllSchools();

    @FormUrlEncoded
    @POST("/gw/mob/getInfoNotifications")
    Call<JsonObject> getAllNotification(@Field("un") String user_name, @Field("pwd") String password,
                                     @Field("os") String os, @Field("fcmId") String fcmId);

    /**
     * Uses the same four fields as getAllNotification; the two requests differ only in path, so a
     * field rename meant for both has to be made in both declarations.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getUnRdNotifications")
    Call<JsonObject> getAllUnreadNotification(@Field("un") String user_name, @Field("pwd") String password,
                                     @Field("os") String os, @Field("fcmId") String fcmId);

    /**
     * remOthUser is a boxed Integer: null omits the field, while 0 or 1 is sent as the text "0" or
     * "1". The String fields imei, md and mk pass through unchanged apart from form encoding, and
     * each one is dropped when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/login")
    Call<JsonObject> getLoginDetails(@Field("un") String user_name, @Field("pwd") String password,
                                     @Field("fcmId") String fcmId, @Field("imei") String imei,
                                     @Field("os") String os, @Field("md") String md,
                                     @Field("mk") String mk, @Field("remOthUser") Integer remOthUser);

    /**
     * Posts to the same login path as getLoginDetails but carries only un, pwd and sh. Because sh
     * is a primitive int it is always present; a value of 0 goes out as "sh=0". None of the device
     * fields sent by getLoginDetails appear in this request.
     */
    @FormUrlEncoded
    @POST("/gw/mob/login")
    Call<JsonObject> getLoginDetailsForReffreshButton(@Field("un") String user_name, @Field("pwd") String password,
                                     @Field("sh") int sh);

    @FormUrlEncoded
    @POST
    Call<JsonObject> getLatLongForTrackingViaPOST(@Url String url, @FieldMap Map<String, String> fields);

    @GET()
    Call<JsonObject> getLatLongForTracking(@Url String url);

    /**
     * Has the same shape as getLatLongForTracking, a parameterless GET to whatever url the caller
     * passes; only the method name differs.
     */
    @GET
    Call<JsonObject> getLatLongForTrackingDemo(@Url String url);

    /**
     * Another GET to a caller-supplied url. If the reply body is not a JSON object, conversion to
     * JsonObject fails and the Call reports a failure instead of a body.
     */
    @GET
    Call<JsonObject> getGoogleEBooks(@Url String url);

    @GET
    Call<JsonObject> getLatLongForTrackingWithHeader(@Url String url, @Header("User-Id") String userId,
                                                     @Header("User-Authentication") String userAuthentication);

    @POST()
    Call<JsonObject> getLatLongForTrackingForAuth(@Url String url, @Header("Authorization") String auth, @Body RequestBody options);

    /**
     * Identical to getLatLongForTrackingForAuth except that no Authorization header is added; the
     * address and body both come from the caller.
     */
    @POST()
    Call<JsonObject> getLatLongForTrackingForStem(@Url String url, @Body RequestBody options);

    /**
     * One of three methods that post to the read-status path. This one sends noteId as a String,
     * mReadNotificationAll sends readAll with fcmId, and mReadNotificationLeave sends noteId as an
     * int.
     */
    @FormUrlEncoded
    @POST("/gw/mob/updNotificationRdStatus")
    Call<JsonObject> mReadNotificationFromDashboardTile(@Field("un") String user_name, @Field("pwd") String password,
                                                        @Field("noteId") String noteId);

    /**
     * readAll is a primitive int and is always present. A null fcmId is dropped, leaving un, pwd
     * and readAll.
     */
    @FormUrlEncoded
    @POST("/gw/mob/updNotificationRdStatus")
    Call<JsonObject> mReadNotificationAll(@Field("un") String user_name, @Field("pwd") String password,
                                          @Field("readAll") int readAll, @Field("fcmId") String fcmId);

    /**
     * noteId is a primitive int here, so the caller cannot leave it out; a notification id of 0
     * still goes out as "noteId=0".
     */
    @FormUrlEncoded
    @POST("/gw/mob/updNotificationRdStatus")
    Call<JsonObject> mReadNotificationLeave(@Field("un") String user_name, @Field("pwd") String password,
                                            @Field("noteId") int noteId);

    /**
     * The logout form carries the device id under "imei".
     */
    @FormUrlEncoded
    @POST("/gw/mob/logout")
    Call<JsonObject> mUserLogout(@Field("un") String user_name, @Field("pwd") String password,
                                 @Field("imei") String imei);

    /**
     * Sends the gateway's order id, payment id and signature to a caller-chosen url along with un
     * and pwd; code and description are skipped when null. The reply is converted into
     * RezarPayResponse rather than a JsonObject, so its JSON must match that class's fields.
     */
    @FormUrlEncoded
    @POST()
    Call<RezarPayResponse> mSendRazerPayResponse(@Url String url, @Field("un") String user_name, @Field("pwd") String password,
                                          @Field("razorpay_order_id") String razorpay_order_id, @Field("razorpay_payment_id") String razorpay_payment_id,
                                          @Field("razorpay_signature") String razorpay_signature,@Field("code") String code,
                                                 @Field("description") String description);

    /**
     * Sends the whole gateway result as the single msg field to a caller-chosen url. The content
     * is form-encoded as text, so its size and inner format are whatever the caller built.
     */
    @FormUrlEncoded
    @POST()
    Call<JsonObject> mSendPayNimoPaymentResponse(@Url String url, @Field("un") String user_name, @Field("pwd") String password,
                                                 @Field("msg") String msg);

    /**
     * Relays many gateway response values, each as a nullable String under its own name; a value
     * the caller leaves null is omitted from the body. With this many positional String
     * parameters, a caller must follow this declaration order exactly, because swapped arguments
     * still compile.
     */
    @FormUrlEncoded
    @POST()
    Call<JsonObject> mSendAtomPaymentResponse(@Url String url, @Field("un") String user_name,
                                              @Field("pwd") String password, @Field("date") String date,
                                              @Field("CardNumber") String CardNumber, @Field("surcharge") String surcharge,
                                              @Field("clientcode") String clientcode, @Field("scheme") String scheme,
                                              @Field("signature") String signature, @Field("amt") String amt,
                                              @Field("merchant_id") String merchant_id, @Field("mer_txn") String mer_txn,
                                              @Field("f_code") String f_code, @Field("bank_txn") String bank_txn,
                                              @Field("ipg_txn_id") String ipg_txn_id, @Field("bank_name") String bank_name,
                                              @Field("prod") String prod, @Field("mmp_txn") String mmp_txn,
                                              @Field("discriminator") String discriminator, @Field("auth_code") String auth_code,
                                              @Field("desc") String desc, @Field("udf1") String udf1,
                                              @Field("udf2") String udf2, @Field("udf3") String udf3,
                                              @Field("udf4") String udf4, @Field("udf5") String udf5,
                                              @Field("udf6") String udf6, @Field("udf11") String udf11,
                                              @Field("udf12") String udf12, @Field("udf13") String udf13,
                                              @Field("udf14") String udf14, @Field("udf15") String udf15);

    /**
     * changePassword and changeStuPassword send the same three fields to the same path.
     */
    @FormUrlEncoded
    @POST("/gw/mob/changePwd")
    Call<JsonObject> changePassword(@Field("un") String user_name, @Field("pwd") String password,
                                    @Field("pwdNew") String pwdNew);

    /**
     * pwd carries the current password and pwdNew the new one; both are plain form fields inside
     * the POST body.
     */
    @FormUrlEncoded
    @POST("/gw/mob/changePwd")
    Call<JsonObject> changeStuPassword(@Field("un") String user_name, @Field("pwd") String password,
                                       @Field("pwdNew") String pwdNew);

    @Multipart
    @POST("/gw/mob/uplFileMul")
    Call<FileUpload> getFileUpload(@Part("un") RequestBody un, @Part("pwd") RequestBody password, @Part MultipartBody.Part file);

    /**
     * sid is boxed, so a null sid sends only un and pwd to this path.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuDelProImgChangeReq")
    Call<JsonObject> stuDelProImgChangeReq(@Field("un") String user_name, @Field("pwd") String password,
                                        @Field("sid") Integer sid);

    /**
     * The image fields are Strings, so image data must already be text before this call. Each null
     * image or guardian field is omitted, which lets a caller send any subset of the four
     * pictures.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuAddProImgChangeReq")
    Call<JsonObject> mSaveProfilePics(@Field("un") String user_name, @Field("pwd") String password,
                                      @Field("sid") Integer sid, @Field("image") String image,
                                      @Field("fatherImage") String fatherImage, @Field("motherImage") String motherImage,
                                      @Field("grdImage") String grdImage, @Field("grdName") String grdName,
                                      @Field("grdRelation") String grdRelation);

    /**
     * type is free text; eid, isBlock and blockStuId are boxed. A null isBlock means the field is
     * absent, not sent as zero.
     */
    @FormUrlEncoded
    @POST("/gw/mob/comAddDeleteBlockDetails")
    Call<JsonObject> mBlockUnblockUser(@Field("un") String user_name, @Field("pwd") String password,
                                       @Field("type") String type, @Field("eid") Integer eid,
                                       @Field("isBlock") Integer isBlock, @Field("blockStuId") Integer blockStuId);

    /**
     * upToDate is a String, so the caller fixes its date format. id and profileId drop out when
     * null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/closeStuTpt")
    Call<JsonObject> mCloseTptOnServer(@Field("un") String user_name, @Field("pwd") String password,
                                       @Field("id") Integer id, @Field("profileId") Integer profileId,
                                       @Field("upToDate") String upToDate);

    /**
     * Sends credentials only; the admission data comes back as a JsonObject.
     */
    @FormUrlEncoded
    @POST("/gw/mob/admAdmission")
    Call<JsonObject> getAdmissionDetails(@Field("un") String user_name, @Field("pwd") String password);

    /**
     * fd and td bound the requested range as caller-formatted Strings. The reply is parsed into
     * LoginInfo instead of a JsonObject.
     */
    @FormUrlEncoded
    @POST("/gw/mob/admLoginInfo")
    Call<LoginInfo> getLoginInfo(@Field("un") String user_name, @Field("pwd") String password,
                                 @Field("fd") String fd, @Field("td") String td);

    /**
     * The response maps to StdAttendance.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuGetPeriodWiseAtt")
    Call<StdAttendance> getAttendanceDetailsPeriodWise(@Field("un") String user_name, @Field("pwd") String password,
                                                       @Field("sid") int sid, @Field("date") String date);

    /**
     * clId is a primitive int, so a class id of 0 is still sent.
     */
    @FormUrlEncoded
    @POST("/gw/mob/admGetClassTTDetails")
    Call<JsonObject> getClassWiseScheduleForAdmin(@Field("un") String user_name, @Field("pwd") String password,
                                                @Field("clId") int clId);

    /**
     * Same shape as getClassWiseScheduleForAdmin, but it keys the timetable request on the
     * employee id eid rather than a class id.
     */
    @FormUrlEncoded
    @POST("/gw/mob/admGetEmpTTDetails")
    Call<JsonObject> getOnlineScheduleDataWeeklyForAdmin(@Field("un") String user_name, @Field("pwd") String password,
                                                  @Field("eid") int eid);

    /**
     * The three newsletter readers differ by path and key: the admin and teacher versions send
     * eid, and the student version sends sid. Here eid is boxed and omitted when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/admNewsLetters")
    Call<JsonObject> getNewslettersForAdm(@Field("un") String user_name, @Field("pwd") String password,
                                           @Field("eid") Integer eid);

    /**
     * Same fields as getNewslettersForAdm but posted to the teacher path.
     */
    @FormUrlEncoded
    @POST("/gw/mob/tchNewsLetters")
    Call<JsonObject> getNewslettersForTch(@Field("un") String user_name, @Field("pwd") String password,
                                          @Field("eid") Integer eid);

    /**
     * Student variant: sid replaces eid, and a null sid is omitted.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuNewsLetters")
    Call<JsonObject> getNewslettersForStu(@Field("un") String user_name, @Field("pwd") String password,
                                          @Field("sid") Integer sid);

    /**
     * allCls and allDept are boxed flags sent next to the classes and departments lists; a null
     * flag is left out rather than sent as 0. classes and departments are single Strings, so any
     * list must be joined into one value by the caller.
     */
    @FormUrlEncoded
    @POST("/gw/mob/admAddNewsLetter")
    Call<JsonObject> AddAdminNewsletters(@Field("un") String user_name, @Field("pwd") String password,
                                         @Field("dt") String dt, @Field("title") String title,
                                         @Field("desc") String desc, @Field("allCls") Integer allCls,
                                         @Field("classes") String classes, @Field("allDept") Integer allDept,
                                         @Field("departments") String departments, @Field("forId") Integer forId,
                                         @Field("admStId") Integer admStId, @Field("attachment") String attachment);

    /**
     * Credentials only. Despite the Tch prefix in its name, this method posts to the adm-prefixed
     * path.
     */
    @FormUrlEncoded
    @POST("/gw/mob/admCommAll")
    Call<JsonObject> getTchCommAll(@Field("un") String user_name, @Field("pwd") String password);

    /**
     * getTchFineWaiList, getTchWaiList and getTchConList share one field layout but post to
     * different paths. In each, a null cursor is omitted.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getStuFineWvrList")
    Call<JsonObject> getTchFineWaiList(@Field("un") String user_name, @Field("pwd") String password,
                                       @Field("fts") String fts, @Field("cursor") Integer cursor,
                                       @Field("statusId") String statusId);

    /**
     * statusId is a String in this family, unlike the Integer statusId used by other methods, and
     * its text is sent as given.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getStuWvrList")
    Call<JsonObject> getTchWaiList(@Field("un") String user_name, @Field("pwd") String password,
                                   @Field("fts") String fts, @Field("cursor") Integer cursor,
                                   @Field("statusId") String statusId);

    /**
     * fts is free text and is form-encoded, so a search for "A & B" goes out as fts=A+%26+B and
     * arrives as the original string.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getStuConList")
    Call<JsonObject> getTchConList(@Field("un") String user_name, @Field("pwd") String password,
                                   @Field("fts") String fts, @Field("cursor") Integer cursor,
                                   @Field("statusId") String statusId);

    /**
     * Concession decision: cid identifies the record, while remarks and statusId are Strings. A
     * null remarks is dropped rather than sent empty.
     */
    @FormUrlEncoded
    @POST("/gw/mob/appRejStuFeeCon")
    Call<JsonObject> mConcessionApproveOrReject(@Field("un") String user_name, @Field("pwd") String password,
                                                @Field("cid") String cid, @Field("remarks") String remarks,
                                                @Field("statusId") String statusId);

    /**
     * Fine-waiver decision; it uses wid where the concession call uses cid, with the same remarks
     * and statusId fields.
     */
    @FormUrlEncoded
    @POST("/gw/mob/appRejStuFineWvr")
    Call<JsonObject> mFineWaiverApproveOrReject(@Field("un") String user_name, @Field("pwd") String password,
                                                @Field("wid") String wid, @Field("remarks") String remarks,
                                                @Field("statusId") String statusId);

    /**
     * Same field layout as mFineWaiverApproveOrReject but on the fee-waiver path; choosing the
     * wrong method sends the decision to the other waiver type.
     */
    @FormUrlEncoded
    @POST("/gw/mob/appRejStuFeeWvr")
    Call<JsonObject> mWaiverApproveOrReject(@Field("un") String user_name, @Field("pwd") String password,
                                            @Field("wid") String wid, @Field("remarks") String remarks,
                                            @Field("statusId") String statusId);

    /**
     * Admin announcements need no id beyond credentials.
     */
    @FormUrlEncoded
    @POST("/gw/mob/admAnnouncements")
    Call<JsonObject> getAdminAnnouncements(@Field("un") String user_name, @Field("pwd") String password);

    /**
     * Teacher announcements add eid as a primitive int, which is always sent.
     */
    @FormUrlEncoded
    @POST("/gw/mob/tchAnnouncements")
    Call<JsonObject> getTeacherAnnouncements(@Field("un") String user_name, @Field("pwd") String password,
                                             @Field("eid") int eid);

    /**
     * Both eid and uid are primitive ints, so they are always sent.
     */
    @FormUrlEncoded
    @POST("/gw/mob/admAddAnnouncement")
    Call<JsonObject> AddAdminAnnouncements(@Field("un") String user_name, @Field("pwd") String password,
                                           @Field("uid") int uid, @Field("eid") int eid,
                                           @Field("dt") String dt, @Field("title") String title,
                                           @Field("forId") Integer forId, @Field("allDept") Integer allDept,
                                           @Field("departments") String departments, @Field("allSec") Integer allSec,
                                           @Field("sections") String sections, @Field("desc") String desc);

    /**
     * cursor is a String, so the paging position is opaque text passed back as received; a null
     * cursor drops the field, which can mean starting from the first page.
     */
    @FormUrlEncoded
    @POST("/gw/mob/admGetClsBrdMsg")
    Call<JsonObject> getAdminClassBroadcast(@Field("un") String user_name, @Field("pwd") String password,
                                            @Field("eid") int eid, @Field("cursor") String cursor);

    /**
     * eid alone selects the sections returned for broadcasting.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empGetClsBrdSections")
    Call<JsonObject> getEmployeeClassSection(@Field("un") String user_name, @Field("pwd") String password,
                                             @Field("eid") int eid);

    /**
     * sections is a single String, so several sections must already be joined by the caller.
     * title, desc and attachment are each omitted when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empAddClsBrdMessage")
    Call<JsonObject> mCreateBroadCast(@Field("un") String user_name, @Field("pwd") String password,
                                      @Field("eid") int eid, @Field("title") String title,
                                      @Field("desc") String desc, @Field("attachment") String attachment,
                                      @Field("sections") String sections);

    /**
     * The boolean flags father, mother and unicode are sent as the text "true" or "false". sms is
     * a String and is omitted when null, while groupId and eid are primitive and are always
     * present.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empCommGroupCompose")
    Call<JsonObject> mCreateGroupComm(@Field("un") String user_name, @Field("pwd") String password,
                                      @Field("groupId") int groupId, @Field("title") String title,
                                      @Field("desc") String desc, @Field("attachment") String attachment,
                                      @Field("eid") int eid, @Field("father") boolean father,
                                      @Field("mother") boolean mother, @Field("unicode") boolean unicode,
                                      @Field("sms") String sms);

    /**
     * Employee view of class broadcasts, with the same fields as getAdminClassBroadcast but a
     * different path.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empGetClsBrdMsg")
    Call<JsonObject> getEmployeeClassBroadcast(@Field("un") String user_name, @Field("pwd") String password,
                                               @Field("eid") int eid, @Field("cursor") String cursor);

    /**
     * Student view: sid replaces eid, and cursor is still opaque text.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuClsBrdMessages")
    Call<JsonObject> getStudentClassBroadcast(@Field("un") String user_name, @Field("pwd") String password,
                                              @Field("sid") int sid, @Field("cursor") String cursor);

    /**
     * routeId and vehicleId are boxed and are dropped when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/sendPickDropNotification")
    Call<JsonObject> mSendNotificationPickOrDrop(@Field("un") String user_name, @Field("pwd") String password,
                                                 @Field("title") String title,
                                       @Field("message") String message, @Field("pickDrop") String pickDrop,
                                       @Field("routeId") Integer routeId, @Field("vehicleId") Integer vehicleId);

    /**
     * This overload of getImageTimeTable is the one chosen for three arguments. It posts clId to
     * the same path that the four-argument overload uses for sid and empId.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getTimetableImgDetails")
    Call<JsonObject> getImageTimeTable(@Field("un") String user_name, @Field("pwd") String password,
                                       @Field("clId") int clId);

    /**
     * Both values are primitive ints, so they are always sent, even when 0.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getTimetableImgDetails")
    Call<JsonObject> getImageTimeTable(@Field("un") String user_name, @Field("pwd") String password,
                                       @Field("sid") int sid, @Field("empId") int empId);

    /**
     * Credentials only; the fee dashboard figures come back as a JsonObject.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getYrProjectionAndCompWiseData")
    Call<JsonObject> getFeeDashboardDetails(@Field("un") String user_name, @Field("pwd") String password);

    /**
     * The reply maps to FeeSummaryData, so its JSON keys must match that class for the fields to
     * be filled.
     */
    @FormUrlEncoded
    @POST("/gw/mob/admFeeSummary")
    Call<FeeSummaryData> getFeeSummary(@Field("un") String user_name, @Field("pwd") String password);

    /**
     * The reply maps to FeeDetails rather than a JsonObject.
     */
    @FormUrlEncoded
    @POST("/gw/mob/admStuFee")
    Call<FeeDetails> getFeeChartDetails(@Field("un") String user_name, @Field("pwd") String password);

    /**
     * fromDate and uptoDate are caller-formatted Strings; if either is null, that bound is omitted
     * from the form.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getModeWiseCollection")
    Call<JsonObject> mGetFeeChartDetails(@Field("un") String user_name, @Field("pwd") String password,
                                         @Field("fromDate") String fromDate, @Field("uptoDate") String uptoDate);

    /**
     * dt names a single day as text, and the reply maps to FeeDateWise.
     */
    @FormUrlEncoded
    @POST("/gw/mob/admGetFeeOnDate")
    Call<FeeDateWise> getFeeCollectionOndate(@Field("un") String user_name, @Field("pwd") String password,
                                             @Field("dt") String dt);

    /**
     * cursor is a primitive int and always present, so the first page has to be requested with an
     * explicit value. deptId is boxed and is dropped when null, which leaves the list unfiltered
     * by department.
     */
    @FormUrlEncoded
    @POST("/gw/mob/admEmpList")
    Call<JsonObject> getAllStaff(@Field("un") String user_name, @Field("pwd") String password,
                                 @Field("cursor") int cursor, @Field("fts") String fts, @Field("deptId") Integer deptId);

    /**
     * Credentials only; the gender counts are parsed into StudentInfo.
     */
    @FormUrlEncoded
    @POST("/gw/mob/admStuGenderCount")
    Call<StudentInfo> getStudentInfoDetails(@Field("un") String user_name, @Field("pwd") String password);

    /**
     * sid and uid are primitive ints and are both always sent.
     */
    @FormUrlEncoded
    @POST("/gw/mob/admStuDetail")
    Call<JsonObject> getStudentLoginDetails(@Field("un") String user_name, @Field("pwd") String password,
                                            @Field("sid") int sid, @Field("uid") int uid);

    /**
     * fts is the search text; a null fts sends only credentials.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getFtsStudents")
    Call<JsonObject> getStudentsDataByFts(@Field("un") String user_name, @Field("pwd") String password,
                                          @Field("fts") String fts);

    /**
     * Sends vId so the OTP is requested for that visitor record. sendOTPVerification later carries
     * the same vId together with the code.
     */
    @FormUrlEncoded
    @POST("/gw/mob/sendVisitorMobNoVerifyOTP")
    Call<JsonObject> sendOTPForMobileVerification(@Field("un") String user_name, @Field("pwd") String password,
                                                  @Field("vId") Integer vId);

    /**
     * otp is a String, so a code with leading zeros keeps them; vId is boxed.
     */
    @FormUrlEncoded
    @POST("/gw/mob/validateVisitorMobNoOTP")
    Call<JsonObject> sendOTPVerification(@Field("un") String user_name, @Field("pwd") String password,
                                         @Field("vId") Integer vId, @Field("otp") String otp);

    /**
     * Credentials only; the school information comes back as a JsonObject.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getSchInfo")
    Call<JsonObject> getAboutSchoolDetails(@Field("un") String user_name, @Field("pwd") String password);

    /**
     * students carries all the marks as one String, so the caller must serialise them before the
     * call.
     */
    @FormUrlEncoded
    @POST("/gw/mob/updEmpExmStuResult")
    Call<JsonObject> mSaveMarkEntryForTeacher(@Field("un") String user_name, @Field("pwd") String password,
                                              @Field("students") String students);

    /**
     * attendees is one String field.
     */
    @FormUrlEncoded
    @POST("/gw/mob/deleteMeetingAttendee")
    Call<JsonObject> mDeleteAllSelectedAttendees(@Field("un") String user_name, @Field("pwd") String password,
                                              @Field("attendees") String attendees);

    /**
     * attendees is one String and mId a primitive int; both the list format and the meeting id
     * come from the caller.
     */
    @FormUrlEncoded
    @POST("/gw/mob/addMeetingAttendees")
    Call<JsonObject> mSaveAttendeesToServer(@Field("un") String user_name, @Field("pwd") String password,
                                              @Field("attendees") String attendees, @Field("mId") int mId);

    /**
     * hostRemarks is omitted when null, while id is a primitive int and is always sent.
     */
    @FormUrlEncoded
    @POST("/gw/mob/updateHostRemarks")
    Call<JsonObject> mUpdateHostRemarks(@Field("un") String user_name, @Field("pwd") String password,
                                                 @Field("hostRemarks") String hostRemarks, @Field("id") int id);

    /**
     * The two leave listings share this field set and differ only by path. eid, stId and dId are
     * boxed and omitted when null, and fts is the search text.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empOtherLeavesVerify")
    Call<JsonObject> getTchVerificationLeaves(@Field("un") String user_name, @Field("pwd") String password,
                                              @Field("eid") Integer eid, @Field("stId") Integer stId,
                                              @Field("fts") String fts, @Field("dId") Integer dId);

    /**
     * Same fields as getTchVerificationLeaves, posted to the approved-leaves path.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empOtherLeaves")
    Call<JsonObject> getTchApprovedLeaves(@Field("un") String user_name, @Field("pwd") String password,
                                          @Field("eid") Integer eid, @Field("stId") Integer stId,
                                          @Field("fts") String fts, @Field("dId") Integer dId);

    /**
     * Every id here is a primitive int and always sent; only rem can be dropped, when it is null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empAppRejLeave")
    Call<JsonObject> mApprovedOrRejected(@Field("un") String user_name, @Field("pwd") String password,
                                         @Field("eid") int eid, @Field("uid") int uid,
                                         @Field("lid") int lid, @Field("stId") int stId,
                                         @Field("rem") String rem);

    /**
     * Like mApprovedOrRejected but without uid, posted to the verification path.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empVerifyLeave")
    Call<JsonObject> mVerifyOrRejected(@Field("un") String user_name, @Field("pwd") String password,
                                       @Field("eid") int eid, @Field("lid") int lid,
                                       @Field("stId") int stId, @Field("rem") String rem);

    /**
     * The Java parameter is lvid, but the form key is lvId, taken from the annotation, and lvStId
     * sits beside it. Both are primitive ints and always present.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empAppRejStuLeave")
    Call<JsonObject> mLeaveApprovedOrRejected(@Field("un") String user_name, @Field("pwd") String password,
                                              @Field("eid") int eid, @Field("uid") int uid,
                                              @Field("lvId") int lvid, @Field("lvStId") int lvStId,
                                              @Field("rem") String rem);

    /**
     * Four primitive ints make up the whole decision. No remark field exists here, unlike the
     * leave decisions.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empAppRejAssignment")
    Call<JsonObject> mHomeWorkApprovedOrRejected(@Field("un") String user_name, @Field("pwd") String password,
                                              @Field("eid") int eid, @Field("uid") int uid,
                                              @Field("id") int id, @Field("stId") int stId);

    /**
     * cursor is a primitive int and always sent; clId and scId are boxed, so a null leaves that
     * filter out. ut is free text and is omitted when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empStuList")
    Call<JsonObject> getMyStudents(@Field("un") String user_name, @Field("pwd") String password,
                                   @Field("eid") int eid, @Field("ut") String ut,
                                   @Field("cursor") int cursor, @Field("clId") Integer clId,
                                   @Field("scId") Integer scId, @Field("fts") String fts);

    /**
     * eid and cursor are both primitive ints, so each page request carries both values.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empGetStuProImgChangeReq")
    Call<JsonObject> getMyStudentsApprovals(@Field("un") String user_name, @Field("pwd") String password,
                                            @Field("eid") int eid, @Field("cursor") int cursor);

    /**
     * statusId carries the decision as a boxed Integer; newImg is a String and is omitted when
     * null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empAppRejStuProImage")
    Call<JsonObject> mApproveOrReject(@Field("un") String user_name, @Field("pwd") String password,
                                      @Field("eid") Integer eid, @Field("reqId") Integer reqId,
                                      @Field("statusId") Integer statusId, @Field("newImg") String newImg);

    /**
     * A null routeId sends only credentials to the routes path.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getRoutesDetails")
    Call<JsonObject> mGetRoutesDetails(@Field("un") String user_name, @Field("pwd") String password,
                                       @Field("routeId") Integer routeId);
    /**
     * monthId is boxed while year is a String, so a month of 3 and a year typed by the caller go
     * out as "monthId=3" and the caller's text.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getEmpAttChangeReqSelf")
    Call<JsonObject> mGetEmpAttnChangeReqSelfListData(@Field("un") String user_name, @Field("pwd") String password,
                                                  @Field("eid") Integer eid, @Field("monthId") Integer monthId,
                                                  @Field("year") String year);
    /**
     * Extends the self request with fts, dId and a String cursor for paging the team list. Each
     * null value drops its field.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getEmpAttChangeReqTeam")
    Call<JsonObject> mGetEmpAttnChangeReqTeamListData(@Field("un") String user_name, @Field("pwd") String password,
                                                  @Field("eid") Integer eid,
                                                  @Field("monthId") Integer monthId,
                                                  @Field("year") String year,
                                                  @Field("fts") String fts, @Field("dId") Integer dId,
                                                  @Field("cursor") String cursor);

    /**
     * notPr is a boxed Boolean: null omits it, and true or false go out as "true" or "false".
     */
    @FormUrlEncoded
    @POST("/gw/mob/getEmpMonthAttendance")
    Call<JsonObject> mGetEmpAttnListData(@Field("un") String user_name, @Field("pwd") String password,
                                         @Field("eid") Integer eid, @Field("monthId") Integer monthId,
                                         @Field("year") String year, @Field("notPr") Boolean notPr);

    /**
     * Credentials only; the months with salary slips come back as a JsonObject.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getSalaryMonths")
    Call<JsonObject> mGetEmpSalarySlipListData(@Field("un") String user_name, @Field("pwd") String password);

    /**
     * id and monthlyId are boxed and are each dropped when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/genSalarySlip")
    Call<JsonObject> mPrintSalarySlip(@Field("un") String user_name, @Field("pwd") String password,
                                      @Field("id") Integer id, @Field("monthlyId") Integer monthlyId);

    /**
     * yId is a String while mId and empId are boxed Integers.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getEmpSalary")
    Call<JsonObject> getEmpSalaryDetails(@Field("un") String user_name, @Field("pwd") String password,
                                         @Field("yId") String yId, @Field("mId") Integer mId,
                                         @Field("empId") Integer empId);

    /**
     * The four vehicle calls share the same fields and differ only by path; vehicleId is boxed and
     * dropped when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getVehicleOperator")
    Call<JsonObject> mGetVehicleOperator(@Field("un") String user_name, @Field("pwd") String password,
                                         @Field("vehicleId") Integer vehicleId);

    /**
     * Same request shape as mGetVehicleOperator, posted to the fuel-log path.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getVehicleFuelLogs")
    Call<JsonObject> mGetVehicleFuelLogs(@Field("un") String user_name, @Field("pwd") String password,
                                         @Field("vehicleId") Integer vehicleId);

    /**
     * Same request shape as mGetVehicleOperator, posted to the service-record path.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getVehicleServiceRecord")
    Call<JsonObject> mGetVehicleServiceRecord(@Field("un") String user_name, @Field("pwd") String password,
                                              @Field("vehicleId") Integer vehicleId);

    /**
     * Same request shape as mGetVehicleOperator, posted to the documents path.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getVehicleDocuments")
    Call<JsonObject> mGetVehicleDoc(@Field("un") String user_name, @Field("pwd") String password,
                                    @Field("vehicleId") Integer vehicleId);

    /**
     * leaveTypeId is boxed, so a change request that does not involve leave can pass null and
     * leave the field out.
     */
    @FormUrlEncoded
    @POST("/gw/mob/addEmpAttChangeReq")
    Call<JsonObject> mChangeAttnReqForEmp(@Field("un") String user_name, @Field("pwd") String password,
                                          @Field("attId") Integer attId, @Field("attStatusId") Integer attStatusId,
                                          @Field("remarks") String remarks, @Field("leaveTypeId") Integer leaveTypeId);

    /**
     * reqId and statusId are boxed; remarks is free text.
     */
    @FormUrlEncoded
    @POST("/gw/mob/appRejAttChangeReq")
    Call<JsonObject> mEmpAttnApproveOrReject(@Field("un") String user_name, @Field("pwd") String password,
                                             @Field("reqId") Integer reqId, @Field("remarks") String remarks,
                                             @Field("statusId") Integer statusId);

    /**
     * sid is boxed and dropped when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuGetProImgChangeReq")
    Call<JsonObject> mGetExistingRequests(@Field("un") String user_name, @Field("pwd") String password,
                                          @Field("sid") Integer sid);

    /**
     * statusTypes carries the decision as a boxed Integer alongside the request id and profileId.
     */
    @FormUrlEncoded
    @POST("/gw/mob/updateTptRequest")
    Call<JsonObject> mApprovedOrRejectTptRequest(@Field("un") String user_name, @Field("pwd") String password,
                                                 @Field("id") Integer id, @Field("profileId") Integer profileId,
                                                 @Field("statusTypes") Integer statusTypes);

    /**
     * code is sent as given and selects which links come back.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getMobAppLinks")
    Call<JsonObject> mGetUseFulLinks(@Field("un") String user_name, @Field("pwd") String password,
                                     @Field("code") String code);

    /**
     * Credentials only; the SMS templates come back as a JsonObject.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getSmsTemplates")
    Call<JsonObject> mGetSmsTemplates(@Field("un") String user_name, @Field("pwd") String password);

    /**
     * Credentials only; the transport requests come back as a JsonObject.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getTptRequestList")
    Call<JsonObject> mGetTptRequests(@Field("un") String user_name, @Field("pwd") String password);

    /**
     * assignmentId and profileId are boxed; either one can be omitted by passing null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getStuAssignmentHistory")
    Call<JsonObject> mGetStudentRouteHistory(@Field("un") String user_name, @Field("pwd") String password,
                                             @Field("assignmentId") Integer assignmentId, @Field("profileId") Integer profileId);

    /**
     * The Java parameter applicableFrom is sent under applicable_from; only the annotation strings
     * reach the server. The pick and drop stop and vehicle ids are boxed and dropped when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/updStuMultipleRouteAssignment")
    Call<JsonObject> mSaveTptStudentDetails(@Field("un") String user_name, @Field("pwd") String password,
                                            @Field("profileId") Integer profileId, @Field("applicable_from") String applicableFrom,
                                            @Field("pick_route_stop_id") Integer pick_route_stop_id, @Field("drop_route_stop_id") Integer drop_route_stop_id,
                                            @Field("pick_route_vehicle_id") Integer pick_route_vehicle_id,
                                            @Field("drop_route_vehicle_id") Integer drop_route_vehicle_id);

    /**
     * id and visitorId are Strings here, while toMeetId and the other ids are boxed Integers. otp
     * is an Integer, so it is written as plain decimal text, unlike the String otp in
     * sendOTPVerification.
     */
    @FormUrlEncoded
    @POST("/gw/mob/addVisitorEnt")
    Call<JsonObject> mAddVisitorEntry(@Field("un") String user_name, @Field("pwd") String password,
                                      @Field("id") String id, @Field("visitorId") String visitorId,
                                      @Field("img") String img, @Field("name") String name,
                                      @Field("contactNo") String contactNo, @Field("date") String date,
                                      @Field("toMeetId") Integer toMeetId, @Field("toMeetName") String toMeetName,
                                      @Field("relId") Integer relId, @Field("othRel") String othRel,
                                      @Field("comp") String comp, @Field("add") String add,
                                      @Field("catId") Integer catId, @Field("remarks") String remarks,
                                      @Field("reason") String reason, @Field("cardId") Integer cardId,
                                      @Field("toMeetProfileId") Integer toMeetProfileId, @Field("toMeetStuId") Integer toMeetStuId,
                                      @Field("toMeetEmpId") Integer toMeetEmpId, @Field("otp") Integer otp,
                                      @Field("outTime") String outTime, @Field("attachment") String attachment,
                                      @Field("visitor_type_id") Integer visitor_type_id, @Field("deptId") Integer deptId);

    /**
     * eid is a primitive int; ut and date are caller-formatted Strings.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empRouteVehicles")
    Call<JsonObject> GetRouteVehicles(@Field("un") String user_name, @Field("pwd") String password,
                                      @Field("eid") int eid, @Field("ut") String ut,
                                      @Field("date") String date);

    /**
     * stopId is the only optional field.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuTptAttDetails")
    Call<JsonObject> GetStudentsDetailsForAtten(@Field("un") String user_name, @Field("pwd") String password,
                                      @Field("rid") int rid, @Field("vid") int vid,
                                      @Field("date") String date, @Field("stopId") Integer stopId);

    /**
     * lid is a primitive int and always sent.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empDelLeaveReq")
    Call<JsonObject> mDeleteLeave(@Field("un") String user_name, @Field("pwd") String password,
                                  @Field("lid") int lid);

    /**
     * record is a single String.
     */
    @FormUrlEncoded
    @POST("/gw/mob/updStuTptAttData")
    Call<JsonObject> UpdateTptAttendanceForTeacher(@Field("un") String user_name, @Field("pwd") String password,
                                                @Field("uid") int uId,@Field("eid") int eid, @Field("record") String record);

    /**
     * This overload is chosen for sid and pid. The other trackDriverLocation sends only eid to the
     * same path, and Java picks between them by argument count.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getTrackUrl")
    Call<JsonObject> trackDriverLocation(@Field("un") String user_name, @Field("pwd") String password,
                                         @Field("sid") int sid,@Field("pid") int pid);

    /**
     * Single-id overload of trackDriverLocation for an employee, posting eid to the same path.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getTrackUrl")
    Call<JsonObject> trackDriverLocation(@Field("un") String user_name, @Field("pwd") String password,
                                         @Field("eid") int eid);

    /**
     * cndId selects the candidate; a null cndId sends only credentials.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getAdmCandidateDocuments")
    Call<JsonObject> getAdmCandidateDocuments(@Field("un") String user_name, @Field("pwd") String password,
                                              @Field("cndId") Integer cndId);

    /**
     * id is boxed and is dropped when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/saveAdmCandidateDocuments")
    Call<JsonObject> mAddAdmRegDoc(@Field("un") String user_name, @Field("pwd") String password,
                                   @Field("cndId") Integer cndId, @Field("docId") Integer docId,
                                   @Field("id") Integer id, @Field("attachment") String attachment);

    /**
     * groupId is a primitive int; description and attachment are Strings and are omitted when
     * null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/saveGroupCommunications")
    Call<JsonObject> mSendGroupMessageToServer(@Field("un") String user_name, @Field("pwd") String password,
                                               @Field("groupId") int groupId, @Field("description") String description,
                                               @Field("attachment") String attachment);

    /**
     * mm is a String, so any numeric maximum is formatted by the caller.
     */
    @FormUrlEncoded
    @POST("/gw/mob/updEmpExmActivity")
    Call<JsonObject> mUpdateExamActivityDetails(@Field("un") String user_name, @Field("pwd") String password,
                                         @Field("id") Integer id, @Field("name") String  name,
                                         @Field("mm") String mm, @Field("date") String date);

    /**
     * Shares its path with UpdateAttendanceForTeacher. The type field, with scId, stId and date,
     * makes up this request, and both replies map to CreateAtten.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empUpdateStuAttn")
    Call<CreateAtten> CreateAttendanceForTeacher(@Field("un") String user_name, @Field("pwd") String password,
                                                 @Field("type") String type, @Field("scId") int scId,
                                                 @Field("stId") int stId, @Field("date") String date);

    /**
     * Posts type and a single data String to the same path as CreateAttendanceForTeacher, so the
     * whole attendance payload is serialised by the caller.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empUpdateStuAttn")
    Call<CreateAtten> UpdateAttendanceForTeacher(@Field("un") String user_name, @Field("pwd") String password,
                                         @Field("type") String type, @Field("data") String data);

    /**
     * Period-wise counterpart of UpdateAttendanceForTeacher, with the same fields but its own
     * path.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empUpdStuPdWiseAttendance")
    Call<CreateAtten> UpdateAttendancePeriodForTeacher(@Field("un") String user_name, @Field("pwd") String password,
                                                 @Field("type") String type, @Field("data") String data);

    /**
     * Sends data without a type field; the reply still maps to CreateAtten.
     */
    @FormUrlEncoded
    @POST("/gw/mob/updEmpAttn")
    Call<CreateAtten> UpdateEmpAttendance(@Field("un") String user_name, @Field("pwd") String password,
                                          @Field("data") String data);

    /**
     * This is the only path under /gw/vst rather than /gw/mob.
     */
    @FormUrlEncoded
    @POST("/gw/vst/printVisSlip")
    Call<JsonObject> mPrintVisitorCard(@Field("un") String user_name, @Field("pwd") String password,
                                       @Field("uid") Integer uid, @Field("id") String id, @Field("visitorId") Integer visitorId,
                                       @Field("mobId") Integer mobId, @Field("contactNo") String contactNo);

    /**
     * inOutImg and inOutLoc are both Strings, so the image and location must already be text.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empMarkSelfAtt")
    Call<JsonObject> mSaveTeaherAtten(@Field("un") String user_name, @Field("pwd") String password,
                                     @Field("inOutImg") String inOutImg, @Field("inOutLoc") String inOutLoc);

    /**
     * cursor is a primitive int, so paging always starts from an explicit value; date is
     * caller-formatted text.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empGetSelfAtt")
    Call<JsonObject> getTeacherAttenList(@Field("un") String user_name, @Field("pwd") String password,
                                         @Field("cursor") int cursor, @Field("date") String date);

    /**
     * mId and statusId are primitive ints; remarks is optional and dropped when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/updateAttendeeStatus")
    Call<JsonObject> mUpdateMeetingStatus(@Field("un") String user_name, @Field("pwd") String password,
                                          @Field("mId") int mId, @Field("statusId") int statusId,
                                          @Field("remarks") String remarks);

    /**
     * students is a String.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empAddStuRemarks")
    Call<JsonObject> mSaveRemarksEmp(@Field("un") String user_name, @Field("pwd") String password,
                                     @Field("students") String students, @Field("clsId") Integer clsId,
                                     @Field("secId") Integer secId, @Field("typeId") Integer typeId,
                                     @Field("categoryId") Integer categoryId,
                                     @Field("remarks") String remarks,
                                     @Field("attachment") String attachment);

    /**
     * The assessment calls form a cascade of filters: activities by ayId and clsId, subjects
     * adding secId, and terms adding subId. All are boxed and dropped when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getEmpExmClasses")
    Call<JsonObject> getAssessmentActivityForEmp(@Field("un") String user_name, @Field("pwd") String password,
                                        @Field("ayId") Integer ayId, @Field("clsId") Integer clsId);

    /**
     * Adds secId to the class and year filters of getAssessmentActivityForEmp.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getEmpExmSubjects")
    Call<JsonObject> getAssessmentSubjectForEmp(@Field("un") String user_name, @Field("pwd") String password,
                                        @Field("clsId") Integer clsId, @Field("secId") Integer secId,
                                                 @Field("ayId") Integer ayId);

    /**
     * Narrowest of the assessment lookups: class, section, subject and year together.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getEmpExmTerms")
    Call<JsonObject> getAssessmentTermForEmp(@Field("un") String user_name, @Field("pwd") String password,
                                                  @Field("clsId") Integer clsId, @Field("secId") Integer secId,
                                                  @Field("subId") Integer subId,
                                                    @Field("ayId") Integer ayId);

    /**
     * clsId and scId are primitive ints and are always sent.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empStuOnClsSec")
    Call<JsonObject> getAllStudentsOnClassSection(@Field("un") String user_name, @Field("pwd") String password,
                                         @Field("clsId") int clsId, @Field("scId") int scId);

    /**
     * data holds all the answers as one String built by the caller.
     */
    @FormUrlEncoded
    @POST("/gw/mob/updOEStuRes")
    Call<JsonObject> mSaveStudentAns(@Field("un") String user_name, @Field("pwd") String password,
                                         @Field("data") String data);

    /**
     * mId is a primitive int and always present.
     */
    @FormUrlEncoded
    @POST("/gw/mob/meetingAttendees")
    Call<JsonObject> getEmpMeetingAllAttendees(@Field("un") String user_name, @Field("pwd") String password,
                                         @Field("mId") int mId);

    /**
     * The status and reason ids are boxed, while the dates are caller-formatted Strings; every
     * null value is omitted. The form keys use snake_case names, copied from the Java parameter
     * names.
     */
    @FormUrlEncoded
    @POST("/gw/mob/lpDailyProgressAdd")
    Call<JsonObject> getTchUpdateLessonPlanProgress(@Field("un") String user_name, @Field("pwd") String password,
                                                    @Field("progress") String progress, @Field("hw_given") String hw_given,
                                                    @Field("cw_given") String cw_given, @Field("status_id") Integer status_id,
                                                    @Field("delay_reason_id") Integer delay_reason_id,
                                                    @Field("completed_on") String completed_on,
                                                    @Field("lp_detail_id") Integer lp_detail_id,
                                                    @Field("subjective_test_date") String subjective_test_date,
                                                    @Field("objective_test_date") String objective_test_date,
                                                    @Field("marks_uploaded_on_ported") Integer marks_uploaded_on_ported,
                                                    @Field("assignment_uploaded_on") String assignment_uploaded_on);

    /**
     * Shares its path with getAdmLessonPlanEmpWise. This variant sends clId and scId, and the
     * other sends empId.
     */
    @FormUrlEncoded
    @POST("/gw/mob/lpLessonDashboard")
    Call<JsonObject> getAdmLessonPlan(@Field("un") String user_name, @Field("pwd") String password,
                                      @Field("clId") Integer clId, @Field("scId") Integer scId);

    /**
     * Employee-keyed variant of getAdmLessonPlan on the same path.
     */
    @FormUrlEncoded
    @POST("/gw/mob/lpLessonDashboard")
    Call<JsonObject> getAdmLessonPlanEmpWise(@Field("un") String user_name, @Field("pwd") String password,
                                      @Field("empId") Integer empId);

    /**
     * clId and subId are boxed and dropped when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/lessonList")
    Call<JsonObject> getTchLessonPlan(@Field("un") String user_name, @Field("pwd") String password,
                                                 @Field("clId") Integer clId, @Field("subId") Integer subId);

    /**
     * The online-exam calls share the sid, id and publishId triple as primitive ints; this one
     * posts them to the answer-sheet path.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getOEAnsSheetData")
    Call<JsonObject> getExamAnswerSheet(@Field("un") String user_name, @Field("pwd") String password,
                                    @Field("sid") int sid, @Field("id") int id, @Field("publishId") int publishId);

    /**
     * Same three ids as getExamAnswerSheet, sent to the question-data path.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getOEExmData")
    Call<JsonObject> getExamQuestions(@Field("un") String user_name, @Field("pwd") String password,
                                      @Field("sid") int sid, @Field("id") int id, @Field("publishId") int publishId);

    /**
     * Sends only publishId besides credentials; the reply maps to ExamInstruction.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getOEExamInst")
    Call<ExamInstruction> getExamInstructions(@Field("un") String user_name, @Field("pwd") String password,
                                              @Field("publishId") int publishId);

    /**
     * Posts the same sid, id and publishId triple to the close-exam path.
     */
    @FormUrlEncoded
    @POST("/gw/mob/closeStuOEExam")
    Call<JsonObject> getCloseExam(@Field("un") String user_name, @Field("pwd") String password,
                                  @Field("sid") int sid, @Field("id") int id, @Field("publishId") int publishId);

    /**
     * sid alone selects the schedules returned.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getOESchedules")
    Call<JsonObject> getExamSchedule(@Field("un") String user_name, @Field("pwd") String password,
                                    @Field("sid") int sid);

    /**
     * actId is boxed and dropped when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getEmpExmStudents")
    Call<JsonObject> getEmpExmStudents(@Field("un") String user_name, @Field("pwd") String password,
                                        @Field("actId") Integer actId);

    /**
     * admId is boxed and dropped when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getDocListOnAdmCode")
    Call<JsonObject> getDocList(@Field("un") String user_name, @Field("pwd") String password,
                                          @Field("admId") Integer admId);

    /**
     * Credentials only; the meeting events come back as a JsonObject.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empInternalMeetingDetails")
    Call<JsonObject> getEmpMeetingEvents(@Field("un") String user_name, @Field("pwd") String password);

    /**
     * startDt and endDt are strings passed through.
     */
    @FormUrlEncoded
    @POST("/gw/mob/createMeeting")
    Call<JsonObject> mCreateMeeting(@Field("un") String user_name, @Field("pwd") String password,
                                    @Field("hostId") int hostId, @Field("title") String title,
                                    @Field("desc") String desc,
                                    @Field("loc") String loc, @Field("startDt") String startDt,
                                    @Field("endDt") String endDt);

    /**
     * id is boxed, and the text fields topic, studyMaterial, tchAid and activity are each dropped
     * when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empUpdTTSchAddInfo")
    Call<JsonObject> mSaveDataSchedule(@Field("un") String user_name, @Field("pwd") String password,
                                    @Field("id") Integer id, @Field("topic") String topic,
                                    @Field("studyMaterial") String studyMaterial,
                                    @Field("tchAid") String tchAid,
                                    @Field("activity") String activity);

    /**
     * sid and schId are boxed Integers.
     */
    @FormUrlEncoded
    @POST("/gw/mob/updSchAttStatus")
    Call<JsonObject> mUpdateScheduleAttendanceStatus(@Field("un") String user_name, @Field("pwd") String password,
                                                     @Field("sid") Integer sid, @Field("schId") Integer schId);

    /**
     * Posts the same path and fields as getAchievementCertificate, so the two return the same kind
     * of data.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getStuAchCertificates")
    Call<JsonObject> getStuCertificates(@Field("un") String user_name, @Field("pwd") String password,
                                       @Field("sid") int sid);

    /**
     * Same single sid field as the other certificate calls, but on the student-information
     * certificate path.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getSisStuCertificates")
    Call<JsonObject> getOtherCertificate(@Field("un") String user_name, @Field("pwd") String password,
                                        @Field("sid") int sid);

    /**
     * Same path and fields as getStuCertificates.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getStuAchCertificates")
    Call<JsonObject> getAchievementCertificate(@Field("un") String user_name, @Field("pwd") String password,
                                        @Field("sid") int sid);

    /**
     * sid selects the student; the certificate data comes back as a JsonObject.
     */
    @FormUrlEncoded
    @POST("/gw/mob/feeCertificate")
    Call<JsonObject> getFeeCertificate(@Field("un") String user_name, @Field("pwd") String password,
                                         @Field("sid") int sid);

    /**
     * cursor is boxed here, so a null cursor drops it; fts and date are optional text.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empGetVisitorList")
    Call<JsonObject> getVisitorsList(@Field("un") String user_name, @Field("pwd") String password,
                                         @Field("fts") String fts, @Field("cursor") Integer cursor,
                                     @Field("date") String date);

    /**
     * The response maps to ApplyLeaveSave.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuApplyLeave")
    Call<ApplyLeaveSave> applyLeaveData(@Field("un") String user_name, @Field("pwd") String password,
                                        @Field("sid") int sid, @Field("uid") int uid,
                                        @Field("fd") String fd, @Field("td") String td,
                                        @Field("rsn") String rsn, @Field("desc") String desc,
                                        @Field("attachment") String attachment);

    /**
     * Adds typeId and datetime to the leave fields of applyLeaveData and posts them to the
     * gate-pass path.
     */
    @FormUrlEncoded
    @POST("/gw/mob/lvPlusGatePass")
    Call<JsonObject> applyGatePass(@Field("un") String user_name, @Field("pwd") String password,
                                   @Field("sid") int sid, @Field("uid") int uid,
                                   @Field("fd") String fd, @Field("td") String td,
                                   @Field("rsn") String rsn, @Field("desc") String desc,
                                   @Field("typeId") Integer typeId, @Field("datetime") String datetime,
                                   @Field("attachment") String attachment);

    /**
     * eid is a primitive int and always sent.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empLeaves")
    Call<JsonObject> getTchSelfLeaves(@Field("un") String user_name, @Field("pwd") String password,
                                      @Field("eid") int eid);

    /**
     * lt, fdt and tdt are primitive ints and always present, so a value of 0 is still sent. fd and
     * td hold the dates as text.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empApplyLeave")
    Call<JsonObject> mApplySelfLeave(@Field("un") String user_name, @Field("pwd") String password,
                                     @Field("eid") int eid, @Field("uid") int uid,
                                     @Field("lt") int lt, @Field("fd") String fd,
                                     @Field("fdt") int fdt, @Field("td") String td,
                                     @Field("tdt") int tdt, @Field("rsn") String rsn,
                                     @Field("desc") String desc, @Field("attachment") String attachment);

    /**
     * Same single eid as getTchSelfLeaves, posted to the balance path.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empLeaveBal")
    Call<JsonObject> getTchSelfLeavesBalance(@Field("un") String user_name, @Field("pwd") String password,
                                             @Field("eid") int eid);

    /**
     * ut is text and is omitted when null; eid is always sent.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empStuLeaves")
    Call<JsonObject> getTchStudentLeaves(@Field("un") String user_name, @Field("pwd") String password,
                                         @Field("eid") int eid, @Field("ut") String ut);

    /**
     * Same eid and ut pair as getTchStudentLeaves, posted to the birthday-list path.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empBthStuList")
    Call<JsonObject> getBirtdayList(@Field("un") String user_name, @Field("pwd") String password,
                                    @Field("eid") int eid, @Field("ut") String ut);

    /**
     * type, all_emp and all_stu are primitive ints and always sent. employees and students are
     * single Strings, clid and scid are boxed, and the five attachment slots are each omitted when
     * null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empComposeComm")
    Call<JsonObject> mComposeChatForEmployeeStudent(@Field("un") String user_name, @Field("pwd") String password,
                                                    @Field("subject") String subject, @Field("message") String message,
                                                    @Field("uid") int uid, @Field("eid") int eid,
                                                    @Field("type") int type, @Field("all_emp") int all_emp,
                                                    @Field("employees") String employees,
                                                    @Field("clid") Integer clid, @Field("scid") Integer scid,
                                                    @Field("all_stu") int all_stu, @Field("students") String students,
                                                    @Field("attachment") String attachment, @Field("attachment2") String attachment2,
                                                    @Field("attachment3") String attachment3, @Field("attachment4") String attachment4,
                                                    @Field("attachment5") String attachment5);

    /**
     * cursor is a primitive int, so every page request carries an explicit position.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empRemarks")
    Call<JsonObject> getRemarksForTeachers(@Field("un") String user_name, @Field("pwd") String password,
                                           @Field("eid") int eid, @Field("ut") String ut,
                                           @Field("cursor") int cursor);

    /**
     * sid and pid are both primitive ints and always present.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuRemarks")
    Call<JsonObject> getRemarks(@Field("un") String user_name, @Field("pwd") String password,
                                @Field("sid") int sid, @Field("pid") int pid);

    /**
     * brdId is the broadcast id being marked read, sent with sid.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuUpdClsBrdRead")
    Call<JsonObject> getStdBroadCastReadConfirm(@Field("un") String user_name, @Field("pwd") String password,
                                                @Field("sid") int sid, @Field("brdId") int brdId);

    /**
     * eid is a primitive int and always sent.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getEmpRemarks")
    Call<JsonObject> getEmpRemarks(@Field("un") String user_name, @Field("pwd") String password,
                                   @Field("eid") int eid);

    /**
     * empId, typeId, categoryId and givenById are boxed and dropped when null; date and remarks
     * are text.
     */
    @FormUrlEncoded
    @POST("/gw/mob/addEmployeeRemarks")
    Call<JsonObject> mSaveAdmEmpRemarks(@Field("un") String user_name, @Field("pwd") String password,
                                        @Field("empId") Integer empId, @Field("date") String date,
                                        @Field("remarks") String remarks, @Field("typeId") Integer typeId,
                                        @Field("categoryId") Integer categoryId, @Field("givenById") Integer givenById,
                                        @Field("attachment") String attachment);

    /**
     * remarkId is a primitive int; reply is omitted when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/updEmpRemarksReply")
    Call<JsonObject> mReplyForRemarks(@Field("un") String user_name, @Field("pwd") String password,
                                      @Field("remarkId") int remarkId, @Field("reply") String reply);

    /**
     * docId is boxed; attachment holds the document as text.
     */
    @FormUrlEncoded
    @POST("/gw/mob/addStudDocument")
    Call<JsonObject> mAddStuDoc(@Field("un") String user_name, @Field("pwd") String password,
                                @Field("docId") Integer docId, @Field("attachment") String attachment);

    /**
     * Credentials only; the student documents come back as a JsonObject.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getStudentDocuments")
    Call<JsonObject> getStudentDocuments(@Field("un") String user_name, @Field("pwd") String password);

    /**
     * Uses un and pwd as parameter names; the form keys are the same as in the other methods.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getStuHealthData")
    Call<JsonObject> getStuHealthData(@Field("un") String un, @Field("pwd") String pwd,
                                     @Field("sid") int sid);

    /**
     * The map entries are added after the fixed fields in parameter order. A key that repeats a
     * fixed name such as sid is sent twice rather than replacing the first value, and a null map,
     * key or value makes Retrofit throw IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST("/gw/mob/addUpdHealthData")
    Call<JsonObject> mAddHealthCheckUpData(@Field("un") String un, @Field("pwd") String pwd,
                                           @Field("id") Integer id, @Field("sid") int sid,
                                           @Field("bgId") Integer bgId, @Field("height") String height,
                                           @Field("weight") String weight, @Field("eye_left_id") Integer eyeLeftId,
                                           @Field("eye_right_id") Integer eyeRightId, @Field("specific_ailment") String specificAilment,
                                                          @FieldMap Map<String, String> jsonObject);

    /**
     * cursor is boxed, so the first page can be requested by passing null and leaving it out.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getStuImprestData")
    Call<JsonObject> getStuImprestDetails(@Field("un") String un, @Field("pwd") String pwd,
                                      @Field("sid") int sid, @Field("pid") int pid,
                                          @Field("cursor") Integer cursor);

    /**
     * amtFilter may be null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getStuwiseFeeSummery")
    Call<JsonObject> getPendingFeeSummaryStudent(@Field("un") String un, @Field("pwd") String pwd,
                                     @Field("sectionId") int sectionId, @Field("amtFilter") Integer amtFilter);

    /**
     * Credentials only; class-level summaries come back as a JsonObject.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getClswiseFeeSummery")
    Call<JsonObject> getPendingFeeSummaryClass(@Field("un") String un, @Field("pwd") String pwd);

    /**
     * classId is a primitive int; it narrows the summary from classes to that class's sections.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getSecwiseFeeSummery")
    Call<JsonObject> getPendingFeeSummarySec(@Field("un") String un, @Field("pwd") String pwd, @Field("classId") int classId);

    /**
     * eid is a long while sid and uid are ints, and all three are always sent. The five attachment
     * fields are each omitted when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuComposeComm")
    Call<JsonObject> saveComposeMessage(@Field("un") String un, @Field("pwd") String password,
                                        @Field("subject") String subject, @Field("message") String message,
                                        @Field("eid") long eid, @Field("sid") int sid,
                                        @Field("uid") int uid, @Field("attachment") String attachment,
                                        @Field("attachment2") String attachment2, @Field("attachment3") String attachment3,
                                        @Field("attachment4") String attachment4, @Field("attachment5") String attachment5);


    /**
     * eid is a primitive int; the inbox comes back as a JsonObject.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empInbox")
    Call<JsonObject> getTchChatInbox(@Field("un") String un, @Field("pwd") String password,
                                        @Field("eid") int eid);

    /**
     * Same single eid as getTchChatInbox, posted to the sent-messages path.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empSentMsg")
    Call<JsonObject> getTchChatOutBox(@Field("un") String un, @Field("pwd") String password,
                                     @Field("eid") int eid);

    /**
     * enc_pwd is boxed, so passing null sends only un, pwd, sid and pid.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuInbox")
    Call<JsonObject> getChatInbox(@Field("un") String un, @Field("pwd") String password,
                                  @Field("sid") int sid, @Field("pid") int pid, @Field("enc_pwd") Integer enc_pwd);

    /**
     * Same fields as getChatInbox, posted to the sent-messages path; the Java name encPwd still
     * maps to the key enc_pwd.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuSentMsg")
    Call<JsonObject> getChatOutBox(@Field("un") String un, @Field("pwd") String password,
                                   @Field("sid") int sid, @Field("pid") int pid, @Field("enc_pwd") Integer encPwd);

    /**
     * eid and id are primitive ints; the reply maps to MessageObj.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empReadInboxMsg")
    Call<MessageObj> getEmpChatMessages(@Field("un") String un, @Field("pwd") String password,
                                @Field("eid") int eid, @Field("id") int id);

    /**
     * The response maps to MessageObj.
     */
    @FormUrlEncoded
    @POST("/gw/mob/readInboxMsg")
    Call<MessageObj> getChatMessages(@Field("un") String un, @Field("pwd") String password,
                                @Field("sid") int sid, @Field("pid") int pid, @Field("id") int id,
                                     @Field("enc_pwd") Integer encPwd);

    /**
     * The employee and student reply calls share one field layout and differ only by path.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empReplyComm")
    Call<ChatCompose> empChatReplyCommunication(@Field("un") String un, @Field("pwd") String password,
                                                @Field("id") int id, @Field("uid") int uid,
                                                @Field("message") String message, @Field("attachment") String attachment,
                                                @Field("attachment2") String attachment2, @Field("attachment3") String attachment3,
                                                @Field("attachment4") String attachment4, @Field("attachment5") String attachment5);

    /**
     * Student reply path. The message and five attachment slots are Strings, each omitted when
     * null, while id and uid are always sent.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuReplyComm")
    Call<ChatCompose> chatReplyCommunication(@Field("un") String un, @Field("pwd") String password,
                                             @Field("id") int id, @Field("uid") int uid,
                                             @Field("message") String message, @Field("attachment") String attachment,
                                             @Field("attachment2") String attachment2, @Field("attachment3") String attachment3,
                                             @Field("attachment4") String attachment4, @Field("attachment5") String attachment5);

    /**
     * eid is a primitive int; groups come back as a JsonObject.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empCommGroups")
    Call<JsonObject> getEmployeeGroups(@Field("un") String un, @Field("pwd") String password,
                                @Field("eid") int eid);

    /**
     * Same single eid as getEmployeeGroups, posted to the admin path.
     */
    @FormUrlEncoded
    @POST("/gw/mob/admCommGroups")
    Call<JsonObject> getAdminGroups(@Field("un") String un, @Field("pwd") String password,
                                    @Field("eid") int eid);

    /**
     * sid and pid are boxed here, unlike the int ids in most student calls; image holds the
     * picture as text.
     */
    @FormUrlEncoded
    @POST("/gw/mob/updMyClassStuImg")
    Call<JsonObject> mUpdateClassStuImage(@Field("un") String un, @Field("pwd") String password,
                                                @Field("sid") Integer sid, @Field("pid") Integer pid,
                                                @Field("image") String image);

    /**
     * Credentials only; the gallery comes back as a JsonObject.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empImgGallery")
    Call<JsonObject> getStudentImageGalleryForEmp(@Field("un") String un, @Field("pwd") String password);

    /**
     * sid is a primitive int and always sent.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuImgGallery")
    Call<JsonObject> getStudentImageGallery(@Field("un") String un, @Field("pwd") String password, @Field("sid") int sid);

    /**
     * sid, pid and groupId are primitive ints and always present.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuCommGroupMsg")
    Call<JsonObject> getStudentGroupComm(@Field("un") String un, @Field("pwd") String password,
                                         @Field("sid") int sid, @Field("pid") int pid,
                                         @Field("groupId") int groupId);

    /**
     * groupId is the only key; the reply maps to StudentGroupsComm.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empCommGroupMsg")
    Call<StudentGroupsComm> getEmployeeGroupComm(@Field("un") String un, @Field("pwd") String password, @Field("groupId") int groupId);

    /**
     * cursor and groupId are both primitive ints, so each page request names its group and
     * position.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getGroupCommunicationsThread")
    Call<JsonObject> getGroupCommThreads(@Field("un") String un, @Field("pwd") String password,
                                         @Field("cursor") int cursor, @Field("groupId") int groupId);

    /**
     * comId is the communication id being marked read, sent with sid and pid.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuUpdGroupCommRead")
    Call<JsonObject> getGroupCommReadConfirm(@Field("un") String un, @Field("pwd") String password,
                                         @Field("sid") int sid, @Field("pid") int pid, @Field("comId") int comId);

    /**
     * sid and pid are always sent.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuCommGroups")
    Call<JsonObject> getStudentGroups(@Field("un") String un, @Field("pwd") String password,
                                      @Field("sid") int sid, @Field("pid") int pid);

    /**
     * ancId is the announcement id being marked read.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuUpdAncRead")
    Call<JsonObject> getAnnouncementsReadConfirm(@Field("un") String un, @Field("pwd") String password,
                                         @Field("sid") int sid, @Field("pid") int pid, @Field("ancId") int ancId);

    /**
     * Credentials only; the route list comes back as a JsonObject.
     */
    @FormUrlEncoded
    @POST("/gw/mob/tptRouteList")
    Call<JsonObject> mGetRouteForDriver(@Field("un") String un, @Field("pwd") String password);

    /**
     * routeId and typeId are primitive ints and are both always present.
     */
    @FormUrlEncoded
    @POST("/gw/mob/tptRouteStopStudents")
    Call<JsonObject> mGetRouteStopsForDriver(@Field("un") String un, @Field("pwd") String password,
                                             @Field("routeId") int routeId, @Field("typeId") int typeId);

    /**
     * status, routeId, stopId and typeId are all primitive ints, so every field is always sent.
     */
    @FormUrlEncoded
    @POST("/gw/mob/updateReachedStatus")
    Call<JsonObject> mUpdateReachedStatusForBus(@Field("un") String un, @Field("pwd") String password,
                                         @Field("status") int status, @Field("routeId") int routeId, @Field("stopId") int stopId,
                                                @Field("typeId") int typeId);

    /**
     * mobileNo is a String, so a leading zero or plus sign survives form encoding; a plus sign is
     * escaped as %2B.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getVisitorOnMobNo")
    Call<JsonObject> getDetailsOnMobileNo(@Field("un") String un, @Field("pwd") String password,
                                          @Field("mobileNo") String mobileNo);

    /**
     * circularId is the circular being marked read.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuUpdCircularRead")
    Call<JsonObject> getCircularsReadConfirm(@Field("un") String un, @Field("pwd") String password,
                                             @Field("sid") int sid, @Field("pid") int pid, @Field("circularId") int circularId);

    /**
     * eid is a primitive int; the weekly schedule comes back as a JsonObject.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empGetTimetableDetails")
    Call<JsonObject> getOnlineScheduleDataWeeklyForEmp(@Field("un") String un, @Field("pwd") String password,
                                                @Field("eid") int eid);

    /**
     * response_type is free text, omitted when null, and sent with sid and pid.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuCalendar")
    Call<JsonObject> getCalendarEvents(@Field("un") String un, @Field("pwd") String password,
                                       @Field("sid") int sid, @Field("pid") int pid,
                                       @Field("response_type") String response_type);

    /**
     * Credentials only; the remark configuration comes back as a JsonObject.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empGetStuRemarkConfig")
    Call<JsonObject> getStuRemarksConfig(@Field("un") String un, @Field("pwd") String password);

    /**
     * Carries only response_type besides credentials.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empCalendar")
    Call<JsonObject> getTeachersCalendarEvents(@Field("un") String un, @Field("pwd") String password,
                                               @Field("response_type") String response_type);

    /**
     * Credentials only; the pending approvals come back as a JsonObject.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empCommPendingApprovals")
    Call<JsonObject> mGetCommApprovals(@Field("un") String un, @Field("pwd") String password);

    /**
     * Credentials only; the route change data comes back as a JsonObject.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getRouteChangeData")
    Call<JsonObject> mGetRouteData(@Field("un") String un, @Field("pwd") String password);


    /**
     * commType is a String.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empCommAppRej")
    Call<JsonObject> mGetComApprovalOrRejected(@Field("un") String un, @Field("pwd") String password,
                                               @Field("id") int id, @Field("statusId") int statusId, @Field("commType") String commType);

    /**
     * sid is a primitive int and always sent.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuAnnouncements")
    Call<JsonObject> getAnnouncements(@Field("un") String un, @Field("pwd") String password,
                                      @Field("sid") int sid);

    /**
     * returnBack is a primitive int and is always sent.
     */
    @FormUrlEncoded
    @POST("/gw/mob/addEmployeeGatePass")
    Call<JsonObject> mAddEmpGatePass(@Field("un") String un, @Field("pwd") String password,
                                      @Field("eid") int eid, @Field("dateTime") String dateTime,
                                     @Field("returnBack") int returnBack, @Field("remarks") String remarks);

    /**
     * The reply maps to StudentDownloads, so its JSON must match that class.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuDownloads")
    Call<StudentDownloads> getStudentDownloads(@Field("un") String un, @Field("pwd") String password,
                                      @Field("sid") int sid, @Field("pid") int pid);

    /**
     * sid and pid are always sent; the issued books come back as a JsonObject.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuLibIssued")
    Call<JsonObject> getLibraryCurrentlyIssued(@Field("un") String un, @Field("pwd") String password,
                                       @Field("sid") int sid, @Field("pid") int pid);

    /**
     * Teacher variant keyed by eid; the reply maps to Libaray, a name used as it stands.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empLibIssued")
    Call<Libaray> getTeacherLibraryCurrentlyIssued(@Field("un") String un, @Field("pwd") String password,
                                   @Field("eid") int eid);

    /**
     * Same eid and Libaray reply type as getTeacherLibraryCurrentlyIssued, posted to the history
     * path.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empLibHistory")
    Call<Libaray> getTeacherLibraryHistory(@Field("un") String un, @Field("pwd") String password,
                                                    @Field("eid") int eid);
    /**
     * Student history, with sid and pid always sent and a JsonObject reply.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuLibHistory")
    Call<JsonObject> getLibraryHistory(@Field("un") String un, @Field("pwd") String password,
                                               @Field("sid") int sid, @Field("pid") int pid);

    /**
     * sid and pid are always sent.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuCirculars")
    Call<JsonObject> getCirculars(@Field("un") String un, @Field("pwd") String password,
                                       @Field("sid") int sid, @Field("pid") int pid);

    /**
     * fts is optional and dropped when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/admCirculars")
    Call<JsonObject> getCircularsForAdmin(@Field("un") String un, @Field("pwd") String password, @Field("fts") String fts);

    /**
     * Credentials only; the circulars come back as a JsonObject.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empCirculars")
    Call<JsonObject> getCircularsForTeacher(@Field("un") String un, @Field("pwd") String password);

    /**
     * Compared with AddAdminNewsletters, this sends sections instead of classes and has no forId
     * or admStId. allCls and allDept are boxed flags and are omitted when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/admAddCircular")
    Call<JsonObject> AddAdminCirculars(@Field("un") String un, @Field("pwd") String password,
                                         @Field("dt") String dt, @Field("title") String title,
                                     @Field("desc") String desc, @Field("allCls") Integer allCls,
                                     @Field("sections") String sections, @Field("allDept") Integer allDept,
                                     @Field("departments") String departments, @Field("attachment") String attachment);

    /**
     * sid is a primitive int and always sent.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuLeaves")
    Call<JsonObject> getLeaveData(@Field("un") String un, @Field("pwd") String password,
                                 @Field("sid") int sid);

    /**
     * sid is always sent; the weekly timetable comes back as a JsonObject.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuGetTimetableDetails")
    Call<JsonObject> getOnlineScheduleDataWeekly(@Field("un") String un, @Field("pwd") String password,
                                                 @Field("sid") int sid);

    /**
     * date is caller-formatted text sent with sid.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuGetOnlineSchedules")
    Call<JsonObject> getOnlineScheduleData(@Field("un") String un, @Field("pwd") String password,
                                           @Field("sid") int sid, @Field("date") String date);

    /**
     * The reply maps to OnlineClass rather than a JsonObject.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empGetOnlineSchedules")
    Call<OnlineClass> getOnlineScheduleDataForTeacher(@Field("un") String un, @Field("pwd") String password,
                                                      @Field("eid") int eid, @Field("date") String date);

    /**
     * Keyed only by pid, with no sid.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuResult")
    Call<JsonObject> getResults(@Field("un") String un, @Field("pwd") String password,
                                @Field("pid") int pid);

    /**
     * enc_pwd is dropped when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuAttendance")
    Call<JsonObject> getAttendanceDetails(@Field("un") String un, @Field("pwd") String password,
                                          @Field("sid") int sid, @Field("pid") int pid,
                                          @Field("response_type") String response_type, @Field("enc_pwd") Integer enc_pwd);

    /**
     * attId is a String here, while GetClassSectionForAttendanceJson sends attId as a boxed
     * Integer.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empViewStuAttn")
    Call<JsonObject> GetClassSectionForAttendance(@Field("un") String un, @Field("pwd") String password,
                                          @Field("eid") int eid, @Field("ut") String ut,
                                                  @Field("date") String date, @Field("attId") String attId);
    /**
     * Same as GetClassSectionForAttendance without attId, posted to the accessible-sections path.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getTeacherAccessibleSections")
    Call<JsonObject> GetStuClassSectionForAttendance(@Field("un") String un, @Field("pwd") String password,
                                          @Field("eid") int eid, @Field("ut") String ut,
                                                  @Field("date") String date);

    /**
     * attId, ayId and scId are boxed and dropped when null; date is text.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empViewStudentAttn")
    Call<JsonObject> GetClassSectionForAttendanceJson(@Field("un") String un, @Field("pwd") String password,
                                                  @Field("attId") Integer attId, @Field("ayId") Integer ayId,
                                                  @Field("scId") Integer scId, @Field("date") String date);

    /**
     * ndSub is a boolean and goes out as "true" or "false". clsId, subId, typeId and uid are
     * primitive ints and always sent; sections is one joined String, and the reply maps to
     * CreateAtten.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empAddAssignment")
    Call<CreateAtten> CreateAssignmentForTeacher(@Field("un") String un, @Field("pwd") String password,
                                                  @Field("eid") int eid, @Field("clsId") int clsId,
                                                  @Field("sections") String sections, @Field("subId") int subId,
                                                  @Field("typeId") int typeId,
                                                 @Field("name") String name,
                                                 @Field("desc") String desc,
                                                 @Field("date") String date,
                                                 @Field("ndSub") boolean ndSub,
                                                 @Field("lsd") String lsd,
                                                 @Field("uid") int uid,
                                                 @Field("attachment") String attachment,
                                                 @Field("attachment2") String attachment2,
                                                 @Field("attachment3") String attachment3,
                                                 @Field("attachment4") String attachment4,
                                                 @Field("attachment5") String attachment5);

    /**
     * sid and pid are always sent; assignments come back as a JsonObject.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuAssignments")
    Call<JsonObject> getStudentHomeWork(@Field("un") String un, @Field("pwd") String password,
                                        @Field("sid") int sid, @Field("pid") int pid);

    /**
     * The key is sId with a capital I, unlike the sid used elsewhere, because the annotation
     * string is what gets sent.
     */
    @FormUrlEncoded
    @POST("/gw/mob/addStuAssignments")
    Call<JsonObject> mSaveStuHomeworkSubmission(@Field("un") String un, @Field("pwd") String password,
                                                @Field("sId") int sId, @Field("assignmentId") int assignmentId,
                                                @Field("answer") String answer, @Field("attachment") String attachment);

    /**
     * eid and date select the day's period slots.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empTTDaySlots")
    Call<JsonObject> GetClassPeriodForAttendance(@Field("un") String un, @Field("pwd") String password,
                                                  @Field("eid") int eid, @Field("date") String date);

    /**
     * Shares its path and field layout with getAssignmentsForTeachers; clId is boxed and omitted
     * when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empAssignments")
    Call<JsonObject> getAdminHomeWork(@Field("un") String un, @Field("pwd") String password,
                                        @Field("eid") int eid, @Field("ut") String ut,
                                        @Field("clId") Integer clId);

    /**
     * Identical request to getAdminHomeWork under a different method name.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empAssignments")
    Call<JsonObject> getAssignmentsForTeachers(@Field("un") String un, @Field("pwd") String password,
                                      @Field("eid") int eid, @Field("ut") String ut, @Field("clId") Integer clId);

    /**
     * sid is a primitive int and always sent.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuSaleItems")
    Call<JsonObject> getStuSaleInventory(@Field("un") String un, @Field("pwd") String password,
                                    @Field("sid") int sid);

    /**
     * Student policies keyed by sid.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getStuPolicies")
    Call<JsonObject> getStuOrganizationPolicies(@Field("un") String un, @Field("pwd") String password,
                                         @Field("sid") int sid);

    /**
     * Employee policies keyed by eid.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getEmpPolicies")
    Call<JsonObject> getEmpOrganizationPolicies(@Field("un") String un, @Field("pwd") String password,
                                                @Field("eid") int eid);

    /**
     * Sends three response strings, mobResp, fwdResp and resp, to a caller-chosen url; each is
     * dropped when null.
     */
    @FormUrlEncoded
    @POST
    Call<JsonObject> mSendNttDataPaymentResponse(@Url String url, @Field("un") String un,
                                         @Field("pwd") String pwd, @Field("mobResp") String mobResp,
                                          @Field("fwdResp") String fwdResp, @Field("resp") String resp);

    /**
     * Every gateway value is a nullable String sent under its own key, so the nine addField slots
     * and the status fields each disappear when null. With positional Strings, argument order must
     * follow this declaration.
     */
    @FormUrlEncoded
    @POST
    Call<JsonObject> mSendWordLinePaymentResponse(@Url String url, @Field("un") String un,
                                                  @Field("pwd") String pwd,
                                         @Field("orderId") String orderId, @Field("transactionRefNo") String transactionRefNo,
                                         @Field("rrn") String rrn, @Field("statusCode") String statusCode,
                                                  @Field("statusDescription") String statusDescription,
                                                  @Field("transactionAmount") String transactionAmount,
                                                  @Field("requestDate") String requestDate,
                                                  @Field("authNStatus") String authNStatus,
                                                  @Field("authZstatus") String authZstatus,
                                                  @Field("captureStatus") String captureStatus,
                                                  @Field("pgRefCancelReqId") String pgRefCancelReqId,
                                                  @Field("refundAmount") String refundAmount,
                                                  @Field("addField1") String addField1,
                                                  @Field("addField2") String addField2,
                                                  @Field("addField3") String addField3,
                                                  @Field("addField4") String addField4,
                                                  @Field("addField5") String addField5,
                                                  @Field("addField6") String addField6,
                                                  @Field("addField7") String addField7,
                                                  @Field("addField8") String addField8,
                                                  @Field("addField9") String addField9);

    /**
     * Sends the payer, amount, status and error values plus twenty udf slots, all as nullable
     * Strings. Each null is omitted, so the form carries only the keys the caller filled.
     */
    @FormUrlEncoded
    @POST
    Call<JsonObject> mSendSabPaisaPayResponse(@Url String url, @Field("un") String un,
                                              @Field("pwd") String pwd,
                                              @Field("payerName") String payerName, @Field("payerEmail") String payerEmail,
                                              @Field("payerMobile") String payerMobile, @Field("clientTxnId") String clientTxnId,
                                              @Field("payerAddress") String payerAddress, @Field("amount") String amount,
                                              @Field("clientCode") String clientCode, @Field("paidAmount") String paidAmount,
                                              @Field("paymentMode") String paymentMode, @Field("bankName") String bankName,
                                              @Field("amountType") String amountType, @Field("status") String status,
                                              @Field("statusCode") String statusCode, @Field("challanNumber") String challanNumber,
                                              @Field("sabpaisaTxnId") String sabpaisaTxnId, @Field("sabpaisaMessage") String sabpaisaMessage,
                                              @Field("bankMessage") String bankMessage, @Field("bankErrorCode") String bankErrorCode,
                                              @Field("sabpaisaErrorCode") String sabpaisaErrorCode, @Field("bankTxnId") String bankTxnId,
                                              @Field("transDate") String transDate,
                                              @Field("udf1") String udf1, @Field("udf2") String udf2,
                                              @Field("udf3") String udf3, @Field("udf4") String udf4,
                                              @Field("udf5") String udf5, @Field("udf6") String udf6,
                                              @Field("udf7") String udf7, @Field("udf8") String udf8,
                                              @Field("udf9") String udf9, @Field("udf10") String udf10,
                                              @Field("udf11") String udf11, @Field("udf12") String udf12,
                                              @Field("udf13") String udf13, @Field("udf14") String udf14,
                                              @Field("udf15") String udf15, @Field("udf16") String udf16,
                                              @Field("udf17") String udf17, @Field("udf18") String udf18,
                                              @Field("udf19") String udf19, @Field("udf20") String udf20);

    /**
     * sid, rctId and wv are primitive ints and always sent; the reply maps to Invoice.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuFeeRctPrint")
    Call<Invoice> PrintInvoice(@Field("un") String un, @Field("pwd") String pwd, @Field("sid") int sid,
                               @Field("rctId") int rctId, @Field("wv") int wv);

    /**
     * mAyId is a boxed Long and amount a boxed Integer; each null drops its field, so a Long of 17
     * goes out as "mAyId=17". months is one String supplied by the caller.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuPayOnlineFee")
    Call<JsonObject> getPayOnline(@Field("un") String un, @Field("pwd") String pwd, @Field("sid") int sid,
                                  @Field("pid") int pid, @Field("mAyId") Long mAyId, @Field("amount") Integer amount,
                                  @Field("mId") Integer mId, @Field("tempId") Integer tempId,
                                  @Field("payTypeId") Integer payTypeId, @Field("email") String email,
                                  @Field("mob") String mob, @Field("months") String months);

    /**
     * sid is always sent; the fee card comes back as a JsonObject.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getFeeCardData")
    Call<JsonObject> getStudentFeeCardDetails(@Field("un") String un, @Field("pwd") String pwd, @Field("sid") int sid);

    /**
     * Shares its path with getStudentFeeForPay. This call omits amount and tempId, and a null mId
     * or mAyId leaves those keys out.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuFee")
    Call<JsonObject> getStudentFee(@Field("un") String un, @Field("pwd") String pwd,
                                   @Field("sid") int sid, @Field("pid") int pid, @Field("mId") Integer mId,
                                   @Field("mAyId") Long mAyId, @Field("months") String months);

    /**
     * Same path as getStudentFee with amount and tempId added; an amount of 500 goes out as
     * "amount=500".
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuFee")
    Call<JsonObject> getStudentFeeForPay(@Field("un") String un, @Field("pwd") String pwd,
                                   @Field("sid") int sid, @Field("pid") int pid,
                                   @Field("mAyId") Long mAyId, @Field("amount") Integer amount,
                                   @Field("mId") Integer mId, @Field("months") String months,
                                   @Field("tempId") Integer tempId);

    /**
     * cursor and fts are sent as Strings.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empSearchBook")
    Call<LibrarySearch> getTeacherSearchLibrary(@Field("un") String un, @Field("pwd") String pwd,
                                                @Field("cursor") String cursor, @Field("fts") String fts);

    /**
     * Student book search on its own path, with a String cursor and fts and a LibrarySearch reply,
     * matching getTeacherSearchLibrary.
     */
    @FormUrlEncoded
    @POST("/gw/mob/stuSearchBook")
    Call<LibrarySearch> getSearchLibrary(@Field("un") String un, @Field("pwd") String pwd,
                                         @Field("cursor") String cursor, @Field("fts") String fts);

    /**
     * date is caller-formatted text; the attendance comes back as a JsonObject.
     */
    @FormUrlEncoded
    @POST("/gw/mob/admStuAttendance")
    Call<JsonObject> getAdminStudentAtten(@Field("un") String un,
                                      @Field("pwd") String pwd, @Field("date") String date);

    /**
     * statusId is boxed, so null requests all statuses by leaving the key out.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getEmpAttendanceDetails")
    Call<JsonObject> getAdmEmpAttendanceDetails(@Field("un") String un, @Field("pwd") String pwd,
                                                @Field("statusId") Integer statusId, @Field("date") String date);

    /**
     * eid is always sent; attId, clsId, secId, pdId and subId are boxed and dropped when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/empStuPeriodAttendance")
    Call<JsonObject> GetStudentPeriodAttendanceJson(@Field("un") String un, @Field("pwd") String password,
                                                     @Field("eid") int eid, @Field("attId") Integer attId,
                                                     @Field("clsId") Integer clsId, @Field("secId") Integer secId,
                                                     @Field("pdId") Integer pdId,
                                                     @Field("subId") Integer subId,
                                                     @Field("date") String date);

    /**
     * cursor is a String and ayId is boxed; fts and date are optional text.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getAdmRegList")
    Call<JsonObject> getAdmissionRegistration(@Field("un") String un,
                                          @Field("pwd") String pwd, @Field("cursor") String cursor,
                                          @Field("fts") String fts, @Field("ayId") Integer ayId,
                                              @Field("date") String date);

    /**
     * Credentials only; the drop-down options come back as a JsonObject.
     */
    @FormUrlEncoded
    @POST("/gw/mob/regDropDownData")
    Call<JsonObject> getAdmissionMasterData(@Field("un") String un, @Field("pwd") String pwd);

    /**
     * The fixed fields are written in declaration order, followed by every entry of addr and then
     * addr1. A key present in both maps, or matching a fixed field, is sent more than once rather
     * than merged, and a null map, key or value throws IllegalArgumentException before anything is
     * sent.
     */
    @FormUrlEncoded
    @POST("/gw/mob/addRegFormData")
    Call<JsonObject> mSaveAdmissionRegForm(@Field("un") String un, @Field("pwd") String pwd,
                                         @Field("adm_id") Integer adm_id,
                                         @Field("soi_id") Integer soi_id,
                                         @Field("name") String name,
                                         @Field("dob") String dob,
                                         @Field("mobile_no") String mobile_no,
                                         @Field("contact_no") String contact_no,
                                         @Field("email") String email,
                                         @Field("pschool") String pschool,
                                         @Field("pboard") Integer pboard,
                                         @Field("gender_id") Integer gender_id,
                                         @Field("pmedium") String pmedium,
                                         @Field("pclass") String pclass,
                                         @Field("plang") String plang,
                                         @Field("nationality") String nationality,
                                         @Field("religion_id") Integer religion_id,
                                         @Field("blood_group_id") Integer blood_group_id,
                                         @Field("aadhaar") String aadhaar,
                                         @Field("category_id") Integer category_id,
                                         @Field("req_sch_tpt") Integer req_sch_tpt,
                                         @Field("father_name") String father_name,
                                         @Field("f_contact") String f_contact,
                                         @Field("f_aadhaar") String f_aadhaar,
                                         @Field("f_income") String f_income,
                                         @Field("f_employer") String f_employer,
                                         @Field("f_desg") String f_desg,
                                         @Field("f_off_add") String f_off_add,
                                         @Field("f_off_contact") String f_off_contact,
                                         @Field("f_email") String f_email,
                                         @Field("f_alt_no") String f_alt_no,
                                         @Field("f_qual_id") Integer f_qual_id,
                                         @Field("f_prof_id") Integer f_prof_id,
                                         @Field("f_occ_id") Integer f_occ_id,
                                         @Field("mother_name") String mother_name,
                                         @Field("m_contact") String m_contact,
                                         @Field("m_aadhaar") String m_aadhaar,
                                         @Field("m_income") String m_income,
                                         @Field("m_employer") String m_employer,
                                         @Field("m_desg") String m_desg,
                                         @Field("m_ofm_add") String m_ofm_add,
                                         @Field("m_ofm_contact") String m_ofm_contact,
                                         @Field("m_email") String m_email,
                                         @Field("m_alt_no") String m_alt_no,
                                         @Field("m_qual_id") Integer m_qual_id,
                                         @Field("m_prom_id") Integer m_prom_id,
                                         @Field("m_occ_id") Integer m_occ_id,
                                         @Field("guardian_name") String guardian_name,
                                         @Field("guardian_relation") String guardian_relation,
                                         @Field("g_qual_id") Integer g_qual_id,
                                         @Field("g_occ_id") Integer g_occ_id,
                                         @Field("g_contact") String g_contact,
                                         @Field("g_address") String g_address,
                                         @Field("g_email") String g_email,
                                         @Field("amount") String amount,
                                         @Field("pay_mode_id") Integer pay_mode_id,
                                         @Field("account_id") Integer account_id,
                                         @Field("doc_no") String doc_no,
                                         @Field("doc_date") String doc_date,
                                         @Field("bank_id") Integer bank_id,
                                         @Field("branch") String branch,
                                         @Field("address") String address,
                                         @Field("pin") String pin, @Field("image") String image,
                                            @Field("father_image") String father_image,
                                            @Field("mother_image") String mother_image,
                                            @Field("grd_image") String grd_image, @FieldMap Map<String, String> addr,
                                            @FieldMap Map<String, String> addr1
    );

    /**
     * mId is a primitive int; mom is the minutes text.
     */
    @FormUrlEncoded
    @POST("/gw/mob/updateMinutesOfMeeting")
    Call<JsonObject> mUpdateMom(@Field("un") String un, @Field("pwd") String pwd,
                                   @Field("mId") int mId, @Field("mom") String mom);

    /**
     * newStartDT and newEndDT are dropped when null, so a status change without new times sends
     * only mId, statusId and remarks.
     */
    @FormUrlEncoded
    @POST("/gw/mob/updMeetingStatus")
    Call<JsonObject> mUpdateMeetingCancelReschedule(@Field("un") String un, @Field("pwd") String pwd,
                                        @Field("mId") int mId, @Field("statusId") int statusId,
                                                    @Field("remarks") String remarks,
                                                    @Field("newStartDT") String newStartDT,
                                                    @Field("newEndDT") String newEndDT);

    /**
     * date alone selects the late comers returned.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getLateComers")
    Call<JsonObject> mGetLateComersDetails(@Field("un") String un, @Field("pwd") String pwd,
                                          @Field("date") String date);

    /**
     * students is one String holding all entries for the given date.
     */
    @FormUrlEncoded
    @POST("/gw/mob/addLateComers")
    Call<JsonObject> saveLateComersDetails(@Field("un") String un, @Field("pwd") String pwd,
                                          @Field("date") String date,
                                           @Field("students") String students);

    /**
     * gpId is boxed; returnDt is caller-formatted text.
     */
    @FormUrlEncoded
    @POST("/gw/mob/updGpReturnBackTime")
    Call<JsonObject> mUpdateReturnTimeForGatePass(@Field("un") String un, @Field("pwd") String pwd,
                                                  @Field("gpId") Integer gpId,
                                                  @Field("returnDt") String returnDt);

    /**
     * eid and cursor are primitive ints. The key formDt is spelled as written and is sent with
     * uptoDt.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getEmployeeTasks")
    Call<JsonObject> getTaskManagementData(@Field("un") String un, @Field("pwd") String pwd,
                                                  @Field("eid") int eid, @Field("cursor") int cursor,
                                                  @Field("formDt") String formDt,
                                                  @Field("uptoDt") String uptoDt);

    /**
     * A null id leaves the field out, which lets one path serve both add and update.
     */
    @FormUrlEncoded
    @POST("/gw/mob/addUpdateTasks")
    Call<JsonObject> AddNewTask(@Field("un") String un, @Field("pwd") String pwd,
                                @Field("id") Integer id, @Field("statusId") Integer statusId,
                                @Field("date") String date, @Field("assignToId") Integer assignToId,
                                @Field("task") String task, @Field("compByDate") String compByDate,
                                @Field("priorityId") Integer priorityId, @Field("markCopyTo") Integer markCopyTo,
                                @Field("occurrenceTypeId") Integer occurrenceTypeId, @Field("frequencyId") Integer frequencyId,
                                @Field("end_date") String endDate, @Field("attachment") String attachment);

    /**
     * comp_per is a String, so any percentage is formatted by the caller; taskId and statusId are
     * boxed.
     */
    @FormUrlEncoded
    @POST("/gw/mob/addTaskProgress")
    Call<JsonObject> AddAddTaskProgress(@Field("un") String un, @Field("pwd") String pwd,
                                @Field("taskId") Integer taskId, @Field("progress") String progress,
                                @Field("date") String date, @Field("statusId") Integer statusId,
                                @Field("comp_per") String comp_per, @Field("attachment") String attachment);

    /**
     * routeId and typeId are boxed and omitted when null.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getRouteWiseStudents")
    Call<JsonObject> getAdmRouteWiseStudents(@Field("un") String un, @Field("pwd") String pwd,
                                        @Field("routeId") Integer routeId,
                                             @Field("typeId") Integer typeId);

    /**
     * Credentials only; the transport details come back as a JsonObject.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getTransportDetails")
    Call<JsonObject> getAdmTransportDetails(@Field("un") String un, @Field("pwd") String pwd);

    /**
     * The three gate-pass lists share eid, statusId and cursor, all boxed, and differ only by
     * path.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getEmpGatePassList")
    Call<JsonObject> getAdmGatePassDetails(@Field("un") String un, @Field("pwd") String pwd,
                                        @Field("eid") Integer eid, @Field("statusId") Integer statusId,
                                           @Field("cursor") Integer cursor);

    /**
     * Same fields as getAdmGatePassDetails, posted to the self list path.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getEmpSelfGatePassList")
    Call<JsonObject> getAdmSelfGatePassDetails(@Field("un") String un, @Field("pwd") String pwd,
                                           @Field("eid") Integer eid, @Field("statusId") Integer statusId,
                                               @Field("cursor") Integer cursor);

    /**
     * Same fields as getAdmGatePassDetails, posted to the staff list path.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getEmployeeGatePassList")
    Call<JsonObject> getAdmStaffGatePassDetails(@Field("un") String un, @Field("pwd") String pwd,
                                              @Field("eid") Integer eid, @Field("statusId") Integer statusId,
                                                @Field("cursor") Integer cursor);

    /**
     * statusId is a String here while eid and id are boxed Integers.
     */
    @FormUrlEncoded
    @POST("/gw/mob/approveRejGatePassReq")
    Call<JsonObject> mGatePassApproveOrReject(@Field("un") String un, @Field("pwd") String pwd,
                                                 @Field("eid") Integer eid, @Field("id") Integer id,
                                              @Field("statusId") String statusId);

    /**
     * Credentials only; the visitor form options come back as a JsonObject.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getAddVisitorConfig")
    Call<JsonObject> getSpinDataForVisitor(@Field("un") String user_name, @Field("pwd") String password);

    /**
     * This overload is chosen for two arguments and sends only credentials; the three-argument
     * form adds vehicleId on the same path.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getAdmTrackUrl")
    Call<JsonObject> getAdmTrackVehicle(@Field("un") String user_name, @Field("pwd") String password);


    /**
     * vehicleId is boxed, so calling this overload with null produces the same form as the
     * two-argument overload.
     */
    @FormUrlEncoded
    @POST("/gw/mob/getAdmTrackUrl")
    Call<JsonObject> getAdmTrackVehicle(@Field("un") String user_name, @Field("pwd") String password,
                                        @Field("vehicleId") Integer vehicleId);

    /**
     * id and otp are both Strings, so a code with leading zeros keeps them.
     */
    @FormUrlEncoded
    @POST("/gw/mob/verifyVisitorPickupOTP")
    Call<JsonObject> sendPickupOTPVerification(@Field("un") String user_name, @Field("pwd") String password,
                                         @Field("id") String id, @Field("otp") String otp);

}
