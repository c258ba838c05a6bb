/*
 * Receives a five-key JSON reply through Gson into String fields with plain accessors. Every value
 * is text, and a field is null when its key is absent.
 */
package com.lanberel.kelimetris.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RETYeniKayitDonen {
    /**
     * These keys are lower-case k_id and k_adi, while RETKimlikBilgileriRozetli reads upper-case
     * K_ID and K_ADI. Gson's case-sensitive matching keeps the two sets apart.
     */
    @SerializedName("k_id")
    @Expose
    private String kId;
    @SerializedName("k_adi")
    @Expose
    private String kAdi;
    @SerializedName("sifre")
    @Expose
    private String sifre;

    /**
     * sonuc and tur stay unparsed Strings, so callers compare them as text and must check for null
     * first.
     */
    @SerializedName("sonuc")
    @Expose
    private String sonuc;

    @SerializedName("tur")
    @Expose
    private String tur;

    public String getSonuc() {
        return sonuc;
    }

    public void setSonuc(String sonuc) {
        this.sonuc = sonuc;
    }

    public String getTur() {
        return tur;
    }

    public void setTur(String tur) {
        this.tur = tur;
    }

    public String getKId() {
        return kId;
    }

    public void setKId(String kId) {
        this.kId = kId;
    }

    public String getKAdi() {
        return kAdi;
    }

    public void setKAdi(String kAdi) {
        this.kAdi = kAdi;
    }

    public String getSifre() {
        return sifre;
    }

    public void setSifre(String sifre) {
        this.sifre = sifre;
    }
}
