/*
 * Gson-mapped, Serializable page of ImprestDetails entries, carrying an int cursor, the hn and hp
 * flags and an available-balance string alongside the list, with accessors only and no logic.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ImprestData implements Serializable {
    /**
     * Defaults to 0 when the key is absent.
     */
    @SerializedName("cursor")
    private int cursor;

    @SerializedName("hn")
    private boolean hn;

    @SerializedName("hp")
    private boolean hp;

    /**
     * Balance stays a String, so no numeric parsing or rounding happens here.
     */
    @SerializedName("avlBalance")
    private String avlBalance;

    /**
     * Left null, not empty, when the JSON omits the list key.
     */
    @SerializedName("list")
    private List<ImprestDetails>list;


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

    public String getAvlBalance() {
        return avlBalance;
    }

    public void setAvlBalance(String avlBalance) {
        this.avlBalance = avlBalance;
    }

    public List<ImprestDetails> getList() {
        return list;
    }

    public void setList(List<ImprestDetails> list) {
        this.list = list;
    }
}
