/*
 * Holds one user record that Gson deserializes from a JSON object, with one String field per key
 * and plain getters and setters that add no logic. Gson fills the private fields by reflection,
 * using the implicit no-argument constructor, and never goes through the accessors. Those
 * accessors serve only the app's own code that reads or edits the record. Every value, counts
 * included, arrives as text. A key missing from the JSON leaves its field null, so callers must
 * handle null before parsing a number.
 */
package com.lanberel.kelimetris.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RETKimlikBilgileriRozetli {
    @SerializedName("FB_PROFIL_URI")
    @Expose
    private String fBPROFILURI;
    @SerializedName("FCM_TOKEN")
    @Expose
    private String fCMTOKEN;
    @SerializedName("FOTOGRAFGOSTER_DIGER")
    @Expose
    private String fOTOGRAFGOSTERDIGER;
    @SerializedName("FOTOGRAFGOSTER_FAVORI")
    @Expose
    private String fOTOGRAFGOSTERFAVORI;
    @SerializedName("GIRISYONTEMI")
    @Expose
    private String gIRISYONTEMI;
    @SerializedName("HAKKINDA")
    @Expose
    private String hAKKINDA;
    @SerializedName("HEDIYELESME_DIGER")
    @Expose
    private String hEDIYELESMEDIGER;
    @SerializedName("HEDIYELESME_FAVORI")
    @Expose
    private String hEDIYELESMEFAVORI;
    /**
     * The Java field is named username, but its key and accessors follow K_ADI, so code that wants
     * this value must call getKADI.
     */
    @SerializedName("K_ADI")
    @Expose
    private String username;
    /**
     * registeredEmail, userId, facebookId, marketAd and marketTime split the same way: their
     * accessors are named after the JSON key, not after the field.
     */
    @SerializedName("K_EP")
    @Expose
    private String registeredEmail;
    @SerializedName("K_ID")
    @Expose
    private String userId;
    @SerializedName("K_SIFRE")
    @Expose
    private String kSIFRE;
    @SerializedName("MESAJLASMA_DIGER")
    @Expose
    private String mESAJLASMADIGER;
    @SerializedName("MESAJLASMA_FAVORI")
    @Expose
    private String mESAJLASMAFAVORI;
    @SerializedName("MRKT_RKLM")
    @Expose
    private String marketAd;
    @SerializedName("MRKT_TM")
    @Expose
    private String marketTime;
    @SerializedName("MUC_TOPLAMOYUN")
    @Expose
    private String mUCTOPLAMOYUN;
    @SerializedName("SESEFEKTLERI")
    @Expose
    private String sESEFEKTLERI;
    /**
     * BRONZ, GUMUS and ALTIN are Strings even when the server sends numbers, because Gson's String
     * adapter accepts a JSON number token and keeps its text. A value of 3 arrives as "3" and must
     * be parsed, for example with Integer.parseInt, which throws on null or non-numeric text.
     */
    @SerializedName("BRONZ")
    @Expose
    private String bRONZ;
    @SerializedName("GUMUS")
    @Expose
    private String gUMUS;
    @SerializedName("ALTIN")
    @Expose
    private String aLTIN;
    @SerializedName("DUE_KAZANILAN")
    @Expose
    private String dUEKAZANILAN;
    @SerializedName("DUE_TOPLAMOYUN")
    @Expose
    private String dUETOPLAMOYUN;
    @SerializedName("DUE_BASARI")
    @Expose
    private String dUEBASARI;
    @SerializedName("FB_ID")
    @Expose
    private String facebookId;
    /**
     * The key rzt is lower-case, unlike the others. Gson matches keys case-sensitively, so a JSON
     * key spelled RZT would leave this field null.
     */
    @SerializedName("rzt")
    @Expose
    private String rzt;

    /**
     * Each getter returns the stored reference as it is, and null when the key was missing or held
     * JSON null; none of them supplies a default.
     */
    public String getALTIN() {
        return aLTIN;
    }

    /**
     * Setters change only this object in memory; they neither validate the value nor send it
     * anywhere.
     */
    public void setALTIN(String aLTIN) {
        this.aLTIN = aLTIN;
    }

    public String getBRONZ() {
        return bRONZ;
    }

    public void setBRONZ(String bRONZ) {
        this.bRONZ = bRONZ;
    }

    public String getDUEBASARI() {
        return dUEBASARI;
    }

    public void setDUEBASARI(String dUEBASARI) {
        this.dUEBASARI = dUEBASARI;
    }

    public String getDUEKAZANILAN() {
        return dUEKAZANILAN;
    }

    public void setDUEKAZANILAN(String dUEKAZANILAN) {
        this.dUEKAZANILAN = dUEKAZANILAN;
    }

    public String getDUETOPLAMOYUN() {
        return dUETOPLAMOYUN;
    }

    public void setDUETOPLAMOYUN(String dUETOPLAMOYUN) {
        this.dUETOPLAMOYUN = dUETOPLAMOYUN;
    }

    public String getFBID() {
        return facebookId;
    }

    public void setFBID(String facebookId) {
        this.facebookId = facebookId;
    }

    public String getFBPROFILURI() {
        return fBPROFILURI;
    }

    public void setFBPROFILURI(String fBPROFILURI) {
        this.fBPROFILURI = fBPROFILURI;
    }

    public String getFCMTOKEN() {
        return fCMTOKEN;
    }

    public void setFCMTOKEN(String fCMTOKEN) {
        this.fCMTOKEN = fCMTOKEN;
    }

    public String getFOTOGRAFGOSTERDIGER() {
        return fOTOGRAFGOSTERDIGER;
    }

    public void setFOTOGRAFGOSTERDIGER(String fOTOGRAFGOSTERDIGER) {
        this.fOTOGRAFGOSTERDIGER = fOTOGRAFGOSTERDIGER;
    }

    public String getFOTOGRAFGOSTERFAVORI() {
        return fOTOGRAFGOSTERFAVORI;
    }

    public void setFOTOGRAFGOSTERFAVORI(String fOTOGRAFGOSTERFAVORI) {
        this.fOTOGRAFGOSTERFAVORI = fOTOGRAFGOSTERFAVORI;
    }

    public String getGIRISYONTEMI() {
        return gIRISYONTEMI;
    }

    public void setGIRISYONTEMI(String gIRISYONTEMI) {
        this.gIRISYONTEMI = gIRISYONTEMI;
    }

    public String getGUMUS() {
        return gUMUS;
    }

    public void setGUMUS(String gUMUS) {
        this.gUMUS = gUMUS;
    }

    public String getHAKKINDA() {
        return hAKKINDA;
    }

    public void setHAKKINDA(String hAKKINDA) {
        this.hAKKINDA = hAKKINDA;
    }

    public String getHEDIYELESMEDIGER() {
        return hEDIYELESMEDIGER;
    }

    public void setHEDIYELESMEDIGER(String hEDIYELESMEDIGER) {
        this.hEDIYELESMEDIGER = hEDIYELESMEDIGER;
    }

    public String getHEDIYELESMEFAVORI() {
        return hEDIYELESMEFAVORI;
    }

    public void setHEDIYELESMEFAVORI(String hEDIYELESMEFAVORI) {
        this.hEDIYELESMEFAVORI = hEDIYELESMEFAVORI;
    }

    public String getKADI() {
        return username;
    }

    public void setKADI(String username) {
        this.username = username;
    }

    public String getKEP() {
        return registeredEmail;
    }

    public void setKEP(String registeredEmail) {
        this.registeredEmail = registeredEmail;
    }

    public String getKID() {
        return userId;
    }

    public void setKID(String userId) {
        this.userId = userId;
    }

    public String getKSIFRE() {
        return kSIFRE;
    }

    public void setKSIFRE(String kSIFRE) {
        this.kSIFRE = kSIFRE;
    }

    public String getMESAJLASMADIGER() {
        return mESAJLASMADIGER;
    }

    public void setMESAJLASMADIGER(String mESAJLASMADIGER) {
        this.mESAJLASMADIGER = mESAJLASMADIGER;
    }

    public String getMESAJLASMAFAVORI() {
        return mESAJLASMAFAVORI;
    }

    public void setMESAJLASMAFAVORI(String mESAJLASMAFAVORI) {
        this.mESAJLASMAFAVORI = mESAJLASMAFAVORI;
    }

    public String getMRKTRKLM() {
        return marketAd;
    }

    public void setMRKTRKLM(String marketAd) {
        this.marketAd = marketAd;
    }

    public String getMRKTTM() {
        return marketTime;
    }

    public void setMRKTTM(String marketTime) {
        this.marketTime = marketTime;
    }

    public String getMUCTOPLAMOYUN() {
        return mUCTOPLAMOYUN;
    }

    public void setMUCTOPLAMOYUN(String mUCTOPLAMOYUN) {
        this.mUCTOPLAMOYUN = mUCTOPLAMOYUN;
    }

    public String getSESEFEKTLERI() {
        return sESEFEKTLERI;
    }

    public void setSESEFEKTLERI(String sESEFEKTLERI) {
        this.sESEFEKTLERI = sESEFEKTLERI;
    }

    /**
     * getRZT and setRZT keep the class's upper-case accessor style even though the key they map is
     * rzt.
     */
    public String getRZT() {
        return rzt;
    }

    public void setRZT(String rzt) {
        this.rzt = rzt;
    }
}
