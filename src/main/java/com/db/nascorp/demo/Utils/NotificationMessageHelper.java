/*
 * Turns a list of notification records into one summary sentence: the total count, then how many
 * fall into each known category. Each record's category comes from the "type" member of its
 * message object, matched case-insensitively against a fixed set of codes, several of which share
 * one category. Counts are appended in a fixed order, categories with zero are left out, and the
 * trailing separator is cut. A null or empty list yields null instead of a sentence.
 */
package com.db.nascorp.demo.Utils;

import com.db.nascorp.demo.StudentLogin.Entity.Notification.AllNotificationData;

import java.util.List;

public class NotificationMessageHelper {

    public String generateNotificationMessage(List<AllNotificationData> allNotificationData) {
        if (allNotificationData != null && !allNotificationData.isEmpty()) {
            // The header uses the full list size, so records whose type matches no code still
            // count here even though no category mentions them; e.g. 3 records typed "hw", "hw"
            // and "xyz" give " You have received 3 notifications : 2 for homework".
            StringBuilder stringBuilder = new StringBuilder(" You have received " + allNotificationData.size() + " notifications : ");

            int remarkCount = 0, libraryCount = 0, employeeMeetingCount = 0, circularCount = 0, homeworkCount = 0,
                    feesCount = 0, attendanceChangeCount = 0, communicationCount = 0, studentLeaveCount = 0,
                    groupCommunicationCount = 0, classBroadcastCount = 0, informativeCount = 0,
                    concessionCount = 0, onlineTestCount = 0, fineCount = 0, employeeLeaveCount = 0;

            // The loop only tallies; the text is built afterwards, so each category appears once
            // with its total whatever order the records arrive in.
            for (AllNotificationData data : allNotificationData) {
                String msgCode = data.getMsgObj().get("type").getAsString();
                // Empty codes and codes outside the chain below fall through every branch and are
                // not tallied.
                if (msgCode != null && !msgCode.isEmpty()) {
                    if (msgCode.equalsIgnoreCase("rem")) {
                        remarkCount++;
                    } else if (msgCode.equalsIgnoreCase("circular")) {
                        circularCount++;
                    } else if (msgCode.equalsIgnoreCase("hw")) {
                        homeworkCount++;
                    } else if (msgCode.equalsIgnoreCase("feeDep")) {
                        feesCount++;
                    } else if (msgCode.equalsIgnoreCase("libIss") || msgCode.equalsIgnoreCase("libRet")) {
                        libraryCount++;
                    } else if (msgCode.equalsIgnoreCase("comm")) {
                        communicationCount++;
                    } else if (msgCode.equalsIgnoreCase("leaveStu")) {
                        studentLeaveCount++;
                    } else if (msgCode.equalsIgnoreCase("grpComm")) {
                        groupCommunicationCount++;
                    } else if (msgCode.equalsIgnoreCase("clsBrd")) {
                        classBroadcastCount++;
                    } else if (msgCode.equalsIgnoreCase("info")) {
                        informativeCount++;
                    } else if (msgCode.equalsIgnoreCase("conWvrStu") || msgCode.equalsIgnoreCase("wvrReq")) {
                        concessionCount++;
                    } else if (msgCode.equalsIgnoreCase("onTest")) {
                        onlineTestCount++;
                    } else if (msgCode.equalsIgnoreCase("fineReq")) {
                        fineCount++;
                    } else if (msgCode.equalsIgnoreCase("attChReq")) {
                        attendanceChangeCount++;
                    } else if (msgCode.equalsIgnoreCase("empLeaveEmp") || msgCode.equalsIgnoreCase("leaveEmp")) {
                        employeeLeaveCount++;
                    } else if (msgCode.equalsIgnoreCase("empMeet")) {
                        employeeMeetingCount++;
                    }
                }
            }

            // Appending follows this order rather than the order of the if-chain above, so
            // attendance change requests, tallied in the middle, always come last. Every piece
            // ends in ", " so the final one can be trimmed.
            if (remarkCount > 0) stringBuilder.append(remarkCount).append(" for remarks, ");
            if (circularCount > 0) stringBuilder.append(circularCount).append(" for circular, ");
            if (homeworkCount > 0) stringBuilder.append(homeworkCount).append(" for homework, ");
            if (feesCount > 0) stringBuilder.append(feesCount).append(" for fees, ");
            if (libraryCount > 0) stringBuilder.append(libraryCount).append(" for library, ");
            if (communicationCount > 0) stringBuilder.append(communicationCount).append(" for communication, ");
            if (studentLeaveCount > 0) stringBuilder.append(studentLeaveCount).append(" for student leave, ");
            if (groupCommunicationCount > 0)
                stringBuilder.append(groupCommunicationCount).append(" for group communication, ");

            if (classBroadcastCount > 0) stringBuilder.append(classBroadcastCount).append(" for class broadcast, ");
            if (informativeCount > 0) stringBuilder.append(informativeCount).append(" for informative, ");
            if (concessionCount > 0) stringBuilder.append(concessionCount).append(" for concession and Waiver, ");
            if (onlineTestCount > 0) stringBuilder.append(onlineTestCount).append(" for online test, ");
            if (fineCount > 0) stringBuilder.append(fineCount).append(" for fine Request, ");
            if (employeeLeaveCount > 0) stringBuilder.append(employeeLeaveCount).append(" for employee leave, ");
            if (employeeMeetingCount > 0) stringBuilder.append(employeeMeetingCount).append(" for employee meetings, ");
            if (attendanceChangeCount > 0) stringBuilder.append(attendanceChangeCount).append(" for attendance change request, ");

            // Removes the final ", " only when the second-to-last character is a comma. If no
            // record matched a code, the text still ends with the header's " : ", whose
            // second-to-last character is ':', so nothing is cut and the sentence ends there.
            if (stringBuilder.length() > 0 && stringBuilder.charAt(stringBuilder.length() - 2) == ',') {
                stringBuilder.setLength(stringBuilder.length() - 2);
            }

            return stringBuilder.toString();
        }
        return null;
    }
}
