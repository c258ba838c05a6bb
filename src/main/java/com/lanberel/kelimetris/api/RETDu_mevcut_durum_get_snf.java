/*
 * Holds the values of one JSON object as plain strings, so Gson can fill an instance by
 * reflection, matching each field to the key in its @SerializedName rather than to the Java field
 * name. Nothing here parses or checks a value: each getter returns exactly what Gson or a setter
 * last stored, and a key absent from the input leaves its field null. Callers that turn values
 * such as toplampuan into numbers must handle null and non-numeric text themselves.
 */
package com.lanberel.kelimetris.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Keeping the implicit no-argument constructor lets Gson create an instance before it writes the
 * fields one by one.
 */
public class RETDu_mevcut_durum_get_snf {
    /**
     * Each key string must match the JSON exactly, including case and underscores. A mismatch
     * raises no error; the field just stays null. The Java field can be renamed freely, because
     * only this annotation fixes the key.
     */
    @SerializedName("oyunid")
    @Expose
    private String oyunid;
    @SerializedName("harfler49")
    @Expose
    private String harfler49;
    /**
     * The field is declared as String, so Gson reads a JSON number such as 120 as the text "120",
     * and a caller must parse it.
     */
    @SerializedName("toplampuan")
    @Expose
    private String toplampuan;
    /**
     * The four j_ keys map snake_case to camelCase fields: j_yerdegistiradet becomes
     * jYerdegistiradet, while the getter keeps a capital J in getJYerdegistiradet.
     */
    @SerializedName("j_yerdegistiradet")
    @Expose
    private String jYerdegistiradet;
    @SerializedName("j_patlatadet")
    @Expose
    private String jPatlatadet;
    @SerializedName("j_jokeradet")
    @Expose
    private String jJokeradet;
    @SerializedName("j_pasadet")
    @Expose
    private String jPasadet;
    @SerializedName("sonhamleno")
    @Expose
    private String sonhamleno;
    @SerializedName("sirakimde")
    @Expose
    private String sirakimde;
    @SerializedName("rakip_adi")
    @Expose
    private String rakipAdi;
    @SerializedName("rakip_puan")
    @Expose
    private String rakipPuan;
    @SerializedName("rakip_id")
    @Expose
    private String rakipId;
    @SerializedName("msj_varmi")
    @Expose
    private String msjVarmi;
    /**
     * hdy is filled from the key of the same name and, like the rest, is stored as unparsed text.
     */
    @SerializedName("hdy")
    @Expose
    private String hdy;

    /**
     * The accessors neither copy nor validate. Gson writes the private fields directly and never
     * calls these methods, so renaming them does not change the JSON mapping.
     */
    public String getOyunid() {
        return oyunid;
    }

    public void setOyunid(String oyunid) {
        this.oyunid = oyunid;
    }

    public String getHarfler49() {
        return harfler49;
    }

    public void setHarfler49(String harfler49) {
        this.harfler49 = harfler49;
    }

    public String getToplampuan() {
        return toplampuan;
    }

    public void setToplampuan(String toplampuan) {
        this.toplampuan = toplampuan;
    }

    public String getJYerdegistiradet() {
        return jYerdegistiradet;
    }

    public void setJYerdegistiradet(String jYerdegistiradet) {
        this.jYerdegistiradet = jYerdegistiradet;
    }

    public String getJPatlatadet() {
        return jPatlatadet;
    }

    public void setJPatlatadet(String jPatlatadet) {
        this.jPatlatadet = jPatlatadet;
    }

    public String getJJokeradet() {
        return jJokeradet;
    }

    public void setJJokeradet(String jJokeradet) {
        this.jJokeradet = jJokeradet;
    }

    public String getJPasadet() {
        return jPasadet;
    }

    public void setJPasadet(String jPasadet) {
        this.jPasadet = jPasadet;
    }

    public String getSonhamleno() {
        return sonhamleno;
    }

    public void setSonhamleno(String sonhamleno) {
        this.sonhamleno = sonhamleno;
    }

    public String getSirakimde() {
        return sirakimde;
    }

    public void setSirakimde(String sirakimde) {
        this.sirakimde = sirakimde;
    }

    public String getRakipAdi() {
        return rakipAdi;
    }

    public void setRakipAdi(String rakipAdi) {
        this.rakipAdi = rakipAdi;
    }

    public String getRakipPuan() {
        return rakipPuan;
    }

    public void setRakipPuan(String rakipPuan) {
        this.rakipPuan = rakipPuan;
    }

    public String getRakipId() {
        return rakipId;
    }

    public void setRakipId(String rakipId) {
        this.rakipId = rakipId;
    }

    public String getMsjVarmi() {
        return msjVarmi;
    }

    public void setMsjVarmi(String msjVarmi) {
        this.msjVarmi = msjVarmi;
    }

    public String getHdy() {
        return hdy;
    }

    public void setHdy(String hdy) {
        this.hdy = hdy;
    }
}
