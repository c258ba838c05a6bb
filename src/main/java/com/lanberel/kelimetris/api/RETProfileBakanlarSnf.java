/*
 * Models one JSON entry as six String fields for Gson. Each getter returns its value unchanged, or
 * null if the key was missing.
 */
package com.lanberel.kelimetris.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RETProfileBakanlarSnf {
    @SerializedName("p_id")
    @Expose
    private String pId;
    @SerializedName("r_k_id")
    @Expose
    private String rKId;
    @SerializedName("r_k_adi")
    @Expose
    private String rKAdi;
    @SerializedName("r_fb_id")
    @Expose
    private String rFbId;
    /**
     * kac is a String, so a numeric value the server sends under kac arrives as its text, for
     * example 12 as "12". It needs a null check and parsing before any arithmetic.
     */
    @SerializedName("kac")
    @Expose
    private String kac;

    /**
     * sontrh stays raw text; no parsing or format check happens in this class.
     */
    @SerializedName("sontrh")
    @Expose
    private String sontrh;

    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public String getrKId() {
        return rKId;
    }

    public void setrKId(String rKId) {
        this.rKId = rKId;
    }

    public String getrKAdi() {
        return rKAdi;
    }

    public void setrKAdi(String rKAdi) {
        this.rKAdi = rKAdi;
    }

    public String getrFbId() {
        return rFbId;
    }

    public void setrFbId(String rFbId) {
        this.rFbId = rFbId;
    }

    public String getKac() {
        return kac;
    }

    public void setKac(String kac) {
        this.kac = kac;
    }

    public String getSontrh() {
        return sontrh;
    }

    public void setSontrh(String sontrh) {
        this.sontrh = sontrh;
    }
}
