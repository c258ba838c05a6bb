package com.lanberel.kelimetris.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RETBulmacaSnf {

    @SerializedName("k_id")
    @Expose
    private String kId;
    @SerializedName("fb_id")
    @Expose
    private String fbId;
    @SerializedName("kelime")
    @Expose
    private String kelime;
    /**
     * harf49 is taken as text whatever its content, and no length or character rule is checked
     * here.
     */
    @SerializedName("harf49")
    @Expose
    private String harf49;
    @SerializedName("gelenharfler")
    @Expose
    private String gelenharfler;
    @SerializedName("j_yd")
    @Expose
    private String jYd;
    @SerializedName("j_hp")
    @Expose
    private String jHp;
    @SerializedName("j_j")
    @Expose
    private String jJ;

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

    /**
     * @return The kelime
     */
    public String getKelime() {
        return kelime;
    }

    /**
     * @param kelime The kelime
     */
    public void setKelime(String kelime) {
        this.kelime = kelime;
    }

    /**
     * @return The harf49
     */
    public String getHarf49() {
        return harf49;
    }

    /**
     * @param harf49 The harf49
     */
    public void setHarf49(String harf49) {
        this.harf49 = harf49;
    }

    /**
     * @return The gelenharfler
     */
    public String getGelenharfler() {
        return gelenharfler;
    }

    /**
     * @param gelenharfler The gelenharfler
     */
    public void setGelenharfler(String gelenharfler) {
        this.gelenharfler = gelenharfler;
    }

    /**
     * @return The jYd
     */
    public String getJYd() {
        return jYd;
    }

    /**
     * @param jYd The j_yd
     */
    public void setJYd(String jYd) {
        this.jYd = jYd;
    }

    /**
     * @return The jHp
     */
    public String getJHp() {
        return jHp;
    }

    /**
     * @param jHp The j_hp
     */
    public void setJHp(String jHp) {
        this.jHp = jHp;
    }

    /**
     * @return The jJ
     */
    public String getJJ() {
        return jJ;
    }

    /**
     * @param jJ The j_j
     */
    public void setJJ(String jJ) {
        this.jJ = jJ;
    }

}
