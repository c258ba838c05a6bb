/*
 * Maps one JSON object onto six String fields through @SerializedName for Gson to fill by
 * reflection. It keeps istek_id and k_adi from RETIstekBilgileriSinif but replaces the rest with
 * k_id, zmn, op and trh, so the two classes are not interchangeable when reading the same JSON.
 */
package com.lanberel.kelimetris.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RETIstekBilgileriSinif_v2 {

    @SerializedName("istek_id")
    @Expose
    private String istekId;

    @SerializedName("k_id")
    @Expose
    private String kId;
    @SerializedName("k_adi")
    @Expose
    private String kAdi;
    @SerializedName("zmn")
    @Expose
    private String zmn;
    /**
     * op is bound to the identical key and held without interpretation.
     */
    @SerializedName("op")
    @Expose
    private String op;
    @SerializedName("trh")
    @Expose
    private String trh;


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

    public String getZmn() {
        return zmn;
    }

    public void setZmn(String zmn) {
        this.zmn = zmn;
    }

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public String getTrh() {
        return trh;
    }

    public void setTrh(String trh) {
        this.trh = trh;
    }

    public String getIstekId() {
        return istekId;
    }

    public void setIstekId(String istekId) {
        this.istekId = istekId;
    }


}
