/*
 * Serializable class with no fields, so Gson ignores every JSON key.
 */
package com.db.nascorp.demo.StudentLogin.Entity.ApplyLeave;

import java.io.Serializable;

public class ProfileGatePass implements Serializable {
}
