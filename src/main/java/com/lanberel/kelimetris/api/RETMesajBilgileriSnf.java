/*
 * Carries one JSON object that Gson deserializes into seven String fields, exposed through getters
 * and setters that do no processing. A missing key leaves its field null, and every value stays
 * unparsed text.
 */
package com.lanberel.kelimetris.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RETMesajBilgileriSnf {
    @SerializedName("a_id")
    @Expose
    private String aId;
    @SerializedName("g_id")
    @Expose
    private String gId;
    @SerializedName("mesaj")
    @Expose
    private String mesaj;
    @SerializedName("msj_id")
    @Expose
    private String msjId;
    @SerializedName("sonuc")
    @Expose
    private String sonuc;
    @SerializedName("zaman")
    @Expose
    private String zaman;

    @SerializedName("msj_drm")
    @Expose
    private String msj_drm;

    public String getMsjDrm() {
        return msj_drm;
    }

    public void setMsjDrm(String msj_drm) {
        this.msj_drm = msj_drm;
    }

    /**
     * sonuc holds whatever text the server put under that key, so a comparison against it must
     * handle null when the key is absent.
     */
    public String getSonuc() {
        return sonuc;
    }

    public void setSonuc(String sonuc) {
        this.sonuc = sonuc;
    }

    public String getMsjId() {
        return msjId;
    }

    public void setMsjId(String msjId) {
        this.msjId = msjId;
    }

    public String getGId() {
        return gId;
    }

    public void setGId(String gId) {
        this.gId = gId;
    }

    public String getAId() {
        return aId;
    }

    public void setAId(String aId) {
        this.aId = aId;
    }

    public String getZaman() {
        return zaman;
    }

    public void setZaman(String zaman) {
        this.zaman = zaman;
    }

    public String getMesaj() {
        return mesaj;
    }

    public void setMesaj(String mesaj) {
        this.mesaj = mesaj;
    }
}
