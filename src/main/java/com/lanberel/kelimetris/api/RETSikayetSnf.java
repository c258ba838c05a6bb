/*
 * Groups six String values for Gson under the short keys ka, ki, hk, ss, fi and tur. Its getters
 * and setters store and return these values unchanged.
 */
package com.lanberel.kelimetris.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RETSikayetSnf {
    /**
     * These short keys must match the server's spelling exactly. Gson matches case-sensitively,
     * and a key with no match leaves its field null without raising an error.
     */
    @SerializedName("ka")
    @Expose
    private String ka;

    @SerializedName("ki")
    @Expose
    private String ki;

    @SerializedName("hk")
    @Expose
    private String hk;

    @SerializedName("ss")
    @Expose
    private String ss;

    @SerializedName("fi")
    @Expose
    private String fi;

    /**
     * tur is read as text too, so any check on its value is a String comparison that must allow
     * for null.
     */
    @SerializedName("tur")
    @Expose
    private String tur;

    public String getKa() {
        return ka;
    }

    public void setKa(String ka) {
        this.ka = ka;
    }

    public String getKi() {
        return ki;
    }

    public void setKi(String ki) {
        this.ki = ki;
    }

    public String getHk() {
        return hk;
    }

    public void setHk(String hk) {
        this.hk = hk;
    }

    public String getSs() {
        return ss;
    }

    public void setSs(String ss) {
        this.ss = ss;
    }

    public String getFi() {
        return fi;
    }

    public void setFi(String fi) {
        this.fi = fi;
    }

    public String getTur() {
        return tur;
    }

    public void setTur(String tur) {
        this.tur = tur;
    }
}
