/*
 * Holds one JSON object that Gson fills by key, with every value kept as a String. It uses the
 * same keys as RETDu_mevcut_durum_get_snf for oyunid, harfler49, toplampuan, the four j_ counts
 * and sonhamleno, and adds kalanharfler. The two classes share no supertype, so code that moves
 * values between them must copy each field by hand.
 */
package com.lanberel.kelimetris.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RETGo_getSnf {

    @SerializedName("oyunid")
    @Expose
    private String oyunid;
    @SerializedName("harfler49")
    @Expose
    private String harfler49;
    /**
     * No other class here maps kalanharfler, and JSON without that key leaves the field null.
     */
    @SerializedName("kalanharfler")
    @Expose
    private String kalanharfler;
    @SerializedName("toplampuan")
    @Expose
    private String toplampuan;
    /**
     * Number-like values such as the j_ fields arrive as text: a JSON 3 becomes "3".
     * Integer.parseInt on a null getter result throws NumberFormatException.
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

    /**
     * Getters and setters only move the reference, without copying or checking it, and Gson
     * bypasses them when it reads JSON.
     */
    public String getHarfler49() {
        return harfler49;
    }

    public void setHarfler49(String harfler49) {
        this.harfler49 = harfler49;
    }

    public String getKalanharfler() {
        return kalanharfler;
    }

    public void setKalanharfler(String kalanharfler) {
        this.kalanharfler = kalanharfler;
    }

    public String getToplampuan() {
        return toplampuan;
    }

    public void setToplampuan(String toplampuan) {
        this.toplampuan = toplampuan;
    }

    public String getOyunid() {
        return oyunid;
    }

    public void setOyunid(String oyunid) {
        this.oyunid = oyunid;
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


}
