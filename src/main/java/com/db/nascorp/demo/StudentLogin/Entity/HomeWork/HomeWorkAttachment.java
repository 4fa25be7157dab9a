package com.db.nascorp.demo.StudentLogin.Entity.HomeWork;

import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;

/**
 * A homework attachment: the same JSON shape as the common {@link Attachments}.
 */
public class HomeWorkAttachment extends Attachments {
}
