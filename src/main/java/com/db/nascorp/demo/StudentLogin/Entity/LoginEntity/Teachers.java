package com.db.nascorp.demo.StudentLogin.Entity.LoginEntity;

import java.io.Serializable;

public class Teachers implements Serializable {
}
