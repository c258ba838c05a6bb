/*
 * Gson model for one server record. Each private field is filled from the JSON key named in its
 * SerializedName annotation, and the getters only read. All values stay strings as received,
 * including tarih. Expose only matters if the Gson instance excludes unannotated fields.
 */
package com.lanberel.kelimetris.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RETHaberVerileriSnf {

    @SerializedName("h_id")
    @Expose
    private String h_id;
    @SerializedName("baslik")
    @Expose
    private String baslik;
    @SerializedName("ikon")
    @Expose
    private String ikon;
    @SerializedName("tarih")
    @Expose
    private String tarih;
    @SerializedName("metin")
    @Expose
    private String metin;
    @SerializedName("linkbaslik")
    @Expose
    private String linkbaslik;
    @SerializedName("link")
    @Expose
    private String link;

    public String getH_id() {
        return h_id;
    }

    public String getBaslik() {
        return baslik;
    }

    public String getIkon() {
        return ikon;
    }

    public String getTarih() {
        return tarih;
    }

    public String getMetin() {
        return metin;
    }

    public String getLinkbaslik() {
        return linkbaslik;
    }

    public String getLink() {
        return link;
    }

}
