/*
 * Maps a three-key JSON object onto String fields for Gson; each value is null when its key is
 * absent from the reply.
 */
package com.lanberel.kelimetris.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RETOnerilenlerVerileriSnf {
    @SerializedName("r_fb_id")
    @Expose
    private String rFbId;
    @SerializedName("r_k_adi")
    @Expose
    private String rKAdi;
    @SerializedName("r_k_id")
    @Expose
    private String rKId;

    /**
     * Gson reads and writes the fields directly, so getrKId-style accessor names have no effect on
     * the JSON mapping.
     */
    public String getrKId() {
        return rKId;
    }

    public void setrKId(String rKId) {
        this.rKId = rKId;
    }

    public String getrKAdi() {
        return rKAdi;
    }

    public void setrKAdi(String rKAdi) {
        this.rKAdi = rKAdi;
    }

    public String getrFbId() {
        return rFbId;
    }

    public void setrFbId(String rFbId) {
        this.rFbId = rFbId;
    }
}
