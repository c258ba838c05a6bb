package com.lanberel.kelimetris.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for go_basari_listesi and go_bas_lis_h_a replies. Every field is a String, so a JSON
 * number such as 1250 arrives as "1250". A key missing from the reply leaves its field null.
 */
public class RETBasariListesiBilgilerSnf {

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

}
