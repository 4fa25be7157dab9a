/*
 * Holds one page of gate pass records as Gson decodes it: the GatePassObj list, a cursor, an
 * isApprover flag and the values stored under keys hn and hp. Gson fills each field by its
 * annotated key, so each annotation string must match the server's key exactly.
 */
package com.db.nascorp.demo.AdminLogin.Entity.GatePass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GatePassDetailsData implements Serializable {
    @SerializedName("isApprover")
    private boolean isApprover;
    /**
     * Starts at 1. Because the class has a no-argument constructor, Gson keeps this 1 when a
     * response has no cursor key.
     */
    @SerializedName("cursor")
    private int cursor = 1;
    @SerializedName("hn")
    private boolean hn;
    @SerializedName("hp")
    private boolean hp;
    /**
     * Stays null when the list key is absent, so callers must check before iterating.
     */
    @SerializedName("list")
    private List<GatePassObj> list;

    public boolean isApprover() {
        return isApprover;
    }

    public void setApprover(boolean approver) {
        isApprover = approver;
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public boolean isHn() {
        return hn;
    }

    public void setHn(boolean hn) {
        this.hn = hn;
    }

    public boolean isHp() {
        return hp;
    }

    public void setHp(boolean hp) {
        this.hp = hp;
    }

    public List<GatePassObj> getList() {
        return list;
    }

    public void setList(List<GatePassObj> list) {
        this.list = list;
    }


}
