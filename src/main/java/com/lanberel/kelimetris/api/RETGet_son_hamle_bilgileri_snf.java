/*
 * Holds a record read from JSON by Gson, with each field matched through its @SerializedName key
 * and kept as a String. Its hamleturu, secilen_yer, secilen_harf and yeni_harf keys repeat those
 * of RETDu_mevcut_durum_set_snf, so a value set on one maps to the same JSON key when read into
 * the other. Absent keys leave fields null.
 */
package com.lanberel.kelimetris.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RETGet_son_hamle_bilgileri_snf {

    /**
     * hamle_id is declared first, but its accessors come last. Field order has no effect on how
     * Gson matches keys.
     */
    @SerializedName("hamle_id")
    @Expose
    private String hamleId;

    @SerializedName("oyunid")
    @Expose
    private String oyunid;
    @SerializedName("hamleturu")
    @Expose
    private String hamleturu;
    @SerializedName("secilen_yer")
    @Expose
    private String secilenYer;
    @SerializedName("secilen_harf")
    @Expose
    private String secilenHarf;
    @SerializedName("yeni_harf")
    @Expose
    private String yeniHarf;
    /**
     * hamlezamani is kept as raw text, and any parsing into a time value is left to the caller.
     * That caller must handle null when the key is missing.
     */
    @SerializedName("hamlezamani")
    @Expose
    private String hamlezamani;

    public String getOyunid() {
        return oyunid;
    }

    public void setOyunid(String oyunid) {
        this.oyunid = oyunid;
    }

    public String getHamleturu() {
        return hamleturu;
    }

    public void setHamleturu(String hamleturu) {
        this.hamleturu = hamleturu;
    }

    public String getSecilenYer() {
        return secilenYer;
    }

    public void setSecilenYer(String secilenYer) {
        this.secilenYer = secilenYer;
    }

    public String getSecilenHarf() {
        return secilenHarf;
    }

    public void setSecilenHarf(String secilenHarf) {
        this.secilenHarf = secilenHarf;
    }

    public String getYeniHarf() {
        return yeniHarf;
    }

    public void setYeniHarf(String yeniHarf) {
        this.yeniHarf = yeniHarf;
    }

    public String getHamlezamani() {
        return hamlezamani;
    }

    public void setHamlezamani(String hamlezamani) {
        this.hamlezamani = hamlezamani;
    }

    public String getHamleId() {
        return hamleId;
    }

    public void setHamleId(String hamleId) {
        this.hamleId = hamleId;
    }
}
