package com.lanberel.kelimetris.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Same keys as RETBasariListesiBilgilerSnf plus fb_id, used by the _v2 list paths. sira is text,
 * so ordering by it as a String puts "10" before "9". Parse it before comparing.
 */
public class RETBasariListesiBilgilerSnf_v2 {

    @SerializedName("sira")
    @Expose
    private String sira;
    @SerializedName("k_adi")
    @Expose
    private String kAdi;
    @SerializedName("puan")
    @Expose
    private String puan;
    @SerializedName("k_id")
    @Expose
    private String kId;
    @SerializedName("fb_id")
    @Expose
    private String fbId;

    /**
     * @return The sira
     */
    public String getSira() {
        return sira;
    }

    /**
     * @param sira The sira
     */
    public void setSira(String sira) {
        this.sira = sira;
    }

    /**
     * @return The kAdi
     */
    public String getKAdi() {
        return kAdi;
    }

    /**
     * @param kAdi The k_adi
     */
    public void setKAdi(String kAdi) {
        this.kAdi = kAdi;
    }

    /**
     * @return The puan
     */
    public String getPuan() {
        return puan;
    }

    /**
     * @param puan The puan
     */
    public void setPuan(String puan) {
        this.puan = puan;
    }

    /**
     * @return The kId
     */
    public String getKId() {
        return kId;
    }

    /**
     * @param kId The k_id
     */
    public void setKId(String kId) {
        this.kId = kId;
    }

    /**
     * @return The fbId
     */
    public String getFbId() {
        return fbId;
    }

    /**
     * @param fbId The fb_id
     */
    public void setFbId(String fbId) {
        this.fbId = fbId;
    }

}
