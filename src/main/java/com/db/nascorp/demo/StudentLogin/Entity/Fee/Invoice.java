/*
 * Empty Serializable class with no fields, so it carries no data.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Fee;

import java.io.Serializable;

public class Invoice implements Serializable {
}
