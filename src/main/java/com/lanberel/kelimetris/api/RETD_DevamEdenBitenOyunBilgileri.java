package com.lanberel.kelimetris.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One model serves three replies: oyuncuara, dm_oda_listesi_getir and devam_eden_biten_oyunlar. A
 * key that a given reply leaves out stays null rather than failing, so code reading any field must
 * expect null when the object came from another of these paths.
 */
public class RETD_DevamEdenBitenOyunBilgileri {

    @SerializedName("sira")
    @Expose
    private String sira;
    @SerializedName("k_adi")
    @Expose
    private String kAdi;
    /**
     * oyun_zamani is kept as the server's text, and no format is applied here.
     */
    @SerializedName("oyun_zamani")
    @Expose
    private String oyunZamani;
    @SerializedName("oyun_id")
    @Expose
    private String oyunId;
    @SerializedName("sirakimde")
    @Expose
    private String sirakimde;
    @SerializedName("ab")
    @Expose
    private String ab;
    @SerializedName("shz")
    @Expose
    private String shz;
    @SerializedName("pdb")
    @Expose
    private String pdb;
    @SerializedName("pdr")
    @Expose
    private String pdr;
    /**
     * kazanan, sirakimde and msj_varmi are Strings. A JSON true arrives as "true" and a JSON 1 as
     * "1", so comparisons must use the exact form the server sends.
     */
    @SerializedName("kazanan")
    @Expose
    private String kazanan;
    @SerializedName("bt")
    @Expose
    private String bt;
    @SerializedName("r_id")
    @Expose
    private String rId;
    @SerializedName("mp")
    @Expose
    private String mp;
    @SerializedName("msj_varmi")
    @Expose
    private String msjVarmi;
    @SerializedName("r_fb_id")
    @Expose
    private String rFbId;


    /**
     * sira is text here as in the list models, so as a String "10" orders before "9".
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
     * @return The oyunZamani
     */
    public String getOyunZamani() {
        return oyunZamani;
    }

    /**
     * @param oyunZamani The oyun_zamani
     */
    public void setOyunZamani(String oyunZamani) {
        this.oyunZamani = oyunZamani;
    }

    /**
     * @return The oyunId
     */
    public String getOyunId() {
        return oyunId;
    }

    /**
     * @param oyunId The oyun_id
     */
    public void setOyunId(String oyunId) {
        this.oyunId = oyunId;
    }

    /**
     * @return The sirakimde
     */
    public String getSirakimde() {
        return sirakimde;
    }

    /**
     * @param sirakimde The sirakimde
     */
    public void setSirakimde(String sirakimde) {
        this.sirakimde = sirakimde;
    }

    /**
     * @return The ab
     */
    public String getAb() {
        return ab;
    }

    /**
     * @param ab The ab
     */
    public void setAb(String ab) {
        this.ab = ab;
    }

    /**
     * @return The shz
     */
    public String getShz() {
        return shz;
    }

    /**
     * @param shz The shz
     */
    public void setShz(String shz) {
        this.shz = shz;
    }

    /**
     * @return The pdb
     */
    public String getPdb() {
        return pdb;
    }

    /**
     * @param pdb The pdb
     */
    public void setPdb(String pdb) {
        this.pdb = pdb;
    }

    /**
     * @return The pdr
     */
    public String getPdr() {
        return pdr;
    }

    /**
     * @param pdr The pdr
     */
    public void setPdr(String pdr) {
        this.pdr = pdr;
    }

    /**
     * @return The kazanan
     */
    public String getKazanan() {
        return kazanan;
    }

    /**
     * @param kazanan The kazanan
     */
    public void setKazanan(String kazanan) {
        this.kazanan = kazanan;
    }

    /**
     * @return The bt
     */
    public String getBt() {
        return bt;
    }

    /**
     * @param bt The bt
     */
    public void setBt(String bt) {
        this.bt = bt;
    }

    /**
     * @return The rId
     */
    public String getRId() {
        return rId;
    }

    /**
     * @param rId The r_id
     */
    public void setRId(String rId) {
        this.rId = rId;
    }

    /**
     * @return The mp
     */
    public String getMp() {
        return mp;
    }

    /**
     * @param mp The mp
     */
    public void setMp(String mp) {
        this.mp = mp;
    }

    /**
     * @return The msjVarmi
     */
    public String getMsjVarmi() {
        return msjVarmi;
    }

    /**
     * @param msjVarmi The msj_varmi
     */
    public void setMsjVarmi(String msjVarmi) {
        this.msjVarmi = msjVarmi;
    }

    /**
     * @return The rFbId
     */
    public String getRFbId() {
        return rFbId;
    }

    /**
     * @param rFbId The r_fb_id
     */
    public void setRFbId(String rFbId) {
        this.rFbId = rFbId;
    }

}
