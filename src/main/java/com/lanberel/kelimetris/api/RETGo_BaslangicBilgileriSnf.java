package com.lanberel.kelimetris.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * All four values are read as Strings. A key missing from the JSON leaves its field null.
 */
public class RETGo_BaslangicBilgileriSnf {

    @SerializedName("rekorpuan")
    @Expose
    private String rekorpuan;
    @SerializedName("rekoroyuncu")
    @Expose
    private String rekoroyuncu;
    @SerializedName("oynanmasayisi")
    @Expose
    private String oynanmasayisi;
    @SerializedName("fb_id")
    @Expose
    private String fb_id;

    /**
     * @return The rekorpuan
     */
    public String getRekorpuan() {
        return rekorpuan;
    }

    /**
     * @param rekorpuan The rekorpuan
     */
    public void setRekorpuan(String rekorpuan) {
        this.rekorpuan = rekorpuan;
    }

    /**
     * @return The rekoroyuncu
     */
    public String getRekoroyuncu() {
        return rekoroyuncu;
    }

    /**
     * @param rekoroyuncu The rekoroyuncu
     */
    public void setRekoroyuncu(String rekoroyuncu) {
        this.rekoroyuncu = rekoroyuncu;
    }

    /**
     * @return The oynanmasayisi
     */
    public String getOynanmasayisi() {
        return oynanmasayisi;
    }

    /**
     * @param oynanmasayisi The oynanmasayisi
     */
    public void setOynanmasayisi(String oynanmasayisi) {
        this.oynanmasayisi = oynanmasayisi;
    }

    /**
     * @return The fb_id
     */
    public String getFbid() {
        return fb_id;
    }

    /**
     * @param fbid The fb_id
     */
    public void setFbid(String fbid) {
        this.fb_id = fbid;
    }

}
