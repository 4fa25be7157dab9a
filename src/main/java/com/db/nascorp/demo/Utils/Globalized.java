/*
 * Holds app-wide static lists such as dashboard icons, teachers, classes, sections, subjects,
 * employees, sessions, leave types and attendance statuses. Each field is final, so the list
 * object itself never changes, but its contents can be cleared and refilled, and every screen
 * reads the same instances. ArrayList is not synchronized, so filling and reading belong on one
 * thread.
 */
package com.db.nascorp.demo.Utils;

import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.AllSections;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.DesktopIcon;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.Employee;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.Session;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.Teachers;
import com.db.nascorp.demo.TeacherLogin.Entity.SelfLeave.LeaveBalanceData;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.AttendanceStatuses;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherHomeWork.Subjects;

import java.util.ArrayList;
import java.util.List;

/**
 * The lists of the logged-in user's login answer, filled by DashboardActivity and read by the screens.
 */
public class Globalized {

    /**
     * Static lists outlive every screen and keep their entries until cleared, so refilling without
     * clearing first adds to the old entries.
     */
    public static final List<DesktopIcon> mGlobalListOfDashboard = new ArrayList<>();
    public static final List<Teachers> mGlobalListOfTeachers = new ArrayList<>();
    public static final List<AllSections> mGlobalListOfDetp = new ArrayList<>();
    public static final List<AttendanceStatuses> mGlobalListOfAttendanceStatus = new ArrayList<>();
    /**
     * Several lists share the AllSections type, so the list an entry is in, not its type, tells
     * what it holds.
     */
    public static final List<AllSections> mGlobalListOfClass = new ArrayList<>();
    public static final List<AllSections> mGlobalListOfSection = new ArrayList<>();
    public static final List<Subjects> mGlobalListOfSubject = new ArrayList<>();
    public static final List<AllSections> mGlobalListOfType = new ArrayList<>();
    public static final List<Employee> mGlobleListOfEmployees = new ArrayList<>();
    public static final List<Session> mGlobleListOfSession = new ArrayList<>();
    public static final List<LeaveBalanceData> mGlobleListOfLeaveType = new ArrayList<>();
    public static final List<LeaveBalanceData> mGlobleListOfLeaveDayType = new ArrayList<>();
    public static final List<AttendanceStatuses> mGlobalListOfClassForEmpLogin = new ArrayList<>();
    public static final List<AllSections> mGlobalListOfAllClassForEmpLogin = new ArrayList<>();
    public static final List<AllSections> mGlobalListOfAllSectionForEmpLogin = new ArrayList<>();
    public static final List<AllSections> mGlobalListOfSectionForEmpLogin = new ArrayList<>();
}
