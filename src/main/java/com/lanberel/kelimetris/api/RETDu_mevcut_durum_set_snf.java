/*
 * Carries the values for one outgoing JSON object as strings, so Gson can write an instance whose
 * keys come from each @SerializedName. A caller creates an instance, fills it through the setters
 * and hands it to the serializer; nothing here enforces that any field is set. It shares the
 * oyunid, harfler49 and sonhamleno keys with other classes in this package, so a caller can copy
 * those values across as strings without conversion.
 */
package com.lanberel.kelimetris.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RETDu_mevcut_durum_set_snf {

    /**
     * Unset fields stay null. Gson with its default settings leaves null fields out of the JSON it
     * writes, so a forgotten setter drops that key entirely rather than sending an empty value.
     */
    @SerializedName("k_id")
    @Expose
    private String kId;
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
    @SerializedName("harfler49")
    @Expose
    private String harfler49;
    @SerializedName("kullanilanharf")
    @Expose
    private String kullanilanharf;
    @SerializedName("kelimepuani")
    @Expose
    private String kelimepuani;
    @SerializedName("sonhamleno")
    @Expose
    private String sonhamleno;
    /**
     * ab is written under the identical key, and its value passes through untouched.
     */
    @SerializedName("ab")
    @Expose
    private String ab;
    /**
     * Like every field here, this is a plain String with no trimming or length check, so whatever
     * the caller sets is written as is.
     */
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("fcm16")
    @Expose
    private String fcm16;

    /**
     * The accessors are plain reads and writes of the private fields. Serialization reads the
     * fields directly, so accessor names such as getKId for k_id play no part in the JSON.
     */
    public String getKId() {
        return kId;
    }

    public void setKId(String kId) {
        this.kId = kId;
    }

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

    public String getHarfler49() {
        return harfler49;
    }

    public void setHarfler49(String harfler49) {
        this.harfler49 = harfler49;
    }

    public String getKullanilanharf() {
        return kullanilanharf;
    }

    public void setKullanilanharf(String kullanilanharf) {
        this.kullanilanharf = kullanilanharf;
    }

    public String getKelimepuani() {
        return kelimepuani;
    }

    public void setKelimepuani(String kelimepuani) {
        this.kelimepuani = kelimepuani;
    }

    public String getSonhamleno() {
        return sonhamleno;
    }

    public void setSonhamleno(String sonhamleno) {
        this.sonhamleno = sonhamleno;
    }

    public String getAb() {
        return ab;
    }

    public void setAb(String ab) {
        this.ab = ab;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getFcm16() {
        return fcm16;
    }

    public void setFcm16(String fcm16) {
        this.fcm16 = fcm16;
    }

}
