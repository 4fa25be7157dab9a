/*
 * Holds a teacher id as a long and a name. Without annotations, Gson binds the keys "id" and
 * "name" straight from the field names, so renaming a field changes the key it reads.
 */
package com.db.nascorp.demo.StudentLogin.Entity.LoginEntity;

import java.io.Serializable;

public class Teachers implements Serializable {

    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
