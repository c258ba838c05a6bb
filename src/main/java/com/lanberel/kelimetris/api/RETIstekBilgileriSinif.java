/*
 * Models one JSON object that Gson fills by reflection, with each field bound to its key through
 * @SerializedName. The keys mix lowercase snake case (istek_id, k_adi) with uppercase ones
 * (DUE_TOPLAMOYUN, ALTIN). Because matching is case-sensitive, each annotation must copy the JSON
 * casing exactly. All values stay as strings, and nothing is derived from them here.
 */
package com.lanberel.kelimetris.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RETIstekBilgileriSinif {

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
    /**
     * The Java names lowercase only the first letter of the uppercase key, so DUE_TOPLAMOYUN
     * becomes dUETOPLAMOYUN with the getter getDUETOPLAMOYUN. These names have no effect on the
     * JSON, because only the annotation string matters.
     */
    @SerializedName("DUE_TOPLAMOYUN")
    @Expose
    private String dUETOPLAMOYUN;
    @SerializedName("DUE_KAZANILAN")
    @Expose
    private String dUEKAZANILAN;
    /**
     * DUE_BASARI is stored as received rather than computed from DUE_TOPLAMOYUN and DUE_KAZANILAN,
     * so the class never checks that the three agree.
     */
    @SerializedName("DUE_BASARI")
    @Expose
    private String dUEBASARI;
    @SerializedName("MUC_TOPLAMOYUN")
    @Expose
    private String mUCTOPLAMOYUN;
    /**
     * ALTIN, GUMUS and BRONZ are independent strings, and none has a default, so each is null when
     * its key is absent.
     */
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
    /**
     * FB_ID is uppercase here, whereas RETGo_BaslangicBilgileriSnf maps lowercase fb_id. To Gson
     * these are two distinct keys.
     */
    @SerializedName("FB_ID")
    @Expose
    private String fBID;

    /**
     * These are plain accessors with no side effects. Gson ignores them and writes the fields
     * directly.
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

}
