/*
 * Has every key and field of RETIstekBilgileriSinif plus rzt, skr and PUAN, and Gson fills it the
 * same way, binding each JSON key to a String field through @SerializedName. It does not extend
 * that class, so the shared fields are declared twice, and a key change must be made in both
 * classes to keep them in step. Missing keys give null fields, and Gson by default ignores extra
 * keys in the input.
 */
package com.lanberel.kelimetris.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RETIstekBilgileriSinifRozetli {

    @SerializedName("istek_id")
    @Expose
    private String istekId;

    @SerializedName("sira")
    @Expose
    private String sira;
    @SerializedName("k_adi")
    @Expose
    private String kAdi;
    @SerializedName("istek_zamani")
    @Expose
    private String istekZamani;
    @SerializedName("rakip_k_id")
    @Expose
    private String rakipKId;
    @SerializedName("DUE_TOPLAMOYUN")
    @Expose
    private String dUETOPLAMOYUN;
    @SerializedName("DUE_KAZANILAN")
    @Expose
    private String dUEKAZANILAN;
    @SerializedName("DUE_BASARI")
    @Expose
    private String dUEBASARI;
    @SerializedName("MUC_TOPLAMOYUN")
    @Expose
    private String mUCTOPLAMOYUN;
    @SerializedName("ALTIN")
    @Expose
    private String aLTIN;
    @SerializedName("GUMUS")
    @Expose
    private String gUMUS;
    @SerializedName("BRONZ")
    @Expose
    private String bRONZ;
    @SerializedName("HAKKINDA")
    @Expose
    private String hAKKINDA;
    @SerializedName("FB_ID")
    @Expose
    private String fBID;
    /**
     * rzt and skr are filled from keys of the same name and stored untouched; nothing here reads
     * or combines them.
     */
    @SerializedName("rzt")
    @Expose
    private String rzt;

    @SerializedName("skr")
    @Expose
    private String skr;

    /**
     * The field keeps the uppercase name PUAN while its accessors are getPuan and setPuan. Gson
     * uses the field and its annotation, so the JSON key stays PUAN whatever the accessors are
     * called.
     */
    @SerializedName("PUAN")
    @Expose
    private String PUAN;

    /**
     * These accessors repeat those of RETIstekBilgileriSinif one for one, so code for either class
     * calls the same method names for the shared fields. The compiler still sees no common type
     * between them.
     */
    public String getSira() {
        return sira;
    }

    public void setSira(String sira) {
        this.sira = sira;
    }

    public String getKAdi() {
        return kAdi;
    }

    public void setKAdi(String kAdi) {
        this.kAdi = kAdi;
    }

    public String getIstekZamani() {
        return istekZamani;
    }

    public void setIstekZamani(String istekZamani) {
        this.istekZamani = istekZamani;
    }

    public String getIstekId() {
        return istekId;
    }

    public void setIstekId(String istekId) {
        this.istekId = istekId;
    }

    public String getRakipKId() {
        return rakipKId;
    }

    public void setRakipKId(String rakipKId) {
        this.rakipKId = rakipKId;
    }

    public String getDUETOPLAMOYUN() {
        return dUETOPLAMOYUN;
    }

    public void setDUETOPLAMOYUN(String dUETOPLAMOYUN) {
        this.dUETOPLAMOYUN = dUETOPLAMOYUN;
    }

    public String getDUEKAZANILAN() {
        return dUEKAZANILAN;
    }

    public void setDUEKAZANILAN(String dUEKAZANILAN) {
        this.dUEKAZANILAN = dUEKAZANILAN;
    }

    public String getDUEBASARI() {
        return dUEBASARI;
    }

    public void setDUEBASARI(String dUEBASARI) {
        this.dUEBASARI = dUEBASARI;
    }

    public String getMUCTOPLAMOYUN() {
        return mUCTOPLAMOYUN;
    }

    public void setMUCTOPLAMOYUN(String mUCTOPLAMOYUN) {
        this.mUCTOPLAMOYUN = mUCTOPLAMOYUN;
    }

    public String getALTIN() {
        return aLTIN;
    }

    public void setALTIN(String aLTIN) {
        this.aLTIN = aLTIN;
    }

    public String getGUMUS() {
        return gUMUS;
    }

    public void setGUMUS(String gUMUS) {
        this.gUMUS = gUMUS;
    }

    public String getBRONZ() {
        return bRONZ;
    }

    public void setBRONZ(String bRONZ) {
        this.bRONZ = bRONZ;
    }

    public String getHAKKINDA() {
        return hAKKINDA;
    }

    public void setHAKKINDA(String hAKKINDA) {
        this.hAKKINDA = hAKKINDA;
    }

    public String getFBID() {
        return fBID;
    }

    public void setFBID(String fBID) {
        this.fBID = fBID;
    }

    /**
     * Returns rzt exactly as Gson or setRzt stored it, or null if the key was absent.
     */
    public String getRzt() {
        return rzt;
    }

    public void setRzt(String rzt) {
        this.rzt = rzt;
    }

    public String getSkr() {
        return skr;
    }

    public void setSkr(String skr) {
        this.skr = skr;
    }

    /**
     * Returns the PUAN text as received, for example "1500" for the JSON number 1500. Converting
     * it is left to the caller.
     */
    public String getPuan() {
        return PUAN;
    }

    public void setPuan(String puan) {
        this.PUAN = puan;
    }

}
